/*
 * Binds NewMember rows for choosing members to add to a conversation. Each row shows the user's
 * name, with a "me" suffix on the own account, plus a role icon and a checkbox. The icon depends
 * on online state, current-group flag, in-group status, role and audio flag. The own row is shown
 * disabled with its checkbox hidden, and so, outside session mode, are dispatchers and offline
 * users. Members whose uid is in sessionUsersList are forced checked at bind time and ignore
 * clicks. Other rows toggle their checked flag in mDatas and ping the listener. Search goes
 * through the base filter via isMatch.
 */
package com.talladex.interphone.session.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.session.bean.SessionListBean;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建对话成员列表的适配器.
 */

public class AddSessionMembersAdapter extends FilterableAdapter<NewMember> {
    private final String TAG = AddSessionMembersAdapter.class.getCanonicalName();
    /**
     * Chooses the current-group icon set in convert, which adds out-of-group and audio-disabled
     * variants.
     */
    private boolean isCurent;
    private boolean isTempGroup;
    /**
     * Read only in convert, so a change made by setSession shows once rows are rebound.
     */
    private boolean isSession = false;
    private CheckMemberListener checkMemberListener;
    /**
     * Starts empty so the size checks in convert and the click handler work before
     * setSessionUsersList is called; that setter stores the caller's list itself.
     */
    private List<SessionListBean.Members> sessionUsersList = new ArrayList<>();

    public AddSessionMembersAdapter(Context context, List<NewMember> dataList) {
        super(context, dataList, R.layout.members_listview_item);
    }

    /**
     * Replaces all rows and the icon mode, then rebinds, so isCurent takes effect on the same
     * pass.
     */
    public void setCurrentUserIDAndData(List<NewMember> dataList, boolean isCurent, boolean isTempGroup) {
        mDatas.clear();
        mDatas.addAll(dataList);
        this.isCurent = isCurent;
        this.isTempGroup = isTempGroup;
        notifyDataSetChanged();
    }

    public void setSessionUsersList(List<SessionListBean.Members> sessionUsersList) {
        this.sessionUsersList = sessionUsersList;
        notifyDataSetChanged();
    }

    @Override
    public void setFilterData(String searchStr) {
        // Delegates to the base class filter, which decides matches with isMatch below.
        getFilter().filter(searchStr);
    }

    public void setSession(boolean session) {
        // Does not notify the adapter, so call it before data is set or follow it with a refresh.
        isSession = session;

    }

    public void setData(List<NewMember> dataList) {
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; callers read checked flags from it after the listener fires.
     */
    public List<NewMember> getData() {
        return mDatas;
    }

    public void setCheckMemberListener(CheckMemberListener checkMemberListener) {
        this.checkMemberListener = checkMemberListener;
    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final NewMember newMember) {
        if (newMember == null) {
            return;
        }

        final RelativeLayout rlItem = holder.getView(R.id.rl_item);
        final ImageView ivRole = holder.getView(R.id.iv_role);
        final TextView tvMemberName = holder.getView(R.id.tv_member_name);
        final CheckBox cb_member = holder.getView(R.id.cb_member);
        ResourcesLoader.get().setCheckBoxSelectorBackground(cb_member, "login_box_v.png", "login_box.png");
        final User user = newMember.getMember().getUser();
        final Member member = newMember.getMember();
        // 自己、非对话时的调度员和未在线用户不可选择
        boolean isItemCanClick = !((!isSession && user.getRole() == EChatStatusCode.ROLE_DISPATCHER) || (user.getUid() == AppStore.getUid()) || (!isSession && user.getOnline() != EChatStatusCode.ONLINE_STATUS_ONLINE));
        // Example: with isSession true, only the own uid is disabled, so an offline dispatcher
        // stays selectable; with isSession false, an online dispatcher or an offline ordinary user
        // is disabled.
        cb_member.setVisibility(isItemCanClick ? View.VISIBLE : View.INVISIBLE);
        rlItem.setEnabled(isItemCanClick);

        tvMemberName.setText(user.getName() + (user.getUid() == AppStore.getUid() ? StringLoader.get().getString(R.string.member_list_me, "member_list_me") : ""));
        int role = user.getRole();
        int ingroup = member.isIngroup();
        // Online and current group: in-group dispatchers get list_dis, in-group users get
        // list_stop when audio is off, otherwise list_user, and out-of-group members get the "out"
        // icons. Online outside the current group, only role matters. Offline uses the "_0" icons.
        if (user.getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
            if (isCurent) {
                if (ingroup == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    if (role == EChatStatusCode.ROLE_DISPATCHER) {
                        ResourcesLoader.get().setBitmap(ivRole, "list_dis.png", R.drawable.list_dis);
                        //调度员
                    } else {
                        if (!user.isAudio_enabled()) {
                            ResourcesLoader.get().setBitmap(ivRole, "list_stop.png", R.drawable.list_stop);
                        } else {
                            ResourcesLoader.get().setBitmap(ivRole, "list_user.png", R.drawable.list_user);
                        }
                    }
                } else {
                    if (role == EChatStatusCode.ROLE_DISPATCHER) {
                        //调度员
                        ResourcesLoader.get().setBitmap(ivRole, "list_dis_out.png", R.drawable.list_dis_out);
                    } else {
                        ResourcesLoader.get().setBitmap(ivRole, "list_out.png", R.drawable.list_out);
                    }
                }
            } else { //非当前组
                if (role == EChatStatusCode.ROLE_DISPATCHER) {
                    //调度员
                    ResourcesLoader.get().setBitmap(ivRole, "list_dis.png", R.drawable.list_dis);
                } else {
                    ResourcesLoader.get().setBitmap(ivRole, "list_user.png", R.drawable.list_user);
                }
            }
        } else {
            if (role == EChatStatusCode.ROLE_DISPATCHER) {
                //调度员
                ResourcesLoader.get().setBitmap(ivRole, "list_dis_0.png", R.drawable.list_dis_0);
            } else if (isCurent) { //当前组
                if (!user.isAudio_enabled()) {
                    ResourcesLoader.get().setBitmap(ivRole, "list_stop_0.png", R.drawable.list_stop_0);
                } else {
                    ResourcesLoader.get().setBitmap(ivRole, "list_user_0.png", R.drawable.list_user_0);
                }
            } else { //非当前组
                ResourcesLoader.get().setBitmap(ivRole, "list_user_0.png", R.drawable.list_user_0);
            }
        }
        RLog.d(TAG, "sessionUsersList:" + sessionUsersList.size());
        // Any member already in the session is marked checked in the model; nothing here clears
        // the flag, so it stays set on later binds.
        if (sessionUsersList.size() > 0) {
            for (SessionListBean.Members members : sessionUsersList) {
                if (member.getUid() == members.getUid()) {
                    newMember.setChecked(true);
                }
            }
        }
        RLog.d(TAG, "姓名" + newMember.getMember().getUser().getName() + "/是否选择=" + newMember.isChecked());
        cb_member.setChecked(newMember.isChecked());

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a session list is present, setCheck runs only if contains is true, which
                // means the uid is not in the list, so existing session members cannot be
                // unchecked.
                if (sessionUsersList.size() > 0) {
                    // 已在对话中的成员不可切换
                    if (contains(member, sessionUsersList)) {
                        setCheck(holder, newMember, cb_member);
                    }
                } else {
                    setCheck(holder, newMember, cb_member);
                }
            }
        });
    }

    /**
     * Flips the checkbox by hand, because the row, not the checkbox, receives the click, then
     * copies the new state into the model.
     */
    private void setCheck(CommRecyclerViewHolder holder, NewMember member, CheckBox cb_member) {
        if (cb_member.isChecked()) {
            cb_member.setChecked(false);
        } else {
            cb_member.setChecked(true);
        }
        member.setChecked(cb_member.isChecked());
        // getAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder is not bound to a
        // position, and set would throw on it.
        if (holder.getAdapterPosition() >= 0) {
            mDatas.set(holder.getAdapterPosition(), member);
        }
        if (checkMemberListener != null) {
            // Carries no data; the listener reads selections through getData.
            checkMemberListener.checkMember();
        }
    }


    @Override
    protected boolean isMatch(NewMember entity, CharSequence searchStr) {
        // Substring test on the lower-cased user name; the query is compared exactly as passed.
        return entity.getMember().getUser().getName().toLowerCase().contains(searchStr);
    }

    // 返回 true 表示该成员不在列表中
    private boolean contains(Member member, List<SessionListBean.Members> sessionUsersList) {
        // Stops at the first uid match; an empty list gives true.
        for (SessionListBean.Members users : sessionUsersList) {
            if (member.getUid() == users.getUid()) {
                return false;
            }
        }
        return true;
    }

    public interface CheckMemberListener {
        void checkMember();
    }

}
