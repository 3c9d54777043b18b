/*
 * Builds the app's storage paths and creates each folder on demand before returning its path as a
 * string. Most folders sit under the app files directory, on external storage when it is mounted
 * and internal storage otherwise; the crash folder sits under the matching cache directory
 * instead. The audio, video and Original folders are children of Cache, so fetching any of them
 * also ensures Cache exists.
 */
package com.galdetia.pocapi.cache;

import android.os.Environment;

import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.log.RLog;

import java.io.File;

public class PathManager {
    
    public static String getCacheDirectory() {
        String cacheDirectory = getFilePath() + File.separator + "Cache";
        File cacheDir = new File(cacheDirectory);
        // The result of mkdirs is not checked, and the path is returned either way.
        if(!cacheDir.isDirectory()){
            cacheDir.mkdirs();
        }
        return cacheDirectory;
    }

    public static String getAudioCacheDirectory() {
        // Calls getCacheDirectory first, which creates Cache, then appends audio, giving for
        // example <files>/Cache/audio.
        String audioCacheDirectory = getCacheDirectory() + File.separator + "audio";
        File audioCacheDir = new File(audioCacheDirectory);
        if(!audioCacheDir.isDirectory()){
            audioCacheDir.mkdirs();
        }
        return audioCacheDirectory;
    }

    public static String getVideoImageDirectory() {
        // This folder sits beside Cache rather than inside it, so clearCache does not target it.
        String imageCacheDirectory = getFilePath() + File.separator+"video_image";
        File imageCacheDir = new File(imageCacheDirectory);
        if (!imageCacheDir.isDirectory()) {
            imageCacheDir.mkdirs();
        }
        return imageCacheDirectory;
    }

    public static String getVideoCacheDirectory() {
        String videoCacheDirectory = getCacheDirectory() + File.separator + "video";
        File videoCacheDir = new File(videoCacheDirectory);
        if (!videoCacheDir.isDirectory()) {
            videoCacheDir.mkdirs();
        }
        return videoCacheDirectory;
    }

    public static String getOriginalCacheDirectory() {
        String ovideoCacheDirectory = getCacheDirectory() + File.separator + "Original";
        File ovideoCacheDir = new File(ovideoCacheDirectory);
        if (!ovideoCacheDir.isDirectory()) {
            ovideoCacheDir.mkdirs();
        }
        return ovideoCacheDirectory;
    }

    public static String getLogFolderPath() {
        String logFolderPath = getFilePath()+ File.separator + "log";
        File chaceFile = new File(logFolderPath);
        if (!chaceFile.isDirectory()){
            try {
                chaceFile.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return logFolderPath;
    }

    public static String getCrashLogFile() {
        // Uses the cache directory, not the files directory, so crash logs live apart from the
        // Cache folder that CacheManager clears.
        String logFolderPath = getCachePath() + File.separator + "Crash";
        File chaceFile = new File(logFolderPath);
        if (!chaceFile.isDirectory()){
            chaceFile.mkdirs();
        }
        return logFolderPath;
    }


    private static String getFilePath(){
        // Stays empty when external storage is mounted but getExternalFilesDir returns null, so
        // derived paths then begin with the separator, such as /Cache.
        String filePath = "";
        if (sdCardEnable()){
            File externalFilesDir = ContextHelper.get().context().getExternalFilesDir("");
            if (externalFilesDir != null) {
                filePath = externalFilesDir.getAbsolutePath();
            }
        }else {
            filePath = ContextHelper.get().context().getFilesDir().getAbsolutePath();
        }
        RLog.i("def sdcard filePath====>" + filePath);
        return filePath;
    }
    private static String getCachePath() {
        // Uses the same fallback as getFilePath: the path stays empty when the external cache
        // directory is unavailable.
        String CachePath = "";
        if (sdCardEnable()) {
            File cacheDir=ContextHelper.get().context().getExternalCacheDir();
            if(null != cacheDir){
                CachePath = cacheDir.getAbsolutePath();
            }
        } else {
            CachePath = ContextHelper.get().context().getCacheDir().getAbsolutePath();
        }
        RLog.i("CachePath====>" + CachePath);
        return CachePath;
    }


    /**
     * sd卡是否可用
     *
     * @return true 可用 false：不可用
     */
    public static boolean sdCardEnable() {
        // Returns true only when the external storage state equals MEDIA_MOUNTED; read-only or
        // removed states count as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }
}
