/*
 * Shows one patrol task, whose job id and signed flag arrive as Intent extras. start builds that
 * Intent from the application context and launches it through ActivityUtils. initData copies the
 * job id into the inherited patrolJobId and fills the title from one of two strings formatted with
 * the id. onNewIntent re-runs initData when the screen is reused for another task.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityCommonConfirmBinding;

/**
 * A patrol task: opened when its reminder says it starts, or after a clock-in at one of its points
 * (signed). While it is open, the base screen clocks NFC points in for this task.
 */
public class PatrolDetailsActivity extends StdAdapterBaseActivity<IPresenter, SmallActivityCommonConfirmBinding> {
    /**
     * Keys shared by start, initData and onNewIntent. The sender and the reader must use the same
     * keys.
     */
    private static final String EXTRA_JOB_ID = "jobId";
    private static final String EXTRA_SIGNED = "signed";

    public static void start(String jobId) {
        // The plain task-start case shows the unsigned text.
        start(jobId, false);
    }

    public static void start(String jobId, boolean signed) {
        // Uses the application context, so callers need no Activity of their own.
        Intent intent = new Intent(BaseApplication.context(), PatrolDetailsActivity.class);
        intent.putExtra(EXTRA_JOB_ID, jobId);
        intent.putExtra(EXTRA_SIGNED, signed);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public SmallActivityCommonConfirmBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityCommonConfirmBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        viewBinding.viewStates.setReturnText(R.string.back);
        viewBinding.viewStates.setReturnClickEvent(v -> onReturnFinishActivity());
        viewBinding.viewStates.setActionEnable(false);
    }

    @Override
    public void initData() {
        String jobId = getIntent().getStringExtra(EXTRA_JOB_ID);
        // Set again on every initData call, including through onNewIntent. It is null if the extra
        // is missing.
        patrolJobId = jobId;
        boolean signed = getIntent().getBooleanExtra(EXTRA_SIGNED, false);
        // signed only chooses the string. Both strings take jobId as their format argument.
        viewBinding.tittle.setText(getString(signed ? R.string.small_patrol_task_signed : R.string.small_patrol_task, jobId));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An Intent without a job id leaves the current task in place. Otherwise setIntent makes
        // getIntent return the new Intent, which initData then reads. For example, after showing
        // task A, start("B", true) switches the title to the signed text for B and sets
        // patrolJobId to B.
        if (intent != null && intent.hasExtra(EXTRA_JOB_ID)) {
            setIntent(intent);
            initData();
        }
        super.onNewIntent(intent);
    }
}
