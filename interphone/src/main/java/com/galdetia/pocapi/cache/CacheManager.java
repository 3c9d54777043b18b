/*
 * Reports free storage and clears the app's cache folders, then tells listeners over EventBus
 * whether space is still short. Free space comes from the external storage volume when it is
 * mounted, otherwise from the internal data volume, and is compared with Config.autoClearLevel.
 * memoryNotify is the entry point for a check: it clears only when space is low, and each call
 * posts one EVENT_memory_notify message carrying a MemoryBean.
 */
package com.galdetia.pocapi.cache;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.galdetia.pocapi.cache.bean.MemoryBean;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.Config;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.utils.FileUtils;
import com.galdetia.pocapi.log.RLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class CacheManager {

    private static final String TAG = CacheManager.class.getSimpleName();

    public static void clearCache() {
        // Each PathManager getter creates its folder if it is missing, so these calls have a
        // directory to work on even on first run.
        boolean audioDeleted = FileUtils.deleteAllInDir(PathManager.getAudioCacheDirectory());
        boolean videoDeleted = FileUtils.deleteAllInDir(PathManager.getVideoCacheDirectory());
        boolean originalDeleted = FileUtils.deleteAllInDir(PathManager.getOriginalCacheDirectory());
        boolean cacheDeleted = FileUtils.deleteAllInDir(PathManager.getCacheDirectory());

        // Free space is measured again after deleting, so the event reports whether clearing was
        // enough: MemoryBean(true) when space is still below the threshold, false otherwise.
        boolean needAutoClear=isNeedAutoClearCache();
        RLog.dTag(TAG,"PocApi.getCacheManager().isNeedAutoClearCache()="+needAutoClear," 删除 " + PathManager.getCacheDirectory() + "子目录结果: audio="
                + audioDeleted + " video=" + videoDeleted + " Original=" + originalDeleted + " cacheDir=" + cacheDeleted);
        if (needAutoClear) {
            EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_memory_notify, new MemoryBean(true)));
            RLog.e(TAG,"设备剩余空间不足,将严重影响影响运行");
        }else {
            EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_memory_notify, new MemoryBean(false)));
        }
    }

    public static String getCacheSize() {
        String sizeStr = FileUtils.getDirSize(PathManager.getCacheDirectory());
        RLog.dTag(TAG, "目录=" + PathManager.getCacheDirectory() + " 大小=" + sizeStr);
        return sizeStr;
    }

    /**
     * 获取剩余容量（sd卡可用时取sd卡，否则取内部存储）
     */
    public static long getFreeSize() {
        // Picks the volume using the same sdCardEnable check that PathManager uses to choose its
        // base paths.
        if (PathManager.sdCardEnable()) {
            return getSdFreeSize();
        } else {
            return getRomFreeSize();
        }
    }

    public static boolean isNeedAutoClearCache() {
        // getFreeSize returns bytes; with 50,000,000 free and a level of 100,000,000 this returns
        // true, and equal values return false.
        return getFreeSize() < Config.autoClearLevel ? true : false;
    }

    private static long getRomFreeSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Both sizes are block count times block size in bytes, computed as long; only
        // availableSize is returned, while totalSize is just logged.
        long totalSize = blockSize * totalBlocks;
        long availableSize = blockSize * availableBlocks;
        String totalSizeStr = Formatter.formatFileSize(ContextHelper.get().context(), totalSize);
        String availableSizeStr = Formatter.formatFileSize(ContextHelper.get().context(), availableSize);
        RLog.dTag(TAG, "总空间:" + totalSizeStr + "-" + totalSize +
                "\n可用:" + availableSizeStr + "-" + availableSize);
        return availableSize;
    }

    private static long getSdFreeSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        long totalSize = blockSize * totalBlocks;
        long availableSize = blockSize * availableBlocks;
        String totalSizeStr = Formatter.formatFileSize(ContextHelper.get().context(), totalSize);
        String availableSizeStr = Formatter.formatFileSize(ContextHelper.get().context(), availableSize);
        RLog.d(TAG, "Sd卡的总的容量是:" + totalSizeStr + "-" + totalSize +
                "\n" + "SD卡的可用容量是:" + availableSizeStr + "-" + availableSize);
        return availableSize;
    }

    /**
     * 内存剩余空间监测
     */
    public static void memoryNotify() {
        // When space is low, clearCache posts the event itself, so each branch posts exactly one
        // message.
        if (CacheManager.isNeedAutoClearCache()) {
            clearCache();
        } else {
            EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_memory_notify, new MemoryBean(false)));

        }
    }

}
