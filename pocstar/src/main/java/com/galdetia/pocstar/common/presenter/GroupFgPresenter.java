/*
 * Keeps a group list screen in step with GroupWrapper and runs the token, exit and dissolve
 * requests for it. Three group event ids and any ServiceAvailableChangedEvent all lead into
 * loadDataBySdk, which reads both lists from GroupWrapper again and pushes them to the view. Exit
 * and dissolve follow one pattern: show a progress dialog, call GroupWrapper, hide the dialog in
 * either callback, and on success resync the group list before telling the view.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.listener.OnGetGroupTokenListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.GroupFgContract;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CollectionUtil;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFgPresenter extends GroupFgContract.Presenter {


    public GroupFgPresenter(GroupFgContract.View rootView) {
        super(rootView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GroupEvent event) {
        // Dispatches on the raw SDK event id. Ids 37, 34 and 38 each trigger the same full reload
        // from GroupWrapper; every other id is dropped without logging.
        switch (event.slEvent().id()) {
            case 37:
                //群组列表发生变化
                LogManger.print(5, "LOG_TAG_GROUP", "收到 群组列表变更事件 " + BizUtil.convertSLEventJson(event.slEvent()));
                loadDataBySdk();
                break;
            case 34:
                //进入群组
                LogManger.print(5, "LOG_TAG_GROUP", "收到 进入群组事件 " + BizUtil.convertSLEventJson(event.slEvent()));
                loadDataBySdk();
                break;
            case 38:
                //监听群组变更事件
                LogManger.print(5, "LOG_TAG_GROUP", "收到 监听群组变更事件 " + BizUtil.convertSLEventJson(event.slEvent()));
                loadDataBySdk();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ServiceAvailableChangedEvent event) {
        LogManger.print(4, "LOG_TAG_GROUP", "ServiceAvailableChangedEvent event to loadDateBySdk");
        // The event's contents are not read, so every availability change causes a full reload,
        // whichever switch moved.
        loadDataBySdk();
    }

    @Override
    public void loadDataBySdk() {
        // Nothing is cached in this presenter; each call asks GroupWrapper again for both lists.
        List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
        List<Types.Group> watchGroupList = GroupWrapper.instance().getWatchGroupList();
        // The watch-all button gets whatever CollectionUtil.equals returns for the watched list
        // against the full list. It is set before the list itself is redrawn.
        mRootView.refreshWatchAllGroupBtn(CollectionUtil.equals(watchGroupList, groupList));
        mRootView.refreshData(groupList);
        LogManger.print(4, "LOG_TAG_GROUP", "loadDateBySdk groupList=" + groupList + "/watchGroupList=" + watchGroupList);
    }


    public void getGroupToken(Types.Group group, OnGetGroupTokenListener listener) {
        GroupWrapper.instance().getToken(group, new JsonCallback<String>() {
            @Override
            public void onSuccess(String token) {
                LogManger.print("自建组：获取群口令成功");
                listener.onGetGroupToken(token);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base callback's failure handling runs first. The listener is then still
                // called, with null, so callers must treat a null token as the failure signal.
                super.onFailure(code, msg);
                LogManger.print("自建组：获取群口令失败，后端给的参考code：" +
                        "1002:参数错误, " +
                        "1003:名字重复, " +
                        "1004:邀请码错误, " +
                        "\n" + "code:" + code + ", " + "message:" + msg);
                listener.onGetGroupToken(null);
            }
        });
    }

    public void exitGroup(Types.Group group) {
        // Both callbacks below hide this dialog, so success and failure each close it.
        mRootView.showProgressDialog(true);
        GroupWrapper.instance().exitGroup(group, new JsonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mRootView.showProgressDialog(false);
                // 重新同步群组列表
                GroupWrapper.instance().syncGroupList(false);
                mRootView.onExitGroupSuccess(group);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed exit only logs and hides the dialog. The view gets no failure callback
                // and the group list is not resynced.
                super.onFailure(code, msg);
                LogManger.print("自建组：退出群组失败，后端给的参考code：" +
                        "1002:参数错误, " +
                        "1003:名字重复, " +
                        "1004:邀请码错误, " +
                        "\n" + "code:" + code + ", " + "message:" + msg);
                mRootView.showProgressDialog(false);
            }
        });
    }

    /**
     * Same flow as exitGroup, but against GroupWrapper.dissolveGroup and reporting through
     * onDissolveGroupSuccess.
     */
    public void dissolveGroup(Types.Group group) {
        mRootView.showProgressDialog(true);
        GroupWrapper.instance().dissolveGroup(group, new JsonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mRootView.showProgressDialog(false);
                // 重新同步群组列表
                GroupWrapper.instance().syncGroupList(false);
                mRootView.onDissolveGroupSuccess(group);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                LogManger.print("自建组：解散群组失败，后端给的参考code：" +
                        "1002:参数错误, " +
                        "1003:名字重复, " +
                        "1004:邀请码错误, " +
                        "\n" + "code:" + code + ", " + "message:" + msg);
                // As with exit, failure closes the dialog but gives the view no dissolve callback.
                mRootView.showProgressDialog(false);
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
