/*
 * Holds a single shared set of video, audio, system, RTC and encoder settings, tunes them from the
 * bundled slclient.json asset and the device model, and mirrors them into rtcConfig.json on
 * storage. init reads the asset, applies per-model overrides, picks hardware types and colour
 * formats, then sets frame and rate from the default resolution's height. Each setting change
 * rewrites the whole file. Resolution modes map to sizes in a static table that init may patch,
 * and the rotation and flip fields are public statics that can be read and written without the
 * instance.
 */
package com.ixlanex.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.ixlanex.config.AudioConfig;
import com.ixlanex.config.EncConfig;
import com.ixlanex.config.RtcConfig;
import com.ixlanex.config.SysConfig;
import com.ixlanex.config.VideoConfig;
import com.ixlanex.utils.SlclientConfigUtils;
import com.ixlanex.webrtc.Size;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoManager {

    public int getFrame() {
        return videoConfig.getFrame();
    }

    private static volatile VideoManager instance;
    private static final String pathName = "rtcConfig.json";
    public static int DEFAULT_RESOLUTION_MODE = 1;
    /**
     * Maps mode to size, with mode 1 as the default. init may replace the size for mode 1 on
     * certain models, so lookups made after init see the patched size.
     */
    private static final Map<Integer, Size> resolutionMap = new HashMap<Integer, Size>() {
        {
            put(0, new Size(1280, 720));      // 720P
            put(1, new Size(640, 480));       // VGA
            put(2, new Size(480, 360));       // 360P
        }
    };

    /**
     * 旋转角度需要通过摄像头、不同设备进行校正
     */
    public static int front_offset_rotate = -1;
    public static int front_preview_offset_rotate = -1;
    public static int back_offset_rotate = -1;
    public static int back_preview_offset_rotate = -1;

    /**
     * 前置摄像头水平翻转
     */
    public static boolean front_horizontal_flip = false;

    /**
     * Evaluated once at class load, before init can change the mode or the table, so it holds the
     * original mode 1 size of 640x480 until something reassigns it.
     */
    public static Size PUSH_REAL_RESOLUTION = getDefaultResolutionSize();
    public static int mCameraId = 0;

    /**
     * Double-checked locking. The volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    private final VideoConfig videoConfig;
    private final AudioConfig audioConfig;
    private final SysConfig sysConfig;
    private final RtcConfig rtcConfig;
    private final EncConfig encConfig;
    private final String configPath;

    private VideoManager() {
        videoConfig = new VideoConfig();
        audioConfig = new AudioConfig();
        sysConfig = new SysConfig();
        rtcConfig = new RtcConfig();
        encConfig = new EncConfig();
        // Tries the external-first files dir, then the external-first root, then the root path. If
        // all three are empty it falls back to the relative "sdcard/rtcConfig.json".
        String path = PathUtils.getFilesPathExternalFirst();
        path = TextUtils.isEmpty(path) ? PathUtils.getRootPathExternalFirst() : path;
        path = TextUtils.isEmpty(path) ? PathUtils.getRootPath() : path;
        configPath = TextUtils.isEmpty(path) ? "sdcard/" + pathName : new File(path, pathName).getAbsolutePath();
    }

    public void init(Context context) {
        String json = SlclientConfigUtils.loadFromAssets(context, "slclient.json");
        long color_format = SlclientConfigUtils.getLongValue(0L, json, "color_format", "video");
        long encode = SlclientConfigUtils.getLongValue(0L, json, "encode", "video");
        // Each value is read from the "video" object of the asset. A missing asset or key yields
        // the default given here, so resolution falls back to mode 1.
        long resolution = SlclientConfigUtils.getLongValue(1L, json, "resolution", "video");
        front_horizontal_flip = SlclientConfigUtils.getBooleanValue(json, "front_horizontal_flip", false, "video");

        DEFAULT_RESOLUTION_MODE = (int) resolution;
        if (Build.MODEL.equals("DSJ-VTK89A1")) {
            // 终端成像翻转问题
            front_horizontal_flip = true;
            resolutionMap.put(1, new Size(720, 480)); // DSJ-VTK89A1 使用720x480 分辨率
        }
        if (Build.MODEL.equals("VT980Q")) {
            resolutionMap.put(1, new Size(640, 640)); // VT980Q 使用640x640 分辨率
        }
        if (Build.MODEL.equals("NT-F3")) {
            // NT-F3 特殊处理音频源
            audioConfig.setAudioSource(0);
        }
        if (Build.MODEL.equals("PNC380")) {
            // PNC380 特殊处理
            back_offset_rotate = 0;
            back_preview_offset_rotate = 0;
            color_format = 0;
            encode = 1;
        }

        // Any nonzero encode value selects type 3 for both encoder and decoder; only 0 selects
        // type 0. PNC380 forces 1, so it gets 3.
        if (encode == 0) {
            videoConfig.setVideoEncHwType(0);
            videoConfig.setVideoDecHwType(0);
        } else {
            videoConfig.setVideoEncHwType(3);
            videoConfig.setVideoDecHwType(3);
        }

        // Only exactly 1 selects format 1. 0 and every other value select 3, so PNC380's forced 0
        // gives 3.
        if (color_format == 1) {
            videoConfig.setVideoEncoderFormat(1);
            videoConfig.setVideoDecoderFormat(1);
        } else {
            videoConfig.setVideoEncoderFormat(3);
            videoConfig.setVideoDecoderFormat(3);
        }
        // For example, mode 0 gives 1280x720, which leads to 30 fps at rate 720. Mode 1 on
        // DSJ-VTK89A1 gives 720x480, which leads to 20 fps at rate 480.
        changeFrameRate(getDefaultResolutionSize().height);
        writeToFile();
    }

    /**
     * Starts from 20 fps at rate 480, and only a height of 720 raises the frame to 30. Heights
     * with no case, such as 640 for VT980Q, keep 20 and 480.
     */
    public void changeFrameRate(int height) {
        videoConfig.setFrame(20);
        videoConfig.setRate(480);
        switch (height) {
            case 720:
                videoConfig.setFrame(30);
                videoConfig.setRate(720);
                break;
            case 480:
                videoConfig.setRate(480);
                break;
            case 360:
                videoConfig.setRate(360);
        }
        writeToFile();
    }

    /**
     * Builds the document from all five sections on every call, so the file reflects the current
     * state of each one. Any exception is caught and is not rethrown.
     */
    private void writeToFile() {
        try {
            JSONObject tmp = new JSONObject();
            tmp.put("video", videoConfig.getJson());
            tmp.put("audio", audioConfig.getJson());
            tmp.put("sys", sysConfig.getJson());
            tmp.put("rtc", rtcConfig.getJson());
            tmp.put("enc", encConfig.getJson());
            LogUtils.iTag("RtcConfig", tmp);
            FileIOUtils.writeFileFromString(configPath, tmp.toString());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * HashMap lookup, so a mode outside 0 to 2 returns null.
     */
    public static Size getResolutionSizeByMode(int mode) {
        return resolutionMap.get(mode);
    }

    public static Size getDefaultResolutionSize() {
        return resolutionMap.get(DEFAULT_RESOLUTION_MODE);
    }

    public static Size getResolutionSizeByWidth(int width) {
        for (Size size : resolutionMap.values()) {
            if (size.height == width) {
                return size;
            }
        }
        // When no table entry matches, returns the size for the current default mode.
        return getResolutionSizeByMode(DEFAULT_RESOLUTION_MODE);
    }

    public String getConfigPath() {
        return this.configPath;
    }

}
