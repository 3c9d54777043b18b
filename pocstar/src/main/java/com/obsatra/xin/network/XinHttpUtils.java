/*
 * Holds account details fetched from the app-center server and sends dispatch login and password
 * requests. requestPhoneNum starts two POSTs whose success handlers store a phone text and a
 * CompanyConfigInfo in this singleton. getAccountPhoneNum and setRnNoiseInfo read those fields, so
 * they give empty or default results until the responses arrive. Dispatch login goes through
 * HttpManager, while the password change and the config request build OkGo requests directly.
 */
package com.obsatra.xin.network;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.network.adapter.SimpleObserver;
import com.obsatra.xin.network.bean.CompanyConfigInfo;
import com.obsatra.xin.network.bean.XinDisLoginInfo;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.network.util.XinJsonConvert;
import com.obsatra.xin.utils.ImeiUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.network.HttpSdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class XinHttpUtils {
    private volatile static XinHttpUtils instance = null;

    /**
     * Raw text from the getExpireReminder endpoint; empty until that request succeeds.
     */
    private String phoneNum = "";
    /**
     * Set when the isWriteNumber request succeeds; null before that.
     */
    private CompanyConfigInfo accountInfo = null;

    public static XinHttpUtils getInstance() {
        if (instance == null) {
            synchronized (XinHttpUtils.class) {
                if (instance == null) {
                    instance = new XinHttpUtils();
                }
            }
        }
        return instance;
    }

    private XinHttpUtils() {
    }



    public String getAccountPhoneNum() {
        String ret = "";
        if (ObjectUtils.isNotEmpty(phoneNum)) {
            // Strips spaces, splits on the full-width colon and keeps the last piece. Example:
            // "Tel： 12 34" becomes "Tel：1234" and then "1234"; text with no colon comes back
            // without its spaces. If the text is only colons, split yields an empty array and the
            // stripped text is returned as is.
            ret = phoneNum.replaceAll(" ", "");
            String[] num = ret.split("：");
            if (num.length > 0) {
                ret = num[num.length - 1];
            }
        }
        return ret;
    }

    public void setRnNoiseInfo() {
        // Noise reduction is on only when the config has loaded and its isDeNoise flag is 1;
        // before the config arrives it is turned off.
        XinRwWrapper.setRnNoise(accountInfo != null && accountInfo.getIsDeNoise() == 1);
    }

    public <V extends XinIView> void requestPhoneNum(V iPage, String imei1) {
        HttpParams params = new HttpParams();
        params.put("iccid", imei1);
        String absoluteUrl = HttpSdk.instance().getUpgrade() + "/appCenter/api/config/getExpireReminder";
        // This endpoint counts code 1 as success, so getSuccessCode is overridden for the code
        // check in HttpManager.
        HttpManager.getInstance().requestPost(absoluteUrl, HttpManager.getStringType(), params, iPage,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String data) {
                        phoneNum = data;
                    }

                    @Override
                    public int getSuccessCode() {
                        return 1;
                    }
                });

        // Sent right away rather than after the phone request completes, so the two responses can
        // arrive in either order.
        requestCompanyConfigInfo(iPage, imei1);
    }

    private <V extends XinIView> void requestCompanyConfigInfo(V iPage, String imei1) {
        // When no ICCID can be read, imei1 is sent as both iccid and localIccid.
        String iccid = ImeiUtils.getICCID();

        HttpParams params = new HttpParams();
        params.put("curVersion", AppUtils.getVersionName());
        params.put("iccid", ObjectUtils.isEmpty(iccid) ? imei1 : iccid);
        params.put("imei", imei1);
        params.put("module", "broad"); //此处一直为broad（广播），不知道为啥还要传参
        params.put("localIccid", ObjectUtils.isEmpty(iccid) ? imei1 : iccid);
        params.put("isBinding", "1"); //此处一直为1（已绑定），不知道为啥还要传参

        String absoluteUrl = HttpSdk.instance().getUpgrade() + "/appCenter/api/config/isWriteNumber";
        HttpStateListener<CompanyConfigInfo> stateListener = new HttpStateListener.Adapter<CompanyConfigInfo>() {
            @Override
            public void onSuccess(CompanyConfigInfo data) {
                accountInfo = data;
            }
        };
        // Built directly instead of through HttpManager: it gets no tag, and the converter targets
        // CompanyConfigInfo itself, so the identity map below makes no response-code check.
        Request request = OkGo.post(absoluteUrl);
        request.params(params);
        request.converter(new XinJsonConvert<CompanyConfigInfo>(CompanyConfigInfo.class));
        Observable request1 = (Observable) request.adapt(new ObservableBody());
        Observable<CompanyConfigInfo> observable = request1.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> stateListener.onStart(absoluteUrl))
                .observeOn(AndroidSchedulers.mainThread());
        observable.map(response -> response)
                .subscribe(new SimpleObserver<CompanyConfigInfo, V>(iPage, absoluteUrl, stateListener) {
        });
    }

    //--------------调度登录信息--------
    private String getUrl(String path) {
        // Base URL read from the profile config; the path is appended by plain concatenation with
        // no separator added.
        String extend = RWWrapper.getConfigString("profile", "xin_extend", false);
        return extend + path;
    }

    public <V extends XinIView> void loginDisWithAccount(String userName, String psk, V iPage, HttpStateListener<XinDisLoginInfo> listener) {
        // JSONObject.put can throw JSONException; any exception here reaches the listener as
        // onError with code -1 and its message.
        try {
            JSONObject obj = new JSONObject();
            obj.put("userName", userName);
            obj.put("password", psk);
            obj.put("version", "version");
            HttpManager.getInstance().requestPostJson(getUrl("/intercom/login"), XinDisLoginInfo.getType(), obj, iPage, listener);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        }
    }

    public <V extends XinIView> void modifyDisPass(String userPsk, String newPsk, HttpStateListener<String> stateListener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("uId", XinSpUtils.getLoginId());
            obj.put("oldPassword", userPsk);
            obj.put("password", newPsk);
            // Tagged with this singleton rather than HttpManager's tag, and handled by a
            // StringCallback instead of the Rx pipeline.
            OkGo.<String>post(getUrl("/intercom/updatePassword"))
                    .tag(this)
                    .upJson(obj).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The raw body is parsed as an LzyResponse; only code 200 counts as
                            // success and passes an empty string, while any other code is
                            // forwarded with the server's message.
                            LzyResponse lzyResponse = GsonUtils.fromJson(response.body(), LzyResponse.class);
                            if (lzyResponse.getCode() == 200) {
                                stateListener.onSuccess("");
                            } else {
                                stateListener.onError(lzyResponse.getCode(), lzyResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (stateListener != null) {
                                if (response != null) {
                                    // Transport failures forward the HTTP status and raw body, or
                                    // -1 when there is no response.
                                    stateListener.onError(response.code(), response.body());
                                } else {
                                    stateListener.onError(-1, "response NULL");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (stateListener != null) {
                stateListener.onError(-1, e.getMessage());
            }
        }
    }
}
