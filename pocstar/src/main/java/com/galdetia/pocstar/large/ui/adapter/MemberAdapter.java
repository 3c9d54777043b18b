/*
 * Binds group members to list rows whose name, priority badge, role icon, invite-reminder bell,
 * group-master mark and checkbox all depend on the screen mode set through setUiChooseType and the
 * group type set through setUiGroupType. Checked state lives in a uid-keyed map that outlives row
 * recycling. convert redraws each checkbox from that map. The listener added in addClickListener
 * writes to the map and posts the whole selection as an event after each change. Callback-reminder
 * records are loaded into a peer-uid map on addData and by the two refresh methods, then read when
 * drawing the bell and when handling a tap on it.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.MemberInviteRemindEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMemberBinding;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberAdapter extends CommAdapter<Types.Member, LargeItemMemberBinding> {

  /**
   * 当前用户的uid
   */
  private long currentUid = -1;
  /**
   * When true, checking a row first clears every other entry, so checkedMember ends up holding
   * only that member.
   */
  private boolean singleChoose = false;
  /**
   * Selected members keyed by user uid; a second put for the same uid replaces the first, and
   * convert reads only the key when setting each checkbox.
   */
  private final Map<Long, Types.Member> checkedMember;
  /**
   * Members that arrived already checked; on the two add-member screens their checkbox is disabled
   * and gets no listener, so they cannot be unchecked there.
   */
  private final List<Types.Member> defCheckedMember;
  /**
   * 群组类型，默认普通群组 1， 2 临时群组
   */
  private int uiGroupType = 1;
  /**
   * 选择群成员的界面类型，决定多选框与点击行为
   */
  private int uiChooseType;
  /**
   * Reloaded on every addData; convert re-reads it only while it is still null.
   */
  private Types.Group currentGroup;
  private boolean callDispatcherEnabled;
  /**
   * Peer uid to its callback-reminder invite; it stays null until refreshCallInviteRemindData runs
   * in a mode that loads it, and null is treated as "no invite" wherever it is read.
   */
  private Map<Long, Types.Invite> callInviteMap;


  /**
   * Current user, group and dispatcher-call flag are read once here; the last two are reloaded in
   * addData. Default checked members are copied into both collections.
   */
  public MemberAdapter(Context context, List<Types.Member> datas, List<Types.Member> defCheckedMembers) {
    super(context, datas);
    currentUid = AccountWrapper.instance().getMyselfUid();
    currentGroup = GroupWrapper.instance().getCurrentGroup();
    callDispatcherEnabled = RWWrapper.callDispatcherEnabled();
    checkedMember = new HashMap<>();
    defCheckedMember = new ArrayList<>();
    addDefCheckedMember(defCheckedMembers);
  }

  /**
   * Null or empty input leaves both collections empty. Each member must carry a non-null user,
   * since its uid becomes the map key.
   */
  private void addDefCheckedMember(List<Types.Member> defCheckedMembers) {
    if (defCheckedMembers != null && defCheckedMembers.size() > 0) {
      defCheckedMember.addAll(defCheckedMembers);
      for (Types.Member member : defCheckedMembers) {
        checkedMember.put(member.user.uid, member);
      }
    }
  }

  @Override
  public void convert(LargeItemMemberBinding viewBinding, Types.Member member, int i) {
    Types.User user = member.user;
    // A member without user data is logged and skipped, and nothing in its row is set.
    if (user == null) {
      LogManger.print(Log.ERROR, "LOG_TAG_MEMBER", "user为空，不予显示: " + i);
      return;
    }
    // 是否为当前登录的用户
    boolean isCurrentUser = user.uid == currentUid;
    // group 是普通类型
    boolean groupCommonType = uiGroupType == 1;
    // 该用户是否在此群组中
    boolean ingroup = member.ingroup;
    // 是调度员
    boolean isDispatch = user.role == ExtraConstants.Role.ROLE_DISPATCHER;
    // 用户的点对点是否开启
    boolean isAudioEnable = user.audio_enabled;
    // 成员中的点对点是否开启
    boolean isAudioEnableInGroup = member.audio_enabled;
    // 在线 对于临时群，不属于群成员的都不在线，但是界面上显示在线绿灯与按钮，用户才能去选择创建临时群
    boolean isOnline = user.online || member.ingroup;
    // The group lookup is retried only while none was found. The master mark below needs the
    // current user to have created this group, the member to be its master, and the group not to
    // be temporary.
    if (currentGroup == null) {
      currentGroup = GroupWrapper.instance().getCurrentGroup();
    }
    // 当前群组是临时群
    boolean isTmpGroup = currentGroup != null && currentGroup.type == ExtraConstants.Group.GROUP_TEMP;
    // 该成员是否是当前群的群主
    // 临时群组没有群主标识
    boolean isCurrentGroupMaster =
        GroupWrapper.instance().isUserCreateGroup(currentGroup) && GroupWrapper.instance().isGroupMaster(currentGroup,
            user) && !isTmpGroup;

    String userName = user.name;
    // Appends the localized "me" suffix to the logged-in user's own name.
    if (isCurrentUser) {
      userName += mContext.getString(R.string.member_list_me);
    }
    viewBinding.tvName.setText(userName);
    LogManger.print(Log.ERROR, "LOG_TAG_MEMBER", "member: " + member + " isAudioEnable: " + isAudioEnable);
    // Dispatchers never show the badge. For others, audio disabled in the group gives "P4",
    // priority 1 to 3 maps in reverse to "P3", "P2", "P1", and anything else gives null, which
    // hides the view.
    String priorityStr = getPriorityText(member.priority, isAudioEnableInGroup);
    if (!TextUtils.isEmpty(priorityStr) && !isDispatch) {
      viewBinding.tvPriority.setVisibility(View.VISIBLE);
      viewBinding.tvPriority.setText(priorityStr);
    } else {
      viewBinding.tvPriority.setVisibility(View.GONE);
    }
    // 头像
    int resId = getRoleResId(isOnline, ingroup, groupCommonType, isDispatch, isAudioEnable);
    viewBinding.ivRole.setImageResource(resId);

    // The bell shows only on the plain member list, for online members other than yourself and
    // outside temporary groups, and only when both the reminder service and single-call permission
    // are on.
    boolean needShowInviteRemindIcon = isOnline && !isCurrentUser && !isTmpGroup && isCommonMember() && ServiceAvailableWrapper.instance().isCallInviteReminder() && AccountPermissionWrapper.instance().isMemberCreateSingleEnable();

    if (needShowInviteRemindIcon) {
      viewBinding.imgBalls.setVisibility(View.VISIBLE);
      int iconResId = getInviteRemindResId(member);
      viewBinding.imgBalls.setImageResource(iconResId);
    } else {
      viewBinding.imgBalls.setVisibility(View.GONE);
    }

    // 是否隐藏checkbox
    boolean hideCheckbox = true;
    // Checkbox visibility is decided by a cascade in which each later screen-mode check overrides
    // earlier results, so their order matters. This base rule hides the box for offline members,
    // yourself and temporary groups, and for dispatchers when dispatcher calling is off.
    if (!isOnline || isCurrentUser || isTmpGroup) {
      // 如果不是在线的就不能显示
      hideCheckbox = true;
    } else {
      if (!callDispatcherEnabled && isDispatch) {
        //调度员呼叫 不开启 并且是调度员的时候 不显示
        hideCheckbox = true;
      } else {
        hideCheckbox = false;
      }
    }
    // On the video screen only online state counts. Example: an offline member is first shown
    // here, then hidden again by the next check.
    if (isVideoChooseMember()) {
      // 视频选择人员界面，显示多选框
      hideCheckbox = false;
    }
    if (isVideoChooseMember() && !isOnline) {
      //如果是视频界面的邀请直播人员，必须是在线的，才可以点击邀请直播。不在线的无法点击。
      hideCheckbox = true;
    }
    if (isSessionMemberDelChoose()) {
      //如果是临时群人员删减界面，则显示多选框
      hideCheckbox = false;
    }
    if (isSessionMemberAddChoose()) {
      //临时群人员添加界面，显示多选框
      hideCheckbox = false;
    }
    if (isSessionAddChoose()) {
      //发起会话界面，显示多选框
      hideCheckbox = false;
    }
    if (isSessionMember()) {
      //会话成员列表不显示多选框
      hideCheckbox = true;
    }
    if (isVoiceCallRecord()) {
      //通话记录不显示多选框
      hideCheckbox = true;
    }
    // These three screens hide the box whenever single-call and temporary-group permission are
    // both missing, whatever the earlier rules decided.
    if ((isCommonMember() || isVoiceCallRecord() || isContacts()) && !AccountPermissionWrapper.instance().isMemberCreateSingleEnable() && !AccountPermissionWrapper
        .instance()
        .isMemberCreateTempEnable()) {
      //通讯录、通话记录、群成员列表：无单呼和临时群权限则不显示
      hideCheckbox = true;
    }
    if (isGroupAddMemberChoose()) {
      //添加群成员界面：显示多选框
      hideCheckbox = false;
    }

    // On the remove screen, visibility depends only on whether the member is a dispatcher.
    if (isGroupRemoveMemberChoose()) {
      //群成员删减界面：调度员不显示多选框，其它显示
      hideCheckbox = MemberWrapper.instance().isDispatcher(member);
    }
    if(isMasterTransfer()){
      //转移群主界面：显示多选框
      hideCheckbox = false;
    }

    // Applied last so that no screen mode can offer a checkbox on your own row.
    if (isCurrentUser) {
      hideCheckbox = true;
    }

    // 是否是当前群的群主
    viewBinding.ivGroupMaster.setVisibility(isCurrentGroupMaster ? View.VISIBLE : View.GONE);

    // Checked state comes from the uid map rather than the view, so a recycled row shows the
    // correct state.
    boolean checked = checkedMember != null && checkedMember.containsKey(user.uid);

    viewBinding.cbMember.setVisibility(hideCheckbox ? View.GONE : View.VISIBLE);
    // Detaching first stops setChecked from firing the previous listener, which would otherwise
    // write this bind into checkedMember as if the user had tapped it.
    viewBinding.cbMember.setOnCheckedChangeListener(null);
    viewBinding.cbMember.setChecked(checked);
  }

  private String getPriorityText(int priority, boolean isAudioEnableInGroup) {
    // priority - 1 indexes this array, so priority 1 yields "P3" and 3 yields "P1".
    String priorityArray[] = new String[] { "P3", "P2", "P1" };
    String s = null;
    if (!isAudioEnableInGroup) {
      s = "P4";
    } else if (priority > 0 && priority <= 3) {
      s = priorityArray[priority - 1];
    }
    return s;
  }

  @Override public void addClickListener(LargeItemMemberBinding viewBinding, Types.Member member, int i) {
    // On the add screens, members already present get a disabled checkbox and no listeners at all.
    if ((isSessionMemberAddChoose() || isGroupAddMemberChoose()) && defCheckedMember.contains(member)) {
      viewBinding.cbMember.setEnabled(false);
      return;
    } else {
      viewBinding.cbMember.setEnabled(true);
      // Widens the checkbox's touch area by 30 through ClickUtils.
      ClickUtils.expandClickArea(viewBinding.cbMember, 30);
      viewBinding.cbMember.setOnCheckedChangeListener((buttonView, isChecked) -> {
        // Ignores changes on a hidden checkbox, for example a root tap forwarded through
        // performClick while the box is gone.
        if (!viewBinding.cbMember.isShown()) return;
        long uid = member.user.uid;
        if (isChecked) {
          // The old row is refreshed before clearing so it redraws unchecked. Example: uid 5 is
          // checked and the user checks uid 8, so row 5 is refreshed, the map is cleared, and it
          // then holds only 8.
          if (singleChoose) {
            if (checkedMember.size() == 1) {
              Long checked_uid = checkedMember.keySet().iterator().next();
              // 单选时刷新原先选中的项
              refreshByModel(checkedMember.get(checked_uid));
            }
            checkedMember.clear();
          }
          checkedMember.put(uid, member);
        } else {
          checkedMember.remove(uid);
        }

        // Posts a fresh list of all selected members rather than the map's live values view.
        EventBusUtil.post(new MemberCheckChangeEvent(ExtraConstants.EventCode.MEMBER_SELECTED, new ArrayList<>(checkedMember.values())));
      });

      // On the plain member and contact lists, a tap on llItem starts a single call with this
      // member, but only while the checkbox is visible.
      if (isCommonMember() || isContacts()) {
        viewBinding.llItem.setOnClickListener(v -> {
          if (!viewBinding.cbMember.isShown()) {
            return;
          }
          ArrayList<Types.Member> members = new ArrayList<>();
          members.add(member);
          EventBusUtil.post(new MemberCheckChangeEvent(ExtraConstants.EventCode.MEMBER_SELECT_SINGLE_CALL, members));
        });
        // The bell posts a reminder event unless canSendInviteRemind finds an unanswered reminder
        // you sent.
        viewBinding.imgBalls.setOnClickListener(v -> {
          if (canSendInviteRemind(member)) {
            EventBusUtil.post(new MemberInviteRemindEvent(3, member));
          }
        });
        // A tap on the root view toggles the checkbox through performClick, which in turn runs the
        // checked-change listener above.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            viewBinding.cbMember.performClick();
          }
        });
      } else if (isVideoChooseMember()) {
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            viewBinding.cbMember.performClick();
          }
        });
      }
    }
  }

  /**
   * No map, or no record for this peer, gives the normal bell. With response "unprocess", either
   * direction shows "sent" if you are the inviter and "pending" if you are the invitee; any other
   * response gives normal.
   */
  private int getInviteRemindResId(Types.Member member) {
    int iconResId = R.mipmap.member_ic_bells_normal;//默认normal状态
    if (callInviteMap == null) return iconResId;
    Types.Invite invite = callInviteMap.get(member.user.uid);
    if (invite == null) return iconResId;

    if (StringUtils.equals("unprocess", invite.response)) {
      long userUid_self = AccountWrapper.instance().getMyselfUid();
      if (StringUtils.equals("incoming", invite.direct)) {
        if (invite.inviter == userUid_self) {
          iconResId = R.mipmap.member_ic_bells_sended;
        } else if (invite.invitee == userUid_self) {
          iconResId = R.mipmap.member_ic_bells_pending;
        }
      } else if (StringUtils.equals("outgoing", invite.direct)) {
        if (invite.inviter == userUid_self) {
          // 自己发起的回呼提醒，对方未处理
          iconResId = R.mipmap.member_ic_bells_sended;
        } else if (invite.invitee == userUid_self) {
          // 对方发起的回呼提醒，自己未处理
          iconResId = R.mipmap.member_ic_bells_pending;
        }
      }
    } else {
      // 不需处理，展示正常发起的图标
      iconResId = R.mipmap.member_ic_bells_normal;
    }

    return iconResId;
  }

  /**
   * Only a reminder you sent that is still "unprocess" blocks resending. No record, an empty or
   * different response, or a reminder the peer sent all allow it.
   */
  private boolean canSendInviteRemind(Types.Member member) {
    if (callInviteMap == null) return true;
    Types.Invite invite = callInviteMap.get(member.user.uid);
    if (invite == null) return true;
    long userUid_self = AccountWrapper.instance().getMyselfUid();
    //主叫方视角
    if (invite.inviter == userUid_self) {
      // 如果 返回字段isEmpty ，则可以继续呼叫。
      if (StringUtils.isEmpty(invite.response)) {
        //可以呼叫
        return true;
      } else if (StringUtils.equals(invite.response, "unprocess")) {
        // 自己发出的提醒尚未处理，不可再次发起
        return false;
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  /**
   * Offline always uses offline icons. Online in an ordinary group, members outside it get
   * out-of-group icons, except audio-disabled users, who get the same icon as inside. Any other
   * group type uses the online icons whatever inGroup is.
   */
  private int getRoleResId(boolean isOnline, boolean inGroup, boolean groupCommonType, boolean isDispatch, boolean isAudioEnable) {
    int resId;
    if (isOnline) {
      if (groupCommonType) {
        if (inGroup) {
          resId = isDispatch ? R.mipmap.member__ic__dispatcher_online :
              (isAudioEnable ? R.mipmap.member__ic__user_online : R.mipmap.member__ic__user_online_audio__disable);
        } else {
          resId = isDispatch ? R.mipmap.member__ic__dispatcher_out_group :
              (isAudioEnable ? R.mipmap.member__ic__user_out_group : R.mipmap.member__ic__user_online_audio__disable);
        }
      } else {
        resId = isDispatch ? R.mipmap.member__ic__dispatcher_online :
            (isAudioEnable ? R.mipmap.member__ic__user_online : R.mipmap.member__ic__user_online_audio__disable);
      }
    } else {// 不在线
      resId = isDispatch ? R.mipmap.member__ic__dispatcher_offline :
          (isAudioEnable ? R.mipmap.member__ic__user_offline : R.mipmap.member__ic__user_offline_audio__disable);
    }
    return resId;
  }

  @Override public void addData(List<Types.Member> datas) {
    // Group, dispatcher flag and reminder records are reloaded before the base adapter receives
    // the data, so rows bound from it use the current state.
    currentGroup = GroupWrapper.instance().getCurrentGroup();
    callDispatcherEnabled = RWWrapper.callDispatcherEnabled();
    //刷新回呼提醒数据
    refreshCallInviteRemindData();
    super.addData(datas);
  }

  /**
   * 回呼提醒变化时刷新对应的项
   */
  public void refreshCallInviteRemind(Types.Invite eventInvite) {
    // The peer is the inviter for incoming and the invitee for outgoing; any other direction
    // leaves -1 and nothing is refreshed.
    long peerUid = -1;
    if (StringUtils.equals("incoming", eventInvite.direct)) {
      peerUid = eventInvite.inviter;
    } else if (StringUtils.equals("outgoing", eventInvite.direct)) {
      peerUid = eventInvite.invitee;
    }
    if (peerUid != -1) {
      Types.Member member = GsonUtils.fromJson("{}", Types.Member.class);
      member.user = GsonUtils.fromJson("{}", Types.User.class);
      member.user.uid = peerUid;

      // The whole reminder map is reloaded, but only the matching row is redrawn.
      List<Types.Member> allMembers = getAllData();
      int modifyIndex = getModelIndex(peerUid, allMembers);
      if (modifyIndex != -1) {
        //刷新指定行
        refreshCallInviteRemindData();
        notifyItemChanged(modifyIndex);
      }
    }
  }

  /**
   * 回呼提醒变化时刷新列表中有记录的项
   */
  public void refreshCallInviteRemindChange() {
    // Reloads the records first, then redraws each row whose uid has a record; uids absent from
    // the list are skipped.
    refreshCallInviteRemindData();
    //刷新有数据的
    if (callInviteMap != null) {
      List<Types.Member> allMembers = getAllData();
      for (Long uid : callInviteMap.keySet()) {
        int index = getModelIndex(uid, allMembers);
        if (index != -1) {
          LogManger.print(Log.INFO, "LOG_TAG_MEMBER", "呼叫列表 刷新回呼提醒 有记录变更的 项 index=" + index + "  uid=" + uid + "   " + this);
          notifyItemChanged(index);
        }
      }
    }
  }

  // 按 uid 构造临时成员，在列表中查找其位置
  private int getModelIndex(Long peerUid, List<Types.Member> allMembers) {
    // Looks the row up with indexOf on a probe that holds only the uid, so a match depends on how
    // Types.Member defines equality; -1 means not found.
    Types.Member member = GsonUtils.fromJson("{}", Types.Member.class);
    member.user = GsonUtils.fromJson("{}", Types.User.class);
    member.user.uid = peerUid;

    return allMembers.indexOf(member);
  }

  private void refreshCallInviteRemindData() {
    //每次刷新列表，都刷新回呼提醒的状态数据。
    if ((isCommonMember() || isContacts()) && ServiceAvailableWrapper.instance().isCallInviteReminder()) {
      if (callInviteMap == null) {
        callInviteMap = new HashMap<>();
      }
      // Clearing before filling drops records that are no longer returned.
      callInviteMap.clear();
      //拿到回呼的数据
      List<Types.Invite> callInviteList = VoiceCallRecordWrapper.instance().getCallInviteRemindList();
      LogManger.print(Log.VERBOSE, "LOG_TAG_MEMBER", "呼叫列表数据 callInviteList:" + callInviteList);
      for (Types.Invite invite : callInviteList) {
        // The peer is picked by direction as in refreshCallInviteRemind. When two invites share a
        // peer, the later one in the list wins, and an unknown direction files the invite under
        // uid 0.
        long peerUid = 0;
        if (StringUtils.equals("outgoing", invite.direct)) {
          peerUid = invite.invitee;
        } else if (StringUtils.equals("incoming", invite.direct)) {
          peerUid = invite.inviter;
        }
        //存储回呼状态数据
        callInviteMap.put(peerUid, invite);
      }
      LogManger.print(Log.VERBOSE, "LOG_TAG_MEMBER", "处理后的回呼提醒记录:" + callInviteMap.toString());
    }
  }


  @Override public LargeItemMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return LargeItemMemberBinding.inflate(inflater, parent, attachToParent);
  }


  public List<Types.Member> getCheckedMembers() {
    // Returns a new list, so callers can change it without touching the selection.
    return new ArrayList<>(checkedMember.values());
  }

  public void clearChecked() {
    // Default checks are dropped too, so later binds no longer treat those members as
    // pre-selected; every row is then redrawn.
    defCheckedMember.clear();
    checkedMember.clear();
    notifyDataSetChanged();
  }

  public void setUiGroupType(int groupType) {
    uiGroupType = groupType;
  }

  public void setUiChooseType(int chooseType) {
    // Takes a constant from ExtraConstants.MemberType that decides checkbox visibility, click
    // wiring and whether reminder data loads; rows already bound keep the old behaviour until
    // redrawn.
    uiChooseType = chooseType;
  }

  public void setSingleChoose(boolean singleChoose) {
    // Takes effect on the next check; an existing multi-selection is cut to one only when a new
    // row is checked.
    this.singleChoose = singleChoose;
  }

  private boolean isContacts() {
    return uiChooseType == ExtraConstants.MemberType.CONTACTS;
  }

  private boolean isCommonMember() {
    return uiChooseType == ExtraConstants.MemberType.COMM;
  }

  private boolean isVideoChooseMember() {
    return uiChooseType == ExtraConstants.MemberType.VIDEO;
  }

  private boolean isSessionMemberDelChoose() {
    return uiChooseType == ExtraConstants.MemberType.SESSION_DELETE;
  }

  private boolean isSessionMemberAddChoose() {
    return uiChooseType == ExtraConstants.MemberType.SESSION_AAD;
  }

  private boolean isSessionAddChoose() {
    return uiChooseType == ExtraConstants.MemberType.SESSION;
  }

  private boolean isSessionMember() {
    return uiChooseType == ExtraConstants.MemberType.SESSION_MEMBER;
  }

  private boolean isVoiceCallRecord() {
    return uiChooseType == ExtraConstants.MemberType.VOICE_CALL_RECORD;
  }

  private boolean isGroupRemoveMemberChoose() {
    // 删除基础群成员
    return uiChooseType == ExtraConstants.MemberType.GROUP_REMOVE_MEMBER;
  }

  private boolean isGroupAddMemberChoose() {
    // 添加基础群成员
    return uiChooseType == ExtraConstants.MemberType.GROUP_ADD_MEMBER;
  }

  private boolean isMasterTransfer() {
    return uiChooseType == ExtraConstants.MemberType.GROUP_MASTER_TRANSFER;
  }


}
