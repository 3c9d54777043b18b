/*
 * Keeps one shared instance holding the root, per-type and per-day folders for images, audio and
 * video. They default to LocalRecords under the primary external storage. initStoragePathFile
 * rereads the storage path mode and, when it finds a usable location, replaces all seven folders;
 * getStorageFile and getParentDir then return them. Day folders take the yyyyMMdd date when they
 * are built and keep it until the constructor or initStoragePathFile runs again. Static helpers
 * locate removable or fixed volumes through StorageManager, using reflection on older API levels.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 用于定位管理 图片/视频/音频 的存储路径
 * <p>
 * 默认先以/storage/emulated/0/LocalRecords 路径下
 * <p>
 * 图片/视频/音频 增加当天日期创建子目录 , 格式:/LocalRecords/videos/20180602
 */
public class RecorderStorageUtils {

    /**
     * Type codes accepted by getStorageFile; any other value yields null.
     */
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int VIDEO = 3;


    protected final String TAG = getClass().getSimpleName();
    /**
     * volatile so that the double-checked creation in instance() publishes a fully constructed
     * object.
     */
    private static volatile RecorderStorageUtils instance;
    private File parentDir;
    private File imgDir;
    private File videoDir;
    private File audioDir;

    private File imgsDir;
    private File videosDir;
    private File audiosDir;

    private RecorderStorageUtils() {
        parentDir = Environment.getExternalStorageDirectory();
        // Defaults kept until initStoragePathFile picks another root; the plural fields hold each
        // type root, the singular ones its day subfolder.
        imgDir = new File(Environment.getExternalStorageDirectory(), "/LocalRecords/images/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
        videoDir = new File(Environment.getExternalStorageDirectory(), "/LocalRecords/videos/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
        audioDir = new File(Environment.getExternalStorageDirectory(), "/LocalRecords/audios/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
        audiosDir = new File(Environment.getExternalStorageDirectory(), "/LocalRecords/audios/");
        imgsDir = new File(Environment.getExternalStorageDirectory(), "/LocalRecords/images/");
        videosDir = new File(Environment.getExternalStorageDirectory(), "/LocalRecords/videos/");
    }

    public static RecorderStorageUtils instance() {
        if (instance == null) {
            synchronized (RecorderStorageUtils.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new RecorderStorageUtils();
                }
            }
        }
        return instance;
    }

    private static final String ENV_SECONDARY_STORAGE = "SECONDARY_STORAGE";

    /**
     * 获取外部SD卡的路径
     */
    public static File getExternalSDCardDir() {
        // Android 7.0 及以上使用Android提供的API
        StorageManager storageManager = (StorageManager) BaseApplication.context().getSystemService(Context.STORAGE_SERVICE);
        // Below API 24 no volume list is read, and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            for (StorageVolume storageVolume : storageVolumes) {
                // Only the first removable volume in the mounted state is considered; later ones
                // are never reached.
                if (storageVolume.isRemovable() && Environment.MEDIA_MOUNTED.equals(storageVolume.getState())) {
                    File file;
                    // From API 30 getDirectory is public; before that the hidden getPath is
                    // invoked reflectively, and any failure yields null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        file = storageVolume.getDirectory();
                    } else {
                        try {
                            file = new File((String) StorageVolume.class.getMethod("getPath").invoke(storageVolume));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                    return file == null ? null : file;
                }
            }
        }
        return null;
    }

    public void initStoragePathFile() {
        // Mode 1 uses the secondary card path with DCIM folders, mode 2 the first removable
        // volume, and mode 3 the recorder cache directory. Any other value keeps path as set just
        // below.
        long storagePathMode = RWWrapper.getStoragePathMode();
        String path = "";
        // On this device the removable card path survives only when the mode is not 1, 2 or 3,
        // because those branches overwrite path.
        if (DeviceUtils.isDSJHECC7A1()) {
            File sdcardDir = getExternalSDCardDir();
            if (sdcardDir != null) {
                path = sdcardDir.getAbsolutePath();
            }
        }
        if (storagePathMode == 1) {
            path = getStorageParentPath();
            // An empty path means no secondary card was found, and the previous folders remain.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            parentDir = new File(path, "");
            // Only the type roots are created; the day subfolders are left to callers. Unlike the
            // later branches, this one does not check that path exists first.
            DocumentsUtils.mkdirs(BaseApplication.context(), new File(path + "/DCIM/Image/"));
            imgsDir = new File(path, "/DCIM/Image/");
            imgDir = new File(path, "/DCIM/Image/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
            DocumentsUtils.mkdirs(BaseApplication.context(), new File(path + "/DCIM/Audio/"));
            audiosDir = new File(path, "/DCIM/Audio/");
            audioDir = new File(path, "/DCIM/Audio/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
            DocumentsUtils.mkdirs(BaseApplication.context(), new File(path + "/DCIM/Video/"));
            videosDir = new File(path, "/DCIM/Video/");
            videoDir = new File(path, "/DCIM/Video/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
            return;
        } else if (storagePathMode == 2) {
            path = getStoragePath(true);
        } else if (storagePathMode == 3) {
            path = CachePathWrapper.getRecorderDirectory();
        }
        //路径为空或不存在时保留初始化设置
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            return;
        }
        // Reached with a path from mode 2, mode 3, or the DSJHECC7A1 card path under other modes.
        // The layout mirrors the constructor's LocalRecords tree under that root.
        parentDir = new File(path, "");
        audiosDir = new File(path, "/LocalRecords/audios/");
        imgsDir = new File(path, "/LocalRecords/images/");
        videosDir = new File(path, "/LocalRecords/videos/");

        imgDir = new File(path, "/LocalRecords/images/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
        audioDir = new File(path, "/LocalRecords/audios/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
        videoDir = new File(path, "/LocalRecords/videos/" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")));
    }

    /**
     * 获取存储文件夹
     * type : IMAGE/AUDIO/VIDEO
     * isNeedParent : true 返回该类型的根目录, false 返回当天日期子目录
     */
    public File getStorageFile(int type, boolean isNeedParent) {
        // For example, getStorageFile(VIDEO, false) returns the video day folder and
        // getStorageFile(VIDEO, true) the video root. Each is whatever initStoragePathFile or the
        // constructor last set.
        if (type == IMAGE)
            return isNeedParent ? imgsDir : imgDir;
        else if (type == AUDIO)
            return isNeedParent ? audiosDir : audioDir;
        else if (type == VIDEO)
            return isNeedParent ? videosDir : videoDir;
        return null;
    }

    public File getParentDir() {
        return parentDir;
    }

    /**
     * 获取第一个可移除属性与参数一致的存储卷路径
     *
     * @param isRemovable: true if removable device (such as an SD
     *                     card), or false if fixed internal storage.
     */
    public static String getStoragePath(boolean isRemovable) {
        // The reflective lookups run before the version branch, so if any of them fails this
        // returns null on every API level. Otherwise the result is the first available volume whose
        // removable flag equals the argument, or null when none does.
        StorageManager storageManager = (StorageManager) BaseApplication.context().getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClass = null;
        try {
            storageVolumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method isRemovableMethod = storageVolumeClass.getMethod("isRemovable");
            // On API 30 and above the public volume list is walked, but isRemovable is still
            // called reflectively; volumes without a directory are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<StorageVolume> list = storageManager.getStorageVolumes();
                for (StorageVolume volume : list) {
                    File root = volume.getDirectory();
                    boolean removable = (Boolean) isRemovableMethod.invoke(volume);
                    if (isRemovable == removable && root != null) {
                        return root.getPath();
                    }
                }

            } else {
                // Below API 30 the hidden getVolumeList returns an array, so
                // java.lang.reflect.Array reads it element by element, and the matching path is
                // returned even if it is null.
                Method getPath = storageVolumeClass.getMethod("getPath");
                Object result = getVolumeList.invoke(storageManager);
                final int length = Array.getLength(result);
                for (int i = 0; i < length; i++) {
                    Object storageVolumeElement = Array.get(result, i);
                    String path = (String) getPath.invoke(storageVolumeElement);
                    boolean removable = (Boolean) isRemovableMethod.invoke(storageVolumeElement);
                    if (isRemovable == removable) {
                        return path;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getStorageParentPath() {
        String path = null;
        try {
            List<String> sdList = SDCardUtils.getMountedSDCardPath();
            // At least two mounted paths are required; with a single mounted path no card path is
            // chosen and null is returned.
            if (sdList.size() >= 2) {
                for (String e : sdList) {
                    // Every entry other than the primary path overwrites path, so the last such
                    // entry wins; for example [/storage/emulated/0, /storage/sdcard1] gives
                    // /storage/sdcard1.
                    if (!TextUtils.isEmpty(e) && !e.equals("/storage/emulated/0")) {
                        path = e;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "recordercamera 判断是否存在tf卡 异常");
        } finally {
            // These log the folders held at this point, which inside initStoragePathFile are still
            // the ones from before the mode-1 reassignment.
            Log.i(TAG, "本地image存储路径最终设置为" + imgDir.getAbsolutePath());
            Log.i(TAG, "本地video存储路径最终设置为" + videoDir.getAbsolutePath());
        }
        return path;
    }
}
