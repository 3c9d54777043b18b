/*
 * Stand-in for the JNI entry points of the native PTT engine libechat: binds the native methods of
 * com.ixlanex.echat.EchatJNI to EchatEngine under Robolectric (registered for every run in the
 * module's robolectric.properties). Loading the library (EchatJNI.loadLib) loads the stand-in.
 * Broadcast recording, the Bluetooth DSP feed and exception reports have no engine behind them
 * here and answer as an engine without those features.
 */
package libechat;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Routes each native method of EchatJNI, under Robolectric, to a static method here. Most of them
 * forward their arguments to the object returned by EchatEngine.get(), which is fetched on every
 * call rather than kept in a field, and pass its answer back unchanged. The others have fixed
 * results and ignore their arguments. loadLib gives true, getPowerMode gives 0, getSoVersion gives
 * EchatEngine.VERSION, and configUser and finishedBTdspData give SUCCESS. The broadcast,
 * WAV-saving and record calls give ERROR, and getBroadcastList gives null. setBTdspData gives the
 * buffer's length, or ERROR when the buffer is null. makeContactsByAccount, makeContactsByUid and
 * responseContacts drop their arguments and all return engine().makeContacts().
 */
@Implements(className = "com.ixlanex.echat.EchatJNI", isInAndroidSdk = false)
public class ShadowEchatJNI {

    private static EchatEngine engine() {
        return EchatEngine.get();
    }

    @Implementation
    public static boolean loadLib(Context context, String assetsSourcePath) {
        return true;
    }

    @Implementation
    public static void setLogLevel(int level) {
    }

    @Implementation
    public static int echatReset() {
        return engine().echatReset();
    }

    @Implementation
    public static int getPowerMode() {
        return 0;
    }

    @Implementation
    public static void setPowerMode(int powerMode) {
    }

    @Implementation
    public static int setDspMode(int dspMode) {
        return engine().setDspMode(dspMode);
    }

    @Implementation
    public static int setBTdspData(byte[] rawBuffer) {
        return rawBuffer != null ? rawBuffer.length : EchatEngine.ERROR;
    }

    @Implementation
    public static int finishedBTdspData() {
        return EchatEngine.SUCCESS;
    }

    @Implementation
    public static boolean setMute(boolean isMute) {
        return engine().setMute(isMute);
    }

    @Implementation
    public static int call(long[] uids) {
        return engine().call(uids);
    }

    @Implementation
    public static int SendInvite(long[] uids, boolean request_audio, boolean request_video,
                                        String msg) {
        return engine().SendInvite(uids, request_audio, request_video, msg);
    }

    @Implementation
    public static int SendResponseInvite(long session_id, boolean accept, long gid) {
        return engine().SendResponseInvite(session_id, accept, gid);
    }

    @Implementation
    public static int WatchGroupEx(long[] uids) {
        return engine().WatchGroupEx(uids);
    }

    @Implementation
    public static int singlecall(long uid) {
        return engine().singlecall(uid);
    }

    @Implementation
    public static int takeMic(long[] uids) {
        return engine().takeMic(uids);
    }

    @Implementation
    public static long getCurrentGroup() {
        return engine().getCurrentGroup();
    }

    @Implementation
    public static Object getCurrentUser() {
        return engine().getCurrentUser();
    }

    @Implementation
    public static boolean isSpeaking() {
        return engine().isSpeaking();
    }

    @Implementation
    public static boolean isListening() {
        return engine().isListening();
    }

    @Implementation
    public static Object getPlayingSoundUser() {
        return engine().getPlayingSoundUser();
    }

    @Implementation
    public static Object getSpeakingUsers() {
        return engine().getSpeakingUsers();
    }

    @Implementation
    public static int addWatchGroup(long[] uids) {
        return engine().addWatchGroup(uids);
    }

    @Implementation
    public static int RemoveWatchGroup(long[] uids) {
        return engine().RemoveWatchGroup(uids);
    }

    @Implementation
    public static int getWatchGroupCount() {
        return engine().getWatchGroupCount();
    }

    @Implementation
    public static Object getWatchGroups() {
        return engine().getWatchGroups();
    }

    @Implementation
    public static void clearAccount() {
        engine().clearAccount();
    }

    @Implementation
    public static void clearContext() {
        engine().clearContext();
    }

    @Implementation
    public static boolean hasAccount() {
        return engine().hasAccount();
    }

    @Implementation
    public static boolean hasContext() {
        return engine().hasContext();
    }

    @Implementation
    public static int login(String account, String password, int role) {
        return engine().login(account, password, role);
    }

    @Implementation
    public static int getOnlineStatus() {
        return engine().getOnlineStatus();
    }

    @Implementation
    public static int getIngroupStatus() {
        return engine().getIngroupStatus();
    }

    @Implementation
    public static int iswatchGroup(long gid) {
        return engine().iswatchGroup(gid);
    }

    @Implementation
    public static int getMemberCount(long gid) {
        return engine().getMemberCount(gid);
    }

    @Implementation
    public static Object getMemberList(long gid, int from, int count, boolean forceRequest) {
        return engine().getMemberList(gid, from, count, forceRequest);
    }

    @Implementation
    public static int joinGroup(long gid) {
        return engine().joinGroup(gid);
    }

    @Implementation
    public static int leaveCurrentGroup() {
        return engine().leaveCurrentGroup();
    }

    @Implementation
    public static int makeContactsByAccount(String[] account, String notices) {
        return engine().makeContacts();
    }

    @Implementation
    public static int makeContactsByUid(long[] uid, String notices) {
        return engine().makeContacts();
    }

    @Implementation
    public static int responseContacts(long[] agree_uid, long[] refuse_uid) {
        return engine().makeContacts();
    }

    @Implementation
    public static Object getContactshipAskList() {
        return engine().getContactshipAskList();
    }

    @Implementation
    public static Object getContactList() {
        return engine().getContactList();
    }

    @Implementation
    public static int changeName(String name) {
        return engine().changeName(name);
    }

    @Implementation
    public static int removeContacts(long[] uids) {
        return engine().removeContacts(uids);
    }

    @Implementation
    public static int sendmms(byte[] data, int type, String receiver_group) {
        return engine().sendmms(data, type, receiver_group);
    }

    @Implementation
    public static Object getBroadcastList() {
        return null;
    }

    @Implementation
    public static int broadcastStartRecord() {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static int broadcastStopRecord() {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static int broadcastPlayRecord(int cur) {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static int broadcastSendRecord(long[] uids) {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static int startSpeak() {
        return engine().startSpeak();
    }

    @Implementation
    public static int stopSpeak() {
        return engine().stopSpeak();
    }

    @Implementation
    public static int broadcastSendText(String msg, long[] uids) {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static String getName() {
        return engine().getName();
    }

    @Implementation
    public static long getUid() {
        return engine().getUid();
    }

    @Implementation
    public static int getmos() {
        return engine().getmos();
    }

    @Implementation
    public static String getSoVersion() {
        return EchatEngine.VERSION;
    }

    @Implementation
    public static Object getUsers(long[] uids) {
        return engine().getUsers(uids);
    }

    @Implementation
    public static Object getUser(long uid) {
        return engine().getUser(uid);
    }

    @Implementation
    public static Object getGroupList(boolean flag) {
        return engine().getGroupList(flag);
    }

    @Implementation
    public static Object getGroupByGid(long gid) {
        return engine().getGroupByGid(gid);
    }

    @Implementation
    public static int playAudioFile(int isPlay, String filePath) {
        return engine().playAudioFile(isPlay, filePath);
    }

    @Implementation
    public static int recordExRun(int amr, String filePath) {
        return engine().recordExRun(amr, filePath);
    }

    @Implementation
    public static int loginWithSaved() {
        return engine().loginWithSaved();
    }

    @Implementation
    public static int logout() {
        return engine().logout();
    }

    @Implementation
    public static String getSavedAccount() {
        return engine().getSavedAccount();
    }

    @Implementation
    public static String getSavedPassword() {
        return engine().getSavedPassword();
    }

    @Implementation
    public static int getSavedRole() {
        return engine().getSavedRole();
    }

    @Implementation
    public static void saveAccount(String account, String password, int role) {
        engine().saveAccount(account, password, role);
    }

    @Implementation
    public static String getSavedContext() {
        return engine().getSavedContext();
    }

    @Implementation
    public static void saveContext(String context) {
        engine().saveContext(context);
    }

    @Implementation
    public static void saveServerDNS(String dns) {
        engine().saveServerDNS(dns);
    }

    @Implementation
    public static void pingTimer() {
    }

    @Implementation
    public static void removeBroadcastList(long[] uids) {
    }

    @Implementation
    public static void clearBroadcastList() {
    }

    @Implementation
    public static int SetSaveWavFile(boolean enable, String wavName) {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static boolean setLocaleLanguage(int language) {
        return engine().setLocaleLanguage(language);
    }

    @Implementation
    public static int getLocaleLanguage() {
        return engine().getLocaleLanguage();
    }

    @Implementation
    public static boolean isAudioPrompt() {
        return engine().isAudioPrompt();
    }

    @Implementation
    public static boolean setAudioPrompt(boolean enabled) {
        return engine().setAudioPrompt(enabled);
    }

    @Implementation
    public static void setJoinDefaultGroup(boolean isJoin) {
        engine().setJoinDefaultGroup(isJoin);
    }

    @Implementation
    public static boolean isJoinDefaultGroup() {
        return engine().isJoinDefaultGroup();
    }

    @Implementation
    public static int watchGroup(long gid) {
        return engine().watchGroup(gid);
    }

    @Implementation
    public static int stopWatchGroup(long gid) {
        return engine().stopWatchGroup(gid);
    }

    @Implementation
    public static void reportExcept(int arg) {
    }

    @Implementation
    public static void runExcept() {
    }

    @Implementation
    public static int getWatchGroup() {
        return engine().getWatchGroup();
    }

    @Implementation
    public static boolean isAudioEnabled() {
        return engine().isAudioEnabled();
    }

    @Implementation
    public static int configUser(long[] uids, int display, int mic, int lock, int lead) {
        return EchatEngine.SUCCESS;
    }

    @Implementation
    public static int tempJoinGroup(long[] uids, long gid) {
        return engine().tempJoinGroup(uids, gid);
    }

    @Implementation
    public static int changePassword(String oldPassword, String newPassword) {
        return engine().changePassword(oldPassword, newPassword);
    }

    @Implementation
    public static boolean isLocateOn() {
        return engine().isLocateOn();
    }

    @Implementation
    public static String getPrivateProfileString(String key, String defaultVal) {
        return engine().getPrivateProfileString(key, defaultVal);
    }

    @Implementation
    public static int writePrivateProfileString(String key, String defaultVal, String value) {
        return engine().writePrivateProfileString(key, defaultVal, value);
    }

    @Implementation
    public static int startPlayBroadcast(long udp_descriptor) {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static int stopPlayBroadcast(long udp_descriptor) {
        return EchatEngine.ERROR;
    }

    @Implementation
    public static int enableRecord(boolean isSave, String filename) {
        return EchatEngine.ERROR;
    }

}
