package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's packaged configuration (slclient.json and slclient/*) and copies asset folders
 * to where the engine reads them; also reads and writes the engine's copies of its config files.
 */
public class AssetUtils {
    private static final String TAG = "LOG_TAG_CONFIG";

    /**
     * The asset's text with its lines joined without separators; "" when it cannot be read.
     */
    public static String loadFromAssets(Context context, String path) {
        if (context == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(path)) {
            return readLines(in);
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "loadFromAssets " + path + " failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * A value of slclient.json, key read in section, e.g. getClientJson("project", "xin").
     */
    public static String getClientJson(String key, String section) {
        String raw = loadFromAssets(BaseApplication.context(), "slclient.json");
        return StringUtil.getStringValue(raw, key, section);
    }

    /**
     * A field of an LED scene in slclient/led.json, e.g. getLedJson("SNAPSHOT", "theme").
     */
    public static String getLedJson(String scene, String field) {
        String raw = loadFromAssets(BaseApplication.context(), "slclient/led.json");
        return StringUtil.getStringValue(raw, field, scene);
    }

    /**
     * Copies every file of the asset folder dir into the folder of the same name in the app's
     * cache directory (where PlayToneWrapper plays the tones of "wav" from), replacing older copies.
     */
    public static void copyAssetChildDirectory(String dir) {
        Context context = BaseApplication.context();
        AssetManager assets = context.getAssets();
        File target = new File(CachePathWrapper.getCacheDirectory(), dir);
        try {
            String[] names = assets.list(dir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                try (InputStream in = assets.open(dir + "/" + name)) {
                    writeStream(in, new File(target, name));
                } catch (Exception e) {
                    LogManger.print(Log.WARN, TAG, "copy asset " + dir + "/" + name + " failed: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "list asset " + dir + " failed: " + e.getMessage());
        }
    }

    /**
     * Writes the stream to dirPath/fileName and closes it; false when that fails.
     */
    public static boolean copyAssetAndWriteForOfflineMap(InputStream in, String dirPath, String fileName) {
        try (InputStream source = in) {
            writeStream(source, new File(dirPath, fileName));
            return true;
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "copy " + fileName + " to " + dirPath + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * The engine's copy of a config file (copied there from assets/slclient by the engine's start)
     * in the files folder of packageName; "" when it cannot be read.
     */
    public static String readConfigJson(String fileName, String packageName) {
        File file = new File(configDirectory(packageName), fileName);
        try (InputStream in = new java.io.FileInputStream(file)) {
            return readLines(in);
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "readConfigJson " + file + " failed: " + e.getMessage());
            return "";
        }
    }

    public static void writeConfigFile(String content, String packageName, String fileName) {
        File file = new File(configDirectory(packageName), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogManger.print(Log.WARN, TAG, "writeConfigFile " + file + " failed: " + e.getMessage());
        }
    }

    /**
     * The config JSON with its "rtp" section set to the voice-quality values; other sections stay.
     * Unreadable old content starts from an empty object.
     */
    public static String appendRTPConfig(String oldContent, long packetFrames, long watermarkMs, long watermarkPkg,
                                         String latencyFactor, String jbMaxLateRate, boolean jbContinuous) {
        JSONObject config;
        try {
            config = new JSONObject(oldContent);
        } catch (Exception e) {
            config = new JSONObject();
        }
        try {
            JSONObject rtp = config.optJSONObject("rtp");
            if (rtp == null) {
                rtp = new JSONObject();
                config.put("rtp", rtp);
            }
            rtp.put("packet_frames", packetFrames);
            rtp.put("watermark_ms", watermarkMs);
            rtp.put("watermark_pkg", watermarkPkg);
            rtp.put("latency_factor", latencyFactor);
            rtp.put("jb_max_late_rate", jbMaxLateRate);
            rtp.put("jb_continuous", jbContinuous);
            return config.toString(4);
        } catch (Exception e) {
            return oldContent;
        }
    }

    private static File configDirectory(String packageName) {
        Context context = BaseApplication.context();
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return context.getFilesDir();
        }
        return new File("/data/data/" + packageName + "/files");
    }

    private static String readLines(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        return builder.toString();
    }

    private static void writeStream(InputStream in, File dest) throws Exception {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new java.io.IOException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
