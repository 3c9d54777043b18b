/*
 * An Android screen for picking users, either to start a new talk session or to add people to an
 * existing one. It shows two switchable lists: the current group (with the signed-in user added as
 * a row) and the members of all groups merged by uid. Each list has its own
 * AddSessionMembersAdapter, and this activity is the listener for check events. refreshData pulls
 * members from the EChatSessionManager supplied by PocHelper, orders them with SortMember and
 * hands them to showData. A contact listener and event bus events keep the rows current.
 * checkMember turns the checked rows of the visible tab into addUid, which the confirm button
 * sends through SessionApi.
 */
package com.talladex.interphone.session;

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
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.session.adapter.AddSessionMembersAdapter;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SessionApi;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.divider.Divider;
import com.talladex.interphone.widget.divider.DividerItemDecoration;
import com.talladex.interphone.widget.sidebar.SortDataHandler;
import com.talladex.interphone.widget.sidebar.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CheckMemberListener so that both adapters can call checkMember when a row's checked
 * state changes.
 */
public class SessionMembersActivity extends BaseActivity implements AddSessionMembersAdapter.CheckMemberListener {

    private static final String TAG = SessionMembersActivity.class.getName();
    @BindView(R.id.tv_current_group)
    TextView tvCurrentGroup;
    @BindView(R.id.rv_member)
    RecyclerView rvCurrent;
    @BindView(R.id.tv_group_all)
    TextView tvGroupAll;
    @BindView(R.id.rv_member_all)
    RecyclerView rvAll;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.liner_all)
    LinearLayout linerAll;
    @BindView(R.id.tv_currentgroup_name)
    TextView tvCurrentgroupName;
    @BindView(R.id.tv_currentgroup_num)
    TextView tvCurrentgroupNum;
    private EChatSessionManager manager;
    private Unbinder bind;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title_about_us)
    TextView titleAboutUs;
    @BindView(R.id.rl_session_add)
    RelativeLayout rl_session_add;
    @BindView(R.id.tv_session_num)
    TextView tv_session_num;
    /**
     * Member list of the current group from the last refreshData; its size plus one (for the self
     * row) is the denominator of the group counter.
     */
    private List<Member> members;

    /**
     * The adapter keeps the list instance it was built with, so reassigning this field later
     * reaches the adapter only through showData.
     */
    private List<NewMember> allMembers = new ArrayList<>();
    private List<NewMember> newMembers;
    private String searchName;
    private List<NewMember> currentNewMember = new ArrayList<>();
    private AddSessionMembersAdapter currentMembersAdapter;
    private AddSessionMembersAdapter allMembersAdapter;
    private User currentUser;
    /**
     * Row that wraps the signed-in account user. It is created once and refreshed on each
     * refreshData so that the user also appears in both lists.
     */
    private Member currentMember;
    /**
     * Number of current-group members who are both online and in the group, not counting the self
     * row; the label shows num + 1.
     */
    private int num;
    /**
     * Uids that the confirm button submits. checkMember rebuilds it from the visible tab only.
     */
    private List<Long> addUid = new ArrayList<>();
    private Group currentGroup;

    /**
     * Zero means no existing session was passed in, so confirm creates a new session instead of
     * adding members.
     */
    private int sessionId;
    private String sessionUsers;
    /**
     * Users already in the session, parsed from the SessionUsers JSON extra. It stays null in
     * creation mode.
     */
    private List<SessionListBean.Members> sessionUsersList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_members);
        // Views must be bound before initView touches them.
        bind = ButterKnife.bind(this);
        // initView must run before initData, because refreshData inside initData writes into the
        // adapters that initView creates.
        initView();
        initData();
        initListener();
    }

    /**
     * Starts the screen without extras, so sessionId reads as 0 and confirm calls addSession.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SessionMembersActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen in add-to-session mode. sessionUsers is a JSON array that initData parses
     * into SessionListBean.Members.
     */
    public static void start(Activity activity, int sessionId, String sessionUsers) {
        Intent intent = new Intent(activity, SessionMembersActivity.class);
        intent.putExtra("SessionId", sessionId);
        intent.putExtra("SessionUsers", sessionUsers);
        activity.startActivity(intent);

    }


    private void initView() {

        StringLoader.get().setTextViewString(titleAboutUs, R.string.add_session_member, "add_session_member");
        StringLoader.get().setTextViewString(tv_session_num, R.string.confirm, "confirm");
        StringLoader.get().setTextViewString(tvGroupAll, R.string.member_list_all, "member_list_all");
        StringLoader.get().setEditTextHintString(etSearch, R.string.member_list_search, "member_list_search");
        StringLoader.get().setTextViewString(tvCurrentGroup, R.string.member_current_user, "member_current_user");

        // The clear icon stays hidden until the search box holds non-blank text; afterTextChanged
        // keeps it in sync.
        iv_clear.setVisibility(View.INVISIBLE);

        // A single decoration instance serves both lists: no vertical divider, and a 1dp
        // horizontal line indented 54dp on each row.
        DividerItemDecoration divider = new DividerItemDecoration();
        divider.setDividerLookup(new DividerItemDecoration.DividerLookup() {
            @Override
            public Divider getVerticalDivider(int position) {
                return null;
            }

            @Override
            public Divider getHorizontalDivider(int position) {
                return new Divider.Builder().size(DensityUtils.dp2px(1)).margleft(DensityUtils.dp2px(54)).color(getResources().getColor(R.color.color_dbdbdb_line)).build();
            }


        });

        // The current-group tab is selected first, so only rvCurrent is visible at start.
        tvCurrentGroup.setSelected(true);
        tvGroupAll.setSelected(false);
        rvCurrent.setVisibility(View.VISIBLE);
        rvAll.setVisibility(View.GONE);
        LinearLayoutManager currentManager = new LinearLayoutManager(this);
        currentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCurrent.setLayoutManager(currentManager);
        rvCurrent.addItemDecoration(divider);
        currentMembersAdapter = new AddSessionMembersAdapter(this, currentNewMember);
        currentMembersAdapter.setSession(true);
        currentMembersAdapter.setCheckMemberListener(this);
        rvCurrent.setAdapter(currentMembersAdapter);

        LinearLayoutManager allManager = new LinearLayoutManager(this);
        allManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAll.setLayoutManager(allManager);
        rvAll.addItemDecoration(divider);
        allMembersAdapter = new AddSessionMembersAdapter(this, allMembers);
        allMembersAdapter.setSession(true);
        allMembersAdapter.setCheckMemberListener(this);
        rvAll.setAdapter(allMembersAdapter);

    }

    @Override
    public boolean useBusEvent() {
        return true;
    }


    private void initData() {
        manager = PocHelper.get().manager();

        // With no manager, nothing loads and the intent extras are never read, so sessionId stays
        // 0.
        if (manager == null) return;
        // The listener is removed again in onDestroy.
        manager.getContactManager().addUserChangeListener(userChangedListener);
        currentUser = manager.getAccountManager().getCurrentUser();

        // The lists are filled before the session users are parsed, so the adapters receive
        // sessionUsersList only after their first data.
        refreshData(true);
        Intent intent = getIntent();
        sessionId = intent.getIntExtra("SessionId", 0);
        sessionUsers = intent.getStringExtra("SessionUsers");
        RLog.d(TAG, "sessionUsers:" + sessionUsers);
        // Add-to-session mode needs both a non-zero id and a non-empty user string; onViewClicked
        // uses the same test to choose the API call.
        if (sessionId != 0 && !TextUtils.isEmpty(sessionUsers)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List type so Gson can build
            // SessionListBean.Members items.
            sessionUsersList = gson.fromJson(sessionUsers, new TypeToken<List<SessionListBean.Members>>() {
            }.getType());

            currentMembersAdapter.setSessionUsersList(sessionUsersList);
            allMembersAdapter.setSessionUsersList(sessionUsersList);
        }
    }
    /**
     * Obtain data
     */
    private void refreshData(boolean isUpdateData) {

        // With isUpdateData true, both lists are rebuilt from the manager. With false, the
        // existing current-list rows get fresh Member objects in place, and the all-groups list is
        // only shown again.
        if (manager == null) return;
        currentUser = manager.getAccountManager().getCurrentUser();
        currentGroup = manager.getGroupManager().getCurrentGroup();
        // Without both a current group and a user, the views keep their previous data.
        if (currentGroup == null || currentUser == null) return;


        // The group name is shown only while the current-group tab is selected.
        tvCurrentgroupName.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        tvCurrentgroupName.setText(currentGroup.getName() + "");


        if (currentMember == null) {
            currentMember = new Member();
        }
        // The account user's online value and audio flag (read from EchatJNI) are overwritten
        // before it is wrapped as currentMember, marked in-group.
        currentUser.setOnline(3);
        currentUser.setAudio_enabled(EchatJNI.isAudioEnabled());
        currentMember.setUser(currentUser);
        currentMember.setUid(currentUser.getUid());
        currentMember.setIngroup(1);
        members = manager.getGroupManager().getMemberList(currentGroup.getGid());


        if (isUpdateData) {
            //add
            currentMembersAdapter.clearOriginalData();
            // The self row goes first, then one row per member. Example: 5 members, 3 online and
            // in-group, gives num = 3 and a label of (4/6).
            List<NewMember> list = new ArrayList<>();
            list.add(new NewMember(currentMember, currentMember.getUid(),false));
            num = 0;
            for (Member member : members) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    num++;
                }
                list.add(new NewMember(member, member.getUid(),false));
            }

            // SortDataHandler wraps the rows in SortModel. SortMember then regroups them by role
            // and online state.
            newMembers = SortMember(SortDataHandler.getDataList(list));
        } else {
            //update
            ArrayList<NewMember> tempNewMembers = new ArrayList<>();
            // For each member, the inner loop scans every row. The self row is refreshed on every
            // pass, and the scan stops at the first row whose uid matches the member. Rows are
            // only updated here, never added.
            List<NewMember> data = currentMembersAdapter.getData();
            num = 0;
            for (Member member : members) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    num++;
                }
                for (int i = 0; i < data.size(); i++) {
                    NewMember newMember = data.get(i);
                    if (newMember.getUid() == currentMember.getUid()) {//update currentMember
                        newMember.setMember(currentMember);
                        data.set(i, newMember);
                    } else if (newMember.getUid() == member.getUid()) {//update member
                        newMember.setMember(member);
                        data.set(i, newMember);
                        break;
                    }
                }
            }
            // tempNewMembers is never filled, so this adds nothing and the row set stays the same.
            data.addAll(tempNewMembers);
            newMembers = SortMember(SortDataHandler.getDataList(data));
        }

        // flag true marks the current-group list when handing data to the adapter.
        showData(currentMembersAdapter, newMembers, true);
        tvCurrentgroupNum.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        tvCurrentgroupNum.setText("(" + (num + 1) + "/" + (members.size() + 1) + ")");


        if (isUpdateData) {
            allMembersAdapter.clearOriginalData();
            // Keying by uid merges users who belong to several groups; for a repeated uid, the
            // Member from the last group read wins.
            List<Group> groupList = manager.getGroupManager().getGroupList();
            HashMap<Long, Member> map = new HashMap<>();
            for (Group group : groupList) {
                for (Member m : manager.getGroupManager().getMemberList(group.getGid())) {
                    map.put(m.getUid(), m);
                }
            }
            allMembers.clear();
            List<NewMember> list = new ArrayList<>();
            for (Member value : map.values()) {
                list.add(new NewMember(value, value.getUid(),false));
            }
            // The self row is added after the merged rows, before sorting.
            list.add(new NewMember(currentMember, currentMember.getUid(),false));
            allMembers = SortMember(SortDataHandler.getDataList(list));
            RLog.d("allMembers=", allMembers.size());
        }
        // Runs on both paths, so an update-only refresh reshows the existing allMembers.
        showData(allMembersAdapter, allMembers, false);
    }

    /**
     * Calculate the number of online and in-group people in this group
     */
    private void setOnlineAndIngroupNum() {
        // Recounts from a freshly fetched manager for the user-change path, which does not call
        // refreshData. The local num hides the field, so the field is not changed.
        EChatSessionManager manager = PocHelper.get().manager();
        if (manager == null) return;
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup == null) return;
        List<Member> memberList = manager.getGroupManager().getMemberList(currentGroup.getGid());
        int num = 0;
        for (Member member : memberList) {
            if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                num++;
            }
        }
        tvCurrentgroupNum.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        // The same num + 1 over size + 1 format as refreshData, with one added for the self row.
        tvCurrentgroupNum.setText("(" + (num + 1) + "/" + (memberList.size() + 1) + ")");
    }

    /**
     * Splits rows into four buckets (online dispatchers, offline dispatchers, other online, other
     * offline) and joins them in that order, keeping input order within each bucket. Example: rows
     * A (dispatcher, offline), B (online), C (dispatcher, online) become C, A, B.
     */
    public ArrayList<NewMember> SortMember(List<SortModel<NewMember>> list) {
        List<NewMember> role_online = new ArrayList<>();
        List<NewMember> role_offline = new ArrayList<>();
        List<NewMember> online = new ArrayList<>();
        List<NewMember> offline = new ArrayList<>();
        for (SortModel<NewMember> model : list) {
            Member member = model.getTarget().getMember();

            if (member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    role_online.add(model.getTarget());
                } else {
                    role_offline.add(model.getTarget());
                }
            } else {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    online.add(model.getTarget());
                } else {
                    offline.add(model.getTarget());
                }
            }
        }
        ArrayList<NewMember> data = new ArrayList<>();
        data.addAll(role_online);
        data.addAll(role_offline);
        data.addAll(online);
        data.addAll(offline);

        return data;
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both adapters are filtered whichever tab is visible, so switching tabs keeps the
                // same filter.
                searchName = etSearch.getText().toString();
                currentMembersAdapter.getFilter().filter(searchName);
                allMembersAdapter.getFilter().filter(searchName);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "  " counts as empty and keeps the clear icon
                // hidden.
                if (s != null && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()) && s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Show the data of the group you are in
     */
    private void showCurrentGroupData() {

        // Reselecting the active tab does nothing. Otherwise checkMember recomputes addUid from
        // the newly visible list, so selections in the hidden tab are not counted.
        if (tvCurrentGroup.isSelected()) return;

        tvCurrentGroup.setSelected(true);
        tvGroupAll.setSelected(false);
        tvCurrentgroupNum.setVisibility(View.VISIBLE);
        tvCurrentgroupName.setVisibility(View.VISIBLE);
        rvCurrent.setVisibility(View.VISIBLE);
        rvAll.setVisibility(View.GONE);
        checkMember();
    }

    /**
     * Display data for all groups
     */
    private void showGroupAll() {
        // Mirrors showCurrentGroupData; the group name and counter are hidden because they
        // describe only the current group.
        if (tvGroupAll.isSelected()) return;
        rvAll.setVisibility(View.VISIBLE);
        rvCurrent.setVisibility(View.GONE);

        tvGroupAll.setSelected(true);
        tvCurrentGroup.setSelected(false);
        tvCurrentgroupNum.setVisibility(View.GONE);
        tvCurrentgroupName.setVisibility(View.GONE);
        checkMember();
    }

    /**
     * UserChangedListener Listen for changes including online and offline data changes：Update online and offline status in the current group
     */
    EChatUserChangedListener userChangedListener = new EChatUserChangedListener() {
        // The same batch of changed users is applied to both lists; the flag tells the adapter
        // which list it holds.
        @Override
        public void onUserChanged(User[] users) {
            update(users, currentMembersAdapter, true);
            update(users, allMembersAdapter, false);
        }
    };

    /**
     * Update online and offline data in the current group
     */
    private void update(User[] users, AddSessionMembersAdapter adapter, boolean flag) {

        // Rows are matched on the User uid. The matching row gets the new User object, and a user
        // who is no longer online is unchecked. The break means only the first matching row is
        // updated per user.
        List<NewMember> data = adapter.getData();

        for (User user : users) {
            RLog.d(TAG, "users name= "+user.getName()+"上下线： " + user.getOnline());


            for (NewMember newMember : data) {
                if (newMember.getMember().getUser().getUid() == user.getUid()) {
                    RLog.d(TAG, "user2 ==username=" + user.getName() + "=isAudio_enabled=" + user.isAudio_enabled());
                    newMember.getMember().setUser(user);
                    if(user.getOnline()!=EChatStatusCode.ONLINE_STATUS_ONLINE){
                        newMember.setChecked(false);
                    }
                    break;
                }
            }
        }

        // After the changes are applied, the rows are sorted again, so online state moves users
        // between buckets.
        showData(adapter, SortMember(SortDataHandler.getDataList(data)), flag);

        //Set the number of online and in-group people in this group
        setOnlineAndIngroupNum();
    }

    /**
     * Set Data
     */
    private void showData(AddSessionMembersAdapter adapter, List<NewMember> data, boolean flag) {
        // While a search is active, the adapter reapplies its own filter and the new data argument
        // is not passed.
        String searchName = etSearch.getText().toString();
        if (!TextUtils.isEmpty(searchName)) {
            adapter.setFilterData(searchName);
            RLog.d(TAG, "显示完搜索数据");
        } else {
            /**
             *Set current user data
             */
            adapter.setCurrentUserIDAndData(data, flag, currentGroup!=null&&currentGroup.getType()==Group.GROUP_TEMP?true:false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();

        // Removing the listener stops contact callbacks from reaching this screen after it is
        // destroyed.
        if (manager != null) {
            manager.getContactManager().removeUserChangedListener(userChangedListener);
        }
    }

    /**
     * Receive event bus events
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGroupChange(EventMessage event) {
        // As a sticky subscriber, it also receives a matching event posted before registration. A
        // group change clears the search, which refilters both adapters with empty text, and then
        // rebuilds everything. A member change updates rows in place. Either session event closes
        // the screen.
        switch (event.getCode()) {
            case EventCode.EVENT_GroupChangeEvent:
                //Reload all data
                if (etSearch != null) {
                    etSearch.setText("");
                }
                refreshData(true);
                break;
            case EventCode.EVENT_member_change:
                refreshData(false);
                break;
            case EventCode.EVENT_session_add:
            case EventCode.EVENT_session_add_member:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_current_group, R.id.tv_group_all, R.id.iv_clear, R.id.rl_session_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.tv_current_group:
                //Select current group
                showCurrentGroupData();
                break;
            case R.id.tv_group_all:
                //Select all members
                showGroupAll();
                break;
            case R.id.iv_clear:
                //clear
                etSearch.setText("");
                break;
            case R.id.rl_session_add:
                // An empty selection shows a warning, and more than 200 uids are refused.
                // Otherwise the mode chosen in initData decides between adding to the session and
                // creating a new one.
                if (addUid.size() == 0) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.member_list_warning, "member_list_warning"));
                    return;

                }
                if (addUid.size() > 200) {
                    ToastUtils.showShort("The number has reached 200");
                    return;
                }

                /**
                 *add
                 */
                if (sessionId != 0 && !TextUtils.isEmpty(sessionUsers)) {
                    SessionApi.getSessionApi().addSessionMember(addUid, sessionId);
                } else {
                    SessionApi.getSessionApi().addSession(addUid);
                }

                break;


        }
    }

    /**
     * Set up SessionMember
     */
    @Override
    public void checkMember() {
        // Only the visible tab's rows count, so switching tabs can change the confirm total.
        List<NewMember> newMembers = tvCurrentGroup.isSelected() ? currentMembersAdapter.getData() : allMembersAdapter.getData();
        addUid.clear();
        for (NewMember newMember : newMembers) {
            // A uid is added only when its row is checked, it is not the signed-in uid from
            // AppStore, and it is not already a session member. Example: checking self and two new
            // users gives addUid of size 2.
            if (newMember.isChecked() && newMember.getUid().longValue() != AppStore.getUid() && inSessionUsersList(newMember.getUid())) {
                addUid.add(newMember.getUid());
            } else {
                addUid.remove(newMember);
            }
        }

        // Refreshes the confirm button after every rebuild.
        setSessionNum();
    }

    /**
     *Set add button data
     */
    private void setSessionNum() {
        // The button turns grey with no selection and takes the session colour otherwise; its
        // label reads confirm followed by the count in brackets.
        int num = addUid.size();
        if (num > 0) {
            rl_session_add.setBackgroundResource(R.color.session_button);
        } else {
            rl_session_add.setBackgroundResource(R.color.color_838383);
        }
        tv_session_num.setText(StringLoader.get().getString(R.string.confirm, "confirm") + "(" + num + ")");
    }

    /**
     * Is it in the sessionUser list, yes: false, no: true
     */
    private boolean inSessionUsersList(long NewMembersId) {
        // Returns false only when the uid matches an existing session member. A null or empty
        // list, as in creation mode, accepts every uid.
        if (sessionUsersList != null && sessionUsersList.size() > 0) {
            for (SessionListBean.Members members : sessionUsersList) {
                if (members.getUid() == NewMembersId) {
                    return false;
                }
            }
        }
        return true;
    }

}
