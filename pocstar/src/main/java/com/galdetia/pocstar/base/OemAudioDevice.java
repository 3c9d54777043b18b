/*
 * Sets up 8000 Hz, 16-bit mono PCM recording and playback, working in 320-byte frames of 20 ms
 * each. A start call first resolves the stream-type string and the buffer mode into shared static
 * state: source or stream type, frame size, buffer size and a support flag. Each size is checked
 * by briefly building and releasing a real AudioRecord or AudioTrack. If the check passes,
 * recording goes to one of three engine singletons chosen by the current engine name, and playback
 * goes to a single track engine. Stop calls pick the engine from the same static settings, so
 * those settings should not change while audio is running.
 */
package com.galdetia.pocstar.base;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.blankj.utilcode.util.LogUtils;
import com.galdetia.pocstar.base.audio.SLAudioUtils;
import com.galdetia.pocstar.base.audio.record.OEMRecordEngineDelay;
import com.galdetia.pocstar.base.audio.record.OEMRecordEngineNormal;
import com.galdetia.pocstar.base.audio.record.OEMRecordEngineQueueDelay;
import com.galdetia.pocstar.base.audio.track.OEMTrackEngineNormal;
import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * OEM录制数据事件：每次录制320个字节
 * <p>
 * OEM播放数据事件：每次播放320个字节
 */

public class OemAudioDevice {

    public static final String TAG = OemAudioDevice.class.getSimpleName();

    /**
     * At 8000 samples per second with 2 bytes per mono sample, audio runs at 16000 bytes per
     * second, so the 320-byte frame below lasts 20 ms.
     */
    private static final int sampleRateInHZ = 8000;
    /* 录音通道，单声道 */
    private static final int RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    /* 播放通道，单声道 */
    private static final int TRACK_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
    /* 音频格式，PCM 16位 */
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /* OEM录音buff类型正常 */
    public static final String BUFFER_TYPE_STABLE = "stable";
    /* OEM录音buff类型自动 */
    public static final String BUFFER_TYPE_AUTO = "auto";
    /* OEM录音引擎采用直接模式 */
    public static final String RECORD_ENGINE_NORMAL = "normal";
    /* OEM录音引擎采用直接模式(存在延时的模式) */
    public static final String RECORD_ENGINE_DELAY = "delay";
    /* OEM录音引擎采用队列模式(存在延时的模式) */
    public static final String RECORD_ENGINE_QUEUE_DELAY = "queue_delay";
    /* 单帧大小，8000Hz 16位单声道下为20ms */
    private static final int FRAME_BUFFER_SIZE_IN_BYTES = 320;

    /**
     * Milliseconds passed only to the two delay-style record engines; the normal engine ignores
     * it.
     */
    public static long engineDelayTime = 10L;
    public static long frameTimeUnit = 20L;
    /* 是否保存pcm音频 */
    public static boolean savePCM;
    /**
     * Picks how initAudioRecordConfig and initAudioTrackConfig size buffers; a value other than
     * the two constants leaves all earlier sizing untouched.
     */
    private static String oemBufferType = BUFFER_TYPE_STABLE;
    /**
     * An unknown engine name falls into the default branch of both switches and is handled as the
     * normal engine.
     */
    private static String oemRecordEngine = RECORD_ENGINE_NORMAL;
    /* OEM录音单帧大小 */
    private static int recordFrameBufferSizeInBytes = FRAME_BUFFER_SIZE_IN_BYTES;
    /**
     * Stays 0 until a config pass runs, and holds -1 when the auto search finds no working size.
     */
    private static int recordBufferSizeInBytes;
    /* OEM播放单帧大小 */
    private static int trackFrameBufferSizeInBytes = FRAME_BUFFER_SIZE_IN_BYTES;
    private static int trackBufferSizeInBytes;

    /**
     * Starts true, so it only says something useful after a config pass has probed a real buffer.
     */
    private static boolean supportRecord = true;
    private static boolean supportTrack = true;
    private static AudioManager _audioManager;

    /**
     * Native entry points that a loaded native library must supply; one takes a byte array, the
     * other takes a byte count and returns an array.
     */
    public static native void oemWriteRecordData(byte[] byteArray);

    public static native byte[] oemReadPlayData(int playFrameBufferSizeInBytes);

    /**
     * 启动OEM录制
     *
     * @param streamTypeString 音频源类型字符串
     */
    public static void oemRecordStart(String streamTypeString) {
        //初始化录音配置
        initAudioRecordConfig(streamTypeString);
        // The flag was just refreshed by initAudioRecordConfig, unless the buffer type is unknown,
        // in which case it keeps its old value.
        if (isSupportRecord()) {
            //如果支持的话，就是audioRecord可以使用，那么就开始录音
            LogUtils.dTag(TAG, "准备开始OEM录制\n当前录制引擎:" + oemRecordEngine);
            // Every engine gets the source fields and sizes that the config pass stored; the delay
            // engines also get engineDelayTime.
            switch (oemRecordEngine) {
                default:
                case RECORD_ENGINE_NORMAL://直接模式
                    OEMRecordEngineNormal.INSTANCE.startRecord(lastRecordAudioSource, lastRecordAudioSourceStr, sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT, recordFrameBufferSizeInBytes, recordBufferSizeInBytes);
                    break;
                case RECORD_ENGINE_DELAY://直接模式(存在延时的模式)
                    OEMRecordEngineDelay.INSTANCE.startRecord(lastRecordAudioSource, lastRecordAudioSourceStr, sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT, recordFrameBufferSizeInBytes, recordBufferSizeInBytes, engineDelayTime);
                    break;
                case RECORD_ENGINE_QUEUE_DELAY://队列模式(存在延时的模式)
                    OEMRecordEngineQueueDelay.INSTANCE.startRecord(lastRecordAudioSource, lastRecordAudioSourceStr, sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT, recordFrameBufferSizeInBytes, recordBufferSizeInBytes, engineDelayTime);
                    break;
            }
        } else {
            LogUtils.eTag(TAG, "开始OEM录制失败,原因是：recordBufferSizeInBytes=" + recordBufferSizeInBytes);
        }
    }

    public static void oemRecordStop() {
        LogUtils.dTag(TAG, "准备结束OEM录制\n当前录制引擎:" + oemRecordEngine);
        // Dispatches on the engine name at stop time, so changing it with setOEMRecordEngine
        // between start and stop would stop a different engine from the one that was started.
        switch (oemRecordEngine) {
            default:
            case RECORD_ENGINE_NORMAL:
                OEMRecordEngineNormal.INSTANCE.stopRecord();
                break;
            case RECORD_ENGINE_DELAY:
                OEMRecordEngineDelay.INSTANCE.stopRecord();
                break;
            case RECORD_ENGINE_QUEUE_DELAY:
                OEMRecordEngineQueueDelay.INSTANCE.stopRecord();
                break;
        }

    }


    /**
     * 启动OEM播放
     *
     * @param streamTypeString 播放流类型字符串
     */
    public static void oemTrackStart(String streamTypeString, float volume, int playoutDelayMs) {
        //初始化播放配置
        initAudioTrackConfig(streamTypeString);
        // Playback has only one engine, so it skips the record path's engine switch.
        if (isSupportTrack()) {
            //如果支持的话，就是audioTrack可以使用，那么就开始播放
            LogUtils.dTag(TAG, "准备开始OEM播放");
            OEMTrackEngineNormal.INSTANCE.startPlay(lastTrackStreamType, lastTrackStreamTypeStr, sampleRateInHZ, TRACK_CHANNEL_CONFIG, AUDIO_FORMAT, trackFrameBufferSizeInBytes, trackBufferSizeInBytes, volume, playoutDelayMs);
        } else {
            LogUtils.eTag(TAG, "开始OEM录制失败,原因是：recordBufferSizeInBytes=" + recordBufferSizeInBytes);
        }
    }

    public static void oemTrackStop() {
        LogUtils.dTag(TAG, "准备结束OEM播放");
        OEMTrackEngineNormal.INSTANCE.stopPlay();
    }

    public static void oemTrackSetVolume(float volume) {
        LogUtils.dTag(TAG, "准备调整OEM播放的声音,volume=" + volume);
        OEMTrackEngineNormal.INSTANCE.setVolume(volume);
    }

    /**
     * Takes effect on the next start call, because sizing is only recomputed inside
     * initAudioRecordConfig and initAudioTrackConfig.
     */
    public static void setOemBufferType(String oemType) {
        oemBufferType = oemType;
    }

    public static void setOEMRecordEngine(String engineName) {
        oemRecordEngine = engineName;
    }

    public static String getOEMRecordEngine() {
        return oemRecordEngine;
    }

    /**
     * Read only when a delay engine is started, so a new value does not change a recording that is
     * already running.
     */
    public static void setOEMRecordDelayTime(long delayTime) {
        engineDelayTime = delayTime;
    }

    public static void setOEMRecordSavePcm(boolean savePcm) {
        savePCM = savePcm;
    }

    /**
     * 获取判断录制buff是否可用
     */
    public static boolean isSupportRecord() {
        return supportRecord;
    }

    private static void setSupportRecord(boolean supportRecord) {
        OemAudioDevice.supportRecord = supportRecord;
    }

    /**
     * 获取判断播放buff是否可用
     */
    public static boolean isSupportTrack() {
        return supportTrack;
    }

    private static void setSupportTrack(boolean supportTrack) {
        OemAudioDevice.supportTrack = supportTrack;
    }

    public static boolean isSavePCM() {
        return savePCM;
    }

    /**
     * Created on first use from the application context and cached, so later calls return the same
     * instance.
     */
    public static AudioManager getAudioManager() {
        if (_audioManager == null) {
            _audioManager = (AudioManager) BaseApplication.context().getSystemService(Context.AUDIO_SERVICE);
        }
        return _audioManager;
    }

    /**
     * Read by audioRecordSupport when it builds the test AudioRecord, so it must be set before any
     * probe runs; -1 means no config pass has stored a source yet.
     */
    private static int lastRecordAudioSource = -1;
    private static String lastRecordAudioSourceStr = "";

    /**
     * Converts the string to a platform audio source and passes both forms on, so the engines
     * receive the numeric value and the original text.
     */
    private static void initAudioRecordConfig(String streamTypeString) {
        int lastAudioSource = SLAudioUtils.convertRecordAudioSource(streamTypeString);
        // 未知的buff类型不做任何配置
        switch (oemBufferType) {
            case BUFFER_TYPE_STABLE:
                //推荐使用正常的buff模式
                stableAudioRecordValues(lastAudioSource, streamTypeString);
                break;
            case BUFFER_TYPE_AUTO:
                //推荐使用自动的buff模式
                autoAudioRecordValues(lastAudioSource, streamTypeString);
                break;
        }
    }

    private static int lastTrackStreamType = -1;
    private static String lastTrackStreamTypeStr = "";

    private static void initAudioTrackConfig(String streamTypeString) {
        // The converted value goes to the sizing methods, which copy it into the static field that
        // the playback probes read.
        int lastTrackStreamType = SLAudioUtils.convertTrackStreamType(streamTypeString);
        // 未知的buff类型不做任何配置
        switch (oemBufferType) {
            case BUFFER_TYPE_STABLE:
                //推荐使用正常的buff模式
                stableAudioTrackValues(lastTrackStreamType, streamTypeString);
                break;
            case BUFFER_TYPE_AUTO:
                //推荐使用自动的buff模式
                autoAudioTrackValues(lastTrackStreamType, streamTypeString);
                break;
        }
    }

    /**
     * 固定值模式
     */
    private static void stableAudioRecordValues(int lastRecordAudioSource, String lastRecordAudioSourceStr) {
        // Stored before the size is queried and probed, because audioRecordSupport builds its test
        // AudioRecord from this field.
        OemAudioDevice.lastRecordAudioSource = lastRecordAudioSource;
        OemAudioDevice.lastRecordAudioSourceStr = lastRecordAudioSourceStr;
        recordFrameBufferSizeInBytes = FRAME_BUFFER_SIZE_IN_BYTES;
        //获取缓存大小
        recordBufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT);
        //判断是否支持音频录制，如果buff大小是负值，就是不支持的
        setSupportRecord(audioRecordSupport(recordBufferSizeInBytes));
    }

    private static void stableAudioTrackValues(int lastTrackStreamType, String lastTrackStreamTypeStr) {
        OemAudioDevice.lastTrackStreamType = lastTrackStreamType;
        OemAudioDevice.lastTrackStreamTypeStr = lastTrackStreamTypeStr;
        trackFrameBufferSizeInBytes = FRAME_BUFFER_SIZE_IN_BYTES;
        //获取缓存大小
        trackBufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHZ, TRACK_CHANNEL_CONFIG, AUDIO_FORMAT);
        // A negative error code or zero from getMinBufferSize is rejected by the <= 0 guard in
        // audioTrackSupport, so support becomes false without building a track.
        setSupportTrack(audioTrackSupport(trackBufferSizeInBytes));
        //系统配置信息
        systemTrackConfig();
    }

    /**
     * Only logs the device's preferred output rate and frames per buffer; neither value changes
     * the fixed 8000 Hz setup.
     */
    private static void systemTrackConfig() {
        String systemSampleRateString = getAudioManager().getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        LogUtils.dTag(TAG, "准备开始OEM录制\n当前系统推荐OUTPUT_SAMPLE_RATE:" + systemSampleRateString + "但是现在不采用，仅供参考");
        String systemFramePerBufferString = getAudioManager().getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        LogUtils.dTag(TAG, "准备开始OEM录制\n当前系统推荐OUTPUT_FRAMES_PER_BUFFER:" + systemFramePerBufferString + "但是现在不采用，仅供参考");
    }

    /**
     * 自动值模式
     */
    public static void autoAudioRecordValues(int lastRecordAudioSource, String lastRecordAudioSourceStr) {
        OemAudioDevice.lastRecordAudioSource = lastRecordAudioSource;
        OemAudioDevice.lastRecordAudioSourceStr = lastRecordAudioSourceStr;
        // The chosen size must be positive to count as supported, since the search returns -1 when
        // every candidate fails.
        recordBufferSizeInBytes = getRecordBufferSizeInBytes();
        //判断是否支持音频录制，如果buff大小是负值，就是不支持的
        setSupportRecord(recordBufferSizeInBytes > 0);
    }

    /**
     * Same steps as the record version: store the stream type first so the probes use it, then
     * search for a size.
     */
    public static void autoAudioTrackValues(int lastTrackStreamType, String lastTrackStreamTypeStr) {
        OemAudioDevice.lastTrackStreamType = lastTrackStreamType;
        OemAudioDevice.lastTrackStreamTypeStr = lastTrackStreamTypeStr;
        trackBufferSizeInBytes = getTrackBufferSizeInBytes();
        setSupportTrack(trackBufferSizeInBytes > 0);
    }

    /**
     * 获取录音缓存空间
     */
    private static int getRecordBufferSizeInBytes() {
        //依次尝试一帧、两帧、最小缓存按帧取整、最小缓存
        if (audioRecordSupport(FRAME_BUFFER_SIZE_IN_BYTES)) {
            return FRAME_BUFFER_SIZE_IN_BYTES;
        } else if (audioRecordSupport(FRAME_BUFFER_SIZE_IN_BYTES << 1)) {
            return FRAME_BUFFER_SIZE_IN_BYTES << 1;
        } else {
            //最小缓存按帧大小向下取整
            int dupl = AudioRecord.getMinBufferSize(sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT) / FRAME_BUFFER_SIZE_IN_BYTES;
            if (audioRecordSupport(dupl * FRAME_BUFFER_SIZE_IN_BYTES)) {
                return dupl * FRAME_BUFFER_SIZE_IN_BYTES;
            } else {
                int maxSize = AudioRecord.getMinBufferSize(sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT);
                // Returns -1 when even the platform minimum will not initialize; the caller treats
                // that as unsupported.
                return audioRecordSupport(maxSize) ? maxSize : -1;
            }
        }
    }

    /**
     * 获取播放缓存空间
     */
    private static int getTrackBufferSizeInBytes() {
        //依次尝试一帧、两帧、最小缓存按帧取整、最小缓存
        if (audioTrackSupport(FRAME_BUFFER_SIZE_IN_BYTES)) {
            return FRAME_BUFFER_SIZE_IN_BYTES;
        } else if (audioTrackSupport(FRAME_BUFFER_SIZE_IN_BYTES << 1)) {
            return FRAME_BUFFER_SIZE_IN_BYTES << 1;
        } else {
            //最小缓存按帧大小向下取整
            int dupl = AudioTrack.getMinBufferSize(sampleRateInHZ, TRACK_CHANNEL_CONFIG, AUDIO_FORMAT) / FRAME_BUFFER_SIZE_IN_BYTES;
            if (audioTrackSupport(dupl * FRAME_BUFFER_SIZE_IN_BYTES)) {
                return dupl * FRAME_BUFFER_SIZE_IN_BYTES;
            } else {
                int maxSize = AudioTrack.getMinBufferSize(sampleRateInHZ, TRACK_CHANNEL_CONFIG, AUDIO_FORMAT);
                return audioTrackSupport(maxSize) ? maxSize : -1;
            }
        }
    }

    /**
     * Builds a throwaway AudioRecord to test a size and always releases it on both return paths,
     * so probing does not keep the microphone open. Construction errors are caught and count as
     * unsupported.
     */
    private static boolean audioRecordSupport(int bufferSizeInBytes) {
        if (bufferSizeInBytes <= 0) {
            return false;
        }
        try {
            AudioRecord audioRecord = new AudioRecord(lastRecordAudioSource, sampleRateInHZ, RECORD_CHANNEL_CONFIG, AUDIO_FORMAT, bufferSizeInBytes);
            // A constructor that does not throw can still leave the object uninitialized, so the
            // state has to be checked here.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                LogUtils.dTag(TAG, "创建AudioRecord成功,bufferSizeInBytes=" + bufferSizeInBytes + "audioTrack.getState()=" + audioRecord.getState());
                audioRecord.release();
                return true;
            }
            LogUtils.dTag(TAG, "创建AudioRecord成功,bufferSizeInBytes=" + bufferSizeInBytes + "audioTrack.getState()=" + audioRecord.getState());
            audioRecord.release();
            return false;
        } catch (Exception e) {
            LogUtils.eTag(TAG, "创建AudioRecord失败,bufferSizeInBytes=" + bufferSizeInBytes);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The track version of the same probe: it creates a stream-mode AudioTrack, checks that its
     * state is initialized, and releases it before returning.
     */
    private static boolean audioTrackSupport(int bufferSizeInBytes) {
        if (bufferSizeInBytes <= 0) {
            return false;
        }
        try {
            AudioTrack audioTrack = new AudioTrack(lastTrackStreamType, sampleRateInHZ, TRACK_CHANNEL_CONFIG, AUDIO_FORMAT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                LogUtils.dTag(TAG, "创建AudioTrack成功,bufferSizeInBytes=" + bufferSizeInBytes + "audioTrack.getState()=" + audioTrack.getState());
                audioTrack.release();
                return true;
            }
            LogUtils.dTag(TAG, "创建AudioTrack成功,bufferSizeInBytes=" + bufferSizeInBytes + "audioTrack.getState()=" + audioTrack.getState());
            audioTrack.release();
            return false;
        } catch (Exception e) {
            LogUtils.eTag(TAG, "创建AudioTrack失败,bufferSizeInBytes=" + bufferSizeInBytes);
            e.printStackTrace();
            return false;
        }
    }

}
