/*
 * Loads the group list on a single background thread, moves the current group to the front and
 * hands the result to the view. It also forwards the id and gid of each group event to the view.
 * loadTask holds the pending load, so a new load or the activity's destruction cancels the
 * previous one first.
 */
package com.obsatra.ptt.ui.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.ptt.ui.contract.XinGroupContract;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinGroupPresenter extends XinGroupContract.Presenter {

    /**
     * Set on each submit and cleared only by cancelLoadDataBySdk, so it may still point at a task
     * that has already finished.
     */
    private ThreadUtils.Task<List<Types.Group>> loadTask = null;

    public XinGroupPresenter(XinGroupContract.View view) {
        super(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        LogManger.print(2, "LOG_TAG_GROUP", "群组事件groupEvent: " + slEvent.id());
        if(mRootView != null){
            mRootView.handleGroupChangedEvent(slEvent.id(), slEvent.gid());
        }
    }

    public void loadDataBySdk(boolean isLoading) {
        cancelLoadDataBySdk();
        LogManger.print(2, "LOG_TAG_GROUP", "开始导入群组列表Loading=" + isLoading);
        ThreadUtils.executeBySingle(loadTask = new ThreadUtils.Task<List<Types.Group>>() {
            @Override
            public List<Types.Group> doInBackground() {
                // 我所在的组放在数据第一个
                Types.Group group = GroupWrapper.instance().getCurrentGroup(true);
                List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
                // remove relies on Types.Group equality. If the current group is missing from the
                // list, nothing is removed and the group is still inserted at index 0. groupList
                // is changed in place.
                if (group != null) {
                    groupList.remove(group);
                    groupList.add(0, group);
                }

                return groupList;
            }

            @Override
            public void onSuccess(List<Types.Group> result) {
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                }
                LogManger.print("LOG_TAG_GROUP", "导入群组列表成功，个数: " + result.size());
            }

            // A cancelled or failed load leaves the view showing its previous list.
            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    private void cancelLoadDataBySdk() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
    }

    /**
     * Cancels the pending load before the base presenter's own teardown runs.
     */
    @Override
    public void onActivityDestroy() {
        cancelLoadDataBySdk();
        super.onActivityDestroy();
    }
}
