/*
 * Lists the user's groups and call records, and lets the user switch the current group, watch or
 * unwatch groups one at a time or all at once, and leave a temporary or single-call group.
 * onCreate binds the views and then runs initView, initData and setListener in that order.
 * initData starts the session manager, builds the group adapter and its click handlers, fills the
 * adapter, loads the call records newest-first and refreshes the hang-up bar. Watch results and
 * group changes arrive as EventBus messages in onMessage. That method feeds refreshWatchGroup,
 * which marks watched rows and the watch-all button. The shared fields manager, currentGroup,
 * currentUser and inGroupGid are re-read by refreshData on resume and whenever the group or its
 * members change.
 */
package com.talladex.interphone.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.helper.CallRecordHelper;
import com.galdetia.pocapi.common.model.CallRecordEnum;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatConnectionException;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.bean.OperationWatchGroupBean;
import com.talladex.interphone.bean.WatchGroupBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.adapter.CallListAdapter;
import com.talladex.interphone.home.adapter.GroupListAdapter;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.member.MembersActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.CollectionUtil;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.GroupControl;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TempGroupMananger;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;
import com.talladex.interphone.widget.divider.Divider;
import com.talladex.interphone.widget.divider.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so they are null until
 * then. Fields assigned with findViewById are set in initView.
 */
public class GroupActivity extends BaseActivity {

    private static final String TAG = GroupActivity.class.getName();
    @BindView(R.id.title_about_us)
    TextView title_about_us;

    @BindView(R.id.liner_all)
    LinearLayout liner_all;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.rl_call)
    LinearLayout rl_call;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.iv_call)
    ImageView iv_call;

    /**
     * Watch-all button. It is selected when every group other than type 4 is being watched.
     * refreshWatchGroup sets that state, and the click listener reads it to choose between
     * removing and adding all watches.
     */
    private Button is_watchGroup;

    @BindView(R.id.tv_stop_pocstar)
    TextView tv_stop_pocstar;

    @BindView(R.id.rl_call_pocstar)
    RelativeLayout rl_call_pocstar;
    @BindView(R.id.tv_speaker_name)
    TextView tvSpeakerName;
    @BindView(R.id.iv_speaking_statues)
    ImageView ivSpeakStatues;
    @BindView(R.id.tv_current_group_name)
    TextView currentGroupName;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;


    /**
     * Unbinder returned by ButterKnife.bind; it is released in onDestroy.
     */
    private Unbinder bind;

    private List<Group> groupsAll = new ArrayList<>();//所有群组列表
    /**
     * The adapter is built around this initial empty list in initPopGroupListView. loadData then
     * replaces the reference with GroupControl's list and hands it over through setData.
     */
    private List<GroupBean> groupsFixationList = new ArrayList<>();
    private GroupListAdapter fixationGroupAdapter;

    private CallListAdapter callListAdapter;
    private CallRecordHelper callRecordHelper;

    private EChatSessionManager manager;
    private User currentUser;
    private Group currentGroup;
    /**
     * 开始进入群组界面时，所在的群组id
     */
    private long inGroupGid = 0;


    private RecyclerView gvGroupFixation;

    private RecyclerView gv_call;


    private String speakerName;

    private String currentSpeakGroupName;

    /**
     * Read from the "gid" extra, defaulting to 0 when absent. It is used only to seed inGroupGid,
     * which loadData and initPopGroupListView overwrite whenever the manager reports a current
     * group.
     */
    private long gid;

    /**
     * Puts the gid into the extra that initData reads back with getLongExtra.
     */
    public static void start(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupActivity.class);
        intent.putExtra("gid", gid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // Binding must happen before initView, because initView sets text and visibility on the
        // bound views.
        bind = ButterKnife.bind(this);
        // initView attaches the layout managers before initData creates adapters for those lists.
        // setListener runs last, so the watch query starts only once the group adapter exists.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        // Asks for the list of watched groups. The reply comes back as EVENT_onGetWatchGroupResult
        // in onMessage, which passes it to refreshWatchGroup to mark rows and the watch-all
        // button.
        PocHelper.get().getWatchGroup("初始化");
    }

    private void initView() {
        StringLoader.get().setTextViewString(title_about_us, R.string.group_manager, "group_manager");
        StringLoader.get().setTextViewString(tv_group, R.string.main_group, "main_group");
        StringLoader.get().setTextViewString(tv_call, R.string.call_list, "call_list");
        StringLoader.get().setTextViewString(tv, R.string.group_current_group, "group_current_group");
        StringLoader.get().setTextViewString(tv_stop_pocstar, R.string.hang_up, "hang_up");


        callRecordHelper = DaoUtils.getCallRecordHelperInstance();
        //清除按钮隐藏
        iv_clear.setVisibility(View.INVISIBLE);
        gvGroupFixation = findViewById(R.id.gv_group_fixation);
        gv_call = findViewById(R.id.gv_call);
        is_watchGroup = findViewById(R.id.is_watchGroup);
        // Gives the watch-all button its selector images and shows it only when the config enables
        // the watch service. The click listener checks the same flag again.
        ResourcesLoader.get().setButtonSelectorBackground(is_watchGroup, "home_ch_1_e.png", "home_ch_all_e.png", false);
        is_watchGroup.setVisibility(ConfigLoader.get().getWatchServiceEnable() ? View.VISIBLE : View.GONE);
        // Draws a 1dp horizontal line indented 54dp from the left and no vertical line. The same
        // decoration object is attached to both lists below.
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.setDividerLookup(new DividerItemDecoration.DividerLookup() {
            @Override
            public Divider getHorizontalDivider(int position) {
                return new Divider.Builder()
                        .size(DensityUtils.dp2px(1))
                        .margleft(DensityUtils.dp2px(54))
                        .color(getResources().getColor(R.color.color_dbdbdb_line))
                        .build();
            }

            @Override
            public Divider getVerticalDivider(int position) {
                // Returning null means no vertical divider is drawn.
                return null;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gvGroupFixation.setLayoutManager(linearLayoutManager);
        gvGroupFixation.addItemDecoration(decoration);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        gv_call.setLayoutManager(linearLayoutManager2);
        gv_call.addItemDecoration(decoration);
        // The screen opens on the group tab. showCallData and showGroupData swap these selected
        // flags and the two containers' visibility.
        tv_group.setSelected(true);
        tv_call.setSelected(false);
        rl_group.setVisibility(View.VISIBLE);
        rl_call.setVisibility(View.GONE);

        // Reads the last sticky SpeakEvent so the speaker bar shows who was talking before this
        // screen opened.
        initStopSpeak();
    }

    /**
     * Reads the intent gid and starts the session manager. If start throws
     * EChatConnectionException, manager stays null. In that case initPopGroupListView creates no
     * adapter or listeners, loadData still takes GroupControl's list, and refreshData returns
     * immediately.
     */
    private void initData() {
        if (getIntent() != null) {
            gid = getIntent().getLongExtra("gid", 0);
            inGroupGid = gid;
        }

        try {
            manager = EChatSessionManager.start();
            if (manager != null) {
                groupsAll = manager.getGroupManager().getGroupList();
                currentGroup = manager.getGroupManager().getCurrentGroup();
            }
        } catch (EChatConnectionException e) {
            e.printStackTrace();
        }
        // Order matters: initPopGroupListView creates fixationGroupAdapter, which loadData then
        // fills. Running loadData first would skip setData, because the adapter would still be
        // null.
        initPopGroupListView();
        loadData();
        loadCallData();
        refreshData();
    }

    /**
     * Queries call records for the current uid, sorts them newest-first and builds a new adapter
     * each time it runs. It runs again on EVENT_real_call_list. When the query returns null or an
     * empty list, nothing is changed and any earlier adapter stays in place.
     */
    private void loadCallData() {

        List<CallRecordEnum> callRecordEnums = callRecordHelper.queryCallRecordEnumList(AppStore.getUid());
        RLog.dTag("GROUP_TAG", "loadCallData callRecordEnums " + CollectionUtil.toString(callRecordEnums));
        if (callRecordEnums != null && callRecordEnums.size() > 0) {
            // Orders records by invite time, largest first. Null entries compare as equal. For
            // example, times 100, 300 and 200 become 300, 200, 100.
            Collections.sort(callRecordEnums, new Comparator<CallRecordEnum>() {
                @Override
                public int compare(CallRecordEnum o1, CallRecordEnum o2) {
                    if (o1 != null && o2 != null) {
                        if (o1.getInviteTime() < o2.getInviteTime()) {
                            return 1;
                        } else if (o1.getInviteTime() > o2.getInviteTime()) {
                            return -1;
                        }
                    }
                    return 0;
                }
            });
            // AppKeys.key_call_list_location is static, so the highlighted record carries over
            // between visits. A value of 0 means nothing is chosen yet, so the newest record's gid
            // (index 0 after sorting) becomes the highlight.
            if (AppKeys.key_call_list_location == 0) {
                AppKeys.key_call_list_location = callRecordEnums.get(0).getGid();
            }
            callListAdapter = new CallListAdapter(GroupActivity.this, callRecordEnums, AppKeys.key_call_list_location);
            gv_call.setAdapter(callListAdapter);
            callListAdapter.setOnItemClickListener(new CallListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final CallRecordEnum callRecordEnum, int position) {
                    // A click first stores the record's gid as the shared highlight and redraws
                    // the adapter with it. It then opens MembersActivity with that record's
                    // members, name, type, gid and state.
                    AppKeys.key_call_list_location = callRecordEnum.getGid();
                    callListAdapter.setCurrentGroupGid(AppKeys.key_call_list_location);
                    MembersActivity.start(GroupActivity.this, callRecordEnum.getMembers(), callRecordEnum.getGroupName(), callRecordEnum.getGroupType(), callRecordEnum.getGid(), callRecordEnum.getState(), true);

                }
            });
        }
    }


    /**
     * Copies the speaker and group name from the sticky SpeakEvent, if one exists, and then
     * redraws the top bar.
     */
    private void initStopSpeak() {
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();

    }

    /**
     * Also called from speakEventMessage. The null check covers calls made before binding or after
     * onDestroy, because ButterKnife's unbind clears the bound fields.
     */
    public void setTopSpeak() {
        if (tvSpeakerName == null || ivSpeakStatues == null || currentGroupName == null)
            return;

        tvSpeakerName.setText(speakerName);
        // A non-empty speaker name shows the speaking icon. A null or empty name shows the idle
        // icon.
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
        } else {
            setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
        }
        // The shown group name always comes from PocHelper's current group, replacing the name
        // just copied from the SpeakEvent. When there is no current group, the no_group string is
        // shown instead.
        Group currentGroup = PocHelper.get().getCurrentGroup();
        if (currentGroup != null) {
            currentSpeakGroupName = currentGroup.getName();
        } else {
            currentSpeakGroupName = StringLoader.get().getString(R.string.no_group, "no_group");
        }
        currentGroupName.setText(currentSpeakGroupName);
    }

    /**
     * Sticky delivery means the most recent SpeakEvent is handed over when the activity registers,
     * and later events follow on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent event) {
        currentSpeakGroupName = event.getCurrentGroupName();
        speakerName = event.getSpeakName();
        setTopSpeak();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // clear empties the list object the adapter was created with. The field then points to
        // GroupControl's list, and setData passes that list together with the current gid.
        groupsFixationList.clear();
        groupsFixationList = GroupControl.get().getGroupList();
        // When the manager reports a current group, its gid overrides the gid from the intent, and
        // GroupControl's current index is moved to match.
        if (manager != null && manager.getGroupManager().getCurrentGroup() != null) {
            inGroupGid = manager.getGroupManager().getCurrentGroup().getGid();//获取当前群组
            GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);
        }
        if (fixationGroupAdapter != null) {
            fixationGroupAdapter.setData(groupsFixationList, inGroupGid);
        }
    }


    /**
     * 初始化群组列表
     */
    private void initPopGroupListView() {
        // The divider and layout setup runs even when manager is null. The adapter and all click
        // listeners are created only when a manager exists.
        initRecyViewConmmond(gvGroupFixation);
        if (manager == null) {
            return;
        }
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup != null) {
            inGroupGid = currentGroup.getGid();//获取当前群组
            GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);
            // Writes the current group's name into the static Config.groupName.
            Config.groupName = currentGroup.name;
        }
        // Asks the group manager to request the group list. The adapter below is still built from
        // groupsFixationList, and the result of this request is not read here.
        manager.getGroupManager().requestGroupList();
        fixationGroupAdapter = new GroupListAdapter(GroupActivity.this, groupsFixationList, inGroupGid, R.layout.item_pop_grouplist1);
        gvGroupFixation.setAdapter(fixationGroupAdapter);
        is_watchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in this order: feature enabled, network connected, manager
                // online, and a non-empty group list from PocHelper. Any guard that fails returns
                // before a watch request is sent.
                if (!ConfigLoader.get().getWatchServiceEnable()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(getString(R.string.network_err));
                    return;
                }

                if (manager == null || !manager.isOnLine()) {
                    ToastUtils.showShort(getString(R.string.no_group));
                    return;
                }

                List<Group> groupList = PocHelper.get().getGroupList();
                if (groupList == null || groupList.isEmpty()) {
                    return;
                }
                // The array starts at full size, and groups of type 4 are left out. For example,
                // gids 11 (type 1), 12 (type 4) and 13 (type 2) give index 2, and copyOf trims the
                // array to [11, 13].
                long[] ls = new long[groupList.size()];
                int index = 0;
                for (Group group : groupList) {
                    // 类型为 4 的群组跳过
                    if (group.getType() == 4) {
                        continue;
                    }
                    ls[index] = group.getGid();
                    index++;
                }
                ls = Arrays.copyOf(ls, index);

                //取消所有监听
                if (is_watchGroup.isSelected()) {
                    // Selected means every eligible group is already watched, so the click removes
                    // all of them; otherwise it watches all of them. The button's state changes
                    // only when the add or remove result event reaches refreshWatchGroup.
                    RLog.d(TAG, "取消所有监听", ls);
                    PocHelper.get().removeWatchGroup(ls);
                } else {
                    RLog.d(TAG, "监听所有群组", ls);
                    PocHelper.get().watchGroupExGroup(ls);
                }
            }
        });
        // Switches the current group. Each guard that returns early leaves the screen open. Once
        // the audio check is reached, the screen is closed at the end, whether the join succeeded,
        // failed or audio was disabled.
        fixationGroupAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupBean groupBean, int position) {
                // Groups of type 5 are refused only while a current group exists. When
                // currentGroup is null, this check is skipped.
                if (currentGroup != null && groupBean.getGroupType() == 5) {
                    ToastUtils.showShort("没有权限无法加入高级群组");
                    RLog.dTag("GROUP_TAG", "切组onItemClick " +
                            " 没有权限无法加入高级群组");
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(getString(R.string.network_err));
                    RLog.dTag("GROUP_TAG", "切组onItemClick 网络异常");
                    return;
                }

                if (manager == null || !manager.isOnLine()) {
                    ToastUtils.showShort(getString(R.string.no_group));
                    RLog.dTag("GROUP_TAG", "切组onItemClick 不在组");
                    return;
                }

                // An empty adapter list stops the click before any join attempt.
                if (fixationGroupAdapter.getData().isEmpty()) {
                    return;
                }

                final long gid = groupBean.getGid();
                // Clicking the group the user is already in does nothing and keeps the screen
                // open.
                if (currentGroup != null && currentGroup.getGid() == gid) {
                    return;
                }

                LogUtil.d("TALK_TAG", " PocHelper.get().talkManager().isSpeaking()=" + PocHelper.get().talkManager().isSpeaking()
                        + " PocHelper.get().talkManager().getPlayingSoundUser()=" + PocHelper.get().talkManager().getPlayingSoundUser());
                // Switching is refused while talkManager reports speaking and no other user's
                // sound is playing, which the log describes as the local user talking.
                if (PocHelper.get().talkManager().isSpeaking() && PocHelper.get().talkManager().getPlayingSoundUser() == null) {
                    RLog.dTag("GROUP_TAG", "我在讲话, 不允许切组");
                    return;
                }

                // The join is tried only when audio is enabled. joinGroup returns a status code,
                // and anything other than SUCCESS is shown as a failure toast and logged with that
                // code.
                if (EchatJNI.isAudioEnabled()) {
                    int result = manager.getGroupManager().joinGroup(gid);
                    if (result == EChatStatusCode.SUCCESS) {
                        // 入组时不播报语音
                        GroupControl.get().setEnableTTSJoinGrop(false);
                        // On success, inGroupGid, GroupControl's index and the adapter's
                        // highlighted row all move to the new gid.
                        inGroupGid = gid;
                        GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);

                        ToastUtils.shows(GroupActivity.this, StringLoader.get().getString(R.string.temp_manager_switch_group_success, "temp_manager_switch_group_success"));

                        fixationGroupAdapter.setCurrentGroupGid(groupBean.getGid());
                        RLog.dTag("GROUP_TAG", "切组成功 当前群组为" + groupBean);
                    } else {
                        ToastUtils.shows(GroupActivity.this, StringLoader.get().getString(R.string.temp_manager_switch_group_fail, "temp_manager_switch_group_fail"));
                        RLog.wTag("GROUP_TAG", " 切组失败 errorCode=" + result);
                    }
                } else {
                    ToastUtils.showShort(R.string.audio_enable);
                    RLog.wTag("GROUP_TAG", " 切组失败, 用户被摇闭 EchatJNI.isAudioEnabled()=false");
                }

                // Closes this screen through the app's activity manager after any join attempt.
                AppActivityManager.getAppActivityManager().finishActivity(GroupActivity.this);
            }
        });

        // Watches or unwatches a single row. It uses the same network, online and non-empty guards
        // as the item click. isWatch chooses between sending a one-element add or remove request.
        // The row's displayed state is updated later, when the result event arrives.
        fixationGroupAdapter.setOnWatchGroupClickListener(new GroupListAdapter.OnWatchGroupClickListener() {
            @Override
            public void watchGroup(GroupBean groupBean, int position, boolean isWatch) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    RLog.wTag("GROUP_TAG", " 监听群组失败 网络异常");
                    return;
                }

                if (manager == null || !manager.isOnLine()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.no_group, "no_group"));
                    RLog.wTag("GROUP_TAG", " 监听群组失败 不在组");
                    return;
                }

                if (fixationGroupAdapter.getData().isEmpty()) {
                    return;
                }

                final long gid = groupBean.getGid();
                if (isWatch) {
                    RLog.wTag("GROUP_TAG", "监听群组单个" + groupBean);
                    PocHelper.get().watchGroupExGroup(new long[]{gid});
                } else {
                    RLog.wTag("GROUP_TAG", "取消监听群组单个" + groupBean);
                    PocHelper.get().removeWatchGroup(new long[]{gid});
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after super.onDestroy. Bound view fields are null from
        // then on.
        bind.unbind();
    }


    /**
     * Every PocApiMessage dismisses the progress dialog. For echat message events, the data is
     * cast to EchatMessage and the group list is redrawn, except when the sender gid equals the
     * literal compared below or the adapter was never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PocApiMessage(PocApiMessage message) {
        stopProgressDialog();
        if (message.getCode() == PocApiCode.EVENT_echatMessage && ((EchatMessage) message.getData()).getFromGid() != 123456789L
                && fixationGroupAdapter != null) {
            fixationGroupAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Click dispatch for the bound views. iv_call and rl_call_pocstar share the same hang-up flow.
     */
    @OnClick({R.id.iv_close, R.id.tv_group, R.id.tv_call, R.id.iv_clear, R.id.iv_call, R.id.rl_call_pocstar})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_call:
                showCallData();
                break;
            case R.id.tv_group:
                showGroupData();
                break;

            case R.id.iv_call:
            case R.id.rl_call_pocstar:
                // The hang-up dialog opens only when refreshData has selected iv_call and a
                // current group is known. Otherwise the click does nothing.
                if (iv_call.isSelected() && currentGroup != null) {

                    // Captured when the dialog opens, so confirm can tell whether the group's
                    // single-call status changed while the dialog was showing.
                    final boolean isSingleGroup = PocHelper.get().isSingleGroup(currentGroup);
                    CommonConfirmTitleDialog
                            .build(GroupActivity.this)
                            .msg(isSingleGroup ? StringLoader.get().getString(R.string.dialog_msg_singlegroup_out, "dialog_msg_singlegroup_out") : StringLoader.get().getString(R.string.dialog_msg_group_out, "dialog_msg_group_out"))
                            .cancelText(StringLoader.get().getString(R.string.dialog_no, "dialog_no"))
                            .confirmText(StringLoader.get().getString(R.string.dialog_yes, "dialog_yes"))
                            .action(new CommonConfirmBaseDialog.ConfrimAction() {
                                @Override
                                public void confirm(CommonConfirmBaseDialog dialog) {
                                    // currentGroup may have been reset by refreshData while the
                                    // dialog was open. A null group just dismisses the dialog.
                                    if (currentGroup == null) {
                                        cancel(dialog);
                                        return;
                                    }
                                    RLog.dTag("GROUP_TAG", " 是否临时群=" + (currentGroup.getType() == Group.GROUP_TEMP)
                                            + " 本地临时包含当前群 = " + TempGroupMananger.get().contain(currentGroup.getGid())
                                            + " 是否是单呼群组=" + isSingleGroup
                                            + " 是否是单呼群组=" + PocHelper.get().isSingleGroup(currentGroup)
                                            + " " + manager.getGroupManager().getCurrentGroup()

                                    );

                                    // If the group was single-call when the dialog opened but is
                                    // no longer, the dialog is dismissed and a back-to-last-group
                                    // event is posted without leaving the group.
                                    if (isSingleGroup && !PocHelper.get().isSingleGroup(currentGroup)) {
                                        cancel(dialog);
                                        EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_backlastgroupevent));
                                        return;
                                    }

                                    // Computed before leaving. It is true only for a single-call
                                    // group when a current user is known and the group is not in
                                    // TempGroupMananger's local list.
                                    final boolean isSingle = PocHelper.get().isSingleGroup(currentGroup) && currentUser != null && !TempGroupMananger.get().contain(currentGroup.getGid());
                                    // If the manager is missing or leaving fails, the method
                                    // returns with the dialog still open and no toast.
                                    if (manager == null || manager.getGroupManager().leaveCurrentGroup() != EChatStatusCode.SUCCESS) {
                                        return;
                                    }

                                    ToastUtils.showShort(StringLoader.get().getString(R.string.group_dissolve, "group_dissolve"));

                                    dialog.dismiss();

                                    // Only the isSingle case posts the back-to-last-group event
                                    // after leaving. The other case only logs.
                                    if (isSingle) {
                                        EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_backlastgroupevent));
                                        RLog.dTag("GROUP_TAG", "leaveCurrentGroup单呼非群主成员调用");
                                    } else {
                                        RLog.dTag("GROUP_TAG", "leaveCurrentGroup临时群组群主调用");
                                    }
                                }

                                @Override
                                public void cancel(CommonConfirmBaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            case R.id.iv_clear:
                edSearch.setText("");
                break;
        }
    }

    /**
     * Does nothing when the call tab is already selected. Otherwise it swaps the tab flags and
     * shows the call container in place of the group container.
     */
    private void showCallData() {
        if (tv_call.isSelected()) {
            return;
        }
        tv_group.setSelected(false);
        tv_call.setSelected(true);
        rl_group.setVisibility(View.GONE);
        rl_call.setVisibility(View.VISIBLE);

    }

    private void showGroupData() {
        if (tv_group.isSelected()) {
            return;
        }
        tv_group.setSelected(true);
        tv_call.setSelected(false);
        rl_group.setVisibility(View.VISIBLE);
        rl_call.setVisibility(View.GONE);
    }


    /**
     * Sets a vertical LinearLayoutManager and a 1dp divider with 40dp margins on both sides. It is
     * called only for gvGroupFixation, which initView already set up. The new manager replaces the
     * earlier one, and this decoration is added alongside the first, so that list carries both
     * dividers.
     */
    private void initRecyViewConmmond(RecyclerView myLikedRecyclerViewCommon) {
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.setDividerLookup(new DividerItemDecoration.DividerLookup() {
            @Override
            public Divider getHorizontalDivider(int position) {
                return new Divider.Builder()
                        .size(DensityUtils.dp2px(1))
                        .margin(DensityUtils.dp2px(40), 0)
                        .color(getResources().getColor(R.color.color_494949_line))
                        .build();
            }

            @Override
            public Divider getVerticalDivider(int position) {
                return null;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myLikedRecyclerViewCommon.setLayoutManager(linearLayoutManager);
        myLikedRecyclerViewCommon.addItemDecoration(decoration);
    }


    /**
     * Holds the most recent gid array passed to refreshWatchGroup. It starts as an empty array.
     */
    long[] watchs = {};

    /**
     * Passes the watched gids to the adapter only when both the adapter and a current group exist.
     * A null array or a zero count clears the watch-all button. Otherwise the button is selected
     * only if every non-type-4 group appears in gids. An empty group list leaves the button
     * unchanged.
     */
    private void refreshWatchGroup(long num, long[] gids, String from) {
        RLog.dTag("GROUP_TAG", "刷新监听群组数据 num=" + num + "/gids=" + Arrays.toString(gids) + "/type=" + from);
        watchs = gids;
        if (fixationGroupAdapter != null && currentGroup != null) {
            fixationGroupAdapter.setData(gids);
            fixationGroupAdapter.setCurrentGroupGid(currentGroup.gid);
        }
        if (gids == null || num == 0) {
            is_watchGroup.setSelected(false);
            return;
        }
        // 全部群组都在监听时选中按钮
        List<Group> groupList = PocHelper.get().getGroupList();
        if (!groupList.isEmpty()) {
            int count = 0;
            int total = 0;
            for (Group group : groupList) {
                // 类型为 4 的群组跳过
                if (group.getType() == 4) {
                    continue;
                }
                // Worked example: groups 11 (type 1), 12 (type 4) and 13 (type 2) with gids [11,
                // 13, 99] give total 2 and count 2, so the button is selected. gids [11] gives
                // count 1, so it is not. If every group is type 4, total and count are both 0, and
                // the button is selected.
                total++;
                for (long gid : gids) {
                    if (group.getGid() == gid) {
                        count++;
                        break;
                    }
                }
            }

            RLog.dTag("GROUP_TAG", "监听群组个数:" + gids.length + "群组个数:" + groupList.size() + "所属群组监听数:" + count);
            is_watchGroup.setSelected(count == total ? true : false);
        }

    }

    /**
     * Sticky delivery means an EventMessage posted with postSticky before registration is handled
     * as soon as the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        switch (message.getCode()) {
            case EventCode.EVENT_GroupChangeEvent:
            case EventCode.EVENT_member_change:
                refreshData();
                break;
            case EventCode.EVENT_real_call_list:
                loadCallData();
                break;
            // After a batch watch, the watch list is queried again. The answer arrives as
            // EVENT_onGetWatchGroupResult.
            case EventCode.EVENT_onWatchGroupEx:
                PocHelper.get().getWatchGroup("批量监听群组");
                break;
            //查询监听群组
            case EventCode.EVENT_onGetWatchGroupResult:
                WatchGroupBean watchGroupBean = (WatchGroupBean) message.getData();
                refreshWatchGroup(watchGroupBean.getNum(), watchGroupBean.getGids(), "查询监听群组");
                break;
            //添加监听群组回调
            case EventCode.EVENT_onAddWatchGroupResult:
                OperationWatchGroupBean operationWatchGroupBean = (OperationWatchGroupBean) message.getData();
                refreshWatchGroup(operationWatchGroupBean.getLonggid_count(), operationWatchGroupBean.getGids(), "添加监听群组");
                break;
            // After a removal result, the rows and button are refreshed with the remaining gids.
            // Then stopWatchGroup is called for each gid the operation removed, if any were
            // reported.
            case EventCode.EVENT_onRemoveWatchGroupResult:
                operationWatchGroupBean = (OperationWatchGroupBean) message.getData();
                refreshWatchGroup(operationWatchGroupBean.getLonggid_count(), operationWatchGroupBean.getGids(), "移除监听群组");
                if (operationWatchGroupBean.getOperationGids() != null && operationWatchGroupBean.getOperationGids().length > 0) {
                    for (long gid : operationWatchGroupBean.getOperationGids()) {
                        PocHelper.get().stopWatchGroup(gid);
                    }
                }
                break;
        }
    }

    /**
     * Returns true for the base activity's bus flag. The Subscribe methods here run only while the
     * activity is registered on EventBus.
     */
    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * Re-reads the current user and group on every resume, so the hang-up bar reflects changes
     * made while the screen was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * For a temporary group, the hang-up bar is shown and iv_call selected when the group is in
     * the local temp list or is a single-call group. Any other group type hides the bar. When the
     * user or group is null, or a temporary group matches neither test, the previous state is left
     * as it was.
     */
    private void refreshData() {
        if (manager == null) {
            return;
        }
        currentUser = manager.getAccountManager().getCurrentUser();
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup != null && currentUser != null) {
            boolean isSingelGroup = PocHelper.get().isSingleGroup(currentGroup);
            if (currentGroup.getType() == Group.GROUP_TEMP) {
                if (TempGroupMananger.get().contain(currentGroup.getGid()) || isSingelGroup) {
                    rl_call_pocstar.setVisibility(View.VISIBLE);
                    iv_call.setSelected(true);
                }
            } else {
                iv_call.setSelected(false);
                rl_call_pocstar.setVisibility(View.GONE);
            }
        }

    }
}
