/*
 * Shows the call history as list rows. Each CallRecordEnum becomes one row with its group name, a
 * formatted invite time and icons picked by group type and call state. Tapping a row is passed to
 * an optional OnItemClickListener.
 */
package com.talladex.interphone.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.common.model.CallRecordEnum;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewAdapter;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.utils.TimeUtils;

import java.util.List;

public class CallListAdapter extends CommRecyclerViewAdapter< CallRecordEnum > {
    private static final String TAG="CallListAdapter";
    private long currentGroupGid;
    public CallListAdapter(Context context, List<CallRecordEnum> mDatas, long currentGroupGid) {
        super(context, mDatas, R.layout.adapter_call_list);
        this.currentGroupGid=currentGroupGid;
    }

    public void setCurrentGroupGid(long currentGroupGid){
        this.currentGroupGid = currentGroupGid;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void  onItemClick(CallRecordEnum item, int position);

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void convert(CommRecyclerViewHolder holder, CallRecordEnum callRecordEnum) {
        if(callRecordEnum==null){
            return;
        }
        TextView tvGroupName = holder.getView(R.id.tv_group_name);
        TextView tx_time = holder.getView(R.id.tx_time);
        ImageView iv_group_type = holder.getView(R.id.iv_group_type);
        ImageView ivSelectStatus = holder.getView(R.id.iv_select_status);
        ImageView ivGroupSingle = holder.getView(R.id.iv_group_single);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        tvGroupName.setText(callRecordEnum.getGroupName());
        tx_time.setText(TimeUtils.getShowTime(callRecordEnum.getInviteTime()));
        // Type 1 is a one-to-one call: the group-type icon is hidden and the single-call marker
        // shows the call direction.
        if(callRecordEnum.getGroupType()==1){
            iv_group_type.setVisibility(View.GONE);//个人
            ivGroupSingle.setVisibility(View.VISIBLE);
            ResourcesLoader.get().setBitmap(ivIcon, "list_user.png",R.drawable.list_user);
            int status = callRecordEnum.getState();
            // States 0 and 3 share the outgoing icon and states 1 and 4 share the incoming icon,
            // while state 2 has its own icon. States 0 and 1 use the upload_prog colour and states
            // 2, 3 and 4 use color_e95d5d. For example, state 4 shows the incoming icon with the
            // name in color_e95d5d.
            switch (status){
                case 0://呼出
                    ivGroupSingle.setBackgroundResource(R.drawable.session_list_out);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.upload_prog));
                    break;
                case 1://呼入
                    ivGroupSingle.setBackgroundResource(R.drawable.session_list_in);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.upload_prog));
                    break;
                case 2:
                    ivGroupSingle.setBackgroundResource(R.drawable.sessiong_call_barring);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_e95d5d));
                    break;
                case 3:
                    ivGroupSingle.setBackgroundResource(R.drawable.session_list_out);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_e95d5d));
                    break;
                case 4:
                    ivGroupSingle.setBackgroundResource(R.drawable.session_list_in);
                    tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_e95d5d));
                    break;
            }
        }else if(callRecordEnum.getGroupType()==2){
            iv_group_type.setVisibility(View.VISIBLE);
            ivGroupSingle.setVisibility(View.GONE);
            tvGroupName.setTextColor(mContext.getResources().getColor(R.color.upload_prog));
            ResourcesLoader.get().setBitmap(ivIcon, "list_grop.png",R.drawable.list_grop);
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows later inserts or removals. It can be RecyclerView.NO_POSITION (-1)
                    // if the item was just removed.
                    onItemClickListener.onItemClick(callRecordEnum,holder.getAdapterPosition());
                }
            }
        });
    }
}
