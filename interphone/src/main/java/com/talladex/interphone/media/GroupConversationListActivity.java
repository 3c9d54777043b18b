/*
 * Shows a picker screen with two tabs, intercom groups and multimedia sessions, where the user can
 * switch the active group or open, rename or hide a session. onCreate binds the views, builds both
 * lists in initView, reads the launch extras and loads groups and a session request in initData,
 * then attaches listeners in initListener. Results and changes arrive over EventBus: eventMessage
 * rebuilds the session list, PocApiMessage reloads groups when the service set changes, and
 * speakEventMessage keeps the speaker bar current. Picking a group posts a sticky event and
 * finishes the screen. Deleted sessions are hidden by id through a list kept in SPUtils.
 */
package com.talladex.interphone.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.ixlanex.echat.api.EChatConnectionException;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.ChangeMediaListEvent;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.adapter.GroupManagerAdapter;
import com.talladex.interphone.media.help.MissMsgManager;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.session.SessionMediaActivity;
import com.talladex.interphone.session.SessionMembersActivity;
import com.talladex.interphone.session.SessionModifyActivity;
import com.talladex.interphone.session.adapter.SessionManagerAdapter;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.GroupControl;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.SessionApi;
import com.talladex.interphone.widget.CommonPopupWindow;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;
import com.talladex.interphone.widget.divider.Divider;
import com.talladex.interphone.widget.divider.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the session adapter's click listener, as the popup's view initializer through
 * getChildView, and as the click listener for the popup's rename and delete entries.
 */
public class GroupConversationListActivity extends BaseActivity implements SessionManagerAdapter.OnItemClickListener, CommonPopupWindow.ViewInterface, View.OnClickListener {
    private final static String TAG = GroupConversationListActivity.class.getName();
    @BindView(R.id.tv_current_group_name)
    TextView currentGroupName;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_speaker_name)
    TextView tvSpeakerName;
    private RecyclerView gvGroupFixation;
    @BindView(R.id.iv_speaking_statues)
    ImageView ivSpeakStatues;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private Unbinder bind;
    private String currentSpeakGroupName;

    @BindView(R.id.tv_miss_msg_num)
    TextView tv_miss_msg_num;

    private String speakerName;
    private List<Group> groupsAll = new ArrayList<>();
    private List<GroupBean> groupsFixationList = new ArrayList<>();
    private GroupManagerAdapter groupManagerAdapter;

    @BindView(R.id.rl_session_add)
    RelativeLayout rl_session_add;
    @BindView(R.id.tv_miscall_remind)
    TextView tv_miscall_remind;
    @BindView(R.id.tv_session)
    TextView tv_session;
    @BindView(R.id.tv_group)
    TextView tv_group;

    @BindView(R.id.rl_miscall)
    RelativeLayout rl_miscall;

    @BindView(R.id.title_about_us)
    TextView title_about_us;

    /**
     * gid is the group passed at launch; inGroupGid starts equal to it, tracks the highlighted
     * group as the user taps, and is handed to each new GroupManagerAdapter.
     */
    private long gid, inGroupGid = 0;
    /**
     * Stays null if starting the session manager throws; group taps then only update the
     * highlight.
     */
    private EChatSessionManager manager;
    @BindView(R.id.ll_session)
    RelativeLayout ll_session;
    private RecyclerView gv_session;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    //是否展示多媒体
    @BindView(R.id.liner_all)
    LinearLayout liner_all;
    private boolean isShowSessionInfo;
    private AvailableService availableService;
    private SessionManagerAdapter sessionManagerAdapter;
    /**
     * Session last long-pressed; createPop, initSessionFunctionView and onClick all read it, so it
     * must be set before the popup is built.
     */
    private SessionListBean.DataBean longClickDataBean;
    private CommonPopupWindow itemSessionClick;

    private TextView updateName;

    /**
     * Opens on the group tab; initData reads the "gid" extra with a default of 0.
     */
    public static void start(Activity activity, long gid) {
        Intent intent = new Intent(activity, GroupConversationListActivity.class);
        intent.putExtra("gid", gid);
        activity.startActivity(intent);
    }

    /**
     * Same as the other start, plus the flag that initData reads to open on the session tab
     * instead.
     */
    public static void start(Activity activity, long gid, boolean isShowSeeion) {
        Intent intent = new Intent(activity, GroupConversationListActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("key_is_show_session", isShowSeeion);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        // Views must be bound before initView touches them; the Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        // initView sets the default group tab before initData may switch to sessions, and
        // initData's loadData creates groupManagerAdapter, which initListener dereferences, so
        // these three calls must keep this order.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the missed-call badge each time the screen returns; PocApiMessage can only
        // show it, so hiding it happens here.
        if (MissMsgManager.get().getMissMsgNum() > 0) {
            tv_miss_msg_num.setVisibility(View.VISIBLE);
        } else {
            tv_miss_msg_num.setVisibility(View.GONE);
        }
    }

    private void setAvailableService(AvailableService availableService) {
        // Views may be null after unbinding, and then only the area flag is applied. The
        // multimedia row and session add button appear, and the search box hides, only when the
        // service, the app-wide session flag and the config all enable media; e.g. service on but
        // config off keeps search visible.
        if (this.liner_all != null && ll_search != null) {
            liner_all.setVisibility(availableService.isMedieaEnable() && AppKeys.key_ishowSeesion && ConfigLoader.get().getMediaServerEnable() ? View.VISIBLE : View.GONE);
            rl_session_add.setVisibility(availableService.isMedieaEnable() && AppKeys.key_ishowSeesion && ConfigLoader.get().getMediaServerEnable() ? View.VISIBLE : View.GONE);
            ll_search.setVisibility(availableService.isMedieaEnable() && AppKeys.key_ishowSeesion && ConfigLoader.get().getMediaServerEnable() ? View.GONE : View.VISIBLE);

            // Without media the screen is forced back to the group tab; showGroupData does nothing
            // if groups are already selected.
            if (!availableService.isMedieaEnable()) {
                showGroupData();
            }
        }
        //处理分区的显示隐藏
        GroupControl.get().setAreaEnaable(availableService.isAreaGroupEnable());
    }

    //seession click
    private void createPop() {
        // Popup height follows its entries: sessions with more than two members get rename and
        // delete at 80dp, two or fewer members get only delete at 40dp.
        int dp = 80;
        if (longClickDataBean.getMembers().size() <= 2) {
            dp = 40;
        }
        itemSessionClick = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_session_function)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setWidthAndHeight(DensityUtils.dp2px(this, 120), DensityUtils.dp2px(this, dp))
                .create();
    }

    private void initView() {
        // INVISIBLE keeps the icon's space, so the search row does not shift when text appears.
        iv_clear.setVisibility(View.INVISIBLE);
        TextView textView = findViewById(R.id.tv);
        StringLoader.get().setTextViewString(textView, R.string.group_current_group, "group_current_group");
        StringLoader.get().setTextViewString(tv_session, R.string.session, "session");
        StringLoader.get().setTextViewString(tv_group, R.string.main_group, "main_group");
        StringLoader.get().setTextViewString(title_about_us, R.string.message_list, "message_list");
        StringLoader.get().setTextViewString(tv_miscall_remind, R.string.miscall_remind, "miscall_remind");

        gvGroupFixation = findViewById(R.id.gv_group_fixation);
        gv_session = findViewById(R.id.gv_session);
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        // One decoration serves both lists: no vertical dividers, and a 1dp horizontal line
        // starting 54dp from the left under each row.
        itemDecoration.setDividerLookup(new DividerItemDecoration.DividerLookup() {
            @Override
            public Divider getVerticalDivider(int position) {
                return null;
            }

            @Override
            public Divider getHorizontalDivider(int position) {
                return new Divider.Builder().size(DensityUtils.dp2px(1)).margleft(DensityUtils.dp2px(54)).color(getResources().getColor(R.color.color_dbdbdb_line)).build();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gvGroupFixation.setLayoutManager(linearLayoutManager);
        gvGroupFixation.addItemDecoration(itemDecoration);

        LinearLayoutManager linearLayout2 = new LinearLayoutManager(this);
        linearLayout2.setOrientation(LinearLayoutManager.VERTICAL);
        gv_session.setLayoutManager(linearLayout2);
        gv_session.addItemDecoration(itemDecoration);

        // The group tab is the default; initData may switch to sessions when the launch extra asks
        // for it.
        tv_group.setSelected(true);
        StringLoader.get().setTextViewString(tv_group, R.string.main_group, "main_group");
        tv_session.setSelected(false);
        gvGroupFixation.setVisibility(View.VISIBLE);
        rl_miscall.setVisibility(View.VISIBLE);
        ll_session.setVisibility(View.GONE);

        // Fills the speaker bar from the last sticky SpeakEvent before any new one arrives.
        initStopSpeak();
    }

    private void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            // A missing extra gives 0; inGroupGid copies it as the initially highlighted group.
            gid = intent.getLongExtra("gid", 0);
            inGroupGid = gid;
            isShowSessionInfo = intent.getBooleanExtra("key_is_show_session", false);
            if (isShowSessionInfo) {
                tv_group.setSelected(false);
                tv_session.setSelected(true);

                gvGroupFixation.setVisibility(View.GONE);
                rl_miscall.setVisibility(View.GONE);
                ll_session.setVisibility(View.VISIBLE);
            }
        }

        // A connection failure is only logged; manager then stays null and groupsAll keeps its
        // empty list.
        try {
            manager = EChatSessionManager.start();
            if (manager != null) {
                groupsAll = manager.getGroupManager().getGroupList();
                // Logs each group and asks the manager for that group's member list.
                for (Group group : groupsAll) {
                    RLog.e(TAG, "循环的groupName= " + group.getName());
                    manager.getGroupManager().getMemberList(group.getGid());
                }
            }
        } catch (EChatConnectionException e) {
            e.printStackTrace();
        }

        //all data
        loadData();
        // The list arrives later as EVENT_session_list in eventMessage, which stops the progress
        // dialog started here.
        if (AppKeys.key_ishowSeesion) {
            startProgressDialog();
            SessionApi.getSessionApi().sessionList();
        }

    }

    private void initStopSpeak() {
        // Sticky events stay posted after delivery, so a speaker announced before this screen
        // opened is still shown.
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();
    }

    public void setTopSpeak() {
        // Views are null after unbinding, so late events are ignored.
        if (tvSpeakerName == null || ivSpeakStatues == null || currentGroupName == null)
            return;
        tvSpeakerName.setText(speakerName);
        // A non-empty speaker name picks the speaking icon, otherwise the idle icon.
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
        } else {
            setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
        }
        // When the event carries no group name, the current group from PocHelper is used; if that
        // is null too, the label gets the empty name.
        if (TextUtils.isEmpty(currentSpeakGroupName)) {
            Group group = PocHelper.get().getCurrentGroup();
            if (group != null) {
                currentSpeakGroupName = group.getName();
            }
        }
        currentGroupName.setText(currentSpeakGroupName);
    }

    /**
     * The sticky subscription replays the latest SpeakEvent on registration and then delivers each
     * new one on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void speakEventMessage(SpeakEvent event) {
        //更新主界面发言人的信息
        currentSpeakGroupName = event.getCurrentGroupName();
        speakerName = event.getSpeakName();
        setTopSpeak();
    }

    private void loadData() {
        groupsFixationList.clear();
        availableService = PocApi.getPocManager().getAvailableService();
        // Visibility depends on the service flags fetched just above.
        setAvailableService(availableService);

        groupsFixationList = GroupControl.get().getGroupList();


        // Each call builds a new adapter, so listeners set on the old one are lost; PocApiMessage
        // calls initListener again after loadData for that reason.
        groupManagerAdapter = new GroupManagerAdapter(this, groupsFixationList, inGroupGid);
        if (gvGroupFixation != null) {
            gvGroupFixation.setAdapter(groupManagerAdapter);
        }
    }

    private void initListener() {
        groupManagerAdapter.setOnItemClickListener(new GroupManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupBean group, int position) {
                // Taps are ignored while the filtered list is empty.
                if (groupManagerAdapter.getData().isEmpty()) return;
                inGroupGid = group.getGid();
                // Highlight and inGroupGid change before the manager check, so they update even
                // without a session manager.
                groupManagerAdapter.setCurrentGroupGid(group.getGid());
                if (manager == null) {
                    return;
                }

                Group groupItem = manager.getGroupManager().getGroup(group.getGid());
                // Only a group the manager knows is switched to: its unread count is cleared, a
                // sticky ChangeMediaListEvent is posted so a subscriber registered later still
                // gets it, and this screen closes. An unknown gid leaves the screen open.
                if (groupItem != null) {
                    UnReadMsgManager.get().remove(groupItem.getGid());
                    EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_changeMediaList, new ChangeMediaListEvent(groupItem)));
                    finish();
                }
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the trimmed field text through whatever adapter groupManagerAdapter
                // holds at that moment, so it follows adapter rebuilds.
                groupManagerAdapter.getFilter().filter(edSearch.getText().toString().trim());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only for text with non-space characters; e.g. three spaces
                // keep it hidden.
                if (s != null && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()) && s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife bindings; bound fields become null, which the null checks in
        // setTopSpeak and setAvailableService rely on.
        bind.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage message) {
        // Stopped for every event code, including ones not handled below.
        stopProgressDialog();
        switch (message.getCode()) {
            // Redraws unread dots only once a session list has been loaded.
            case EventCode.EVENT_session_refresh_dot:
                if (this.sessionManagerAdapter == null) {
                    return;
                }
                this.sessionManagerAdapter.notifyDataSetChanged();
                break;

            case EventCode.EVENT_session_list:
                SessionListBean sessionListBean = (SessionListBean) message.getData();
                if (sessionListBean == null)
                    return;
                // Missing data becomes an empty list so the later steps need no null checks.
                if (sessionListBean.getData() == null) {
                    sessionListBean.setData(new ArrayList<SessionListBean.DataBean>());
                }
                // With no session selected yet, the first session becomes the highlighted one;
                // e.g. sessions 7 and 9 with location 0 set location to 7.
                if (AppKeys.key_session_location == 0 && !sessionListBean.getData().isEmpty()) {
                    AppKeys.key_session_location = sessionListBean.getData().get(0).getSessionId();
                }
                // Ids of sessions the user deleted are stored as a JSON integer list; when nothing
                // parses, object is null and no rows are removed.
                String delete_id = (String) SPUtils.get(AppKeys.key_session_delete_id, "");
                Gson gson = new Gson();
                List<Integer> object = gson.fromJson(delete_id, new TypeToken<List<Integer>>() {
                }.getType());
                List<SessionListBean.DataBean> data = sessionListBean.getData();
                // Each stored id is compared with the session ids and matching rows are removed
                // from the list the adapter will show.
                if (object != null) {
                    for (int delete : object) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getSessionId() == delete) {
                                data.remove(i);
                            }
                        }
                    }
                }
                // A new adapter is built each time with the remembered selection, and this
                // activity handles its taps.
                this.sessionManagerAdapter = new SessionManagerAdapter(this, data, AppKeys.key_session_location);
                this.sessionManagerAdapter.setOnItemClickListener(this);
                this.gv_session.setAdapter(sessionManagerAdapter);
                RLog.d(TAG, "sessionListBean:" + sessionListBean);
                break;

            // Any change to sessions or members re-requests the whole list, which comes back as
            // EVENT_session_list.
            case EventCode.EVENT_session_add:
            case EventCode.EVENT_session_delete:
            case EventCode.EVENT_session_add_member:
            case EventCode.EVENT_session_delete_member:
                startProgressDialog();
                SessionApi.getSessionApi().sessionList();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PocApiMessage(PocApiMessage message) {
        stopProgressDialog();
        switch (message.getCode()) {
            case PocApiCode.EVENT_AvailableService:
                // A null payload leaves both lists as they were.
                availableService = (AvailableService) message.getData();
                if (availableService != null) {
                    // loadData replaces the group adapter, so the click listener is reattached and
                    // the current search text reapplied; otherwise the new adapter would ignore
                    // the typed filter.
                    loadData();
                    initListener();
                    if (groupManagerAdapter != null && edSearch != null) {
                        if (edSearch != null && !TextUtils.isEmpty(edSearch.getText())) {
                            Editable text = edSearch.getText();
                            groupManagerAdapter.setFilterData(text.toString().trim());
                        }
                    }
                }
                break;

            case PocApiCode.EVENT_ptt_aduio_msg_get_offline_notify:
                // Only shows the badge; onResume hides it again when the count drops to zero.
                if (MissMsgManager.get().getMissMsgNum() > 0) {
                    tv_miss_msg_num.setVisibility(View.VISIBLE);
                }

                break;
            case PocApiCode.EVENT_echatMessage:
                //session 的消息不处理
                if (((EchatMessage) message.getData()).getFromGid() != 123456789L) {
                    groupManagerAdapter.notifyDataSetChanged();
                }
                break;
            // Member or session changes from the server re-request the session list.
            case PocApiCode.EVENT_session_refresh_member:
            case PocApiCode.EVENT_echatSession:
                startProgressDialog();
                SessionApi.getSessionApi().sessionList();
                break;
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_clear, R.id.rl_session_add, R.id.rl_miscall, R.id.tv_session, R.id.tv_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the field fires the watcher, which refilters with an empty string and
                // hides this icon.
                edSearch.setText("");
                break;
            case R.id.rl_session_add:
                SessionMembersActivity.start(this);
                break;
            case R.id.rl_miscall://历史记录
                MiscallRemindMediaActivity.start(this);
                break;
            case R.id.tv_session:
                // Tab selection state doubles as the current tab; each show method returns early
                // if its tab is already selected.
                showSessionAll();
                break;
            case R.id.tv_group:
                showGroupData();
                break;
        }
    }

    /**
     * Switches to the session tab: the group list and missed-call row hide and the session panel
     * shows.
     */
    private void showSessionAll() {
        if (tv_session.isSelected()) {
            return;
        }
        tv_group.setSelected(false);
        tv_session.setSelected(true);

        gvGroupFixation.setVisibility(View.GONE);
        rl_miscall.setVisibility(View.GONE);
        ll_session.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showSessionAll; setAvailableService also calls it when media is off.
     */
    private void showGroupData() {
        if (tv_group.isSelected()) {
            return;
        }
        tv_group.setSelected(true);
        tv_session.setSelected(false);

        gvGroupFixation.setVisibility(View.VISIBLE);
        rl_miscall.setVisibility(View.VISIBLE);
        ll_session.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(SessionListBean.DataBean sessionListBean, int position) {
        // Stores the open time under a key built from the session's string form, then requests its
        // messages before opening it.
        SPUtils.put("session" + sessionListBean.toString(), System.currentTimeMillis());
        SessionApi.getSessionApi().sessionMsgList(sessionListBean.getSessionId());
        // Kept in AppKeys so a rebuilt session adapter highlights the same session.
        AppKeys.key_session_location = sessionListBean.getSessionId();
        sessionManagerAdapter.setCurrentGroupGid(AppKeys.key_session_location);
        // Members travel as JSON; the last argument is true for sessions of two or fewer members.
        SessionMediaActivity.start(this, sessionListBean.getSessionId(), new Gson().toJson(sessionListBean.getMembers()), sessionListBean.getName(), sessionListBean.getMembers().size() <= 2);
    }

    @Override
    public void onItemLongClick(SessionListBean.DataBean sessionListBean, int position, View view) {
        longClickDataBean = sessionListBean;
        // Sessions without members get no menu, which also protects createPop's member count.
        if (longClickDataBean == null || longClickDataBean.getMembers() == null || longClickDataBean.getMembers().size() <= 0) {
            return;
        }
        createPop();
        // Shown under the pressed row, shifted 210 pixels to the right.
        itemSessionClick.showAsDropDown(view, 210, 0);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_session_function:
                initSessionFunctionView(view);
                break;
        }
    }

    private void initSessionFunctionView(View view) {
        // Rename is shown only for sessions of more than two members, matching the 80dp popup
        // height.
        if (longClickDataBean.getMembers().size() > 2) {
            updateName = view.findViewById(R.id.updateName);
            updateName.setVisibility(View.VISIBLE);
            updateName.setOnClickListener(this);
        }
        TextView delete = view.findViewById(R.id.delete);
        // This local lookup shadows the field, so the text is set whether or not rename is
        // visible.
        TextView updateName = view.findViewById(R.id.updateName);
        StringLoader.get().setTextViewString(updateName, R.string.update_name, "update_name");
        StringLoader.get().setTextViewString(delete, R.string.delete, "delete");
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateName:
                SessionModifyActivity.start(this, longClickDataBean.getSessionId(), longClickDataBean.getName());
                // The popup closes as the rename screen opens.
                itemSessionClick.dismiss();
                break;
            case R.id.delete:
                // Confirming hides the session: its id is appended to the stored delete list, its
                // unread count is cleared, and a delete event is posted, which makes eventMessage
                // reload the list and drop that id.
                CommonConfirmTitleDialog.build(this).msg(StringLoader.get().getString(R.string.whether_to_delete_the_current_session, "whether_to_delete_the_current_session")).cancelText(StringLoader.get().getString(R.string.dialog_no, "dialog_no")).confirmText(StringLoader.get().getString(R.string.dialog_yes, "dialog_yes"))
                        .action(new CommonConfirmBaseDialog.ConfrimAction() {
                            @Override
                            public void confirm(CommonConfirmBaseDialog dialog) {

                                String delete_id = (String) SPUtils.get(AppKeys.key_session_delete_id, "");
                                Gson gson = new Gson();
                                List<Integer> object = gson.fromJson(delete_id, new TypeToken<List<Integer>>() {
                                }.getType());
                                if (object == null) {
                                    object = new ArrayList<>();
                                }
                                object.add(longClickDataBean.getSessionId());
                                SPUtils.put(AppKeys.key_session_delete_id, object);
                                UnReadMsgManager.get().removeSessionUnRead(longClickDataBean.getSessionId());
                                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_session_delete));
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel(CommonConfirmBaseDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                // The popup closes as soon as the dialog is built, before the user answers.
                itemSessionClick.dismiss();
                break;
        }
    }
}
