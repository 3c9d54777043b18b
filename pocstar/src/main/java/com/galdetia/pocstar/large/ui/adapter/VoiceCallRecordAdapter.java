/*
 * Binds stored voice call record entities into list rows, showing the group name and the formatted
 * invite time. The row layout depends on groupType: single calls show a call-direction icon with
 * an icon and name colour chosen from the state code, and temporary groups show a group-type icon
 * instead. setGroupNameTextColor chooses the final name colour by dark mode, and both branches use
 * it.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemGroupCallRecordBinding;

import java.util.List;

public class VoiceCallRecordAdapter extends CommAdapter<VoiceCallRecordEntity, LargeItemGroupCallRecordBinding> implements ExtraConstants.VoiceCallRecordState {

    public VoiceCallRecordAdapter(Context context, List<VoiceCallRecordEntity> data) {
        super(context, data);
    }

    @Override
    public void convert(LargeItemGroupCallRecordBinding binding, VoiceCallRecordEntity item, int position) {
        if (item == null) return;
        binding.tvGroupName.setText(item.groupName);
        binding.tvTime.setText(DateTimeUtil.voiceRecordTime(item.inviteTime));
        // Only these two groupType values are handled; for any other value the row keeps the
        // visibility, icon and colour its reused view already had.
        boolean isCallRecord = item.groupType == ExtraConstants.VoiceCallRecordState.voice_call_type_single_call;
        boolean isGroupRecord = item.groupType == ExtraConstants.VoiceCallRecordState.voice_call_type_tmp_group;
        if (isCallRecord) {
            binding.ivCallDirection.setVisibility(View.VISIBLE);
            binding.ivGroupType.setVisibility(View.GONE);
            binding.ivIcon.setImageResource(R.mipmap.member__ic__user_online);
            // 101 and 201 pick the outgoing and incoming icons with the theme-dependent colour;
            // 102 and 202 use the same icons with the refused colour; 103 and 203 use the refuse
            // icon. For example, state 202 gives the incoming icon and the refused colour.
            switch (item.state) {
                case 101:
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                    setGroupNameTextColor(binding);
                    break;
                case 102:
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_refused));
                    break;
                case 201:
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                    setGroupNameTextColor(binding);
                    break;
                case 202:
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_refused));
                    break;
                case 103:
                case 203:
                    binding.ivCallDirection.setBackgroundResource(R.mipmap.group__ic__voice_record_refuse);
                    binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_refused));
                    break;
                default:
                    // Unknown states leave the direction icon and name colour unchanged.
                    break;
            }
        } else if (isGroupRecord) {
            binding.ivGroupType.setVisibility(View.VISIBLE);
            binding.ivCallDirection.setVisibility(View.GONE);
            // setGroupNameTextColor below sets the final colour, so the name colour for group rows
            // depends only on dark mode.
            binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_accepted));
            binding.ivIcon.setImageResource(R.mipmap.group__ic__group_normal);

            setGroupNameTextColor(binding);
        }


    }
    /**
     * Always sets a colour: the lightest text colour in dark mode, otherwise the accepted colour.
     */
    public void setGroupNameTextColor(LargeItemGroupCallRecordBinding binding){
        if(CommUtils.isDarkMode()){
            binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_color_text_lightest));
        }else{
            binding.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.pocstar_group_record_item_name_when_accepted));
        }

    }

    @Override
    public LargeItemGroupCallRecordBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight through to the generated binding.
        return LargeItemGroupCallRecordBinding.inflate(inflater, parent, attachToParent);
    }
}
