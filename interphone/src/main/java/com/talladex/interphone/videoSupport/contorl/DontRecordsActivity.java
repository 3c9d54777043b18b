/*
 * Shows one page of at most 30 missed entries for the current user and lets the user call a missed
 * caller back. The "flag" extra chooses both the server request and the adapter's display mode.
 * The list is fetched once, from onCreate. The click listener starts a call only in call mode.
 */
package com.talladex.interphone.videoSupport.contorl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.talladex.interphone.R;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppStore;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.adapter.DontRecordsAdapter;
import com.talladex.interphone.videoSupport.support.bean.DontRecordsBean;

/**
 * Missed video calls (extra "flag" Config.VIDEO_CALL) or missed meetings (Config.VIDEO_MEET) of
 * this user, from the video server; tapping a missed call calls its sender back.
 */
public class DontRecordsActivity extends BaseActivity {

    private static final String TAG = "VIDEO_CHAT_TAG";
    private static final int PAGE_SIZE = 30;

    private DontRecordsAdapter adapter;
    private boolean isVideoCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isos_activity_dont_records);
        // Any value other than Config.VIDEO_MEET, including a missing extra (null), selects call
        // mode: Config.VIDEO_MEET.equals(null) is false, so isVideoCall becomes true.
        isVideoCall = !Config.VIDEO_MEET.equals(getIntent().getStringExtra("flag"));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.isos_missed_video_calls);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DontRecordsAdapter(this);
        // The mode is given to the adapter before it is attached and before any rows arrive, so
        // the first rows are already shown in the right mode.
        adapter.setVideoCall(isVideoCall);
        adapter.setDontRecordsLinstener(new DontRecordsAdapter.DontRecordsLinstener() {
            @Override
            public void onDontRecordsClick(View v, DontRecordsBean.DontRecordsRow row) {
                // In meeting mode a tap on a row does nothing.
                if (!isVideoCall) return;
                Intent intent = new Intent(DontRecordsActivity.this, VideoCallActivity.class);
                // If a VideoCallActivity is already in the task, it is brought to the front
                // instead of a second one being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The long uid is turned into text by concatenation, so 1024 becomes "1024". The
                // three empty strings below are passed as real extras, not left out.
                intent.putExtra("toUid", row.getFromUid() + "");
                intent.putExtra("isCall", true);
                intent.putExtra("fromUserName", row.getFromUserName());
                intent.putExtra("recordId", "");
                intent.putExtra("pullUrl", "");
                intent.putExtra("pushUrl", "");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Only page 1 is ever requested, so with more than PAGE_SIZE missed entries the rest are
        // not loaded.
        loadRecords();
    }

    private void loadRecords() {
        StringHttpListener listener = new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as a CodeBean whose data is a DontRecordsBean, and the
                // generic type is kept through the TypeToken.
                CodeBean<DontRecordsBean> bean = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<CodeBean<DontRecordsBean>>() {
                }.getType());
                // A body that parses to null, a code other than 200, or missing data leaves the
                // list untouched and shows no message.
                if (bean == null || bean.getCode() != 200 || bean.getData() == null) return;
                adapter.setDontRecordsRows(bean.getData().getRows());
            }

            @Override
            public void onFailure(Response<String> response) {
                // A failed request is only logged, and the list stays as it was.
                LogUtil.d(TAG, "missed records failed " + response.getException());
            }
        };
        // Both requests send page 1, PAGE_SIZE and the uid as text. They differ only in the server
        // endpoint.
        if (isVideoCall) {
            PocApi.getVedioApi().recordMissPd(ServerUtils.getVedioServerIP(), 1, PAGE_SIZE, AppStore.getUid() + "", listener);
        } else {
            PocApi.getVedioApi().recordMissMeet(ServerUtils.getVedioServerIP(), 1, PAGE_SIZE, AppStore.getUid() + "", listener);
        }
    }
}
