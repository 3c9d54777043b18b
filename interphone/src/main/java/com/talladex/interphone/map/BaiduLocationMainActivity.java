/*
 * Shows a Baidu map screen that follows the device's own position and plots markers for other
 * group members. onCreate binds the views, sets up the map and a LocationService that reports a
 * fix every 30 s, asks for fine location permission, and starts a handler loop that calls
 * SOSapi.getSapi().getLocation() every refreshTime ms. EVENT_get_group_location messages arriving
 * on the event bus add or move member markers, keyed by uid in locationUid and locationMark.
 * Tapping a marker reads the AddressInfoBaidu stored in its extra-info bundle and fills the user,
 * time and distance fields. A header showing the speaker and group is fed by sticky SpeakEvent
 * posts, and onDestroy tears down the handler loop, listeners, location service, map and geocoder.
 */
package com.talladex.interphone.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.galdetia.pocapi.location.service.LocationService;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.LEDHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.map.bean.AddressInfoBaidu;
import com.talladex.interphone.map.bean.GoogleAddress;
import com.talladex.interphone.sos.SOSapi;
import com.talladex.interphone.sos.bean.MakePoint;
import com.talladex.interphone.sos.bean.OverlayBean;
import com.talladex.interphone.sos.bean.RequestLocationBean;
import com.talladex.interphone.sos.bean.SOSUnhandledBean;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiduLocationMainActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,
        OnGetGeoCoderResultListener,
        View.OnClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapTouchListener {

    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BaiduLocationMainActivity.class));
    }

    private static final String               TAG                = "LOCATION_TAG";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * where a denial finishes the activity.
     */
    private final int                         MY_PERMISSION_REQUEST_READ_FINE_LOCATION = 101;
    /**
     * Bundle key under which each marker stores its AddressInfoBaidu; showBaiduMap and onMessage
     * write it and onMarkerClick reads it back.
     */
    private final        String               MARKER_DATA_KEY    = "MARKER_DATA_KEY";
    private        BaiduMap      mBaiduMap;
    private        MapView       mMapView           = null;
    /**
     * Lets showBaiduMap add the own-position marker just once: it turns false after the first
     * valid fix that carries an address.
     */
    private        boolean       isFirstLocate      = true;// 是否首次定位:
    /**
     * Read only in gMoveCamera, where both branches apply the same defaultZoom.
     */
    private        Boolean       isFirstCurrentMarker  = true;// 是否首次定位:
    /**
     * Request code that onActivityResult handles for the location-settings dialog result.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 100;
    private String               currentSpeakGroupName;
    ImageView iv_back;
    private TextView title_about_us, tv_author_tip,tv_photo_time_tip;

    /**
     * Latest valid position of this device, replaced on every accepted fix; it stays null until
     * the first one, so onClick and onMarkerClick check it before use.
     */
    private LatLng currentPoint;
    private GeoCoder geocoder;
    private TextView tv, tv_distance;
    private ImageView ivCenter;
    private TextView tv_user, tv_time, tv_location;
    private TextView tv_mapLocation, tv_mapDistance;
    private LocationService locService;
    private Gson gson;
    private SOSUnhandledBean.DataBean dataBean;
    private int sosMsgId;

    String locationInfo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_main_location);
        // initView must run first: initMap reads mMapView and setListening reads iv_back, and both
        // are bound only there.
        initView();
        initMap();
        setListening();
        checkPermission();
        // Clearing any pending refresh before sending keeps a single self-rescheduling
        // get_all_mark_info chain alive in MyHandler.
        myHandler.removeMessages(get_all_mark_info);
        myHandler.sendEmptyMessage(get_all_mark_info);
    }

    private void checkPermission() {
        // Below API 23 permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // Logs whether fine location is granted and the provider is on; if the permission is
        // missing, a request goes out and its outcome arrives in onRequestPermissionsResult.
        LogUtil.i(TAG, "有无位置权限 = " + (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                + "; 位置服务是否开启=" + LocationUtil1.isProviderEnabled());
        //判断是否没有定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请位置权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_REQUEST_READ_FINE_LOCATION);
            return;
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Starts at defaultZoom (17), an instance field that is already set because field
        // initializers run before onCreate.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapTouchListener(this);

        // 定位初始化
        locService = new LocationService(this);
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        // High-accuracy mode with GPS on and addresses requested; showBaiduMap depends on
        // getAddrStr being non-empty before it places the own marker.
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setOpenGps(true); // 打开gps
        mOption.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        // bd09ll coordinates are used as-is in LatLng, so fixes and member points are drawn
        // without conversion.
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 30000 ms, the same period as refreshTime for member positions.
        mOption.setScanSpan(30000);
        locService.setLocationOption(mOption);
        // The listener receives every fix; onDestroy unregisters it before stopping the service.
        locService.registerListener(listener);
        locService.start();
        // Used by onMapStatusChangeFinish to reverse-geocode the map centre; this class only logs
        // the result.
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(this);
    }


    /**
     * Routes the back, zoom-in, zoom-out and locate buttons to onClick, which tells them apart by
     * view id.
     */
    private void setListening() {
        iv_back.setOnClickListener(this);
        findViewById(R.id.iv_in).setOnClickListener(this);
        findViewById(R.id.iv_out).setOnClickListener(this);
        findViewById(R.id.ivbtn_location).setOnClickListener(this);
    }


    /**
     * Binds all views and sets the localized labels through StringLoader, then fetches the session
     * manager, registers the user-change listener and fills the speak header.
     */
    private void initView() {
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_time = (TextView) findViewById(R.id.tv_time);

        ivCenter = (ImageView) findViewById(R.id.iv_center);
        mMapView = (MapView) findViewById(R.id.bmapView);
        tv = findViewById(R.id.tv);
        StringLoader.get().setTextViewString(tv, R.string.group_current_group,"group_current_group");
        tv_content = (TextView)findViewById(R.id.tv_content);
        currentGroupName = findViewById(R.id.tv_current_group_name);
        ivSpeakStatues = findViewById(R.id.iv_speaking_statues);
        tvSpeakerName = findViewById(R.id.tv_speaker_name);
        iv_back = findViewById(R.id.iv_back);

        title_about_us = findViewById(R.id.title_about_us);
        tv_author_tip = findViewById(R.id.tv_author_tip);
        tv_photo_time_tip=findViewById(R.id.tv_photo_time_tip);

        StringLoader.get().setTextViewString(tv, R.string.group_current_group,"group_current_group");
        StringLoader.get().setTextViewString(title_about_us,R.string.map_text,"map_text");
        StringLoader.get().setTextViewString(tv_author_tip,R.string.map_user,"map_user");
        StringLoader.get().setTextViewString((TextView) findViewById(R.id.tv_distance_trip),R.string.map_location,"map_location");
        StringLoader.get().setTextViewString(tv_photo_time_tip,R.string.map_time,"map_time");

        gson = new Gson();
        // Must be assigned before registerListener, which does nothing when manager is null.
        manager = PocHelper.get().manager();
        registerListener();

        // Runs after the header views are bound, because setTopSpeak returns early while any of
        // them is null.
        initStopSpeak();
    }

    /**
     * Starts from checkBDLocation's default ("other_unknown" for a non-null location) and replaces
     * it for each known type code, e.g. TypeGpsLocation gives "gps"; an unlisted code keeps the
     * default. The location must be non-null because getLocType is called on it.
     */
    private String getLocTypeString(BDLocation location) {
        String type = checkBDLocation(location);
        int locType = location.getLocType();
        switch (locType) {
            case BDLocation.TypeNone:
                type = "TypeNone";
                break;
            case BDLocation.TypeServerError:
                type = "TypeServerError";
                break;
            case BDLocation.TypeNetWorkException:
                type = "TypeNetWorkException";
                break;
            case BDLocation.TypeCriteriaException:
                type = "TypeCriteriaException";
                break;
            case BDLocation.TypeServerCheckKeyError:
                type = "TypeServerCheckKeyError";
                break;
            case BDLocation.TypeServerDecryptError:
                type = "TypeServerDecryptError";
                break;

            case BDLocation.TypeGpsLocation:
                type = "gps";
                break;
            case BDLocation.TypeNetWorkLocation:
                type = "NetWork";
                break;
            case BDLocation.TypeOffLineLocation:
                type = "OffLine";
                break;
            case BDLocation.TypeCacheLocation:
                type = "Cache";
                break;
            case BDLocation.TypeOffLineLocationNetworkFail:
                type = "TypeOffLineLocationNetworkFail";
                break;
            case BDLocation.TypeOffLineLocationFail:
                type = "TypeOffLineLocationFail";
                break;
        }

        return type;
    }

    private EChatSessionManager manager;

    /**
     * Subscribes userChangedListener so marker icons follow user changes; onDestroy removes it.
     */
    private void registerListener() {
        if (manager != null) {
            manager.getContactManager().addUserChangeListener(userChangedListener);
        }
    }

    /**
     * Places the own-position marker at currentPoint, which the location listener sets just before
     * calling this. Fixes without an address are skipped, and after the first marker every later
     * call returns at once, so that marker never moves.
     */
    private void showBaiduMap(BDLocation location) {
        if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
            return;
        }
        if (!isFirstLocate) {
            return;
        }
        isFirstLocate = false;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
        // Hides the centre pin once a real position marker exists.
        ivCenter.setVisibility(View.GONE);
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_focuse_mark);

        MarkerOptions options = new MarkerOptions().position(currentPoint).icon(mMarker);
        if (mBaiduMap != null) {
            Overlay overlay = mBaiduMap.addOverlay(options);
            // Member markers use z-index 1, so 5555 keeps this device's marker drawn above them.
            overlay.setZIndex(5555);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));

            Bundle bundle = new Bundle();
            User user = PocHelper.get().getCurrentUser();
            if (user != null) {
                // Stores the fix time string, position and derived state so onMarkerClick can show
                // them; with no current user the marker gets no bundle and a tap on it returns
                // false.
                bundle.putSerializable(MARKER_DATA_KEY, new AddressInfoBaidu(user,location.getTime(),currentPoint,getUserState(user)));
                overlay.setExtraInfo(bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);

        // Removing all messages ends the 30 s get_all_mark_info chain, which otherwise keeps
        // re-posting itself.
        myHandler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.getContactManager().removeUserChangedListener(userChangedListener);
        }
        // The listener is detached before the service stops, so no further fixes reach the
        // finished screen.
        locService.unregisterListener(listener);
        locService.stop();


        // 释放内存
        mMapView.onDestroy();
        geocoder.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * Runs after every pan or zoom, and reverse-geocodes the new centre (mapStatus.target); the
     * answer only reaches onGetReverseGeoCodeResult, which logs it.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        startJumpAnimation(mapStatus);

        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    public void startJumpAnimation(MapStatus mapStatus) {
        LogUtil.v(TAG, "mapStatus " + mapStatus);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        LogUtil.d(TAG, "geoCodeResult " + geoCodeResult);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        //获取详情地址
        LogUtil.v(TAG, "reverseGeoCodeResult " + reverseGeoCodeResult.getAddress());
    }

    @Override
    public void onClick(View v) {
        // Zoom buttons change the level by one step with no animation; the locate button animates
        // back only once a fix has set currentPoint.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_in: // 点击“+”地图变大
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom + 1));
                break;
            case R.id.iv_out: // 点击“-”地图变小
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom - 1));
                break;
            case R.id.ivbtn_location: // 点击“圆点”返回当前定位位置
                if (currentPoint != null) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
                }
                break;
        }
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * Sticky, so the last posted group-location message is delivered when this screen subscribes.
     * Only EVENT_get_group_location is handled; a null or empty list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(EventMessage message) {
        if (message.getCode() == EventCode.EVENT_get_group_location) {
            RequestLocationBean bean = (RequestLocationBean) message.getData();
            List<MakePoint> data = bean.getData();
            LogUtil.i(TAG, "群组成员数量" + (data == null ? "0" : data.size()) + " 群组成员位置 " + bean.toString());

            if (data == null || data.isEmpty()) {
                return;
            }
            for (MakePoint datum : data) {
                long uid = datum.getUid();
                LogUtil.v(TAG, "datum " + datum + " " + !locationUid.contains(uid));
                // A new uid gets a marker with z-index 1 and is recorded in both locationUid and
                // locationMark, and only together, so the else branch always finds a map entry. A
                // uid that appears twice in one list takes the update path the second time.
                if (!locationUid.contains(uid)) {
                    User user = PocHelper.get().getUserByUid(uid);
                    // Users the helper cannot resolve are skipped without being recorded, so they
                    // are tried again on the next message.
                    if (user == null) {
                        continue;
                    }
                    LatLng latLng = new LatLng(datum.getLat(), datum.getLng());
                    MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(getIcon(user));
                    if (mBaiduMap != null) {
                        Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                        marker.setZIndex(1);
                        Bundle bundle = new Bundle();
                        // The timestamp is formatted once, when the marker is created; the update
                        // branch below moves the marker but does not rewrite this bundle, so a tap
                        // shows the first time and state seen.
                        bundle.putSerializable(MARKER_DATA_KEY, new AddressInfoBaidu(user,TimeUtils.getTime(datum.getRtimestamp(), TimeUtils.DEFAULT_DATE_FORMAT),latLng,getUserState(user)));

                        marker.setExtraInfo(bundle);

                        locationUid.add(uid);
                        OverlayBean overlayBean = new OverlayBean(datum, marker);
                        locationMark.put(uid, overlayBean);
                    }
                } else {
                    OverlayBean overlayBean = locationMark.get(uid);
                    overlayBean.setDataBean(datum);
                    // Only the stored point data and the marker position change for a known uid.
                    overlayBean.getOverlay().setPosition(new LatLng(datum.getLat(), datum.getLng()));
                }
            }
        }
    }

    /**
     * Maps the codes 1 to 4 from getUserState to localized labels; any other value gives an empty
     * string.
     */
    private String userStateString(int userState) {
        String userStatus = null;
        switch (userState) {
            case ONLINE:
                userStatus = StringLoader.get().getString(R.string.online, "online");
                break;
            case ONLINE_AUDIO_CLOSE:
                userStatus = StringLoader.get().getString(R.string.online_audio_close,"online_audio_close");
                break;
            case NOT_ONLINE:
                userStatus = StringLoader.get().getString(R.string.offline,"offline");
                break;
            case NOT_ONLINE_AUDIO_CLOSE:
                userStatus = StringLoader.get().getString(R.string.offline_audio_close,"offline_audio_close");
                break;
            default:
                userStatus = "";
        }
        return userStatus;
    }

    /**
     * Combines online status and the audio flag into one of four codes; an unknown online status
     * counts as online. Example: status unknown with audio disabled returns ONLINE_AUDIO_CLOSE
     * (2); a null user returns NOT_ONLINE (3).
     */
    private int getUserState(User user) {
        if (user == null) {
            return NOT_ONLINE;
        }
        boolean audio_enabled = user.isAudio_enabled();
        int     online        = user.getOnline();
        if (online != EChatStatusCode.ONLINE_STATUS_ONLINE && online != EChatStatusCode.ONLINE_STATUS_UNKNOWN) {
            if (audio_enabled) {
                return NOT_ONLINE;
            } else {
                return NOT_ONLINE_AUDIO_CLOSE;
            }
        } else {
            if (audio_enabled) {
                return ONLINE;
            } else {
                return ONLINE_AUDIO_CLOSE;
            }
        }
    }

    TextView    tv_content;
    TextView    tvSpeakerName;
    TextView    currentGroupName;
    ImageView   ivSpeakStatues;
    /**
     * Swaps the icon for users that already have a marker; the state saved in the marker bundle is
     * not refreshed, so the label shown on tap can lag behind the icon.
     */
    EChatUserChangedListener userChangedListener = new EChatUserChangedListener() {
        @Override
        public void onUserChanged(User[] users) {
            for (User user : users) {
                long uid = user.getUid();

                if (locationUid.contains(uid)) {
                    OverlayBean overlayBean = locationMark.get(uid);
                    if (overlayBean != null) {
                        overlayBean.getOverlay().setIcon(getIcon(user));
                    }
                }
            }
        }
    };

    /**
     * Reads the sticky SpeakEvent directly so the header is filled as soon as the views exist,
     * even before a new event arrives.
     */
    private void initStopSpeak() {
        SpeakEvent event  = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG,"speakEvent:" + event);
        if (event != null) {
            speakerName = event.getSpeakName();
            currentSpeakGroupName = event.getCurrentGroupName();
        }
        setTopSpeak();
    }

    private String speakerName;

    /**
     * Returns early until the three header views are bound. A non-empty speaker name shows the
     * speaking icon, otherwise the idle one; an empty group name falls back to the current group's
     * name.
     */
    public void setTopSpeak() {
        if (tvSpeakerName == null || ivSpeakStatues == null || currentGroupName == null) {
            return;
        }
        tvSpeakerName.setText(speakerName);
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(ivSpeakStatues,"list_speak.png", R.drawable.list_speak);
        } else {
            setBitmap(ivSpeakStatues,"list_free.png", R.drawable.list_free);
        }
        if (TextUtils.isEmpty(currentSpeakGroupName)) {
            Group group = PocHelper.get().getCurrentGroup();
            if (group != null) {
                currentSpeakGroupName = group.getName();
            }
        }
        currentGroupName.setText(currentSpeakGroupName);
    }

    /**
     * Every event overwrites both fields, including with empty values, and setTopSpeak then
     * applies its group-name fallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void speakEventMessage(SpeakEvent speakEvent) {
        currentSpeakGroupName = speakEvent.getCurrentGroupName();
        speakerName = speakEvent.getSpeakName();
        setTopSpeak();
    }

    /**
     * Uids that already have a marker; it mirrors the keys of locationMark, and its contains check
     * is a linear scan.
     */
    ArrayList<Long>                          locationUid  = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so messages are handled on the
     * main looper.
     */
    public final   MyHandler                 myHandler           = new MyHandler(this);
    private final static int                 QUERY_LATLNG_ADDRESS = 102;
    private final static int                 get_all_mark_info    = 103;
    private final static int                 get_current_location = 104;
    /**
     * Period in milliseconds between member-position requests in MyHandler.
     */
    public static final long                 refreshTime     = 30000L;
    public final  float                      defaultZoom     = 17;
    private          void gMoveCamera() {
        if (mBaiduMap != null) {
            if (isFirstCurrentMarker) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
                isFirstCurrentMarker = false;
            } else {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * reachable; once the activity is collected, messages are dropped and the chain stops.
     */
    private static class MyHandler extends Handler {
        WeakReference<BaiduLocationMainActivity> mWeakReferenceActivity;

        public MyHandler(BaiduLocationMainActivity casesActivity) {
            mWeakReferenceActivity = new WeakReference<BaiduLocationMainActivity>(casesActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BaiduLocationMainActivity activity = mWeakReferenceActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case QUERY_LATLNG_ADDRESS:
                    GoogleAddress.Descri  descri  = (GoogleAddress.Descri) msg.obj;
                    break;
                // Requests member positions, then queues the same message refreshTime ms later;
                // only onDestroy's removeCallbacksAndMessages breaks this loop.
                case get_all_mark_info:
                    SOSapi.getSapi().getLocation();
                    Message message = Message.obtain();
                    message.what = get_all_mark_info;
                    sendMessageDelayed(message, refreshTime);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Icons come from LocationUtil1.iconBaiduMap for the given user, both for new markers and in
     * userChangedListener.
     */
    public BitmapDescriptor getIcon(User user) {
        return LocationUtil1.iconBaiduMap(user);
    }

    /**
     * Receives each fix from LocationService, about every 30 s as set in initMap.
     */
    BDAbstractLocationListener   listener                 = new BDAbstractLocationListener() {
        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location == null) {
                RLog.wTag(TAG,"定位失败 baidu location is null");
                return;
            }
            // Only GPS, network, cache and offline fixes are accepted; any other type is logged
            // with its code and leaves currentPoint and the panel as they were.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                RLog.dTag("location_tag","百度定位 " + " /定位类型=" + getLocTypeString(location) + "/坐标系=" + locService.getDefaultLocationClientOption().getCoorType() + " " +
                        "/经纬度=" + location.getLongitude() + "/" + location.getLatitude() +
                        " /Speed=" + location.getSpeed() + " /time=" + location.getTime() + " /getDelayTime=" + location.getDelayTime() + " /getAddrStr=" + location.getAddrStr()
                );
                // currentPoint follows every accepted fix, so distances and the locate button use
                // the latest position even though the own marker stays where it was first placed.
                currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
                showBaiduMap(location);

                User user = PocHelper.get().getCurrentUser();
                if (user != null) {
                    // Each accepted fix rewrites the info panel with this user's own name, time
                    // and a distance of 0, replacing whatever a marker tap showed before.
                    tv_user.setText(user.getName() + "(" + userStateString(getUserState(user)) + ")");
                    tv_time.setText(location.getTime());
                    tv_distance.setText(0 + StringLoader.get().getString(R.string.mi,"mi"));
                }
            } else {
                //百度无效定位类型
                RLog.dTag("location_tag", "百度定位 " +
                        "/无效定位类型=" + getLocTypeString(location) +
                        "/坐标系=" + locService.getDefaultLocationClientOption().getCoorType() +
                        "/无效数据描述getLocTypeDescription=" + location.getLocTypeDescription() +
                        "定位错误码=" + location.getLocType()
                        + " 查询地址=http://lbsyun.baidu.com/index.php?title=android-locsdk/guide/addition-func/error-code")
                ;
            }

        }
    };

    /**
     * Member markers by uid, holding each marker with its latest point data; onMessage and
     * userChangedListener read it.
     */
    public      Map<Long, OverlayBean> locationMark         = new HashMap<>();
    /**
     * State codes produced by getUserState and turned into labels by userStateString.
     */
    private final int ONLINE                 = 1;
    private final int ONLINE_AUDIO_CLOSE     = 2;
    private final int NOT_ONLINE             = 3;
    private final int NOT_ONLINE_AUDIO_CLOSE = 4;

    private boolean openmarker = true;

    /**
     * Returns true, which consumes the tap, only when a bundle exists and both positions are
     * known. Name and time are written before the distance check, so on the false path they change
     * while the distance keeps its previous text.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null || marker.getExtraInfo() == null) {
            if (marker == null) {
                LogUtil.d(TAG, "marker==null");
            } else {
                LogUtil.d(TAG, "marker.getExtraInfo() == null");
            }
            return false;
        }
        AddressInfoBaidu addressInfo = (AddressInfoBaidu) marker.getExtraInfo().getSerializable(MARKER_DATA_KEY);
        if (addressInfo == null) {
            LogUtil.d(TAG, "addressInfo == null");
            return false;
        }
        LogUtil.d(TAG, marker.getExtraInfo());

        User user = addressInfo.getUser();

        tv_user.setText(user.getName() + "(" + userStateString(addressInfo.getUserState()) + ")");
        tv_time.setText(addressInfo.getUpdateTime());
        if (currentPoint != null && addressInfo.getUserLocation() != null) {
            // The distance is in metres, cut down to an int: 123.9 shows as 123.
            int distance = (int) DistanceUtil.getDistance(currentPoint, addressInfo.getUserLocation());
            LogUtil.d(TAG, currentPoint + " " + addressInfo.getUserLocation() + " distance=" + distance);

            tv_distance.setText(distance + StringLoader.get().getString(R.string.mi,"mi"));

            // Centres the map on the tapped user, without changing the zoom.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(addressInfo.getUserLocation()));

            return true;
        } else {
            LogUtil.d(TAG, currentPoint == null ? "currentPoint==null" : "UserLocation == null");

            return false;
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        openmarker = true;
        mBaiduMap.hideInfoWindow();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RLog.d(TAG, "onActivityResult requestCode=" + requestCode + "; resultCode=" + resultCode);
        // For the settings request, RESULT_OK restarts the location service only when fine or
        // coarse permission is held, stopping it first if it is running; a cancel closes the
        // screen.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case RESULT_OK:
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        if (null != locService) {
                            if (locService.isStart()) {
                                locService.stop();
                            }
                            locService.start();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // 对话框中点击了拒绝打开位置服务，不做进一步处理
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as from an interrupted request, counts as a denial and finishes
        // the activity.
        RLog.d(TAG, "onActivityResult requestCode=" + requestCode + "; permissions=" + Arrays.toString(permissions) + "; grantResults=" + Arrays.toString(grantResults));
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_READ_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d(TAG, "权限已授权 ");
                } else {
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Default label that getLocTypeString keeps for type codes it does not list.
     */
    private String checkBDLocation(BDLocation location) {
        if (location == null) {
            return "location is null";
        }
        return "other_unknown";
    }
}
