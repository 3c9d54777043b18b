/*
 * Shows a paged list of patrol records with pull-to-refresh, loading on scroll to the end, row
 * selection and deletion. initData asks the presenter for page 1, and the presenter answers
 * through refreshRecord, which replaces the adapter contents on page 1 and appends on later pages.
 * currentPage and loadMore track paging; pull-to-refresh, return from the new-record screen and
 * refreshList all reset them to page 1. Delete sends the adapter's selected IDs string to the
 * presenter after a confirm dialog.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.PatrolRecordResponseBean;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.contract.PatrolCheckListContract;
import com.galdetia.pocstar.common.presenter.PatrolCheckListPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolCheckListBinding;
import com.galdetia.pocstar.large.ui.adapter.PatrolCheckListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检
 * 1.获取巡检任务列表
 * 2.删除巡检任务
 */
public class PatrolCheckListActivity extends PocBaseActivity<PatrolCheckListPresenter, LargeActivityPatrolCheckListBinding> implements PatrolCheckListContract.View {
	
	public List<PatrolRecordResponseBean.Item> beans = new ArrayList<>();
	/**
	 * Set false when a page comes back empty and set true again only by a reset to page 1, so
	 * scrolling stops requesting pages once the end is reached.
	 */
	private boolean loadMore = true;//是否需要加载更多
	/**
	 * Sent with every request; currentPage starts at 1, the scroll listener advances it, and a
	 * reset returns it to 1.
	 */
	public int pageSize = 30;
	public int currentPage = 1;
	
	private PatrolCheckListAdapter adapter;
	
	public static void startDefault() {
		ActivityUtils.startActivity(new Intent(BaseApplication.context(), PatrolCheckListActivity.class));
	}
	
	@Override
	public LargeActivityPatrolCheckListBinding initViewBinding(LayoutInflater inflater) {
		return LargeActivityPatrolCheckListBinding.inflate(inflater);
	}
	
	@Override
	public PatrolCheckListPresenter createPresenter() {
		return new PatrolCheckListPresenter(this);
	}
	
	@Override
	public void initView() {
		CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol_list_title);
		adapter = new PatrolCheckListAdapter(this, null);
		// Selection is stored on the item itself; refreshByModel redraws only that row, and
		// getSelectItem later reads these flags.
		adapter.setOnItemClickListener((position, item) -> {
			item.isCheck = !item.isCheck;
			adapter.refreshByModel(item);
		});
		viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
		viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
		viewBinding.recycler.setAdapter(adapter);
		
		// Resets paging before the request so refreshRecord treats the answer as page 1 and
		// replaces the list instead of appending.
		viewBinding.refresh.setOnRefreshListener(() -> {
			loadMore = true;
			currentPage = 1;
			beans.clear();
			mPresenter.patrolRecord(currentPage, pageSize);
		});
		
		viewBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Updated on every scroll and read when scrolling stops, to tell whether the last row
			// is on screen.
			int lastVisibleItem;
			
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.recycler.getLayoutManager();
				if (layoutManager != null) {
					lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				}
			}
			
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Stopping at the very top requests nothing; only an idle state elsewhere can
				// trigger the next page.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
					
				} else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Example: with 30 rows loaded, the last visible position 29 plus 1 equals the
					// item count 30, so page 2 is requested.
					if (lastVisibleItem + 1 == adapter.getItemCount() && loadMore) {
						currentPage++;
						mPresenter.patrolRecord(currentPage, pageSize);
					}
				}
			}
		});
		
		// Request code 100 ties this launch to onActivityResult, which reloads from page 1 on
		// return whatever the result code is.
		viewBinding.tvClockIn.setOnClickListener(view -> PatrolCheckNewActivity.startDefault(this, 100));
		
		viewBinding.tvDelete.setOnClickListener(view -> {
			String selectItem = adapter.getSelectItem();
			// An empty selection string means no row is checked, so a toast is shown and no dialog
			// opens.
			if (TextUtils.isEmpty(selectItem)) {
				showToastById(R.string.spec_list_del_ids_null);
				return;
			}
			showConfirmDelDialog(selectItem);
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			refreshList();
		}
	}
	
	private void showConfirmDelDialog(String ids) {
		CommonConfirmTitleDialog.build(this)
				.msg(getString(R.string.dialog_msg_spec_del))
				.cancelText(getString(R.string.cancel))
				.confirmText(getString(R.string.confirm))
				.action(new CommonConfirmBaseDialog.ConfrimAction() {
					@Override
					public void confirm(CommonConfirmBaseDialog dialog) {
						// The dialog is dismissed before removeData runs; the list is not reloaded
						// here.
						dialog.dismiss();
						mPresenter.removeData(ids);
					}
					
					@Override
					public void cancel(CommonConfirmBaseDialog dialog) {
						dialog.dismiss();
					}
				});
	}
	
	@Override
	public void initData() {
		mPresenter.patrolRecord(currentPage, pageSize);
	}
	
	@Override
	public void refreshRecord(PatrolRecordResponseBean bean) {
		// On a null response, the spinner is stopped and a later page's number is stepped back,
		// so the next scroll asks for that page again. loadMore and shown data stay unchanged.
		if (bean == null || bean.list == null) {
			if (currentPage > 1) currentPage--;
			if (viewBinding.refresh.isRefreshing()) viewBinding.refresh.setRefreshing(false);
			return;
		}
		beans = bean.list;
		if (beans.isEmpty()) {//说明没有更多了
			loadMore = false;
			// An empty first page is still handed to addAllData, so the adapter receives the empty
			// result; an empty later page only shows a toast and leaves the rows as they are.
			if (currentPage == 1) {
				adapter.addAllData(beans);
			} else {
				showToastById(R.string.no_more_data);
			}
		} else {//添加数据
			if (currentPage == 1) {
				adapter.addAllData(beans);
			} else {
				// Later pages are appended, so rows from earlier pages stay in place.
				adapter.addData(beans);
			}
		}
		// Reached for every non-null response, so the pull-to-refresh spinner stops whether the
		// page was empty or not.
		if (viewBinding.refresh.isRefreshing()) viewBinding.refresh.setRefreshing(false);
	}
	
	@Override
	public void refreshList() {
		// Same reset as pull-to-refresh; it is also called from onActivityResult after the
		// new-record screen returns.
		loadMore = true;
		currentPage = 1;
		beans.clear();
		mPresenter.patrolRecord(currentPage, pageSize);
	}
}
