/*
 * Add-or-edit form for one priced product entry, with a type, name, price, collection location and
 * photo. Data loads as a chain: initData requests the type dictionary, its callback requests the
 * collection list, and that callback reads the "id" extra and asks for the existing record only
 * when one was passed in. The fields selectType, selectCollLoc, path and id hold the form's state.
 * Save sends them to the presenter along with the trimmed name and price. Photos come from a
 * picker or a camera screen through onActivityResult, and tapping the thumbnail opens
 * SpecImgPreviewActivity on the current path.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDetailResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.SpecDetailContract;
import com.galdetia.pocstar.common.presenter.SpecDetailPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.EtRegexUtils;
import com.galdetia.pocstar.common.utils.GlideUtils;
import com.galdetia.pocstar.db.model.ImgEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.large.biz.dialog.SpecTypeDialog;
import com.galdetia.pocstar.large.databinding.LargeActivitySpecDetailBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;
import com.galdetia.pocstar.network.HttpSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 规格详情Activity
 * </pre>
 */
public class SpecDetailActivity extends PocBaseActivity<SpecDetailPresenter, LargeActivitySpecDetailBinding> implements SpecDetailContract.View {
    private List<SpecDictListResponseBean> types = new ArrayList<>();
    private List<CollListResponseBean> colls = new ArrayList<>();
    private SpecTypeDialog specTypeDialog;
    private CommonListDialog<CollListResponseBean> colllistDialog;
    /**
     * Null until refreshDataCollList reads it from the intent. In add mode it stays null, and that
     * null is what save sends.
     */
    private String id;

    /**
     * Add mode, with no "id" extra. startEdit below puts one in, which turns on the detail request
     * later in the chain.
     */
    public static void startAdd(Activity activity, int requestCode) {
        Intent mIntent = new Intent(BaseApplication.context(), SpecDetailActivity.class);
        ActivityUtils.startActivityForResult(activity, mIntent, requestCode);
    }

    public static void startEdit(Activity activity, String id, int requestCode) {
        Intent mIntent = new Intent(BaseApplication.context(), SpecDetailActivity.class);
        mIntent.putExtra("id", id);
        ActivityUtils.startActivityForResult(activity, mIntent, requestCode);
    }

    @Override
    public LargeActivitySpecDetailBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivitySpecDetailBinding.inflate(layoutInflater);
    }

    @Override
    public SpecDetailPresenter createPresenter() {
        return new SpecDetailPresenter(this);
    }

    /**
     * 控件绑定
     */
    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.spec_detail_title);
        // The type picker keeps bean.value for submission and shows bean.name. The collection
        // picker below keeps key and shows value.
        viewBinding.llSpecType.setOnClickListener(v -> {
            if (types == null || types.size() == 0) {
                ToastUtils.showLong(R.string.spec_detail_getspectype_fail);
                return;
            }
            if (null == specTypeDialog) {
                specTypeDialog = new SpecTypeDialog(this, types, bean -> {
                    selectType = bean.value;
                    viewBinding.tvSpecType.setText(bean.name);
                });
            }
            if (!specTypeDialog.isShowing()) {
                specTypeDialog.show();
            }
        });
        viewBinding.llCollect.setOnClickListener(v -> {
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
                        viewBinding.tvCollect.setText(bean.value);
                    }
                });
            }
            if (!colllistDialog.isShowing()) {
                colllistDialog.show();
            }
        });

        // Runs on every edit of the name field. It checks the text from the change start to the
        // end for emoji or other characters that EtRegexUtils rejects. If any are found, the field
        // is cut back to the text before the change and the cursor moves to the end. For example,
        // typing a smiley after "abc" gives start 3, so the field is reset to "abc". Anything
        // after the insertion point is dropped as well. The setText call fires this listener again
        // with start 0 on the now-accepted text, which passes the check.
        viewBinding.etName.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String all = s.toString();
                String after = s.subSequence(0, start).toString();
                LogManger.print("LOG_TAG_COMM", "all=" + all + "/after=" + after + "/all.substring(start)=" + all.substring(start));
                if (EtRegexUtils.containsEmoJi(all.substring(start)) || EtRegexUtils.containCharacter(all.substring(start))) {
                    viewBinding.etName.setText(after);
                    Spannable spanText = viewBinding.etName.getText();
                    if (spanText != null) {
                        Selection.setSelection(spanText, spanText.length());
                    }
                }
            }
        });
        viewBinding.tvSave.setOnClickListener(v -> {
            String productName = viewBinding.etName.getText().toString().trim();
            String productPrice = viewBinding.etPrice.getText().toString().trim();
            // id is null in add mode, and path is null if no photo has been chosen or loaded.
            mPresenter.saveInfo(id, productName, selectType, productPrice, selectCollLoc, path);
        });
        viewBinding.ivSelectPic.setOnClickListener(v -> {
            Intent intent = new Intent(this, MsgSendImageActivity.class);
            // Limits the picker to one image. The result comes back under CHOOSE_IMG.
            intent.putExtra("maxCount", 1);
            startActivityForResult(intent, ExtraConstants.RequestCode.CHOOSE_IMG);
        });
        viewBinding.ivTakePhoto.setOnClickListener(v -> {
            Intent intent = new Intent(this, MsgSendCameraActivity.class);
            // onActivityResult matches this request code to read the camera result.
            startActivityForResult(intent, 17);
        });
        viewBinding.ivPic.setOnClickListener(v -> {
            // path can be a local file from the picker or camera, or a server URL after an edit
            // record loads.
            if (!TextUtils.isEmpty(path)) {
                SpecImgPreviewActivity.startByPath(path);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so any earlier photo and path
        // stay as they were.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == ExtraConstants.RequestCode.CHOOSE_IMG) {
                // The picker returns a list of ImgEntity under "data". Only the first entry is
                // shown and kept as path.
                List<ImgEntity> imgs = data.getParcelableArrayListExtra("data");
                if (imgs != null) {
                    Glide.with(BaseApplication.context())
                            .load(imgs.get(0).filepath)
                            .apply(GlideUtils.getDefOptions())
                            .into(viewBinding.ivPic);

                    path = imgs.get(0).filepath;
                }
            } else if (requestCode == 17) {
                // The camera screen returns one path string under "data". It is shown and stored
                // the same way as a picked image.
                String pic = data.getStringExtra("data");

                Glide.with(BaseApplication.context())
                        .load(pic)
                        .apply(GlideUtils.getDefOptions())
                        .into(viewBinding.ivPic);

                path = pic;
            }
        }
    }


    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        mPresenter.initMapLocation();
        mPresenter.specDictList();
    }

    /**
     * Shared by save, preview and the photo results. selectType is empty and selectCollLoc is -1
     * until the lists load or a value is picked.
     */
    private String path;
    private String selectType = "";
    int selectCollLoc = -1;

    @Override
    public void refreshDataDictList(List<SpecDictListResponseBean> list) {
        // The collection list is requested only after the type dictionary has arrived, which keeps
        // the loading chain in order.
        mPresenter.collList();

        this.types = list;
        if (types != null && types.size() > 0) {
            selectType = types.get(0).value;
            viewBinding.tvSpecType.setText(types.get(0).name);
        }
    }

    @Override
    public void refreshDataCollList(List<CollListResponseBean> list) {
        // The detail request is started only from this callback, after the collection list has
        // come back, so the record's collection id can be looked up in colls.
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            mPresenter.specDetailInfo(id);
        }

        this.colls = list;
        if (colls != null && colls.size() > 0) {
            selectCollLoc = colls.get(0).key;
            viewBinding.tvCollect.setText(colls.get(0).value);
        }
    }

    @Override
    public void refreshDetailInfo(SpecDetailResponseBean pricePatrolDetailBean) {
        // A null detail means the record could not be loaded. A toast is shown and the form closes
        // rather than showing an empty edit.
        if (pricePatrolDetailBean == null) {
            showToastById(R.string.spec_detail_req_failure);
            finish();
            return;
        }
        viewBinding.tvSpecType.setText(pricePatrolDetailBean.productTypeName);
        selectType = pricePatrolDetailBean.productType;
        viewBinding.etName.setText(pricePatrolDetailBean.productName);
        viewBinding.etPrice.setText(pricePatrolDetailBean.productPrice);
        // Finds the entry whose key equals the record's collectionId, skipping null entries. For
        // example, collectionId 7 with keys [3, 7] selects the second entry. If nothing matches,
        // the first-entry default stays.
        for (int i = 0; i < colls.size(); i++) {
            CollListResponseBean bean = colls.get(i);
            if (bean != null) {
                if (bean.key == pricePatrolDetailBean.collectionId) {
                    viewBinding.tvCollect.setText(bean.value);
                    selectCollLoc = bean.key;
                    break;
                }
            }
        }

        // The report-time row is shown only here, so it is visible only when editing an existing
        // record.
        viewBinding.llTime.setVisibility(View.VISIBLE);
        viewBinding.tvTime.setText(pricePatrolDetailBean.reportTime);
        // The record stores a relative image URL. Prefixing the upload base from HttpSdk turns it
        // into a full address that preview and save can use as path.
        path = HttpSdk.instance().priceCheckImgUploadUrl() + pricePatrolDetailBean.imageUrl;
        Glide.with(BaseApplication.context())
                .load(path)
                .apply(GlideUtils.getDefOptions())
                .into(viewBinding.ivPic);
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
        ActivityUtils.finishActivity(this);
    }
}
