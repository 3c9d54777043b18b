/*
 * Backs the screen that adds or edits a spec item: it loads the dictionary of item types, the
 * collection points and, for edits, the existing item, then validates and saves the form. Saving
 * runs as a chain: validation, one location fix, an image step on a background thread, an upload
 * on the main thread when the image is local, and finally the add or edit request in the
 * seven-argument saveInfo. A non-empty id selects editing, an empty one adding. initMapLocation
 * must have set the shared location client before saving.
 */
package com.galdetia.pocstar.common.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.request.CollListRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecAddRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecDetailRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecDictListRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecEditRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecFileUpRequestBean;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDetailResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecFileUpResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PriceSurveyWrapper;
import com.galdetia.pocstar.common.contract.SpecDetailContract;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.util.List;

/**
 * 新增编辑规格品
 */
public class SpecDetailPresenter extends SpecDetailContract.Presenter {

  public SpecDetailPresenter(SpecDetailContract.View rootView) {
    super(rootView);
  }

  @Override
  public void specDictList() {
    // The dictionary is requested with the constant argument 1 and no account id, unlike the
    // collection point list below.
    SpecDictListRequestBean bean = new SpecDictListRequestBean(1);
    PriceSurveyWrapper.instance().specDictList(bean, new JsonCallback<List<SpecDictListResponseBean>>() {
      @Override
      public void onSuccess(List<SpecDictListResponseBean> responseBean) {
        mRootView.refreshDataDictList(responseBean);
      }

      @Override
      public void onFailure(int code, String message) {
        // Both list loaders and the detail loader report failure by passing null to the view.
        mRootView.refreshDataDictList(null);
      }
    });
  }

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
   * 详情规格品信息
   */
  @Override
  public void specDetailInfo(String productId) {
    // productId goes straight into the request; the result, or null on failure, goes to
    // refreshDetailInfo.
    SpecDetailRequestBean bean = new SpecDetailRequestBean(productId);
    PriceSurveyWrapper.instance().specDetail(bean, new JsonCallback<SpecDetailResponseBean>() {
      @Override
      public void onSuccess(SpecDetailResponseBean responseBean) {
        mRootView.refreshDetailInfo(responseBean);
      }

      @Override
      public void onFailure(int code, String message) {
        mRootView.refreshDetailInfo(null);
      }
    });
  }

  /**
   * 保存规格品信息
   */
  @Override
  public void saveInfo(String id, String productName, String productType, String productPrice, int collectionId, String path) {
    // Checks run in a fixed order and stop at the first problem: type, name, price text, zero
    // price, collection point (-1 means none chosen), then image path, each with its own toast.
    if (TextUtils.isEmpty(productType)) {
      ToastUtils.showLong(R.string.spec_detail_type_null);
      return;
    }
    if (TextUtils.isEmpty(productName)) {
      ToastUtils.showLong(R.string.spec_detail_name_null);
      return;
    }
    if (TextUtils.isEmpty(productPrice)) {
      ToastUtils.showLong(R.string.spec_detail_price_null);
      return;
    }
    // The price text is parsed as a double, so "0", "0.0" and "00" all count as zero and are
    // rejected.
    if (Double.parseDouble(productPrice) == 0) {
      ToastUtils.showLong(R.string.spec_detail_price_is_zero);
      return;
    }
    if (collectionId == -1) {
      ToastUtils.showLong(R.string.spec_detail_collloc_null);
      return;
    }
    if (TextUtils.isEmpty(path)) {
      ToastUtils.showLong(R.string.spec_detail_imgpath_null);
      return;
    }

    mRootView.showLoading();
    mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
        // Stopping the client and removing this listener on the first fix keeps the 500 ms scan
        // span from starting repeated saves.
        if (mLocationClient != null && mLocationClient.isStarted()) {
          mLocationClient.stop();
          mLocationClient.unRegisterLocationListener(this);
        }
        // Glide's submit().get() blocks until the bitmap is loaded, so the image work runs on the
        // single-thread pool off the main thread.
        ThreadUtils.getSinglePool().execute(() -> {
          String uploadPath = path;
          String savePath = "data/data/com.talladex.interphone/temp.jpg";
          // A path that starts with the upload URL names an image already on the server: the
          // prefix is stripped and the rest is saved without a new upload, e.g. the URL followed
          // by "img/a.jpg" is saved as "img/a.jpg".
          if (path.startsWith(HttpSdk.instance().priceCheckImgUploadUrl())) {
            saveInfo(id, productName, productType, productPrice, collectionId,
                bdLocation, path.replace(HttpSdk.instance().priceCheckImgUploadUrl(), ""));
          } else {
            try {
              // Local images are decoded, recompressed as JPEG at quality 40 into the fixed temp
              // file and uploaded from there; if decoding or saving fails, the exception is only
              // printed and the original path is uploaded instead.
              Bitmap bitmap = Glide.with(BaseApplication.context())
                  .asBitmap()
                  .load(path)
                  .submit()
                  .get();
              boolean isSuccess = ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG, 40, true);
              if (isSuccess) {
                uploadPath = savePath;
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            // uploadPath is reassigned above, so a final copy is needed for the lambda; the upload
            // request is posted to the main handler.
            final String finalUploadPath = uploadPath;
            ThreadUtils.getMainHandler().post(() -> {
              SpecFileUpRequestBean bean = new SpecFileUpRequestBean(finalUploadPath);
              PriceSurveyWrapper.instance().specFileUpload(bean, new JsonCallback<SpecFileUpResponseBean>() {
                @Override
                public void onSuccess(SpecFileUpResponseBean specFileUpResponseBean) {
                  // The value field of the upload response becomes the image path stored with the
                  // item.
                  saveInfo(id, productName, productType, productPrice, collectionId,
                      bdLocation, specFileUpResponseBean.value);
                }

                @Override
                public void onFailure(int code, String message) {
                  mRootView.hideLoading();
                  ToastUtils.showLong(R.string.spec_detail_upload_failure);
                }
              });
            });
          }
        });
      }
    });
    mLocationClient.start();
  }

  /**
   * Sends the final request once the image path is known: an edit updates item id with the form
   * values, the current account, an empty string in the slot after the uid, and the fix's
   * longitude and latitude as text; an add sends the same data with the current time and no id.
   * Both hide loading when done, and success closes the page.
   */
  final void saveInfo(String id, String productName, String productType, String productPrice, int collectionId,
                      BDLocation bdLocation, String imgPath) {
    if (!TextUtils.isEmpty(id)) {/*编辑*/
      SpecEditRequestBean bean = new SpecEditRequestBean(id, productType, productName, productPrice, collectionId,
          AccountWrapper.instance().getMyselfUid(), "",
          String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()),
          imgPath);
      PriceSurveyWrapper.instance().specEdit(bean, new JsonCallback<Object>() {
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
    } else {/*新增*/
      SpecAddRequestBean bean = new SpecAddRequestBean(productType, productName, productPrice, collectionId,
          AccountWrapper.instance().getMyselfUid(), TimeUtils.getNowString(),
          String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()), imgPath);
      PriceSurveyWrapper.instance().specAdd(bean, new JsonCallback<Object>() {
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

  }

  /*地图定位*/
  LocationClient mLocationClient;

  /**
   * 初始化地图定位
   */
  public void initMapLocation() {
    try {
      // Exceptions are only printed; the options request high-accuracy mode, bd09ll coordinates
      // and a fix every 500 ms, which the save listener cuts to one.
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
