/*
 * Builds and stores the RTC engine's settings as one lazily created singleton that owns five
 * config objects and writes them as a single JSON object to rtcConfig.json. Static fields hold the
 * camera rotation offsets, the default resolution mode, the front flip flag and the mode-to-size
 * map, so static lookups and the instance share them. init must run first: it stores the
 * arguments, applies per-model overrides, derives frame rate and bitrate from the default
 * resolution's height, and rewrites the file. changeFrameRate can later re-derive the frame rate
 * and bitrate and rewrite the file.
 */
package com.ixlanex.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.ixlanex.config.AudioConfig;
import com.ixlanex.config.EncConfig;
import com.ixlanex.config.RtcConfig;
import com.ixlanex.config.SysConfig;
import com.ixlanex.config.VideoConfig;
import com.ixlanex.slclient.SlclientUtils;
import com.ixlanex.webrtc.Size;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {

    //文件名称
    private static final String pathName="rtcConfig.json";
    //音视频旋转角度
    public static int front_offset_rotate=-1;
    /**
     * These offsets start at -1 and are overwritten by setCameraRotate. On a PNC380, a later init
     * sets both back offsets to 0.
     */
    public static int back_offset_rotate=-1;
    public static int front_preview_offset_rotate=-1;
    public static int back_preview_offset_rotate=-1;
    private static final String TAG = ConfigManager.class.getSimpleName();
    /**
     * Each config object is final and owned by the singleton. writeToFile serializes each one
     * under its own key on every call.
     */
    private final VideoConfig videoConfig=new VideoConfig();
    private final AudioConfig audioConfig=new AudioConfig();
    private final SysConfig sysConfig=new SysConfig();
    private final RtcConfig rtcConfig=new RtcConfig();
    private final EncConfig encConfig=new EncConfig();
    // 单例实例，使用 volatile 来保证多线程环境中的可见性
    private static volatile ConfigManager instance = null;


    // 私有构造函数，防止外部直接创建
    private ConfigManager() {
        // The path is computed once, here, and never recomputed; getConfigPath returns this value.
        setConfigPath();
    }


    /**
     * Uses double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static ConfigManager getInstance() {
        // 第一次检查，避免每次调用时都进入同步块
        if (instance == null) {
            // 第二次检查，防止多个线程同时进入导致创建多个实例
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    // 只有在实例为空时才创建新的实例
                    instance = new ConfigManager();
                }
            }
        }
        // 返回唯一的实例
        return instance;
    }


    private String configPath;
    /**
     * This is a key into resolutionMap. It defaults to 1 and is overwritten by init before the
     * per-model overrides run.
     */
    public static int DEFAULT_RESOLUTION_MODE=1;
    public static boolean FRONT_HORIZONTAL_FLIP;

    // 分辨率映射
    private static Map<Integer, Size> resolutionMap = new HashMap<Integer, Size>() {{
        // Keys 0 to 3 run from the smallest to the largest size. A SmartPAD replaces the whole map
        // in applyDeviceSpecificConfigurations.
        put(3,new Size(1920, 1080));
        put(2,new Size(1280, 720));
        put(1,new Size(640, 480));
        put(0,new Size(480, 360));
    }};

    /**
     * Evaluated once at class load, while DEFAULT_RESOLUTION_MODE is still 1, giving 640x480;
     * later init calls and map changes do not update it.
     */
    public static Size PUSH_REAL_RESOLUTION = getDefaultResolutionSize();

    public static int mCameraId = 0;


    /**
     * Tries the external-first files directory, then the external-first root, then the root path.
     * If all are empty, it uses the relative path sdcard/rtcConfig.json.
     */
    private void setConfigPath(){
        String appPathFiles = PathUtils.getFilesPathExternalFirst();
        if(TextUtils.isEmpty(appPathFiles)){
            appPathFiles = PathUtils.getRootPathExternalFirst();
            if(TextUtils.isEmpty(appPathFiles))
                appPathFiles = PathUtils.getRootPath();
        }
        // 获取文件对象
        configPath = TextUtils.isEmpty(appPathFiles)? "sdcard/"+pathName: new File(appPathFiles,pathName).getAbsolutePath();
    }

    public int getFrame(){
        return videoConfig.getFrame();
    }




    /**
     * 设置摄像头转向角度
     * @param frontRotate 前置
     * @param backRotate 后置
     */
    public void setCameraRotate(int frontRotate,int backRotate,int frontPreviewRotate,int backPreviewRotate){
        // These are static fields, so the values outlive this call. An init on a PNC380 after this
        // call resets the back values to 0.
        front_offset_rotate=frontRotate;
        back_offset_rotate=backRotate;
        front_preview_offset_rotate=frontPreviewRotate;
        back_preview_offset_rotate=backPreviewRotate;
        Log.d(TAG, "frontRotate："+frontRotate+"   backRotate："+backRotate+"frontPreviewRotate："+frontPreviewRotate+"   backPreviewRotate："+backPreviewRotate);
    }

    /**
     * The resolution mode and flip are stored before the overrides so that a model rule, such as
     * the forced flip on DSJ-VTK89A1, wins over the arguments. resolutionMode must be a key in
     * resolutionMap, or the default-size lookup returns null. The file is written twice, once
     * inside changeFrameRate and once at the end.
     */
    public void init( int audioSource,int streamType,
                      int videoFmt, int vencoder,int vdecoder,int resolutionMode,
                      boolean isFrontHorizontalFlip,int cutCameraSwapWidthHeight) {
        DEFAULT_RESOLUTION_MODE=resolutionMode;
        FRONT_HORIZONTAL_FLIP=isFrontHorizontalFlip;
        // 配置视频编码和解码
        configureEncodingAndDecoding(videoFmt, vencoder, vdecoder, cutCameraSwapWidthHeight);

        // 配置音频
        configureAudio( audioSource, streamType);

        // 其他配置
        applyDeviceSpecificConfigurations();

        // Example: mode 2 gives 1280x720, height 720, so frame 25 and rate 720. On a VT980Q, mode
        // 1 gives 640x640; 640 matches no case, so the frame 30 and rate 1000 set by the override
        // remain.
        changeFrameRate(getDefaultResolutionSize().height);
        // 如果有需要写回配置文件，调用写入方法

        writeToFile();
    }


    // 按设备型号调整配置
    private void applyDeviceSpecificConfigurations() {
        // The match on Build.MODEL is exact. It runs after the codec and audio setup, so it
        // overrides those values. For a VT680Q at mode 1 (height 480), changeFrameRate then
        // replaces frame 30 and rate 1000 with 20 and 480.
        switch (android.os.Build.MODEL) {
            case "VT980Q":
                resolutionMap.put(1,new Size(640,640));
                videoConfig.setFrame(30);
                videoConfig.setRate(1000);
                break;
            case "VT680Q":
                videoConfig.setFrame(30);
                videoConfig.setRate(1000);
                break;
            case "EC800":
            case "NT-F3":
            case "TELOX_CP680":
                audioConfig.setAudioSource(0);
                break;
            case "TE620G":
            case "TE620":
            case "SMARTPHONE":
                videoConfig.setVideoDecHwType(3);
                videoConfig.setVideoDecoderFormat(1);
                videoConfig.setVideoEncHwType(0);
                videoConfig.setVideoEncoderFormat(1);
                break;
            case "SmartPAD":
                // A new map is assigned to the static field, so it persists for later static
                // lookups. Key 3 shares the same Size object as key 2.
                resolutionMap =new HashMap<>();
                resolutionMap.put(2,new Size(720, 480));
                resolutionMap.put(3,resolutionMap.get(2));
                resolutionMap.put(1,new Size(640, 360));
                resolutionMap.put(0,new Size(480, 320));
                break;
            case "PNC380":
                back_preview_offset_rotate=0;
                back_offset_rotate=0;
                break;
            case "DSJ-VTK89A1":
                FRONT_HORIZONTAL_FLIP=true;
                resolutionMap.put(1,new Size(720,480));
                break;
            default:
                // 处理其他情况
                break;
        }
    }

    /**
     * Encoder 1 maps to 3, -1 to 0, and any other value passes through; the decoder maps the same
     * way. The pair (1,-1) alone skips the mapping, so both stay 3 instead of giving decoder 0.
     * Examples: (1,2) gives enc 3, dec 2, and (-1,-1) gives 0, 0.
     */
    private void configureEncodingAndDecoding(int vfix, int vencoder, int vdecoder,int cutCameraSwapWidthHeight) {
        int decType = 3;
        int encType = 3;

        // 编码为 1 且解码为 -1 时编解码均使用 3，否则按传入值映射
        if(vencoder != 1 || vdecoder != -1){
            // 处理编码类型
            if (vencoder == 1) {
                encType = 3;
            } else if (vencoder == -1){
                encType = 0;
            } else {
                encType = vencoder;
            }

            // 处理解码类型
            if(vdecoder == 1){
                decType = 3;
            } else if (vdecoder == -1) {
                decType = 0;
            } else {
                decType = vdecoder;
            }
        }

        videoConfig.setVideoDecHwType(decType);
        videoConfig.setVideoEncHwType(encType);
        // 处理视频编码解码格式
        if (vfix == 1) {
            videoConfig.setVideoEncoderFormat(1);
            videoConfig.setVideoDecoderFormat(1);
        } else {
            videoConfig.setVideoEncoderFormat(3);
            videoConfig.setVideoDecoderFormat(3);
        }

        if(cutCameraSwapWidthHeight == 1){
            videoConfig.setCutCameraSwapWidthHeight(1);
        }else{
            videoConfig.setCutCameraSwapWidthHeight(0);
        }
    }

    private void configureAudio(int audioSource,int streamType) {
        // 处理音频源
        audioConfig.setAudioSource(audioSource);
        // 处理音频类型
        audioConfig.setStreamType(streamType);
    }


    /**
     * Returns the live field, so changes a caller makes are included in the next writeToFile.
     */
    public VideoConfig getVideoConfig(){
        return videoConfig;
    }

    /**
     * 根据分辨率高度设置帧率和码率，并写入配置文件
     * @param width 分辨率高度
     */
    public void changeFrameRate(int width) {
        // 小于 360 按 360 算，大于 1080 按 1080 算
        width = Math.max(width, 360);
        width = Math.min(width, 1080);
        switch (width) {
            case 360:
                videoConfig.setFrame(15);
                videoConfig.setRate(360);
                break;
            case 480:
                videoConfig.setFrame(20);
                videoConfig.setRate(480);
                break;
            case 720:
                videoConfig.setFrame(25);
                videoConfig.setRate(720);
                break;
            case 1080:
                videoConfig.setFrame(30);
                videoConfig.setRate(1080);
                break;
        }
        writeToFile();
    }

    public void writeToFile() {
        try {
            // 获取视频、音频、系统、RTC、编码配置的JSON对象
            JSONObject root = new JSONObject();
            root.put("video", videoConfig.getJson());
            root.put("audio", audioConfig.getJson());
            root.put("sys", sysConfig.getJson());
            root.put("rtc", rtcConfig.getJson());
            root.put("enc",encConfig.getJson());

            LogUtils.iTag("RtcConfig", root.toString());

            // The replace rewrites every occurrence of sdcard in the serialized text, not just
            // values under one key.
            String content=root.toString().replace("sdcard","/sdcard");

            // 将JSON对象写入文件
            FileIOUtils.writeFileFromString(configPath,content);
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal, and the in-memory config keeps
            // its values.
            LogUtils.eTag("RtcConfig", "Failed to write configuration file: " + e.getMessage());
        }
    }

    public static Size getResolutionSizeByMode(int mode) {
        // Returns null for any mode that is not a key in the map.
        return resolutionMap.get(mode);
    }

    public static Size getDefaultResolutionSize(){
        return getResolutionSizeByMode(DEFAULT_RESOLUTION_MODE);
    }

    /**
     * Matches on height, not width. HashMap iteration order is unspecified, so the first size with
     * that height wins; on a SmartPAD, keys 2 and 3 hold the same object. With no match, it falls
     * back to the default mode.
     */
    public static Size getResolutionSizeByWidth(int width) {
        for (Size size : resolutionMap.values()) {
            if (size.height == width) {
                return size;
            }
        }
        return getResolutionSizeByMode(DEFAULT_RESOLUTION_MODE);
    }

    public String getConfigPath(){
        return configPath;
    }

    /**
     * These four getters read the value under the video group through SlclientUtils each time,
     * defaulting to false or 0; nothing is cached here.
     */
    public boolean isUseSwappedAspect(Context context){
        return SlclientUtils.getInstance(context).getBooleanValue("use_swapped_aspect",false,"video");
    }

    public boolean isBackUseSwappedAspect(Context context){
        return SlclientUtils.getInstance(context).getBooleanValue("use_back_swapped_aspect",false,"video");
    }

    public boolean isFrontUseSwappedAspect(Context context){
        return SlclientUtils.getInstance(context).getBooleanValue("use_front_swapped_aspect",false,"video");
    }

    public long getScaleAspectType(Context context){
        return SlclientUtils.getInstance(context).getLongValue(0L,"scale_aspect_type","video");
    }

}
