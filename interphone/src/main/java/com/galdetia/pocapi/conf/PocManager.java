/*
 * Asks the platform for the services enabled for a user and retries on a main-thread timer until
 * the answer arrives. requestAvailableService registers the broadcast receiver only once, resets
 * the counters and sends the first request. Each send schedules the next attempt ten seconds
 * later, and that attempt does nothing once handleServiceMessage has set answered or the count is
 * used up. The object's monitor guards answered and requestCount, which are shared by the caller's
 * thread, the retry runnables and the receiver running on the main thread.
 */
package com.galdetia.pocapi.conf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.Config;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.galdetia.pocapi.conf.listener.SendmmsListener;
import com.galdetia.pocapi.log.RLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The platform's service switches. requestAvailableService sends the request
 * "terminal.service.Req_ServiceList" (uid as field 1) through the engine (the caller's sendmms);
 * the platform answers with an external service message (broadcast
 * "com.ixlanex.poc.externalservmsg", extra "json") of serviceType "serviceList" whose data holds
 * mediaEnable, videoEnable and areaGroupEnable. The answer is kept and posted as 1078. Without an
 * answer the request is sent again, at most Config.AVAILABLE_SERVICE_REQUEST_COUNT times in all.
 */
public class PocManager {
    private static final String TAG = "PocManager";
    public static final String ACTION_EXTERNAL_SERV_MSG = "com.ixlanex.poc.externalservmsg";
    public static final String REQUEST_NAME = "terminal.service.Req_ServiceList";
    public static final String SERVICE_TYPE = "serviceList";
    /**
     * Delay in ms between attempts. For a count of 3, attempts go out at 0, 10 and 20 s, and the
     * timer that fires at 30 s sends nothing.
     */
    private static final long RETRY_DELAY = 10 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that getAvailableService sees the object swapped in by handleServiceMessage on
     * another thread. It holds the all-enabled defaults until an answer comes.
     */
    private volatile AvailableService availableService = new AvailableService();
    private BroadcastReceiver receiver;
    private int requestCount;
    private boolean answered;

    public AvailableService getAvailableService() {
        return availableService;
    }

    public synchronized void requestAvailableService(final long uid, final SendmmsListener sendmmsListener) {
        registerReceiver();
        // Resetting starts a fresh round of attempts, even after an earlier answer.
        answered = false;
        requestCount = 0;
        send(uid, sendmmsListener);
    }

    private synchronized void send(final long uid, final SendmmsListener sendmmsListener) {
        if (answered || requestCount >= Config.AVAILABLE_SERVICE_REQUEST_COUNT) {
            return;
        }
        requestCount++;
        byte[] bytes = uidRequest(uid);
        RLog.dTag(TAG, "requestAvailableService", uid, "count=" + requestCount);
        sendmmsListener.sendmms(bytes, bytes.length, REQUEST_NAME);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                send(uid, sendmmsListener);
            }
        }, RETRY_DELAY);
    }

    /**
     * Takes the platform's answer; other external service messages are left alone.
     */
    synchronized boolean handleServiceMessage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (!SERVICE_TYPE.equals(object.optString("serviceType"))) {
                return false;
            }
            // A matching message without a data object throws and is reported as not handled.
            // Flags missing inside data default to enabled.
            JSONObject data = object.getJSONObject("data");
            AvailableService service = new AvailableService();
            service.setMedieaEnable(data.optBoolean("mediaEnable", true));
            service.setVedioEnable(data.optBoolean("videoEnable", true));
            service.setAreaGroupEnable(data.optBoolean("areaGroupEnable", true));
            // The new object replaces the old one whole, so readers never see a half-filled
            // answer.
            availableService = service;
            // Setting answered makes the pending retry return without sending.
            answered = true;
            RLog.dTag(TAG, "AvailableService", service);
            EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_AvailableService, service));
            return true;
        } catch (Exception e) {
            RLog.eTag(TAG, "handleServiceMessage", e.getMessage());
            return false;
        }
    }

    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String json = intent.getStringExtra("json");
                if (json != null) {
                    handleServiceMessage(json);
                }
            }
        };
        Context context = ContextHelper.get().context();
        IntentFilter filter = new IntentFilter(ACTION_EXTERNAL_SERV_MSG);
        // From API 33 the export flag can be given. Not exported means only broadcasts from this
        // app or the system reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * The request message: field 1 (uid) as a varint.
     */
    private static byte[] uidRequest(long uid) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Key byte 8: field number 1 shifted left three bits, with wire type 0 (varint).
        out.write(1 << 3);
        long value = uid;
        // Emits seven bits at a time, low bits first, and sets the top bit while more bytes
        // follow; uid 300 gives 08 AC 02. The unsigned shift makes a negative uid take ten bytes
        // and end instead of looping forever.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
        return out.toByteArray();
    }
}
