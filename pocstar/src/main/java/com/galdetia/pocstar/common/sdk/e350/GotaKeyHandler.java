/*
 * Receives hardware key callbacks from a binder stub and routes them through a three-state mode
 * held in currentMode. In VOLUME, PTT talks and the +/- keys change stream volume. In GROUP and
 * CALL, the +/- keys step through a snapshot of groups or online members, and PTT joins the group
 * or calls the member. Side key 2 cycles VOLUME → GROUP → CALL → VOLUME, loading the snapshot and
 * resetting the index on entry. An empty list, or releasing PTT in GROUP or CALL, falls back to
 * VOLUME. Each selection is announced by TTS and shown on the LCD bottom line through
 * LcdDisplayHelper.
 */
package com.galdetia.pocstar.common.sdk.e350;

import android.app.IGotaKeyHandler;
import android.media.AudioManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class GotaKeyHandler extends IGotaKeyHandler.Stub {

    /**
     * The same physical key does a different thing in each mode, and that behaviour lives in the
     * constants, so the handler only forwards each callback to currentMode.
     */
    public enum MODE {
        VOLUME, //PTT模式
        GROUP, //群组模式
        CALL; //单呼模式

        /**
         * In GROUP and CALL the press itself acts at once on whichever entry is selected at that
         * moment.
         */
        void onPTTKeyDown(GotaKeyHandler handler) throws RemoteException {
            switch (this) {
                case VOLUME:
                    handler.startSpeak();
                    break;
                case GROUP:
                    handler.joinSelectedGroup();
                    break;
                case CALL:
                    handler.callSelectedMember();
                    break;
            }
        }

        /**
         * Only VOLUME stops talking on release. The other modes return to VOLUME, so one
         * press-and-release joins or calls and then leaves the selection mode.
         */
        void onPTTKeyUp(GotaKeyHandler handler) throws RemoteException {
            switch (this) {
                case VOLUME:
                    handler.stopSpeak();
                    break;
                case GROUP:
                case CALL:
                    handler.switchToVolumeMode(); //直接返回PTT模式
                    break;
            }
        }

        /**
         * 音量键 处理
         *
         * @param isDown true 为 - 按键, false 为 + 按键
         */
        void onKnobChange(GotaKeyHandler handler, boolean isDown) {
            if (isDown) {
                onKnobDown(handler);
            } else {
                onKnobUp(handler);
            }
        }

        /**
         * 向下
         */
        void onKnobDown(GotaKeyHandler handler) {
            // The - key steps forward (isNext true) and the + key in onKnobUp steps backward, both
            // wrapping around in getNextIndex.
            switch (this) {
                case VOLUME:
                    AudioChannelManager.getInstance().adjustStreamVolume(AudioManager.ADJUST_LOWER);
                    break;
                case GROUP:
                    handler.selectNextGroup(true);
                    break;
                case CALL:
                    handler.selectNextMember(true);
                    break;
            }
        }

        /**
         * 向上
         */
        void onKnobUp(GotaKeyHandler handler) {
            switch (this) {
                case VOLUME:
                    AudioChannelManager.getInstance().adjustStreamVolume(AudioManager.ADJUST_RAISE);
                    break;
                case GROUP:
                    handler.selectNextGroup(false);
                    break;
                case CALL:
                    handler.selectNextMember(false);
                    break;
            }
        }

        /**
         * 模式切换
         */
        void onModeSwitch(GotaKeyHandler handler) {
            // Each press moves one step along the cycle. Entering GROUP or CALL can bounce
            // straight back to VOLUME if there is nothing to select.
            switch (this) {
                case VOLUME:
                    handler.switchToGroupMode();
                    break;
                case GROUP:
                    handler.switchToCallMode();
                    break;
                case CALL:
                    handler.switchToVolumeMode();
                    break;
            }
        }
    }

    private static final String TAG = "GotaKeyHandler";

    /**
     * Starts in VOLUME. It is changed by the switch methods and by the empty-list fallbacks in
     * filterAndSelectFirstMember and updateGroupInfo.
     */
    private MODE currentMode = MODE.VOLUME; //当前模式

    /**
     * Snapshot taken on entering GROUP mode. It is null until the first entry and is not refreshed
     * while the mode stays active.
     */
    private List<Types.Group> groups;
    /**
     * After filtering, holds only online members other than the local user.
     */
    private List<Types.Member> memberList = new ArrayList<>();

    /**
     * Indexes into groups and memberList. They are reset to 0 on entering a mode and kept in range
     * by getNextIndex.
     */
    private int selectGroupIndex = 0; //当前选中的群组
    private int selectMemberIndex = 0; //当前选中的成员

    @Override
    public void onPTTKeyDown() throws RemoteException {
        Log.d(TAG, "onPTTKeyDown");
        currentMode.onPTTKeyDown(this);
    }

    @Override
    public void onPTTKeyUp() throws RemoteException {
        Log.d(TAG, "onPTTKeyUp");
        currentMode.onPTTKeyUp(this);
    }

    @Override
    public void onSOSKeyDown() throws RemoteException {
        Log.d(TAG, "onSOSKeyDown");
    }

    @Override
    public void onSOSKeyUp() throws RemoteException {
        Log.d(TAG, "onSOSKeyUp");
    }

    @Override
    public void onSOSKeyLong() throws RemoteException {
        Log.d(TAG, "onSOSKeyLong");
        // Only a long SOS press acts; short down and up are just logged.
        SOSWrapper.instance().sendSOS();
    }

    @Override
    public void onKeyDown(int i) throws RemoteException {
        Log.d(TAG, "onKeyDown >> " + i);
    }

    @Override
    public void onKeyUp(int i) throws RemoteException {
        Log.d(TAG, "onKeyUp >> " + i + " mode >> " + currentMode);
        // Actions fire on key up, so onKeyDown only logs. 24 and 25 are Android's volume up and
        // volume down key codes, reused here as the +/- knob.
        switch (i) {
            case 25: //- 按键
                currentMode.onKnobChange(this, true);
                break;
            case 24: //+ 按键
                currentMode.onKnobChange(this, false);
                break;
            case 282: //侧键1
                handleSideKey1();
                break;
            case 283: //侧键2
                currentMode.onModeSwitch(this);
                break;
        }
    }

    @Override
    public void onKeyLong(int i) throws RemoteException {
        Log.d(TAG, "onKeyLong >> " + i);
    }

    private void startSpeak() {
        // Posts a named event on the event bus, then starts talk on the UI thread, since binder
        // callbacks run off the main thread. stopSpeak mirrors this with "ptt_up".
        SlEvent event = new SlEvent(10);
        event.setName("ptt_down");
        EventBusUtil.post(event);
        ThreadUtils.runOnUiThread(() -> TalkWrapper.instance().startSpeak("appSpeak"));
    }

    private void stopSpeak() {
        SlEvent event = new SlEvent(10);
        event.setName("ptt_up");
        EventBusUtil.post(event);
        ThreadUtils.runOnUiThread(() -> TalkWrapper.instance().stopSpeak("appSpeak"));
    }

    private void joinSelectedGroup() {
        // Without a snapshot or while offline the press does nothing, but the release still
        // returns to VOLUME.
        if (groups == null || groups.isEmpty()) return;
        if (!AccountWrapper.instance().isOnline()) return;
        Types.Group group = groups.get(selectGroupIndex);
        GroupWrapper.instance().joinGroup(group);
    }

    private void callSelectedMember() {
        if (memberList == null || memberList.isEmpty()) return;
        if (!AccountWrapper.instance().isOnline()) return;
        VoiceCallWrapper.instance().singleCall(memberList.get(selectMemberIndex).user.uid);
    }

    private void switchToVolumeMode() {
        currentMode = MODE.VOLUME;
        // Restores the default LCD layout, with the group name on top and the user's own name
        // below.
        LcdDisplayHelper.get().resetText();
        TtsManager.playNormalTts(BaseApplication.context().getString(R.string.ptt_mode));
    }

    private void switchToGroupMode() {
        currentMode = MODE.GROUP;
        // The index is reset so the first group is announced. updateGroupInfo falls back to VOLUME
        // if the list is empty.
        groups = GroupWrapper.instance().getGroupList();
        selectGroupIndex = 0;
        updateGroupInfo();
    }

    private void switchToCallMode() {
        currentMode = MODE.CALL;
        // A null result is treated as an empty list, so the filter still runs and gives the
        // empty-member prompt.
        memberList = MemberWrapper.instance().getCurrentGroupMemberList(true);
        if (memberList == null) memberList = new ArrayList<>();
        // When true, the mode is already VOLUME and the list is empty, so updateMemberInfo must be
        // skipped because it indexes the list.
        if (filterAndSelectFirstMember(memberList)) return;
        updateMemberInfo();
    }

    /**
     * 1.过滤掉自己
     * 2.过滤掉离线成员
     * 3.默认选中第一个可用用户
     * 4.如果都为空,提示并切换回对讲模式
     *
     * @param memberList 当前群组成员
     * @return 没有可呼叫的成员时返回 true
     */
    private boolean filterAndSelectFirstMember(List<Types.Member> memberList) {
        // The field is replaced before the loop, while the loop reads the parameter, which still
        // holds the fetched list. Example: [self online, A offline, null, B online] becomes [B].
        this.memberList = new ArrayList();
        for (Types.Member member : memberList) {
            if (null != member && null != member.user) {
                if (!member.user.online) continue;
                if (member.user.uid == AccountWrapper.instance().getMyselfUid()) continue;
                this.memberList.add(member);
            }
        }
        selectMemberIndex = 0;
        if (this.memberList.isEmpty()) {
            TtsManager.playNormalTts(BaseApplication.context().getString(R.string.member_empty_ptt_mode));
            currentMode = MODE.VOLUME;
            LcdDisplayHelper.get().resetText();
            return true;
        }
        return false;
    }

    private void updateGroupInfo() {
        if (groups != null && !groups.isEmpty()) {
            String groupName = groups.get(selectGroupIndex).name;
            TtsManager.playNormalTts(groupName);
            LcdDisplayHelper.get().setBottomText(BaseApplication.context().getString(R.string.group_mode) + ":" + groupName);
            Log.d(TAG, "群组模式:" + groupName);
        } else {
            TtsManager.playNormalTts(BaseApplication.context().getString(R.string.group_empty_ptt_mode));
            currentMode = MODE.VOLUME;
            LcdDisplayHelper.get().resetText();
            Log.d(TAG, "群组列表为空,切换回对讲模式");
        }
    }

    private void updateMemberInfo() {
        // Needs a non-empty memberList, which switchToCallMode guarantees by returning early.
        String memberName = memberList.get(selectMemberIndex).user.name;
        TtsManager.playNormalTts(memberName);
        LcdDisplayHelper.get().setBottomText(BaseApplication.context().getString(R.string.single_call) + ":" + memberName);
    }

    private void selectNextGroup(boolean isNext) {
        if (groups == null || groups.isEmpty()) return;
        // Example: with 4 groups and index 3, stepping forward gives 0.
        selectGroupIndex = getNextIndex(selectGroupIndex, groups.size(), isNext);
        String groupName = groups.get(selectGroupIndex).name;
        TtsManager.playNormalTts(groupName);
        LcdDisplayHelper.get().setBottomText(BaseApplication.context().getString(R.string.group_mode) + ":" + groupName);
    }

    private void selectNextMember(boolean isNext) {
        if (memberList == null || memberList.isEmpty()) return;
        selectMemberIndex = getNextIndex(selectMemberIndex, memberList.size(), isNext);
        String memberName = memberList.get(selectMemberIndex).user.name;
        TtsManager.playNormalTts(memberName);
        LcdDisplayHelper.get().setBottomText(BaseApplication.context().getString(R.string.single_call) + ":" + memberName);
    }

    //循环取下一个/上一个下标
    private int getNextIndex(int currentIndex, int totalSize, boolean isNext) {
        // totalSize must be positive, which callers ensure by checking for empty lists. Adding
        // totalSize keeps the operand non-negative, since Java % keeps the sign. Example: size 3,
        // index 0, backward gives (0 - 1 + 3) % 3 = 2; index 2, forward gives 3 % 3 = 0.
        return isNext ? (currentIndex + 1) % totalSize :
                (currentIndex - 1 + totalSize) % totalSize;
    }

    private void handleSideKey1() {
        // With no current group nothing happens. A normal group only has its name announced; any
        // other current group is left.
        Types.Group currentGroup = GroupWrapper.instance().getCurrentGroup();
        if (currentGroup == null) return;
        if (GroupWrapper.instance().isCurrentNormalGroup(true)) {
            if (!TextUtils.isEmpty(currentGroup.name)) {
                TtsManager.playNormalTts(BaseApplication.context().getString(R.string.status_group_current) + currentGroup.name);
            }
        } else {
            GroupWrapper.instance().leaveGroup();
        }
    }
}
