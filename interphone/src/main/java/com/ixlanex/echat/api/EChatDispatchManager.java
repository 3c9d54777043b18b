/*
 * Passes audio-file playback and file-recording requests to the engine, and relays three kinds of
 * engine callback to listeners registered here: playback status, recording status and
 * voice-quality type. init registers this manager as all three listeners on EChatDispatchHandler,
 * when that handler exists. Each callback copies its list under the list's lock and calls the
 * listeners on the copy. Requests return EChatStatusCode.ERROR when no engine is reachable, and
 * removeAll drops every listener.
 */
package com.ixlanex.echat.api;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.handler.EChatDispatchHandler;
import com.ixlanex.echat.api.listener.EChatAudioFilePlayStatusListener;
import com.ixlanex.echat.api.listener.EChatMosListener;
import com.ixlanex.echat.api.listener.EChatRecordStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatch extras: playing audio files, recording to a file and the voice quality (MOS), with the
 * listeners told of each.
 */
public class EChatDispatchManager extends EChatManager
        implements EChatAudioFilePlayStatusListener, EChatRecordStatusListener, EChatMosListener {

    /**
     * Three separate lists; each one is its own lock in add, remove, copy and removeAll.
     */
    private final List<EChatAudioFilePlayStatusListener> mFilePlayListeners = new ArrayList<>();
    private final List<EChatRecordStatusListener> mRecordStatusListeners = new ArrayList<>();
    private final List<EChatMosListener> mMosListeners = new ArrayList<>();

    public EChatDispatchManager(EChatSessionManager sessionManager) {
        super(sessionManager);
    }

    @Override
    void init() {
        EChatDispatchHandler handler = EChatDispatchHandler.get();
        // When EChatDispatchHandler.get() returns null, nothing is registered and no engine
        // callback reaches the lists here.
        if (handler != null) {
            handler.setAudioFilePlayStatusListener(this)
                    .setRecordStatusListener(this)
                    .setMosListener(this);
        }
    }

    private EChat service() {
        return mEChatConnection != null ? mEChatConnection.getEChatService() : null;
    }

    public int startPlayAudioFile(String path) {
        EChat service = service();
        // Without a connection or service, the caller gets EChatStatusCode.ERROR instead of the
        // engine's result.
        return service != null ? service.startPlayAudioFile(path) : EChatStatusCode.ERROR;
    }

    public int stopPlayAudioFile() {
        EChat service = service();
        return service != null ? service.stopPlayAudioFile() : EChatStatusCode.ERROR;
    }

    /**
     * @param recordMode 1 starts recording to recordPath, 0 stops
     */
    public int recordExRun(int recordMode, String recordPath) {
        EChat service = service();
        // recordMode and recordPath reach the engine unchanged; neither is checked here.
        return service != null ? service.recordExRun(recordMode, recordPath) : EChatStatusCode.ERROR;
    }

    public void addEChatAudioFilePlayStatusListener(EChatAudioFilePlayStatusListener listener) {
        add(mFilePlayListeners, listener);
    }

    public void removeEChatAudioFilePlayStatusListener(EChatAudioFilePlayStatusListener listener) {
        remove(mFilePlayListeners, listener);
    }

    public void addEChatRecordStatusListener(EChatRecordStatusListener listener) {
        add(mRecordStatusListeners, listener);
    }

    public void removeEChatRecordStatusListener(EChatRecordStatusListener listener) {
        remove(mRecordStatusListeners, listener);
    }

    public void addMosListener(EChatMosListener listener) {
        add(mMosListeners, listener);
    }

    public void removeMosListener(EChatMosListener listener) {
        remove(mMosListeners, listener);
    }

    private static <T> void add(List<T> list, T listener) {
        if (listener != null) {
            synchronized (list) {
                // contains uses equals, so a listener equal to one already present is not added
                // again, and one remove then takes it out.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    private static <T> void remove(List<T> list, T listener) {
        if (listener != null) {
            synchronized (list) {
                list.remove(listener);
            }
        }
    }

    /**
     * The snapshot is taken under the lock, so the callbacks below run listeners without holding
     * it. A listener may therefore add or remove listeners during a callback; the change applies
     * from the next callback.
     */
    private static <T> List<T> copy(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    @Override
    public void onFilePlayStatusChanged(boolean isPlaying, String playingAudioPath) {
        for (EChatAudioFilePlayStatusListener listener : copy(mFilePlayListeners)) {
            listener.onFilePlayStatusChanged(isPlaying, playingAudioPath);
        }
    }

    @Override
    public void onRecordStatusChanged(long recordId, int status, long gid, long uid, String fileName) {
        // onRecordStatusChanged and onRecordStatusExChanged share one listener list, so each
        // recording listener receives both kinds.
        for (EChatRecordStatusListener listener : copy(mRecordStatusListeners)) {
            listener.onRecordStatusChanged(recordId, status, gid, uid, fileName);
        }
    }

    @Override
    public void onRecordStatusExChanged(long recordId, int status, long gid, long uid, String fileName) {
        for (EChatRecordStatusListener listener : copy(mRecordStatusListeners)) {
            listener.onRecordStatusExChanged(recordId, status, gid, uid, fileName);
        }
    }

    @Override
    public void onMosType(int mosType) {
        // mosType is passed on exactly as the engine gives it.
        for (EChatMosListener listener : copy(mMosListeners)) {
            listener.onMosType(mosType);
        }
    }

    @Override
    void removeAll() {
        // Each list is cleared under its own lock, the same lock add and remove take.
        synchronized (mFilePlayListeners) {
            mFilePlayListeners.clear();
        }
        synchronized (mRecordStatusListeners) {
            mRecordStatusListeners.clear();
        }
        synchronized (mMosListeners) {
            mMosListeners.clear();
        }
    }
}
