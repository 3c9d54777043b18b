/*
 * Drives the patrol record list screen: it pages patrol records for the signed-in account and
 * deletes single records, sending each request through the price survey wrapper and handing
 * results back to the view. Both calls are asynchronous, so the view learns the outcome only
 * through its callbacks, never from a return value.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.request.PatrolRecordRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolRemoveRequestBean;
import com.galdetia.pocstar.common.bean.response.PatrolRecordResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PriceSurveyWrapper;
import com.galdetia.pocstar.common.contract.PatrolCheckListContract;
import com.galdetia.pocstar.network.callback.JsonCallback;

/**
 * 巡查记录列表
 */
public class PatrolCheckListPresenter extends PatrolCheckListContract.Presenter {

  public PatrolCheckListPresenter(PatrolCheckListContract.View rootView) {
    super(rootView);
  }

  /**
   * 请求巡查记录
   */
  @Override
  public void patrolRecord(int start, int pageSize) {
    // Records are requested for the current account's uid, starting at offset start with up to
    // pageSize entries, so the caller keeps the paging state.
    PatrolRecordRequestBean bean = new PatrolRecordRequestBean(AccountWrapper.instance().getMyselfUid(),
        start,
        pageSize);
    PriceSurveyWrapper.instance().patrolRecord(bean, new JsonCallback<PatrolRecordResponseBean>() {

      @Override
      public void onSuccess(PatrolRecordResponseBean responseBean) {
        mRootView.refreshRecord(responseBean);
      }

      @Override
      public void onFailure(int code, String message) {
        // A failed request hands null to the view, so refreshRecord must treat null as the failure
        // case rather than as an empty page.
        mRootView.refreshRecord(null);
      }
    });
  }

  /**
   * 删除
   */
  @Override
  public void removeData(String id) {
    PatrolRemoveRequestBean bean = new PatrolRemoveRequestBean(AccountWrapper.instance().getMyselfUid(), id);
    PriceSurveyWrapper.instance().patrolRemove(bean, new JsonCallback<Object>() {

      @Override
      public void onSuccess(Object responseBean) {
        mRootView.showToastById(R.string.spec_list_del_success);
        mRootView.refreshList();
      }

      @Override
      public void onFailure(int code, String message) {
        mRootView.showToastStr(StringUtils.getString(R.string.spec_list_del_failure) + ":" + message);
        mRootView.refreshList();
      }
    });
  }
}
