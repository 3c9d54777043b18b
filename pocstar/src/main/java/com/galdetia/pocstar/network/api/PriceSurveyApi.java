/*
 * Wraps the price-survey server endpoints for products, patrol points and shared lookups in one
 * process-wide instance. Callers first obtain it through instance(baseUrl), which stores the host
 * with an http scheme. Each request method then copies chosen fields of a BodyPriceSurvey into
 * HttpParams, or into the URL, and hands the full URL to HttpWrapper as a GET or POST. Responses
 * arrive only through the supplied JsonCallback, so no method returns data.
 */
package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.body.BodyPriceSurvey;
import com.galdetia.pocstar.network.callback.JsonCallback;

import java.io.File;

/**
 * 价格调研接口
 */
public class PriceSurveyApi {

    /**
     * Shared by every holder of the singleton, so an instance call with another host redirects
     * later requests from all callers.
     */
    private String baseUrl;
    private volatile static PriceSurveyApi instance;

    private PriceSurveyApi() {
    }

    //单例
    public static PriceSurveyApi instance(String baseUrl){
        if (TextUtils.isEmpty(baseUrl)) LogManger.print(Log.ERROR,"LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !");
        // Created on the first call and reused afterwards; the private constructor leaves this as
        // the only way to get an instance.
        if (instance == null) instance = new PriceSurveyApi();
        //每次都刷新baseUrl
        instance.setBaseUrl(baseUrl);
        LogManger.print(Log.VERBOSE,"LOG_TAG_HTTP", "PriceSurveyApi baseUrl:" + baseUrl);
        return instance;
    }

    private void setBaseUrl(String baseUrl) {
        this.baseUrl = "http://" + baseUrl;
    }

    /**
     * 规格列表
     * @param jsonCallback 回调
     * @param <T> 被转出来的泛型
     */
    public <T> void specList(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        // Body fields that were never set are sent with Java defaults, so pageNum, pageSize and
        // userId go out as 0 unless the caller fills them.
        HttpParams params = new HttpParams();
        params.put("userId",body.userId);
        params.put("productName",body.productName);
        params.put("pageNum",body.pageNum);
        params.put("pageSize",body.pageSize);
        HttpWrapper.post((baseUrl + "/app/product/list"), params, jsonCallback);
    }

    /**
     * 规格详情
     */
    public <T> void specDetail(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        // The id is a path segment and no parameters are sent; a null id is concatenated as the
        // text "null".
        HttpWrapper.get((baseUrl
                + "/app/product/detail/"
                + body.id), null, jsonCallback);
    }

    /**
     * 规格新增
     */
    public <T> void specAdd(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        // Carries the same record fields as specEdit but no id, so the request names no existing
        // record.
        HttpParams params = new HttpParams();
        params.put("productName",body.productName);
        params.put("productType",body.productType);
        params.put("productPrice",body.productPrice);
        params.put("collectionId",body.collectionId);
        params.put("collectUser",body.collectUser);
        params.put("reportTime",body.reportTime);
        params.put("reportLon",body.reportLon);
        params.put("reportLat",body.reportLat);
        params.put("imageUrl",body.imageUrl);
        HttpWrapper.post((baseUrl
                + "/app/product/add"), params, jsonCallback);
    }

    /**
     * 规格编辑
     */
    public <T> void specEdit(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        // Unlike specAdd, the id is included alongside the same record fields.
        params.put("id",body.id);
        params.put("productName",body.productName);
        params.put("productType",body.productType);
        params.put("productPrice",body.productPrice);
        params.put("collectionId",body.collectionId);
        params.put("collectUser",body.collectUser);
        params.put("reportTime",body.reportTime);
        params.put("reportLon",body.reportLon);
        params.put("reportLat",body.reportLat);
        params.put("imageUrl",body.imageUrl);
        HttpWrapper.post((baseUrl
                + "/app/product/edit"), params, jsonCallback);
    }

    /**
     * 规格删除
     */
    public <T> void specRemove(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("userId",body.userId);
        // ids is passed through as one string, so any list format is the caller's choice.
        params.put("ids",body.ids);
        HttpWrapper.post((baseUrl
                + "/app/product/remove"), params, jsonCallback);
    }

    /**
     * 巡查记录
     */
    public <T> void patrolRecord(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        // Sends the same paging fields as specList, without productName.
        HttpParams params = new HttpParams();
        params.put("userId",body.userId);
        params.put("pageNum",body.pageNum);
        params.put("pageSize",body.pageSize);
        HttpWrapper.post((baseUrl
                + "/app/patrol/list"), params, jsonCallback);
    }

    /**
     * 巡查点详情
     */
    public <T> void patrolDetail(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("id",body.id);
        // Here the id travels as a request parameter of the GET, whereas specDetail puts it in the
        // URL path.
        HttpWrapper.get((baseUrl
                + "/app/patrol/detail"), params, jsonCallback);
    }

    /**
     * 巡查点新增
     */
    public <T> void patrolAdd(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        // patrolUser and collectUser are longs, so each is sent as 0 when left unset.
        HttpParams params = new HttpParams();
        params.put("patrolUser",body.patrolUser);
        params.put("collectionId",body.collectionId);
        params.put("collectUser",body.collectUser);
        params.put("patrolTime",body.patrolTime);
        params.put("patrolLon",body.patrolLon);
        params.put("patrolLat",body.patrolLat);
        params.put("remark",body.remark);
        HttpWrapper.post((baseUrl
                + "/app/patrol/add"), params, jsonCallback);
    }

    /**
     * 巡查点编辑
     */
    public <T> void patrolEdit(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        // Adds the id to the same fields that patrolAdd sends.
        params.put("id",body.id);
        params.put("patrolUser",body.patrolUser);
        params.put("collectionId",body.collectionId);
        params.put("collectUser",body.collectUser);
        params.put("patrolTime",body.patrolTime);
        params.put("patrolLon",body.patrolLon);
        params.put("patrolLat",body.patrolLat);
        params.put("remark",body.remark);
        HttpWrapper.post((baseUrl
                + "/app/patrol/edit"), params, jsonCallback);
    }

    /**
     * 巡查点删除
     */
    public <T> void patrolRemove(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("userId",body.userId);
        params.put("ids",body.ids);
        HttpWrapper.post((baseUrl
                + "/app/patrol/remove"), params, jsonCallback);
    }

    /**
     * 规格字典-下拉列表
     */
    public <T> void specDictList(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        // type is an int field, so a body that never sets it sends type 0.
        params.put("type",body.type);
        HttpWrapper.post((baseUrl
                + "/app/common/getDictSelect"), params, jsonCallback);
    }

    /**
     * 调研记录列表
     */
    public <T> void collList(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        // This lookup and the next two post only userId, each to its own common path.
        params.put("userId",body.userId);
        HttpWrapper.post((baseUrl
                + "/app/common/getCollSelect"), params, jsonCallback);
    }

    /**
     * 调研员列表
     */
    public <T> void collUserList(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("userId",body.userId);
        HttpWrapper.post((baseUrl
                + "/app/common/productUserSelect"), params, jsonCallback);
    }

    /**
     * 是否需要巡查点
     */
    public <T> void isPatrol(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        params.put("userId",body.userId);
        HttpWrapper.post((baseUrl
                + "/app/common/isPatrol"), params, jsonCallback);
    }

    /**
     * 公用上报图片接口
     */
    public <T> void specFileUpload(BodyPriceSurvey body, JsonCallback<T> jsonCallback) {
        HttpParams params = new HttpParams();
        // The path is wrapped in a java.io.File, so a null path throws NullPointerException here
        // before any request is sent.
        params.put("file",new File(body.path));
        HttpWrapper.post((baseUrl
                + "/app/common/upload"), params, jsonCallback);
    }
}
