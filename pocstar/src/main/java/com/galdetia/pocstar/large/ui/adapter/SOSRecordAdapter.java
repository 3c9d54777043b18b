/*
 * Shows alarm records as rows with reporter name, group label and report time, coloured by whether
 * the alarm is unhandled. convert draws each row from the alarm plus lookups in AccountWrapper and
 * GroupWrapper, and addClickListener hands row taps to the single listener the hosting screen
 * sets.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemSosRecodsBinding;
import com.ixlanex.slclient.Types;

import java.util.List;

public class SOSRecordAdapter extends CommAdapter<Types.Alarm, LargeItemSosRecodsBinding> {

  /**
   * May be null or replaced at any time; the click handler reads it when the tap happens.
   */
  private OnItemClickListener itemClickListener;

  public SOSRecordAdapter(Context context, List<Types.Alarm> datas) {
    super(context, datas);
  }

  public interface OnItemClickListener {
    void onSOSRecordClick(Types.Alarm alarm);
  }

  public void setItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public void addClickListener(LargeItemSosRecodsBinding viewBinding, Types.Alarm alarm) {
    super.addClickListener(viewBinding, alarm);
    viewBinding.rlItem.setOnClickListener(v -> {
      // Copies the field once, so the null check and the call use the same listener.
      OnItemClickListener listener = itemClickListener;
      if (listener == null) {
        return;
      }
      listener.onSOSRecordClick(alarm);
    });
  }

  @Override
  public void convert(LargeItemSosRecodsBinding viewBinding, Types.Alarm alarm, int i) {
    // A null alarm leaves the row exactly as it was.
    if (alarm == null) {
      return;
    }
    // Prefers the user embedded in the alarm and falls back to a lookup by reporter id; if both
    // fail, the name text is not set.
    Types.User reporter = (alarm.reporter_user != null) ? alarm.reporter_user : AccountWrapper.instance().getUser(alarm.reporter);
    Types.Group group = GroupWrapper.instance().getGroup(alarm.gid);

    if (reporter != null) {
      viewBinding.tvName.setText(reporter.name);
    }

    // 临时群或找不到群组时显示 TEMP
    if (group != null) {
      if (group.type == ExtraConstants.Group.GROUP_TEMP) {
        viewBinding.tvGroup.setText("TEMP");
      } else {
        viewBinding.tvGroup.setText(group.name);
      }
    } else {
      viewBinding.tvGroup.setText("TEMP");
    }

    // report_epoch is treated as seconds and scaled to milliseconds, so 1,000 becomes 1,000,000.
    viewBinding.tvTime.setText(DateTimeUtil.voiceRecordTime(alarm.report_epoch * 1000L));

    // 未处理的告警；暗黑模式下使用浅色文字
    if (alarm.status == 3) {
      // Only status 3 gets the unhandled colours; every other value takes the handled ones.
      viewBinding.tvTime.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_time_unhandled));
      viewBinding.tvName.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_name_unhandled));
      viewBinding.tvGroup.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_group_unhandled));
      // Runs after the unhandled colours, so in dark mode its lightest text colour replaces all
      // three.
      if (CommUtils.isDarkMode()) {
        viewBinding.tvTime.setTextColor(mContext.getResources().getColor(R.color.pocstar_color_text_lightest));
        viewBinding.tvName.setTextColor(mContext.getResources().getColor(R.color.pocstar_color_text_lightest));
        viewBinding.tvGroup.setTextColor(mContext.getResources().getColor(R.color.pocstar_color_text_lightest));
      }
    } else {
      viewBinding.tvTime.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_time_handled));
      viewBinding.tvName.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_name_handled));
      viewBinding.tvGroup.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_group_handled));
    }
  }

  @Override
  public LargeItemSosRecodsBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return LargeItemSosRecodsBinding.inflate(inflater, parent, attachToParent);
  }
}
