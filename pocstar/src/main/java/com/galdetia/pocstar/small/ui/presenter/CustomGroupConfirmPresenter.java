/*
 * Carries out a custom-group action once the user has confirmed it: removing members, transferring
 * ownership, leaving, dissolving or creating a group. Each method makes one asynchronous
 * GroupWrapper call with a JsonCallback. On success the handler resyncs the group list through
 * GroupWrapper and closes the confirm and menu activities, so the user lands back behind the
 * screens that started the action. On failure the base JsonCallback handling runs first, and then
 * the error text goes to the view's onFailed, but only if the view is still set.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.bean.response.GroupCreateGroupResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.activity.CustomGroupConfirmActivity;
import com.galdetia.pocstar.small.ui.activity.CustomGroupMemberListActivity;
import com.galdetia.pocstar.small.ui.activity.CustomGroupMenuActivity;
import com.galdetia.pocstar.small.ui.activity.CustomGroupShareActivity;
import com.galdetia.pocstar.small.ui.contract.CustomGroupConfirmContract;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class CustomGroupConfirmPresenter extends CustomGroupConfirmContract.Presenter {

    public CustomGroupConfirmPresenter(CustomGroupConfirmContract.View rootView ) {
        super( rootView );
    }

    /**
     * Copies the primitive id array into a List<Long> because GroupWrapper.removeMember takes a
     * list. An empty array still reaches GroupWrapper, as an empty list.
     */
    public void removeMember(final Types.Group currentGroup, long[] array) {
        List<Long> list = new ArrayList<>();
        for(long id : array){
            list.add( id );
        }
        GroupWrapper.instance().removeMember(currentGroup, list, new JsonCallback<String>() {
            @Override
            public void onSuccess(String tag) {
                GroupWrapper.instance().syncGroupList(false);
                // The confirm screen is finished first and then the menu it was opened from, and
                // both close only after the server call succeeds.
                ActivityUtils.finishActivity( CustomGroupConfirmActivity.class );
                ActivityUtils.finishActivity( CustomGroupMenuActivity.class );
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                if (mRootView != null) {
                    mRootView.onFailed(error);
                }
            }
        });
    }

    /**
     * Unlike the other actions, this one acts on GroupWrapper's current group rather than a group
     * passed in. The log line reads member.user.name, so member and its user must both be non-null
     * or the call throws before any request is sent.
     */
    public void transferGroup(Types.Member member) {
        LogManger.print(4, "LOG_TAG_CUSTOM_GROUP", "transferGroup member:" + member.user.name);
        GroupWrapper.instance().groupTransfer(GroupWrapper.instance().getCurrentGroup(), member, new JsonCallback<String>() {
            @Override
            public void onSuccess(String tag) {
                SmallToastUtil.showToast(R.string.group_group_transfer_success);
                GroupWrapper.instance().syncGroupList(false);
                ActivityUtils.finishActivity( CustomGroupConfirmActivity.class );
                // A transfer also closes the member list screen, which the other actions leave
                // open.
                ActivityUtils.finishActivity( CustomGroupMemberListActivity.class );
                ActivityUtils.finishActivity( CustomGroupMenuActivity.class );
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                if (mRootView != null) {
                    mRootView.onFailed(error);
                }
            }
        });
    }

    public void exitGroup(final Types.Group group) {
        GroupWrapper.instance().exitGroup(group, new JsonCallback<String>() {
            @Override
            public void onSuccess(String tag) {
                GroupWrapper.instance().syncGroupList(false);
                // Exit and dismiss both clear the member-list navigation flag in GroupWrapper.
                // Remove, transfer and create leave that flag as it is.
                GroupWrapper.instance().setGotoMemberListPage(false);
                ActivityUtils.finishActivity( CustomGroupConfirmActivity.class );
                ActivityUtils.finishActivity( CustomGroupMenuActivity.class );
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                if (mRootView != null) {
                    mRootView.onFailed(error);
                }
            }
        });
    }

    public void dismissGroup(Types.Group group) {
        GroupWrapper.instance().dissolveGroup( group, new JsonCallback<String>() {
            @Override
            public void onSuccess(String tag) {
                GroupWrapper.instance().setGotoMemberListPage(false);
                GroupWrapper.instance().syncGroupList(false);
                ActivityUtils.finishActivity( CustomGroupConfirmActivity.class );
                ActivityUtils.finishActivity( CustomGroupMenuActivity.class );
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                if (mRootView != null) {
                    mRootView.onFailed(error);
                }
            }
        } );
    }

    public void createGroup() {
        // Both leading arguments are passed as null. On success the response supplies the invite
        // code and group name, and the share screen is opened with them only after the confirm and
        // menu screens have been finished.
        GroupWrapper.instance().createGroup(null,null, new JsonCallback<GroupCreateGroupResponse>() {
            @Override
            public void onSuccess(GroupCreateGroupResponse response) {
                GroupWrapper.instance().syncGroupList(false);
                ActivityUtils.finishActivity( CustomGroupConfirmActivity.class );
                ActivityUtils.finishActivity( CustomGroupMenuActivity.class );
                CustomGroupShareActivity.showOnlyCode(response.getInviteCode(), response.getCgName());
                SmallToastUtil.showToast(R.string.group_create_group_success);
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                if (mRootView != null) {
                    mRootView.onFailed(error);
                }
            }
        });
    }

}
