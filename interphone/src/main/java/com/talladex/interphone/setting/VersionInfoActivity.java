/*
 * Shows how long the app has run and how much network traffic it has used. initData starts a
 * Chronometer from the stored app start time and shows the traffic total read from a TrafficInfo
 * instance. The Handler re-reads that total every 2000 ms by re-posting message 100 to itself.
 * onDestroy stops the chronometer, closes TrafficInfo and removes pending messages, which ends the
 * refresh loop.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TrafficInfo;

import java.text.DecimalFormat;

public class VersionInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = VersionInfoActivity.class.getName();
    private Chronometer chron;
    private TextView tvTrafficConsume;
    private TrafficInfo trafficInfo;
    /**
     * Message 100 drives a self-renewing poll: each one updates the text and schedules the next 2
     * s later until onDestroy removes them; other message codes only reach super.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==100){
                // The total is divided by 1000 before formatting because getFolwFormat treats its
                // argument as KB.
                tvTrafficConsume.setText(getFolwFormat(trafficInfo.getTrafficInfo()/1000));
                mHandler.sendEmptyMessageDelayed(100, 2000);
            }
            super.handleMessage(msg);
        }
    };
    private ImageView ivBack;
    private TextView tvClear;
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        initView();
        initData();
    }

    private void initView() {
        decimalFormat = new DecimalFormat("0.00");
        chron = (Chronometer) findViewById(R.id.chronometer);
        tvTrafficConsume = (TextView) findViewById(R.id.tv_traffic_consume);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        ivBack.setOnClickListener(this);
        tvClear.setOnClickListener(this);
    }

    private void initData() {
        long appStartTime = AppStore.getAppStartTime();
        RLog.d(TAG,"appStartTime= "+appStartTime);
        // A Chronometer counts from a base on the SystemClock.elapsedRealtime clock, so the stored
        // start time must come from that clock for the shown duration to be correct.
        chron.setBase(appStartTime);
        chron.setFormat("%s");
        chron.start();
        // Created once per activity instance and handed mHandler along with the context.
        if (trafficInfo == null) {
            trafficInfo = TrafficInfo.getInstant(this,mHandler);
        }
        // The first reading is shown immediately; the polling loop starts 2 s later.
        tvTrafficConsume.setText(getFolwFormat(trafficInfo.getTrafficInfo()/1000));
        mHandler.sendEmptyMessageDelayed(100, 2000);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is acted on; clicks from other views do nothing.
        if (v.getId() == R.id.iv_back) {
            AppActivityManager.getAppActivityManager().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chron.stop();
        if (trafficInfo != null){
            trafficInfo.closeTrafficInfo();
        }
        // Removing all callbacks and messages stops message 100 from re-posting itself after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Values above 999 KB are shown in MB with two decimals: 1500 becomes 1.5 and then "1.50 MB",
     * while 999 stays "999 KB"; decimalFormat is set in initView, so this must not run before it.
     */
    public  String getFolwFormat(long flow) {
        if(flow>999){
            return decimalFormat.format(flow/1000d)+" MB";
        }else {
            return flow+" KB";
        }
    }
}
