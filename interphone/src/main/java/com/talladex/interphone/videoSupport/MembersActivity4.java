/*
 * Lists group members so the user can pick one and start a video call, with one tab for the
 * current group and one for every member of every group on the device. onCreate binds views,
 * builds both adapters, loads members from the EChat session manager through refreshData, and then
 * attaches the checkbox and search listeners; that order matters because each step uses what the
 * previous one created. Selections from the two tabs are kept apart in selectedMembers and
 * selectedMembers2. The tab TextViews' selected state decides which list is shown, counted and
 * used when the call button is pressed. User status changes from the contact manager and EventBus
 * group events update the adapters' data in place, re-sort it and reapply the current search text.
 */
package com.talladex.interphone.videoSupport;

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

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.GroupChangeEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.contorl.VideoCallActivity;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.bean.RtcMessageBean;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.widget.divider.Divider;
import com.talladex.interphone.widget.divider.DividerItemDecoration;
import com.talladex.interphone.widget.sidebar.SortDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembersActivity4 extends BaseActivity implements MembersAdapter.CleanCheckedLinsenter {
    private static final String TAG = MembersActivity4.class.getName();
    private int groupType;

    /**
     * Checked members from the current-group tab, in the order they were checked; a member checked
     * twice without unchecking can appear twice.
     */
    private List<Member> selectedMembers = new ArrayList<>();
    /**
     * Checked members from the all-members tab, kept separately so switching tabs does not mix the
     * two selections.
     */
    private List<Member> selectedMembers2 = new ArrayList<>();
    /**
     * Initial backing list for allMembersAdapter; refreshData later points this field at a new
     * sorted list and pushes it to the adapter with setData.
     */
    private List<NewMember> allMembers = new ArrayList<>();
    /**
     * Initial backing list for currentMembersAdapter; refreshData replaces it with a sorted list.
     */
    private List<NewMember> currentNewMember = new ArrayList<>();

    private EChatSessionManager manager;
    private User currentUser;
    private Group currentGroup;
    private Member currentMember;

    private AvailableService availableService;

    private Unbinder bind;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.tv_currentgroup_name)
    TextView tvCurrentgroupName;
    @BindView(R.id.tv_currentgroup_num)
    TextView tvCurrentgroupNum;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_current_group)
    TextView tvCurrentGroup;
    @BindView(R.id.tv_group_all)
    TextView tvGroupAll;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title_about_us)
    TextView titleAboutUs;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.liner_all)
    LinearLayout linerAll;
    @BindView(R.id.rv_member)
    RecyclerView rvCurrent;
    @BindView(R.id.rv_member_all)
    RecyclerView rvAll;



    @BindView(R.id.tv_call)
    ImageView tv_call;
    @BindView(R.id.rl_call)
    RelativeLayout rl_call;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_members);
        // Views must be bound before initView touches them, and initView must create the adapters
        // before initData calls refreshData, which dereferences both adapters.
        bind = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the lists are rebuilt twice on first start;
        // this pass uses false, so the local user's audio flag is left as it is.
        refreshData(false);
    }


    public static void start(Activity ac) {
        Intent intent = new Intent(ac, MembersActivity4.class);
        ac.startActivity(intent);
    }

    private void initView() {

        StringLoader.get().setTextViewString(tv_video, R.string.video_txt, "video_txt");
        StringLoader.get().setTextViewString(titleAboutUs, R.string.member_list, "member_list");
        StringLoader.get().setTextViewString(tvGroupAll, R.string.member_list_all, "member_list_all");
        StringLoader.get().setTextViewString(tvCurrentGroup, R.string.member_current_user, "member_current_user");
        StringLoader.get().setEditTextHintString(etSearch, R.string.member_list_search, "member_list_search");


        // The call button is shown as an image; the surrounding layout is hidden, though both ids
        // are routed to the same click branch.
        rl_call.setVisibility(View.GONE);
        tv_call.setVisibility(View.VISIBLE);
        iv_clear.setVisibility(View.INVISIBLE);


        // One decoration instance is shared by both lists; it draws only horizontal dividers 1dp
        // high, inset 54dp from the left, and no vertical ones.
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setDividerLookup(new DividerItemDecoration.DividerLookup() {
            @Override
            public Divider getVerticalDivider(int position) {
                return null;
            }

            @Override
            public Divider getHorizontalDivider(int position) {
                Divider divider = new Divider.Builder()
                        .size(DensityUtils.dp2px(1))
                        .margleft(DensityUtils.dp2px(54))
                        .color(MembersActivity4.this.getResources().getColor(R.color.color_dbdbdb_line))
                        .build();
                return divider;
            }
        });

        // The current-group tab starts selected, which refreshData and the call handler read to
        // choose what to show and whom to call.
        tvCurrentGroup.setSelected(true);
        tvGroupAll.setSelected(false);


        //当前成员列表
        rvCurrent.setVisibility(View.VISIBLE);
        rvAll.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCurrent.setLayoutManager(layoutManager);
        rvCurrent.addItemDecoration(itemDecoration);
        currentMembersAdapter = new MembersAdapter(this, currentNewMember);
        rvCurrent.setAdapter(currentMembersAdapter);


        //所有成员列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvAll.setLayoutManager(layoutManager2);
        rvAll.addItemDecoration(itemDecoration);
        allMembersAdapter = new MembersAdapter(this, allMembers);
        rvAll.setAdapter(allMembersAdapter);


    }

    private MembersAdapter currentMembersAdapter;
    private MembersAdapter allMembersAdapter;

    /**
     * If the session manager is not available, the listener is never registered and the lists stay
     * empty, because refreshData also returns early on a null manager.
     */
    private void initData() {

        manager = PocHelper.get().manager();
        if (manager == null) {
            return;
        }
        manager.getContactManager().addUserChangeListener(userChangedListener);
        currentUser = manager.getAccountManager().getCurrentUser();


        refreshData(true);

    }


    /**
     * Rebuilds both lists from the session manager. isUserChange is true only on the first load
     * from initData, where it also turns on audio for the local user. Each call drops any checked
     * members, since the rebuilt items start unchecked.
     */
    private void refreshData(boolean isUserChange) {
        selectedMembers.clear();
        selectedMembers2.clear();
        if (manager == null) {
            return;
        }
        currentUser = manager.getAccountManager().getCurrentUser();

        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup == null || currentUser == null) {
            return;
        }
        // The local user is not taken from the group's member list; a synthetic Member wrapping
        // the current User is built here and appended to both lists.
        currentMember = new Member();

        // The local user's User object gets the fixed online value 3 before it is wrapped.
        currentUser.setOnline(3);

        if (isUserChange) {
            currentUser.setAudio_enabled(true);
        }

        currentMember.setUser(currentUser);
        currentMember.setUid(currentUser.getUid());
        // Marks the synthetic local member as being in the group (1), the same value onGroupChange
        // uses for joined users.
        currentMember.setIngroup(1);

        currentMembersAdapter.setIsTempGroup(currentGroup.getType()==Group.GROUP_TEMP);
        allMembersAdapter.setIsTempGroup(currentGroup.getType()==Group.GROUP_TEMP);


        // The group name is shown only while the current-group tab is selected, so a refresh on
        // the all-members tab keeps it hidden.
        tvCurrentgroupName.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        tvCurrentgroupName.setText(currentGroup.getName() + "");
        setOnlineAndIngroupNum();


        currentNewMember.clear();

        List<Member> memberList = manager.getGroupManager().getMemberList(currentGroup.getGid());

        ArrayList<NewMember> memberList2 = new ArrayList<>();

        // Every member is wrapped unchecked; the local member is then added last, so it is placed
        // only by the role and online sort below.
        for (Member m:memberList
        ) {
            NewMember newMember = new NewMember(m,false);
            memberList2.add(newMember);
        }
        NewMember newMember = new NewMember(currentMember,false);
        memberList2.add(newMember);

        SortDataHandler.getDataList(memberList2);

        currentNewMember = SortMember1(memberList2);

        // The second argument differs between the two adapters (true here, false for the
        // all-members list); its effect lies inside MembersAdapter.
        currentMembersAdapter.setCurrentUserID(currentUser.getUid(),true);
        currentMembersAdapter.setData(SortMember1(memberList2));

        RLog.d("currentNewMember=", currentNewMember.size());


        // 从设备上所有群的成员中按uid去重，得到所有成员
        List<Group> all = manager.getGroupManager().getGroupList();

        HashMap<Long, Member> map = new HashMap<>();
        for (Group g : all) {
            List<Member> members = manager.getGroupManager().getMemberList(g.gid);
            for (Member m : members) {
                map.put(m.getUid(), m);
            }
        }

        ArrayList<Member> list = new ArrayList<>(map.values());


        allMembers.clear();

        List<NewMember> newMemberList = new ArrayList<>();

        for (Member m:list
        ) {
            NewMember newMember2 = new NewMember(m,false);
            newMemberList.add(newMember2);
        }

        NewMember newMember2 = new NewMember(currentMember,false);
        newMemberList.add(newMember2);

        allMembers = SortMember1(newMemberList);


        RLog.d("allMembers=", allMembers.size());
        allMembersAdapter.setCurrentUserID(currentUser.getUid(),false);
        allMembersAdapter.setData(allMembers);
    }

    /**
     * Counts members of the current group who are both online and in the group, then adds one to
     * each side of the fraction for the local user that refreshData appends. Example: 5 members
     * with 2 online and in group gives "(3/6)". It reads the manager's list, not the adapter's
     * data.
     */
    private void setOnlineAndIngroupNum() {
        EChatSessionManager manager = PocHelper.get().manager();
        if (manager == null) {
            return;
        }
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup == null) {
            return;
        }
        List<Member> memberList = manager.getGroupManager().getMemberList(currentGroup.getGid());
        int count = 0;
        for (Member m : memberList) {
            if (m.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && EChatStatusCode.INGROUP_STATUS_INGROUP == m.isIngroup()) {
                count++;
            }
        }

        tvCurrentgroupNum.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        tvCurrentgroupNum.setText("(" + (count + 1) + "/" + (memberList.size() + 1) + ")");
    }


    /**
     * 对成员列表进行排序
     */
    public ArrayList<NewMember> SortMember1(List<NewMember> list) {
        List<NewMember> onlineDispatchers = new ArrayList<>();//调度员在线
        List<NewMember> offlineDispatchers = new ArrayList<>();//调度员离线
        List<NewMember> onlineMembers = new ArrayList<>();//群成员在线
        List<NewMember> offlineMembers = new ArrayList<>();//群成员离线

        for (NewMember m : list) {
            Member member = m.getMember();
            if (member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    onlineDispatchers.add(m);
                } else {
                    offlineDispatchers.add(m);
                }
            } else {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    onlineMembers.add(m);
                } else {
                    offlineMembers.add(m);
                }
            }
        }
        ArrayList<NewMember> list_sort = new ArrayList<>();
        list_sort.addAll(onlineDispatchers);
        list_sort.addAll(offlineDispatchers);
        list_sort.addAll(onlineMembers);
        list_sort.addAll(offlineMembers);
        return list_sort;
    }

    private void initListener() {
        // Checkbox callbacks from the current-group adapter keep selectedMembers in step with what
        // the user has ticked.
        currentMembersAdapter.setChecked(new MembersAdapter.OnCheckedListener() {
            @Override
            public void CheckedChanged(NewMember item,  boolean isSelect) {
                if (isSelect) {
                    selectedMembers.add(item.getMember());
                    RLog.d("members=add=",item.getMember());
                } else {
                    // The list is de-duplicated before removing, because List.remove drops only
                    // the first equal element; without this, a member added twice would stay
                    // selected after being unchecked.
                    selectedMembers = removeDuplicate(selectedMembers);
                    selectedMembers.remove(item.getMember());
                    RLog.d("members=re=",item.getMember());
                }
            }
        });

        // Same bookkeeping for the all-members tab, writing to selectedMembers2 instead.
        allMembersAdapter.setChecked(new MembersAdapter.OnCheckedListener() {
            @Override
            public void CheckedChanged(NewMember item, boolean isSelect) {

                if (isSelect) {
                    selectedMembers2.add(item.getMember());
                    RLog.d("members=add=",item.getMember());
                } else {
                    selectedMembers2=removeDuplicate(selectedMembers2);
                    selectedMembers2.remove(item.getMember());
                    RLog.d("members=re=",item.getMember());
                }
            }
        });

        //搜索联系人
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both adapters are filtered with the full current text on every keystroke, so the
                // hidden tab already matches the search when the user switches to it.
                String search = etSearch.getText().toString();
                currentMembersAdapter.getFilter().filter(search);
                allMembersAdapter.getFilter().filter(search);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only when the text has a non-blank character;
                // whitespace-only input keeps it hidden, although that text is still passed to the
                // filters.
                if (s == null || TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim()) || s.length() <= 0) {
                    iv_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //切换到选择当前群
    private void showCurrentGroupData() {
        // Returning early when the tab is already selected avoids redundant visibility changes;
        // the selected state set here is what the call button reads.
        if (tvCurrentGroup.isSelected()) {
            return;
        }

        tvCurrentGroup.setSelected(true);
        tvGroupAll.setSelected(false);
        tvCurrentgroupNum.setVisibility(View.VISIBLE);
        tvCurrentgroupName.setVisibility(View.VISIBLE);


        rvCurrent.setVisibility(View.VISIBLE);
        rvAll.setVisibility(View.GONE);
    }

    //切换到选择所有群成员
    private void showGroupAll() {
        // Hides the group name and online count because they describe only the current group.
        if (tvGroupAll.isSelected()) {
            return;
        }
        rvAll.setVisibility(View.VISIBLE);
        rvCurrent.setVisibility(View.GONE);

        tvGroupAll.setSelected(true);
        tvCurrentGroup.setSelected(false);
        tvCurrentgroupNum.setVisibility(View.GONE);
        tvCurrentgroupName.setVisibility(View.GONE);

    }


    /**
     * Called by the contact manager with the users whose status changed; both adapters are updated
     * because a user can be in both lists. It is registered in initData and removed in onDestroy.
     */
    EChatUserChangedListener userChangedListener = new EChatUserChangedListener() {
        @Override
        public void onUserChanged(User[] users) {
            update(users, currentMembersAdapter);
            update(users, allMembersAdapter);
        }
    };

    /**
     * For each changed user, replaces the User in the first adapter item with the same uid,
     * working on the adapter's unfiltered values. It then re-sorts them with SortMember1 so a user
     * coming online moves into the online bucket, reapplies the search text so the visible rows
     * follow, and recounts the header. Users not present in the adapter are ignored.
     */
    private void update(User[] users,MembersAdapter adapter) {
        List<NewMember> listBeanData = adapter.getmOriginalValues();
        for (User user : users) {
            RLog.d(TAG, "users name= " + user.getName()+"上下线： "+user.getOnline());
            for (NewMember mItemBean : listBeanData){
                if (mItemBean.getMember().getUser().getUid() == user.getUid()){
                    RLog.d(TAG, "user2 ==" +
                            ""  + "username=" +
                            user.getName() + "=isAudio_enabled=" + user.isAudio_enabled());
                    mItemBean.getMember().setUser(user);
                    break;
                }
            }
        }

        adapter.setOriginalValues(SortMember1(listBeanData));
        String search = etSearch.getText().toString();
        adapter.getFilter().filter(search);

        setOnlineAndIngroupNum();
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * Sticky delivery hands over the last posted event of each type when the subscriber registers,
     * so a group change posted before this screen opened still triggers a refresh; MAIN lets the
     * handlers touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGroupChange(EventMessage msg) {
        switch (msg.getCode()) {
            case EventCode.EVENT_GroupChangeEvent:
                refreshData(false);
                break;
            // Membership changes are applied in place to the current-group adapter only, and only
            // when the event's gid matches the current group; events for other groups are dropped.
            case EventCode.EVENT_member_change:
                EChatSessionManager manager = PocHelper.get().manager();
                if (manager == null) {
                    return;
                }
                currentGroup = manager.getGroupManager().getCurrentGroup();
                if (currentGroup == null) {
                    return;
                }
                GroupChangeEvent data = (GroupChangeEvent) msg.getData();

                long gid = data.getGid();


                if (gid != currentGroup.getGid()) {
                    return;
                }
                long[] add_uids = data.getAdd_uids();
                long[] remove_uids = data.getRemove_uids();
                long[] joind_uids = data.getJoind_uids();//加入
                long[] left_uids = data.getLeft_uids();//离开

                if (currentMembersAdapter == null) {
                    return;
                }
                List<NewMember> listBeanData = currentMembersAdapter.getmOriginalValues();
                // Users in joind_uids are marked as in the group (1) and users in left_uids as not
                // in it (0); a uid in both lists ends as 0 because the left list is applied
                // second.
                for (NewMember mItemBean : listBeanData) {
                    if (joind_uids != null && joind_uids.length > 0) {
                        for (long temp : joind_uids
                        ) {
                            if (mItemBean.getMember().getUser().getUid() == temp) {
                                mItemBean.getMember().setIngroup(1);
                            }
                        }
                    }
                    if (left_uids != null && left_uids.length > 0) {
                        for (long temp : left_uids
                        ) {
                            if (mItemBean.getMember().getUser().getUid() == temp) {
                                mItemBean.getMember().setIngroup(0);
                            }
                        }
                    }
                }
                // Values are written back without re-sorting, because only the in-group flag
                // changed and SortMember1 does not look at it.
                currentMembersAdapter.setOriginalValues(listBeanData);
                String search = etSearch.getText().toString();
                currentMembersAdapter.getFilter().filter(search);

                setOnlineAndIngroupNum();
                break;

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Message(PocApiMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getCode()) {
            case PocApiCode.EVENT_AvailableService:
                availableService = (AvailableService) message.getData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references, and removing the listener stops the contact
        // manager from calling update on this destroyed activity.
        bind.unbind();
        if(manager!=null) {
            manager.getContactManager().removeUserChangedListener(userChangedListener);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_current_group, R.id.tv_group_all, R.id.rl_call, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_current_group:
                showCurrentGroupData();
                break;
            case R.id.tv_group_all:
                showGroupAll();
                break;
            case R.id.rl_call:
            case R.id.tv_call:
                // The click is ignored unless Utils.isFastClick() returns true; the network,
                // video-service and Config.IS_COMESBACK checks follow, each showing a toast and
                // stopping.
                if (!Utils.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }

                if (availableService != null && !availableService.isVedioEnable()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.video_service_shut_down, "video_service_shut_down"));
                    return;
                }

                if (Config.IS_COMESBACK) {
                    ToastUtils.showShort(UIUtils.getString(R.string.video_uploading));
                    return;
                }

                // The target is the most recently checked member of the visible tab's selection,
                // so with several ticked only the last one is called.
                Member toMember = null;

                if (tvCurrentGroup.isSelected()) {
                    if (selectedMembers.size() > 0) {
                        toMember = selectedMembers.get(selectedMembers.size() - 1);
                    }

                } else {
                    if (selectedMembers2.size() > 0) {
                        toMember = selectedMembers2.get(selectedMembers2.size() - 1);
                    }

                }

                if (toMember == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.member_list_warning, "member_list_warning"));
                    return;
                }

                // Online status is read from a fresh User from the contact manager rather than
                // from the cached Member, so a stale list entry cannot start a call to an offline
                // user.
                User user = manager.getContactManager().getUser(toMember.uid);
                if (user.getOnline() != EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.member_list_warning, "member_list_warning"));
                    return;
                }

                // The call screen is started with only the target uid and isCall true; the name,
                // record id and URLs are passed as empty strings.
                toVideoCallActivity(toMember.uid + "", "", true, "", "", "");

                // The Config flags are static and are read outside this activity; isSendToDispatch
                // is true when the target's role value is 3.
                Config.isSendToDispatch = 3 == toMember.getUser().getRole();
                Config.isSendToDispatchAndChating = false;
                Config.isMeSendVideo = true;
                LogUtil.d("VIDEO_CHAT_TAG", "本机给对方发送视频邀请 \n ;toUid=" + toMember.uid + ",toUserName: " + toMember.getUser().getName() + ", 是否调度员=" + (3 == toMember.getUser().getRole()));
                break;
        }
    }


    /**
     * Posts a call request to the video server from the local uid to toUid with the value "200".
     * On success it parses the body as CodeBean<RtcMessageBean>, shows a no-permission toast for
     * code 511, and then returns when the data is missing, has no urls, or the comma-split urls
     * have fewer than two parts. No step after parsing starts a call.
     */
    public void requestCall(String toUid) {
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", toUid, "200", "", new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.d("VIDEO_CHAT_TAG", "本机给对方发送视频邀请 请求结果\n" + response.body());


                CodeBean<RtcMessageBean> codeBean = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<CodeBean<RtcMessageBean>>() {
                }.getType());
                if (codeBean == null) {
                    return;
                }

                if (codeBean.getCode() == 511) {
                    ToastUtils.showShort(R.string.call_failed_no_permissions);
                    return;
                }

                RtcMessageBean rtcMessageBean = codeBean.getData();
                if (rtcMessageBean == null) {
                    return;
                }

                String urls = rtcMessageBean.getUrls();
                if (TextUtils.isEmpty(urls)) {
                    return;
                }
                String[] split = urls.split(",");
                if (split != null && split.length < 2) {

                    return;
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                // A failed request is only logged; the user sees no message.
                LogUtil.d("VIDEO_CHAT_TAG", "onFailure::" + response + " " + response.message());
            }
        });
    }


    //去重
    public static List removeDuplicate(List list) {
        List listTemp = new ArrayList();
        for(int i=0;i<list.size();i++){
            if(!listTemp.contains(list.get(i))){
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    @Override
    public void cleanChecked() {
        selectedMembers.clear();
        selectedMembers2.clear();
    }


    /**
     * REORDER_TO_FRONT brings an existing VideoCallActivity in this task to the front instead of
     * stacking a new one. The toUserName argument is stored under the "fromUserName" key.
     */
    private void toVideoCallActivity(String toUserId, String toUserName, boolean isCall, String record_id, String pullUrl, String pushUrl) {


        Intent intent = new Intent(this, VideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("toUid", toUserId);
        intent.putExtra("isCall", isCall);
        intent.putExtra("fromUserName", toUserName);
        intent.putExtra("recordId", record_id);
        intent.putExtra("pullUrl", pullUrl);
        intent.putExtra("pushUrl", pushUrl);
        startActivity(intent);

    }
}
