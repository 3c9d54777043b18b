/*
 * Loads the native libraries once and exposes the native entry points of the chat library as
 * static methods. The first call to initialize keeps the application context, sets up Hal, loads
 * the codec libraries when the package contains libevrcc.so, and loads echat. In a debuggable
 * build it first tries a copy pushed to /sdcard, and otherwise uses the bundled library. It then
 * sets the language through a native call. Every other member is a native declaration, so
 * initialize has to finish before any of them is called.
 */
package com.ixlanex.echat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.ixlanex.echat.hal.Device;
import com.ixlanex.echat.hal.Hal;
import com.ixlanex.echat.model.ContactshipRequest;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.NewWorksheet;
import com.ixlanex.echat.model.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.zip.ZipFile;

public final class EchatJNI {

    private static final String TAG = "EchatJNI";

    /**
     * Set only by the first initialize call; a non-null value marks the class as initialized, so
     * later calls return at once.
     */
    private static Context appContext;

    /**
     * Copies the given library file into the app's files directory and loads it from there.
     * The source file is deleted afterwards, whether loading succeeded or not.
     */
    public static boolean loadLib(Context context, String assetsSourcePath) {
        File assetsSourceFile = new File(assetsSourcePath);
        if (!assetsSourceFile.exists() || !assetsSourceFile.isFile()) {
            Log.e(TAG, "/sdcard/libechat.so not exist");
            return false;
        }

        // The copy keeps the source file's name but lives in the app's own files directory, and
        // System.load below needs its absolute path.
        File internalFile = new File(context.getFilesDir(), assetsSourceFile.getName());
        // Any copy left from an earlier run is removed before the new bytes are written.
        if (internalFile.exists()) {
            internalFile.delete();
        }

        FileChannel ic = null;
        FileChannel oc = null;
        try {
            ic = new FileInputStream(assetsSourceFile).getChannel();
            oc = new FileOutputStream(internalFile).getChannel();
            // Copies ic.size() bytes from the start of the source into the new internal file.
            oc.transferFrom(ic, 0, ic.size());
            Log.i(TAG, "loadLib: " + internalFile.getAbsolutePath());
            System.load(internalFile.getAbsolutePath());
            Log.i(TAG, "loadLib: success...");
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } finally {
            try {
                if (ic != null) {
                    ic.close();
                }
                if (oc != null) {
                    oc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on success and on every failure, so a pushed library is tried once; on the next
            // start the file is gone and the check at the top returns false.
            assetsSourceFile.delete();
        }
        return false;
    }

    /**
     * Only the first call does any work, and it uses the application context rather than the
     * caller's, so an Activity passed in is not retained.
     */
    public static void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();

            Hal.initialize(appContext);

            // evrcc and amrcc are loaded only when isOldVersion finds libevrcc.so inside the
            // installed package.
            if(isOldVersion(appContext)){
                System.loadLibrary("evrcc");
                System.loadLibrary("amrcc");
            }

            // The flag test short-circuits: a non-debuggable build never calls loadLib and loads
            // the bundled libechat. A debuggable build tries /sdcard/libechat.so and falls back to
            // the bundled library when loadLib returns false, for example when the file is absent.
            if ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0
                    || !loadLib(context, "/sdcard/libechat.so")) {
                System.loadLibrary("echat");
            }

            // This is a native call, so it must come after the libraries above are loaded; Hal
            // reporting Chinese gives 0, anything else gives 1.
            setLocaleLanguage(Hal.isChinese(appContext) ? 0 : 1);

            Log.i("SDK_Version.JNI", "DeviceModel: " + Device.getDeviceModel());
        }
    }

    // 安装包中带有 libevrcc.so 时视为旧版本
    private static boolean isOldVersion(Context context){
        // Stays false when the package cannot be opened, so in that case the codec libraries are
        // skipped.
        boolean ret = false;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // sourceDir is the installed APK path, and the APK is read as a zip archive.
            ZipFile zipFile = new ZipFile(applicationInfo.sourceDir);
            // Only the armeabi-v7a entry is checked; a package that carries libevrcc.so only under
            // another ABI folder counts as not old.
            if (zipFile.getEntry("lib/armeabi-v7a/libevrcc.so") != null) ret = true;
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Every declaration below is resolved in the loaded native library; calling one before
     * initialize has loaded it throws UnsatisfiedLinkError.
     */
    public static native void setLogLevel(int level);

    public static native int echatReset();

    @Deprecated
    public static native int getPowerMode();

    @Deprecated
    public static native void setPowerMode(int powerMode);

    public static native int setDspMode(int dspMode);

    public static native int setBTdspData(byte[] rawBuffer);

    public static native int finishedBTdspData();

    public static native boolean setMute(boolean isMute);

    public static native int call(long[] uids);

    public static native int SendInvite(long[] uids, boolean request_audio, boolean request_video,
                                        String msg);

    public static native int SendResponseInvite(long session_id, boolean accept, long gid);

    public static native int WatchGroupEx(long[] uids);

    public static native int singlecall(long uid);

    public static native int takeMic(long[] uids);

    public static native long getCurrentGroup();

    public static native User getCurrentUser();

    public static native boolean isSpeaking();

    public static native boolean isListening();

    public static native User getPlayingSoundUser();

    public static native User[] getSpeakingUsers();

    public static native int addWatchGroup(long[] uids);

    public static native int RemoveWatchGroup(long[] uids);

    public static native int getWatchGroupCount();

    public static native Group[] getWatchGroups();

    @Deprecated
    public static native void clearAccount();

    @Deprecated
    public static native void clearContext();

    @Deprecated
    public static native boolean hasAccount();

    @Deprecated
    public static native boolean hasContext();

    public static native int login(String account, String password, int role);

    /** 0未知，1未登录，2正在登录，3登录成功 */
    public static native int getOnlineStatus();

    public static native int getIngroupStatus();

    public static native int iswatchGroup(long gid);

    public static native int getMemberCount(long gid);

    public static native Member[] getMemberList(long gid, int from, int count, boolean forceRequest);

    public static native int joinGroup(long gid);

    public static native int leaveCurrentGroup();

    public static native int makeContactsByAccount(String[] account, String notices);

    public static native int makeContactsByUid(long[] uid, String notices);

    public static native int responseContacts(long[] agree_uid, long[] refuse_uid);

    public static native ContactshipRequest[] getContactshipAskList();

    public static native User[] getContactList();

    public static native int changeName(String name);

    public static native int removeContacts(long[] uids);

    public static native int sendmms(byte[] data, int type, String receiver_group);

    public static native NewWorksheet[] getBroadcastList();

    public static native int broadcastStartRecord();

    public static native int broadcastStopRecord();

    public static native int broadcastPlayRecord(int cur);

    public static native int broadcastSendRecord(long[] uids);

    public static native int startSpeak();

    public static native int stopSpeak();

    public static native int broadcastSendText(String msg, long[] uids);

    public static native String getName();

    public static native long getUid();

    public static native int getmos();

    public static native String getSoVersion();

    public static native User[] getUsers(long[] uids);

    public static native User getUser(long uid);

    public static native Group[] getGroupList(boolean flag);

    public static native Group getGroupByGid(long gid);

    public static native int playAudioFile(int isPlay, String filePath);

    public static native int recordExRun(int amr, String filePath);

    /**
     * Like the other saved-account and saved-context calls nearby, this method is marked
     * deprecated.
     */
    @Deprecated
    public static native int loginWithSaved();

    public static native int logout();

    @Deprecated
    public static native String getSavedAccount();

    @Deprecated
    public static native String getSavedPassword();

    @Deprecated
    public static native int getSavedRole();

    @Deprecated
    public static native void saveAccount(String account, String password, int role);

    @Deprecated
    public static native String getSavedContext();

    @Deprecated
    public static native void saveContext(String context);

    @Deprecated
    public static native void saveServerDNS(String dns);

    public static native void pingTimer();

    public static native void removeBroadcastList(long[] uids);

    public static native void clearBroadcastList();

    public static native int SetSaveWavFile(boolean enable, String wavName);

    @Deprecated
    public static native boolean setLocaleLanguage(int language);

    @Deprecated
    public static native int getLocaleLanguage();

    @Deprecated
    public static native boolean isAudioPrompt();

    @Deprecated
    public static native boolean setAudioPrompt(boolean enabled);

    @Deprecated
    public static native void setJoinDefaultGroup(boolean isJoin);

    @Deprecated
    public static native boolean isJoinDefaultGroup();

    public static native int watchGroup(long gid);

    public static native int stopWatchGroup(long gid);

    public static native void reportExcept(int arg);

    public static native void runExcept();

    public static native int getWatchGroup();

    public static native boolean isAudioEnabled();

    public static native int configUser(long[] uids, int display, int mic, int lock, int lead);

    public static native int tempJoinGroup(long[] uids, long gid);

    public static native int changePassword(String oldPassword, String newPassword);

    public static native boolean isLocateOn();

    public static native String getPrivateProfileString(String key, String defaultVal);

    public static native int writePrivateProfileString(String key, String defaultVal, String value);

    public static native int startPlayBroadcast(long udp_descriptor);

    public static native int stopPlayBroadcast(long udp_descriptor);

    public static native int enableRecord(boolean isSave, String filename);
}
