/*
 * Shows a paged, name-filtered list of spec items with add, edit and batch delete. Typing in the
 * name field strips emoji and special characters, resets paging to page 1 and asks the presenter
 * for data, while scrolling to the end asks for the next page. The presenter answers through
 * refreshData, which replaces the adapter contents on page 1 and appends on later pages. The
 * listeners share currentPage, trim and loadMore, and the pull-to-refresh listener and refreshList
 * only clear trim and the field, making no request of their own.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.SpecListResponseBean;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.SpecListContract;
import com.galdetia.pocstar.common.presenter.SpecListPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.EtRegexUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivitySpecListBinding;
import com.galdetia.pocstar.large.ui.adapter.SpecListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 规格品列表界面
 */
public class SpecListActivity extends PocBaseActivity<SpecListPresenter, LargeActivitySpecListBinding> implements SpecListContract.View {
    /**
     * Filled through refreshData; it starts empty because it is built with null data.
     */
    private SpecListAdapter adapter;
    /**
     * Gates scroll paging. It turns false when a page comes back empty, and only the refresh
     * listener and refreshList set it back to true.
     */
    private boolean loadMore = true;
    /**
     * A 1-based page number; refreshData replaces the list when it is 1 and appends otherwise.
     */
    public int currentPage = 1;
    public int pageSize = 30;
    /**
     * The trimmed filter text sent with every request, including the requests for later pages.
     */
    private String trim = "";
    /**
     * Holds the list from the latest response; the text listener clears it before a new first-page
     * request.
     */
    public List<SpecListResponseBean.Item> beans = new ArrayList<>();

    /**
     * Starts from the application context through ActivityUtils, so no result comes back to a
     * caller.
     */
    public static void startDefault() {
        ActivityUtils.startActivity(new Intent(BaseApplication.context(), SpecListActivity.class));
    }


    @Override
    public LargeActivitySpecListBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySpecListBinding.inflate(inflater);
    }

    @Override
    public SpecListPresenter createPresenter() {
        return new SpecListPresenter(this);
    }


    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.spec_list_title);

        adapter = new SpecListAdapter(this, null);
        // Items with examine == 1 only show a toast; all other items open the edit screen with
        // request code 101, which onActivityResult turns into a list reset.
        adapter.setOnItemClickListener((position, bean) -> {
            if (bean.examine == 1) {
                showToastById(R.string.dialog_msg_spec_unsupport_del);
            } else {
                SpecDetailActivity.startEdit(this, bean.id + "", 101);
            }
        });

        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);

        // Handles each edit of the name field: it filters the new input, then restarts the query
        // from page 1 with the trimmed text.
        viewBinding.etName.setTextChangedListener((beforetext, alltext, positionStart, positionBefore, positionCount) -> {
            //防止表情符和特殊字符情况
            Spannable mEp = null;

            String all = alltext.toString();
            // Keeps only the text that came before the change position, to restore it if the new
            // input is rejected.
            String after = alltext.subSequence(0, positionStart).toString();

            LogManger.print("LOG_TAG_COMM", "all=" + all + "/after=" + after + "/all.substring(start)=" + all.substring(positionStart));

            // Everything from positionStart to the end is checked. For example, with "ab" followed
            // by an emoji typed at position 2, the checked part is the emoji, so the field is set
            // back to "ab" and the cursor moves to its end.
            if (EtRegexUtils.containsEmoJi(all.substring(positionStart)) || EtRegexUtils.containCharacter(all.substring(positionStart))) {
                viewBinding.etName.setText(after);

                mEp = viewBinding.etName.etContent.getText();

                if (mEp != null) {
                    Selection.setSelection(mEp, mEp.length());
                }
            }

            // When the field was rewritten, its current content replaces the rejected text as the
            // search string.
            if (mEp != null) {
                all = mEp.toString();
            }

            trim = all.trim();
            // A new filter always starts again from the first page, so refreshData will replace
            // the adapter data instead of appending.
            currentPage = 1;
            beans.clear();

            mPresenter.requestData(currentPage, pageSize, trim);
        });

        // Clears the filter and re-enables paging; it sends no request itself, and the spinner is
        // stopped in refreshData.
        viewBinding.refresh.setOnRefreshListener(() -> {
            trim = "";
            loadMore = true;
            viewBinding.etName.setText(trim);
        });

        // Loads the next page when scrolling stops with the final item visible.
        viewBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) viewBinding.recycler.getLayoutManager());
                if (layoutManager != null) {
                    // Recorded on every scroll so the idle check below has the latest value.
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 停止滚动
                    // canScrollVertically(-1) is false when the list is still at its top, so a
                    // list that fits on screen never asks for more pages. With 30 rows loaded,
                    // lastVisibleItem 29 gives 29 + 1 == 30, which triggers the next page.
                    if (recyclerView.canScrollVertically(-1) && lastVisibleItem + 1 == adapter.getItemCount()) {
                        if (loadMore) {
                            // The page number goes up before the request and is rolled back in
                            // refreshData if the request fails.
                            currentPage++;

                            mPresenter.requestData(currentPage, pageSize, trim);
                        }
                    }
                }
            }
        });

        // Request code 100 marks the add flow for onActivityResult.
        viewBinding.tvCreate.setOnClickListener(v -> SpecDetailActivity.startAdd(this, 100));

        viewBinding.tvDelete.setOnClickListener(v -> {
            // An empty string means no row is checked; otherwise the ids are comma-separated.
            String selectItem = adapter.getSelectItem();
            if (TextUtils.isEmpty(selectItem)) {
                showToastById(R.string.spec_list_del_ids_null);
                return;
            }
            showConfirmDelDialog(selectItem);
        });
    }

    @Override
    public void initData() {
        // The first load uses page 1, page size 30 and an empty filter.
        mPresenter.requestData(currentPage, pageSize, trim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reset the list whatever the resultCode, so a cancelled add or edit
        // also resets it.
        if (requestCode == 100 || requestCode == 101) {
            refreshList();
        }
    }

    private void showConfirmDelDialog(final String ids) {
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.dialog_msg_spec_del))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.confirm))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed before the delete request is sent with the
                        // comma-separated ids.
                        mPresenter.removeData(ids);
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void refreshData(SpecListResponseBean bean) {
        // A null response or a null list stops the refresh spinner and steps a later page's number
        // back. The adapter data stays as it was.
        if (bean != null && bean.list != null) {
            beans = bean.list;
            // An empty page turns off scroll paging. On page 1 the empty list still goes to
            // addAllData, the same as any first page; on a later page only a toast is shown.
            if (beans.isEmpty()) {

                loadMore = false;

                if (currentPage == 1) {

                    adapter.addAllData(beans);
                } else {
                    showToastById(R.string.no_more_data);
                }
            } else {

                // The first page goes through addAllData and later pages through addData,
                // following currentPage as set by the text listener or the scroll listener.
                if (currentPage == 1) {
                    adapter.addAllData(beans);
                } else {
                    adapter.addData(beans);
                }

            }

            // Stops the pull-to-refresh spinner once data has arrived.
            if (viewBinding.refresh.isRefreshing()) {
                viewBinding.refresh.setRefreshing(false);
            }
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            if (viewBinding.refresh.isRefreshing()) {
                viewBinding.refresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void refreshList() {
        // Part of the view contract, so the presenter can also call it. It clears the filter and
        // field and re-enables paging without sending a request directly.
        trim = "";
        loadMore = true;
        viewBinding.etName.setText(trim);
    }
}
