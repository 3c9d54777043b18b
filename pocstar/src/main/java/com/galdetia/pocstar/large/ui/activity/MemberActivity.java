/*
 * Runs a member picker screen: a ViewPager of member fragments where the user selects people and
 * then starts a call, hangs up, leaves a call or opens a chat with them. The intent's "type" extra
 * picks one of three modes (voice call record, comm member or contacts), and the mode decides the
 * title, the button listeners and which fragments setFgTypeData puts into the pager. Selections
 * are kept in three lists, one per fragment kind, and uiFragmentType, updated on page change,
 * picks the active one. createChooseArray copies that list into checkedMembersTemp before a call
 * or chat. MemberPresenter carries out the actions and drives the screen back through the
 * MemberContract.View callbacks, and two event bus handlers react to member updates and hardware
 * key input.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonTuningKnobEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.common.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SignalStrengthWrapper;
import com.galdetia.pocstar.common.contract.MemberContract;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.presenter.MemberPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.CallVoiceSentDialog;
import com.galdetia.pocstar.large.biz.dialog.GroupMemberMenuPopup;
import com.galdetia.pocstar.large.databinding.LargeActivityMemberBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.MemberAllFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberContactsFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberTempFragment;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types.Member;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberActivity extends PocBaseActivity<MemberPresenter, LargeActivityMemberBinding> implements MemberContract.View {
    /**
     * 当前 fragment 选择的成员集合
     */
    private List<Member> checkedMembersCurrent = new ArrayList<>();
    /**
     * 群组 fragment 选择的成员集合
     */
    private List<Member> checkedMembersAll = new ArrayList<>();
    /**
     * 联系人 fragment 选择的成员集合
     */
    private List<Member> checkedContacts = new ArrayList<>();
    /**
     * 当前放置选中的数据的容器集合
     */
    private List<Member> checkedMembersTemp = new ArrayList<>();
    /**
     * 外界传递过来的默认选中的数据集合
     */
    private final List<Member> defCheckedMember = new ArrayList<>();

    /**
     * Read from the "isFullDuplexCall" extra only in voice call record mode. There,
     * startSingleCall uses it to choose full duplex when the service allows full duplex, so no
     * call type dialog is shown.
     */
    private boolean isFullDuplexCall;
    /**
     * Starts as an empty list but is replaced in voice call record mode by the "data" extra, which
     * can be null; hence the null checks wherever it is read. setFgTypeData seeds every selection
     * list from it, and clearRecyclerChecked empties it.
     */
    private List<Member> fromDefCheckedMember = new ArrayList<>();
    /**
     * Created empty in initPageView and refilled each time setFgTypeData runs; initTabViews reads
     * its titles, so the adapter must exist before either of them is called.
     */
    BaseFgPageAdapter adapter;
    /**
     * Chooses which of the three selection lists is active. Any value other than MEMBER_CONTACT or
     * MEMBER_CURRENT falls through to checkedMembersAll in every selector below.
     */
    private int uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;//0为联系人,1为当前用户,2为全部用户
    /**
     * Built lazily in showChooseCallTypeDialog and set back to null on dismiss, so each display
     * creates a fresh dialog.
     */
    private CommonListDialog<String> callTypeDialog;//选择呼叫类型的弹框:PTT呼叫和全双工语音呼叫
    /**
     * Shown by showCallDialog while an invite is pending; its button cancels the invite through
     * the presenter.
     */
    private CallVoiceSentDialog callVoiceSentDialog = null;
    /**
     * Overwritten from the "type" extra in initView and passed to the presenter in initData, so
     * initView must run before initData for the presenter to see the real mode.
     */
    private int uiChooseType = ExtraConstants.MemberType.COMM;//标识哪个业务页面的入口打开了当前的页面。默认值为群组成员呼叫

    /**
     * 是否按键呼叫的逻辑。不影响按钮呼叫！默认关闭
     */
    private boolean pttCall = false;


    @Override
    public LargeActivityMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMemberBinding.inflate(inflater);
    }

    /**
     * Sends the prepared checkedMembersTemp to the presenter. Every caller sets the full duplex
     * flag on RWWrapper first, because the presenter call does not receive it as an argument.
     */
    private void startSingleCallConfirm() {
        mPresenter.call(checkedMembersTemp);
    }

    /**
     * 具体的呼叫逻辑
     */
    private void startSingleCall() {
        // A lost connection stops the call here, before any full duplex flag is changed.
        if (!NetworkUtils.isConnected()) {
            showToastById(R.string.network_err);
            return;
        }
        // In voice call record mode the flag comes from the intent; otherwise it depends on how
        // many members are chosen. For example, with full duplex enabled, one member opens the
        // type dialog, three members place a PTT call, and twenty members are refused by the limit
        // check.
        boolean isFullDuplexEnable = ServiceAvailableWrapper.instance().isSingleCallFullDuplexEnable();
        //语音呼叫记录
        if (isVoiceCallRecord()) {
            // Voice call record mode skips both the empty check and the 19 member limit and calls
            // straight away.
            if (isFullDuplexEnable) {
                //全双工
                RWWrapper.setFullDuplex(isFullDuplexCall);
            } else {
                //PTT类型
                RWWrapper.setFullDuplex(false);
            }
            startSingleCallConfirm();
        } else {
            if (isFullDuplexEnable) {
                // The empty selection warning appears only on this branch; without full duplex
                // support, an empty list goes on to the presenter.
                if (checkedMembersTemp.isEmpty()) {
                    showToastById(R.string.member_list_warning);
                } else if (checkedMembersTemp.size() == 1) {
                    // With exactly one member, the user chooses PTT or full duplex, and the
                    // dialog's result handler places the call.
                    showChooseCallTypeDialog();
                } else {
                    // 判断选中的数据,最多19人
                    if (verifyCheckedCallMax(19)) return;
                    // The limit check counts the active per-fragment list rather than
                    // checkedMembersTemp. The two match when createChooseArray has just run.
                    RWWrapper.setFullDuplex(false);//默认非全双工
                    startSingleCallConfirm();
                }
            } else {
                // 不支持全双工
                if (verifyCheckedCallMax(19)) return;
                RWWrapper.setFullDuplex(false);//默认非全双工
                startSingleCallConfirm();
            }
        }
    }


    /**
     * main设置单呼操作按钮
     */
    private void setCommonListeners() {
        //设置右边图标
        setTitleRightImageView();
        // 单呼按钮
        viewBinding.llCall.setOnClickListener(v -> {
            //需要判断当前有哪些处于选中状态
            createChooseArray();
            // createChooseArray must run first so checkedMembersTemp mirrors the list of the tab
            // currently shown.
            startSingleCall();
        });

        // 挂断按钮
        viewBinding.llCallCancel.setOnClickListener(v -> {
            // Hanging up and leaving both need a connection; offline, only a toast appears and the
            // call state is left as it is.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            // callHangUp either reloads this page or closes it, depending on whether the member
            // page is the default one.
            callHangUp();
        });
        // 退出按钮
        viewBinding.llCallExit.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            mPresenter.exitCall();
        });
        // 发短信按钮
        viewBinding.llMsg.setOnClickListener(v -> {
            // When the presenter is showing a temp group, the group chat opens with no selection
            // check; otherwise a session is created for the selected members.
            if (mPresenter.isShowingTempGroup()) {//跳转到群聊页面
                ChatActivity.start(MsgModeEnum.GROUP);
            } else {//跳转到单聊页面
                createChooseArray();
                if (verifyCheckedMsg()) return;
                // The session is created remotely first; the chat screen opens only from
                // onSuccess, using the returned id, name and timestamps.
                MediaWrapper.instance().sessionAdd(checkedMembersTemp, new JsonCallback<SessionResponse>() {
                    @Override
                    public void onSuccess(SessionResponse sessionResponse) {
                        //带发送信息界面
                        SessionEntity sessionEntity = new SessionEntity();
                        sessionEntity.sessionId = sessionResponse.sessionId.intValue();
                        sessionEntity.name = sessionResponse.name;
                        sessionEntity.createTime = sessionResponse.createTime;
                        sessionEntity.updateTime = sessionResponse.updateTime;
                        ChatActivity.start(sessionEntity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Failure shows the detailed network error text rather than the code or
                        // message the callback received.
                        showToastStr(SignalStrengthWrapper.getNetErrDetails());
                    }
                });
            }
        });
        // The operation bar is made visible before the message button rules below can hide parts
        // of it.
        viewBinding.llCallOperation.setVisibility(View.VISIBLE);
        // 不支持发送信息按钮
        if (!ServiceAvailableWrapper.instance().multiMsgServiceEnable || RWWrapper.isMemberPageDefault()) {
            // Either condition hides messaging; initView may hide it again afterwards for account
            // permission reasons.
            viewBinding.llMsg.setVisibility(View.GONE);
        }
    }


    /**
     * 是否需要显示右侧点击事件的按钮
     */
    private void setTitleRightImageView() {

        //1、群聊菜单是否显示
        boolean isNeedShowGroupMenu = isNeedShowGroupMenu();
        //2、单呼弹窗菜单是否显示
        boolean isNeedShowPopupMenu = isNeedShowPopupMenu();
        // One icon serves both menus: it appears if either flag holds, and the popup recomputes
        // both flags when clicked, so it only offers the entries that currently apply.
        if (isNeedShowPopupMenu || isNeedShowGroupMenu) {
            //显示
            viewBinding.imgRight.setImageResource(R.mipmap.group__ic__title_more);
            viewBinding.imgRight.setVisibility(View.VISIBLE);
            //点击事件。
            viewBinding.imgRight.setOnClickListener(this::showMemberOperationDialog);
        } else {
            //隐藏
            viewBinding.imgRight.setVisibility(View.GONE);
        }
    }

    /**
     * 是否需要显示群聊菜单
     *
     * @return true 显示
     */
    private boolean isNeedShowGroupMenu() {
        // All four conditions must hold: comm mode, the group creation service, a group the user
        // created, and group master status. Losing master status after a transfer hides this menu
        // on the next refresh.
        return isCommMember()
                && ServiceAvailableWrapper.instance().isUserCreateGroupEnable()
                && GroupWrapper.instance().isCurrentUserCreateGroup(false)
                && GroupWrapper.instance().isCurrentGroupMaster();
    }

    /**
     * 判断是发起单呼弹窗是否应该打开
     *
     * @return true 打开
     */
    private boolean isNeedShowPopupMenu() {
        // Both the invite reminder service and the permission to create single calls are required.
        return ServiceAvailableWrapper.instance().isCallInviteReminder() && AccountPermissionWrapper.instance().isMemberCreateSingleEnable();
    }

    @Override
    public void initView() {
        // Read once when the view is built, so a later change to the PTT setting is not seen by
        // inputJsonEvent until the activity is recreated.
        pttCall = RWWrapper.getPttCall();
        //返回按钮
        viewBinding.imgBack.setOnClickListener(v -> finish());
        viewBinding.tvTitle.setText(R.string.member_list);
        // 取出页面到底要实现哪一个页面功能
        uiChooseType = getIntent().getIntExtra("type", ExtraConstants.MemberType.COMM);
        // Voice call record mode wires its own buttons instead of calling setCommonListeners. It
        // sets no title menu, and new chat sessions pass the comm extra on to ChatActivity.
        if (isVoiceCallRecord()) {//语音呼叫记录
            // Voice call record mode opens on the "all" list and wires its own buttons instead of
            // calling setCommonListeners.
            uiFragmentType = ExtraConstants.Type.MEMBER_ALL;
            isFullDuplexCall = getIntent().getBooleanExtra("isFullDuplexCall", false);
            // This may be null when the caller passed no "data" extra; the code below and
            // setFgTypeData check for that.
            fromDefCheckedMember = getIntent().getParcelableArrayListExtra("data");
            // Final so the chat callback below can capture it; it is passed through to
            // ChatActivity.start unchanged.
            final boolean isEffective = getIntent().getBooleanExtra("comm", false);
            viewBinding.tvTitle.setText(R.string.member_list);
            viewBinding.llCall.setOnClickListener(v -> {
                //需要判断当前有哪些处于选中状态
                createChooseArray();
                startSingleCall();
            });
            // 挂断按钮
            viewBinding.llCallCancel.setOnClickListener(v -> {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                callHangUp();
            });
            // 退出按钮
            viewBinding.llCallExit.setOnClickListener(v -> {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                mPresenter.exitCall();
            });
            // 发短信按钮
            viewBinding.llMsg.setOnClickListener(v -> {
                if (mPresenter.isShowingTempGroup()) {//跳转到群聊页面
                    ChatActivity.start(MsgModeEnum.GROUP);
                } else {//跳转到单聊页面
                    createChooseArray();
                    if (verifyCheckedMsg()) return;
                    MediaWrapper.instance().sessionAdd(checkedMembersTemp, new JsonCallback<SessionResponse>() {
                        @Override
                        public void onSuccess(SessionResponse sessionResponse) {
                            //带发送信息界面
                            SessionEntity sessionEntity = new SessionEntity();
                            sessionEntity.sessionId = sessionResponse.sessionId.intValue();
                            sessionEntity.name = sessionResponse.name;
                            sessionEntity.createTime = sessionResponse.createTime;
                            sessionEntity.updateTime = sessionResponse.updateTime;
                            ChatActivity.start(sessionEntity, isEffective);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            showToastStr(SignalStrengthWrapper.getNetErrDetails());
                        }
                    });
                }
            });
            viewBinding.llCallOperation.setVisibility(View.VISIBLE);
            // The message button depends on the preset size: three or more members hide it, while
            // up to two keep it visible.
            if (fromDefCheckedMember != null) {
                //设置代码的默认数据
                if (fromDefCheckedMember.size() > 2) {
                    //大于两个隐藏信息按钮
                    viewBinding.llMsg.setVisibility(View.GONE);
                } else {
                    //其余可以发送信息
                    viewBinding.llMsg.setVisibility(View.VISIBLE);
                }
                // Both lists are seeded because this mode shows only the "all" fragment, which
                // reads defCheckedMember, and whose selection is tracked in checkedMembersAll.
                defCheckedMember.clear();
                defCheckedMember.addAll(fromDefCheckedMember);
                checkedMembersAll.clear();
                checkedMembersAll.addAll(fromDefCheckedMember);
            }
            // Checked after the size rule, so a disabled message service hides the button even for
            // one or two members.
            if (!ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
                viewBinding.llMsg.setVisibility(View.GONE);
            }
        } else if (isCommMember()) {//main呼叫
            // Comm mode starts on the current-user list, which matches the isCommMember check used
            // for the group menu.
            uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;
            viewBinding.tvTitle.setText(R.string.member_list);
            setCommonListeners();
        } else if (isContacts()) {//独立通讯
            // Contacts mode starts on the contacts list and uses the contacts title in place of
            // the member list title.
            uiFragmentType = ExtraConstants.Type.MEMBER_CONTACT;
            viewBinding.tvTitle.setText(R.string.contact_list);
            setCommonListeners();
        }

        // These permission checks run after every mode branch, so they override any VISIBLE set
        // above.
        if (!AccountPermissionWrapper.instance().isMsgEnable()) {
            viewBinding.llMsg.setVisibility(View.GONE);
        }
        if (!AccountPermissionWrapper.instance().isMsgSessionEnable()) {
            viewBinding.llMsg.setVisibility(View.GONE);
        }

        // The pager is set up last, once uiFragmentType holds the mode's starting page.
        initPageView();
    }

    /**
     * 弹出 PopupWindow 群组界面
     *
     * @param v 基于哪个 View 加载 PopupWindow
     */
    private void showMemberOperationDialog(View v) {
        // Both menu flags are evaluated at click time, so the popup reflects the group state at
        // that moment.
        GroupMemberMenuPopup menuPopup = new GroupMemberMenuPopup(this, isNeedShowGroupMenu(), isNeedShowPopupMenu());
        menuPopup.setOnItemClickListener(new GroupMemberMenuPopup.OnItemClickListener() {
            @Override
            public void onClickQueueUpList() {
                InviteQueueActivity.start();
            }

            @Override
            public void onClickGroupMasterTransfer() {
                gotoMasterTransferActivity();
            }

            @Override
            public void onClickGroupAddMember() {
                gotoAddMemberActivity();
            }

            @Override
            public void onClickGroupRemoveMember() {
                gotoRemoveMemberActivity();
            }

            @Override
            public void onClickGroupChangeGroupName() {
                gotoChangeGroupNameActivity();
            }
        });
        menuPopup.showPopup(v);
    }

    /**
     * 进入添加成员界面
     */
    private void gotoAddMemberActivity() {
        // The progress dialog stays up until the presenter returns the current group members,
        // which are passed on as the add screen's starting data.
        showProgressDialog();
        mPresenter.getGroupMember(members -> {
            dismissProgressDialog();
            GroupChooseMemberActivity.start(this, ExtraConstants.MemberType.GROUP_ADD_MEMBER, members, ExtraConstants.RequestCode.GROUP_ADD_MEMBER);
        });
    }

    /**
     * 进入移除成员界面
     */
    private void gotoRemoveMemberActivity() {
        // No member list is passed here; the result returns through onActivityResult under
        // GROUP_REMOVE_MEMBER.
        GroupChooseMemberActivity.start(this, ExtraConstants.MemberType.GROUP_REMOVE_MEMBER, null, ExtraConstants.RequestCode.GROUP_REMOVE_MEMBER);
    }

    /**
     * 进入群主转移界面
     */
    private void gotoMasterTransferActivity() {
        // The chosen member comes back through onActivityResult and is handled by masterTransfer.
        GroupChooseMemberActivity.start(this, ExtraConstants.MemberType.GROUP_MASTER_TRANSFER, null, ExtraConstants.RequestCode.GROUP_MASTER_TRANSFER);
    }

    /**
     * 进入更改群名界面
     */
    private void gotoChangeGroupNameActivity() {
        ActivityUtils.startActivity(ChangeGroupNameActivity.class);
    }

    /**
     * 显示选择类型的呼叫弹框
     */
    private void showChooseCallTypeDialog() {
        // The labels are rebuilt on every call, and the result handler matches the picked label
        // against the same strings to choose the mode.
        List<String> callTypeNames = new ArrayList<>();
        //PTT呼叫 或者 全双工语音呼叫
        callTypeNames.add(getString(R.string.call_type_ptt));
        callTypeNames.add(getString(R.string.call_type_voice));
        // Because dismissCallTypeDialog sets the field to null, this branch is taken on every
        // display.
        if (callTypeDialog == null) {
            callTypeDialog = new CommonListDialog<>(this, callTypeNames, new CommonListDialog.OnResultListener<String>() {
                @Override
                public void onResult(String data) {
                    // Any label other than the two known ones leaves the full duplex flag
                    // unchanged, but the call is still placed.
                    dismissCallTypeDialog();
                    if (data.equals(getString(R.string.call_type_ptt))) {
                        //PTT类型
                        RWWrapper.setFullDuplex(false);
                    } else if (data.equals(getString(R.string.call_type_voice))) {
                        //全双工语音类型
                        RWWrapper.setFullDuplex(true);
                    }
                    startSingleCallConfirm();
                    LogManger.print(3, "LOG_TAG_MEMBER", "全双工=" + RWWrapper.isFullDuplex());
                }

                @Override
                public void convert(DialogCommonListItemBinding itemView, String data, int position) {
                    itemView.tvcontent.setGravity(Gravity.CENTER);
                    itemView.tvcontent.setText(data);
                }
            });
        }
        callTypeDialog.show();
    }

    private void dismissCallTypeDialog() {
        // Clearing the reference even when the dialog is not showing makes the next show build a
        // new dialog.
        if (callTypeDialog != null) {
            if (callTypeDialog.isShowing()) {
                callTypeDialog.dismiss();
            }
            callTypeDialog = null;
        }
    }

    /**
     * main初始化viewpager
     */
    private void initPageView() {
        // The adapter starts with no fragments; setFgTypeData fills it later, and initTabViews
        // then decorates the resulting tabs.
        adapter = new BaseFgPageAdapter(getSupportFragmentManager(), new ArrayList<>(), new ArrayList<>());
        viewBinding.vpMember.setAdapter(adapter);
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpMember);
        //初始化tab
        initTabViews();
        // Switching pages changes which selection list is active, and the presenter is told about
        // the new fragment type.
        viewBinding.vpMember.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                //0-联系人,1-当前用户,2-全部用户
                Fragment currentFragment = adapter.getItem(i);
                // The type comes from the fragment's class. A MemberTempFragment matches none of
                // the three classes, so uiFragmentType keeps its previous value.
                if (currentFragment instanceof MemberContactsFragment) {
                    uiFragmentType = ExtraConstants.Type.MEMBER_CONTACT;
                } else if (currentFragment instanceof MemberFragment) {
                    uiFragmentType = ExtraConstants.Type.MEMBER_CURRENT;
                } else if (currentFragment instanceof MemberAllFragment) {
                    uiFragmentType = ExtraConstants.Type.MEMBER_ALL;
                }
                mPresenter.setFragmentType(uiFragmentType);
                // A new list is built so that refreshCheckMember stores a fresh list, not the
                // stored one, for the page just selected.
                List<Member> currentFragmentCheck = new ArrayList<>();
                //选中页面变化之后,需要把状态显示出来
                if (isFragmentCurrentContact()) {//联系人
                    currentFragmentCheck.addAll(checkedContacts);
                } else if (isFragmentCurrentGroupMember()) {//当前用户
                    currentFragmentCheck.addAll(checkedMembersCurrent);
                } else {//群组
                    currentFragmentCheck.addAll(checkedMembersAll);
                }
                // Going through refreshCheckMember also updates the selected-count label in voice
                // call record mode.
                refreshCheckMember(currentFragmentCheck);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void initData() {
        // The presenter receives the mode first and then the literal fragment type 1, not
        // uiFragmentType. callHangUp calls this again to reload the default member page.
        mPresenter.setUiChooseType(uiChooseType);
        mPresenter.setFragmentType(1);
    }

    /**
     * 更新成员的数据
     *
     * @param updateList       更新的ID集合
     * @param currentMemberAll UI层集合
     */
    private void refreshUserAudioEnable(List<String> updateList, Member currentMemberAll) {
        // The uid is turned into a string before comparison, so a uid of 42 matches the update
        // entry "42". A null Member is skipped. The Member object is changed in place, so every
        // selection list that holds it sees the new user.
        for (String strUserId : updateList) {
            if (currentMemberAll != null && StringUtil.equals(currentMemberAll.user.uid + "", strUserId)) {
                LogManger.print(3, "LOG_TAG_MEMBER", currentMemberAll.user.toString());
                // 更新自己的用户对象
                currentMemberAll.user = AccountWrapper.instance().getUser(currentMemberAll.user.uid, true);
                LogManger.print(4, "LOG_TAG_MEMBER", currentMemberAll.user);
            }
        }
    }


    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member data is reloaded every time the screen returns to the foreground, not only on
        // first creation.
        mPresenter.loadDataBySdk();
    }

    @Override
    public void setFgTypeData(boolean isHide) {
        // All selection lists are cleared and then reseeded from the caller's presets, so a
        // rebuild drops any choices made by hand.
        defCheckedMember.clear();
        checkedContacts.clear();
        checkedMembersCurrent.clear();
        checkedMembersAll.clear();
        //用外界传入的默认选中数据重置各选中集合
        if (fromDefCheckedMember != null) {
            defCheckedMember.addAll(fromDefCheckedMember);
            checkedContacts.addAll(fromDefCheckedMember);
            checkedMembersCurrent.addAll(fromDefCheckedMember);
            checkedMembersAll.addAll(fromDefCheckedMember);
        }

        // Old fragments are removed before one branch adds new ones. The order is: hidden (temp),
        // voice call record, contacts, default member page, then the multi-tab case.
        adapter.removeAllFragment();
        // The isHide case shows a single temp fragment and hides the tabs. That fragment's class
        // is not matched in onPageSelected.
        if (isHide) {//隐藏通讯录,只显示当前或则群组页面
            String title = getString(R.string.member_current_user);
            MemberTempFragment fragment = MemberTempFragment.newInstance();
            adapter.addFragment(title, fragment);
            viewBinding.tabLayout.setVisibility(View.GONE);
        } else if (isVoiceCallRecord()) {//语音呼叫记录需要特殊页面
            String title = getString(R.string.member_list_all);
            MemberAllFragment fragment = MemberAllFragment.newInstance(ExtraConstants.Type.MEMBER_ALL, uiChooseType, defCheckedMember);
            adapter.addFragment(title, fragment);
            viewBinding.tabLayout.setVisibility(View.GONE);
        } else if (isContacts()) {
            // Contacts mode with the contact module disabled leaves the adapter empty.
            if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {
                String title = getString(R.string.contact_list);
                MemberContactsFragment fragment = MemberContactsFragment.newInstance(ExtraConstants.Type.MEMBER_CONTACT, uiChooseType, defCheckedMember);
                adapter.addFragment(title, fragment);
                viewBinding.tabLayout.setVisibility(View.GONE);
            }
        } else if (RWWrapper.isMemberPageDefault()) {
            // The default member page shows only the current-user fragment, with the tabs hidden.
            String title = getString(R.string.member_current_user);
            MemberFragment fragment = MemberFragment.newInstance(ExtraConstants.Type.MEMBER_CURRENT, uiChooseType, defCheckedMember);
            adapter.addFragment(title, fragment);
            viewBinding.tabLayout.setVisibility(View.GONE);
        } else {
            // This branch runs only when the type is none of the three known modes, because the
            // contacts and voice call record modes are caught above.
            if (!isCommMember()) {
                if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {
                    String title = getString(R.string.contact_list);
                    MemberContactsFragment fragment = MemberContactsFragment.newInstance(ExtraConstants.Type.MEMBER_CONTACT, uiChooseType, defCheckedMember);
                    adapter.addFragment(title, fragment);
                }
            }
            // Each list tab is added only if the account permits it, so this branch can add
            // between zero and three fragments.
            if (AccountPermissionWrapper.instance().isMemberCurrentEnable()) {
                String title = getString(R.string.member_current_user);
                MemberFragment fragment = MemberFragment.newInstance(ExtraConstants.Type.MEMBER_CURRENT, uiChooseType, defCheckedMember);
                adapter.addFragment(title, fragment);
            }
            if (AccountPermissionWrapper.instance().isMemberAllEnable()) {
                String title = getString(R.string.member_list_all);
                MemberAllFragment fragment = MemberAllFragment.newInstance(ExtraConstants.Type.MEMBER_ALL, uiChooseType, defCheckedMember);
                adapter.addFragment(title, fragment);
            }
        }
        // With two or more titles the tabs are forced visible. With one or none, visibility stays
        // as earlier branches or the layout left it.
        if (adapter.getTitles().size() > 1) {//大于1,说明可以显示tab
            viewBinding.tabLayout.setVisibility(View.VISIBLE);
        }
        //刷新tab
        initTabViews();
    }

    /**
     * 初始化tab标签
     */
    private void initTabViews() {
        // Each tab gets a custom view showing its title; an index with no tab is skipped.
        for (int i = 0; i < adapter.getTitles().size(); i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            LargeLayoutTabCommonBinding tabBinding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            tabBinding.tv.setText(adapter.getTitles().get(i));
            if (tab != null) {
                tab.setCustomView(tabBinding.getRoot());
            }
        }
    }

    @Override
    public void refreshCheckMember(List<Member> list) {
        // The given list reference itself is stored, so later changes the caller makes to that
        // list also show here.
        if (isFragmentCurrentContact()) {//更新联系人集合
            this.checkedContacts = list;
        } else if (isFragmentCurrentGroupMember()) {//更新当前用户
            this.checkedMembersCurrent = list;
        } else {//更新全部用户
            this.checkedMembersAll = list;
        }
        // Only voice call record mode shows a live count, because only there is tvSessionDefine
        // updated.
        if (isVoiceCallRecord()) {//进入语音呼叫记录页面，需要计算选中集合的个数
            refreshCheckedMemberNum(list.size());
        }
    }

    @Override
    public void clearRecyclerChecked() {
        LogManger.print(3, "LOG_TAG_MEMBER", "语音呼叫接通后，将选中的数据清空");
        // Only the caller's preset list is emptied; the selection lists keep their contents.
        if (fromDefCheckedMember != null) {
            fromDefCheckedMember.clear();
        }
    }

    /**
     * 刷新选择的数量
     *
     * @param num 选中的数量
     */
    private void refreshCheckedMemberNum(int num) {
        // The label is disabled at zero; for three members the member_check_num format string
        // receives 3.
        viewBinding.tvSessionDefine.setEnabled(num != 0);
        viewBinding.tvSessionDefine.setText(String.format(getString(R.string.member_check_num), num));
    }


    /**
     * While in a call, the call button is hidden and either cancel or exit is shown: cancel when
     * cancelling or a private exit is allowed, exit otherwise.
     */
    @Override
    public void refreshCallBtn(boolean isCallIn, boolean isCallInCanCancel, boolean isPrivateExit) {
        // 在呼叫中的时候 按钮需要改变
        if (isCallIn) {
            // 取消按钮
            if (isCallInCanCancel || isPrivateExit) {
                // Cancel and exit are never shown together, so exactly one of them appears during
                // a call.
                viewBinding.llCallCancel.setVisibility(View.VISIBLE);
                viewBinding.llCallExit.setVisibility(View.GONE);
            } else {
                // 退出按钮
                viewBinding.llCallCancel.setVisibility(View.GONE);
                viewBinding.llCallExit.setVisibility(View.VISIBLE);
            }
            viewBinding.llCall.setVisibility(View.GONE);
        } else {
            // 单呼按钮
            viewBinding.llCall.setVisibility(View.VISIBLE);
            // 取消 退出按钮都不显示
            viewBinding.llCallExit.setVisibility(View.GONE);
            viewBinding.llCallCancel.setVisibility(View.GONE);
            // 不支持单呼，也不支持组呼
            if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()
                    && !AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
                // Without single-call and temp-call permission, there is no call button at all.
                viewBinding.llCall.setVisibility(View.GONE);
                // 在语音呼叫记录中
                if (isVoiceCallRecord()) {
                    // In voice call record mode with more than two presets, the whole operation
                    // bar goes, which matches the hidden message button for that case.
                    if (fromDefCheckedMember != null && fromDefCheckedMember.size() > 2) {
                        // 大于2的情况下
                        viewBinding.llCallOperation.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void showCallDialog() {
        // 弹出单呼弹框
        callVoiceSentDialog = new CallVoiceSentDialog(MemberActivity.this, v -> mPresenter.cancelInvite());
        // A new dialog is created on every call, replacing the reference to any earlier one.
        callVoiceSentDialog.show();
    }

    @Override
    public void dismissCallDialog() {
        // Nothing happens unless the dialog is showing; in voice call record mode, closing it also
        // closes this screen.
        if (callVoiceSentDialog != null && callVoiceSentDialog.isShowing()) {
            callVoiceSentDialog.dismiss();

            // 语音记录中 挂断时，关闭页面
            if (isVoiceCallRecord()) {
                exitActivity();
            }
        }
    }

    @Override
    public void exitActivity() {
        // The call dialog is closed before the activity is finished.
        dismissCallDialog();
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void callMember(List<Member> checkedMembersTemp) {
        // The caller's list becomes checkedMembersTemp, and startSingleCall runs without
        // createChooseArray, so the call uses this list as given.
        this.checkedMembersTemp = checkedMembersTemp;

        startSingleCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(UserEvent event) {
        SlEvent slEvent = event.slEvent();
        // Only events whose id is 32 are handled; the event's update list names the users whose
        // data changed.
        if (slEvent.id() == 32) {
            //成员状态有更新
            LogManger.print(3, "LOG_TAG_MEMBER", "用户数据更新 " + BizUtil.convertSLEventJson(slEvent));
            // 取出更新的ID集合
            List<String> updateList = slEvent.update_id_list();
            // An empty or null update list ends the handler before any selection list is walked.
            if (updateList == null || updateList.isEmpty()) return;
            //刷新所有的数据集合

            //联系人
            if (checkedContacts != null && !checkedContacts.isEmpty()) {
                // Each selected member in all three lists is refreshed, whichever tab is active,
                // so every list holds current user data.
                for (Member contact : checkedContacts) {
                    refreshUserAudioEnable(updateList, contact);
                }
            }
            //当前用户
            if (checkedMembersCurrent != null && !checkedMembersCurrent.isEmpty()) {
                for (Member memberCurrent : checkedMembersCurrent) {
                    refreshUserAudioEnable(updateList, memberCurrent);
                }
            }
            //群组
            if (checkedMembersAll != null && !checkedMembersAll.isEmpty()) {
                for (Member memberAll : checkedMembersAll) {
                    refreshUserAudioEnable(updateList, memberAll);
                }
            }
        }
    }

    /**
     * 监听按键事件
     *
     * @param event 按键事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        SlEvent slEvent = event.event;
        // Key events are ignored unless PTT key calling was on when initView ran.
        if (slEvent.id() == 10) {
            if (!pttCall) {
                //不处理
                LogManger.print(6, "LOG_TAG_INPUT_JSON", "pttCall 为false , 屏蔽按键");
                return;
            }
            // The name checks only choose a log message. Every id 10 event that passes the gate is
            // posted on.
            if (ObjectUtils.equals(slEvent.name(), "prev")) {
                //向左键
                LogManger.print(4, "LOG_TAG_INPUT_JSON", "prev ");
            } else if (ObjectUtils.equals(slEvent.name(), "next")) {
                LogManger.print(6, "LOG_TAG_INPUT_JSON", "next ");
            } else if ((slEvent.name() != null) && (slEvent.name().contains("ptt_up"))) {
                LogManger.print(6, "LOG_TAG_INPUT_JSON", "pttUP");
            } else {
                //其他事件只打印日志
                LogManger.print(6, "LOG_TAG_INPUT_JSON", "un need ");
            }
            //发送Event 事件给成员界面
            InputJsonTuningKnobEvent inputJsonTuningKnobEvent = new InputJsonTuningKnobEvent(slEvent.name(), viewBinding.vpMember.getCurrentItem());
            // The knob event carries the key name and the current page index, so the listening
            // fragments can tell which page should react.
            EventBusUtil.post(inputJsonTuningKnobEvent);
        }
    }

    private void callHangUp() {
        // Nothing changes on screen unless the presenter reports that the hang up worked.
        boolean result = mPresenter.hangUp();
        if (result) {
            //挂断成功之后进入初始化界面
            // 若为main页面的实时通信页，需要再次初始化实时通信页面
            if (RWWrapper.isMemberPageDefault()) {
                // The default member page stays open and is reloaded through initData; any other
                // page is closed.
                initData();
            } else {
                ActivityUtils.finishActivity(this);
            }
        }
    }

    /**
     * 创建要呼叫的列表
     */
    private void createChooseArray() {
        // The temp list is cleared first so the call or chat gets only the active tab's current
        // selection.
        checkedMembersTemp.clear();
        if (isFragmentCurrentContact()) {//联系人
            checkedMembersTemp.addAll(checkedContacts);
        } else if (isFragmentCurrentGroupMember()) {//当前用户
            checkedMembersTemp.addAll(checkedMembersCurrent);
        } else {//群组
            checkedMembersTemp.addAll(checkedMembersAll);
        }
    }

    /**
     * 主动交出群主
     */
    private void masterTransfer(Intent data) {
        // The returned "data" list goes to the presenter unchecked. On success, the presenter's
        // onMasterTransferSuccess callback refreshes the title menu.
        ArrayList<Member> arrayList = data.getParcelableArrayListExtra("data");
        mPresenter.masterTransfer(arrayList);
    }

    @Override
    public void onMasterTransferSuccess() {
        // After a transfer, the master condition in isNeedShowGroupMenu can change, so the menu
        // icon is re-evaluated.
        setTitleRightImageView();
    }


    /**
     * 动态添加成员
     */
    private void addMember(Intent data) {
        // The members chosen on the add screen go to the presenter as returned.
        ArrayList<Member> arrayList = data.getParcelableArrayListExtra("data");
        mPresenter.addMember(arrayList);
    }

    /**
     * 移除成员
     */
    private void removeMember(Intent data) {
        // The members chosen on the remove screen go to the presenter as returned.
        ArrayList<Member> arrayList = data.getParcelableArrayListExtra("data");
        mPresenter.removeMember(arrayList);
    }

    @Override
    public void onMemberUpdate() {
        // Member changes can change the group menu conditions, so the right-hand icon is rebuilt.
        setTitleRightImageView();
    }

    @Override
    public void onAddMemberSuccess() {
    }

    @Override
    public void onRemoveMemberSuccess() {
    }

    @Override
    public void userCreateGroupOnOff(boolean isOn) {
        // Turning group creation on or off changes isNeedShowGroupMenu, so the icon is rebuilt.
        setTitleRightImageView();
    }

    /**
     * 判断选中的成员数量是否超过限制
     *
     * @param count 限制数量
     * @return true if call max
     */
    private boolean verifyCheckedCallMax(int count) {
        // The count comes from the active tab's list, chosen the same way as in createChooseArray.
        int checkedCount;
        if (isFragmentCurrentContact()) {
            checkedCount = checkedContacts.size();
        } else if (isFragmentCurrentGroupMember()) {
            checkedCount = checkedMembersCurrent.size();
        } else {
            checkedCount = checkedMembersAll.size();
        }
        // The limit is exclusive: with count 19, nineteen members pass, while twenty show the tip
        // and return true, which stops the caller.
        if (checkedCount > count) {
            showMessage(StringUtils.getString(R.string.tip_call_support_count, count));
            return true;
        }
        return false;
    }

    /**
     * 判断选中的成员是否为空
     *
     * @return true if empty
     */
    private boolean verifyCheckedMsg() {
        // The same active-list choice as the call limit check is used here.
        int checkedCount;
        if (isFragmentCurrentContact()) {
            checkedCount = checkedContacts.size();
        } else if (isFragmentCurrentGroupMember()) {
            checkedCount = checkedMembersCurrent.size();
        } else {
            checkedCount = checkedMembersAll.size();
        }
        // True means the selection is empty: the warning is shown and the message flow is stopped.
        if (checkedCount == 0) {
            showToastById(R.string.member_list_warning);
            return true;
        }
        return false;
    }

    private boolean isVoiceCallRecord() {
        // The three mode checks compare uiChooseType, so they are valid only once initView has
        // read the intent extra.
        return uiChooseType == ExtraConstants.MemberType.VOICE_CALL_RECORD;
    }

    private boolean isCommMember() {
        return uiChooseType == ExtraConstants.MemberType.COMM;
    }

    private boolean isContacts() {
        return uiChooseType == ExtraConstants.MemberType.CONTACTS;
    }

    private boolean isFragmentCurrentGroupMember() {
        // This and isFragmentCurrentContact select the current-user and contacts lists; every
        // other value means the "all" list.
        return uiFragmentType == ExtraConstants.Type.MEMBER_CURRENT;
    }

    private boolean isFragmentCurrentContact() {
        return uiFragmentType == ExtraConstants.Type.MEMBER_CONTACT;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored, and the handling below goes by requestCode alone.
        if (data == null) return;
        switch (requestCode) {
            case ExtraConstants.RequestCode.GROUP_MASTER_TRANSFER:
                //群主转接
                masterTransfer(data);
                break;
            case ExtraConstants.RequestCode.GROUP_ADD_MEMBER:
                //添加群成员
                addMember(data);
                break;
            case ExtraConstants.RequestCode.GROUP_REMOVE_MEMBER:
                //移除群成员
                removeMember(data);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEvenBus() {
        // Returning true marks this activity as using the event bus, which memberEvent and
        // inputJsonEvent need in order to receive events.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
