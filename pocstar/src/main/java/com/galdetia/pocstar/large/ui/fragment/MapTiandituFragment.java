/*
 * Shows a map drawn by a local HTML page inside a BridgeWebView and drives it through named bridge
 * handlers (clearMap, addBatchMarker, addMyMarker, moveCenter, zoomMap), while the page calls back
 * into the showMarkerInfo handler. The presenter's mapBiz, read from the fragment arguments in
 * initView, picks the mode: which setup runs at start, what each location fix does, and where a
 * reverse-geocoded address is sent. Fixes from LocationMgr are written into the presenter's
 * focused coordinates. Before each address lookup, cacheLatLng stores the point so that a failed
 * lookup can still yield a "lat:..,lon:.." text. Addresses go either to EventBus as a MapSosEvent
 * or back to the page through a stored CallBackFunction, and location updates stop in onDestroy.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.baidu.mapapi.map.Marker;
import com.blankj.utilcode.util.GsonUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.galdetia.pocstar.common.bean.entity.TdtGeoCoderBean;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.MapFgContract;
import com.galdetia.pocstar.common.presenter.MapFgPresenter;
import com.galdetia.pocstar.common.utils.UserStateUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMapTdtBinding;
import com.galdetia.pocstar.large.utils.LocationMgr;
import com.galdetia.pocstar.large.utils.LocationUtil;
import com.galdetia.pocstar.network.api.TiandituApi;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the MapFgContract.View for MapFgPresenter, so the presenter redraws the map through
 * the refresh, focus and receive methods below.
 */
public class MapTiandituFragment extends PocBaseFragment<MapFgPresenter, LargeFragmentMapTdtBinding> implements MapFgContract.View {

    /**
     * Assigned in initMap, and every bridge call goes through it, so initMap must run before any
     * marker, centering or zoom call; initView runs it first.
     */
    private BridgeWebView mWebView;

    /**
     * Set only when the page reports a markType 2 click; in MAP_DEFAULT and the SOS modes,
     * geocoded addresses answer the page through it and are dropped while it is still null.
     */
    private CallBackFunction locCallBackFunction;
    /**
     * Boxed so null means "no fallback point"; cacheLatLng fills both before a lookup and a failed
     * lookup clears them after using them.
     */
    private Double cachePosLat;
    private Double cachePosLon;
    /**
     * In LOCATION_SEND only the first valid fix sets the send coordinates, centers the map and
     * geocodes; later fixes only clear the map.
     */
    private boolean firstLocation = true;

    /**
     * A fix counts as failed when status is non-zero or either coordinate is exactly 0.0, e.g.
     * status 0 with lat 30.5 and lon 0.0 is logged and dropped.
     */
    LocationMgr.OnLocationListener receivedLocationListener = (status, focusedLocationLat, focusedLocationLon) -> {
        if (status != 0 || focusedLocationLat == 0.0d || focusedLocationLon == 0.0d) {
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", "定位失败 location is null");
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_SOS", "定位的结果 location: " + focusedLocationLat + " : " + focusedLocationLon);
        // Kept on the presenter so that focusLocation and refreshMyRealTimeLocationMarker always
        // use the newest fix.
        mPresenter.focusedLocationLat = focusedLocationLat;
        mPresenter.focusedLocationLon = focusedLocationLon;
        // Default mode geocodes the fix, fills the marker popup with the user's name, state and
        // report time, and redraws the own-location marker.
        if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.MAP_DEFAULT) {
            cacheLatLng(mPresenter.focusedLocationLon, mPresenter.focusedLocationLat);
            getLocationGeoCoder(mPresenter.focusedLocationLon, mPresenter.focusedLocationLat);
            MapMarkerEntity.MapMarkerExtraEntity.MemberLocation memberLocation = new MapMarkerEntity.MapMarkerExtraEntity.MemberLocation();
            // Gives text such as name followed by the state string in parentheses.
            memberLocation.userInfo = mPresenter.self.name + "(" + UserStateUtil.userStateString(mPresenter.self) + ")";
            memberLocation.lat = mPresenter.focusedLocationLat;
            memberLocation.lon = mPresenter.focusedLocationLon;
            memberLocation.lastReportLocationTime = DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
            LocationUtil.setMarkerInfoMemberLocationUI(memberLocation, mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            refreshMyRealTimeLocationMarker();
        }

        // Mode 300 only redraws the own-location marker.
        if (mPresenter.mapBiz == 300) {
            refreshMyRealTimeLocationMarker();
        }

        if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.LOCATION_SEND) {
            clearMapFromJs();
            if (firstLocation) {
                firstLocation = false;

                // Copied once, so focusLocation and the address event keep this point while
                // focused coordinates move with later fixes.
                mPresenter.sendLocationLat = mPresenter.focusedLocationLat;
                mPresenter.sendLocationLon = mPresenter.focusedLocationLon;
                focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);

                cacheLatLng(mPresenter.focusedLocationLon, mPresenter.focusedLocationLat);
                getLocationGeoCoder(mPresenter.focusedLocationLon, mPresenter.focusedLocationLat);
            }
        }
    };

    @Override
    public void initView() {
        // Must come first: mapBiz, the focused coordinates and receivedSos used below are all
        // filled in from the arguments here.
        mPresenter.initActivityArguments(getArguments());
        initMap();
        if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.MAP_DEFAULT) {
            initMapLocation();
        }

        // A received SOS is centered and drawn at once, with the presenter's receivedSos
        // serialized as the marker's extra info.
        if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.SOS_RECEIVED) {
            focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
            String extraInfo = GsonUtils.toJson(mPresenter.receivedSos);
            addSoSMarkerFromJs(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon, extraInfo);
        }

        if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.LOCATION_SEND) {
            initMapLocation();
            focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
        }

        if (mPresenter.mapBiz == 300) {
            initMapLocation();
        }
        // Runs after the mode-specific map setup above.
        mPresenter.loadBizData();
    }

    @Override
    public MapFgPresenter createPresenter() {
        return new MapFgPresenter(this);
    }

    private void initMap() {

        mWebView = viewBinding.webView;
        // Stays visible until onPageFinished dismisses it.
        showProgressDialog();
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified
                handler.cancel();
            }
        });

        // 设置无放大缩小按钮
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Zoom stays possible without the built-in buttons; zoom() drives it through the bridge
        // instead.
        mWebView.getSettings().setSupportZoom(true);
        // Lets the local page use DOM storage.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl("file:///android_asset/dist/index.html");

        // The page sends JSON with lat, lon and markType: type 1 centers on a member and opens its
        // info popup, type 2 keeps the reply function and starts a reverse geocode for the point.
        // A missing key throws JSONException, which is only printed, so the page gets no reply.
        mWebView.registerHandler("showMarkerInfo", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                double latitude = jsonObject.getDouble("lat");
                double longitude = jsonObject.getDouble("lon");
                double markType = jsonObject.getInt("markType");
                if (markType == 1) {
                    focusMapCenter(latitude, longitude);
                    String lastReportLocationTime = jsonObject.getString("lastReportLocationTime");
                    // 信息弹窗
                    LocationUtil.setMarkerInfoMemberLocationUI(jsonObject.getString("userInfo"), lastReportLocationTime, latitude, longitude,
                            mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
                } else if (markType == 2) {
                    // Kept so the asynchronous geocoder result can answer this request later; a
                    // newer click replaces it.
                    locCallBackFunction = function;
                    cacheLatLng(longitude, latitude);
                    // The address arrives later in onSuccess and goes back to the page through
                    // locCallBackFunction.
                    getLocationGeoCoder(longitude, latitude);
                    EventBusUtil.post(MapSosEvent.resetDesc());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Must run before getLocationGeoCoder so a failed lookup can fall back to the coordinates.
     */
    private void cacheLatLng(double lon, double lat) {
        cachePosLon = lon;
        cachePosLat = lat;
    }

    //获取地理位置    先根据gps 转地址
    public void getLocationGeoCoder(double srcLon, double srcLat) {
        try {
            TiandituApi.instance().getLocationGeoCoder(srcLon, srcLat, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (response != null && response.body()!=null) {
                            LogManger.print(Log.DEBUG, "LOG_TAG_LOCATION", "getLocationGeoCoder: " + response.body());
                            TdtGeoCoderBean tdtGeoCoderBean = GsonUtils.fromJson(response.body(), TdtGeoCoderBean.class);
                            String address = "";
                            if (tdtGeoCoderBean == null || tdtGeoCoderBean.getStatus() != 0 || tdtGeoCoderBean.getResult() == null
                                    || TextUtils.isEmpty(tdtGeoCoderBean.getResult().getFormatted_address())) {
                                // 解析地址失败
                                if (cachePosLat == null && cachePosLon == null) return;
                                // E.g. a cached 39.9 and 116.4 give "lat:39.9,lon:116.4"; the
                                // cache is then cleared, so a second failure without a new
                                // cacheLatLng returns without sending anything.
                                address = "lat:" + String.valueOf(cachePosLat) + ",lon:" + String.valueOf(cachePosLon);
                                cachePosLat = null;
                                cachePosLon = null;
                            } else {
                                address = tdtGeoCoderBean.getResult().getFormatted_address();
                            }

                            LogManger.print(Log.VERBOSE, "LOG_TAG_SOS", "经纬度转地址的回调: " + mPresenter.mapBiz + "   " + address);
                            // Sends the stored send coordinates rather than the looked-up point,
                            // together with the address.
                            if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.LOCATION_SEND) {
                                EventBusUtil.post(MapSosEvent.refreshAddress(mPresenter.sendLocationLat, mPresenter.sendLocationLon, address));
                            } else if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.MAP_DEFAULT) {
                                if (locCallBackFunction != null) {
                                    locCallBackFunction.onCallBack(address);
                                }
                            } else if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.SOS_DEFAULT ||
                                    mPresenter.mapBiz == ExtraConstants.Map.MapBiz.SOS_SELECTED_FROM_RECORD ||
                                    mPresenter.mapBiz == ExtraConstants.Map.MapBiz.SOS_RECEIVED) {
                                if (locCallBackFunction != null) {
                                    locCallBackFunction.onCallBack(address);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Errors thrown while starting the request are only logged and no address is
            // delivered.
            Log.e("ElectronicFenceWrapper", "electronicFenceStatus: ", e);
        }
    }

    private void initMapLocation() {
        // Updates start only while attached to an activity; otherwise the listener never gets a
        // fix.
        if (getActivity() != null)
            LocationMgr.instance().start(getActivity(), receivedLocationListener);
    }

    @Override
    public void changeMapStyle(int index) {

    }

    @Override
    public void refreshSosDefault(Types.Alarm alarm) {
        // Without a location no marker can be placed, so the call is only logged.
        if (alarm == null || alarm.location == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "refreshSosDefault cancel as alarm == null || alarm.location == null ");
            return;
        }
        String extraInfo = GsonUtils.toJson(alarm);
        addSoSMarkerFromJs(alarm.location.latitude, alarm.location.longitude, extraInfo);
    }

    @Override
    public void refreshMapDefault(List<MapMarkerEntity> mapMarkerEntityList) {
        // Clears first so a full redraw replaces the old markers; the own marker is added last.
        clearMapFromJs();

        JSONArray jsonArray = new JSONArray();
        for (MapMarkerEntity mapMarkerEntity : mapMarkerEntityList) {
            String extraInfo = GsonUtils.toJson(mapMarkerEntity.mapMarkerExtraEntity);
            JSONObject jsonObject = genMarkerJson(mapMarkerEntity.iconType, mapMarkerEntity.lat, mapMarkerEntity.lon, mapMarkerEntity.zIndex, extraInfo);
            jsonArray.put(jsonObject);
        }
        // Sent as one JSON array in a single bridge call, and the page's reply is not used.
        mWebView.callHandler("addBatchMarker", jsonArray.toString(), null);
        //最后显示自己
        refreshMyRealTimeLocationMarker();
    }

    private void refreshMyRealTimeLocationMarker() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 1000 marks the own position and uses the "lng" key that the page expects for
            // outgoing markers.
            jsonObject.put("type", 1000);
            jsonObject.put("lat", mPresenter.focusedLocationLat);
            jsonObject.put("lng", mPresenter.focusedLocationLon);
            jsonObject.put("zindex", ExtraConstants.Map.MapMarkZIndex.MY_LOCATION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebView.callHandler("addMyMarker", jsonObject.toString(), null);
    }

    @Override
    public void refreshSosDetail(Types.Alarm alarm) {
        String extraInfo = GsonUtils.toJson(alarm);
        addSoSMarkerFromJs(alarm.location.latitude, alarm.location.longitude, extraInfo);
    }

    @Override
    public void receivedSosClosed() {
        clearMapFromJs();
    }

    @Override
    public void receivedSos(Types.Alarm alarm) {
        // Removes existing markers so only the new SOS is shown.
        clearMapFromJs();
        String extraInfo = GsonUtils.toJson(alarm);
        addSoSMarkerFromJs(alarm.location.latitude, alarm.location.longitude, extraInfo);
    }

    private void clearMapFromJs() {
        mWebView.callHandler("clearMap", null, null);
    }

    private void addSoSMarkerFromJs(double focusedLocationLat, double focusedLocationLon, String extraInfo) {
        LogManger.print(Log.ERROR, "LOG_TAG_SOS", "addSoSMarkerFromJs===2001===" + extraInfo);
        // Type 2001 with the SOS z-index; the array holds just this one marker.
        JSONObject jsonObject = genMarkerJson(2001, focusedLocationLat, focusedLocationLon, ExtraConstants.Map.MapMarkZIndex.SOS, extraInfo);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        mWebView.callHandler("addBatchMarker", jsonArray.toString(), null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Marker drawMarker(int markerType, double lat, double lon) {
        return null;
    }

    @Override
    public void focusMapCenter(double lat, double lon) {
        // Built with "lng"/"lat" keys for the page's moveCenter handler.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng", lon);
            jsonObject.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "focusMapCenter " + lat + "   " + lon);
        mWebView.callHandler("moveCenter", jsonObject.toString(), null);
    }

    @Override
    public void focusLocation() {
        // Centers on the latest fix, but in LOCATION_SEND the address is looked up for the stored
        // send point.
        focusMapCenter(mPresenter.focusedLocationLat, mPresenter.focusedLocationLon);
        if (mPresenter.mapBiz == ExtraConstants.Map.MapBiz.LOCATION_SEND) {
            cacheLatLng(mPresenter.sendLocationLon, mPresenter.sendLocationLat);
            getLocationGeoCoder(mPresenter.sendLocationLon, mPresenter.sendLocationLat);
        }
    }

    @Override
    public void zoom(boolean isZoomIn) {
        // Sends "true" or "false" as a string.
        mWebView.callHandler("zoomMap", String.valueOf(isZoomIn), null);
    }

    /**
     * The extraInfo JSON is stored as a string field, so the page receives it as a nested JSON
     * string.
     */
    private JSONObject genMarkerJson(int iconType, double latitude, double longitude, int zIndex, String extraInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", iconType);
            jsonObject.put("lat", latitude);
            jsonObject.put("lng", longitude);
            jsonObject.put("zindex", zIndex);
            jsonObject.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public LargeFragmentMapTdtBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMapTdtBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener gets no more fixes after the fragment is
        // destroyed.
        LocationMgr.instance().stop();
    }
}
