/*
 * Three lists (running, to come and unfinished) share one item layout and one adapter factory, and
 * differ only in the status text their rows show. loadTasks fetches all three for the current
 * member in one request, both at start and on each pull-down, and fills each list from its part of
 * the response. Each list's "none" label shows when its part is missing or empty. Tapping a row in
 * any list opens that task's details by job id.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.bean.response.PatrolTasksResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolBinding;
import com.galdetia.pocstar.large.databinding.LargeItemPatrolBinding;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's patrol tasks from the patrol server (home menu tile): the running task, the tasks
 * to come and the unfinished ones; a task opens its check points, "more records" the clock-in
 * records. Pulling down loads them again.
 */
public class PatrolActivity extends PocBaseActivity<IPresenter, LargeActivityPatrolBinding> {

    /**
     * Each adapter stays bound to its RecyclerView for the life of the screen, and loadTasks only
     * pushes data into it.
     */
    private CommAdapter<PatrolBean, LargeItemPatrolBinding> currentAdapter;
    private CommAdapter<PatrolBean, LargeItemPatrolBinding> todoAdapter;
    private CommAdapter<PatrolBean, LargeItemPatrolBinding> unfinishedAdapter;

    @Override
    public LargeActivityPatrolBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityPatrolBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol_task_title);
        currentAdapter = taskAdapter(viewBinding.recyclerCurrentTask, R.string.patrol_task_running);
        todoAdapter = taskAdapter(viewBinding.recyclerTodoTask, R.string.patrol_task_waiting);
        unfinishedAdapter = taskAdapter(viewBinding.recyclerUnfinishedTask, R.string.patrol_task_unfinished);
        // A pull-down reloads with the same request as initData, and both callbacks clear the
        // spinner.
        viewBinding.refresh.setOnRefreshListener(this::loadTasks);
        viewBinding.tvMoreRecords.setOnClickListener(v -> ActivityUtils.startActivity(PatrolCheckListActivity.class));
    }

    /**
     * statusRes is fixed per list, so every row in one list shows the same status whatever the
     * task's own fields hold.
     */
    private CommAdapter<PatrolBean, LargeItemPatrolBinding> taskAdapter(RecyclerView recycler, int statusRes) {
        CommAdapter<PatrolBean, LargeItemPatrolBinding> adapter = new CommAdapter<PatrolBean, LargeItemPatrolBinding>(this, new ArrayList<>()) {
            @Override
            public void convert(LargeItemPatrolBinding binding, PatrolBean task, int position) {
                binding.tvPatrolName.setText(task.getPlanname());
                // The start time feeds three views: a yyyy-MM-dd date, a clock time, and, together
                // with the end time, the range text.
                binding.tvStartDate.setText(DateTimeUtil.getTime(task.getStarttime(), "yyyy-MM-dd"));
                binding.tvStartTime.setText(DateTimeUtil.getTime(task.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM));
                binding.tvTime.setText(DateTimeUtil.getTime(task.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM)
                        + " - " + DateTimeUtil.getTime(task.getEndtime(), DateTimeUtil.DATE_FORMAT_HHMM));
                binding.tvStatus.setText(statusRes);
            }

            @Override
            public LargeItemPatrolBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemPatrolBinding.inflate(inflater, parent, attachToParent);
            }
        };
        // Rows in all three lists open the details screen the same way, by the task's job id.
        adapter.setOnItemClickListener((position, task) -> PatrolDetailsActivity.start(task.getJobid()));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void initData() {
        loadTasks();
    }

    private void loadTasks() {
        // The request is keyed by the signed-in member's uid as a string.
        HttpSdk.instance().patrolApi().tasks(AccountWrapper.instance().getMyselfUidString(), new JsonCallback<PatrolTasksResponseBean>() {
            @Override
            public void onSuccess(PatrolTasksResponseBean data) {
                // Without a binding the response is dropped, and the spinner is not touched
                // either.
                if (viewBinding == null) return;
                viewBinding.refresh.setRefreshing(false);
                // A null response is treated as three empty parts, so all three "none" labels
                // show.
                show(currentAdapter, data == null ? null : data.current, viewBinding.tvCurrentTaskNone);
                show(todoAdapter, data == null ? null : data.todo, viewBinding.tvTodoTaskNone);
                show(unfinishedAdapter, data == null ? null : data.unfinished, viewBinding.tvUnfinishedTaskNone);
            }

            @Override
            public void onFailure(int code, String message) {
                if (viewBinding == null) return;
                // On failure the lists keep what they last showed. Only the spinner stops, and the
                // server message is shown as a toast.
                viewBinding.refresh.setRefreshing(false);
                showToastStr(message);
            }
        });
    }

    private static void show(CommAdapter<PatrolBean, LargeItemPatrolBinding> adapter, List<PatrolBean> tasks, TextView none) {
        // A null part is passed on as a new empty list, so the adapter never gets null.
        adapter.addAllData(tasks == null ? new ArrayList<>() : tasks);
        // The "none" label covers both a missing part and an empty one.
        none.setVisibility(tasks == null || tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
