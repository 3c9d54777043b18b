/*
 * Lists the stored voice call records by InviteTime, newest first, and shows a hang-up bar only
 * while GroupWrapper reports a current temporary group. refresh reads the records again and sets
 * the bar's visibility. It runs on each onResume and on each GroupEvent while the view binding
 * exists. Taps go to VoiceCallWrapper: a single-call record starts a single call to its uid, and
 * the bar hangs up.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.VoiceCallRecordEntityDao;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;
import com.galdetia.pocstar.large.databinding.LargeFragmentGroupCallRecordBinding;
import com.galdetia.pocstar.large.ui.adapter.VoiceCallRecordAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The call records tab of the groups screen: the stored call records, newest first. Tapping a call
 * record calls that user again; while the user is in a call group the hang-up bar ends the call.
 */
public class VoiceCallRecordFragment extends PocBaseFragment<IPresenter, LargeFragmentGroupCallRecordBinding> {
    private VoiceCallRecordAdapter adapter;

    public static VoiceCallRecordFragment newInstance() {
        return new VoiceCallRecordFragment();
    }

    @Override
    public LargeFragmentGroupCallRecordBinding initViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeFragmentGroupCallRecordBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        adapter = new VoiceCallRecordAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener((position, record) -> {
            // Only single-call records with a non-zero uid are called back; group call records and
            // records without a user do nothing on a tap.
            if (record.groupType == ExtraConstants.VoiceCallRecordState.voice_call_type_single_call && record.uid != 0) {
                VoiceCallWrapper.instance().singleCall(record.uid);
            }
        });
        viewBinding.gvCall.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.gvCall.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.gvCall.setAdapter(adapter);
        // The bar is visible only while refresh finds a current temporary group, so a tap ends
        // that call.
        viewBinding.vgHangup.setOnClickListener(v -> VoiceCallWrapper.instance().hangUp());
        // Paired with the unregister in onDestroyView.
        EventBusUtil.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    private void refresh() {
        // Read again on every call, so records written during a call appear on the next resume or
        // group event.
        List<VoiceCallRecordEntity> records = MediaWrapper.instance().daoSession().getVoiceCallRecordEntityDao()
                .queryBuilder().orderDesc(VoiceCallRecordEntityDao.Properties.InviteTime).list();
        adapter.addAllData(records);
        // Visibility is recomputed each time, so leaving the call group hides the bar on the next
        // GroupEvent.
        viewBinding.vgHangup.setVisibility(GroupWrapper.instance().isCurrentTempGroup(false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Entering or leaving a call group shows or hides the hang-up bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        if (viewBinding != null) {
            refresh();
        }
    }
}
