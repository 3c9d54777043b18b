/*
 * Gives price survey screens one shared entry point for their server calls. Each request method
 * hands its request bean and JsonCallback unchanged to HttpSdk's priceSurveyApi, so the callback's
 * type parameter sets how the response is parsed. The calls cover spec and patrol records (list,
 * detail, add, edit, remove), dictionary and coll lists, the isPatrol check and file upload.
 * initCommonHeaders is separate: it builds a userId and token from the current login state and
 * registers them as common headers on the OkGo singleton.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.request.CollListRequestBean;
import com.galdetia.pocstar.common.bean.request.CollUserListRequestBean;
import com.galdetia.pocstar.common.bean.request.IsPatrolRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolAddRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolDetailRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolEditRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolRecordRequestBean;
import com.galdetia.pocstar.common.bean.request.PatrolRemoveRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecAddRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecDetailRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecDictListRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecEditRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecFileUpRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecListRequestBean;
import com.galdetia.pocstar.common.bean.request.SpecRemoveRequestBean;
import com.galdetia.pocstar.common.bean.response.CollListResponseBean;
import com.galdetia.pocstar.common.bean.response.CollUserListResponseBean;
import com.galdetia.pocstar.common.bean.response.PatrolDetailResponseBean;
import com.galdetia.pocstar.common.bean.response.PatrolRecordResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDetailResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecDictListResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecFileUpResponseBean;
import com.galdetia.pocstar.common.bean.response.SpecListResponseBean;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.util.List;

/**
 * 价格调研
 */

public class PriceSurveyWrapper {

    /**
     * Holder idiom: the JVM creates the instance only when SingletonHolder is first touched, which
     * happens on the first call to instance(). Class initialisation runs once, so threads racing
     * on that first call still share one object.
     */
    private static class SingletonHolder {
        private static PriceSurveyWrapper instance = new PriceSurveyWrapper();
    }

    /**
     * The private constructor leaves the holder as the only place where an instance is created.
     */
    private PriceSurveyWrapper() {
    }

    /**
     * Returns the lazily created shared wrapper. The wrapper has no fields, so every caller
     * reaches the same stateless forwarder.
     */
    public static PriceSurveyWrapper instance() {
        return PriceSurveyWrapper.SingletonHolder.instance;
    }


    /**
     * 列表
     *
     * @param bean
     * @param callback
     */
    public void specList(SpecListRequestBean bean, JsonCallback<SpecListResponseBean> callback) {
        // The wrapper does no validation or transformation here; any null bean or paging value is
        // passed through for the API layer to deal with.
        HttpSdk.instance().priceSurveyApi().specList(bean, callback);
    }

    /**
     * 详情
     *
     * @param bean
     * @param callback
     */
    public void specDetail(SpecDetailRequestBean bean, JsonCallback<SpecDetailResponseBean> callback) {
        HttpSdk.instance().priceSurveyApi().specDetail(bean, callback);
    }

    /**
     * 保存
     *
     * @param bean
     * @param callback
     */
    public void specAdd(SpecAddRequestBean bean, JsonCallback<Object> callback) {
        // Add, edit and remove calls use JsonCallback<Object>, so callers get no typed result and
        // normally only react to success or failure.
        HttpSdk.instance().priceSurveyApi().specAdd(bean, callback);
    }

    /**
     * 编辑
     *
     * @param bean
     * @param callback
     */
    public void specEdit(SpecEditRequestBean bean, JsonCallback<Object> callback) {
        HttpSdk.instance().priceSurveyApi().specEdit(bean, callback);
    }

    /**
     * 删除
     *
     * @param bean
     * @param callback
     */
    public void specRemove(SpecRemoveRequestBean bean, JsonCallback<Object> callback) {
        HttpSdk.instance().priceSurveyApi().specRemove(bean, callback);
    }

    /**
     * 稽查列表列表
     *
     * @param bean
     * @param callback
     */
    public void patrolRecord(PatrolRecordRequestBean bean, JsonCallback<PatrolRecordResponseBean> callback) {
        HttpSdk.instance().priceSurveyApi().patrolRecord(bean, callback);
    }

    /**
     * 稽查详情
     *
     * @param bean
     * @param callback
     */
    public void patrolDetail(PatrolDetailRequestBean bean, JsonCallback<PatrolDetailResponseBean> callback) {
        HttpSdk.instance().priceSurveyApi().patrolDetail(bean, callback);
    }

    /**
     * 稽查保存
     *
     * @param bean
     * @param callback
     */
    public void patrolAdd(PatrolAddRequestBean bean, JsonCallback<Object> callback) {
        HttpSdk.instance().priceSurveyApi().patrolAdd(bean, callback);
    }

    /**
     * 稽查编辑
     *
     * @param bean
     * @param callback
     */
    public void patrolEdit(PatrolEditRequestBean bean, JsonCallback<Object> callback) {
        HttpSdk.instance().priceSurveyApi().patrolEdit(bean, callback);
    }

    /**
     * 稽查删除
     *
     * @param bean
     * @param callback
     */
    public void patrolRemove(PatrolRemoveRequestBean bean, JsonCallback<Object> callback) {
        HttpSdk.instance().priceSurveyApi().patrolRemove(bean, callback);
    }

    /**
     * 数据字典列表
     *
     * @param bean
     * @param callback
     */
    public void specDictList(SpecDictListRequestBean bean, JsonCallback<List<SpecDictListResponseBean>> callback) {
        // The dictionary, coll and coll user calls expect a JSON array, which is why their
        // callbacks are typed with a List rather than a single bean.
        HttpSdk.instance().priceSurveyApi().specDictList(bean, callback);
    }

    /**
     * 厂商列表
     *
     * @param bean
     * @param callback
     */
    public void collList(CollListRequestBean bean, JsonCallback<List<CollListResponseBean>> callback) {
        HttpSdk.instance().priceSurveyApi().collList(bean, callback);
    }

    /**
     * 稽查员列表
     *
     * @param bean
     * @param callback
     */
    public void collUserList(CollUserListRequestBean bean, JsonCallback<List<CollUserListResponseBean>> callback) {
        HttpSdk.instance().priceSurveyApi().collUserList(bean, callback);
    }

    /**
     * 是否稽查
     *
     * @param bean
     * @param callback
     */
    public void isPatrol(IsPatrolRequestBean bean, JsonCallback<Boolean> callback) {
        // The response body is parsed straight into a Boolean rather than a bean.
        HttpSdk.instance().priceSurveyApi().isPatrol(bean, callback);
    }


    /**
     * 文件上传
     *
     * @param bean
     * @param callback
     */
    public void specFileUpload(SpecFileUpRequestBean bean, JsonCallback<SpecFileUpResponseBean> callback) {
        HttpSdk.instance().priceSurveyApi().specFileUpload(bean, callback);
    }

    /**
     * Reads the user id and account, then picks the secret according to the login mode. Call it
     * after login state is set; a later change of login needs another call so that the headers
     * match.
     */
    public void initCommonHeaders() {
        String userId = AccountWrapper.instance().getMyselfUidString();
        String account = LoginWrapper.instance().getAccount();
        // This initial value is overwritten in every branch below.
        String password = "";
        if (LoginWrapper.instance().currentLoginModeIsImei()) {
            // In IMEI mode the hashed secret is the fixed literal "1", not a stored password.
            password = "1";
        } else if (LoginWrapper.instance().currentLoginModeIsIccid()) {
            password = VideoWrapper.instance().getIccidPassword();
        } else {
            password = LoginWrapper.instance().getPassword();
        }
        // token = uppercase MD5 of (uppercase MD5 of the password, then the fixed literal, then
        // the account). With account "a", for example, the outer hash input is MD5(password) in
        // upper case followed by the literal and then "a".
        String token = StringUtil.md5(StringUtil.md5(password).toUpperCase() + "bdxepslziez" + account).toUpperCase();

        HttpHeaders headers = new HttpHeaders();
        headers.put("userId", userId);
        headers.put("token", token);
        // A fresh HttpHeaders object is built on each call and added to OkGo's global common
        // headers, which OkGo applies to the requests it builds from then on.
        OkGo.getInstance().addCommonHeaders(headers);
    }


}
