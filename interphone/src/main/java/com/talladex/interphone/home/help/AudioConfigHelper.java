/*
 * Loads an INI-style file from external storage into a map of section name to Properties, and
 * pushes audio, GPS and logging settings into the EChat engine's private profile with
 * writePrivateProfileString. There are two entry paths. setCustomIniCofig parses the file, then
 * copies five record/play keys into the engine and posts a stream-type event. setAudioParam copies
 * values from ConfigLoader, skipping empty ones, posts a sticky stream-type event, logs what the
 * engine now holds, and finally sets the engine log level. Parsing keeps the current section in
 * fields from one line to the next, so lines must be fed in file order.
 */
package com.talladex.interphone.home.help;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SetVolumeEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.utils.RLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频设置的帮助类
 */
public class AudioConfigHelper {
    /**
     * Tag used for every log line written by this helper.
     */
    private static final String TAG = "ENV_CONFIG_TAG";
    /**
     * Name of the custom INI file, looked up directly under the external storage root.
     */
    private static final String APP_CONFIG = "galdetia.ini";

    /**
     * Lazily created by getInstance; there are no other assignments.
     */
    private static AudioConfigHelper instance;

    /**
     * Name of the section header most recently seen by parseLine; key=value lines are filed under
     * it.
     */
    private String section;
    /**
     * Properties of the current section; stays null until the first header, so keys appearing
     * before any header are dropped.
     */
    private Properties properties;
    /**
     * Accumulates across parses and is never cleared; a repeated header name replaces the earlier
     * Properties for that section.
     */
    protected HashMap<String, Properties> sections = new HashMap<>();
    /**
     * Result of the last initIniConfig call; false until a file has been read fully.
     */
    public boolean isExistIniConfig = false;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AudioConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AudioConfigHelper.class) {
                if (instance == null) {
                    instance = new AudioConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 读取自定义参数
     */
    private boolean initIniConfig() {
        try {
            // A missing file makes FileInputStream throw FileNotFoundException, which the catch
            // below turns into a false result.
            File f = new File(Environment.getExternalStorageDirectory().getPath(), APP_CONFIG);
            FileInputStream fis = new FileInputStream(f);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            read(br);
            br.close();
            // Reached only if every line was read without an exception; if reading fails midway,
            // sections parsed so far stay in the map but the flag is false.
            isExistIniConfig = true;
        } catch (Exception e) {
            e.printStackTrace();
            isExistIniConfig = false;
            RLog.eTag(TAG, "ex= " + e.toString());
        }
        return isExistIniConfig;
    }

    /**
     * Reports the last initIniConfig outcome without touching the file.
     */
    public boolean isExistIniFile() {
        return isExistIniConfig;
    }

    /**
     * Feeds lines to parseLine one by one in file order, so headers and their keys are paired
     * correctly.
     */
    protected void read(BufferedReader br) throws IOException {
        String line;
        while ((line = br.readLine()) != null) {
            parseLine(line);
        }
    }

    protected void parseLine(String line) {
        // Trimming lets indented headers and keys match, but spaces around '=' are kept.
        line = line.trim();
        // Lines that are neither a header nor contain '=' (blank lines, comments) fall through
        // both branches and are ignored.
        if (line.matches("\\[.*\\]")) {
            // Strips the brackets, e.g. "[record]" gives section "record".
            section = line.replaceFirst("\\[(.*)\\]", "$1");
            properties = new Properties();
            sections.put(section, properties);
            RLog.dTag(TAG, "sections= " + sections.toString());
        } else if (line.matches(".*=.*")) {
            if (properties != null) {
                // Splits at the first '=' only, so "a=b=c" gives name "a" and value "b=c"; "codec
                // = 4" gives name "codec " and value " 4", which a lookup of "codec" will miss.
                int i = line.indexOf('=');
                String name = line.substring(0, i);
                String value = line.substring(i + 1);
                properties.setProperty(name, value);
                RLog.dTag(TAG, "name= " + name + " value= " + value + " section= " + section);
            }
        }
    }

    /**
     * Returns null when the section is absent or the key is missing from it.
     */
    public String getValue(String section, String key) {
        Properties dict = sections.get(section);
        if (dict == null) return null;
        return dict.getProperty(key);
    }

    /**
     * Does nothing unless the file was parsed. Each of the five values is written only when
     * non-empty, so the engine keeps its existing value otherwise. Because sections persist, a
     * section left over from an earlier parse can still supply values here.
     */
    public void setCustomIniCofig() {
        if (initIniConfig()) {
            String codec = getValue("record", "codec");
            String quality = getValue("record", "quality");
            String agc_enable = getValue("play", "agc_enable");
            String amprate = getValue("play", "amp_rate");
            String play_type = getValue("play", "stream_type");
            if (!TextUtils.isEmpty(codec)) {
                EChat.getInstance().writePrivateProfileString("record", "codec", codec);
                RLog.iTag(TAG, "codec= " + codec);
            }
            if (!TextUtils.isEmpty(quality)) {
                EChat.getInstance().writePrivateProfileString("record", "quality", quality);
                RLog.iTag(TAG, "quality= " + quality);
            }
            if (!TextUtils.isEmpty(agc_enable)) {
                EChat.getInstance().writePrivateProfileString("play", "agc_enable", agc_enable);
                RLog.iTag(TAG, "agc_enable= " + agc_enable);
            }
            if (!TextUtils.isEmpty(amprate)) {
                EChat.getInstance().writePrivateProfileString("play", "amp_rate", amprate);
                RLog.iTag(TAG, "amp_rate= " + amprate);
            }
            // stream_type is also saved locally and broadcast as a normal, non-sticky event, so
            // only current subscribers receive it.
            if (!TextUtils.isEmpty(play_type)) {
                EChat.getInstance().writePrivateProfileString("play", "stream_type", play_type);
                setPlayStreamType(play_type);
                EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_SetStreamType, new SetVolumeEvent(play_type)));
                RLog.iTag(TAG, "stream_type= " + play_type);
            }
        }
    }

    /**
     * 各项音频参数设置
     */
    public void setAudioParam() {
        // Intended to run before setCustomIniCofig if INI values should win, since both write the
        // same record/play keys and the last write stands.
        Log.i(TAG, "nativeVersion库版本=" + EChat.getInstance().getNativeVersion());
        // Read first and used for the gps/use_utc write: a non-empty local value is written as is;
        // otherwise "0" is written when getGpsLocateType() is true and "1" when it is false.
        String use_utc = LocalConfigHelper.getUtc();
        //是否更新所有用户成员0：否 1：是
        int query_all_member = 1;
        // Always written as "1"; unlike the other keys it does not depend on configuration.
        EChat.getInstance().writePrivateProfileString("cache", "query_all_group_member", String.valueOf(query_all_member));

        //接收数据缓存
        String watermark = ConfigLoader.get().getParamsPlayWatermark();
        // Each block below follows the same rule: a null or empty ConfigLoader value is skipped,
        // leaving whatever the engine already holds for that key.
        if (!TextUtils.isEmpty(watermark)) {
            RLog.dTag(TAG, "接收缓存大小watermark", watermark);
            EChat.getInstance().writePrivateProfileString("play", "watermark", watermark);
        }
        //设置录音质量
        String quality = ConfigLoader.get().getParamsRecordQuality();
        if (!TextUtils.isEmpty(quality)) {
            RLog.dTag(TAG, "录音质量", quality);
            EChat.getInstance().writePrivateProfileString("record", "quality", quality);
        }
        //设置录音是否降噪
        String record_ns_enable = ConfigLoader.get().getParamsRecordNoiseEnable();
        //设置录音降噪等级
        String record_ns_policy = ConfigLoader.get().getParamsRecordNoiseLevel();
        if (!TextUtils.isEmpty(record_ns_enable)) {
            RLog.dTag(TAG, "录制降噪开关", record_ns_enable);
            EChat.getInstance().writePrivateProfileString("record", "ns_enable", record_ns_enable);
        }
        if (!TextUtils.isEmpty(record_ns_policy)) {
            RLog.dTag(TAG, "录制降噪等级", record_ns_policy);
            EChat.getInstance().writePrivateProfileString("record", "ns_policy", record_ns_policy);
        }
        //设置播放降噪
        String play_ns_enable = ConfigLoader.get().getParamsPlayNoiseEnable();
        String play_ns_policy = ConfigLoader.get().getParamsPlayNoiseLevel();
        if (!TextUtils.isEmpty(play_ns_enable)) {
            RLog.dTag(TAG, "播放降噪开关", play_ns_enable);
            EChat.getInstance().writePrivateProfileString("play", "ns_enable", play_ns_enable);
        }
        if (!TextUtils.isEmpty(play_ns_policy)) {
            RLog.dTag(TAG, "播放降噪等级", play_ns_policy);
            EChat.getInstance().writePrivateProfileString("play", "ns_policy", play_ns_policy);
        }
        //音频通道
        String STREAM_TYPE = ConfigLoader.get().getParamsRecordVolume();
        // The stream type comes from getParamsRecordVolume, the same getter that getPlayStreamType
        // returns.
        if (!TextUtils.isEmpty(STREAM_TYPE)) {
            RLog.dTag(TAG, "音频通道", STREAM_TYPE);
            EChat.getInstance().writePrivateProfileString("play", "stream_type", STREAM_TYPE);
        }
        //录制方法
        String audio_engine = ConfigLoader.get().getParamsRecordAudioEngine();
        if (!TextUtils.isEmpty(audio_engine)) {
            RLog.dTag(TAG, "录制方法", audio_engine);
            EChat.getInstance().writePrivateProfileString("record", "audio_engine", audio_engine);
        }
        String play_audio_engine = ConfigLoader.get().getParamsPlayAudioEngine();
        if (!TextUtils.isEmpty(play_audio_engine)) {
            RLog.dTag(TAG, "播放方法", play_audio_engine);
            EChat.getInstance().writePrivateProfileString("play", "audio_engine", play_audio_engine);
        }
        //音频编码
        String codec = ConfigLoader.get().getParamsRecordCodec();
        if (!TextUtils.isEmpty(codec)) {
            RLog.dTag(TAG, "音频编码", codec);
            EChat.getInstance().writePrivateProfileString("record", "codec", codec);
        }
        //打包帧数
        String fop = ConfigLoader.get().getParamsRecordFop();
        if (!TextUtils.isEmpty(fop)) {
            RLog.dTag(TAG, "打包帧数", fop);
            EChat.getInstance().writePrivateProfileString("record", "fop", fop);
        }
        //是否使用agc  1 是 0 否
        String agc_enable = ConfigLoader.get().getParamsRecordAgcEnable();
        // Record and play AGC, amp rate and PCM-save settings are separate keys under the "record"
        // and "play" sections and are set independently.
        if (!TextUtils.isEmpty(agc_enable)) {
            RLog.dTag(TAG, "录音agc开关", agc_enable);
            EChat.getInstance().writePrivateProfileString("record", "agc_enable", agc_enable);
        }
        //agc等级
        String agc_level = ConfigLoader.get().getParamsRecordAgcLevel();
        if (!TextUtils.isEmpty(agc_level)) {
            RLog.dTag(TAG, "录制agc等级", agc_level);
            EChat.getInstance().writePrivateProfileString("record", "agc_level", agc_level);
        }
        String play_agc_enable = ConfigLoader.get().getParamsPlayAgcEnable();
        if (!TextUtils.isEmpty(play_agc_enable)) {
            RLog.dTag(TAG, "播放agc", play_agc_enable);
            EChat.getInstance().writePrivateProfileString("play", "agc_enable", play_agc_enable);
        }
        String play_agc_level = ConfigLoader.get().getParamsPlayAgcLevel();
        if (!TextUtils.isEmpty(play_agc_level)) {
            RLog.dTag(TAG, "播放agc等级", play_agc_level);
            EChat.getInstance().writePrivateProfileString("play", "agc_level", play_agc_level);
        }

        // 设置播放放大倍数
        String play_amprate = ConfigLoader.get().getParamsPlayAmprate();
        if (!TextUtils.isEmpty(play_amprate)) {
            RLog.dTag(TAG, "播放amp", play_amprate);
            EChat.getInstance().writePrivateProfileString("play", "amp_rate", play_amprate);
        }

        // 设置录制放大倍数
        String record_amprate = ConfigLoader.get().getParamsRecordAmprate();
        if (!TextUtils.isEmpty(record_amprate)) {
            RLog.dTag(TAG, "录制amp", record_amprate);
            EChat.getInstance().writePrivateProfileString("record", "amp_rate", record_amprate);
        }

        // gps
        EChat.getInstance().writePrivateProfileString("gps", "use_utc", TextUtils.isEmpty(use_utc) ? (ConfigLoader.get().getGpsLocateType() ? "0" : "1") : use_utc);
        //丢帧数
        String probation = ConfigLoader.get().getParamsRecordProbation();
        // probation is written under "record" only when ConfigLoader supplies a value.
        if (!TextUtils.isEmpty(probation)) {
            RLog.dTag(TAG, "录制丢帧", probation);
            EChat.getInstance().writePrivateProfileString("record", "probation", probation);
        }
        //是否保存原始录制文件
        String save_pcm = ConfigLoader.get().getParamsRecordPcmSave();
        if (!TextUtils.isEmpty(save_pcm)) {
            RLog.dTag(TAG, "保存原始录音文件", save_pcm);
            EChat.getInstance().writePrivateProfileString("record", "save_pcm", save_pcm);
        }
        //是否保存原始播放文件
        String play_save_pcm = ConfigLoader.get().getParamsPlayPcmSave();
        if (!TextUtils.isEmpty(play_save_pcm)) {
            RLog.dTag(TAG, "保存原始播放文件", play_save_pcm);
            EChat.getInstance().writePrivateProfileString("play", "save_pcm", play_save_pcm);
        }
        //播放音频通道设置
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_SetStreamType, new SetVolumeEvent(STREAM_TYPE)));
        // The sticky event posted just above carries the raw STREAM_TYPE, which may be null or
        // empty even though nothing was written. The reads below show what the engine actually
        // holds, including keys this method never writes, such as fake_get_mic.
        RLog.iTag(TAG, "音频通道stream_type=" + EChat.getInstance().getPrivateProfileString("play", "stream_type"));
        RLog.iTag(TAG, "音频编码codec==" + EChat.getInstance().getPrivateProfileString("record", "codec"));
        RLog.iTag(TAG, "是否使用agc:1是 0:否-->" + EChat.getInstance().getPrivateProfileString("play", "agc_enable"));
        RLog.iTag(TAG, "agc等级agc_level=" + EChat.getInstance().getPrivateProfileString("play", "agc_level"));
        RLog.iTag(TAG, "放大倍数amr_rate=" + EChat.getInstance().getPrivateProfileString("play", "amp_rate"));
        RLog.iTag(TAG, "录制类型=" + EChat.getInstance().getPrivateProfileString("record", "audio_engine"));
        RLog.iTag(TAG, "播放类型=" + EChat.getInstance().getPrivateProfileString("play", "audio_engine"));
        RLog.iTag(TAG, "fake_get_mic=" + EChat.getInstance().getPrivateProfileString("play", "fake_get_mic"));
        RLog.iTag(TAG, "打包帧数=" + EChat.getInstance().getPrivateProfileString("record", "fop"));
        RLog.iTag(TAG, "gps=0:国内/1:国外-->" + EChat.getInstance().getPrivateProfileString("gps", "use_utc"));
        RLog.iTag(TAG, "丢帧数=-->" + EChat.getInstance().getPrivateProfileString("record", "probation"));
        //打开对讲日志
        setSlpttLog();
    }

    //打开对讲日志
    public void setSlpttLog() {
        // Engine log level is "1" when log writing is enabled and "8" otherwise.
        boolean logState = ConfigLoader.get().getLogWriteEnalbe();
        RLog.dTag(TAG, "EChat_log 公版库日志:" + logState);
        EChat.getInstance().writePrivateProfileString("log", "level", logState ? "1" : "8");
    }

    /**
     * 获取播放配置类型
     */
    public String getPlayStreamType() {
        // Reads ConfigLoader rather than the engine or LocalConfigHelper, so a value applied from
        // the INI file is not reflected here.
        return ConfigLoader.get().getParamsRecordVolume();
    }

    private void setPlayStreamType(String value) {
        // Persists the INI-supplied stream type through LocalConfigHelper.
        LocalConfigHelper.setStremType(value);
    }

    //获取提示音音量
    public float getToneValue() {
        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so the tone level setting must hold a number.
        return Float.parseFloat(ConfigLoader.get().getParamsToneLevel());
    }
}
