/*
 * Lists the stored messages of one chat, picked by a mode and, for group and session chats, a
 * target id. newInstance packs the mode, group and session into arguments. initView unpacks them,
 * sets up the adapter and subscribes to the event bus, and initData does the first reload. Each
 * reload queries the message store, marks unread messages read, hands the list to the adapter and
 * scrolls to the last one. Message events and setGroup reload only while the view binding exists.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.MsgEntityDao;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.databinding.LargeFragmentMsgGroupBinding;
import com.galdetia.pocstar.large.ui.adapter.MsgAdapter;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat (a group, a session, the dispatcher or the missed calls), read from
 * the message store, oldest first, scrolled to the newest. It reloads when a message is stored or
 * its sending ends, marks what it shows as read, and plays a voice message that is tapped.
 */
public class MsgFragment extends PocBaseFragment<IPresenter, LargeFragmentMsgGroupBinding> {
    private static final String ARG_MODE = "msg_mode";
    private static final String ARG_GROUP = "group";
    private static final String ARG_SESSION = "session";

    /**
     * GROUP until initView reads the mode; a missing mode argument also means GROUP.
     */
    private MsgModeEnum msgMode = MsgModeEnum.GROUP;
    private Types.Group group;
    private SessionEntity session;
    private MsgAdapter adapter;

    public static MsgFragment newInstance(MsgModeEnum msgMode, Types.Group group, SessionEntity session) {
        MsgFragment fragment = new MsgFragment();
        Bundle bundle = new Bundle();
        // The mode travels as its int value; a null mode is stored as GROUP.
        bundle.putInt(ARG_MODE, msgMode == null ? MsgModeEnum.GROUP.getValue() : msgMode.getValue());
        bundle.putParcelable(ARG_GROUP, group);
        bundle.putSerializable(ARG_SESSION, session);
        fragment.setArguments(bundle);
        return fragment;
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
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        msgMode = MsgModeEnum.parse(args.getInt(ARG_MODE, MsgModeEnum.GROUP.getValue()));
        group = args.getParcelable(ARG_GROUP);
        session = (SessionEntity) args.getSerializable(ARG_SESSION);
        adapter = new MsgAdapter(getActivity(), new ArrayList<>());
        // Only AUDIO and PTT_AUDIO items react to a tap; other message types do nothing.
        adapter.setOnItemClickListener((position, msg) -> {
            if (msg.msgType == MsgTypeEnum.AUDIO || msg.msgType == MsgTypeEnum.PTT_AUDIO) {
                MediaWrapper.instance().playVoiceMsg(msg);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short list against the bottom, next to the newest message.
        manager.setStackFromEnd(true);
        viewBinding.recycler.setLayoutManager(manager);
        viewBinding.recycler.setAdapter(adapter);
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

    /**
     * The group chat follows the group that the chat screen shows.
     */
    public void setGroup(Types.Group group) {
        // Before the view binding exists the group is only stored, for a later reload to use.
        this.group = group;
        if (viewBinding != null) {
            reload();
        }
    }

    /**
     * The id that this chat's messages carry: the group's gid or the session's sessionId, and -1
     * when that object is missing. The other modes get 0, and neither their query nor belongsHere
     * compares it.
     */
    private long targetId() {
        if (msgMode == MsgModeEnum.GROUP) {
            return group == null ? -1 : group.gid;
        }
        if (msgMode == MsgModeEnum.SESSION) {
            return session == null ? -1 : session.sessionId;
        }
        return 0;
    }

    private void reload() {
        MsgEntityDao dao = MediaWrapper.instance().daoSession().getMsgEntityDao();
        List<MsgEntity> messages;
        // Group and session chats filter by mode and target id; the other modes take every message
        // of their mode. Both sort by CreateTime ascending, oldest first.
        if (msgMode == MsgModeEnum.GROUP || msgMode == MsgModeEnum.SESSION) {
            messages = dao.queryBuilder()
                    .where(MsgEntityDao.Properties.MsgMode.eq(msgMode.getValue()), MsgEntityDao.Properties.TargetId.eq(targetId()))
                    .orderAsc(MsgEntityDao.Properties.CreateTime).list();
        } else {
            messages = dao.queryBuilder()
                    .where(MsgEntityDao.Properties.MsgMode.eq(msgMode.getValue()))
                    .orderAsc(MsgEntityDao.Properties.CreateTime).list();
        }
        // Each unread message is flagged read and written back one at a time. Opening a group chat
        // therefore clears the unread count that MsgGroupListFragment computes from the same Read
        // property.
        for (MsgEntity msg : messages) {
            if (!msg.read) {
                msg.read = true;
                MediaWrapper.instance().msgInsertOrReplace(msg);
            }
        }
        adapter.addAllData(messages);
        // The last index holds the newest message; an empty list has no last index to scroll to.
        if (!messages.isEmpty()) {
            viewBinding.recycler.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Decides whether an event's message concerns this chat: same mode, and for group and session
     * chats also the same target id. Example: a GROUP message with targetId 7 reloads only the
     * fragment whose group has gid 7.
     */
    private boolean belongsHere(MsgEntity msg) {
        if (msg == null || msg.msgMode != msgMode) {
            return false;
        }
        return (msgMode != MsgModeEnum.GROUP && msgMode != MsgModeEnum.SESSION) || msg.targetId == targetId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent event) {
        if (viewBinding != null && belongsHere(event.data)) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgSendEvent(MsgSendEvent event) {
        if (viewBinding != null && belongsHere(event.data)) {
            reload();
        }
    }
}
