/*
 * Posts system notifications for incoming group messages and session messages, each with a tap
 * action that opens the matching media screen. Both message overloads return early when
 * isAppInForeground returns false, when the message is null, or when its type is pttAudio.
 * Otherwise they build "sender:summary" text, pick an id from the group id or session id, and hand
 * everything to notify. notify creates the channel on Android O and later, builds the
 * notification, records the id in notifyIDs and posts it. clearNotify later cancels every recorded
 * id. State lives in one eagerly built instance and a static NotificationManager that notify
 * assigns.
 */
package com.talladex.interphone.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.InterpHone;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.GroupMediaActivity;
import com.talladex.interphone.media.TotalGroupMediaActivity;
import com.talladex.interphone.session.SessionMediaActivity;

import java.util.ArrayList;

/**
 * 类说明 消息通知
 */
public class NotificationUtils
{
    /**
     * Set by notify on each post; it stays null until the first notification, so clearNotify does
     * nothing before then.
     */
    private static NotificationManager manager;

    /**
     * Built when the class loads; its context field is filled at the same moment, so ContextHelper
     * must already hold a context.
     */
    private static NotificationUtils notification = new NotificationUtils();

    /**
     * Channel id shared by both message overloads; recreating a channel with an existing id does
     * not add a second channel.
     */
    private static final String MSG_CHANNELID = "1234";

    /**
     * Ids posted so far, kept without duplicates by notify and cancelled by clearNotify.
     */
    public ArrayList<Integer> notifyIDs = new ArrayList<>();

    public static NotificationUtils get()
    {
        return notification;
    }

    private NotificationUtils()
    {
    }

    /**
     * Captured once at construction and used for every intent, PendingIntent and notification.
     */
    private final Context context = ContextHelper.get().context();

    public void sendSubscriMsg(EchatMessage message)
    {
        // 判断当前页面是否在前台 不在就推送通知
        if (!isAppInForeground())
        {
            return;
        }
        if (message == null)
        {
            return;
        }

        // pttAudio messages produce no notification; plain audio still gets the voice label below.
        if (message.getTypeEnum().getValue() == MsgTypeEnum.pttAudio.getValue())
        {
            return;
        }
        String content = "";
        // A type outside the five cases leaves content empty, so the notification shows only the
        // title.
        switch (message.getTypeEnum())
        {
            case image:
            {
                String image = StringLoader.get().getString(R.string.image, "image");
                content = message.getFromName() + ":" + image;
                break;
            }
            case audio:
            case pttAudio:
            {
                String voice = StringLoader.get().getString(R.string.voice, "voice");
                content = message.getFromName() + ":" + voice;
                break;
            }
            case video:
            {
                String video = StringLoader.get().getString(R.string.video, "video");
                content = message.getFromName() + ":" + video;
                break;
            }
            case location:
            {

                String position = StringLoader.get().getString(R.string.position, "position");
                content = message.getFromName() + ":" + position;
                break;
            }
            case text:
            {
                // The text goes through EmojiUtils.getString before the sender prefix is added;
                // notify later trims the whole line to 30 characters.
                content = message.getFromName() + ":" +
                          com.galdetia.pocapi.common.utils.EmojiUtils.getString(message.getContent());
                break;
            }

        }
        // The sender gid, cast to int, is both the PendingIntent request code and the notification
        // id. A newer message from the same group replaces that group's notification, and
        // FLAG_CANCEL_CURRENT swaps in the new intent. Example: two messages from gid 42 leave one
        // notification, id 42, showing the later text.
        int tag = (int) message.getFromGid();
        String title = "";
        String channelName = StringLoader.get().getString(R.string.new_msg_tip, "new_msg_tip");
        String channelId = MSG_CHANNELID;

        Intent intent = intoGroupMediaActivity(context, message);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, tag, intent,
                                                                PendingIntent.FLAG_CANCEL_CURRENT);

        // 调度台的标题要显示为“调度台” 其余群组显示群组名
        if (message.getFromGid() == 123456789L)
        {
            // For this fixed gid the title is the main_dispatch string; intoGroupMediaActivity
            // checks the same value to open TotalGroupMediaActivity.
            title = StringLoader.get().getString(R.string.main_dispatch, "main_dispatch");
        }
        else
        {
            // A gid with no known group leaves the title empty.
            Group group = PocHelper.get().getGroupByGid(message.getFromGid());
            if (group != null)
            {
                title = group.getName();
            }
        }

        notify(title, content, tag, channelName, channelId, pendingIntent);
    }

    public void sendSubscriMsg(EchatSession msg, String users)
    {
        // 判断当前页面是否在前台 不在就推送通知
        if (!isAppInForeground())
        {
            return;
        }

        if (msg == null)
        {
            return;
        }
        if (msg.getTypeEnum().getValue() == MsgTypeEnum.pttAudio.getValue())
        {
            return;
        }
        String content = "";
        switch (msg.getTypeEnum())
        {
            case image:
            {
                String image = StringLoader.get().getString(R.string.image, "image");
                content = msg.getUserName() + ":" + image;
                break;
            }
            case audio:
            case pttAudio:
            {
                String voice = StringLoader.get().getString(R.string.voice, "voice");
                content = msg.getUserName() + ":" + voice;
                break;
            }
            case video:
            {
                String video = StringLoader.get().getString(R.string.video, "video");
                content = msg.getUserName() + ":" + video;
                break;
            }
            case location:
            {

                String position = StringLoader.get().getString(R.string.position, "position");
                content = msg.getUserName() + ":" + position;
                break;
            }
            case text:
            {
                content = msg.getUserName() + ":" +
                          com.galdetia.pocapi.common.utils.EmojiUtils.getString(msg.getContent());
                break;
            }
        }
        String title = "";
        // The session id is both request code and notification id, so each session shows at most
        // one notification at a time.
        int tag = msg.getSessionId();
        String channelName = StringLoader.get().getString(R.string.new_msg_tip, "new_msg_tip");
        String channelId = MSG_CHANNELID;

        // SessionMediaActivity gets the session id, the users string unchanged and the sender name
        // as its title; the notification title itself stays empty.
        Intent intent = new Intent(context, SessionMediaActivity.class);
        intent.putExtra("DispatchActivity", false);
        intent.putExtra("SessionId", msg.getSessionId());
        intent.putExtra("SessionUsers", users);
        intent.putExtra("SessionTitle", msg.getUserName());

        PendingIntent pendingIntent = PendingIntent.getActivity(context, tag, intent,
                                                                PendingIntent.FLAG_CANCEL_CURRENT);
        notify(title, content, tag, channelName, channelId, pendingIntent);
    }

    private void notify(String title, String content, int tag, String channelName,
                        String channelId, PendingIntent pendingIntent)
    {

        // Fetched on every call; this also sets the static field that clearNotify reads.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 版本不低于O才设置channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // On O and later the channel's IMPORTANCE_HIGH governs how loud the alert is;
            // setPriority only takes effect on older versions.
            NotificationChannel channel = new NotificationChannel(channelId,
                                                                  channelName,
                                                                  android.app.NotificationManager.IMPORTANCE_HIGH);

            manager.createNotificationChannel(channel);
        }

        final int SDK_INT = Build.VERSION.SDK_INT;
        Notification notification = null;
        if (SDK_INT >= Build.VERSION_CODES.O)
        {
            // Content longer than 30 characters becomes its first 30 plus "...", so a 45-character
            // line shows 30 and "...". The vibrate array reads as wait 0 ms, vibrate 100, pause
            // 500, vibrate 700.
            notification = new Notification.Builder(context, channelId)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(
                            content.length() > 30 ? content.substring(0, 30) + "..." : content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.inform)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVibrate(new long[]{0, 100, 500, 700})
                    .setPriority(Notification.PRIORITY_MAX)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                                               R.mipmap.inform))
                    .setAutoCancel(true)
                    .build();
        }
        else
        {
            // The pre-O builder takes no channel id and uses a different pattern: wait 0, vibrate
            // 200, pause 200, vibrate 300.
            notification = new Notification.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(
                            content.length() > 30 ? content.substring(0, 30) + "..." : content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.inform)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVibrate(new long[]{0, 200, 200, 300})
                    .setPriority(Notification.PRIORITY_MAX)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(context.getResources(), R.mipmap.inform))
                    .setAutoCancel(true)
                    .build();
        }

        // Each id is recorded once; notify with an existing id updates that notification in place.
        if (!notifyIDs.contains(tag))
        {
            notifyIDs.add(tag);
        }
        manager.notify(tag, notification);

    }

    public void sendSubscriMsg()
    {
        int tag = 0;
        String title = "" + AppStore.getUid();
        Intent intent = intoMainActivity();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, tag, intent,
                                                                PendingIntent.FLAG_CANCEL_CURRENT);
    }


    public void clearNotify()
    {
        // Before the first notify there is no manager, so nothing is cancelled; cancelling an id
        // that is no longer showing has no effect.
        if (manager != null)
        {
            for (int i : notifyIDs)
            {
                manager.cancel(i);
            }
        }
    }

    public boolean isAppInForeground()
    {
        // Returns InterpHone.isBackground() unchanged; both message overloads post only when this
        // is true.
        return InterpHone.isBackground();
    }

    /**
     * The fixed dispatch gid opens TotalGroupMediaActivity with no extras; any other gid opens
     * GroupMediaActivity with a long "gid" extra. NEW_TASK is added because starting an activity
     * from a context that is not an activity requires it.
     */
    private static Intent intoGroupMediaActivity(Context context, EchatMessage message)
    {
        Intent intent;
        if (message.getFromGid() == 123456789L)
        {
            intent = new Intent(context, TotalGroupMediaActivity.class);
        }
        else
        {
            intent = new Intent(context, GroupMediaActivity.class);
            intent.putExtra("gid", message.getFromGid());
        }
        if (!(context instanceof AppCompatActivity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    /**
     * Builds a launcher-style intent for a fixed class name in the app's own package. NEW_TASK
     * with RESET_TASK_IF_NEEDED brings an existing task to the front, the way a launcher tap does.
     */
    private Intent intoMainActivity()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName comp = new ComponentName(context.getPackageName(),
                                               "com.pocstar.ptt.MainActivity");
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
}
