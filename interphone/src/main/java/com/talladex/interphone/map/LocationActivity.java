/*
 * Shows a map screen in one of two modes: viewing a location already stored on a chat message or
 * session, or picking a location to send. Detail mode is chosen in initView when the intent
 * carries a message or session id; initMap then draws a marker for the stored attachment and
 * starts nothing else. In picking mode, a single device location fix centres the map, and each
 * finished map drag reverse-geocodes the new centre into the address label. The Send button
 * returns the picked coordinates and address to the caller as the activity result.
 */
package com.talladex.interphone.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.LocationAttachment;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.location.service.LocationService;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

/**
 * 百度地图
 */
public class LocationActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,
        OnGetGeoCoderResultListener, View.OnClickListener {


    private static final String TAG = LocationActivity.class.getName();


    /**
     * Passes only the message id; initView reloads the message from the database for the current
     * user.
     */
    public static void start(Activity activity, EchatMessage data) {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra(key, data.getId());
        activity.startActivity(intent);
        RLog.e(TAG, "message= " + data.toString());
    }


    public static void start(Activity activity, EchatSession data) {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra(session_key, data.getId());
        activity.startActivity(intent);
        RLog.e(TAG, "message= " + data.toString());
    }


    /**
     * Intent extra names for the message id and the session id; the start overloads and initView
     * must use the same keys.
     */
    private static final String key = "EchatMessage";
    private static final String session_key = "EchatSession";

    //百度地图的核心功能 ，用来显示地图地理数据 创建地图框架
    private MapView mMapView = null;
    //地图的核心控制器 控制操作地图
    private BaiduMap mBaiduMap;
    //地图下地理位置信息的显示框
    private TextView tvLocation;

    private LocationService locService;
    private ImageButton ivbtnLocation;
    /**
     * Lets only the first usable location fix recenter the map and set the initial selection;
     * later fixes just refresh currentPoint.
     */
    private boolean isFirstLocate = true;

    /**
     * Target of the "back to my location" button: the latest device fix in picking mode, or the
     * attachment position in detail mode.
     */
    private LatLng currentPoint;
    private TextView title_about_us;
    private GeoCoder geocoder;
    private ImageView ivCenter;
    private Button btnSend;
    private ImageView ivBack;

    /**
     * Coordinates that Send returns; stays null until a fix with an address arrives or the user
     * finishes moving the map.
     */
    private LatLng selectedPoint;
    private EchatMessage echatMessage;
    private EchatSession echatSession;
    /**
     * True when the screen was opened for an existing message or session; it turns off geocoding,
     * map listeners and location updates.
     */
    private boolean isMsgDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // initView must run first, because it sets isMsgDetail and loads the message or session
        // that initMap reads.
        initView();
        initMap();
    }

    private void initMap() {
        //获取BaiduMap对象
        mBaiduMap = mMapView.getMap();
        //地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //地图缩放级别 15
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));

        // Geocoder, map listener and location service are created only in picking mode, so in
        // detail mode geocoder and locService stay null; onDestroy and onMapStatusChangeFinish
        // check for that.
        if (!isMsgDetail) {
            //地图反地理编码检索模块
            geocoder = GeoCoder.newInstance();
            // 地理编码检索结果监听器
            geocoder.setOnGetGeoCodeResultListener(this);
            //地图状态改变监听
            mBaiduMap.setOnMapStatusChangeListener(this);

            //获取定位服务
            locService = new LocationService(this);
            //获取默认定位客户端配置信息
            LocationClientOption mOption = locService.getDefaultLocationClientOption();
            // 设置定位模式
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置是否需要地址信息，默认不需要
            mOption.setIsNeedAddress(true);
            // 设置定位结果的返回坐标系类型,设置百度经纬度坐标系，国测局经纬度坐标系：gcj02、百度墨卡托坐标系：bd09、百度经纬度坐标系：bd09ll
            mOption.setCoorType("bd09ll");
            //设置定位监听时间间隔,单位ms,不能小于1000
            mOption.setScanSpan(0);
            //定位客户端更新配置信息立即生效 生效。
            locService.setLocationOption(mOption);
            // 开始定位服务
            locService.registerListener(listener);
            // A fix is delivered asynchronously to listener, which passes it to
            // showBaiduMap(BDLocation).
            locService.start();
        }

        //地理位置信息
        LocationAttachment locationAttachment = null;
        if (echatMessage != null) {
            locationAttachment = echatMessage.getLocationAttachment();
        }
        // If the intent carried both ids, the session's attachment replaces the message's, because
        // it is assigned last.
        if (echatSession != null) {
            locationAttachment = echatSession.getLocationAttachment();
        }
        // A null attachment (picking mode, or a record with no location) leaves the map as it is.
        showMark(locationAttachment);
    }

    private void initView() {
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        ivbtnLocation = (ImageButton) findViewById(R.id.ivbtn_location);
        title_about_us = (TextView) findViewById(R.id.title_about_us);
        ivCenter = (ImageView) findViewById(R.id.iv_center);
        tvLocation = (TextView) findViewById(R.id.tv_location);

        btnSend = (Button) findViewById(R.id.btn_send);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        btnSend.setOnClickListener(this);
        ivbtnLocation.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Both labels get their text through StringLoader, with a string resource and a key name
        // passed side by side.
        StringLoader.get().setTextViewString(title_about_us, R.string.location_locate, "location_locate");
        StringLoader.get().setTextViewString(btnSend, R.string.location_send, "location_send");

        // -1 is the "absent" sentinel, so a stored id of -1 would be treated as no message.
        if (getIntent().getLongExtra(key, -1) != -1) {
            long id = getIntent().getLongExtra(key, -1);
            // Query result may be null if no row matches; initMap then just skips the marker,
            // although the screen still stays in detail mode.
            echatMessage = DaoUtils.getEchatMessageInstance().queryMessageById(id, AppStore.getUid());
            btnSend.setVisibility(View.GONE);
            isMsgDetail = true;
            ivCenter.setVisibility(View.GONE);
        }

        if (getIntent().getLongExtra(session_key, -1) != -1) {
            long id = getIntent().getLongExtra(session_key, -1);
            echatSession = DaoUtils.getEchatSessionHelper().queryMessageById(id, AppStore.getUid());
            btnSend.setVisibility(View.GONE);
            isMsgDetail = true;
            ivCenter.setVisibility(View.GONE);
        }
    }

    /**
     * 定位SDK监听函数
     */
    BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            RLog.d(TAG, location.getAddress(), location.getAddrStr(), location.getLatitude(), location.getLongitude());
            //当前定位的坐标
            if (echatMessage == null && echatSession == null && location.getLocType() != BDLocation.TypeServerError) {
                showBaiduMap(location);
            }

        }

    };

    private void showBaiduMap(BDLocation location) {
        // A fix without an address string is dropped entirely, so currentPoint and selectedPoint
        // are not set from it.
        if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
            return;
        }
        currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
        RLog.d(TAG, "showBaiduMap= " + currentPoint.toString());
        // currentPoint is refreshed before this check, so the location button follows later fixes
        // even though the map does not.
        if (!isFirstLocate) return;
        isFirstLocate = false;
        // 当前中心点坐标 设置中心点
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
        if (!TextUtils.isEmpty(location.getAddrStr())) {
            tvLocation.setText(location.getAddrStr());
        }
        // The initial selection matches the first fix, so Send works before the user drags the
        // map.
        selectedPoint = new LatLng(location.getLatitude(), location.getLongitude());
        RLog.d(TAG, selectedPoint.latitude, selectedPoint.longitude, tvLocation.getText().toString().trim());
    }

    /**
     * Draws a marker at the attachment position and centres the map on it; the centre pin is
     * hidden because the marker replaces it.
     */
    private void showMark(LocationAttachment locationAttachment) {
        if (locationAttachment == null) {
            return;
        }
        ivCenter.setVisibility(View.GONE);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_focuse_mark);

        currentPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
        MarkerOptions option = new MarkerOptions().position(currentPoint).icon(mCurrentMarker);
        if (mBaiduMap != null) {
            RLog.d(TAG, "添加sos标记");
            mBaiduMap.addOverlay(option);
            // currentPoint is set to the attachment so the location button returns to the marker.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
        }
        String address = locationAttachment.getAddress();
        if (!TextUtils.isEmpty(address)) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(address);
        } else {
            // The label is hidden instead of left blank when the attachment has no address.
            tvLocation.setVisibility(View.GONE);
        }
    }

    private void showBaiduMap(EchatMessage echatMessage) {
        LocationAttachment locationAttachment = echatMessage.getLocationAttachment();
        if (locationAttachment != null) {
            currentPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
            RLog.d(TAG, "showBaiduMap= " + currentPoint.toString());
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
            if (!TextUtils.isEmpty(locationAttachment.getAddress())) {
                tvLocation.setText(locationAttachment.getAddress());
                RLog.d(TAG, currentPoint.latitude, currentPoint.longitude, tvLocation.getText().toString().trim());
            }
            selectedPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
        }
    }


    private void showBaiduMap(EchatSession echatSession) {
        LocationAttachment locationAttachment = echatSession.getLocationAttachment();
        if (locationAttachment != null) {
            currentPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
            RLog.d(TAG, "showBaiduMap= " + currentPoint.toString());
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
            if (!TextUtils.isEmpty(locationAttachment.getAddress())) {
                tvLocation.setText(locationAttachment.getAddress());
                RLog.d(TAG, currentPoint.latitude, currentPoint.longitude, tvLocation.getText().toString().trim());
            }
            selectedPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy(),实现地图生命周期管理
        if (locService != null) {
            locService.unregisterListener(listener); //注销掉监听
            locService.stop();
        }
        mMapView.onDestroy();
        if (geocoder != null) {
            // Created only in picking mode, like locService.
            geocoder.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /**
     * Runs after each finished pan or zoom in picking mode; the map centre under the pin becomes
     * the new selection.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (isMsgDetail || geocoder == null) {
            return;
        }
        //标志上下移动动画

        startJumpAnimation(mapStatus);
        // The reverse-geocode is asynchronous; selectedPoint is set right away, while tvLocation
        // changes only when onGetReverseGeoCodeResult runs.
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        selectedPoint = mapStatus.target;

        RLog.d(TAG, "onMapStatusChangeFinish", selectedPoint.latitude, selectedPoint.longitude, tvLocation.getText().toString().trim());
    }

    /**
     * 添加动画标（地图中央）注上下移动
     */
    public void startJumpAnimation(MapStatus mapStatus) {
        RLog.e(TAG, "mapStatus");
        // Moves the pin up to 125 px upwards in its own pixels; the interpolator scales this
        // offset.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, -5 * 25f);
        translateAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // 弹个球的效果
                if (input <= 0.5) {
                    // Rises from 0 at input 0 to 0.5 at input 0.5; e.g. input 0.25 gives 0.5 -
                    // 2*0.0625 = 0.375, so the pin is 0.375*125 ≈ 47 px up.
                    return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    // Falls back from 0.5 to 0 at input 1; e.g. input 0.75 gives 0.5 -
                    // sqrt(0.25*0.75) ≈ 0.067, about 8 px up, so the peak is 62.5 px and the pin
                    // ends where it started.
                    return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                }
            }
        });
        // 动画持续时间，单位：毫秒
        translateAnimation.setDuration(600);

        ivCenter.startAnimation(translateAnimation);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Guards against a late result arriving in detail mode, where the label shows the stored
        // address.
        if (isMsgDetail || reverseGeoCodeResult == null) {
            return;
        }
        if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            //详细地址
            String address = reverseGeoCodeResult.getAddress();
            RLog.e(TAG, "反编码=" + address, reverseGeoCodeResult.error);
            if (!TextUtils.isEmpty(address)) {
                // 过滤该地址
                if (!"北京市东城区中华路甲10号".equals(address)) {
                    tvLocation.setText(address);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivbtn_location:
                // 回到当前定位点
                if (currentPoint != null) {
                    // Animates instead of jumping; the finished move also triggers
                    // onMapStatusChangeFinish, which selects this point.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
                }
                break;

            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;

            case R.id.btn_send: // 发送
                // No selection yet means no usable fix has arrived and the map has not been moved,
                // so a toast is shown and the screen stays open.
                if (selectedPoint == null) {
                    ToastUtils.shows(this, StringLoader.get().getString(R.string.location_msg_positing, "location_msg_positing"));
                    return;
                }

                RLog.d(TAG, selectedPoint.latitude, selectedPoint.longitude, tvLocation.getText().toString().trim());
                // Reuses the launching intent, so the result carries its original extras as well
                // as the new coordinates and address.
                Intent intent = getIntent();
                intent.putExtra("Latitude", selectedPoint.latitude);
                intent.putExtra("Longitude", selectedPoint.longitude);

                String address = tvLocation.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    // An empty address label falls back to a fixed placeholder, so the caller
                    // never receives an empty Address extra.
                    address = "location";
                }
                intent.putExtra("Address", address);
                setResult(RESULT_OK, intent);
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }

}
