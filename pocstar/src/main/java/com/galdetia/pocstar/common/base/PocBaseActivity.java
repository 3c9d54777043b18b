/*
 * Base for the app's screens: it routes hardware keys, shows a shared loading dialog and runs NFC
 * patrol clock-in. Key-down and key-up go first through DeviceAdapterHelper.keyTransition. PTT
 * shortcut keys then start or stop talk through TalkWrapper, and other keys go to the SLPocWrapper
 * client when they are the switch_platform key or the user is online. When NFC permission is
 * granted and patrol V2 is on, onStart builds the adapter and pending intent, and onResume and
 * onPause turn foreground dispatch on and off. onNewIntent reads a scanned tag and calls
 * patrolCheck, which posts its result as a PatrolCheckEvent on EventBus for patrolCheckEvent to
 * handle.
 */
package com.galdetia.pocstar.common.base;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseActivity;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.GoHomeEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.response.PatrolCheckBean;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.dialog.LoadingDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.AssetsInputUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.NfcUtils;
import com.galdetia.pocstar.common.utils.PttKeycodeUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PocBaseActivity<P extends IPresenter, V extends ViewBinding> extends BaseActivity<P, V> {
    /**
     * Created once, lazily, by showProgressDialog on the UI thread and reused for later shows.
     */
    LoadingDialog loadingDialog;
    /**
     * Set on every key-down and used for that key-down's handling. Key-up checks its own key
     * code.
     */
    private boolean isPttShortcut;
    /**
     * Set only in onStart when NFC permission is granted and patrol V2 is on, and stays null
     * otherwise; onResume and onPause check for null before using it.
     */
    protected NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Job id sent with every clock-in from onNewIntent. It starts empty and nothing in this class
     * changes it.
     */
    protected String patrolJobId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // APP_STATUS is a static int that starts at 0, which equals APP_STATUS_KILLED, so this
        // branch runs until some code sets it to APP_STATUS_NORMAL.
        if (PocBaseApplication.APP_STATUS == PocBaseApplication.APP_STATUS_KILLED) {
            LogManger.print(6, "LOG_TAG_LOGIN", "APP killed by system, restart a moment later");
            CommUtils.restartApp();
            ActivityUtils.finishAllActivities();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // In the recorder version while the user is offline, a set exception-offline flag makes
        // every restarting activity except RecorderHomeActivity finish itself. The flag stays set
        // until RecorderHomeActivity restarts and clears it.
        if(RWWrapper.getIsRecorderVersion() && !MemberWrapper.instance().isMeOnline(false)){
            if(Switcher.tag_is_recorder_exception_offline){
                if(!StringUtil.equals(this.getClass().getSimpleName(),"RecorderHomeActivity")){
                    ActivityUtils.finishActivity(this);
                }else{
                    Switcher.tag_is_recorder_exception_offline = false;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        LogManger.info("LOG_TAG_COMM", "Activity按键事件：\nonKeyDown:keyCode=" + keyCode + "  event.getRepeatCount()=" + event.getRepeatCount() + "  event=" + event);

        // Non-positive key codes skip PTT and platform handling and go straight to default
        // handling.
        if (keyCode <= 0) {
            return super.onKeyDown(keyCode, event);
        }

        // 协议转换
        if (DeviceAdapterHelper.keyTransition(keyCode, event)) {
            return true;
        }

        isPttShortcut = PttKeycodeUtils.isPttShortcut(keyCode);

        // A repeat count of 0 marks the first key-down of a press. A PTT key starts talk exactly
        // once here and is consumed, so it never reaches super.
        if (event.getRepeatCount() == 0) {
            if (isPttShortcut) {    //isPttShortchut 这里首次接受到
                TalkWrapper.instance().startSpeak("hotKeySpeak");
                return true;
            } else {
                try {
                    // The switch_platform key is forwarded even while offline; other keys are
                    // forwarded only while online. A RemoteException is printed, and the event
                    // still falls through to super.
                    if (checkIsPlatform(keyCode) || MemberWrapper.instance().isMeOnline(false)) {
                        SLPocWrapper.instance().client().keydown(keyCode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // On held keys, switch_platform is forwarded again only at the exact configured repeat
            // count. For example, a configured repeat of 3 forwards only on the fourth key-down
            // event. Held PTT repeats are consumed so talk is not restarted, and other repeats go
            // to super.
            if (checkIsPlatform(keyCode) && checkIsPlatformRe(event.getRepeatCount())) {
                try {
                    SLPocWrapper.instance().client().keydown(keyCode);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (isPttShortcut) {
                return true;
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        LogManger.info("LOG_TAG_COMM", "Activity按键事件：\nonKeyUp:keyCode=" + keyCode + "  event.getCharacters()=" + event.getCharacters());
        if (keyCode <= 0) {
            return super.onKeyUp(keyCode, event);
        }

        // 协议转换
        if (DeviceAdapterHelper.keyTransition(keyCode, event)) {
            return true;
        }

        if (event.getRepeatCount() == 0) {
            // This stops the talk that onKeyDown started. The PTT check is made on this key-up's
            // own key code.
            if (PttKeycodeUtils.isPttShortcut(keyCode)) {

                TalkWrapper.instance().stopSpeak("hotKeySpeak");

                return true;
            } else {
                try {
                    // Same forwarding rule as key-down, so the client gets a key-up for each
                    // key-down it was sent.
                    if (checkIsPlatform(keyCode) || MemberWrapper.instance().isMeOnline(false))
                        SLPocWrapper.instance().client().keyup(keyCode);
                } catch (RemoteException e) {
                    e.printStackTrace();

                }
            }
        } else {
            // Repeated key-ups of a PTT key are consumed without stopping talk a second time.
            if (PttKeycodeUtils.isPttShortcut(keyCode)) {
                return true;
            }
        }


        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs through ThreadUtils.runOnUiThread, so callers on any thread can show the dialog.
     */
    protected void showProgressDialog() {
        ThreadUtils.runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mActivity);
            }
            loadingDialog.showDialog();
        });
    }

    protected void dismissProgressDialog() {
        ThreadUtils.runOnUiThread(() -> {
            // Does nothing when the dialog was never created or is already hidden.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a dialog still showing is closed together with the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean isMain() {
        // Returns false, so onTestClose closes this activity on a GoHomeEvent unless a subclass
        // overrides this to return true.
        return false;
    }


    @Override
    public void preInit() {
        super.preInit();
        // Custom density is applied only on non-folding screens; folding screens keep the system
        // density.
        if (!ConfigWrapper.instance().isFoldingScreen())
            ScreenUtil.setCustomDensity(this, getApplication());
    }

    private boolean checkIsPlatform(int keyCode) {
        // Compares against the switch_platform code from the asset input config. A null code,
        // meaning none is configured, matches no key.
        Integer stdKeyCode = AssetsInputUtils.getStdKeyCode("switch_platform");
        return stdKeyCode != null && stdKeyCode == keyCode;
    }

    private boolean checkIsPlatformRe(int repeatCount) {
        // A null repeat value matches no repeat count, so held-key forwarding of switch_platform
        // stays off.
        Integer stdKeyRepeat = AssetsInputUtils.getStdKeyRepeat("switch_platform");
        return stdKeyRepeat != null && stdKeyRepeat == repeatCount;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestClose(GoHomeEvent event) {
        // A GoHomeEvent with value true closes every activity whose isMain returns false.
        if (event != null && event.isValue() && !isMain()) {
            onReturnFinishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent event) {
        // Failed checks show the task-not-found dialog, except those with result codes 7, 5 and 2.
        if (!event.isSuccess() && event.result != 7 && event.result != 5 && event.result != 2) {
            showNfcCodeDialog(event, getString(R.string.patrol_task_not_found));
        }
    }

    public void showNfcCodeDialog(PatrolCheckEvent event, String title) {
        String msg = "";
        // The label says card or tag type to match the read mode used in onNewIntent, and the
        // scanned code follows it after a blank line.
        if (AccountUiUtils.showNfcUidEnable()) {
            msg = getString(R.string.patrol_nfc_card) + "\n  \n";
        } else {
            msg = getString(R.string.patrol_nfc_tag_type) + "\n  \n";
        }
        msg += event.nfcCode;
        // Any title dialog already open is hidden first, so only one is shown. The cancel button
        // is hidden, and both actions only dismiss.
        CommonConfirmTitleDialog.hideDialog();
        CommonConfirmTitleDialog.build(this).msg(msg).title(title).confirmText(getString(R.string.confirm)).hideCance().action(new CommonConfirmBaseDialog.ConfrimAction() {
            @Override
            public void confirm(CommonConfirmBaseDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void cancel(CommonConfirmBaseDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Without NFC permission the intent is passed to super unchanged.
        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) {
            super.onNewIntent(intent);
            return;
        }

        // With patrol V2 off, this returns without passing the intent to super.
        if (!PatrolWrapper.isPatrolV2Enable()) {
            return;
        }
        LogManger.print(4, "LOG_TAG_PATROL", "NfcUtils 开始读取");

        // Only intents that carry NDEF messages or a tag are read as NFC scans; any other intent
        // goes to super.
        if (intent != null && intent.getAction() != null && (intent.hasExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) || intent.hasExtra(NfcAdapter.EXTRA_TAG))) {

            LogManger.print(4, "LOG_TAG_PATROL", "showNfcUidEnable=" + AccountUiUtils.showNfcUidEnable());
            String nfcCode;
            // UID mode reads the card UID; otherwise the tag content is read, with a UID fallback
            // below.
            if (AccountUiUtils.showNfcUidEnable()) {
                nfcCode = NfcUtils.readNfcUid(intent);
            } else {
                nfcCode = NfcUtils.readNfcTag(intent);
            }
            if (TextUtils.isEmpty(nfcCode)) {
                // fall back to the card UID when no tag content was read
                nfcCode = NfcUtils.readNfcUid(intent);
                LogManger.print(4, "LOG_TAG_PATROL", "readNfcUid=" + nfcCode);
            } else {
                LogManger.print(4, "LOG_TAG_PATROL", "readNfcTag= " + nfcCode);
            }
            // When both reads give nothing, no clock-in request is sent.
            if (TextUtils.isEmpty(nfcCode)) {
                return;
            }

            patrolCheck(patrolJobId, nfcCode);
        } else {
            super.onNewIntent(intent);
        }


    }

    /**
     * Clocks in with the current user's uid, the job id and the scanned code. Result 7 posts an
     * event with the code and the returned list, result 1 posts one with the returned job id, any
     * other result posts the code and result, and a request failure posts an event with 0.
     */
    protected void patrolCheck(String jobId, String nfcCode) {
        HttpSdk.instance().patrolApi().clockIn(AccountWrapper.instance().getMyselfUidString(), jobId, nfcCode, new JsonCallback<PatrolCheckBean>() {
            @Override
            public void onSuccess(PatrolCheckBean bean) {
                int result = bean.getResult();
                if (result == 7) {
                    EventBus.getDefault().post(new PatrolCheckEvent(result, nfcCode, bean.getList()));
                } else if (result == 1) {
                    EventBus.getDefault().post(new PatrolCheckEvent(result, bean.getJobId()));
                } else {
                    EventBus.getDefault().post(new PatrolCheckEvent(nfcCode, result));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                EventBus.getDefault().post(new PatrolCheckEvent(0));
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) {
            return;
        }


        if (!PatrolWrapper.isPatrolV2Enable()) {
            return;
        }
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Relaunches this same activity class. FLAG_MUTABLE lets the system add the tag extras
        // that onNewIntent reads.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) {
            return;
        }

        if (!PatrolWrapper.isPatrolV2Enable()) {
            return;
        }

        // 开启前台调度系统
        if (mNfcAdapter != null) {
            // Null filters and tech lists send every discovered tag to this activity while it is
            // in the foreground.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) {
            return;
        }

        if (!PatrolWrapper.isPatrolV2Enable()) {
            return;
        }

        // Paired with onResume, so dispatch stays active only while this activity is in the
        // foreground.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

}
