/*
 * Shows the check points of one patrol task, loaded from the server by job id. initView builds an
 * empty list and keeps the title binding. initData then asks the patrol API for the task detail as
 * the signed-in user. The response fills the list and replaces the title with the plan name.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.PatrolTaskDetailResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityInviteQueueBinding;
import com.galdetia.pocstar.large.databinding.LargeItemPatrolCheckPointBinding;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.util.ArrayList;

/**
 * One patrol task's check points (extra "jobid"; from the task list, a patrol notice or a
 * clock-in): each point with who clocked it in and when, or that it is still to check.
 */
public class PatrolDetailsActivity extends PocBaseActivity<IPresenter, LargeActivityInviteQueueBinding> {

    private CommAdapter<PatrolTaskDetailResponseBean.Point, LargeItemPatrolCheckPointBinding> adapter;
    /**
     * Kept from initView so the success callback can later put the plan name into the title bar.
     */
    private LayoutCommonTitleBinding title;

    public static void start(String jobId) {
        Intent intent = new Intent(BaseApplication.context(), PatrolDetailsActivity.class);
        intent.putExtra("jobid", jobId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityInviteQueueBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityInviteQueueBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        title = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol_task_detail_title);
        // Starts empty; the only data it gets comes from the taskDetail callback in initData.
        adapter = new CommAdapter<PatrolTaskDetailResponseBean.Point, LargeItemPatrolCheckPointBinding>(this, new ArrayList<>()) {
            @Override
            public void convert(LargeItemPatrolCheckPointBinding binding, PatrolTaskDetailResponseBean.Point point, int position) {
                binding.tvCheckPointName.setText(point.pointname);
                binding.tvCheckName.setText(point.username);
                // A checktime above zero counts as clocked in. Zero or a negative value gives an
                // empty time and the "unchecked" status text.
                boolean checked = point.checktime > 0;
                binding.tvCheckPointTime.setText(checked ? DateTimeUtil.getTime(point.checktime, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM) : "");
                binding.tvStatus.setText(checked ? R.string.patrol_point_checked : R.string.patrol_point_unchecked);
            }

            @Override
            public LargeItemPatrolCheckPointBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemPatrolCheckPointBinding.inflate(inflater, parent, attachToParent);
            }
        };
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Comes from start(); a launch without the extra passes null on as the job id.
        String jobId = getIntent().getStringExtra("jobid");
        HttpSdk.instance().patrolApi().taskDetail(AccountWrapper.instance().getMyselfUidString(), jobId, new JsonCallback<PatrolTaskDetailResponseBean>() {
            @Override
            public void onSuccess(PatrolTaskDetailResponseBean data) {
                // The response is dropped when the binding or the body is null, so nothing below
                // touches a missing view or field.
                if (viewBinding == null || data == null) return;
                // Without a plan name the resource title set in initView stays.
                if (data.planname != null && title != null) {
                    title.tvTitle.setText(data.planname);
                }
                // A missing points list is passed as an empty list, so the adapter never receives
                // null.
                adapter.addAllData(data.points == null ? new ArrayList<>() : data.points);
            }

            @Override
            public void onFailure(int code, String message) {
                // The server's message is shown as a toast and the list keeps whatever it already
                // had.
                showToastStr(message);
            }
        });
    }
}
