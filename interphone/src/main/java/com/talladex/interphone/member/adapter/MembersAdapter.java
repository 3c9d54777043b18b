package com.talladex.interphone.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixlanex.echat.EChatStatusCode;

import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;

import java.util.List;

/**
 * 群组成员的RecyclerView，显示群成员信息
 */
public class MembersAdapter extends FilterableAdapter<NewMember> {
    private final String TAG = MembersAdapter.class.getCanonicalName();

    private boolean isCurent;
    private boolean isTempGroup;
    //是否显示checkbox,true 不显示,false 显示 (默认false)
    private boolean notShowSelectBox = false;


    public MembersAdapter(Context context, List<NewMember> list) {
        super(context, list, R.layout.members_listview_item);
    }


    /**
     * Replaces the whole list and stores both flags before the refresh, because convert reads them
     * to decide checkbox visibility and role icons.
     */
    public void setCurrentUserIDAndData(List<NewMember> list, boolean isCurent, boolean isTempGroup) {
        mDatas.clear();
        mDatas.addAll(list);
        this.isCurent = isCurent;
        this.isTempGroup = isTempGroup;
        notifyDataSetChanged();
    }

    @Override
    public void setFilterData(String newText) {
        getFilter().filter(newText);
    }

    /**
     * 是否显示checkbox
     *
     * @param notShowSelectBox true不显示，false显示
     */
    public void setNotShowSelectBox(boolean notShowSelectBox) {
        this.notShowSelectBox = notShowSelectBox;
        notifyDataSetChanged();
    }

    public void setData(List<NewMember> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public List<NewMember> getData() {
        return mDatas;
    }

    @Override
    protected boolean isMatch(NewMember item, CharSequence key) {
        // Name and key are both lower-cased, so a member matches whatever the case of the key.
        return item.getMember().getUser().getName().toLowerCase().contains(key.toString().toLowerCase());
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, NewMember newMember) {
        if (newMember == null) {
            return;
        }
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        ImageView ivRole = holder.getView(R.id.iv_role);
        TextView tvMemberName = holder.getView(R.id.tv_member_name);
        CheckBox cb_member = holder.getView(R.id.cb_member);
        User user = newMember.getMember().getUser();
        ResourcesLoader.get().setCheckBoxSelectorBackground(cb_member, "login_box_v.png", "login_box.png");
        Member member = newMember.getMember();
        // online == 3: user is online; role == 3: dispatcher
        boolean isFirstLeader;
        // With single calls to dispatchers enabled, dispatchers stay selectable. Otherwise role 3
        // also hides the box. In both modes the box is hidden for yourself, in a temporary group,
        // for users not online, or when selection boxes are turned off.
        if (ConfigLoader.get().getSinglecallDispatcherEnalbe()) {
            isFirstLeader = user.getUid() == AppStore.getUid() || isTempGroup || user.getOnline() != EChatStatusCode.ONLINE_STATUS_ONLINE || notShowSelectBox;
        } else {
            isFirstLeader = user.getRole() == EChatStatusCode.ROLE_DISPATCHER || user.getUid() == AppStore.getUid() || isTempGroup || user.getOnline() != EChatStatusCode.ONLINE_STATUS_ONLINE || notShowSelectBox;
        }
        // The click handler tests cb_member.isShown(), so hiding the box here also makes the row
        // unselectable.
        cb_member.setVisibility(isFirstLeader ? View.INVISIBLE : View.VISIBLE);
        tvMemberName.setText(user.getName() + (user.getUid() == AppStore.getUid() ? StringLoader.get().getString(R.string.member_list_me, "member_list_me") : ""));
        int role = user.getRole();
        int ingroup = member.isIngroup();
        // Users who are not online get the "_0" icon variants. Online users in the current group
        // are told apart by ingroup == 1 and by whether audio is enabled.
        if (user.getOnline() != EChatStatusCode.ONLINE_STATUS_ONLINE) {
            if (role == EChatStatusCode.ROLE_DISPATCHER) {
                ResourcesLoader.get().setBitmap(ivRole, "list_dis_0.png", R.drawable.list_dis_0);
            } else {
                if (isCurent) {
                    if (!user.isAudio_enabled()) {
                        ResourcesLoader.get().setBitmap(ivRole, "list_stop_0.png", R.drawable.list_stop_0);
                    } else {
                        ResourcesLoader.get().setBitmap(ivRole, "list_user_0.png", R.drawable.list_user_0);
                    }
                } else {
                    ResourcesLoader.get().setBitmap(ivRole, "list_user_0.png", R.drawable.list_user_0);
                }
            }
        } else {
            if (isCurent) {
                if (ingroup == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    if (role == EChatStatusCode.ROLE_DISPATCHER) {
                        ResourcesLoader.get().setBitmap(ivRole, "list_dis.png", R.drawable.list_dis);
                    } else {
                        if (!user.isAudio_enabled()) {
                            ResourcesLoader.get().setBitmap(ivRole, "list_stop.png", R.drawable.list_stop);
                        } else {
                            ResourcesLoader.get().setBitmap(ivRole, "list_user.png", R.drawable.list_user);
                        }
                    }

                } else {
                    if (role == EChatStatusCode.ROLE_DISPATCHER) {
                        ResourcesLoader.get().setBitmap(ivRole, "list_dis_out.png", R.drawable.list_dis_out);
                    } else {
                        // Role 0 shows the stop icon when audio is disabled; every other role
                        // gets the out icon.
                        if (role == EChatStatusCode.ROLE_NORMAL) {
                            if (!user.isAudio_enabled()) {
                                ResourcesLoader.get().setBitmap(ivRole, "list_stop.png", R.drawable.list_stop);
                            } else {
                                ResourcesLoader.get().setBitmap(ivRole, "list_out.png", R.drawable.list_out);
                            }
                        } else {
                            ResourcesLoader.get().setBitmap(ivRole, "list_out.png", R.drawable.list_out);
                        }
                    }
                }
            } else {
                if (role == EChatStatusCode.ROLE_DISPATCHER) {
                    ResourcesLoader.get().setBitmap(ivRole, "list_dis.png", R.drawable.list_dis);
                } else {
                    ResourcesLoader.get().setBitmap(ivRole, "list_user.png", R.drawable.list_user);
                }
            }
        }

        RLog.d(TAG, "姓名" + newMember.getMember().getUser().getName() + "/是否选择=" + newMember.isChecked());
        // Holders are recycled, so the checked state is restored from the model on every bind.
        cb_member.setChecked(newMember.isChecked());
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden box means this member cannot be picked, for example yourself or a user
                // who is not online.
                if (!cb_member.isShown()) {
                    RLog.e(TAG, "不可被点击", newMember.getName());
                    return;
                }
                if (cb_member.isChecked()) {
                    cb_member.setChecked(false);
                } else {
                    cb_member.setChecked(true);
                }

                // The toggled state is written to the item itself so it survives rebinding and
                // filtering.
                newMember.setChecked(cb_member.isChecked());
                if (holder.getAdapterPosition() >= 0) {
                    mDatas.set(holder.getAdapterPosition(), newMember);
                }
            }
        });
    }
}
