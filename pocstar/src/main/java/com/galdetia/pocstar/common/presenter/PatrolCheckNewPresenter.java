/*
 * Collects and saves a new patrol record: it loads the meter readers and collection points the
 * view offers for selection, then saves the chosen pair together with a fresh location fix. Saving
 * is a chain: validate the selections, show loading, register a one-shot listener on the shared
 * location client, start it, and on the first usable fix post the record. initMapLocation must run
 * before saveInfo, because saveInfo refuses to save while the client field is still null.
 */
package com.galdetia.pocstar.common.presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.request.CollListRequestBean;
import com.galdetia.pocstar.common.bean.request.CollUserListRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolAddRequestBean;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.CollUserListResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PriceSurveyWrapper;
import com.galdetia.pocstar.common.contract.PatrolCheckNewContract;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.util.List;

/**
 * 巡查新增
 */
public class PatrolCheckNewPresenter extends PatrolCheckNewContract.Presenter {

  public PatrolCheckNewPresenter(PatrolCheckNewContract.View rootView) {
    super(rootView);
  }

  //抄表员
  @Override
  public void collUserList() {
    CollUserListRequestBean bean = new CollUserListRequestBean(AccountWrapper.instance().getMyselfUid());
    PriceSurveyWrapper.instance().collUserList(bean, new JsonCallback<List<CollUserListResponseBean>>() {
      @Override
      public void onSuccess(List<CollUserListResponseBean> responseBean) {
        mRootView.refreshDataCollUserList(responseBean);
      }

      @Override
      public void onFailure(int code, String message) {
        // Failure is reported as a null list through the same method as success, so the view must
        // handle null.
        mRootView.refreshDataCollUserList(null);
      }
    });
  }

  //抄表点
  @Override
  public void collList() {
    CollListRequestBean bean = new CollListRequestBean(AccountWrapper.instance().getMyselfUid());
    PriceSurveyWrapper.instance().collList(bean, new JsonCallback<List<CollListResponseBean>>() {
      @Override
      public void onSuccess(List<CollListResponseBean> responseBean) {
        mRootView.refreshDataCollList(responseBean);
      }

      @Override
      public void onFailure(int code, String message) {
        mRootView.refreshDataCollList(null);
      }
    });
  }

  /**
   * 保存信息
   */
  @Override
  public void saveInfo(long collectUser, int collectionId, String remark) {
    // -1 marks "nothing selected" for both the reader and the collection point; each check returns
    // before any location request or loading indicator starts.
    if (collectUser == -1L) {
      ToastUtils.showLong(R.string.patrol_new_colluser_null);
      return;
    }
    if (collectionId == -1) {
      ToastUtils.showLong(R.string.spec_detail_collloc_null);
      return;
    }
    // The client is null when initMapLocation was not called or its constructor threw, and then
    // the save is reported as failed.
    if (mLocationClient == null) {
      ToastUtils.showLong(R.string.patrol_new_save_failure);
      return;
    }
    mRootView.showLoading();
    mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
        // With a 500 ms scan span the client would keep delivering fixes; stopping it and removing
        // this listener after the first one keeps one save per call, while each saveInfo call adds
        // its own fresh listener.
        if (mLocationClient != null && mLocationClient.isStarted()) {
          mLocationClient.stop();
          mLocationClient.unRegisterLocationListener(this);
        }
        int locType = bdLocation.getLocType();
        // Only GPS, network, cached and offline fixes are accepted as a position; any other type
        // ends the save with hideLoading and a failure toast.
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
            && locType != BDLocation.TypeCacheLocation && locType != BDLocation.TypeOffLineLocation) {
          mRootView.hideLoading();
          mRootView.showToastById(R.string.patrol_new_save_failure);
          return;
        }

        // The record pairs the selected point and reader with the current account, the current
        // time as text, and the fix's longitude and latitude converted to strings.
        PatrolAddRequestBean bean = new PatrolAddRequestBean(collectionId, collectUser, AccountWrapper.instance().getMyselfUid(),
            TimeUtils.getNowString(), String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()), remark);
        PriceSurveyWrapper.instance().patrolAdd(bean, new JsonCallback<Object>() {
          @Override
          public void onSuccess(Object responseBean) {
            mRootView.hideLoading();
            mRootView.showToastById(R.string.patrol_new_save_success);
            mRootView.finishPage();
          }

          @Override
          public void onFailure(int code, String message) {
            mRootView.hideLoading();
            mRootView.showToastStr(StringUtils.getString(R.string.patrol_new_save_failure) + ":" + message);
          }
        });
      }
    });
    mLocationClient.start();
  }

  /*地图定位*/
  private LocationClient mLocationClient;

  /**
   * 初始化地图定位
   */
  public void initMapLocation() {
    try {
      // Errors here are only printed, so a failed setup leaves the field as it was; the options
      // request high-accuracy mode, bd09ll coordinates and a fix every 500 ms.
      mLocationClient = new LocationClient(BaseApplication.context());
      LocationClientOption option = new LocationClientOption();
      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
      option.setCoorType("bd09ll");
      option.setScanSpan(500);
      mLocationClient.setLocOption(option);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
