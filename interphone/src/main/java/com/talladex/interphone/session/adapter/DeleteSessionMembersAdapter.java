/*
 * Binds SessionListBean.Members rows for choosing members to remove from a conversation. Name and
 * checked flag come from the session member. Role and online state come from the contact user
 * looked up by uid through the session manager. Only the own row is disabled and has its checkbox
 * hidden. Row clicks and checkbox clicks both end in setCheck, which stores the checkbox state in
 * the model and in mDatas, then passes the whole list to the listener.
 */
package com.talladex.interphone.session.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.session.bean.SessionListBean;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import java.util.List;

/**
 * 删除对话成员列表的适配器.
 */

public class DeleteSessionMembersAdapter extends FilterableAdapter<SessionListBean.Members> {
    private final String TAG = DeleteSessionMembersAdapter.class.getCanonicalName();
    private boolean isTempGroup;
    private boolean isSession = false;
    private CheckMemberListener checkMemberListener;

    /**
     * Fetched once in the constructor and used in every convert call for the contact lookup.
     */
    private EChatSessionManager manager;

    public DeleteSessionMembersAdapter(Context context, List<SessionListBean.Members> dataList) {
        super(context, dataList, R.layout.members_listview_item);
        manager = PocHelper.get().manager();

    }

    /**
     * Replaces all rows and rebinds; isTempGroup is only stored.
     */
    public void setCurrentUserIDAndData(List<SessionListBean.Members> dataList, boolean isTempGroup) {
        mDatas.clear();
        mDatas.addAll(dataList);
        this.isTempGroup = isTempGroup;
        notifyDataSetChanged();
    }

    @Override
    public void setFilterData(String searchStr) {
        getFilter().filter(searchStr);
    }

    public void setSession(boolean session) {
        // Like the add adapter's setter, it stores the flag without rebinding.
        isSession = session;

    }

    public void setData(List<SessionListBean.Members> dataList) {
        mDatas.clear();
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<SessionListBean.Members> getData() {
        return mDatas;
    }

    public void setCheckMemberListener(CheckMemberListener checkMemberListener) {
        this.checkMemberListener = checkMemberListener;
    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final SessionListBean.Members newMember) {
        if (newMember == null) {
            return;
        }

        final RelativeLayout rlItem = holder.getView(R.id.rl_item);
        final ImageView ivRole = holder.getView(R.id.iv_role);
        final TextView tvMemberName = holder.getView(R.id.tv_member_name);
        final CheckBox cb_member = holder.getView(R.id.cb_member);
        // The session entry carries only uid, name and checked state here; role and online status
        // come from this contact record.
        final User user = manager.getContactManager().getUser(newMember.getUid());
        // Every member except the own account stays selectable, whatever their role or online
        // state.
        cb_member.setVisibility(newMember.getUid() == AppStore.getUid() ? View.INVISIBLE : View.VISIBLE);
        rlItem.setEnabled(!(newMember.getUid() == AppStore.getUid()));

        tvMemberName.setText(newMember.getName() + (newMember.getUid() == AppStore.getUid() ? StringLoader.get().getString(R.string.member_list_me, "member_list_me") : ""));
        int role = user.getRole();
        // Four icons from online × dispatcher, decoded straight from drawables rather than through
        // ResourcesLoader.
        if (user.getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
            if (role == EChatStatusCode.ROLE_DISPATCHER) {
                //调度员
                ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_dis));
            } else {
                ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_user));
            }
        } else {
            if (role == EChatStatusCode.ROLE_DISPATCHER) {
                //调度员
                ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_dis_0));
            } else {
                ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_user_0));
            }
        }
        RLog.d(TAG, "姓名" + newMember.getName() + "/是否选择=" + newMember.isChecked());
        cb_member.setChecked(newMember.isChecked());

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click does not reach the checkbox, so it is toggled here before setCheck
                // reads it.
                if (cb_member.isChecked()) {
                    cb_member.setChecked(false);
                } else {
                    cb_member.setChecked(true);
                }
                setCheck(holder, newMember, cb_member);
            }
        });
        // CheckBox toggles itself before this listener runs, so setCheck only has to copy the new
        // state.
        cb_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheck(holder, newMember, cb_member);
            }
        });
    }

    /**
     * Reads the checkbox rather than toggling it, so both click paths must set the checkbox first.
     */
    private void setCheck(CommRecyclerViewHolder holder, SessionListBean.Members member, CheckBox cb_member) {
        member.setChecked(cb_member.isChecked());
        // Skips the write-back when the holder has no adapter position (-1).
        if (holder.getAdapterPosition() >= 0) {
            mDatas.set(holder.getAdapterPosition(), member);
        }
        if (checkMemberListener != null) {
            // Sends the whole backing list so the caller can collect every checked member.
            checkMemberListener.checkMember(mDatas);
        }
    }


    @Override
    protected boolean isMatch(SessionListBean.Members entity, CharSequence searchStr) {
        // Matches the session member's own name, lower-cased, against the query as passed.
        return entity.getName().toLowerCase().contains(searchStr);
    }


    public interface CheckMemberListener {
        void checkMember(List<SessionListBean.Members> datas);
    }

}
