/*
 * Stand-in for the slclient SDK's SLPocService, the Android service that hosts the maker's PTT
 * engine (shipped in the SDK's binary library, served by no registry). It hosts the Engine
 * stand-in and hands out the SLPoc binder that delegates to it. Actions: ...start,
 * ...start_foreground (with the extras title/content), ...stop, ...bind.
 */
package com.ixlanex.slclient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class SLPocService extends Service {
    private static final String TAG = "SLPocService";
    private static final String CHANNEL = "slpoc";
    public static final String ACTION_START = "com.ixlanex.slclient.SLPocService.start";
    public static final String ACTION_START_FOREGROUND = "com.ixlanex.slclient.SLPocService.start_foreground";
    public static final String ACTION_STOP = "com.ixlanex.slclient.SLPocService.stop";
    public static final String ACTION_BIND = "com.ixlanex.slclient.SLPocService.bind";

    private final Engine engine = Engine.getInstance();
    private final SLPoc.Stub binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "engine attached");
        engine.attach(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_START_FOREGROUND.equals(action)) {
            startForeground(1, notification(intent.getStringExtra("title"), intent.getStringExtra("content")));
        } else if (ACTION_STOP.equals(action)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    private Notification notification(String title, String content) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, TAG, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.stat_sys_speakerphone)
                .setContentTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(content)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        engine.logout(true);
        super.onDestroy();
    }

    private class Binder extends SLPoc.Stub {
        @Override
        public String getEventPubEndpoint() {
            return engine.getEventPubEndpoint();
        }

        @Override
        public void startup() {
            engine.startup();
        }

        @Override
        public boolean login(String account, String password, boolean background) {
            return engine.login(account, password, background);
        }

        @Override
        public boolean logout(boolean background) {
            return engine.logout(background);
        }

        @Override
        public void setAutoLogin(boolean background) {
            engine.setAutoLogin(background);
        }

        @Override
        public void clearAutoLogin(boolean background) {
            engine.clearAutoLogin(background);
        }

        @Override
        public Types.User getSelfInfo(boolean refetch) {
            return engine.getSelfInfo(refetch);
        }

        @Override
        public Types.User getUser(long uid, boolean refetch) {
            return engine.getUser(uid, refetch);
        }

        @Override
        public java.util.List<Types.User> getAllUser(boolean refetch) {
            return engine.getAllUser(refetch);
        }

        @Override
        public java.util.List<Types.User> getContactList(boolean refetch) {
            return engine.getContactList(refetch);
        }

        @Override
        public void synchContacts(boolean background) {
            engine.synchContacts(background);
        }

        @Override
        public java.util.List<Types.Group> getGroupList(boolean refetch) {
            return engine.getGroupList(refetch);
        }

        @Override
        public Types.Group getGroup(long gid, boolean refetch) {
            return engine.getGroup(gid, refetch);
        }

        @Override
        public Types.Group getCurrentGroup(boolean refetch) {
            return engine.getCurrentGroup(refetch);
        }

        @Override
        public java.util.List<Types.GroupStatus> getGroupStatus(long gid, boolean refetch) {
            return engine.getGroupStatus(gid, refetch);
        }

        @Override
        public boolean joinGroup(long gid, boolean background) {
            return engine.joinGroup(gid, background);
        }

        @Override
        public boolean leaveGroup(boolean background) {
            return engine.leaveGroup(background);
        }

        @Override
        public boolean watchGroup(long[] gids, boolean background) {
            return engine.watchGroup(gids, background);
        }

        @Override
        public boolean stopWatchGroup(long[] gids, boolean background) {
            return engine.stopWatchGroup(gids, background);
        }

        @Override
        public java.util.List<Types.Group> getWatchGroupList(boolean refetch) {
            return engine.getWatchGroupList(refetch);
        }

        @Override
        public void synchGroupList(boolean reset) {
            engine.synchGroupList(reset);
        }

        @Override
        public java.util.List<Types.Member> getMemberList(long gid, int start, int len, boolean refetch) {
            return engine.getMemberList(gid, start, len, refetch);
        }

        @Override
        public void synchMember(long gid, boolean background) {
            engine.synchMember(gid, background);
        }

        @Override
        public boolean startSpeak(boolean background) {
            return engine.startSpeak(background);
        }

        @Override
        public boolean stopSpeak(boolean background) {
            return engine.stopSpeak(background);
        }

        @Override
        public boolean createTempGroup(long[] uids, boolean whisper, boolean background) {
            return engine.createTempGroup(uids, whisper, background);
        }

        @Override
        public boolean hangUp(boolean background) {
            return engine.hangUp(background);
        }

        @Override
        public boolean sendCallInvite(long uid, boolean background) {
            return engine.sendCallInvite(uid, background);
        }

        @Override
        public Types.Invite getUnprocessedInvite(long uid, boolean refetch) {
            return engine.getUnprocessedInvite(uid, refetch);
        }

        @Override
        public boolean acceptCallInvite(long uid, boolean background) {
            return engine.acceptCallInvite(uid, background);
        }

        @Override
        public boolean cancelCallInvite(long uid, boolean background) {
            return engine.cancelCallInvite(uid, background);
        }

        @Override
        public boolean refuseCallInvite(long uid, boolean background) {
            return engine.refuseCallInvite(uid, background);
        }

        @Override
        public boolean startRecord(int priority, int maxSeconds, String codec, boolean background) {
            return engine.startRecord(priority, maxSeconds, codec, background);
        }

        @Override
        public Types.MediaFile stopRecord(boolean background) {
            return engine.stopRecord(background);
        }

        @Override
        public void convertRecordFoolish(String path, boolean background) {
            engine.convertRecordFoolish(path, background);
        }

        @Override
        public boolean playFoolishFile(int priority, String path, String payload, boolean background) {
            return engine.playFoolishFile(priority, path, payload, background);
        }

        @Override
        public boolean stopPlayFile(boolean background) {
            return engine.stopPlayFile(background);
        }

        @Override
        public void playLastRecord(int priority, boolean background) {
            engine.playLastRecord(priority, background);
        }

        @Override
        public int playWav(int priority, String path, int during, boolean loop) {
            return engine.playWav(priority, path, during, loop);
        }

        @Override
        public boolean playTts(int priority, String text, boolean background) {
            return engine.playTts(priority, text, background);
        }

        @Override
        public boolean stopTts(boolean background) {
            return engine.stopTts(background);
        }

        @Override
        public boolean SOS(int type, boolean background) {
            return engine.SOS(type, background);
        }

        @Override
        public boolean closeSOS(long uuid, boolean background) {
            return engine.closeSOS(uuid, background);
        }

        @Override
        public Types.Alarm getSOS(long uuid, boolean refetch) {
            return engine.getSOS(uuid, refetch);
        }

        @Override
        public java.util.List<Types.Alarm> getSOSList(boolean refetch) {
            return engine.getSOSList(refetch);
        }

        @Override
        public boolean getConfigBool(String module, String key, boolean def, boolean persistent) {
            return engine.getConfigBool(module, key, def, persistent);
        }

        @Override
        public long getConfigNumber(String module, String key, long def, boolean persistent) {
            return engine.getConfigNumber(module, key, def, persistent);
        }

        @Override
        public String getConfigString(String module, String key, boolean persistent) {
            return engine.getConfigString(module, key, persistent);
        }

        @Override
        public java.util.List<String> getConfigStringList(String module, String key, boolean persistent) {
            return engine.getConfigStringList(module, key, persistent);
        }

        @Override
        public boolean setConfigBoolean(String module, String key, boolean value, boolean permanent, boolean persistent) {
            return engine.setConfigBoolean(module, key, value, permanent, persistent);
        }

        @Override
        public boolean setConfigNumber(String module, String key, long value, boolean permanent, boolean persistent) {
            return engine.setConfigNumber(module, key, value, permanent, persistent);
        }

        @Override
        public boolean setConfigString(String module, String key, String value, boolean permanent, boolean persistent) {
            return engine.setConfigString(module, key, value, permanent, persistent);
        }

        @Override
        public boolean setConfigStringList(String module, String key, java.util.List<String> value, boolean permanent, boolean persistent) {
            return engine.setConfigStringList(module, key, value, permanent, persistent);
        }

        @Override
        public java.util.List<Types.RemoteService> getRemoteServiceList(boolean refetch) {
            return engine.getRemoteServiceList(refetch);
        }

        @Override
        public void keydown(int keycode) {
            engine.keydown(keycode);
        }

        @Override
        public void keyup(int keycode) {
            engine.keyup(keycode);
        }

        @Override
        public void setAudioEqualizerEnable(boolean enable) {
            engine.setAudioEqualizerEnable(enable);
        }

        @Override
        public void setAudioEqLevel(int band, int level) {
            engine.setAudioEqLevel(band, level);
        }
    }
}
