/*
 * Binds video call record rows into list items and reports taps on a row's record area to a
 * listener set by the host. convert picks which party's name to show by comparing the record's
 * target id with the signed-in user's id, formats the creation time, and maps the numeric state to
 * a direction icon and a name colour. In some branches setDarkTextColor then replaces that colour
 * when dark mode is on. The listener field is read when the tap happens, so a listener set or
 * cleared after rows are bound still applies.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemVideoRecordBinding;

import java.util.List;

public class VideoCallRecordAdapter extends CommAdapter<VideoCallRecordResponseBean.DataBean.RowsBean, LargeItemVideoRecordBinding> {
    /**
     * Optional tap callback; while it is null, taps on the record area do nothing.
     */
    private VideoRecordListener videoRecordListener;

    public VideoCallRecordAdapter(Context context, List<VideoCallRecordResponseBean.DataBean.RowsBean> data) {
        super(context, data);
    }

    public void setVideoRecordListener(VideoRecordListener videoRecordListener) {
        this.videoRecordListener = videoRecordListener;
    }

    @Override
    public void addClickListener(LargeItemVideoRecordBinding binding, VideoCallRecordResponseBean.DataBean.RowsBean bean) {
        super.addClickListener(binding, bean);
        binding.clickRecord.setOnClickListener(v -> {
            // Reading the field once means the null check and the call use the same reference.
            VideoRecordListener listener = videoRecordListener;
            if (listener == null) return;
            listener.onVideoRecordClick(v, bean);
        });
    }

    @Override
    public void convert(LargeItemVideoRecordBinding binding, VideoCallRecordResponseBean.DataBean.RowsBean item, int position) {
        if(item == null){
            return;
        }
        // If the record's target is the current user, the caller's name (fromNameX) is shown,
        // otherwise the callee's name (toName); toId must be non-null because equals is called on
        // it.
        binding.recordName.setText(item.toId.equals(AccountWrapper.instance().getMyselfUidString()) ? item.fromNameX : item.toName);
        binding.recordTime.setText(DateTimeUtil.voiceRecordTime(item.creationTime));
        // States 0, 1, 11 and 12 get the accepted colour plus the dark-mode override; 2 gets the
        // refuse icon with the accepted colour; 3, 4, 5, 10, 13 and 15 get the refused colour with
        // no override. For example, state 11 gives the incoming icon and the accepted colour,
        // replaced by the dark-mode colour when dark mode is on.
        switch (item.state) {
            case 0:
            case 1:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                setDarkTextColor(binding);
                break;
            case 2:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_refuse);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                setDarkTextColor(binding);
                break;
            case 3:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_outgoing);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            case 4:
            case 10:
            case 13:
            case 15:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            case 5:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_refuse);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_refused_text));
                break;
            case 11:
            case 12:
                binding.recordIcon.setBackgroundResource(R.mipmap.group__ic__voice_record_incoming);
                binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_item_tv_name_when_accepted_text));
                setDarkTextColor(binding);
                break;
            default:
                // Only the icon is set here, so the name keeps whatever colour the reused item
                // view already had.
                binding.recordIcon.setBackgroundResource(R.mipmap.video__ic__record_default);
                break;
        }
    }

    /**
     * Changes the name colour only in dark mode; otherwise it keeps the colour the caller just
     * set, which is why callers set a colour first.
     */
    public void setDarkTextColor(LargeItemVideoRecordBinding binding) {
        if (CommUtils.isDarkMode()) {
            binding.recordName.setTextColor(mContext.getResources().getColor(R.color.pocstar_video_record_search_root_bg));
        }
    }


    /**
     * Receives the tapped view and the row's record so the host can act on that record.
     */
    public interface VideoRecordListener {
        void onVideoRecordClick(View v, VideoCallRecordResponseBean.DataBean.RowsBean entity);
    }

    @Override
    public LargeItemVideoRecordBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight through to the generated binding.
        return LargeItemVideoRecordBinding.inflate(inflater, parent, attachToParent);
    }
}
