/*
 * Main launcher screen. It shows the presenter's menu items as pages that the up and down keys
 * step through, and it handles the back key either by a double-press exit or by sending a
 * broadcast. While the keyguard is locked it shows a tip about who is speaking. It also reacts to
 * event-bus events for patrol reminders, NFC patrol check results and fall-detection (mandown)
 * alarms. The mandown dialog, reported-SOS events and SOS-closed events share one piece of state,
 * lastMandownSosUUID, which links an alarm to the SOS it raised. initView must run after the
 * presenter exists, because the pager adapter reads its items from the presenter.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.SLPermissionUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.ItemModel;
import com.galdetia.pocstar.small.biz.dialog.LockTipsDialog;
import com.galdetia.pocstar.small.biz.dialog.MandownDialog;
import com.galdetia.pocstar.small.biz.dialog.PatrolNotifyDialog;
import com.galdetia.pocstar.small.biz.widget.ScalePageTransformer;
import com.galdetia.pocstar.small.databinding.SmallActivityMainBinding;
import com.galdetia.pocstar.small.ui.adapter.CommonViewHolder;
import com.galdetia.pocstar.small.ui.adapter.LauncherAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallMainContract;
import com.galdetia.pocstar.small.ui.presenter.MainSmallPresenter;
import com.ixlanex.slclient.SlEvent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity
        extends StdAdapterBaseActivity<MainSmallPresenter, SmallActivityMainBinding> implements SmallMainContract.View
{
    @Override
    public SmallActivityMainBinding initViewBinding(LayoutInflater inflater)
    {
        return SmallActivityMainBinding.inflate(inflater);
    }

    @Override
    public MainSmallPresenter createPresenter()
    {
        return new MainSmallPresenter(this);
    }

    @Override
    public boolean isMain()
    {
        return true;
    }

    /**
     * Time of the last back press that showed the logout toast. A second press within 5000 ms
     * exits the app. For example, a press at t=0 stores 0, and a press at t=3000 gives a gap of
     * 3000 < 5000, so the app exits. A press at t=6000 would store a new time instead. Because the
     * start value is 0, the first press always shows the toast.
     */
    private long exitTime = 0;

    private boolean isFirstStart = false;

    @Override
    public void initData()
    {
        // Only when leader groups are enabled, drops the stored group list for the default role:
        // "leader_groups" if the default role is leader, otherwise "not_leader_groups".
        if (RWWrapper.getLeaderGroupEnable())
        {
            if (RWWrapper.getDefaultIsLeader())
            {
                SPStaticUtils.remove("leader_groups");
            } else
            {
                SPStaticUtils.remove("not_leader_groups");
            }
        }
    }

    @Override
    public void initView()
    {
        // The presenter loads its default data and offline messages before the pager is built,
        // because initViewPage reads the menu items from mPresenter.
        if (mPresenter != null)
        {
            mPresenter.initDefData();
            mPresenter.loadOfflineMsg();
        }
        isFirstStart = true;
        initViewPage();
        // Takes the window out of touch mode so that focus is driven by keys, which the focus
        // listeners on the menu icons depend on.
        new Instrumentation().setInTouchMode(false);

        setRecyclerInfo(true, true, false);

        ScreenWakeLockUtils.acquireScreenWakeLock();
        LogManger.print(3, "LOG_TAG_COMM", "启动-显示主页");
        // Q85 devices only: requests the non-essential permissions, turns on the suspended PTT
        // view preference, and shows the floating PTT button only if the float-window permission
        // check passes.
        if (DeviceUtils.isQ85())
        {
            SLPermissionUtils.initUnimportantPermission();
            SLPermissionUtils.requestUnimportantPermission(this);
            SPStaticUtils.put("SUSPENDED_PTT_VIEW_TOGGLE", true);
            if (FloatWindowParamManager.getInstance().checkPermission())
                FloatWindowParamManager.getInstance().showFloatPTT();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // BACK is always consumed. With go-launch enabled it calls the base finish directly, which
        // skips this class's double-press check. Otherwise it sends the back broadcast. All other
        // keys fall through to the base class.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if (CloudControlWrapper.getGoLaunchEnable())
                {
                    super.onReturnFinishActivity();
                } else
                {
                    CommUtils.smallMainBackSendBroadcast(this);
                }
                return true;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void aes256OnOff(boolean on)
    {

    }

    @Override
    public void refreshItem(ItemModel model)
    {
    }

    @Override
    public void refreshGroupInfo(String groupId, int refreshCount)
    {
    }

    private LauncherAdapter<ItemModel> mPagerAdapter;

    /**
     * Builds a LauncherAdapter over the presenter's items. convert binds each page's label, icon,
     * unread badge, focus behaviour and click action.
     */
    private void initViewPage()
    {
        if (viewBinding != null)
        {
            viewBinding.mainViewList.setVisibility(View.VISIBLE);
        }

        mPagerAdapter = new LauncherAdapter<ItemModel>(this, mPresenter.getItems(), R.layout.small_item_main)
        {
            @Override
            protected void convert(CommonViewHolder holder, ItemModel model, int position)
            {
                holder.setText(R.id.mainText, model.getText());
                holder.setImageResource(R.id.mainIcon, model.getIcon());
                ImageView mainIcon = (ImageView) holder.getView(R.id.mainIcon);
                // Each bound icon takes focus and stores its adapter position as its tag.
                mainIcon.setFocusable(true);
                mainIcon.requestFocus();
                mainIcon.setTag(position);
                TextView tip = (TextView) holder.getView(R.id.mainTip);
                int refreshCount = model.getRedNum();
                // Badge rule: a count of 0 or less hides the badge but keeps its space
                // (INVISIBLE). A count of 1 to 99 shows the number, and 100 or more shows "99+".
                // For example, 7 shows "7" and 150 shows "99+".
                if (refreshCount <= 0)
                {
                    tip.setVisibility(View.INVISIBLE);
                } else
                {
                    tip.setVisibility(View.VISIBLE);
                    if (refreshCount < 10)
                    {
                        tip.setText(String.format(Locale.getDefault(), "%d", refreshCount));
                    } else if (refreshCount < 100)
                    {
                        tip.setText(String.format(Locale.getDefault(), "%d", refreshCount));
                    } else
                    {
                        tip.setText("99+");
                    }
                }
                // When portrait is true, the label is shown only while its icon has focus.
                if (portrait)
                {
                    mainIcon.setOnFocusChangeListener((v, hasFocus) ->
                    {
                        holder.getView(R.id.mainText).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    });
                }

                mainIcon.setOnClickListener((v) -> {
                    // The video item is found by comparing its label with the video string. If a
                    // whisper pass-back video is in progress, a toast is shown and nothing opens.
                    // Otherwise the time of entering video is recorded before the item's intent
                    // starts.
                    if (TextUtils.equals(model.getText(), getString(R.string.video_txt)))
                    {
                        // the dispatcher is force-pulling the video
                        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK))
                        {
                            LogManger.print(4, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                            SmallToastUtil.showToast(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                            return;
                        }
                        VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
                    }
                    // Items without an intent do nothing when clicked.
                    if (model.getIntent() != null)
                        ActivityUtils.startActivity(model.getIntent());

                });
            }
        };

        if (viewBinding != null)
        {
            viewBinding.mainViewList.setPageTransformer(true, new ScalePageTransformer(this));
            if (mPagerAdapter != null)
            {
                // ViewPager keeps this many pages alive on each side of the current one. The limit
                // is the real item count, doubled when the menu loops, so the looped copies are
                // kept as well.
                if (RWWrapper.isSupportMenuLoop())
                {
                    viewBinding.mainViewList.setOffscreenPageLimit(mPagerAdapter.getRealSize() * 2);

                } else
                {
                    viewBinding.mainViewList.setOffscreenPageLimit(mPagerAdapter.getRealSize());
                }
            }
            viewBinding.mainViewList.setAdapter(mPagerAdapter);
            // The pager starts at index 2.
            viewBinding.mainViewList.setCurrentItem(2);
        }
    }

    private void registerOnceAdapterObserver()
    {
        mPagerAdapter.registerDataSetObserver(new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                // 首次下移一页
                int currentItem = viewBinding.mainViewList.getCurrentItem();
                viewBinding.mainViewList.setCurrentItem(currentItem + 1);
                mPagerAdapter.unregisterDataSetObserver(this);
            }

            @Override
            public void onInvalidated()
            {

            }
        });
    }

    @Override
    public void refreshMainMenuData()
    {
        // Replaces the pager's data with the presenter's current items. Before initViewPage has
        // run there is no adapter, so this does nothing.
        if (mPagerAdapter != null)
        {
            mPagerAdapter.setAllData(viewBinding.mainViewList, mPresenter.getItems());
        }
    }

    private LockTipsDialog lockTipsDialog;

    /**
     * Returns whether the lock-screen speaking tip is now showing. It can only be true while the
     * keyguard is locked. With show_sharing, the top-level speaker must exist and not be idle.
     * Without it, the speaker must have a non-empty speakingName or watchGroupName. Sprd K3
     * devices never show the tip. If showSpeaking reports failure, the result is false too.
     * Whenever the result is false, any visible tip is dismissed.
     */
    @Override
    public Boolean speakStatusChange(boolean show_sharing)
    {
        boolean ok = false;
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = km.isKeyguardLocked();

        SpeakingStatusWrapper.SpeakingStatusEntity highSpeaker = null;
        if (isLock)
        {
            highSpeaker = SpeakingStatusWrapper.instance().topLevelSpeaking();
            ok = show_sharing ?
                    highSpeaker != null && !highSpeaker.idle :
                    highSpeaker != null && !(StringUtil.isEmpty(highSpeaker.speakingName) && StringUtil.isEmpty(highSpeaker.watchGroupName));
        }
        if (DeviceUtils.isSprdK3())
        {
            ok = false;
        }

        if (ok)
        {
            // The dialog is created once, on first use, and reused for later calls.
            if (lockTipsDialog == null)
            {
                lockTipsDialog = new LockTipsDialog(this);
            }
            if (lockTipsDialog.showSpeaking(highSpeaker))
            {
                LogManger.print(3, "LOG_TAG_COMM", "显示弹窗成功");
            } else
            {
                LogManger.print(3, "LOG_TAG_COMM", "显示弹窗失败");
                ok = false;
            }
        } else
        {
            if (lockTipsDialog != null)
            {
                if (lockTipsDialog.isShowing())
                {
                    lockTipsDialog.dismiss();
                    LogManger.print(3, "LOG_TAG_COMM", "隐藏弹窗");
                }
            }
        }

        if (!show_sharing)
        {
            if (highSpeaker == null)
            {
                SpeakingStatusWrapper.instance().topLevelSpeaking();
            }
        }
        return ok;
    }

    @Override
    protected void onStdUp(String keyForLog)
    {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdUp, getCurrentItem=" + viewBinding.mainViewList.getCurrentItem());
        if (viewBinding != null)
        {
            // Up key: moves the pager one page back.
            viewBinding.mainViewList.setCurrentItem(viewBinding.mainViewList.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onStdDown(String keyForLog)
    {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdDown, getCurrentItem=" + viewBinding.mainViewList.getCurrentItem());
        if (viewBinding != null)
        {
            // Down key: moves the pager one page forward.
            viewBinding.mainViewList.setCurrentItem(viewBinding.mainViewList.getCurrentItem() + 1);
        }
    }

    @Override
    public void onReturnFinishActivity()
    {
        // With go-launch enabled, two back presses within 5 seconds stop all app services, exit
        // the app and finish the activity. The first press only records the time and shows the
        // logout toast. Without go-launch, the back broadcast is sent instead.
        if (CloudControlWrapper.getGoLaunchEnable())
        {
            if ((System.currentTimeMillis() - exitTime) < 5000)
            {
                CommUtils.stopAllAppService();
                CommUtils.exitApp();
                super.onReturnFinishActivity();
            } else
            {
                exitTime = System.currentTimeMillis();
                SmallToastUtil.showToast(R.string.app_logout);
            }
        } else
        {
            CommUtils.smallMainBackSendBroadcast(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        // A patrol dialog still on screen is closed before the activity is destroyed.
        dismissPatrolDialog();
        super.onDestroy();
    }

    @Override
    public boolean useEvenBus()
    {
        return true;
    }

    private PatrolNotifyDialog patrolNotifyDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent event)
    {
        // The dialog is attached to the top activity, or to the application context when there is
        // none. Type 0 replaces any open reminder dialog and speaks the reminder with the
        // countdown minutes. Type 1 closes the dialog and opens patrol details only when a job id
        // is present. Other types are ignored.
        LogManger.print("LOG_TAG_PATROL", "patrolNotifyEvent/type=" + event.type);

        ContextWrapper context = ActivityUtils.getTopActivity();
        BaseApplication app = BaseApplication.context();
        if (context == null)
        {
            context = app;
        }
        PatrolNotifyBean patrol = event.patrol;

        if (event.type == 0)
        {//开始提醒
            dismissPatrolDialog();
            patrolNotifyDialog = new PatrolNotifyDialog(context, patrol);
            patrolNotifyDialog.show();
            TtsManager.playNormalTts(String.format(getString(R.string.patrol_task_start_reminder_time), patrol.getCountdownminutes()), true);
        } else if (event.type == 1)
        {//开始巡更
            dismissPatrolDialog();
            if (patrol == null || TextUtils.isEmpty(patrol.getJobid()))
            {
                return;
            }
            PatrolDetailsActivity.start(patrol.getJobid());
        }
    }

    /**
     * The reference is cleared only when the dialog is showing. A dialog that is already hidden
     * stays referenced until it is replaced.
     */
    private void dismissPatrolDialog()
    {
        if (patrolNotifyDialog != null && patrolNotifyDialog.isShowing())
        {
            patrolNotifyDialog.dismiss();
            patrolNotifyDialog = null;
        }
    }

    @Override
    public void showNfcCodeDialog(PatrolCheckEvent event, String hintText)
    {
        // The label depends on whether the NFC UID setting is enabled. The message is that label,
        // a blank line, then the scanned code. Any existing title dialog is hidden first, so only
        // one stays open. The dialog has a single confirm button, and both actions just dismiss
        // it.
        String codeTypeDesc = AccountUiUtils.showNfcUidEnable() ? getString(R.string.patrol_nfc_card) : getString(R.string.patrol_nfc_tag_type);
        String desc = codeTypeDesc + "\n  \n" + event.nfcCode;
        CommonConfirmTitleDialog.hideDialog();
        CommonConfirmTitleDialog.build(this).msg(desc).title(hintText).confirmText(getString(R.string.confirm)).hideCance().action(new CommonConfirmBaseDialog.ConfrimAction()
        {
            @Override
            public void confirm(CommonConfirmBaseDialog dialog)
            {
                dialog.dismiss();
            }

            @Override
            public void cancel(CommonConfirmBaseDialog dialog)
            {
                dialog.dismiss();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent event)
    {
        // Success is checked first and opens patrol details when a job id is present. Result 7
        // opens PatrolSelectActivity with the NFC code and candidate list. Results 2 and 5 show
        // toasts. Result 6 shows the "task not found" dialog, and any other result shows the
        // sign-in-failed dialog.
        if (event.isSuccess())
        {
            SmallToastUtil.showToast(R.string.patrol_sign_in_success);
            TtsManager.playNormalTts(R.string.patrol_sign_in_success, true);
            if (!TextUtils.isEmpty(event.jobId))
            {
                PatrolDetailsActivity.start(event.jobId, true);
            }
        } else if (event.result == 7)
        {
            Intent intent = new Intent(this, PatrolSelectActivity.class);
            intent.putExtra("nfcCode", event.nfcCode);
            intent.putParcelableArrayListExtra("list", (ArrayList) event.list);
            ActivityUtils.startActivity(intent);
        } else if (event.result == 2)
        {
            SmallToastUtil.showToast(R.string.patrol_check_point_valid);
        } else if (event.result == 5)
        {
            SmallToastUtil.showToast(R.string.patrol_service_outdate);
        } else if (event.result == 6)
        {
            showNfcCodeDialog(event, getString(R.string.patrol_task_not_found));
        } else
        {
            showNfcCodeDialog(event, getString(R.string.patrol_sign_in_fail));
        }
    }

    private MandownDialog alarmDialog;
    /**
     * Uuid of the SOS this device reported for a fall alarm, or 0 for none. It is set by
     * ReportSosEvent, reset by every new mandown event, and matched when an SOS closes.
     */
    private long lastMandownSosUUID;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMandownEvent(MandownEvent event)
    {
        switch (event.type) {
            // Type 0 raises a local alarm without sending an SOS. The uuid reset and the detection
            // stop happen even when a dialog is already showing and the method returns early. The
            // dialog's close callback closes the recorded SOS, if there is one, and restarts
            // detection.
            case 0: {
                lastMandownSosUUID = 0;
                MandownManager.getInstance().stop();

                if (alarmDialog != null && alarmDialog.isShowing()) {
                    return;
                }
                ContextWrapper context = ActivityUtils.getTopActivity();
                if (context == null) {
                    context = BaseApplication.context();
                }

                alarmDialog = new MandownDialog(context, () -> {
                    if (lastMandownSosUUID > 0) {
                        SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                    }

                    MandownManager.getInstance().start();
                });
                alarmDialog.setCancelClickable(true);
                alarmDialog.show();
                break;
            }
            // Type 1 also sends an SOS. The dialog is shown first and then made non-cancelable.
            // The SOS uuid arrives later through ReportSosEvent, which is why the close callback
            // reads the field instead of a value captured here.
            case 1: {
                lastMandownSosUUID = 0;
                MandownManager.getInstance().stop();

                if (alarmDialog != null && alarmDialog.isShowing()) {
                    return;
                }
                ContextWrapper context = ActivityUtils.getTopActivity();
                if (context == null) {
                    context = BaseApplication.context();
                }

                alarmDialog = new MandownDialog(context, () -> {
                    LogManger.print("LOG_TAG_SOS", "close sos begin/id=" + lastMandownSosUUID);
                    if (lastMandownSosUUID > 0) {
                        SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                    }

                    MandownManager.getInstance().start();
                });

                alarmDialog.show();
                alarmDialog.setCancelClickable(false);
                // report the fall as an SOS
                if (SOSWrapper.instance().sendSOS(1)) {
                    // If sendSOS succeeds, cancel is re-enabled after 1000 ms. Separately, after
                    // 400 ms the mandown tone plays and cancel is enabled whatever sendSOS
                    // returned.
                    ThreadUtils.runOnUiThreadDelayed(() -> alarmDialog.setCancelClickable(true), 1000);
                }
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    PlayToneWrapper.mandownSend();
                    alarmDialog.setCancelClickable(true);
                }, 400);
                break;
            }
            case 2: {
                // Type 2 only dismisses a visible alarm dialog and leaves detection as it is.
                if (alarmDialog != null && alarmDialog.isShowing()) {
                    alarmDialog.dismiss();
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(MapSosEvent event)
    {
        // Only SOS-closed events are handled. The alarm dialog is dismissed only if the closed
        // uuid equals the one this device reported. Detection restarts on every close.
        if (event!=null && event.code == MapSosEvent.CODE_CLOSED)
        {
            LogManger.print(4, "LOG_TAG_MANDOWN", "SOS_HANDLE lastReceivedSosUUid: " + lastMandownSosUUID + "/closedSosUuid: " + event.closedSosUuid);
            if (lastMandownSosUUID == event.closedSosUuid)
            {//手动取消警报
                if (alarmDialog != null && alarmDialog.isShowing())
                {
                    alarmDialog.dismiss();
                }
            }
            MandownManager.getInstance().start();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(ReportSosEvent sosEvent)
    {
        SlEvent event = sosEvent.slEvent();
        // Events with no SlEvent are ignored, and only id 96 changes state.
        if (event == null)
        {
            return;
        }

        // I_REPORT_SOS: remember the uuid of the SOS this device reported
        if (event.id() == 96)
        {
            lastMandownSosUUID = event.uuid();
            LogManger.print(4, "LOG_TAG_MANDOWN", "SOS_HANDLE I_REPORT_SOS: " + lastMandownSosUUID);

        }
    }

}
