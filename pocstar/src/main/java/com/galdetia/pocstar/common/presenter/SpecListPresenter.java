/*
 * Drives the spec item list: it pages items for the signed-in account, optionally filtered by a
 * keyword, and deletes single items, returning results to the view only through callbacks.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.request.SpecListRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecRemoveRequestBean;
import com.galdetia.pocstar.common.bean.response.SpecListResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PriceSurveyWrapper;
import com.galdetia.pocstar.common.contract.SpecListContract;
import com.galdetia.pocstar.network.callback.JsonCallback;

/**
 * 规格品列表
 */
public class SpecListPresenter extends SpecListContract.Presenter {

  public SpecListPresenter(SpecListContract.View rootView) {
    super(rootView);
  }

  /**
   * 请求规格品列表
   */
  @Override
  public void requestData(int start, int pageSize, String keyword) {
    // The request carries the current account's uid, the keyword, the start offset and the page
    // size; the caller keeps the paging state.
    SpecListRequestBean bean = new SpecListRequestBean(AccountWrapper.instance().getMyselfUid(), keyword,
        start, pageSize);
    PriceSurveyWrapper.instance().specList(bean, new JsonCallback<SpecListResponseBean>() {

      @Override
      public void onSuccess(SpecListResponseBean responseBean) {
        mRootView.refreshData(responseBean);
      }

      @Override
      public void onFailure(int code, String message) {
        // Failure is passed as null, so refreshData must treat null as an error rather than an
        // empty page.
        mRootView.refreshData(null);
      }
    });
  }

  /**
   * 删除
   */
  @Override
  public void removeData(String id) {
    SpecRemoveRequestBean bean = new SpecRemoveRequestBean(AccountWrapper.instance().getMyselfUid(), id);
    PriceSurveyWrapper.instance().specRemove(bean, new JsonCallback<Object>() {

      @Override
      public void onSuccess(Object responseBean) {
        mRootView.showToastById(R.string.spec_list_del_success);
        mRootView.refreshList();
      }

      @Override
      public void onFailure(int code, String message) {
        // The toast joins the localized failure text and the server message with a colon, and the
        // list is reloaded whether or not the deletion succeeded.
        mRootView.showToastStr(StringUtils.getString(R.string.spec_list_del_failure) + ":" + message);
        mRootView.refreshList();
      }
    });
  }
}
