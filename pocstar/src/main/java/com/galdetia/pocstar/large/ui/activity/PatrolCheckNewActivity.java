/*
 * Check-in screen for a patrol. On start it asks the presenter for a list of users and a list of
 * collection locations, and each list's first entry becomes the default choice. The user can
 * change either choice in a list dialog, which is built on the first tap and reused after that.
 * Tapping clock-in sends the selected user key, the selected location key and the trimmed remark
 * to the presenter. The two keys stay at -1 until a non-empty list arrives or a pick is made. The
 * presenter reports back through refreshDataCollUserList, refreshDataCollList, the loading
 * callbacks and finishPage.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.CollUserListResponseBean;
import com.galdetia.pocstar.common.contract.PatrolCheckNewContract;
import com.galdetia.pocstar.common.presenter.PatrolCheckNewPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolCheckNewBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 巡更签到Activity
 * </pre>
 */
public class PatrolCheckNewActivity extends PocBaseActivity<PatrolCheckNewPresenter, LargeActivityPatrolCheckNewBinding> implements PatrolCheckNewContract.View {
    /**
     * Replaced as a whole by refreshDataCollUserList. It can become null if the presenter passes
     * null, which is why the click handler checks for both null and empty.
     */
    private List<CollUserListResponseBean> users = new ArrayList<>();
    private List<CollListResponseBean> colls = new ArrayList<>();

    /**
     * Both dialogs are built lazily on the first tap, using the list field as it is at that
     * moment. Reassigning the field later does not hand the new list to a dialog that already
     * exists.
     */
    private CommonListDialog<CollUserListResponseBean> colluserlistDialog;
    private CommonListDialog<CollListResponseBean> colllistDialog;

    /**
     * Starts the screen for a result, so the caller gets onActivityResult with the given
     * requestCode. The intent carries no extras.
     */
    public static void startDefault(Activity activity, int requestCode) {
        Intent mIntent = new Intent(BaseApplication.context(), PatrolCheckNewActivity.class);
        ActivityUtils.startActivityForResult(activity, mIntent, requestCode);
    }

    @Override
    public LargeActivityPatrolCheckNewBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityPatrolCheckNewBinding.inflate(layoutInflater);
    }

    @Override
    public PatrolCheckNewPresenter createPresenter() {
        return new PatrolCheckNewPresenter(this);
    }

    /**
     * 控件绑定
     */
    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol_new_title);
        viewBinding.tvcolluser.setOnClickListener(v -> {
            // The list has not arrived yet, came back empty or is null. Show a toast instead of
            // opening an empty dialog.
            if (users == null || users.size() == 0) {
                ToastUtils.showLong(R.string.patrol_new_getcolluser_fail);
                return;
            }
            if (null == colluserlistDialog) {
                colluserlistDialog = new CommonListDialog<CollUserListResponseBean>(this, R.string.patrol_new_colluser_null, users, new CommonListDialog.OnResultListener<CollUserListResponseBean>() {
                    @Override
                    public void convert(LargeItemCommonListDialogBinding v, CollUserListResponseBean bean, int position) {
                        v.tvcontent.setText(bean.value);
                    }

                    @Override
                    public void onResult(CollUserListResponseBean bean) {
                        // Keeps the numeric key for submission and shows only the label. The same
                        // pattern is used for the location dialog below.
                        selectUser = bean.key;
                        viewBinding.tvcolluser.setText(bean.value);
                    }
                });
            }
            if (!colluserlistDialog.isShowing()) {
                colluserlistDialog.show();
            }
        });
        viewBinding.tvcollloc.setOnClickListener(v -> {
            if (colls == null || colls.size() == 0) {
                ToastUtils.showLong(R.string.patrol_new_getcollloc_fail);
                return;
            }
            if (null == colllistDialog) {
                colllistDialog = new CommonListDialog<CollListResponseBean>(this, R.string.spec_detail_collloc_null, colls, new CommonListDialog.OnResultListener<CollListResponseBean>() {
                    @Override
                    public void convert(LargeItemCommonListDialogBinding v, CollListResponseBean bean, int position) {
                        v.tvcontent.setText(bean.value);
                    }

                    @Override
                    public void onResult(CollListResponseBean bean) {
                        selectCollLoc = bean.key;
                        viewBinding.tvcollloc.setText(bean.value);
                    }
                });
            }
            if (!colllistDialog.isShowing()) {
                colllistDialog.show();
            }
        });
        // Sends the current keys exactly as they are. If a list never loaded and nothing was
        // picked, the presenter receives -1 for that key.
        viewBinding.tvClockIn.setOnClickListener(v -> {
            String remark = viewBinding.etMark.getText().toString().trim();
            mPresenter.saveInfo(selectUser, selectCollLoc, remark);
        });
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // Starts location setup, then fires the two list requests. Their results come back through
        // the two refresh callbacks below.
        mPresenter.initMapLocation();
        mPresenter.collUserList();
        mPresenter.collList();
    }


    /**
     * -1 means nothing is selected. A value is set either by a refresh callback, which takes the
     * first entry, or by a dialog pick.
     */
    int selectUser = -1;
    int selectCollLoc = -1;

    @Override
    public void refreshDataCollUserList(List<CollUserListResponseBean> list) {
        // For example, a list of {key 5, value "A"} followed by {key 9, value "B"} sets selectUser
        // to 5 and shows "A". A null or empty list keeps the earlier key and text.
        this.users = list;
        if (users != null && users.size() > 0) {
            selectUser = users.get(0).key;
            viewBinding.tvcolluser.setText(users.get(0).value);
        }
    }

    @Override
    public void refreshDataCollList(List<CollListResponseBean> list) {
        this.colls = list;
        if (colls != null && colls.size() > 0) {
            // The same defaulting rule applies to locations. The first entry's key is stored and
            // its value is shown.
            selectCollLoc = colls.get(0).key;
            viewBinding.tvcollloc.setText(colls.get(0).value);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void finishPage() {
        // Called by the presenter, for example once saving is done, to close this screen.
        ActivityUtils.finishActivity(this);
    }
}
