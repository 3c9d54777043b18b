/*
 * Looks up every view that PTTManagerActivity needs by resource id and stores it in the activity's
 * fields. It sends clicks on five of those views to the single target.onViewClicked method, and
 * unbind undoes all of it. Binding has to happen after the activity's layout is in place, because
 * every lookup searches the window's view tree. A missing id or a view of the wrong class makes
 * the constructor throw. An instance can be unbound only once.
 */
package com.talladex.interphone.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talladex.interphone.R;

public class PTTManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null; a null value is how a second
     * unbind is detected.
     */
    private PTTManagerActivity target;

    /**
     * Each of these five fields holds one clickable view so that unbind can remove its listener.
     * Three of those views, iv_back, rl_vedio_msg_time and rl_other_msg_time, have no field on the
     * activity, so these are the only references to them.
     */
    private View view2131231397;
    private View view2131231284;
    private View view2131231004;
    private View view2131231300;
    private View view2131231272;

    @UiThread
    public PTTManagerActivity_ViewBinding(PTTManagerActivity target) {
        // Uses the decor view as the search root, so the lookups cover the whole window. If
        // setContentView has not run yet, the required views are absent and the first lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PTTManagerActivity_ViewBinding(final PTTManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not a CheckBox; the quoted description goes into that error message.
        target.cbPower = Utils.findRequiredViewAsType(source, R.id.cb_power, "field 'cbPower'", CheckBox.class);
        // The description names both the field and the click method, so a failure message shows
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.title_about_us, "field 'title_about_us' and method 'onViewClicked'");
        target.title_about_us = Utils.castView(view, R.id.title_about_us, "field 'title_about_us'", TextView.class);
        // Kept only so unbind can detach the listener attached below.
        view2131231397 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and resets it on the next main-thread pass. Two taps that land in the same pass, even on
        // different views, therefore produce only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call this same method; the activity has to tell them
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.tv_ptt = Utils.findRequiredViewAsType(source, R.id.tv_ptt, "field 'tv_ptt'", TextView.class);
        target.tv_tone = Utils.findRequiredViewAsType(source, R.id.tv_tone, "field 'tv_tone'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.seekbarVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'seekbarVolume'", SeekBar.class);
        target.cbToneSound = Utils.findRequiredViewAsType(source, R.id.cb_tone_sound, "field 'cbToneSound'", CheckBox.class);
        target.cbTtsSpeed = Utils.findRequiredViewAsType(source, R.id.cb_tts_speed, "field 'cbTtsSpeed'", CheckBox.class);
        target.tv_setting_ppt = Utils.findRequiredViewAsType(source, R.id.tv_setting_ppt, "field 'tv_setting_ppt'", TextView.class);
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        target.tv_sos_tip = Utils.findRequiredViewAsType(source, R.id.tv_sos_tip, "field 'tv_sos_tip'", TextView.class);
        target.tv_no_disturb_mode = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_mode, "field 'tv_no_disturb_mode'", TextView.class);
        target.tv_automatic_response_mode = Utils.findRequiredViewAsType(source, R.id.tv_automatic_response_mode, "field 'tv_automatic_response_mode'", TextView.class);
        target.tv_vibration_tip = Utils.findRequiredViewAsType(source, R.id.tv_vibration_tip, "field 'tv_vibration_tip'", TextView.class);
        target.tv_prompt_tip = Utils.findRequiredViewAsType(source, R.id.tv_prompt_tip, "field 'tv_prompt_tip'", TextView.class);
        target.tv_suspension = Utils.findRequiredViewAsType(source, R.id.tv_suspension, "field 'tv_suspension'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting_ppt, "field 'rl_setting_ppt' and method 'onViewClicked'");
        target.rl_setting_ppt = Utils.castView(view, R.id.rl_setting_ppt, "field 'rl_setting_ppt'", RelativeLayout.class);
        view2131231284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_vibration_alarm = Utils.findRequiredViewAsType(source, R.id.rl_vibration_alarm, "field 'rl_vibration_alarm'", RelativeLayout.class);
        target.rl_tone_alarm = Utils.findRequiredViewAsType(source, R.id.rl_tone_alarm, "field 'rl_tone_alarm'", RelativeLayout.class);
        // This view is cast to LinearLayout, so the layout must declare a LinearLayout, or a
        // subclass of it, under this id or binding fails.
        target.rl_sound_channel = Utils.findRequiredViewAsType(source, R.id.rl_sound_channel, "field 'rl_sound_channel'", LinearLayout.class);
        target.rl_sos_alarm = Utils.findRequiredViewAsType(source, R.id.rl_sos_alarm, "field 'rl_sos_alarm'", RelativeLayout.class);
        target.rg_speaker = Utils.findRequiredViewAsType(source, R.id.rg_speaker, "field 'rg_speaker'", RadioGroup.class);
        target.rb_ear = Utils.findRequiredViewAsType(source, R.id.rb_ear, "field 'rb_ear'", RadioButton.class);
        target.rb_loud = Utils.findRequiredViewAsType(source, R.id.rb_loud, "field 'rb_loud'", RadioButton.class);
        target.rb_lanya = Utils.findRequiredViewAsType(source, R.id.rb_lanya, "field 'rb_lanya'", RadioButton.class);
        target.cbSosAlarm = Utils.findRequiredViewAsType(source, R.id.cb_sos_alarm, "field 'cbSosAlarm'", CheckBox.class);
        target.cb_automatic_response_mode = Utils.findRequiredViewAsType(source, R.id.cb_automatic_response_mode, "field 'cb_automatic_response_mode'", CheckBox.class);
        target.cb_no_disturb_mode = Utils.findRequiredViewAsType(source, R.id.cb_no_disturb_mode, "field 'cb_no_disturb_mode'", CheckBox.class);
        target.cb_vibration_alarm = Utils.findRequiredViewAsType(source, R.id.cb_vibration_alarm, "field 'cb_vibration_alarm'", CheckBox.class);
        target.cb_tone_alarm = Utils.findRequiredViewAsType(source, R.id.cb_tone_alarm, "field 'cb_tone_alarm'", CheckBox.class);
        target.tvVedioMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_vedio_msg_time, "field 'tvVedioMsgTime'", TextView.class);
        target.tvOtherMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_other_msg_time, "field 'tvOtherMsgTime'", TextView.class);
        target.tv_vedio_msg_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_vedio_msg_time_tip, "field 'tv_vedio_msg_time_tip'", TextView.class);
        target.tv_other_msg_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_other_msg_time_tip, "field 'tv_other_msg_time_tip'", TextView.class);
        target.cb_suspension = Utils.findRequiredViewAsType(source, R.id.cb_suspension, "field 'cb_suspension'", CheckBox.class);
        target.tv_location_type = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tv_location_type'", TextView.class);
        target.rg_location_type = Utils.findRequiredViewAsType(source, R.id.rg_location_type, "field 'rg_location_type'", RadioGroup.class);
        target.rb_google = Utils.findRequiredViewAsType(source, R.id.rb_google, "field 'rb_google'", RadioButton.class);
        target.rb_baidu = Utils.findRequiredViewAsType(source, R.id.rb_baidu, "field 'rb_baidu'", RadioButton.class);
        target.rb_gps = Utils.findRequiredViewAsType(source, R.id.rb_gps, "field 'rb_gps'", RadioButton.class);
        // Bound for its click only; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only binding, handled like iv_back above.
        view = Utils.findRequiredView(source, R.id.rl_vedio_msg_time, "method 'onViewClicked'");
        view2131231300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click-only binding, set up the same way.
        view = Utils.findRequiredView(source, R.id.rl_other_msg_time, "method 'onViewClicked'");
        view2131231272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PTTManagerActivity target = this.target;
        // Rejects a second unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above fires on any later call.
        this.target = null;

        // Setting each field to null stops the activity from holding on to views after unbind. Any
        // code in the activity that touches these fields afterwards will get a
        // NullPointerException.
        target.cbPower = null;
        target.title_about_us = null;
        target.tv_ptt = null;
        target.tv_tone = null;
        target.tvVolume = null;
        target.seekbarVolume = null;
        target.cbToneSound = null;
        target.cbTtsSpeed = null;
        target.tv_setting_ppt = null;
        target.tv_channel = null;
        target.tv_sos_tip = null;
        target.tv_no_disturb_mode = null;
        target.tv_automatic_response_mode = null;
        target.tv_vibration_tip = null;
        target.tv_prompt_tip = null;
        target.tv_suspension = null;
        target.rl_setting_ppt = null;
        target.rl_vibration_alarm = null;
        target.rl_tone_alarm = null;
        target.rl_sound_channel = null;
        target.rl_sos_alarm = null;
        target.rg_speaker = null;
        target.rb_ear = null;
        target.rb_loud = null;
        target.rb_lanya = null;
        target.cbSosAlarm = null;
        target.cb_automatic_response_mode = null;
        target.cb_no_disturb_mode = null;
        target.cb_vibration_alarm = null;
        target.cb_tone_alarm = null;
        target.tvVedioMsgTime = null;
        target.tvOtherMsgTime = null;
        target.tv_vedio_msg_time_tip = null;
        target.tv_other_msg_time_tip = null;
        target.cb_suspension = null;
        target.tv_location_type = null;
        target.rg_location_type = null;
        target.rb_google = null;
        target.rb_baidu = null;
        target.rb_gps = null;

        // Each listener holds a reference to the activity. Detaching the listeners stops the views
        // from keeping the activity reachable, and stops clicks from reaching onViewClicked after
        // the fields above are null.
        view2131231397.setOnClickListener(null);
        view2131231397 = null;
        view2131231284.setOnClickListener(null);
        view2131231284 = null;
        view2131231004.setOnClickListener(null);
        view2131231004 = null;
        view2131231300.setOnClickListener(null);
        view2131231300 = null;
        view2131231272.setOnClickListener(null);
        view2131231272 = null;
    }
}
