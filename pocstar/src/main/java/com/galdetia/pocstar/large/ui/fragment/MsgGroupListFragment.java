/*
 * Lists the user's groups from GroupWrapper, each row showing the group name and, when it has any,
 * its count of unread group messages from the message store. The list is fetched again on every
 * onResume. Each MsgEvent redraws the rows so that their counts are computed again. The event
 * subscription lasts from initView to onDestroyView.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeFragmentMsgGroupBinding;
import com.galdetia.pocstar.large.databinding.LargeItemCommonListDialogBinding;
import com.galdetia.pocstar.large.ui.activity.ChatActivity;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The group messages tab of the message list: the user's groups with their unread message
 * counts; a tap opens the group's chat.
 */
public class MsgGroupListFragment extends PocBaseFragment<IPresenter, LargeFragmentMsgGroupBinding> {
    private CommAdapter<Types.Group, LargeItemCommonListDialogBinding> adapter;

    public static MsgGroupListFragment newInstance() {
        return new MsgGroupListFragment();
    }

    @Override
    public LargeFragmentMsgGroupBinding initViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeFragmentMsgGroupBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        adapter = new CommAdapter<Types.Group, LargeItemCommonListDialogBinding>(getActivity(), new ArrayList<>()) {
            @Override
            public void convert(LargeItemCommonListDialogBinding binding, Types.Group group, int position) {
                // Runs a count query on every bind: GROUP-mode messages whose target is this
                // group's gid and whose Read flag is false. MsgFragment sets that flag on the
                // messages it shows.
                long unread = MediaWrapper.instance().daoSession().getMsgEntityDao().queryBuilder()
                        .where(MsgEntityDao.Properties.MsgMode.eq(MsgModeEnum.GROUP.getValue()),
                                MsgEntityDao.Properties.TargetId.eq(group.gid),
                                MsgEntityDao.Properties.Read.eq(false)).count();
                // With unread messages, the msg_group_unread string is filled with the name and
                // the count, for example the name and 3; with none, the bare name is shown.
                binding.tvcontent.setText(unread > 0 ? mContext.getString(R.string.msg_group_unread, group.name, unread) : group.name);
            }

            @Override
            public LargeItemCommonListDialogBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemCommonListDialogBinding.inflate(inflater, parent, attachToParent);
            }
        };
        // The tapped row's group goes to the chat screen; the position is not used.
        adapter.setOnItemClickListener((position, group) -> ChatActivity.start(group));
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
        EventBusUtil.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume, so groups that changed while another screen was in front
        // appear.
        adapter.addAllData(GroupWrapper.instance().getGroupList());
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent event) {
        if (adapter != null) {
            // The group list itself stays the same; redrawing every row makes convert count each
            // group's unread messages again.
            adapter.notifyDataSetChanged();
        }
    }
}
