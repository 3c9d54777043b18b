/*
 * A lazily created singleton that owns the slclient Client's lifecycle and subscribes itself on
 * EventBus. initClientSdk creates, starts and binds the client and registers this object;
 * destroyClientSdk stops and destroys it, unregisters, and clears the cached current group.
 * onSlEvent switches on each SlEvent id. It first updates the shared caches (GroupWrapper's
 * current group, MemberWrapper, VoiceCallWrapper, TransmitWrapper) and the DeviceAdapterHelper
 * hooks, then posts the forward events, so subscribers always see updated caches. The copy helpers
 * write files into the app's files folder, where the SDK reads slclient.json.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SessionEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.ixlanex.slclient.Client;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the slclient SDK client: copies its config, starts and binds its service, and turns the
 * engine's SlEvents (posted to EventBus by the SDK's EventReceiver) into the app's forward events
 * (common.bean.event.forward), after bringing the wrappers' caches up to date.
 */
public class SLPocWrapper {

    private volatile static SLPocWrapper instance;

    /**
     * Only one callback at a time; setClientCallback replaces any earlier one, and the bind
     * callback reads it once into a local so a removal between the check and the call cannot cause
     * a null dereference.
     */
    private static Client.IConnectedCallback clientCallback;

    private SLPocWrapper() {
    }

    public static SLPocWrapper instance() {
        if (instance == null) {
            synchronized (SLPocWrapper.class) {
                if (instance == null) {
                    instance = new SLPocWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * The SDK interface, null until the service is bound.
     */
    public SLPoc client() {
        // Client.instance() is null before initClientSdk and after destroyClientSdk, so callers
        // must check for null.
        Client client = Client.instance();
        return client == null ? null : client.getInterface();
    }

    /**
     * Copies the asset slclient.json and slclient/* into the files folder; replace overwrites
     * what is there.
     */
    public static void copyConfig(Context context, boolean replace) {
        try {
            // A failure is only logged; the caller gets no signal and the SDK keeps whatever
            // config was already there.
            String path = Client.copyConfig(context, replace);
            LogManger.print("LOG_TAG_CLIENT", "copyConfig " + path);
        } catch (IOException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_CLIENT", "copyConfig failed " + e.getMessage());
        }
    }

    /**
     * Replaces the SDK's slclient.json with the given file.
     */
    public static boolean copySLClient(Context context, File file) {
        // The target name is fixed, so an existing slclient.json is overwritten; the result is
        // false for a null or unreadable source or an I/O error.
        return copyFile(file, new File(context.getFilesDir(), "slclient.json"));
    }

    /**
     * Puts the given file beside slclient.json under its own name.
     */
    public static boolean copyToSLFile(Context context, File file) {
        // A source file named slclient.json would replace the SDK config just as copySLClient
        // does.
        return copyFile(file, new File(context.getFilesDir(), file.getName()));
    }

    private static boolean copyFile(File from, File to) {
        // Returns before opening the target, so a bad source leaves the existing file untouched.
        if (from == null || !from.canRead()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end, which ends the loop; for example a 10000-byte file is
            // written as 4096, 4096 and 1808 bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // An error after writing has started can leave the target partly written.
            LogManger.print(Log.ERROR, "LOG_TAG_CLIENT", "copy " + from + " failed " + e.getMessage());
            return false;
        }
    }

    /**
     * Creates the client (asking for its permissions), starts its service and binds it. The client
     * callback hears whether the service is connected.
     */
    public static void initClientSdk(Activity activity) {
        Client client = Client.create(activity);
        // The check keeps a second init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(instance())) {
            EventBus.getDefault().register(instance());
        }
        client.start();
        DeviceAdapterHelper.initInrico();
        DeviceAdapterHelper.initTekone();
        // The SDK reports each change of the service connection; the callback is forwarded only
        // when one is set.
        client.bind(connected -> {
            LogManger.print("LOG_TAG_CLIENT", "client connected=" + connected);
            Client.IConnectedCallback callback = clientCallback;
            if (callback != null) {
                callback.onConnected(connected);
            }
        });
    }

    /**
     * Stops the service and drops the client.
     */
    public static void destroyClientSdk() {
        Client client = Client.instance();
        // With no client the stop and the device hooks are skipped, but the unregister and the
        // group reset below still run.
        if (client != null) {
            client.stop();
            Client.destroy();
            DeviceAdapterHelper.deInitInrico();
            DeviceAdapterHelper.deinitTekone();
        }
        if (EventBus.getDefault().isRegistered(instance())) {
            EventBus.getDefault().unregister(instance());
        }
        // The cached current group is dropped so that the next session does not use the old one.
        GroupWrapper.instance().setCurrentGroup(null);
    }

    public static void setClientCallback(Client.IConnectedCallback callback) {
        clientCallback = callback;
    }

    public static void removeClientCallback() {
        clientCallback = null;
    }

    /**
     * Each engine event: first the caches that it makes stale, then the forward events that the
     * screens and helpers subscribe to.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSlEvent(SlEvent event) {
        // Every event is logged with its full JSON, at VERBOSE level.
        LogManger.print(Log.VERBOSE, "LOG_TAG_CLIENT", "SlEvent " + event.getIdName() + " " + event.toJSON());
        EventBus bus = EventBus.getDefault();
        switch (event.id()) {
            case SlEvent.NOTIFY_SESSION_ERROR:
                bus.post(new NotifyEvent(event));
                break;
            case SlEvent.KICKOUT:
                // A kickout clears the current group and runs the device hook before the screens
                // hear KickOutEvent and then NotifyEvent.
                GroupWrapper.instance().setCurrentGroup(null);
                DeviceAdapterHelper.tickout();
                bus.post(new KickOutEvent(event));
                bus.post(new NotifyEvent(event));
                break;
            case SlEvent.INPUT_JSON:
                // The null check keeps events without a name away from startsWith; names starting
                // with "recorder_capture" go to the camera subscribers.
                if (event.name() != null && event.name().startsWith("recorder_capture")) {
                    bus.post(new InputJsonCameraEvent(event));
                } else {
                    bus.post(new InputJsonEvent(event));
                }
                break;
            case SlEvent.BATTERY:
                bus.post(new BatteryEvent(event));
                break;
            case SlEvent.LOGIN_SUCCESS:
                // a new login ends the user's logout: only that logout makes MainActivity's destroy a full logout
                CommUtils.isLoginOutByUser = false;
                // A fresh login starts with no cached group, so the group is read again for the
                // new session.
                GroupWrapper.instance().setCurrentGroup(null);
                DeviceAdapterHelper.login();
                bus.post(new SessionEvent(event));
                bus.post(new NotifyEvent(event));
                break;
            case SlEvent.LOGOUT:
                GroupWrapper.instance().setCurrentGroup(null);
                MemberWrapper.instance().restart();
                DeviceAdapterHelper.loginout();
                bus.post(new SessionEvent(event));
                break;
            case SlEvent.ACCOUNT_TRANSFER:
                bus.post(new AccountTransferEvent(event));
                bus.post(new SelfEvent(event));
                break;
            case SlEvent.USER_STATUS_UPDATE:
                bus.post(new UserEvent(event));
                bus.post(new SelfEvent(event));
                break;
            case SlEvent.SELF_INFO_UPDATE:
                bus.post(new SelfEvent(event));
                bus.post(new UserEvent(event));
                bus.post(new MemberEvent(event));
                break;
            case SlEvent.CURRENT_GROUP_CHANGED:
            case SlEvent.LEAVE_GROUP:
                // The cache is cleared and then read straight back; enterGroup runs only for
                // CURRENT_GROUP_CHANGED and only when getCurrentGroup returns a group, never for
                // LEAVE_GROUP.
                GroupWrapper.instance().setCurrentGroup(null);
                MemberWrapper.instance().restart();
                if (event.id() == SlEvent.CURRENT_GROUP_CHANGED && GroupWrapper.instance().getCurrentGroup() != null) {
                    DeviceAdapterHelper.enterGroup(GroupWrapper.instance().getCurrentGroup());
                }
                bus.post(new GroupEvent(event));
                bus.post(new MemberUpdateCountEvent(event));
                break;
            case SlEvent.MEMBER_UPDATE:
                MemberWrapper.instance().restart();
                bus.post(new MemberEvent(event));
                bus.post(new MemberUpdateCountEvent(event));
                break;
            case SlEvent.GROUP_LIST_UPDATE:
                // Only the group list update clears the cached current group; watch group and SOS
                // updates leave it as it is.
                GroupWrapper.instance().setCurrentGroup(null);
                // falls through: the GroupEvent goes out as for the other group events
            case SlEvent.WATCH_GROUP_UPDATE:
            case SlEvent.SOS_UPDATE:
                bus.post(new GroupEvent(event));
                break;
            case SlEvent.CALL_INVITE_RECEIVED:
                VoiceCallWrapper.instance().receivedCallInvite(event.uid());
                // falls through: the CallEvent goes out as for the other call events
            case SlEvent.CALL_HANGUP:
            case SlEvent.WHISPER_CALL_ERROR:
            case SlEvent.WHISPER_CALL_ACCEPT:
            case SlEvent.WHISPER_CALL_REFUSE:
            case SlEvent.CALL_INVITE_CANCELLED:
                // Each id gets its own VoiceCallWrapper step; for example WHISPER_CALL_ACCEPT
                // calls callConnected(uid) and then posts CallEvent and MemberUpdateCountEvent,
                // while WHISPER_CALL_ERROR and WHISPER_CALL_REFUSE only post the events.
                if (event.id() == SlEvent.WHISPER_CALL_ACCEPT) {
                    VoiceCallWrapper.instance().callConnected(event.uid());
                } else if (event.id() == SlEvent.CALL_HANGUP) {
                    VoiceCallWrapper.instance().callEnded();
                } else if (event.id() == SlEvent.CALL_INVITE_CANCELLED) {
                    // A cancelled invite is identified by the event's uuid rather than by its uid.
                    VoiceCallWrapper.instance().callInviteEnded(event.uuid());
                }
                bus.post(new CallEvent(event));
                bus.post(new MemberUpdateCountEvent(event));
                break;
            case SlEvent.SPEAK_REQUEST:
                // The device hook runs before the SpeakEvent, so device-specific handling starts
                // before the screens react.
                DeviceAdapterHelper.beforeSpeak();
                bus.post(new SpeakEvent(event));
                break;
            case SlEvent.SPEAK_START:
                DeviceAdapterHelper.speak();
                bus.post(new SpeakEvent(event));
                break;
            case SlEvent.SPEAK_STOP:
            case SlEvent.SPEAK_DENIED:
            case SlEvent.SPEAK_LOST:
                DeviceAdapterHelper.stopSpeak();
                bus.post(new SpeakEvent(event));
                break;
            case SlEvent.LISTEN_START:
                // Both hooks run, in this order, before the screens hear that someone else is
                // speaking.
                DeviceAdapterHelper.beforeOtherSpeak();
                DeviceAdapterHelper.otherSpeak();
                bus.post(new SpeakEvent(event));
                break;
            case SlEvent.LISTEN_STOP:
                DeviceAdapterHelper.otherStopSpeak();
                bus.post(new SpeakEvent(event));
                break;
            case SlEvent.I_REPORT_SOS:
                bus.post(new ReportSosEvent(event));
                break;
            case SlEvent.TRANSMIT_MSG:
                // A transmit message is handed to TransmitWrapper only; no forward event is posted
                // for it here.
                TransmitWrapper.instance().receivedTransmitMsg(event.name(), event.content());
                break;
            // Any other id is only logged above and posts nothing.
            default:
                break;
        }
    }
}
