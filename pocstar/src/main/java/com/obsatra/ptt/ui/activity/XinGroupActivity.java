/*
 * Lists groups from the SDK, joins the one the user taps, then closes down to XinMainActivity once
 * the SDK reports that exact group was entered. A tap passes through doJoinGroup, which requires
 * the user to be online, and then joinGroup, which requires audio to be enabled and records the
 * tapped group in clickGroup. handleGroupChangedEvent later checks the entered group id against
 * that record. While visible, the screen enters group-iteration mode. On destruction it restores
 * the normal status unless it closed itself by moving on.
 */
package com.obsatra.ptt.ui.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsatra.ptt.R;
import com.obsatra.ptt.databinding.SmallXinActivityGroupBinding;
import com.obsatra.ptt.ui.adapter.GroupListAdapter;
import com.obsatra.ptt.ui.contract.XinGroupContract;
import com.obsatra.ptt.ui.presenter.XinGroupPresenter;
import com.obsatra.ptt.utils.XinToastUtils;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.ixlanex.slclient.Types;

import java.util.List;

public class XinGroupActivity extends XinAdapterBaseActivity<XinGroupPresenter, SmallXinActivityGroupBinding> implements XinGroupContract.View {

    /**
     * Stays true unless gotoMemberListActivity closes this screen, in which case onDestroy skips
     * resetting the core UI status.
     */
    private boolean needReset = true;
    private GroupListAdapter groupAdapter;
    /**
     * The group the user last asked to join; only an entry event for this gid moves on, so entries
     * triggered elsewhere are ignored.
     */
    private Types.Group clickGroup;

    @Override
    public SmallXinActivityGroupBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallXinActivityGroupBinding.inflate(layoutInflater);
    }

    @Override
    public XinGroupPresenter createPresenter() {
        return new XinGroupPresenter(this);
    }

    @Override
    public void initView() {
        setViewBackColorByName(viewBinding.mainLay, "xin_small_theme_bg");
        groupAdapter = new GroupListAdapter(this);
        viewBinding.groupList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.groupList.setAdapter(groupAdapter);
        setRecyclerInfo(true, true, true, viewBinding.groupList, groupAdapter);
        groupAdapter.setOnItemClickListener((position, item) -> doJoinGroup(item));
        addOnGlobalLayoutListener(viewBinding.groupList, groupAdapter);
    }

    @Override
    public void initData() {
        if (mPresenter != null) {
            // The first load passes true; reloads triggered by list-change events pass false.
            mPresenter.loadDataBySdk(true);
        }
    }

    private void doJoinGroup(final Types.Group item) {
        if (item != null) {
            Types.User myself = AccountWrapper.instance().getMyself();
            boolean isOnline = myself != null && myself.online && AccountWrapper.instance().isLogined(false);
            // Short-circuiting on isOnline ensures myself is non-null before audio_enabled is
            // read.
            boolean canSpeak = isOnline && myself.audio_enabled;
            if (!isOnline) {//用户离线
                LogManger.print(2, "LOG_TAG_GROUP", "用户为null或者不在线，进组失败，组id：" + item.gid);
                return;
            }
            joinGroup(item, canSpeak);
        }
    }

    private void joinGroup(final Types.Group item, boolean canSpeak) {
        if (canSpeak) {
            clickGroup = item;
            // A true result is logged only as the start of entry; completion arrives later through
            // handleGroupChangedEvent.
            if (GroupWrapper.instance().joinGroup(item.gid)) {
                LogManger.print(2, "LOG_TAG_GROUP", "开始进组：" + item.gid);
            } else {
                LogManger.print(2, "LOG_TAG_GROUP", "进组失败：" + item.gid);
            }
        } else {
            XinToastUtils.showToast(R.string.close_no_group);
        }
    }

    public void gotoMemberListActivity() {
        // Acts only while this screen is on top, so a late entry event does not pull the user away
        // from another screen.
        if (ActivityUtils.getTopActivity() != this) {
            return;
        }
        needReset = false;
        // Finishes every activity except XinMainActivity, this one included, which is why
        // needReset is cleared first.
        ActivityUtils.finishOtherActivities(XinMainActivity.class);
    }


    /**
     * 群组信息发生变化
     */
    @Override
    public void handleGroupChangedEvent(int eventId, long groupId) {
        // The ids match what their log messages state: 34 is a successful entry, 35 the start of
        // leaving, 61 an entry error, and 37 reloads the list; any other id is ignored.
        switch (eventId) {
            case 34:
                LogManger.print(2, "LOG_TAG_GROUP", "成功进入群组" + groupId);
                if (clickGroup != null && clickGroup.gid == groupId) {
                    gotoMemberListActivity();
                }
                break;
            case 35:
                LogManger.print(2, "LOG_TAG_GROUP", "开始离开群组" + groupId);
                break;
            case 61:
                LogManger.print(2, "LOG_TAG_GROUP", "进入群组错误" + groupId);
                break;
            case 37:
                if (mPresenter != null) {
                    // Reloads with false, unlike the first load in initData.
                    mPresenter.loadDataBySdk(false);
                } else {
                    LogManger.print(2, "LOG_TAG_GROUP", "群组列表刷新");
                }

                break;
        }
    }

    /**
     * 重写群组接口
     */
    @Override
    public void refreshRecyclerData(List<Types.Group> data) {
        if (groupAdapter != null) {
            groupAdapter.addAllData(data);
        }
        LogManger.print(2, "LOG_TAG_GROUP", "群组列表刷新：" + data.size());
    }


    @Override
    protected void onResume() {
        super.onResume();
        CoreUiWrapper.enterGroupIterator();
        VariableWrapper.setTtsFocusMemberClose(false);
    }


    @Override
    protected void onDestroy() {
        if (needReset) {
            CoreUiWrapper.resetNormalStatus();
        }
        super.onDestroy();
    }
}
