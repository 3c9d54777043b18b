/*
 * Shows the members of a talk group in two tabs and lets the user search them, pick members to
 * call or to open a media session with, or hang up a temporary group. The first tab holds the
 * current group's live member list, or a user list passed as JSON in the launch intent. The second
 * tab holds members of every group, merged by uid. onCreate runs initView, then initData, then
 * initListener. refreshData builds both lists, orders them with SortDataHandler and then
 * SortMember, and hands them to the adapters through showData. Later changes arrive from the
 * presence listener, from EventBus group, member, session and call events, and from PocApiMessage
 * service updates.
 */
package com.talladex.interphone.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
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
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.galdetia.pocapi.session.bean.AddSessionMemberBean;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.galdetia.pocapi.session.bean.SessionListBean;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.NewMember;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.media.GroupMediaActivity;
import com.talladex.interphone.member.adapter.MembersAdapter;
import com.talladex.interphone.session.SessionMediaActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SessionApi;
import com.talladex.interphone.utils.TempGroupMananger;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;
import com.talladex.interphone.widget.sidebar.SortDataHandler;
import com.talladex.interphone.widget.sidebar.SortModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembersActivity extends BaseActivity {

    private static final String TAG = MembersActivity.class.getName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_about_us)
    TextView titleAboutUs;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_current_group)
    TextView tvCurrentGroup;
    @BindView(R.id.tv_currentgroup_name)
    TextView tvCurrentgroupName;
    @BindView(R.id.tv_currentgroup_num)
    TextView tvCurrentgroupNum;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_member)
    RecyclerView rvCurrent;
    @BindView(R.id.rv_member_all)
    RecyclerView rvAll;
    @BindView(R.id.tv_group_all)
    TextView tvGroupAll;
    @BindView(R.id.rl_call)
    RelativeLayout rl_call;
    @BindView(R.id.rl_call_pocstar)
    RelativeLayout rl_call_pocstar;
    @BindView(R.id.rl_session)
    RelativeLayout rl_session;
    @BindView(R.id.tv_call)
    ImageView tv_call;
    @BindView(R.id.tv_connect_pocstar)
    TextView tv_connect_pocstar;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_stop_pocstar)
    TextView tv_stop_pocstar;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Created anew on every initView call, so a group switch drops the previous adapter together
     * with its rows and any filter state.
     */
    private MembersAdapter currentMembersAdapter;
    /**
     * The most recent sorted list for the current-group tab; getMembers(true) reads it when every
     * member of that tab is to be taken rather than only the checked rows.
     */
    private List<NewMember> newMembers;
    private EChatSessionManager manager;
    private Group currentGroup;
    private MembersAdapter allMembersAdapter;
    /**
     * Passed to the all-members adapter in initView, then replaced in refreshData by a new sorted
     * list; showData pushes that new list to the adapter.
     */
    private List<NewMember> allMembers = new ArrayList<>();
    private List<NewMember> currentNewMember = new ArrayList<>();
    /**
     * A Member built from the logged-in account so the user appears as a row in both lists; it is
     * created once and refilled on every refreshData.
     */
    private Member currentMember;
    private List<Member> members;
    /**
     * Number of members that are both online and in the group, not counting the user; the header
     * adds one for the user.
     */
    private int num;
    private User currentUser;
    private String searchName;
    private AvailableService availableService;
    @BindView(R.id.liner_all)
    LinearLayout linerAll;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * JSON array of User objects from the launch intent; when it is non-empty it replaces the
     * group's live member list as the source of the current tab.
     */
    private String users;
    private String groupName;
    /**
     * Read from the intent; the value 2 hides the session entry in initData and
     * showCurrentGroupData.
     */
    private int groupType = 0;
    private long gid;
    /**
     * Together with gid and groupName, chooses in onViewClicked whether the session entry opens
     * the group's media screen or builds a new session.
     */
    private int state;
    /**
     * Read from the intent. When true, call and session actions use every member of the current
     * tab instead of only the checked rows.
     */
    private boolean notShowSelectBox;

    /**
     * 同一个组中的成员变化，上下线
     */
    EChatUserChangedListener userChangedListener = new EChatUserChangedListener() {

        @Override
        public void onUserChanged(User[] users) {
            RLog.d(TAG, "onUserChanged users " + users);
            //当前分组和所有组中的状态要同步
            update(users, currentMembersAdapter, true);
            // Each presence batch is applied to both adapters; the third argument only sets
            // showData's isCurrentGroup flag.
            update(users, allMembersAdapter, false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        // initView must run before initData. initData calls setNotShowSelectBox on
        // currentMembersAdapter, and refreshData fills both adapters, so the adapters have to
        // exist first.
        bind = ButterKnife.bind(this);
        initView(true);
        initData();
        initListener();
    }

    /**
     * 跳转
     *
     * @param ctx 上下文
     */
    public static void start(Context ctx) {
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // calling task to put the activity in.
        Intent starter = new Intent(ctx, MembersActivity.class);
        if (!(ctx instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(starter);
    }

    /**
     * 跳转
     *
     * @param ctx 上下文
     */
    public static void start(Activity ctx, String users, String name, int groupType, long gid, int state, boolean notShowSelectBox) {
        // initData reads each extra back under the same key; users should be a JSON array of User,
        // as getMembers(String) expects.
        Intent starter = new Intent(ctx, MembersActivity.class);
        starter.putExtra("users", users);
        starter.putExtra("groupName", name);
        starter.putExtra("groupType", groupType);
        starter.putExtra("gid", gid);
        starter.putExtra("state", state);
        starter.putExtra("notShowSelectBox", notShowSelectBox);
        ctx.startActivity(starter);
    }

    /**
     * isfirst is false on a group switch. That keeps the tab selection the user picked and skips
     * adding the dividers again, which would stack a second divider on each list.
     */
    private void initView(boolean isfirst) {
        //重新设置展示数据
        StringLoader.get().setTextViewString(tv_exit, R.string.exit, "exit");
        StringLoader.get().setTextViewString(tv_connect, R.string.connect, "connect");
        StringLoader.get().setTextViewString(titleAboutUs, R.string.member_list, "member_list");
        StringLoader.get().setTextViewString(tvCurrentGroup, R.string.member_current_user, "member_current_user");
        StringLoader.get().setTextViewString(tvGroupAll, R.string.member_list_all, "member_list_all");
        StringLoader.get().setEditTextHintString(etSearch, R.string.member_list_search, "member_list_search");
        StringLoader.get().setTextViewString(tv_connect_pocstar, R.string.connect, "connect");
        StringLoader.get().setTextViewString(tv_message, R.string.pop_other_message, "pop_other_message");
        StringLoader.get().setTextViewString(tv_stop_pocstar, R.string.hang_up, "hang_up");

        // Every call resets the call bar, operation bar and clear icon; refreshData then sets them
        // for the current group.
        rl_call.setVisibility(View.GONE);
        ll_operation.setVisibility(View.VISIBLE);
        iv_clear.setVisibility(View.INVISIBLE);
        if (isfirst) {
            tvCurrentGroup.setSelected(true);
            tvGroupAll.setSelected(false);
            rvCurrent.setVisibility(View.VISIBLE);
            rvAll.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCurrent.setLayoutManager(linearLayoutManager);
        // One divider instance, a solid line in the theme colour, is shared by both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = new ColorDrawable(getResources().getColor(R.color.color_dbdbdb_line));
        dividerItemDecoration.setDrawable(drawable);
        if (isfirst) {
            rvCurrent.addItemDecoration(dividerItemDecoration);
            rvAll.addItemDecoration(dividerItemDecoration);
        }
        currentMembersAdapter = new MembersAdapter(this, currentNewMember);
        // At onCreate this runs before initData has read notShowSelectBox, so it sees the default
        // false; initData sets the flag again once the intent is read.
        currentMembersAdapter.setNotShowSelectBox(notShowSelectBox);
        rvCurrent.setAdapter(currentMembersAdapter);

        //全部组
        LinearLayoutManager allGroupManager = new LinearLayoutManager(this);
        allGroupManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAll.setLayoutManager(allGroupManager);
        allMembersAdapter = new MembersAdapter(this, allMembers);
        rvAll.setAdapter(allMembersAdapter);
    }

    /**
     * When PocHelper has no session manager, the method returns before registering the presence
     * listener or loading data, so both lists stay empty; onDestroy checks for this case.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            users = intent.getStringExtra("users");
            groupName = intent.getStringExtra("groupName");
            groupType = intent.getIntExtra("groupType", 0);
            state = intent.getIntExtra("state", 0);
            // A missing gid extra defaults to 0.
            gid = intent.getLongExtra("gid", 0l);
            notShowSelectBox = intent.getBooleanExtra("notShowSelectBox", false);
        }
        manager = PocHelper.get().manager();
        if (null == manager)
            return;
        manager.getContactManager().addUserChangeListener(userChangedListener);
        currentUser = manager.getAccountManager().getCurrentUser();
        if (groupType == 2) {//临时组
            //组件不可用
            rl_session.setVisibility(View.GONE);
        } else {
            // The cached service state is used first. A later EVENT_AvailableService message
            // updates the session entry again in Message.
            availableService = PocApi.getPocManager().getAvailableService();
            setExtensionStatus(availableService);
        }
        // Repeats the flag now that the intent value is known; the adapter was built in initView
        // with the default false.
        currentMembersAdapter.setNotShowSelectBox(notShowSelectBox);
        refreshData(true);
    }

    /**
     * With isfirst true, both lists are rebuilt from scratch. With false, only the current tab is
     * refreshed: fresh Member objects are written into the adapter's existing rows, matched by
     * uid, and the list is sorted again.
     */
    private void refreshData(boolean isfirst) {
        if (null == manager) {
            return;
        }

        // Both values are fetched again on each refresh; when either is null nothing in the view
        // changes.
        currentUser = manager.getAccountManager().getCurrentUser();
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (null == currentGroup || null == currentUser)
            return;

        // Computed once here and reused both for the log and for deciding whether a temporary
        // group shows the hang-up button.
        boolean singleGroup = PocHelper.get().isSingleGroup(currentGroup);
        LogUtil.d("TALK_TAG", "isFirst=" + isfirst +
                " 是否临时群=" + (currentGroup.getType() == Group.GROUP_TEMP) +
                " 本地临时包含当前群 = " + TempGroupMananger.get().contain(currentGroup.getGid()) +
                " 是否是单呼群组=" + singleGroup
        );
        //临时群组：本地临时包含当前群或为单呼群组时展示挂断按钮，否则隐藏操作栏
        if (currentGroup.getType() == Group.GROUP_TEMP) {
            linerAll.setVisibility(View.GONE);
            if (!TempGroupMananger.get().contain(currentGroup.getGid()) && !singleGroup) {
                ll_operation.setVisibility(View.GONE);

            } else {
                rl_call_pocstar.setVisibility(View.VISIBLE);
                rl_call_pocstar.setBackgroundResource(R.color.personal_center);
                tv_connect_pocstar.setVisibility(View.GONE);
                tv_stop_pocstar.setVisibility(View.VISIBLE);
                // The selected state of tv_call is the mode switch that onViewClicked reads:
                // selected means a tap asks to hang up, unselected means a tap places a call.
                tv_call.setSelected(true);
            }
        } else {
            // Non-temporary groups always show the button in its connect state, together with the
            // all-members tab.
            rl_call_pocstar.setVisibility(View.VISIBLE);
            rl_call_pocstar.setBackgroundResource(R.color.member_call_in);
            tv_connect_pocstar.setVisibility(View.VISIBLE);
            tv_stop_pocstar.setVisibility(View.GONE);
            tv_call.setSelected(false);
            linerAll.setVisibility(View.VISIBLE);
        }

        tvCurrentgroupName.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        // A group name from the intent takes precedence over the name reported by the group
        // manager.
        tvCurrentgroupName.setText(TextUtils.isEmpty(groupName) ? currentGroup.getName() + "" : groupName);

        if (null == currentMember) {
            currentMember = new Member();
        }
        // The own row is refreshed from the account on each pass; its audio flag comes from
        // EchatJNI, so the row follows the local audio state.
        currentUser.setOnline(3);
        currentUser.setAudio_enabled(EchatJNI.isAudioEnabled());
        currentMember.setUser(currentUser);
        currentMember.setUid(currentUser.getUid());
        currentMember.setIngroup(1);

        //当前分组
        if (TextUtils.isEmpty(users)) {
            members = manager.getGroupManager().getMemberList(currentGroup.getGid());
        } else {
            //组中记录的开管数据
            members = getMembers(users);
        }
        List<SortModel<NewMember>> data = null;
        //初始化
        if (isfirst) {
            // The own entry is added first, but SortDataHandler and SortMember reorder it with the
            // others, so it does not stay at the top.
            currentMembersAdapter.clearOriginalData();
            List<NewMember> listDatas = new ArrayList<>();
            NewMember newMember = new NewMember(currentMember, currentMember.getUid(), false);
            listDatas.add(newMember);
            //统计当前在线数
            num = 0;
            // num counts only members that are online and in the group; the own entry is not
            // counted and is added in the header text.
            for (Member member : members) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    num += 1;
                }
                NewMember newMember1 = new NewMember(member, member.getUid(), false);
                listDatas.add(newMember1);
            }
            data = SortDataHandler.getDataList(listDatas);
        } else {
            //对比
            List<NewMember> newMemberList = new ArrayList<>();
            // oldDatas is the adapter's own list and is changed in place, so the adapter keeps its
            // existing row objects.
            List<NewMember> oldDatas = currentMembersAdapter.getData();
            //统计当前在线数
            num = 0;
            for (Member member : members) {
                //当前在线数
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    num += 1;
                }
                // The own row gets currentMember whenever the scan passes it. The loop stops only
                // at the row whose uid matches the fresh member, and that row gets the new Member
                // object.
                for (int i = 0; i < oldDatas.size(); i++) {
                    NewMember newMember = oldDatas.get(i);
                    if (newMember.getUid() == currentMember.getUid()) {
                        newMember.setMember(currentMember);
                        oldDatas.set(i, newMember);
                    } else if (newMember.getUid() == member.getUid()) {
                        newMember.setMember(member);
                        oldDatas.set(i, newMember);
                        break;
                    }
                }
            }
            //每次对比都追加
            oldDatas.addAll(newMemberList);
            //排序
            data = SortDataHandler.getDataList(oldDatas);
        }

        // Kept in a field so a later call or session action can take every member of this tab.
        newMembers = SortMember(data);
        //刷新数据
        showData(currentMembersAdapter, newMembers, true);
        tvCurrentgroupNum.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
        // Header shows online/total, each including the user. For example, with 5 members of whom
        // 2 are online and in the group, it reads (3/6).
        tvCurrentgroupNum.setText("(" + (num + 1) + "/" + (members.size() + 1) + ")");

        //群组所有成员
        if (isfirst) {
            allMembersAdapter.clearOriginalData();
            List<Group> list = manager.getGroupManager().getGroupList();
            // Keyed by uid, so a user who belongs to several groups becomes one row; the Member
            // from the last group listed wins. HashMap order is arbitrary until the sort below.
            HashMap<Long, Member> map = new HashMap<>();
            for (Group group : list) {
                List<Member> memberList = manager.getGroupManager().getMemberList(group.getGid());
                for (Member member : memberList) {
                    map.put(member.getUid(), member);
                }
            }
            allMembers.clear();
            List<NewMember> newAllMember = new ArrayList();
            for (Member value : map.values()) {
                //转换
                NewMember newMember = new NewMember(value, value.getUid(), false);
                newAllMember.add(newMember);
            }
            //追加本人
            NewMember newMember = new NewMember(currentMember, currentMember.getUid(), false);
            newAllMember.add(newMember);
            //排序
            allMembers = SortMember(SortDataHandler.getDataList(newAllMember));
            RLog.d("allMembers=", allMembers.size());

        }
        // This runs after the temporary-group branch above. For any group type other than 5 it
        // makes the operation bar visible again; type 5 hides it.
        if (currentGroup.type == 5) {
            ll_operation.setVisibility(View.GONE);
            rl_call.setVisibility(View.GONE);
        } else {
            rl_call.setVisibility(View.GONE);
            ll_operation.setVisibility(View.VISIBLE);
        }

        // On a merge refresh this passes the all-members list built earlier, so that tab is only
        // re-rendered, not rebuilt.
        showData(allMembersAdapter, allMembers, false);
    }

    /**
     * Each decoded User is wrapped in a Member with ingroup set to 1, so it passes the in-group
     * test in the online count.
     */
    private List<Member> getMembers(String json) {
        Type fromUsers = new TypeToken<List<User>>() {
        }.getType();
        List<User> users = GsonUtil.getInstance().fromJson(json, fromUsers);
        List<Member> memberList = new ArrayList<>();
        for (User user : users) {
            Member member = new Member();
            member.setUid(user.getUid());
            member.setUser(user);
            member.setIngroup(1);
            memberList.add(member);
        }
        return memberList;
    }

    /**
     * Recounts the header from the live member list of the current group, using the same formula
     * as refreshData. The intent's user list is not used here. It also overwrites the currentGroup
     * field.
     */
    private void setOnlineAndIngroupNum() {
        EChatSessionManager manager = PocHelper.get().manager();
        if (null == manager)
            return;

        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup != null) {
            List<Member> members = manager.getGroupManager().getMemberList(currentGroup.getGid());
            //在线数
            int num = 0;
            for (Member member : members) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    num += 1;
                }
            }
            tvCurrentgroupNum.setVisibility(tvCurrentGroup.isSelected() ? View.VISIBLE : View.GONE);
            tvCurrentgroupNum.setText("(" + (num + 1) + "/" + (members.size() + 1) + ")");
        }
    }

    //排序：角色为3的在前，各自在线的在前
    public ArrayList<NewMember> SortMember(List<SortModel<NewMember>> data) {
        // Rows go into four buckets in this order: role 3 online, role 3 offline, other roles
        // online, other roles offline. Online means getOnline() == 3. Each bucket keeps the order
        // SortDataHandler gave.
        List<NewMember> onlineDispatchers = new ArrayList<>();
        List<NewMember> offlineDispatchers = new ArrayList<>();
        List<NewMember> onlineMembers = new ArrayList<>();
        List<NewMember> offlineMembers = new ArrayList<>();
        for (SortModel model : data) {
            // The raw SortModel target is cast to NewMember. Every row must carry a Member with a
            // User, because a null anywhere in that chain throws here.
            Member member = ((NewMember) model.getTarget()).getMember();
            if (member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {//在线
                    onlineDispatchers.add((NewMember) model.getTarget());
                } else {
                    offlineDispatchers.add((NewMember) model.getTarget());
                }
            } else {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE) {//在线
                    onlineMembers.add((NewMember) model.getTarget());
                } else {
                    offlineMembers.add((NewMember) model.getTarget());
                }
            }
        }
        // Returns a new list; the input from SortDataHandler is only read.
        ArrayList<NewMember> newData = new ArrayList<>();
        newData.addAll(onlineDispatchers);
        newData.addAll(offlineDispatchers);
        newData.addAll(onlineMembers);
        newData.addAll(offlineMembers);
        return newData;
    }

    private void initListener() {
        // Each keystroke filters both adapters, so switching tabs later shows a list already
        // filtered by the same text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchName = etSearch.getText().toString();
                //过滤
                currentMembersAdapter.getFilter().filter(searchName);
                //全部成员
                allMembersAdapter.getFilter().filter(searchName);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon appears only when the text has something other than whitespace;
                // for example, three spaces keep it hidden.
                if (editable != null && !TextUtils.isEmpty(editable) && !TextUtils.isEmpty(editable.toString().trim())) {
                    int length = editable.length();
                    if (length > 0) {
                        iv_clear.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * 展示当前分组
     */
    private void showCurrentGroupData() {
        // Tapping the tab that is already shown does nothing. Otherwise the session entry is
        // evaluated again with the same groupType rule as initData.
        if (tvCurrentGroup.isSelected())
            return;
        tvCurrentGroup.setSelected(true);
        tvGroupAll.setSelected(false);
        tvCurrentgroupNum.setVisibility(View.VISIBLE);
        tvCurrentgroupName.setVisibility(View.VISIBLE);
        rvCurrent.setVisibility(View.VISIBLE);
        rvAll.setVisibility(View.GONE);
        if (groupType == 2) {//临时组
            //组件不可用
            rl_session.setVisibility(View.GONE);
        } else {
            availableService = PocApi.getPocManager().getAvailableService();
            setExtensionStatus(availableService);
        }
    }

    /**
     * Unlike the current tab, this path does not check groupType, so the session entry follows the
     * service state alone.
     */
    private void showGroupAll() {
        if (tvGroupAll.isSelected())
            return;
        rvAll.setVisibility(View.VISIBLE);
        rvCurrent.setVisibility(View.GONE);
        tvGroupAll.setSelected(true);
        tvCurrentGroup.setSelected(false);
        tvCurrentgroupNum.setVisibility(View.GONE);
        tvCurrentgroupName.setVisibility(View.GONE);
        availableService = PocApi.getPocManager().getAvailableService();
        setExtensionStatus(availableService);
    }

    /**
     * For each changed user, the first row with the same uid gets the new User object in its
     * Member. The whole list is then sorted again, so online members move ahead. The header count
     * is recomputed afterwards; the presence listener calls this once per adapter, so the count is
     * recomputed twice per batch.
     */
    private void update(User[] users, MembersAdapter adapter, boolean isfirst) {
        List<NewMember> data = adapter.getData();
        for (User user2 : users) {
            RLog.d(TAG, "users name= " + user2.getName() + "上下线： " + user2.getOnline());
            for (NewMember newMember : data) {
                Member member = newMember.getMember();
                if (member.getUser().getUid() == user2.getUid()) {
                    RLog.d(TAG, "user2 ==username=" + user2.getName() + "=isAudio_enabled=" + user2.isAudio_enabled());
                    member.setUser(user2);
                    int online = user2.getOnline();
                    break;
                }
            }
        }
        //当前分组
        List<SortModel<NewMember>> data2 = SortDataHandler.getDataList(data);
        List<NewMember> newMember2s = SortMember(data2);
        //刷新数据
        showData(adapter, newMember2s, isfirst);
        //设置在线人数
        setOnlineAndIngroupNum();
    }

    /**
     * While the search box has text, the adapter only re-applies that filter and the data argument
     * is not used; otherwise the list is replaced. The temporary-group flag comes from
     * currentGroup.
     */
    private void showData(MembersAdapter adapter, List<NewMember> data, boolean isCurrentGroup) {
        String searchServer = etSearch.getText().toString();
        if (!TextUtils.isEmpty(searchServer)) {//搜索
            adapter.setFilterData(searchServer);
            RLog.d(TAG, "显示完搜索数据");
        } else {
            adapter.setCurrentUserIDAndData(data, isCurrentGroup, currentGroup != null && currentGroup.getType() == Group.GROUP_TEMP);
        }
    }

    /**
     * The subscription is sticky, so the last EventMessage posted before this subscriber
     * registered is also delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGroupChange(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case EventCode.EVENT_GroupChangeEvent://切换组
                LogUtil.d("TALK_TAG", "EVENT_GroupChangeEvent " + eventMessage.getData());
                // A group switch recreates the adapters and clears the search text before the full
                // rebuild, so showData replaces the data instead of filtering.
                initView(false);
                if (null != etSearch)
                    etSearch.setText("");
                refreshData(true);
                break;
            case EventCode.EVENT_member_change://组成员变化
                LogUtil.i("TALK_TAG", "EVENT_member_change" + eventMessage.getData());
                // Member changes use the merge path, which keeps the existing row objects of the
                // current tab.
                refreshData(false);
                break;
            case EventCode.EVENT_session_add:
                String json = (String) eventMessage.getData();
                LogUtil.w("TALK_TAG", "EVENT_session_add " + json);
                Type type = new TypeToken<CodeBean<AddSessionMemberBean>>() {
                }.getType();
                CodeBean<AddSessionMemberBean> addedSession = GsonUtil.getInstance().fromJson(json, type);
                // memberIds is a comma-separated list of uids. Each part goes through
                // Long.parseLong, so a non-numeric part throws NumberFormatException.
                String[] strIds = addedSession.getData().getMemberIds().split(",");
                List<SessionListBean.Members> memberses = new ArrayList<>();
                for (String str : strIds) {
                    long uid = Long.parseLong(str);
                    User user = PocHelper.get().getUserByUid(uid);
                    SessionListBean.Members members = new SessionListBean.Members();
                    members.setUid(uid);
                    members.setName(user.getName());
                    members.setChecked(false);
                    memberses.add(members);
                }
                String name = addedSession.getData().getName();
                // A session with one member is titled with that member's name. The last argument
                // to start is true for sessions of at most two members; for example, ids "12,34"
                // give two members, keep the session name and pass true.
                if (memberses.size() == 1) {
                    name = memberses.get(0).getName();
                }
                SessionMediaActivity.start(MembersActivity.this, addedSession.getData().getSessionId(), GsonUtil.getInstance().toJson(memberses), name, memberses.size() <= 2);
                break;
            case EventCode.EVENT_CALL_SUCCESS:
                LogUtil.d("TALK_TAG", "创建单呼成功");
                // Once a single call is set up, the member screen closes.
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presence listener is removed only when a manager was found, matching the early
        // return in initData.
        bind.unbind();
        if (null != manager)
            manager.getContactManager().removeUserChangedListener(userChangedListener);
    }


    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_current_group, R.id.tv_group_all, R.id.tv_call, R.id.rl_session,
            R.id.rl_call, R.id.rl_call_pocstar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three call controls share one handler. The network is checked first, then
            // tv_call's selected state decides between hang-up and call.
            case R.id.rl_call_pocstar:
            case R.id.rl_call:
            case R.id.tv_call://呼叫和挂断
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (tv_call.isSelected()) {//挂断
                    boolean isSingleGroup = PocHelper.get().isSingleGroup(currentGroup);
                    // isSingleGroup is captured when the dialog opens. confirm compares it with
                    // the group's state at the moment the user taps yes.
                    CommonConfirmTitleDialog.build(this).msg(isSingleGroup ? StringLoader.get().getString(R.string.dialog_msg_singlegroup_out, "dialog_msg_singlegroup_out") : StringLoader.get().getString(R.string.dialog_msg_group_out, "dialog_msg_group_out")).cancelText(StringLoader.get().getString(R.string.dialog_no, "dialog_no")).confirmText(StringLoader.get().getString(R.string.dialog_yes, "dialog_yes")).action(new CommonConfirmBaseDialog.ConfrimAction() {
                        @Override
                        public void confirm(final CommonConfirmBaseDialog dialog) {
                            LogUtil.d("TALK_TAG", " 是否临时群=" + (currentGroup.getType() == Group.GROUP_TEMP) +
                                    " 本地临时包含当前群 = " + TempGroupMananger.get().contain(currentGroup.getGid()) +
                                    " 是否是单呼群组=" + isSingleGroup +
                                    " 是否是单呼群组=" + PocHelper.get().isSingleGroup(currentGroup) +
                                    " " + manager.getGroupManager().getCurrentGroup());
                            //弹框时为单呼群组，确认时已不是单呼群组：只关闭弹框并通知
                            if (isSingleGroup && !PocHelper.get().isSingleGroup(currentGroup)) {
                                cancel(dialog);
                                //弹出当前退出组
                                EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_backlastgroupevent));
                                return;
                            }
                            // Computed before leaving the group, because leaving may change what
                            // isSingleGroup and TempGroupMananger report.
                            boolean isBackLastGroup = PocHelper.get().isSingleGroup(currentGroup) && null != currentUser && !(TempGroupMananger.get().contain(currentGroup.getGid()));
                            // If leaving fails, or the manager is null, the dialog stays open and
                            // the screen stays up.
                            if (null != manager && manager.getGroupManager().leaveCurrentGroup() == EChatStatusCode.SUCCESS) {//退出成功
                                ToastUtils.showShort(StringLoader.get().getString(R.string.group_dissolve, "group_dissolve"));
                                dialog.dismiss();
                                LogUtil.d("TALK_TAG", "isBackLastGroup=" + isBackLastGroup);
                                if (isBackLastGroup) {
                                    //弹出当前退出组
                                    EventBus.getDefault().post(new EventMessage<>(EventCode.EVENT_backlastgroupevent));
                                    RLog.dTag("TALK_TAG", "leaveCurrentGroup单呼非群主成员调用");
                                } else {
                                    RLog.dTag("TALK_TAG", "leaveCurrentGroup临时群组群主调用");
                                }
                                AppActivityManager.getAppActivityManager().finishActivity(MembersActivity.this);

                            }
                        }

                        @Override
                        public void cancel(CommonConfirmBaseDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {//召集
                    // The select-all path is taken only when select boxes are hidden and the
                    // current tab is shown; otherwise only checked rows are used. More than one
                    // uid starts a group call, and exactly one goes through the single-call
                    // invitation. A null result means getMembers has already chosen what to show.
                    long[] uids = getMembers(notShowSelectBox ? tvCurrentGroup.isSelected() : false);
                    if (null != uids && uids.length > 1) {
                        int call = manager.getGroupManager().call(uids);
                        RLog.d(TAG, "call=" + call);
                        AppActivityManager.getAppActivityManager().finishActivity(MembersActivity.this);
                    } else if (null != uids && uids.length == 1) {
                        //给对方发送单呼邀请
                        long uid = uids[0];
                        User user = PocHelper.get().getUserByUid(uid);
                        // The invitation is sent only if the callee's audio is enabled; otherwise
                        // a toast explains and nothing is sent.
                        if (!user.isAudio_enabled()) {
                            ToastUtils.showShort(StringLoader.get().getString(R.string.audio_enable, "audio_enable"));
                            return;
                        }
                        RLog.dTag("TALK_TAG", "给对方发送单呼邀请: 对方uid=" + uids[0]);
                        CallWaitingDialogActivity.start(MembersActivity.this, uid);
                    }
                }
                break;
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
            case R.id.rl_session:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (null == currentGroup)
                    return;
                // Single-call and temporary groups always open the media screen of the current
                // group.
                if (PocHelper.get().isSingleGroup(currentGroup) || ((currentGroup.getType() == Group.GROUP_TEMP))) {
                    GroupMediaActivity.start(this, currentGroup.getGid(), currentGroup.getName());
                } else {
                    //是否显示选框
                    if (notShowSelectBox) {
                        switch (state) {
                            case 0:
                            case 1:
                                // In states 0 and 1, the current tab opens the media screen of the
                                // group named in the intent. The all tab instead builds a session
                                // from that tab's checked rows, since isSelected is false here.
                                if (tvCurrentGroup.isSelected()) {
                                    GroupMediaActivity.start(this, gid, groupName);
                                } else {
                                    List<Long> ms = new ArrayList<>();
                                    long[] uids = getMembers(tvCurrentGroup.isSelected());
                                    if (null != uids && uids.length >= 0) {
                                        for (long uid : uids) {
                                            ms.add(uid);
                                        }
                                        SessionApi.getSessionApi().addSession(ms);
                                    } else {
                                        return;
                                    }
                                }
                                break;
                            default:
                                List<Long> ms = new ArrayList<>();
                                // In other states the current tab takes every member and the all
                                // tab takes the checked rows, both into a new session.
                                long[] uids = getMembers(tvCurrentGroup.isSelected());
                                if (null != uids && uids.length >= 0) {
                                    for (long uid : uids) {
                                        ms.add(uid);
                                    }
                                    SessionApi.getSessionApi().addSession(ms);
                                } else {
                                    return;
                                }
                                break;
                        }

                    } else {
                        List<Long> ms = new ArrayList<>();
                        // notShowSelectBox is false in this branch, so only checked rows are used.
                        long[] uids = getMembers(notShowSelectBox);
                        if (null != uids && uids.length >= 0) {
                            for (long uid : uids) {
                                ms.add(uid);
                            }
                            SessionApi.getSessionApi().addSession(ms);
                        } else {
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * The source list depends on the tab. The current tab uses newMembers when isCheckedAll is
     * true and the adapter data otherwise. The all tab always uses its adapter data and honours
     * isCheckedAll for every row. The user's own uid is always skipped; for example, selecting all
     * of 4 rows that include the user gives 3 uids.
     */
    private long[] getMembers(boolean isCheckedAll) {
        List<Long> selectMs = new ArrayList<>();
        List<NewMember> members;
        if (tvCurrentGroup.isSelected()) {//当前组
            members = isCheckedAll ? newMembers : currentMembersAdapter.getData();
        } else {
            members = allMembersAdapter.getData();
        }
        RLog.d(TAG, members);
        // An empty source list and an empty selection both show the same warning and return null.
        if (null == members || members.size() == 0) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.member_list_warning, "member_list_warning"));
            return null;
        }
        for (NewMember member : members) {
            //本人不能邀请本人
            if ((member.isChecked() || isCheckedAll) && AppStore.getUid() != member.getUid()) {
                selectMs.add(member.getUid());
            }
        }
        if (selectMs.isEmpty()) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.member_list_warning, "member_list_warning"));
            return null;
        }
        // With no manager the method returns null silently. If local audio is off it shows a toast
        // and returns null, so callers never start a call or session without audio.
        if (null != manager) {
            if (EchatJNI.isAudioEnabled()) {
                long[] uids = new long[selectMs.size()];
                for (int i = 0; i < selectMs.size(); i++) {
                    uids[i] = selectMs.get(i);
                }
                return uids;
            } else {
                ToastUtils.showShort(StringLoader.get().getString(R.string.audio_enable, "audio_enable"));
            }
        }
        return null;
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * A sticky subscription on the main thread. Only EVENT_AvailableService is handled: the cached
     * service is replaced and the session entry is updated, without the groupType check used
     * elsewhere.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Message(PocApiMessage message) {
        switch (message.getCode()) {
            case PocApiCode.EVENT_AvailableService://获取组件信息
                availableService = (AvailableService) message.getData();
                setExtensionStatus(availableService);
                break;
        }
    }


    /**
     * Shows the session entry only when the service reports media enabled, the config enables the
     * media server and AppKeys.key_ishowSeesion is set. A null argument leaves the visibility as it
     * was.
     */
    private void setExtensionStatus(AvailableService availableService) {
        if (null == availableService) {
            return;
        }
        // 多媒体组件
        rl_session.setVisibility(availableService.isMedieaEnable() && ConfigLoader.get().getMediaServerEnable() && AppKeys.key_ishowSeesion ? View.VISIBLE : View.GONE);
    }
}
