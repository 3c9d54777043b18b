/*
 * Receives acknowledgement, record, audio-level and MOS notices, logs each one, and when the
 * matching listener field is set posts a callback through HandlerHelper.UI. The twelve listener
 * fields are independent, and each handle method reads exactly one of them; the two record-file
 * methods share recordStatusListener. Callers reach the object through get(), register with the
 * setters, and kill() clears every registration. Several acks drop their result code and pass on
 * only derived data, such as users looked up through EChat from id arrays. handleMosType also
 * writes the MOS type into shared SDK state and may trigger a report over the session connection.
 */
package com.ixlanex.echat.api.handler;

import android.util.Log;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatAudioFilePlayStatusListener;
import com.ixlanex.echat.api.listener.EChatBroadcastRecordPlayStatusListener;
import com.ixlanex.echat.api.listener.EChatBroadcastRecordStatusListener;
import com.ixlanex.echat.api.listener.EChatBroadcastSendListener;
import com.ixlanex.echat.api.listener.EChatMosListener;
import com.ixlanex.echat.api.listener.EChatPcmDBListener;
import com.ixlanex.echat.api.listener.EChatRecordStatusListener;
import com.ixlanex.echat.api.listener.EChatSetAudioEnableListener;
import com.ixlanex.echat.api.listener.EChatSetLocateEnableListener;
import com.ixlanex.echat.api.listener.EChatTakeMicListener;
import com.ixlanex.echat.api.listener.EChatTempJoinGroupListener;
import com.ixlanex.echat.api.listener.EChatWavListener;
import com.ixlanex.echat.core.HandlerHelper;
import com.ixlanex.echat.utils.SLSDKUtils;

/**
 * Singleton that forwards acknowledgements and record and audio notices to per-instance listeners.
 * Each setter returns this, so registrations can be chained.
 */
public final class EChatDispatchHandler {

    /**
     * The simple class name is used, so log lines carry the tag EChatDispatchHandler without the
     * package prefix.
     */
    private static final String TAG = EChatDispatchHandler.class.getSimpleName();

    /**
     * Created eagerly when the class loads; volatile makes the null written by kill() visible to
     * get() callers on other threads.
     */
    private static volatile EChatDispatchHandler instance = new EChatDispatchHandler();

    /**
     * Each listener starts null and stays null until its setter runs; while a field is null, the
     * matching handle method only logs.
     */
    private EChatSetAudioEnableListener audioEnableListener;
    private EChatSetLocateEnableListener locateEnableListener;
    private EChatTakeMicListener takeMicListener;
    private EChatTempJoinGroupListener tempJoinGroupListener;
    private EChatBroadcastRecordStatusListener broadcastRecordStatusListener;
    private EChatBroadcastRecordPlayStatusListener broadcastRecordPlayStatusListener;
    private EChatAudioFilePlayStatusListener audioFilePlayStatusListener;
    private EChatBroadcastSendListener broadcastSendListener;
    private EChatRecordStatusListener recordStatusListener;
    private EChatMosListener mosListener;
    private EChatPcmDBListener pcmDBListener;
    private EChatWavListener wavListener;

    /**
     * Clears every listener and the instance itself. instance is private and is assigned only in
     * its initializer and here, so get() returns null afterwards.
     */
    public void kill() {
        // Fields are cleared without locking, so a handle method that has already copied its
        // listener into a local still delivers that one pending callback.
        audioEnableListener = null;
        locateEnableListener = null;
        takeMicListener = null;
        tempJoinGroupListener = null;
        broadcastRecordStatusListener = null;
        broadcastRecordPlayStatusListener = null;
        audioFilePlayStatusListener = null;
        broadcastSendListener = null;
        recordStatusListener = null;
        mosListener = null;
        pcmDBListener = null;
        // Only the static reference is cleared; code still holding the object can keep calling
        // setters and handle methods on it.
        instance = null;
        wavListener = null;
    }

    /**
     * Passing null unregisters this callback; the same holds for every setter below.
     */
    public EChatDispatchHandler setWavListener(EChatWavListener listener) {
        this.wavListener = listener;
        return this;
    }

    public EChatDispatchHandler setAudioEnableListener(EChatSetAudioEnableListener listener) {
        this.audioEnableListener = listener;
        return this;
    }

    public EChatDispatchHandler setLocateEnableListener(EChatSetLocateEnableListener listener) {
        this.locateEnableListener = listener;
        return this;
    }

    public EChatDispatchHandler setTakeMicListener(EChatTakeMicListener listener) {
        this.takeMicListener = listener;
        return this;
    }

    public EChatDispatchHandler setTempJoinGroupListener(EChatTempJoinGroupListener listener) {
        this.tempJoinGroupListener = listener;
        return this;
    }

    public EChatDispatchHandler setBroadcastRecordStatusListener(EChatBroadcastRecordStatusListener listener) {
        this.broadcastRecordStatusListener = listener;
        return this;
    }

    public EChatDispatchHandler setBroadcastRecordPlayStatusListener(EChatBroadcastRecordPlayStatusListener listener) {
        this.broadcastRecordPlayStatusListener = listener;
        return this;
    }

    public EChatDispatchHandler setAudioFilePlayStatusListener(EChatAudioFilePlayStatusListener listener) {
        this.audioFilePlayStatusListener = listener;
        return this;
    }

    public EChatDispatchHandler setBroadcastSendListener(EChatBroadcastSendListener listener) {
        this.broadcastSendListener = listener;
        return this;
    }

    public EChatDispatchHandler setRecordStatusListener(EChatRecordStatusListener listener) {
        this.recordStatusListener = listener;
        return this;
    }

    public EChatDispatchHandler setMosListener(EChatMosListener listener) {
        this.mosListener = listener;
        return this;
    }

    public EChatDispatchHandler setPcmDBListener(EChatPcmDBListener listener) {
        this.pcmDBListener = listener;
        return this;
    }

    /**
     * Returns the same object on each call until kill(), then null, so callers that may run after
     * kill() must check the result.
     */
    public static EChatDispatchHandler get() {
        return instance;
    }

    /**
     * result is only logged. The listener receives the requested flag and the users resolved from
     * ids. The lookup runs inside the callback, when HandlerHelper.UI runs it, not at call time.
     */
    public void handleAudioEnableAck(boolean result, boolean audioEnable, long[] ids) {
        // The log reads the field directly, but the next line takes a final local copy so the
        // posted lambda keeps a stable listener even if a setter replaces the field before the
        // callback runs.
        Log.i(TAG, "handleAudioEnableAck: result=" + result + "/hasListener=" + (audioEnableListener != null));
        final EChatSetAudioEnableListener listener = audioEnableListener;
        if (listener != null) {
            // The lambda captures the ids array reference, so getUsers sees the array contents as
            // they are when the posted task runs, not as they were at call time.
            HandlerHelper.UI(
                    () -> listener.onSetAudioEnableResult(
                            audioEnable,
                            EChat.getInstance().getUsers(ids)
                    )
            );
        }
    }

    /**
     * Same shape as handleAudioEnableAck: result is logged, not passed on.
     */
    public void handleLocateEnableAck(boolean result, boolean locateEnable, long[] ids) {
        // Mirrors handleAudioEnableAck, with the locate listener and flag in place of the audio
        // ones.
        Log.i(TAG, "handleLocateEnableAck: result=" + result + "/hasListener=" + (locateEnableListener != null));
        final EChatSetLocateEnableListener listener = locateEnableListener;
        if (listener != null) {
            HandlerHelper.UI(
                    () -> listener.onSetLocateEnableResult(
                            locateEnable,
                            EChat.getInstance().getUsers(ids)
                    )
            );
        }
    }

    /**
     * The listener gets only the users. The result code stays in the log.
     */
    public void handleTakeMicAck(int result, long[] ids) {
        // A nonzero or failing result still reaches the listener as an ordinary user list, so it
        // cannot tell success from failure.
        Log.i(TAG, "handleTakeMicAck: result=" + result + "/hasListener=" + (takeMicListener != null));
        final EChatTakeMicListener listener = takeMicListener;
        if (listener != null) {
            HandlerHelper.UI(
                    () -> listener.onTakeMicResult(
                            EChat.getInstance().getUsers(ids)
                    )
            );
        }
    }

    /**
     * The group and the users are both looked up when the callback runs. result is not forwarded.
     */
    public void handleTempJoinGroupAck(int result, long gid, long[] ids) {
        // gid is logged next to result so a failed temporary join can be matched to its group in
        // the log.
        Log.i(TAG, "handleTempJoinGroupAck: result=" + result + "/gid=" + gid + "/hasListener=" + (tempJoinGroupListener != null));
        final EChatTempJoinGroupListener listener = tempJoinGroupListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onTempJoinGroupResult(EChat.getInstance().getGroup(gid), EChat.getInstance().getUsers(ids)));
        }
    }


    public void handleRecordStatus(int status) {
        Log.i(TAG, "handleRecordStatus: status=" + status + "/hasListener=" + (broadcastRecordStatusListener != null));
        final EChatBroadcastRecordStatusListener listener = broadcastRecordStatusListener;
        if (listener != null) {
            // Only status 1 counts as recording. Every other value is reported as false.
            HandlerHelper.UI(() -> listener.onRecordStatusChanged(status == 1));
        }
    }

    public void handleRecordPlayStatus(int status) {
        Log.i(TAG, "handleRecordPlayStatus: status=" + status + "/hasListener=" + (broadcastRecordPlayStatusListener != null));
        final EChatBroadcastRecordPlayStatusListener listener = broadcastRecordPlayStatusListener;
        if (listener != null) {
            // Only status 1 means playing. Any other value becomes false.
            HandlerHelper.UI(() -> listener.onRecordPlayStatusChanged(status == 1));
        }
    }

    /**
     * The listener gets the count alone. result appears only in the log.
     */
    public void handleBroadcastSendAck(int result, int count) {
        // The count is forwarded unchanged; for example, result 1 with count 3 reaches the
        // listener only as 3.
        Log.i(TAG, "handleBroadcastSendAck: result=" + result + "/post_count=" + count + "/hasListener=" + (broadcastSendListener != null));
        final EChatBroadcastSendListener listener = broadcastSendListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onBroadcastSendResult(count));
        }
    }

    public void handleFilePlayStatus(int status, String recordName) {
        // The log labels recordName as path; the value itself is not checked or altered here.
        Log.i(TAG, "handleFilePlayStatus: status=" + status + "/path=" + recordName + "/hasListener=" + (audioFilePlayStatusListener != null));
        final EChatAudioFilePlayStatusListener listener = audioFilePlayStatusListener;
        if (listener != null) {
            // Only status 1 means playing. recordName is passed through unchanged.
            HandlerHelper.UI(() -> listener.onFilePlayStatusChanged(status == 1, recordName));
        }
    }

    /**
     * All five values are forwarded untouched; unlike handleRecordStatus, status stays a long and
     * is not reduced to a boolean.
     */
    public void handleRecordStatusFile(long status, int port, long l_id, long id,
                                       String file_name) {
        // The values are joined into a single info line before the listener check, so this line is
        // logged even when no listener is set.
        Log.i(TAG, "notifyRecordStatus status=" + " " + port + " /gid=" + " " + l_id + " /uid=" + " "
                + id + " /file_name=" + " " + file_name);

        final EChatRecordStatusListener listener = recordStatusListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onRecordStatusChanged(status, port, l_id, id, file_name));
        }
    }

    /**
     * Takes the same arguments as handleRecordStatusFile, but calls onRecordStatusExChanged on the
     * same listener.
     */
    public void handleRecordStatusExFile(long status, int port, long l_id, long id,
                                         String file_name) {
        Log.i(TAG, "notifyRecordStatus status=" + " " + port + " /gid=" + " " + l_id + " /uid=" + " "
                + id + " /file_name=" + " " + file_name);

        final EChatRecordStatusListener listener = recordStatusListener;
        if (listener != null) {
            // Because both record-file methods share recordStatusListener, one
            // setRecordStatusListener call redirects both kinds of notice.
            HandlerHelper.UI(() -> listener.onRecordStatusExChanged(status, port, l_id, id, file_name));
        }
    }

    public void handleMosType(int mos) {
        // The log line comes first so the incoming value is recorded even if the steps below
        // throw.
        Log.i(TAG, "handleMosType: mos_type=" + mos);
        // Stored before reporting, so anything reportDispatchInfo reads already has the new value.
        // While offline nothing is reported and only the stored value changes.
        SLSDKUtils.GetHandle().mosType = mos;
        // getConnection() is called twice; reportDispatchInfo runs only when the connection
        // reports itself online, while the listener below is notified in either case.
        if (EChatSessionManager.getConnection().isOnLine()) {
            EChatSessionManager.getConnection().reportDispatchInfo();
        }

        final EChatMosListener listener = mosListener;
        if (listener != null) {
            // The listener gets the same raw integer just written to mosType, with no mapping or
            // range check; for example, 3 arrives as 3.
            HandlerHelper.UI(() -> listener.onMosType(mos));
        }
    }

    /**
     * Only frame_per_packet is logged. The pcmDb array is handed to the listener as received.
     */
    public void handlePcmdB(long frame_per_packet, long[] pcmDb) {
        // The array length is not logged or checked, so an empty or null pcmDb array is passed
        // through as is.
        Log.i(TAG, "handlePcmdB: frame_per_packet=" + frame_per_packet);
        final EChatPcmDBListener listener = pcmDBListener;
        if (listener != null) {
            // The lambda holds the array reference, so if the caller reuses pcmDb before the
            // posted task runs, the listener sees the newer contents.
            HandlerHelper.UI(() -> listener.onPcmDb(frame_per_packet, pcmDb));
        }
    }

    public void handleRecordWavPath(String WavPath) {
        Log.i(TAG, "wavPath=" + " " + WavPath);
        final EChatWavListener listener = wavListener;
        // WavPath is not null-checked, so a null path reaches onRecordWavName unchanged.
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onRecordWavName(WavPath));
        }
    }
}
