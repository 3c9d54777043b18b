/*
 * RecyclerView adapter that shows NewMember rows, each with a name, a role icon and a checkbox,
 * and that filters rows by name. mDatas is the list on screen and mOriginalValues is the full list
 * that filtering searches; setData and setOriginalValues point both at the same list. MyFilter
 * swaps mDatas for a new filtered list and leaves mOriginalValues alone. uids holds the checked
 * user id: checking a box clears it before adding, so at most one id is kept. convert restores
 * each checkbox from uids while onBind is set, so restoring doesn't write back into the data.
 */
package com.talladex.interphone.videoSupport;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixlanex.echat.EChatStatusCode;

import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewAdapter;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembersAdapter extends CommRecyclerViewAdapter<NewMember> implements Filterable {
    private final String TAG = MembersAdapter.class.getCanonicalName();
    /**
     * The row whose uid matches this gets the "me" suffix and a hidden checkbox.
     */
    private long currentUserID;
    private boolean isTempGroup;

    /**
     * When true, the role icon also depends on whether the member is in the group and whether
     * audio is enabled.
     */
    private boolean isCurent;


    private OnCheckedListener onCheckedListener;

    public void setCleanCheckedLinsenter(CleanCheckedLinsenter cleanCheckedLinsenter) {
        this.cleanCheckedLinsenter = cleanCheckedLinsenter;
    }

    private CleanCheckedLinsenter cleanCheckedLinsenter;

    public MembersAdapter(Context context, List<NewMember> mDatas) {
        super(context, mDatas, R.layout.members_listview_item);

    }

    /**
     * Every row's suffix and checkbox depend on this id, so all rows are redrawn.
     */
    public void setCurrentUserID(long userID) {
        this.currentUserID = userID;
        this.notifyDataSetChanged();
    }

    public void setCurrentUserID(long userID, boolean isCurent) {
        this.currentUserID = userID;
        this.isCurent = isCurent;
        this.notifyDataSetChanged();
    }

    public void setIsTempGroup(boolean isTempGroup) {

        this.isTempGroup = isTempGroup;
        this.notifyDataSetChanged();
    }

    /**
     * Does not clear uids, so a checked id carries over into the new list.
     */
    public void setData(List<NewMember> mData) {
        this.mDatas = mData;
        mOriginalValues = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this clears the selection and tells the clean listener, but it does not
     * notify the adapter.
     */
    public void setOriginalValues(List<NewMember> mData) {
        this.mDatas = mData;
        mOriginalValues = mDatas;
        uids.clear();
        if (cleanCheckedLinsenter != null) {
            cleanCheckedLinsenter.cleanChecked();
        }
    }

    /**
     * Returns the list on screen, which after filtering is the filtered list, not the full one.
     */
    public List<NewMember> getData() {
        return mDatas;
    }

    public List<NewMember> getmOriginalValues() {
        return mOriginalValues;
    }


    // true while convert() restores the checkbox state, so the listener skips updating the data
    private boolean onBind;
    private Map<Integer, Object> map1 = new HashMap();
    /**
     * Holds at most one uid, because the listener clears it before each add.
     */
    private List<Long> uids = new ArrayList<>();

    public void setChecked(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }


    @Override
    public void convert(CommRecyclerViewHolder holder, final NewMember mNewMember) {

        if (mNewMember == null) {
            return;
        }
        RelativeLayout rlItem = holder.getView(R.id.rl_item);

        ImageView ivRole = holder.getView(R.id.iv_role);

        TextView tvMemberName = holder.getView(R.id.tv_member_name);

        final CheckBox cb_member = holder.getView(R.id.cb_member);
        cb_member.setClickable(true);

        final User user = mNewMember.getMember().getUser();
        final Member member = mNewMember.getMember();

        // The checkbox shows only for online users other than the current user; INVISIBLE keeps
        // the row layout the same width.
        cb_member.setVisibility(user.getUid() != currentUserID && user.getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE ? View.VISIBLE : View.INVISIBLE);

        tvMemberName.setText(user.getName() + (user.getUid() == currentUserID ? StringLoader.get().getString(R.string.member_list_me, "member_list_me") : ""));

        int uState = user.getRole();

        int inGroup = member.isIngroup();

        // Online with isCurent: in group gives list_dis for role 3, else list_stop when audio is
        // off, else list_user; out of group gives list_dis_out or list_out. Online without
        // isCurent gives list_dis or list_user. Offline gives list_dis_0 for role 3, then
        // list_stop_0 or list_user_0. Example: online, isCurent, inGroup 0, role 2 gives list_out.
        if (user.getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
            if (isCurent) {
                if (inGroup == 1) {
                    if (uState == 3)

                    {
                        ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_dis));
                    } else {
                        if (!user.isAudio_enabled()) {
                            ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_stop));
                        } else {
                            ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_user));
                        }
                    }
                } else {
                    if (uState == 3)
                        ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_dis_out));
                    else {
                        ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_out));
                    }
                }
            } else {
                if (uState == 3)

                {
                    ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_dis));
                } else {
                    ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_user));
                }
            }
        } else {
            if (uState == 3)

            {
                ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_dis_0));
            } else if (isCurent) {
                if (!user.isAudio_enabled()) {
                    ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_stop_0));
                } else {
                    ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_user_0));
                }
            } else {
                ivRole.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.list_user_0));
            }
        }

        RLog.d(TAG, "姓名" + mNewMember.getMember().getUser().getName() + "/是否选择=" + mNewMember.isChecked());
        // The listener is set again on every bind. This replaces the one left by the item this
        // recycled holder showed before, and it must be in place before the setChecked calls
        // below.
        cb_member.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Example: check A, then B. uids goes from [A] to [B], and the redraw below shows
                // A unchecked.
                if (isChecked) {
                    uids.clear();
                    uids.add(user.uid);
                } else {
                    uids.remove(user.uid);
                }


                // Only a user toggle stores the state on the item and redraws every row, so the
                // other rows drop their checks.
                if (!onBind) {
                    mNewMember.setChecked(cb_member.isChecked());
                    mDatas.set(holder.getAdapterPosition() < 0 ? 0 : holder.getAdapterPosition(), mNewMember);
                    notifyDataSetChanged();
                }
            }
        });

        // setChecked below fires the listener, and this flag keeps that call from writing data or
        // notifying the adapter again.
        onBind = true;
        if (null != uids && uids.contains(user.uid)) {
            cb_member.setChecked(true);
            if (onCheckedListener != null) {
                // The listener is called on every bind with the row's current state, not only when
                // the user toggles it.
                onCheckedListener.CheckedChanged(mNewMember, cb_member.isChecked());
            }
        } else {

            cb_member.setChecked(false);

            if (onCheckedListener != null) {
                onCheckedListener.CheckedChanged(mNewMember, cb_member.isChecked());
            }
        }
        onBind = false;
    }

    private MyFilter myFilter;
    private final Object mLock = new Object();
    /**
     * The filter reads this full list, and setData and setOriginalValues replace it.
     */
    private List<NewMember> mOriginalValues = new ArrayList<>();


    @Override
    public Filter getFilter() {

        // Created lazily and reused, so every call returns the same filter.
        if (myFilter == null) {
            myFilter = new MyFilter();
        }
        return myFilter;
    }

    public interface OnCheckedListener {
        void CheckedChanged(NewMember newMember, boolean isSelect);
    }

    public interface CleanCheckedLinsenter {
        void cleanChecked();
    }


    public class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mDatas);
                }
            }

            // A null or empty query returns a copy of the full list, which undoes any earlier
            // filter.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<NewMember> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Case-insensitive substring match, not a prefix match: "an" matches both "Joan"
                // and "Anna".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<NewMember> values = new ArrayList<>();

                // The count only sets the starting capacity of the result list.
                int count = mOriginalValues.size();
                ArrayList<NewMember> newValues = new ArrayList<>(count);

                for (int i = 0; i < mOriginalValues.size(); i++) {
                    final NewMember item = mOriginalValues.get(i);
                    final String name = item.getMember().getUser().getName().toLowerCase();
                    if (name.contains(prefixString)) {
                        newValues.add(item);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();

                RLog.d("Filter=" + results.count);
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs this on the UI thread. The rows now point into the filtered list, which
            // holds the same NewMember objects, so checks made while filtered show on the full
            // list too. Both branches notify, so an empty result shows an empty list.
            mDatas = (List<NewMember>) results.values;

            if (results.count > 0) {
                RLog.d("Filter=1=" + results.count);
                notifyDataSetChanged();
            } else {
                RLog.d("Filter=2=" + results.count);
                notifyDataSetChanged();
            }
        }
    }

}
