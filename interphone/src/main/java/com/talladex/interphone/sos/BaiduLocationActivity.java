/*
 * Shows one SOS alert on a Baidu map together with markers for the other group members, and
 * silences the alert when the user confirms it or when the server reports it handled. SOSapi
 * requests are answered as EventBus events in onMessage, which builds the SOS marker from the
 * detail reply and creates or moves member markers from each location reply. MyHandler repeats the
 * member-location request every refreshTime milliseconds until its messages are removed. initData
 * and the SOS broadcast event both clear the map and the member collections, ask for the new
 * detail and restart that loop. Each marker carries a JSON MapMarkTagBean in its extra info, which
 * render reads back to toggle an info window whose address comes from an HTTP geocoder call.
 */
package com.talladex.interphone.sos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import com.google.gson.Gson;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.LocationAttachment;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.location.service.LocationService;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatUserChangedListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.LEDHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.SoundManager;
import com.talladex.interphone.map.bean.GoogleAddress;
import com.talladex.interphone.sos.bean.MakePoint;
import com.talladex.interphone.sos.bean.MapMarkTagBean;
import com.talladex.interphone.sos.bean.OverlayBean;
import com.talladex.interphone.sos.bean.RequestLocationBean;
import com.talladex.interphone.sos.bean.SOSMarkBean;
import com.talladex.interphone.sos.bean.SOSNotifyBean;
import com.talladex.interphone.sos.bean.SOSSwitchStatusBean;
import com.talladex.interphone.sos.bean.SOSUnhandledBean;
import com.talladex.interphone.sos.bean.SOSdetailBean;
import com.talladex.interphone.sos.bean.SosProcessedBean;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.DoubleClickUtils;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.JsonUtil;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.TimeUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: SOS地图
 */
public class BaiduLocationActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener, View.OnClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapTouchListener {
    /**
     * Message code of the self-repeating member-location poll; callers always remove pending
     * copies before sending one, so only one loop runs at a time.
     */
    private static final int get_all_mark_info = 1;
    private static final int QUERY_LATLNG_ADDRESS = 102;
    RelativeLayout rl_sos_confirm;
    RelativeLayout rl_sos_media;
    LinearLayout rl_sos;
    TextView tv_content;
    TextView tv_sos_confirm;
    ImageView iv_back;
    ImageView top_list;
    ImageView top_red_dot;


    /**
     * When set, the location callback centres the map on this message's attachment instead of on
     * the device fix.
     */
    private EchatMessage echatMessage;

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    /**
     * Last point the map was centred on by either showBaiduMap overload.
     */
    private LatLng currentPoint;
    /**
     * Set when the map is centred on a location and again whenever a map gesture or move finishes.
     */
    private LatLng selectedPoint;
    /**
     * Extra carrying the SOS id put by start(Context, int); loadData reads it as an int,
     * defaulting to 0.
     */
    public static final String key = "key_gid";
    /**
     * Extra carrying the parcelable SOSNotifyBean put by start(Context, SOSNotifyBean).
     */
    public static final String key_data = "key_data";
    /**
     * 成员位置刷新间隔
     */
    public static final long refreshTime = 60000L;
    /**
     * Only the first device fix with an address may recentre the map, and only if the SOS marker
     * has not already done so.
     */
    private boolean isFirstLocate = true;
    private Gson gson;
    private Boolean isFirstCurrentMarker = true;
    private LocationService locService;
    private GeoCoder geocoder;
    private TextView tv;
    String locationInfo = "";
    TextView tvSpeakerName;
    ImageView ivSpeakStatues;
    TextView currentGroupName;
    private EChatSessionManager manager;
    /**
     * Uids that already have a marker; it is filled and cleared together with locationMark so that
     * each uid listed here has an entry there.
     */
    ArrayList<Long> locationUid = new ArrayList<>();
    /**
     * Parsed from the SOS detail; its uid is skipped when member markers are built, so the sender
     * appears only as the SOS marker.
     */
    private SOSMarkBean sosMarkBean;
    /**
     * Drives the member-location poll; the handler holds the activity only weakly.
     */
    public final MyHandler myHandler = new MyHandler(this);
    /**
     * Latest unhandled-SOS counts, used to show or hide the red dot on the list button.
     */
    private SOSUnhandledBean.DataBean dataBean;

    /**
     * 加载最新的sos数据
     */
    private void loadData(String source) {
        // sosMsgId first comes from the int extra (0 when absent) and is replaced by the content
        // id when a notify bean is present; for example start(ctx, 42) yields 42 with the bar
        // hidden, while start(ctx, bean) yields the bean's id with the bar shown and the alert
        // sound playing.
        Intent intent = getIntent();
        if (intent != null) {
            sosMsgId = intent.getIntExtra(key, 0);
            SOSNotifyBean sosNotifyBean = intent.getParcelableExtra(key_data);
            RLog.dTag(TAG, "数据来源" + source + "/" + sosNotifyBean);
            if (sosNotifyBean != null) {
                SOSNotifyBean.SosContentBean sosContent = sosNotifyBean.getSosContent();
                if (sosContent != null) {
                    SoundManager.playReceiverSOSSound();
                    sosMsgId = sosContent.getSosMsgId();
                    rl_sos.setVisibility(View.VISIBLE);
                    String dateToString = Utils.getDateToString(sosContent.getSosStamp(), "yyyy-MM-dd HH:mm:ss");
                    tv_content.setText(dateToString + "\n" +
                            StringLoader.get().getString(R.string.from, "from") + sosContent.getSosSendName());
                }
            }
            RLog.dTag(TAG, "sosMsgId = " + sosMsgId);
        }
    }


    /**
     * Id of the SOS currently shown; it selects which detail is fetched, keys the SOS marker in
     * receivedSosMark and filters EVENT_SOS_HANDLE_END.
     */
    private int sosMsgId;
    private final int MY_PERMISSION_REQUEST_READ_FINE_LOCATION = 101;


    /**
     * 启动开始地图
     *
     * @param context
     * @param sosId   sos sosMsgId
     */
    public static void start(Context context, int sosId) {
        Intent destIntent = new Intent(context, BaiduLocationActivity.class);
        RLog.d(TAG, "sosId", sosId);
        destIntent.putExtra(key, sosId);
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // needed there or startActivity throws.
        if (!(context instanceof Activity)) {
            destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(destIntent);
    }

    /**
     * 启动地图位置
     *
     * @param context      context
     * @param sosNotifyBean sos
     */
    public static void start(Context context, SOSNotifyBean sosNotifyBean) {
        Intent destIntent = new Intent(context, BaiduLocationActivity.class);
        if (!(context instanceof Activity)) {
            destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        destIntent.putExtra(key_data, sosNotifyBean);
        context.startActivity(destIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets loadData read the new extras; initData then clears the
        // old markers and loads the new SOS.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //保持屏幕常亮，锁屏时也显示并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_location);
        // Views must be bound before initMap uses mMapView, and initMap must run before initData
        // so that mBaiduMap exists when it is cleared.
        initView();
        initMap();
        initData();
        setListening();
        checkPermission();
    }

    /**
     * 初始化加载数据<br/>
     * 1.隐藏SOS控制条<br/>
     * 2.加载sos数据<br/>
     * 3.如果百度地图不为null，清除所有覆盖物<br/>
     * 4.查询所有覆盖物，并发送延时查询消息
     */
    private void initData() {
        // The bar is hidden first and shown again by loadData only when the intent carries SOS
        // content.
        rl_sos.setVisibility(View.GONE);
        loadData("sos记录");
        if (getIntent() != null) {
            // clear removes every overlay, so the member collections are emptied as well;
            // otherwise the next location reply would try to move markers that are no longer on
            // the map.
            if (mBaiduMap != null) mBaiduMap.clear();
            locationMark.clear();
            locationUid.clear();
            // The reply arrives as EVENT_get_sos_detail and places the SOS marker.
            SOSapi.getSapi().getDetail(sosMsgId);
            myHandler.removeMessages(get_all_mark_info);
            // The first poll goes out at once; MyHandler then reschedules itself every
            // refreshTime.
            myHandler.sendEmptyMessage(get_all_mark_info);
        }
    }

    /**
     * 检查定位权限
     */
    private void checkPermission() {
        // Runtime permission requests exist only from API 23; earlier versions grant the
        // permission at install.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
            // 最后一个参数是标志你这次申请的权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_REQUEST_READ_FINE_LOCATION);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // defaultZoom is an instance field initialised at construction, so it is already 17 here.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapTouchListener(this);

        // -----------locationInfo client--------------------定位SDK的核心类
        locService = new LocationService(this);
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式为高精度
        mOption.setIsNeedAddress(true); //需要地址信息
        mOption.setCoorType("bd09ll"); //返回的定位结果坐标系，配合百度地图使用bd09ll
        // A scan span of 0 makes the location client report once rather than periodically, so
        // onReceiveLocation normally fires a single time per start.
        mOption.setScanSpan(0);
        locService.setLocationOption(mOption);
        // The listener field is initialised when the activity is constructed, so it is non-null
        // before registration.
        locService.registerListener(listener); //注册监听函数
        locService.start();// 开启定位SDK

        //-----------locationInfo end------------------------------

        //初始化地址编码
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 设置监听
     */
    private void setListening() {
        iv_back.setOnClickListener(this);
        top_list.setOnClickListener(this);
        rl_sos_media.setOnClickListener(this);
        rl_sos_confirm.setOnClickListener(this);
    }

    // 构造请求参数
    public void geocoder(String lat, String lng, okhttp3.Callback callback) {
        // Latitude goes before longitude in the location parameter; the request is queued
        // asynchronously, so the callback runs on an OkHttp worker thread and must post any view
        // updates to the main thread, as render does.
        String url = "https://api.map.baidu.com/geocoder?location=" + lat + "," + lng + "&output=json&key=YOUR_BAIDU_MAP_AK";
        final Request request = new Request.Builder().url(url).get().build();
        // A new client is built for every call.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        rl_sos = (LinearLayout) findViewById(R.id.rl_sos);
        tv = (TextView) findViewById(R.id.tv);
        StringLoader.get().setTextViewString(tv, R.string.group_current_group, "group_current_group");
        rl_sos_media = (RelativeLayout) findViewById(R.id.rl_sos_media);
        rl_sos_confirm = (RelativeLayout) findViewById(R.id.rl_sos_confirm);
        tv_content = (TextView) findViewById(R.id.tv_content);
        top_red_dot = (ImageView) findViewById(R.id.top_red_dot);

        currentGroupName = (TextView) findViewById(R.id.tv_current_group_name);
        ivSpeakStatues = (ImageView) findViewById(R.id.iv_speaking_statues);
        tvSpeakerName = (TextView) findViewById(R.id.tv_speaker_name);
        tv_sos_confirm = (TextView) findViewById(R.id.tv_sos_confirm);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        top_list = (ImageView) findViewById(R.id.top_list);
        StringLoader.get().setTextViewString(tv_sos_confirm, R.string.confirm, "confirm");
        // The id is read as a long with -1 as the default; when present, the stored message for
        // the current user is loaded so that the location callback centres on its attachment.
        if (getIntent().getLongExtra(key, -1) != -1) {
            long sosid = getIntent().getLongExtra(key, -1);
            echatMessage = DaoUtils.getEchatMessageInstance().queryMessageById(sosid, AppStore.getUid());
        }
        gson = new Gson();
        // The reply arrives as EVENT_get_sos_status and is stored in SPUtils.
        SOSapi.getSapi().getSOSStatus(AppStore.getUid());
        // manager can be null, which registerListener and onDestroy both check.
        manager = PocHelper.get().manager();


        registerListener();
        // Runs after the header views are bound because setTopSpeak returns early while any of
        // them is null.
        initStopSpeak();
    }

    private void registerListener() {
        //        先注册监听
        if (manager != null) {
            manager.getContactManager().addUserChangeListener(userChangedListener);
        }
    }

    /**
     * 自己的百度位置信息
     *
     * @param location
     */
    private void showBaiduMap(BDLocation location) {
        // A fix with an empty address is ignored completely, leaving currentPoint unchanged; if
        // the SOS detail has already centred the map, isSos blocks the recentre and isFirstLocate
        // stays true.
        if (location != null) {
            String address = location.getAddrStr();
            if (TextUtils.isEmpty(address)) {
                return;
            }
            currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
            RLog.d(TAG, "showBaiduMap= " + currentPoint.toString());
            if (isFirstLocate && !isSos) {
                isFirstLocate = false;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
                selectedPoint = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * 消息的坐标
     *
     * @param echatMessage
     */
    private void showBaiduMap(EchatMessage echatMessage) {
        // Unlike the device-fix overload, this recentres on every call while echatMessage is set.
        LocationAttachment locationAttachment = echatMessage.getLocationAttachment();
        if (locationAttachment != null) {
            currentPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
            RLog.d(TAG, "showBaiduMap= " + currentPoint.toString());
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentPoint));
            selectedPoint = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
        }
    }

    /**
     * 定位SDK监听函数
     */
    BDAbstractLocationListener listener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // location is dereferenced here without a null check.
            RLog.d(TAG, location.getAddress(), location.getAddrStr(), location.getLatitude(), location.getLongitude());
            // A stored message takes priority over the device fix; the fix is used only when its
            // location type is not 167.
            if (echatMessage != null) {
                showBaiduMap(echatMessage);
            } else if (location.getLocType() != 167) {
                showBaiduMap(location);
            }

        }

    };
    /**
     * 在地图标记当前位置的覆盖物
     */
    public Map<Integer, Marker> receivedSosMark = new HashMap<>();
    /**
     * 保存其他成员的覆盖物
     */
    public Map<Long, OverlayBean> locationMark = new HashMap<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The LED is reset and the sound stopped so that the alert does not outlive the screen.
        LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);
        SoundManager.stopReceiverSOSSound();
        // Removing all messages stops the poll loop, which would otherwise keep requesting
        // locations every minute.
        myHandler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.getContactManager().removeUserChangedListener(userChangedListener);
        }
        locService.unregisterListener(listener); //注销掉监听
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        geocoder.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // The unhandled counts are refreshed on each resume; the reply arrives as
        // EVENT_get_sos_unHandle and updates the red dot.
        SOSapi.getSapi().getUnHandled(AppStore.getUid());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0, int reason) {

    }

    /**
     * 地图状态改变结束后输出地图状态日志
     *
     * @param mapStatus
     */
    public void startJumpAnimation(MapStatus mapStatus) {
        // Only logs the final map status.
        LogUtil.v(TAG, "mapStatus " + mapStatus);

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        startJumpAnimation(mapStatus);
        //根据经纬度查实际地址
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        selectedPoint = mapStatus.target;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * 浏览地图中心点经纬度的实际地址
     *
     * @param reverseGeoCodeResult
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The resolved address is logged and not shown anywhere.
        RLog.dTag(TAG, "add=" + reverseGeoCodeResult.getAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sos_media:
            // Both buttons silence the alert locally and hide the bar; the SOS marker stays on the
            // map until EVENT_SOS_HANDLE_END removes it.
            case R.id.rl_sos_confirm: {
                LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);
                SoundManager.stopReceiverSOSSound();
                rl_sos.setVisibility(View.GONE);
            }
            break;
            case R.id.top_list: {
                Intent intent = new Intent(this, SOSRecordsActivity.class);
                startActivity(intent);
            }
            break;

        }
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    private static final String TAG = "LOCATION_TAG";

    /**
     * Because the subscription is sticky, the last EventMessage posted before registration is
     * delivered at once, so whichever code it carries is processed again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        switch (event.getCode()) {
            case EventCode.EVENT_get_group_location://获取成员位置通知
            {
                // Each case casts event.getData() to the type that case expects for its code.
                RequestLocationBean bean = (RequestLocationBean) event.getData();
                LogUtil.d(TAG, "群组成员位置 " + bean.toString());
                List<MakePoint> makePoints = bean.getData();
                // An empty or missing list leaves all existing member markers untouched.
                if (makePoints == null || makePoints.isEmpty()) {
                    return;
                }
                // Before any SOS detail arrives the value is -1, so no member is skipped unless
                // one has uid -1.
                long uid = sosMarkBean != null ? sosMarkBean.getUid() : -1;

                for (MakePoint make : makePoints) {
                    long pocUid = make.getUid();
                    if (uid == pocUid) continue;
                    // A uid not yet seen gets a new marker; a member unknown to PocHelper is
                    // skipped and not recorded, so the next poll tries again.
                    if (!locationUid.contains(pocUid)) {
                        User user = PocHelper.get().getUserByUid(pocUid);
                        if (user == null) {
                            continue;
                        }
                        LatLng latLng = new LatLng(make.getLat(), make.getLng());
                        MarkerOptions options = new MarkerOptions().position(latLng)
                                                                   .icon(getIcon(user));
                        // A member skipped for lack of a map is likewise not recorded and is
                        // retried on the next poll.
                        if (mBaiduMap == null) continue;
                        final Overlay overlay = mBaiduMap.addOverlay(options);
                        final Marker marker = (Marker) overlay;
                        // Member markers sit at z-index 1111, below the SOS marker at 9999, so the
                        // SOS marker draws on top.
                        marker.setZIndex(1111);
                        Bundle extraInfo = new Bundle();
                        // This tag carries no mark bean, and render opens a window only when the
                        // tag has one, so clicking a member marker just hides any open window.
                        extraInfo.putString("sosMarkBean", gson.toJson(new MapMarkTagBean(false)));
                        marker.setExtraInfo(extraInfo);

                        // The uid and its overlay are recorded together so that the else branch
                        // can always find an entry.
                        locationUid.add(pocUid);

                        //保存所有成员信息覆盖物
                        OverlayBean overlayBean = new OverlayBean(make, marker);
                        locationMark.put(pocUid, overlayBean);
                    } else {
                        //刷新成员位置
                        OverlayBean overlayBean = locationMark.get(pocUid);
                        overlayBean.setDataBean(make);
                        Marker marker = overlayBean.getOverlay();
                        LatLng latLng = new LatLng(make.getLat(), make.getLng());
                        marker.setPosition(latLng);
                    }
                }
            }
            break;
            case EventCode.EVENT_get_sos_detail://sos详情
            {

                SOSdetailBean.DataBean dataBean = (SOSdetailBean.DataBean) event.getData();
                if (dataBean != null) {

                    String sosLocation = dataBean.getSosLocationAt();
                    // sosLocationAt holds the location as a JSON string; Gson returns null for a
                    // null string, which the next check handles.
                    sosMarkBean = gson.fromJson(sosLocation, SOSMarkBean.class);

                    RLog.dTag(TAG, "sos标记 " + sosMarkBean);
                    if (sosMarkBean != null) {
                        SOSMarkBean.LocationBean originLocation;
                        //设置位置上报策略
                        boolean gpsLocateType = ConfigLoader.get().getGpsLocateType();
                        if (!gpsLocateType) {
                            originLocation = sosMarkBean.getWgs84();
                            if (originLocation.getLat() == 0 || originLocation.getLon() == 0) {
                                originLocation = sosMarkBean.getGcj();
                            }
                        } else {
                            originLocation = sosMarkBean.getBaidu();
                        }
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.sos_details_pop);
                        LatLng latLng = new LatLng(originLocation.getLat(), originLocation.getLon());
                        MarkerOptions options = new MarkerOptions().position(latLng)
                                                                   .icon(bitmap);
                        if (mBaiduMap != null) {
                            //移动地图的中心点
                            RLog.dTag(TAG, "添加sos标记");
                            Overlay overlay = mBaiduMap.addOverlay(options);
                            Marker marker = (Marker) overlay;
                            marker.setZIndex(9999);
                            // The bundle carries a tag with the mark bean, which lets render open
                            // the window, plus the SOS time, which render displays.
                            Bundle bundle = new Bundle();
                            MapMarkTagBean mapMarkTagBean = new MapMarkTagBean(true, sosMarkBean);
                            bundle.putString("sosMarkBean", gson.toJson(mapMarkTagBean));
                            //SOSMarkBean 除了位置信息，还有sos时间
                            bundle.putLong("sosStamp", dataBean.getSosStamp());
                            marker.setExtraInfo(bundle);

                            // Centring on the SOS and setting isSos stops the first device fix
                            // from moving the map away from it.
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                            isSos = true;
                            gMoveCamera();
                            RLog.dTag(TAG, "add sos mark sosMsgId=" + sosMsgId);
                            // Stored under the current sosMsgId, which is the id that
                            // EVENT_SOS_HANDLE_END compares against.
                            receivedSosMark.put(sosMsgId, marker);
                        }

                    }
                }
            }
            break;
            case EventCode.EVENT_get_sos_status: {
                // The status reply is stored without null checks on the bean or its data.
                SOSSwitchStatusBean sosSwitchStatusBean = (SOSSwitchStatusBean) event.getData();
                SOSSwitchStatusBean.DataBean dataBean = sosSwitchStatusBean.getData();
                boolean sos_launch_switch_status = dataBean.isAtLaunchSwitchStatus();
                boolean sos_recv_switch_status = dataBean.isAtRecvSwitchStatus();
                SPUtils.put(AppKeys.key_sos_launcher_status, sos_launch_switch_status);
                SPUtils.put(AppKeys.key_sos_receive_status, sos_recv_switch_status);
            }
            break;
            // A live broadcast sets sosMsgId and shows the bar like loadData, but without starting
            // the sound; it then resets the map as initData does. For example, a broadcast for id
            // 7 clears all overlays, requests detail 7 and restarts the poll immediately.
            case EventCode.EVENT_get_sos_data: {//sos 广播
                SOSNotifyBean sosNotifyBean = (SOSNotifyBean) event.getData();
                RLog.d(TAG, "数据来源", "收到sos广播", sosNotifyBean);
                if (sosNotifyBean != null) {
                    SOSNotifyBean.SosContentBean sosContent = sosNotifyBean.getSosContent();
                    if (sosContent != null) {
                        sosMsgId = sosContent.getSosMsgId();
                        rl_sos.setVisibility(View.VISIBLE);
                        String dateToString = Utils.getDateToString(sosContent.getSosStamp(), "yyyy-MM-dd HH:mm:ss");
                        tv_content.setText(dateToString + "\n" +
                                StringLoader.get().getString(R.string.from, "from") + sosContent.getSosSendName());
                    }
                }


                if (mBaiduMap != null) mBaiduMap.clear();
                locationMark.clear();
                locationUid.clear();
                SOSapi.getSapi().getDetail(sosMsgId);
                myHandler.removeMessages(get_all_mark_info);
                myHandler.sendEmptyMessage(get_all_mark_info);
            }
            break;
            case EventCode.EVENT_SOS_HANDLE_END://sos控制台取消sos后
            {
                // Does nothing until the views are bound.
                if (rl_sos == null) break;
                SosProcessedBean sosProcessedBean = (SosProcessedBean) event.getData();
                if (sosProcessedBean == null || sosProcessedBean.getSosContent() == null) break;
                RLog.dTag(TAG, "EVENT_SOS_HANDLE_END " + sosProcessedBean.getSosContent().toString());
                RLog.dTag(TAG, "msgId=" + sosProcessedBean.getSosContent().getMsgId() + "/" + "sosMsgId=" + sosMsgId);
                // An end event for any other SOS id is ignored, so handling an older SOS does not
                // dismiss the current one.
                if (sosProcessedBean.getSosContent().getMsgId() != sosMsgId) {
                    break;
                }
                SoundManager.stopReceiverSOSSound();
                LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);
                rl_sos.setVisibility(View.GONE);
                // The marker and its map entry are removed together, so a repeated end event for
                // the same id finds nothing left to remove.
                if (!receivedSosMark.isEmpty()) {
                    Marker sosMarker = receivedSosMark.get(sosProcessedBean.getSosContent().getMsgId());
                    if (sosMarker != null) {
                        sosMarker.remove();
                        RLog.dTag(TAG, "remove sos mark sosMsgId=" + sosMsgId);
                        receivedSosMark.remove(sosProcessedBean.getSosContent().getMsgId());
                    }
                }
            }
            break;

            case EventCode.EVENT_get_sos_unHandle://未完成的通知
            {
                SOSUnhandledBean sosUnhandledBean = (SOSUnhandledBean) event.getData();
                dataBean = sosUnhandledBean.getData();
                // Returning here leaves the red dot in its previous state.
                if (dataBean == null || top_red_dot == null) return;
                int sent = dataBean.getSent();
                int received = dataBean.getReceived();
                // The dot shows when any SOS is pending in either direction; for example 0 sent
                // plus 2 received shows it, and 0 plus 0 hides it while keeping its layout space.
                top_red_dot.setVisibility(sent + received > 0 ? View.VISIBLE : View.INVISIBLE);
            }
            break;
        }
    }


    private String currentSpeakGroupName;
    private String speakerName;

    /**
     * 初始化 群组名称
     */
    private void initStopSpeak() {
        // The last sticky SpeakEvent lets the header show the current speaker and group as soon as
        // the screen opens.
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.vTag(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();
    }

    public void setTopSpeak() {
        // The header is left unchanged until all three views are bound.
        if (tvSpeakerName == null || ivSpeakStatues == null || currentGroupName == null) return;

        tvSpeakerName.setText(speakerName);
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
        } else {
            setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
        }


        // When the event gave no group name, the current group's name is used instead and kept for
        // later calls.
        if (TextUtils.isEmpty(currentSpeakGroupName)) {
            Group currentGroup = PocHelper.get().getCurrentGroup();
            if (currentGroup != null) {
                currentSpeakGroupName = currentGroup.getName();
            }
        }
        currentGroupName.setText(currentSpeakGroupName);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent speakEvent) {

        // Each SpeakEvent overwrites both names, so an event with an empty speaker switches the
        // icon back to the free state.
        currentSpeakGroupName = speakEvent.getCurrentGroupName();
        speakerName = speakEvent.getSpeakName();
        setTopSpeak();
    }

    /**
     * 将地图缩放到默认级别
     */
    private void gMoveCamera() {
        // Zooms to defaultZoom whenever the map exists.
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
     * 头像
     *
     * @param user
     * @return
     */
    public BitmapDescriptor getIcon(User user) {

        // Marker icons are built by LocationUtil1 from the user, and the same call is used again
        // when a user changes.
        return LocationUtil1.iconBaiduMap(user);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker click goes through render, which opens or closes the info window.
        render(marker);
        return true;
    }

    /**
     * Becomes true once the SOS marker has centred the map; no shown code sets it back to false.
     */
    private boolean isSos = false;
    public final float defaultZoom = 17;

    /**
     * 点击覆盖物时显示或隐藏sos信息窗口
     */
    private void render(Marker marker) {
        // Two decimals are always shown, so a speed of 3.456 becomes "3.46" and 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("###0.00");

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_sos_mark, null);
        TextView tv_group = (TextView) popView.findViewById(R.id.tv_group);
        TextView tv_name = (TextView) popView.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) popView.findViewById(R.id.tv_time);
        TextView tv_speed = (TextView) popView.findViewById(R.id.tv_speed);
        TextView tv_height = (TextView) popView.findViewById(R.id.tv_altitude);
        TextView tv_coordinate = (TextView) popView.findViewById(R.id.tv_coordinate);
        final TextView tv_location_pop = (TextView) popView.findViewById(R.id.tv_location);


        // Every marker added in this class sets extra info; member markers have no sosStamp, so
        // getLong yields 0 for them.
        String sosMarkBeanJson = marker.getExtraInfo().getString("sosMarkBean");
        long sosStamp = marker.getExtraInfo().getLong("sosStamp");
        MapMarkTagBean markTagBean = gson.fromJson(sosMarkBeanJson, MapMarkTagBean.class);

        RLog.d("CustomInfoWindowAdapter", markTagBean);

        // The window opens only for a tag that carries a mark bean and only while openmarker is
        // true; showing it sets openmarker to false, so a second click on the SOS marker closes it
        // instead.
        if (markTagBean != null && markTagBean.getMarkBean() != null && openmarker) {
            popView.setVisibility(View.VISIBLE);

            SOSMarkBean sosMarkBean = markTagBean.getMarkBean();

            //群组名称
            Group currentGroup = PocHelper.get().getCurrentGroup();
            if (currentGroup != null) {
                tv_group.setText(StringLoader.get().getString(R.string.groups, "groups") + currentGroup.getName());
            }

            //群组成员名称
            long uid = sosMarkBean.getUid();
            String userNameByUid = PocHelper.get().getUserNameByUid(uid);
            if (!TextUtils.isEmpty(userNameByUid)) {
                tv_name.setText(StringLoader.get().getString(R.string.members, "members") + userNameByUid);
            }

            //sos时间，不是制作标记时间
            tv_time.setText(TimeUtils.getTime(sosStamp, TimeUtils.DEFAULT_DATE_FORMAT));


            tv_speed.setText(StringLoader.get().getString(R.string.speed, "speed") + df.format(sosMarkBean.getSpeed()));

            String s = df.format(sosMarkBean.getAltitude());
            if ("4.9E-324".equals(sosMarkBean.getAltitude())) s = 0 + "";
            tv_height.setText(StringLoader.get().getString(R.string.elevation, "elevation") + s);

            //设置位置上报策略
            SOSMarkBean.LocationBean originLocation;
            boolean gpsLocateType = ConfigLoader.get().getGpsLocateType();
            if (!gpsLocateType) {
                originLocation = sosMarkBean.getWgs84();
                if (originLocation.getLat() == 0 || originLocation.getLon() == 0) {
                    originLocation = sosMarkBean.getGcj();
                }
            } else {
                originLocation = sosMarkBean.getBaidu();
            }

            tv_coordinate.setText(StringLoader.get().getString(R.string.latitude_and_longitude, "latitude_and_longitude") + DoubleClickUtils.dblToLocation(originLocation.getLat()) + "/" + DoubleClickUtils.dblToLocation(originLocation.getLon()));
            StringLoader.get().setTextViewString(tv_location_pop, R.string.location, "location");

            LogUtil.d(TAG, sosMarkBean);

            // The window is anchored to the marker with a vertical offset of -80 so that it sits
            // above the icon.
            InfoWindow mInfoWindow = new InfoWindow(popView, marker.getPosition(), -80);
            //使InfoWindow生效
            mBaiduMap.showInfoWindow(mInfoWindow);
            openmarker = false;

            //查询地址并刷新popup位置信息
            geocoder(originLocation.getLat() + "", originLocation.getLon() + "", new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RLog.wTag(TAG, "geocoder onFailure " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // response.body().string() reads and consumes the body, so it is read only
                    // once, here, on the worker thread.
                    if (tv_location_pop == null || response == null || response.body() == null) return;
                    final String body = response.body().string();
                    // The view update is posted to the main thread because this callback runs on
                    // an OkHttp worker thread.
                    HandlerUtils.UI(new Runnable() {
                        @Override
                        public void run() {
                            RLog.dTag(TAG, "geocoder onResponse " + body);
                            // formatted_address is taken from the reply body through JsonUtil.
                            String formatted_address = JsonUtil.getStringValue(body, "formatted_address", "result");
                            tv_location_pop.setText(formatted_address);
                        }
                    });
                }
            });
        } else {
            openmarker = true;
            mBaiduMap.hideInfoWindow();
        }
    }

    /**
     * True means the next click on an SOS marker opens the window; clicks that close the window
     * and map touches set it back to true.
     */
    private boolean openmarker = true;
    EChatUserChangedListener userChangedListener = new EChatUserChangedListener() {

        @Override
        public void onUserChanged(User[] users) {
            for (User u : users) {
                long uid = u.getUid();
                if (sosMarkBean != null && sosMarkBean.getUid() == uid) {
                    continue;
                }
                if (locationUid.contains(uid)) {
                    OverlayBean overlayBean = locationMark.get(uid);

                    if (overlayBean != null) {
                        Marker marker = overlayBean.getOverlay();
                        marker.setIcon(getIcon(u));
                    }
                }
            }
        }
    };

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map closes the info window and re-arms openmarker, so the next click on
        // the SOS marker opens it again.
        openmarker = true;
        mBaiduMap.hideInfoWindow();
    }

    /**
     * Static with a weak reference, so pending delayed messages do not keep a destroyed activity
     * alive; it is constructed with the activity and binds to the looper of the thread that
     * creates it.
     */
    private static class MyHandler extends Handler {
        WeakReference<BaiduLocationActivity> mWeakReferenceActivity;

        public MyHandler(BaiduLocationActivity activity) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaiduLocationActivity baseActivity = mWeakReferenceActivity.get();
            // If the activity has been collected, nothing is rescheduled and the loop ends.
            if (baseActivity == null) return;
            switch (msg.what) {
                case get_all_mark_info: {
                    // Each tick requests member locations, answered as EVENT_get_group_location,
                    // and schedules the next tick refreshTime later; a tick at 0 s leads to ones
                    // at 60 s, 120 s and so on until the messages are removed.
                    SOSapi.getSapi().getLocation();
                    Message message = Message.obtain();
                    message.what = get_all_mark_info;
                    sendMessageDelayed(message, refreshTime);
                }
                break;
                case QUERY_LATLNG_ADDRESS: {
                    GoogleAddress.Descri address1 = (GoogleAddress.Descri) msg.obj;
                }
                break;
            }
        }
    }


}
