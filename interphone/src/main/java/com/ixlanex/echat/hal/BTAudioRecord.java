/*
 * Buffers recorded audio chunks in one static blocking queue and forwards record start and stop
 * requests to an EChatAudioRecord on the main thread. Producers call write or put to add byte
 * arrays, and a consumer calls read, which moves one chunk per call into its own buffer. init must
 * run before startRecord or stopRecord, because it creates the main-thread Handler they post to.
 * finishData passes the end of the data on to the IEChatService.Stub bound by init.
 */
package com.ixlanex.echat.hal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.ixlanex.echat.core.IEChatService;
import com.ixlanex.echat.utils.MyLog;

import java.util.concurrent.LinkedBlockingQueue;

public class BTAudioRecord {
    private static final String TAG = BTAudioRecord.class.getName();
    private int       DEFAULT_SIZE = 320;

    /**
     * Shared by every caller, and chunks come out of read in the order they were added.
     */
    protected static LinkedBlockingQueue<byte[]> audioData = new LinkedBlockingQueue<>();
    private static byte[]              dest   = new byte[320];
    private static int                 index  = 0;
    private static EChatAudioRecord    audioManager;
    private static IEChatService.Stub     echatService;
    private static Handler             uiHandler;
    private static Object              lock   = new Object();

    public BTAudioRecord() {}

    public static void init(EChatAudioRecord audioManager, IEChatService.Stub service) {
        echatService = service;
        setAudioRecord(audioManager);
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public static void setAudioRecord(EChatAudioRecord manager) {
        audioManager = manager;
    }

    /**
     * Returns 0 as soon as the start request is posted, before the recorder has actually started.
     * Returns -1 when no recorder is set or it reports itself disabled.
     */
    public static int startRecord() {
        if (audioManager != null && audioManager.isEnable()) {
            MyLog.i("SL", "start record!");
            uiHandler.post( new Runnable() {
                @Override
                public void run() { audioManager.startRecord(); }
            } );
            return 0;
        }
        MyLog.e("SL", "start record error:" + audioManager);
        return -1;
    }

    public static int stopRecord() {
        if (audioManager != null && audioManager.isEnable()) {
            MyLog.i("SL", "stop record!");
            uiHandler.post( new Runnable() {
                @Override
                public void run() { audioManager.stopRecord(); }
            } );
            return 0;
        }
        MyLog.e("SL", "stop record error:" + audioManager);
        return -1;
    }

    /**
     * Null is rejected with -1 here. LinkedBlockingQueue.add also refuses null and would throw
     * instead.
     */
    public static int write(byte[] buffer) {
        synchronized (audioData) {
            if (buffer != null) {
                audioData.add(buffer);
                Log.i(TAG, "缓存大小： " + audioData.size());
                return 0;
            }
            return -1;
        }

    }

    /**
     * Returns -1 at once when the queue is empty, so take runs only after the size check and does
     * not wait for data. bytes must hold the whole chunk and at least ten bytes for the logging
     * loop. The result is bytes.length, not the chunk size: a 320-byte chunk read into a 640-byte
     * array returns 640.
     */
    static public int read(byte[] bytes) {
        int result = 0;
        Log.i(TAG, "开始了 lock");
        if (audioData != null && audioData.size() > 0) {
            try {
                byte[] dataReal = audioData.take();
                if (dataReal == null) {
                    Log.i(TAG, "dataReal null");
                    return -1;
                }
                System.arraycopy(dataReal, 0, bytes, 0, dataReal.length);
                for (int i = 0; i < 10; i++) {
                    Log.i(TAG, "第" + i + "个字节： " + bytes[i]);
                }
                Log.i(TAG, "read data.length= " + bytes.length);
            } catch (InterruptedException e) {
                e.printStackTrace();
                result = -1;
            }
        } else {
            result = -1;
            Log.i(TAG, "为啥又是-1");
        }
        if (result == -1) {
            return -1;
        }
        Log.i(TAG, "return 0 ");
        return bytes.length ;
    }

    /**
     * Unlike write, put takes no lock, has no null check and returns 1 on success.
     */
    public static int put(byte[] p_data){
        if(audioData != null){
            audioData.add(p_data);
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Returns the service's own result, or -1 when init set no service or the remote call throws.
     */
    public static int finishData(){
        if(echatService != null){
            try{
               return echatService.finishedBtdspData();
            }catch (RemoteException e){
                e.printStackTrace();
            }
            return -1;
        }
        return -1;
    }
}
