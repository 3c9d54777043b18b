/*
 * Lets the user pick where intercom audio plays: earpiece, loudspeaker or Bluetooth headset.
 * onCreate binds the views, fills their texts through StringLoader and selects the Bluetooth
 * channel in AudioHelper before any choice is made. Picking a radio button sets the matching
 * channel, records a choice label and closes the screen. The close icon, a tap on the Bluetooth
 * button and the back key also close it, and the views bound in onCreate are released in
 * onDestroy.
 */
package com.talladex.interphone.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.AudioHelper;

public class SelectAudioChannelActivitiy extends BaseActivity {
    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to release the bound views.
     */
    private Unbinder bind;
    @BindView(R.id.rg_speaker)
    RadioGroup rg_speaker;
    @BindView(R.id.rb_ear)
    RadioButton rb_ear;
    @BindView(R.id.rb_loud)
    RadioButton rb_loud;
    @BindView(R.id.rb_lanya)
    RadioButton rb_lanya;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_channel)
    TextView tv_channel;

    public static void start(Context context) {
        Intent intent=new Intent(context, SelectAudioChannelActivitiy.class);
        // A non-Activity context has no task to start into, so NEW_TASK is added; when launched
        // from an Activity the screen joins that activity's task.
        if (! (context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audio_channel);
        bind=ButterKnife.bind(this);
        StringLoader.get().setTextViewString(tv_channel,R.string.bluetooth_headset_is_connected_please_select_the_intercom_channel,"bluetooth_headset_is_connected_please_select_the_intercom_channel");
        StringLoader.get().setRadioButtonString(rb_ear,R.string.ear,"ear");
        StringLoader.get().setRadioButtonString(rb_lanya,R.string.bluetooth_space,"bluetooth_space");
        StringLoader.get().setRadioButtonString(rb_loud,R.string.loud,"loud");
        initListener();
        // Bluetooth is applied as soon as the screen opens, so closing without a choice leaves the
        // Bluetooth channel in effect.
        AudioHelper.getInstance().setCostumChannelBlue(); //默认蓝牙耳机
    }

    private void initListener() {
        rg_speaker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case checks its own button, unchecks the other two and then sets the
                // matching AudioHelper channel; an id outside the three cases changes no channel
                // but still reaches the label and finish below.
                switch (checkedId){
                    case R.id.rb_ear:
                        rb_ear.setChecked(true);
                        rb_loud.setChecked(false);
                        rb_lanya.setChecked(false);
                        AudioHelper.getInstance().setCostumChannelEar();
                        break;
                    case R.id.rb_loud:
                        rb_ear.setChecked(false);
                        rb_lanya.setChecked(false);
                        rb_loud.setChecked(true);
                        AudioHelper.getInstance().setCostumChannelLoud();
                        //切换扬声器
                        break;
                    case R.id.rb_lanya:
                        //切换蓝牙
                        rb_ear.setChecked(false);
                        rb_lanya.setChecked(true);
                        rb_loud.setChecked(false);
                        AudioHelper.getInstance().setCostumChannelBlue();
                        break;
                }
                // Runs on every checked change after the channel is set, passing a fixed label to
                // AudioHelper before the screen closes.
                AudioHelper.getInstance().setPlayStype("弹框界面选择");
                finish();
            }
        });

        // A re-tap on an already checked Bluetooth button fires no checked-change event, so this
        // click listener is what still closes the screen in that case.
        rb_lanya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes through exit and is still passed on to super, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single close path shared by the close icon, the Bluetooth click and the back key.
     */
    private void exit() {
        finish();
    }
    @Override
    protected void onDestroy() {
        // Unbind clears the bound view fields before super.onDestroy; a second unbind would throw.
        bind.unbind();
        super.onDestroy();
    }
}
