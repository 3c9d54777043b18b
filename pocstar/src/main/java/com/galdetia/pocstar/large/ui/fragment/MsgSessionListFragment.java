/*
 * Lists the sessions stored in the message database, ordered by UpdateTime descending so the most
 * recently updated comes first. reload queries the store and hands the rows to the adapter. It
 * runs in initData, after a pull to refresh, and on every MsgSessionEvent while the view binding
 * exists. A tapped row opens ChatActivity for that session, and the add button starts
 * SessionChooseMemberActivity in its new-session mode.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.SessionEntityDao;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.databinding.LargeFragmentMsgSessionBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.galdetia.pocstar.large.ui.activity.SessionChooseMemberActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The sessions tab of the message list: the stored sessions, newest first; pulling down fetches
 * them from the server again, a tap opens the session's chat, and "new session" picks its members.
 */
public class MsgSessionListFragment extends PocBaseFragment<IPresenter, LargeFragmentMsgSessionBinding> {
    private CommAdapter<SessionEntity, LargeItemCommonListDialogBinding> adapter;

    public static MsgSessionListFragment newInstance() {
        return new MsgSessionListFragment();
    }

    @Override
    public LargeFragmentMsgSessionBinding initViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeFragmentMsgSessionBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        adapter = new CommAdapter<SessionEntity, LargeItemCommonListDialogBinding>(getActivity(), new ArrayList<>()) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, SessionEntity session, int position) {
                // Rows show only the session name.
                binding.tvcontent.setText(session.name);
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }
        };
        adapter.setOnItemClickListener((position, session) -> ChatActivity.start(session));
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
        // loadSessionList is asked for the server's sessions, then the store is read at once and
        // the spinner stops without waiting. Whatever is stored after this call appears on the
        // next reload, such as the one a MsgSessionEvent triggers.
        viewBinding.refresh.setOnRefreshListener(() -> {
            MediaWrapper.instance().loadSessionList();
            reload();
            viewBinding.refresh.setRefreshing(false);
        });
        viewBinding.llSessionAdd.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SessionChooseMemberActivity.class);
            // The "type" extra tells the member picker that it is building a new session.
            intent.putExtra("type", SessionChooseMemberActivity.TYPE_NEW_SESSION);
            startActivity(intent);
        });
        // Paired with the unregister in onDestroyView.
        EventBusUtil.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reload();
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    private void reload() {
        // Reads every stored session again each time, newest UpdateTime first; the fragment caches
        // nothing.
        adapter.addAllData(MediaWrapper.instance().daoSession().getSessionEntityDao().queryBuilder()
                .orderDesc(SessionEntityDao.Properties.UpdateTime).list());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionEvent(MsgSessionEvent event) {
        // Skipped while there is no view binding.
        if (viewBinding != null) {
            reload();
        }
    }
}
