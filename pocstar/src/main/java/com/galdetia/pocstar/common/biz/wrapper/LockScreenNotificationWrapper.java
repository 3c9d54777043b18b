/*
 * Shows unread-message and speaking notices while the app is not in front. When the screen is off
 * or locked it opens a lock-screen activity through ARouter; when the screen is on and the app is
 * in the background it posts a system notification. startMsg() counts messages and builds a
 * one-line summary, and speak() shows or clears the speaking notice according to the SlEvent id.
 * The two notice types use ids 2000 and 2001, and each id serves as notification id, channel id
 * and PendingIntent request code.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.LockScreenNotificationEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.SlEvent;

public class LockScreenNotificationWrapper {

    /**
     * volatile is needed by the double-checked locking in instance(), so no thread sees a partly
     * built object.
     */
    private static volatile LockScreenNotificationWrapper instance = null;

    private LockScreenNotificationWrapper() {
    }

    public static LockScreenNotificationWrapper instance() {
        if (instance == null) {
            synchronized (LockScreenNotificationWrapper.class) {
                if (instance == null) {
                    instance = new LockScreenNotificationWrapper();
                }
            }
        }

        return instance;
    }

    private static final String MSG_CHANNEL_NAME = "MSG_CHANNEL_NAME";

    private static final String SPEAK_CHANNEL_NAME = "SPEAK_CHANNEL_NAME ";

    private static final int MSG_CHANNEL_ID = 2000;

    private static final int SPEAK_CHANNEL_ID = 2001;

    /**
     * Extras for the lock-screen activity. The notification intent carries only
     * KEY_NOTIFICATION_TYPE, and only for messages.
     */
    public static final String KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE";

    public static final String KEY_TITLE = "KEY_TITLE";

    public static final String KEY_CONTENT = "KEY_CONTENT";

    /**
     * The type values equal the channel ids, so show(type) uses one number as notification id and,
     * as a string, as channel id.
     */
    public static final int NOTIFICATION_TYPE_MSG = MSG_CHANNEL_ID;

    public static final int NOTIFICATION_TYPE_SPEAK = SPEAK_CHANNEL_ID;

    /**
     * This class only ever increments it.
     */
    public int unReadMsgCount = 0;

    /**
     * 收到新消息
     */
    public void startMsg(MsgEntity msgEntity) {
        // The count rises before the speaking check, so messages suppressed during talk still
        // count.
        unReadMsgCount++;

        SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
        if (entity != null && !entity.idle) {
            LogManger.print(4, "LOG_TAG_COMM", "收到消息时, 有人正在对讲, 不用更新通知和锁屏界面");
            return;
        }

        String title = msgEntity.sessionName;
        // Worked example: a count of 1 gives "fromName: ", a count of 5 gives "(5)fromName: " and
        // a count of 120 gives "(99+)fromName: ". A type-specific text is then appended; other
        // types keep only the prefix.
        String msg = (unReadMsgCount == 1 ? "" : "(" + (unReadMsgCount > 99 ? "99+" : unReadMsgCount) + ")") + msgEntity.fromName + ": ";
        switch (msgEntity.msgType) {
            case TEXT:
                msg += msgEntity.msgContent;
                break;
            case IMAGE:
                msg += BaseApplication.context().getString(R.string.image);
                break;
            case LOCATION:
                msg += BaseApplication.context().getString(R.string.position);
                break;
            case VIDEO:
                msg += BaseApplication.context().getString(R.string.video);
                break;
            case AUDIO:
                msg += BaseApplication.context().getString(R.string.voice);
                break;
            case FILE:
                msg += BaseApplication.context().getString(R.string.file);
                break;
            default:
                break;
        }
        // On an off or locked screen, the screen is woken and the lock page opens on the UI thread
        // after 600 ms. finalMsg exists because msg is reassigned and a lambda can only capture an
        // effectively final variable. In the foreground with the screen on, nothing is shown.
        if (ScreenWakeLockUtils.isScreenOffOrLock()) { //锁屏
            ScreenWakeLockUtils.acquireScreenWakeLock();
            String finalMsg = msg;
            ThreadUtils.runOnUiThreadDelayed(() -> navigationLockNotification(title, finalMsg, NOTIFICATION_TYPE_MSG), 600);
        } else if (AppUtils.isAppBackground()) {//非锁屏，并且在后台
            show(NOTIFICATION_TYPE_MSG, title, msg);
        }
    }

    /**
     * 移除消息通知
     */
    public void removeMsg() {
        cancel(NOTIFICATION_TYPE_MSG);
    }

    /**
     * 说话状态发生改变
     */
    public void speak(SlEvent slEvent) {
        // These screen configurations skip speaking notices entirely.
        if (ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenSmall()) {
            return;
        }

        LogManger.print(5, "LOG_TAG_COMM", "SlEvent speak " + slEvent.id());
        // Ids 59 and 54 show the speaking notice, while 60, 55, 47, 56, 57 and 35 clear it. Any
        // other id is ignored.
        if (StringUtil.isIn(slEvent.id(), 59, 54)) {
            SpeakingStatusWrapper.SpeakingStatusEntity speaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
            if (speaking == null || speaking.idle) {
                LogManger.print(5, "LOG_TAG_COMM", "entity == null or idle");
                return;
            }

            String barSpeaking = speaking.speakingName + " " + BaseApplication.context().getResources().getString(R.string.speaking_flag_in_notification);
            String barTitle = BaseApplication.context().getResources().getString(R.string.notice_group);
            // The title uses the current group when this user is speaking or the speaker is not in
            // a watched group; otherwise it uses the watched group's name.
            barTitle += (speaking.meSpeaking || !speaking.isMemberSpeakingInWatchGroup) ? GroupWrapper.instance().getCurrentGroupName(true) : speaking.watchGroupName;
            // Whether the screen is woken depends on separate cloud settings for sending and for
            // receiving.
            if (speaking.meSpeaking) {
                if (CloudControlWrapper.getSendLightEnable()) {
                    ScreenWakeLockUtils.acquireScreenWakeLock();
                }
            } else {
                if (CloudControlWrapper.getReceiverLightEnable()) {
                    ScreenWakeLockUtils.acquireScreenWakeLock();
                }
            }

            // Unlike startMsg(), this check is isLockScreen() and navigation happens at once,
            // without a delay.
            if (ScreenWakeLockUtils.isLockScreen()) { //锁屏
                navigationLockNotification(barTitle, barSpeaking, NOTIFICATION_TYPE_SPEAK);
            } else if (AppUtils.isAppBackground()) {//非锁屏，并且在后台
                show(NOTIFICATION_TYPE_SPEAK, barTitle, barSpeaking);
            }
        } else if (StringUtil.isIn(slEvent.id(), 60, 55, 47, 56, 57, 35)) {
            // On an off or locked screen the lock page is told through
            // LockScreenNotificationEvent(0); otherwise the notification is cancelled if the app
            // is in the background. The wake lock is released in every case, including in the
            // foreground.
            if (ScreenWakeLockUtils.isScreenOffOrLock()) { //锁屏
                EventBusUtil.post(new LockScreenNotificationEvent(0));
            } else if (AppUtils.isAppBackground()) {//非锁屏，并且在后台
                cancel(NOTIFICATION_TYPE_SPEAK);
            }
            ScreenWakeLockUtils.releaseScreenWakeLock();
        }
    }

    /**
     * Needs the lock-notification setting and a large or middle screen; other layouts show
     * nothing.
     */
    private void navigationLockNotification(String title, String content, int notificationType) {
        if (!RWWrapper.getShowLockNotification()) return;
        if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
            ARouter.getInstance().build("/large/module/ACTIVITY_LOCK_SCREEN_NOTIFICATION")
                    .withInt(KEY_NOTIFICATION_TYPE, notificationType)
                    .withString(KEY_TITLE, title)
                    .withString(KEY_CONTENT, content)
                    .navigation();
        }
    }

    /**
     * id is the decimal channel id. On Android 8 and later the channel is created on every call.
     * Messages use low importance and speaking uses high importance.
     */
    private Notification notification(String id, String title, String content) {
        LogManger.print(3, "LOG_TAG_COMM", "channelId=" + id + "/title=" + title + "/content=" + content);
        BaseApplication application = BaseApplication.context();
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, id.equals(String.valueOf(MSG_CHANNEL_ID)) ? MSG_CHANNEL_NAME : SPEAK_CHANNEL_NAME, id.equals(String.valueOf(MSG_CHANNEL_ID)) ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.canBypassDnd();
            notificationChannel.setBypassDnd(true);
            //锁屏时不显示通知内容 VISIBILITY_SECRET
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.canShowBadge();
            notificationChannel.getGroup();
            notificationManager.createNotificationChannel(notificationChannel);
        }

        RemoteViews remoteViews = new RemoteViews(application.getPackageName(), R.layout.layout_notification);
        remoteViews.setTextViewText(R.id.tvTitle, title);
        remoteViews.setTextViewText(R.id.tvContent, content);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, id)
                .setContentTitle(title)
                .setContentText(content)
                .setCustomContentView(remoteViews)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.mipmap.notify_icon)
                .setAutoCancel(true)
                .setOngoing(true);
        // completion() resolves the route and fills in its destination class, which an explicit
        // Intent needs.
        Postcard card = ARouter.getInstance().build(ConfigWrapper.instance().mainActivityUrl());
        LogisticsCenter.completion(card);
        Class<?> destination = card.getDestination();

        Intent intent = new Intent(application, destination);
        LogManger.print(3, "LOG_TAG_COMM", "点击通知跳转的页面 " + destination.getSimpleName());
        if (id.equals(String.valueOf(MSG_CHANNEL_ID))) {
            intent.putExtra(KEY_NOTIFICATION_TYPE, NOTIFICATION_TYPE_MSG);
        }
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each type uses its channel number as request code with UPDATE_CURRENT, so each type keeps
        // its own PendingIntent and the newest extras of that type apply.
        builder.setContentIntent(PendingIntent.getActivity(application, Integer.parseInt(id), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return builder.build();
    }

    /**
     * Needs the notification setting and a large or middle screen.
     */
    private void show(int id, String title, String content) {
        if (!RWWrapper.getShowNotification()) return;
        if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
            notificationManager().notify(id, notification("" + id, title, content));
        }
    }

    /**
     * Cancelling ignores the settings and screen size checked by show().
     */
    private void cancel(int id) {
        notificationManager().cancel(id);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) BaseApplication.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
