/*
 * Starts and stops push-to-talk speaking for hot key, Bluetooth, PTT key and on-screen button
 * sources through one eagerly created instance. startTalk runs a chain of guards (call waiting,
 * network, online, already speaking, device permission, session manager, phone call) before asking
 * the talk manager for the floor, and retries once if the previous touch was under 500 ms earlier.
 * A successful start records the source in lastPttType, so stopTalk with a source only releases
 * the floor for the source that obtained it; the no-argument stopTalk skips that check. UI state
 * is signalled through sticky EventBus messages that close pop-ups and start or stop the talk
 * animation.
 */
package com.talladex.interphone.home.help;

import android.Manifest;
import android.content.Context;

import androidx.annotation.StringDef;

import com.blankj.utilcode.util.NetworkUtils;
import com.velvaza.audiorecordbutton.AudioPlayManager;
import com.galdetia.pocapi.PocApi;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatSessionManager;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.EvdenorInterfaceManager;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 点击ptt后处理一系列事件
 */
public class PttHelper {
    /**
     * Captured when the singleton is built during class loading, so ContextHelper must already
     * hold a context when this class is first used.
     */
    private final Context context = ContextHelper.get().context();

    private static PttHelper pttHelper = new PttHelper();

    public static PttHelper getPttHelper() {
        return pttHelper;
    }

    private PttHelper() {
    }

    public static final String HotKeySpeak = "HotKeySpeak";//热键说话
    public static final String BluetoothSpeak = "BluetoothSpeak";//蓝牙说话
    public static final String pttSpeak = "pttSpeak";//PTT键说话
    public static final String appSpeak = "appSpeak";//app点击说话按键说话


    @StringDef(value = {BluetoothSpeak, pttSpeak, HotKeySpeak, appSpeak})
    @Retention(RetentionPolicy.SOURCE)
    private @interface PttType {

    }

    private static final String TAG = PttHelper.class.getSimpleName();

    /**
     * 是否是连续ptt,ptt只可以按下在弹起ptt
     * 先按下a ppt 在按下b ppt 是不可以
     * 第一个按下是  第二个过滤掉
     */
    private static String lastPttType = null;

    /**
     * Returns true only when startSpeak reports SUCCESS on the first or the retried attempt; every
     * other path returns false.
     */
    public boolean startTalk(@PttType String pttType) {
        //来电呼叫中
        if (AppKeys.Key_is_call_waiting) {
            return false;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
            return false;
        }
        if (!PocHelper.get().isOnline()) {
            RLog.e(TAG, "不在线");
            return false;
        }

        if (EChat.getInstance().isSpeaking()) {
            RLog.e(TAG, "自己正在讲话");
            return false;
        }

        if (!EvdenorInterfaceManager.getInstance().isAllowedPocSetupCall()) return false;

        EChatSessionManager manager = PocHelper.get().manager();
        if (manager == null) {
            RLog.e(TAG, "manager空了");
            return false;
        }
        if (AudioHelper.getInstance().isCall() && !ConfigLoader.get().getPhoneCallEnalbe()) {
            //如果是打电话或者是接电话
            RLog.e(TAG, "电话相应状态,无法发起ptt");
            return false;
        }

        // The touch time is recorded on every call that passes the guards, even if talking then
        // fails. Because prePttTouchTime starts at 0, the first press never counts as a double
        // touch. A press at 10300 ms after one at 10000 ms gives an interval of 300 < 500, so a
        // failed attempt is retried.
        long currTouchPttTime = System.currentTimeMillis();
        long pttInterval = currTouchPttTime - prePttTouchTime;
        boolean hasTwoTouchPtt = (pttInterval) < 500;// 触摸后是否是 在短时间内又触摸
        prePttTouchTime = currTouchPttTime;// 字上次触摸时间
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_closeAllpop));
        RLog.d(TAG, "按键ppt按下 ", pttType
        );
        PocHelper.get().stopPlayAudioFile();
        AudioPlayManager.stop();

        TTSHelper.get().stopTts();

        // Without RECORD_AUDIO no attempt is made, and false is returned after the pop-ups have
        // already been closed and playback and TTS stopped.
        boolean hasPermission = EasyPermissions.hasPermissions(context, PERMISSION_AUDIO);

        if (hasPermission) {
            // A missing current group only refreshes the screen and shows a toast; startSpeak is
            // still called.
            if (manager.getGroupManager().getCurrentGroup() == null) {

                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_refresh_sceen));
                ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));
            }
            int code = manager.getTalkManager().startSpeak();
            if (code == EChatStatusCode.SUCCESS) {
                RLog.i(TAG, "按键ppt SUCCESS ");
                talkSuccess(pttType);
                return true;
            } else {
                RLog.i(TAG, "按键ppt 失败 ");

            }
            RLog.eTag(TAG, "按键ppt申请对讲失败，是否自动重试:" + hasTwoTouchPtt);
            if (hasTwoTouchPtt) {
                try {
                    // Blocks the calling thread for 120 ms before the single retry; an interrupt
                    // is only printed and the retry still runs.
                    Thread.sleep(120);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                code = manager.getTalkManager().startSpeak();
                if (code == EChatStatusCode.SUCCESS) {

                    RLog.dTag(TAG, "按键ppt自动重试SUCCESS ");
                    talkSuccess(pttType);
                    return true;
                }
                RLog.dTag(TAG, "按键ppt自动重试也失败了");
            }
        } else {
            RLog.e(TAG, "没有录音权限");
        }
        return false;
    }

    private long prePttTouchTime;//上次触摸ptt时间

    /**
     * Only the source recorded by the last successful startTalk may release the floor. Before any
     * success lastPttType is null, so every call returns here, and a null pttType throws
     * NullPointerException. The stop animation is posted before the manager, online and speaking
     * checks, so it is sent even when nothing is stopped.
     */
    public void stopTalk(@PttType String pttType) {
        if (!pttType.equals(lastPttType))
            return;

        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_stopAnima));
        EChatSessionManager manager = PocHelper.get().manager();
        if (manager == null) return;

        if (!PocHelper.get().isOnline()) return;
        if (!EChat.getInstance().isSpeaking()) {
            return;
        }
        int code = manager.getTalkManager().stopSpeak();

        if (code == EChatStatusCode.SUCCESS) {
            RLog.i(TAG, "话权释放成功");
        } else {
            RLog.i(TAG, "话权释放失败");
        }
    }

    /**
     * 只退出通话不做资源的关闭操作
     */
    public void stopTalk() {
        // Stops through EchatJNI directly, bypassing the session manager and the source check, and
        // only while online and speaking.
        if (!PocHelper.get().isOnline()) return;
        if (EChat.getInstance().isSpeaking()) {
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_stopAnima));
            EchatJNI.stopSpeak();
        }
    }

    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Records the source that won the floor, which stopTalk(String) later compares against.
     */
    private void talkSuccess(String pttType) {
        isOverStepFence();//步章预警
        lastPttType = pttType;
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_startAnima));
    }

    /**
     * 检查是否超出步章预警
     */
    private void isOverStepFence() {
        if (PocApi.getEleFenceApi().isOverStep()) {//超出步章预警范围
            ToastUtils.showShort(StringLoader.get().getString(R.string.warnning_step_out, "warnning_step_out"));
        }
    }
}
