package com.galdetia.pocapi.alarm;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galdetia.pocapi.alarm.bean.RequestSOSRecordBean;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.listener.StringHttpListener;

/**
 * The SOS server's endpoints (raise an SOS, records, detail, the send/receive switches, counts)
 * and the GPS server's last locations. The server address (host:port) comes with every call. A
 * listener hears onSuccess only for a successful response and onFailure for an error.
 */
public class SOSApi {

    /**
     * Raises an SOS from sender in group gid to the receivers (uids, comma-separated).
     */
    public void SendSOS(long sender, long gid, String receivers, String server, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("sender", sender);
        params.put("gid", gid);
        params.put("receivers", receivers);
        execute(OkGo.<String>post(HttpUrl.getSendSOSUrl(server)).tag(this).params(params), listener);
    }

    /**
     * The SOS records matching the filter (its fields at -1 are not filtered on), as JSON.
     */
    public void getRecords(RequestSOSRecordBean requestBean, String server, StringHttpListener listener) {
        execute(OkGo.<String>post(HttpUrl.getRecordsUrl(server)).tag(this).upJson(new Gson().toJson(requestBean)), listener);
    }

    public void getDetail(long sosId, String server, StringHttpListener listener) {
        execute(OkGo.<String>get(HttpUrl.getDetailUrl(server)).tag(this).params("id", sosId), listener);
    }

    /**
     * Whether user uid may raise an SOS.
     */
    public void setSwitchLaunch(long uid, boolean status, String server, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("status", status);
        execute(OkGo.<String>post(HttpUrl.getSwitchLaunchUrl(server)).tag(this).params(params), listener);
    }

    /**
     * Whether user uid receives SOS alarms.
     */
    public void setSwitchRecv(long uid, boolean status, String server, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("status", status);
        execute(OkGo.<String>post(HttpUrl.getSwitchRecvUrl(server)).tag(this).params(params), listener);
    }

    /**
     * The two switches of user uid.
     */
    public void getSOSStatus(long uid, String server, StringHttpListener listener) {
        execute(OkGo.<String>get(HttpUrl.getSOSStatus(uid, server)).tag(this), listener);
    }

    /**
     * How many SOS alarms user uid has not handled.
     */
    public void getUnHandled(long uid, String server, StringHttpListener listener) {
        execute(OkGo.<String>get(HttpUrl.getUnHandledUrl(server)).tag(this).params("uid", uid), listener);
    }

    /**
     * The last locations of the users (uids, comma-separated) in the coordinate system locateType
     * ("Baidu" or "Wgs84").
     */
    public void getLocation(String uids, String locateType, String server, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("uids", uids);
        params.put("locateType", locateType);
        execute(OkGo.<String>get(HttpUrl.getGpsUrl(server)).tag(this).params(params), listener);
    }

    private void execute(Request<String, ?> request, final StringHttpListener listener) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful() && listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null) {
                    listener.onFailure(response);
                }
            }
        });
    }
}
