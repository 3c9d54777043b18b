/*
 * Java side of the native rtcengine library, exposed as a stateless singleton. initSO must load
 * the library before any native method is called. A debuggable app prefers a copy of
 * /sdcard/librtcengine.so placed in its private files directory; otherwise it loads the packaged
 * library by name. The static notify methods repost native-side status values as events on the
 * default EventBus.
 */
package com.ixlanex.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.Surface;

import com.ixlanex.org.event.NotifyForceStopEvent;
import com.ixlanex.org.event.NotifyVideoNetworkEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.greenrobot.eventbus.EventBus;

public class Rtc {
    private static final String TAG=Rtc.class.getSimpleName();

    /**
     * Native methods resolve only after initSO has loaded the library; calling one earlier throws
     * UnsatisfiedLinkError.
     */
    public native void setPullSurface(Surface surface, int w, int h, String key);

    public native void setPushSurface(Surface surface, int w, int h, String key);

    public native void setPushSurfaceSize(int w,int h);

    public native void setPullSurfaceSize(int w, int h);

    public native int startPush(String url);

    public native int startPlayer(String url);

    public native void stopPush();

    public native void stopPlayer();

    public native void switchCamera(int cameraId);

    public native void releasePullResources();

    public native void releasePushResources();

    public native void setPlayMute(boolean mute);

    public native void setRecordMute(boolean mute);

    public native void setRtcCloseCamera(boolean close);

    public native void AndroidImageCallback(byte[] in,int len,int w,int h);

    // 可调试版本优先从 /sdcard 复制并加载 librtcengine.so，否则加载系统库
    public void initSO(Context context){
        // The list holds a single path; the first entry that exists as a regular file is used.
        try {
            String[] paths=new String[]{"/sdcard/librtcengine.so"};
            File librtcengineSource=null;
            for(String soPath:paths){
                File sourceFile = new File(soPath);
                if(sourceFile.exists() && sourceFile.isFile()){
                    librtcengineSource=sourceFile;
                    break;
                }
            }
            // The copy is used only when it exists and the app carries FLAG_DEBUGGABLE. The else
            // branch runs in every other case, including an existing file in a non-debuggable app.
            if(null!=librtcengineSource && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)!=0)
            {
                // 目标文件路径
                File librtcengineDest = new File(context.getFilesDir(), librtcengineSource.getName());
                // Any earlier copy is removed so the transfer writes into a fresh file.
                if (librtcengineDest.exists()){
                    librtcengineDest.delete();
                }
                try (FileInputStream fis = new FileInputStream(librtcengineSource);
                     FileOutputStream fos = new FileOutputStream(librtcengineDest);
                     FileChannel inputChannel = fis.getChannel();
                     FileChannel outputChannel = fos.getChannel()) {

                    // Copies the whole source, from position 0 for its full size, before
                    // System.load reads the destination.
                    outputChannel.transferFrom(inputChannel, 0, inputChannel.size());

                    // 输出库文件的路径和名称
                    Log.i(TAG, "loadLib: " + librtcengineDest.getAbsolutePath());

                    // 加载动态链接库
                    System.load(librtcengineDest.getAbsolutePath());
                    Log.i(TAG, "loadLib: success...");
                } catch (IOException e) {
                    // Only IOException is caught here; the library then stays unloaded, and later
                    // native calls fail.
                    Log.e(TAG, "Error copying or loading library: " + e.getMessage());
                }
            } else {
                // 输出信息到日志
                Log.i(TAG, "/sdcard/librtcengine.so not exist");
                try {
                    // 如果指定路径的文件不存在，则从系统libs路径加载"rtcengine"库
                    System.loadLibrary("rtcengine");
                } catch (Exception e) {
                    Log.e(TAG, "Error loading library from system: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }



    private static volatile Rtc instance=null;
    /**
     * The constructor is private and the class holds no instance state, so getInstance returns one
     * shared handle.
     */
    private Rtc(){};

    public static Rtc getInstance() {
        if (instance == null) {
            // 第一次检查，避免每次调用时都进入同步块
            synchronized (Rtc.class) {
                // 第二次检查，防止多个线程同时进入导致创建多个实例
                if (instance == null) {
                    // 只有在实例为空时才创建新的实例
                    instance = new Rtc();
                }
            }
        }
        // 返回唯一的实例
        return instance;
    }

    /**
     * 推流异常停止
     * @param reason 停止理由
     */
    public static void notifyForceStop(int reason){
        // Being static, this can be called without an instance; subscribers receive the reason
        // inside NotifyForceStopEvent.
        Log.i(TAG, "notifyForceStop run");
        EventBus.getDefault().post(new NotifyForceStopEvent(reason));
    }

    /**
     * 网络 NACK 统计回调，转发为 NotifyVideoNetworkEvent
     */
    public static void notifyNackStatistics(int rate,int status,int scale){
        // rate, status and scale are passed into NotifyVideoNetworkEvent unchanged and in the same
        // order.
        Log.i(TAG, "notifyNackStatistics "+rate+"  "+status+"   "+scale);
        EventBus.getDefault().post(new NotifyVideoNetworkEvent(rate, status, scale));
    }


}
