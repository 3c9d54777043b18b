/*
 * Shows one SOS alert and the user's group members on a Google map. The activity is started with
 * either an SOS message id or an SOS notification bean, and loadData reads either one into
 * sosMsgId; a notification also brings up the alert banner and its sound. Once the map is ready
 * and location permission is held, onMapReady asks for the SOS detail and starts a handler loop
 * that asks for group locations every 60 seconds. Replies arrive as sticky EventBus messages on
 * the main thread: onMessage places the SOS marker, adds or moves one marker per member, hides the
 * banner when this SOS is handled, and sets the unread dot.
 */
package com.talladex.interphone.sos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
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
import com.talladex.interphone.sos.adapter.CustomInfoWindowAdapter;
import com.talladex.interphone.sos.bean.MakePoint;
import com.talladex.interphone.sos.bean.MapMarkTagBean;
import com.talladex.interphone.sos.bean.MarkBean;
import com.talladex.interphone.sos.bean.RequestLocationBean;
import com.talladex.interphone.sos.bean.SOSMarkBean;
import com.talladex.interphone.sos.bean.SOSNotifyBean;
import com.talladex.interphone.sos.bean.SOSSwitchStatusBean;
import com.talladex.interphone.sos.bean.SOSUnhandledBean;
import com.talladex.interphone.sos.bean.SOSdetailBean;
import com.talladex.interphone.sos.bean.SosProcessedBean;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//google地图
public class GoogleLocationActivity3 extends BaseActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraIdleListener
        , GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener {


    private static final String TAG = GoogleLocationActivity3.class.getName();
    private GoogleMap mGoogleMap;
    @BindView(R.id.iv_speaking_statues)
    ImageView ivSpeakStatues;
    @BindView(R.id.tv_speaker_name)
    TextView tvSpeakerName;
    @BindView(R.id.tv_current_group_name)
    TextView currentGroupName;
    /**
     * Name of whoever is talking; when it is empty, setTopSpeak shows the idle icon instead of the
     * speaking one.
     */
    private String speakerName;
    private String currentSpeakGroupName;
    private final String GOOGLE_ADDRESS_ERROR_FREQUENTLY = "OVER_QUERY_LIMIT";
    /**
     * Intent extra keys: key_data carries an SOSNotifyBean and key carries an int SOS message id.
     */
    public static final String key_data = "key_data";
    public static final String key = "key_gid";
    protected Location mCurrentLocation;
    /**
     * Camera target recorded at the last camera idle; onCameraIdle builds urlParse from it.
     */
    private LatLng latLngSelected;
    private Geocoder geocoder;
    private EChatSessionManager manager;

    private GoogleApiClient mGoogleApiClient;
    private static final int QUERY_LATLNG_ADDRESS = 102;
    private GoogleAddress googleAddress;
    private String urlParse;
    private static final String GEO_URL_QUERY = "https://maps.googleapis.com/maps/api/geocode/json";
    /**
     * Handler message code for the periodic group-location refresh driven by MyHandler.
     */
    private static final int get_all_mark_info = 1;
    protected static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Request code that onRequestPermissionsResult matches for the fine-location request made in
     * checkPermission.
     */
    private final int MY_PERMISSION_REQUEST_READ_FINE_LOCATION = 101;
    /**
     * Last unhandled-SOS counts from the server; onMessage uses them to show or hide top_red_dot.
     */
    private SOSUnhandledBean.DataBean dataBean;
    @BindView(R.id.rl_sos)
    LinearLayout rl_sos;
    /**
     * Id of the SOS shown here. It is 0 when the intent has neither extra, because getIntExtra
     * falls back to 0.
     */
    private int sosMsgId;

    @BindView(R.id.top_red_dot)
    ImageView top_red_dot;//未读消息点

    @BindView(R.id.rl_sos_confirm)
    RelativeLayout rl_sos_confirm;
    @BindView(R.id.tv_sos_confirm)
    TextView tv_sos_confirm;
    @BindView(R.id.rl_sos_media)
    RelativeLayout rl_sos_media;
    @BindView(R.id.iv_sos_send)
    ImageView ivSosSend;
    @BindView(R.id.iv_sos_receive)
    ImageView ivSosReceive;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * True until the first gMoveCamera call, so the first SOS position jumps into view and later
     * ones animate.
     */
    private Boolean isFirstCurrentMarker = true;

    /**
     * Opens the map for an SOS id. NEW_TASK is added when the caller is not an Activity, because
     * Android requires that flag when starting an activity from a service or application context.
     */
    public static void start(Context context, int sosId) {
        Intent intent = new Intent(context, GoogleLocationActivity3.class);
        RLog.d(TAG, "sosId", sosId);
        intent.putExtra(key, sosId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the map for a live SOS notification; the bean makes loadData show the banner and play
     * the alarm.
     */
    public static void start(Context context, SOSNotifyBean sosNotifyBean) {
        Intent intent = new Intent(context, GoogleLocationActivity3.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(key_data, sosNotifyBean);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that loadData reads the new extras rather than those of the
        // first launch.
        setIntent(intent);
        rl_sos.setVisibility(View.GONE);
        loadData("sos记录");
        if (getIntent() != null) {
            if (mGoogleMap != null) {
                mGoogleMap.clear();
            }
            // Member markers were just cleared from the map, so both tracking collections are
            // emptied. Otherwise the next location reply would try to move markers that no longer
            // exist instead of adding new ones.
            locationMark.clear();
            locationUid.clear();
            SOSapi.getSapi().getDetail(sosMsgId);
            // Removing the pending refresh before sending one at once keeps a single 60 s loop
            // running, not two.
            myHandler.removeMessages(get_all_mark_info);
            myHandler.sendEmptyMessage(get_all_mark_info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread counts every time the screen returns; the reply arrives as
        // EVENT_get_sos_unHandle.
        SOSapi.getSapi().getUnHandled(AppStore.getUid());
    }

    /**
     * Confirm and media taps both silence the alarm, reset the LED and hide the banner. The send
     * and receive switches only turn on: once the stored flag is true, a tap just shows a toast.
     * For example, stored false leaves the icon selected; a tap deselects it, stores true and
     * tells the server.
     */
    @OnClick({R.id.iv_back, R.id.iv_sos_send, R.id.iv_sos_receive, R.id.top_list, R.id.rl_sos_confirm, R.id.rl_sos_media})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sos_confirm:
            case R.id.rl_sos_media:
                LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);
                SoundManager.stopReceiverSOSSound();
                rl_sos.setVisibility(View.GONE);
                break;
            case R.id.top_list:
                startActivity(new Intent(this, SOSRecordsActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sos_send://控制SOS发送的开关的显示
                Boolean sendStatus = (Boolean) SPUtils.get(AppKeys.key_sos_launcher_status, false);
                if (sendStatus) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.default_on_cannot_be_turned_off, "default_on_cannot_be_turned_off"));
                    return;
                }
                ivSosSend.setSelected(false);
                SPUtils.put(AppKeys.key_sos_launcher_status, true);
                SOSapi.getSapi().setSwitchLaunch(AppStore.getUid(), true);
                break;
            case R.id.iv_sos_receive://控制SOS接收的开关的显示
                Boolean receiveStatus = (Boolean) SPUtils.get(AppKeys.key_sos_receive_status, false);
                if (receiveStatus) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.default_on_cannot_be_turned_off, "default_on_cannot_be_turned_off"));
                    return;
                }
                ivSosReceive.setSelected(false);
                SPUtils.put(AppKeys.key_sos_receive_status, true);
                SOSapi.getSapi().setSwitchRecv(AppStore.getUid(), true);
                break;
        }

    }

    private void initStopSpeak() {
        // Reads the sticky SpeakEvent so that the top bar shows the current speaker even if the
        // event was posted before this screen opened.
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();
    }

    public void setTopSpeak() {
        // Does nothing until all three bound views exist, because the sticky subscriber may fire
        // at any time.
        if (tvSpeakerName != null && ivSpeakStatues != null && currentGroupName != null) {
            tvSpeakerName.setText(speakerName);
            if (TextUtils.isEmpty(speakerName))
                setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
            else
                setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
            // Falls back to the current group's name when the event gives none; the fallback then
            // stays until the next SpeakEvent overwrites it.
            if (TextUtils.isEmpty(currentSpeakGroupName)) {
                Group currentGroup = PocHelper.get().getCurrentGroup();
                if (currentGroup != null) currentSpeakGroupName = currentGroup.getName();
            }
            currentGroupName.setText(currentSpeakGroupName);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent speakEvent) {
        currentSpeakGroupName = speakEvent.getCurrentGroupName();
        speakerName = speakEvent.getSpeakName();
        setTopSpeak();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage msg) {
        switch (msg.getCode()) {
            case EventCode.EVENT_SOS_HANDLE_END:
                // Acts only when the handled SOS is the one on screen. A handled event for another
                // message id leaves the banner, sound and marker alone.
                if (rl_sos == null) break;
                SosProcessedBean sosProcessedBean = (SosProcessedBean) msg.getData();
                if (sosProcessedBean == null || sosProcessedBean.getSosContent() == null) break;
                int msgId = sosProcessedBean.getSosContent().getMsgId();
                if (msgId != sosMsgId) break;
                SoundManager.stopReceiverSOSSound();//声音停止
                LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);//灯光停止
                rl_sos.setVisibility(View.GONE);
                // Looks up the SOS marker by message id, the key it was stored under when it was
                // added, removes it from the map and forgets it.
                Marker marker = receivedSosMark.get(msgId);
                if (marker != null) {
                    marker.remove();
                    RLog.dTag("LOCATION_TAG", "remove sos mark sosMsgId=" + sosMsgId);
                    receivedSosMark.remove(msgId);
                }
                break;
            case EventCode.EVENT_get_sos_detail:

                SOSdetailBean.DataBean detailBean = (SOSdetailBean.DataBean) msg.getData();
                if (detailBean != null) {
                    String sosLocationAt = detailBean.getSosLocationAt();
                    // The SOS position arrives as a JSON string inside the detail and is parsed
                    // with Gson. The result also tells the location branch which uid to skip.
                    sosMarkBean = gson.fromJson(sosLocationAt, SOSMarkBean.class);
                    RLog.d(TAG, "sos标记", sosMarkBean);
                    if (sosMarkBean != null) {
                        SOSMarkBean.LocationBean locationBean = null;
                        // A true config value selects the Baidu coordinates. Otherwise WGS84 is
                        // used, with GCJ as the fallback when either value is exactly 0; for
                        // example, wgs84 (0, 116.4) falls back to gcj.
                        boolean baiduEnable = ConfigLoader.get().getGpsLocateType();
                        if (baiduEnable) {
                            locationBean = sosMarkBean.getBaidu();
                        } else {
                            locationBean = sosMarkBean.getWgs84();
                            if (locationBean.getLat() == 0 || locationBean.getLon() == 0) {
                                locationBean = sosMarkBean.getGcj();
                            }
                        }
                        LatLng latLng = new LatLng(locationBean.getLat(), locationBean.getLon());
                        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.sos_details_pop)).zIndex(10).position(latLng);
                        if (mGoogleMap != null) {
                            RLog.d(TAG, "添加sos标记");
                            Marker sosMark = mGoogleMap.addMarker(markerOptions);
                            // The SOS marker's tag holds a flag of true, the SOS bean and its
                            // stamp; member markers get a tag with a flag of false.
                            MapMarkTagBean tagBean = new MapMarkTagBean(true, sosMarkBean, detailBean.getSosStamp());
                            sosMark.setTag(tagBean);
                            gMoveCamera(latLng);
                            RLog.dTag("LOCATION_TAG", "add sos mark sosMsgId=" + sosMsgId);
                            // Stored under sosMsgId so that EVENT_SOS_HANDLE_END can find and
                            // remove this marker later.
                            receivedSosMark.put(sosMsgId, sosMark);
                        }
                    }
                }
                break;
            case EventCode.EVENT_get_group_location:

                RequestLocationBean requestLocationBean = (RequestLocationBean) msg.getData();
                System.out.println("locationBean:::::::" + requestLocationBean.toString());
                List<MakePoint> makePointList = requestLocationBean.getData();
                if (makePointList == null || makePointList.isEmpty()) break;//---保护一下，避免多次空判断，-----
                // -1 stands for "no SOS sender known". The SOS sender is skipped so that they
                // appear only as the SOS marker, not also as a member marker.
                long sosUid = -1;
                if (sosMarkBean != null) {
                    sosUid = sosMarkBean.getUid();
                }
                for (MakePoint makePoint : makePointList) {
                    long uid = makePoint.getUid();
                    if (sosUid == uid) {
                        continue;
                    }
                    User mUser = PocHelper.get().getUserByUid(uid);
                    // A new uid gets a marker only if the user is known to PocHelper and the map
                    // exists. Otherwise the uid is not recorded, so the next 60 s refresh tries
                    // again.
                    if (!locationUid.contains(uid)) {
                        //未 添加过地图标记的时候
                        if (mUser != null) {
                            LatLng position = new LatLng(makePoint.getLat(), makePoint.getLng());
                            MarkerOptions markerOptions = new MarkerOptions().position(position).icon(getIcon(mUser));
                            if (mGoogleMap != null) {
                                Marker addMarker = mGoogleMap.addMarker(markerOptions);
                                MapMarkTagBean markTagBean = new MapMarkTagBean(false);
                                addMarker.setTag(markTagBean);
                                locationUid.add(uid);
                                MarkBean markBean = new MarkBean(makePoint, addMarker);
                                locationMark.put(uid, markBean);
                            }
                        }
                    } else {
                        //已添加过地图标记的时候
                        MarkBean markBean = locationMark.get(uid);
                        // This branch assumes that locationMark has an entry for every uid in
                        // locationUid. The two are filled together when a marker is added and
                        // cleared together in onNewIntent.
                        markBean.setDataBean(makePoint);
                        Marker addMarker = markBean.getMarker();
                        addMarker.setPosition(new LatLng(makePoint.getLat(), makePoint.getLng()));
                        addMarker.setIcon(getIcon(mUser));
                    }

                }
                break;
            case EventCode.EVENT_get_sos_status:
                SOSSwitchStatusBean sosSwitchStatusBean = (SOSSwitchStatusBean) msg.getData();
                SOSSwitchStatusBean.DataBean data = sosSwitchStatusBean.getData();
                boolean atLaunchSwitchStatus = data.isAtLaunchSwitchStatus();
                boolean atRecvSwitchStatus = data.isAtRecvSwitchStatus();
                break;
            // The dot shows when sent plus received is above zero; for example, sent 0 and
            // received 2 makes it visible, and 0 and 0 hides it.
            case EventCode.EVENT_get_sos_unHandle:
                SOSUnhandledBean sosUnhandledBean = (SOSUnhandledBean) msg.getData();
                this.dataBean = sosUnhandledBean.getData();
                if (this.dataBean != null) {
                    if (top_red_dot != null) {
                        int sent = this.dataBean.getSent();
                        int received = this.dataBean.getReceived();
                        top_red_dot.setVisibility((sent + received) <= 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                break;
        }

    }

    /**
     * Uids that already have a member marker. contains is a linear scan, which is fine for the
     * size of a group.
     */
    ArrayList<Long> locationUid = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window flags are set before setContentView so that an SOS can wake the screen and
        // show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        RLog.d(TAG, "周期", "onCreate");
        setContentView(R.layout.activity_google_location2);
        ButterKnife.bind(this);
        initView();
        checkPermission();
        // The client must exist before onStart, which follows onCreate and calls connect on it.
        buildGoogleApiClient();
    }

    /**
     * SOS markers keyed by SOS message id; EVENT_get_sos_detail adds to it and
     * EVENT_SOS_HANDLE_END removes from it.
     */
    public Map<Integer, Marker> receivedSosMark = new HashMap<>();
    private SOSMarkBean sosMarkBean;
    private Gson gson;

    private void initView() {
        TextView tv = (TextView) findViewById(R.id.tv);
        StringLoader.get().setTextViewString(tv, R.string.group_current_group, "group_current_group");
        StringLoader.get().setTextViewString(tv_sos_confirm, R.string.confirm, "confirm");
        // loadData runs before getMapAsync so that sosMsgId is set by the time onMapReady asks for
        // the detail.
        loadData("初始化");
        gson = new Gson();
        manager = PocHelper.get().manager();
        initStopSpeak();
        registerListener();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        SOSapi.getSapi().getSOSStatus(AppStore.getUid());
        geocoder = new Geocoder(this, Locale.getDefault());
        // An icon is selected while its stored flag is false; a tap in onViewClicked clears the
        // selection once the flag is turned on.
        Boolean sendStatus = (Boolean) SPUtils.get(AppKeys.key_sos_launcher_status, false);
        if (sendStatus) {
            ivSosSend.setSelected(false);
        } else {
            ivSosSend.setSelected(true);
        }
        Boolean receiveStatus = (Boolean) SPUtils.get(AppKeys.key_sos_receive_status, false);
        if (receiveStatus) {
            ivSosReceive.setSelected(false);
        } else {
            ivSosReceive.setSelected(true);
        }
    }

    private void loadData(String from) {
        Intent intent = getIntent();
        if (intent != null) {
            // The int extra comes first, and a notification's own sosMsgId overrides it when both
            // are present.
            sosMsgId = intent.getIntExtra(key, 0);
            SOSNotifyBean sosNotifyBean = (SOSNotifyBean) intent.getParcelableExtra(key_data);
            RLog.d(TAG, "数据来源", from, sosNotifyBean);
            if (sosNotifyBean != null) {
                SOSNotifyBean.SosContentBean sosContent = sosNotifyBean.getSosContent();
                if (sosContent != null) {
                    SoundManager.playReceiverSOSSound();
                    sosMsgId = sosContent.getSosMsgId();
                    rl_sos.setVisibility(View.VISIBLE);
                    // Banner text is the SOS time as yyyy-MM-dd HH:mm:ss, then a new line, then
                    // the localized "from" and the sender's name.
                    String time = Utils.getDateToString(sosContent.getSosStamp(), "yyyy-MM-dd HH:mm:ss");
                    String from_s = StringLoader.get().getString(R.string.from, "from");
                    tv_content.setText(time + "\n" + from_s + sosContent.getSosSendName());
                }
            }
            RLog.d(TAG, "sosMsgId", sosMsgId);
        }
    }

    private void setGoogleMap() {
        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//缩放按钮
        uiSettings.setMyLocationButtonEnabled(false);//我的位置按钮
        uiSettings.setCompassEnabled(false);//指南针
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setMapToolbarEnabled(false);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_READ_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted

                    RLog.e(TAG, "权限已授权");
                    // No refresh is queued only when onMapReady returned at the permission check.
                    if (mGoogleMap != null && !myHandler.hasMessages(get_all_mark_info)) {
                        onMapReady(mGoogleMap);
                    }

                } else {

                    // Without location permission the screen closes instead of showing an empty
                    // map.
                    finish();
                }
                return;
            }
        }
    }

    private void buildGoogleApiClient() {
        RLog.i(TAG, "Building GoogleApiClient");
        // Only the location API is added; connect and disconnect follow onStart and onStop.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RLog.d(TAG, "周期", "onStart");
        mGoogleApiClient.connect();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        RLog.d(TAG, "谷歌地图准备");
        mGoogleMap = googleMap;
        // With neither fine nor coarse permission, no listeners are set and no refresh starts.
        // onRequestPermissionsResult calls this again once permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraMoveListener(this);
        mGoogleMap.setOnCameraMoveCanceledListener(this);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnMapClickListener(this);
        mGoogleMap.setOnMapLongClickListener(this);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getLayoutInflater().inflate(R.layout.pop_sos_mark, null)));
        setGoogleMap();
        // Asks for the SOS detail and starts the location loop; both replies come back through
        // onMessage.
        SOSapi.getSapi().getDetail(sosMsgId);
        myHandler.sendEmptyMessage(get_all_mark_info);
    }


    @Override
    public void onConnected(Bundle bundle) {
        RLog.e(TAG, " 谷歌地图连接成功");
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only logs whether fused location is available and the last known fix; nothing else uses
        // the value.
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            RLog.d(TAG, "谷歌地图定位可用 " + LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient));
        } else {
            RLog.e(TAG, "谷歌地图定位不可用");
        }

    }


    @Override
    public void onConnectionSuspended(int i) {
        RLog.e(TAG, "连接断开,重新连接");
        // Reconnects at once whenever the connection is suspended.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        RLog.d(TAG, "周期", "onStop");
        if (null != mGoogleApiClient && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        RLog.e(TAG, "连接失败connectionResult= " + connectionResult.toString());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RLog.d(TAG, "周期", "onDestroy");
        LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);//灯光停止
        SoundManager.stopReceiverSOSSound();//声音停止
        // Clears the pending refresh so the self-rescheduling 60 s loop stops with the screen.
        myHandler.removeCallbacksAndMessages(null);
        if (manager != null)
            manager.getContactManager().removeUserChangedListener(userChangedListener);

    }


    /**
     * Street-level zoom used every time gMoveCamera centres on the SOS.
     */
    public final int defaultZoom = 17;

    @Override
    public void onCameraIdle() {
        latLngSelected = mGoogleMap.getCameraPosition().target;
        RLog.d(TAG, "定位1", latLngSelected.latitude, latLngSelected.longitude);
        // Builds a reverse-geocoding request for the camera centre, with latitude first and then
        // longitude.
        urlParse = GEO_URL_QUERY + "?latlng=" + latLngSelected.latitude + "," + latLngSelected.longitude + "&sensor=false&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
    }

    //解析经纬度
    private GoogleAddress parseGoogleAddress() {
        // Sends the request tagged with this activity; onSuccess parses the JSON body with Gson
        // into the googleAddress field, and the method returns that field.
        GetRequest<String> request = OkGo.<String>get(urlParse).tag(this);
        request
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //解析json
                        RLog.e(TAG, " respose= " + response.body().toString());
                        googleAddress = new Gson().fromJson(response.body(), GoogleAddress.class);
                    }
                });
        return googleAddress;
    }

    /**
     * Created as the activity is built on the main thread, so its messages run on the main looper.
     */
    public final MyHandler myHandler = new MyHandler(this);

    @Override
    public void onCameraMoveStarted(int i) {
        RLog.e(TAG, "onCameraMoveStarted");
    }

    @Override
    public void onCameraMove() {

    }

    @Override
    public void onCameraMoveCanceled() {
    }

    /**
     * Holds the activity only weakly, so delayed messages waiting in the queue do not keep a
     * finished activity alive.
     */
    private static class MyHandler extends Handler {

        WeakReference<GoogleLocationActivity3> mWeakReferenceActivity;

        public MyHandler(GoogleLocationActivity3 manActivity) {
            this.mWeakReferenceActivity = new WeakReference<GoogleLocationActivity3>(manActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GoogleLocationActivity3 mActivity = mWeakReferenceActivity.get();
            if (mActivity != null) {
                //执行发消息的业务逻辑～
                switch (msg.what) {
                    case QUERY_LATLNG_ADDRESS:
                        GoogleAddress.Descri descri = (GoogleAddress.Descri) msg.obj;
                        break;
                    case get_all_mark_info:
                        // Each refresh message asks for group locations and then queues the next
                        // one after refreshTime, so a single message keeps the cycle going.
                        SOSapi.getSapi().getLocation();
                        //延时60s发
                        Message message = Message.obtain();
                        message.what = get_all_mark_info;
                        sendMessageDelayed(message, refreshTime);
                        break;
                    default:
                        break;
                }
            }
        }

        ;
    }

    /**
     * 60 * 1000 = 60000 ms between group-location requests.
     */
    public static final long refreshTime = 60 * 1000;

    private void checkPermission() {
        //  android  6.0以下
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        //  android   6.0或者以上版本
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only fine location is requested; onMapReady also accepts coarse when it checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_REQUEST_READ_FINE_LOCATION);
        }

    }


    private void gMoveCamera(LatLng latLng) {
        if (mGoogleMap == null || latLng == null) {
            return;
        }
        // The first call jumps straight to the point; later calls animate, both at zoom 17.
        if (isFirstCurrentMarker) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom));
            isFirstCurrentMarker = false;
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(latLng, defaultZoom));
        }
    }


    private void registerListener() {
        if (manager != null)
            manager.getContactManager().addUserChangeListener(userChangedListener);
    }

    /**
     * When contacts change, recomputes the icon of each member that already has a marker, so it
     * reflects the user's new state. The SOS sender is skipped because that user has no member
     * marker.
     */
    EChatUserChangedListener userChangedListener = new EChatUserChangedListener() {
        @Override
        public void onUserChanged(User[] users) {
            for (User user : users) {
                long uid = user.getUid();
                if (sosMarkBean != null && sosMarkBean.getUid() == uid) {
                    continue;
                }
                if (locationUid.contains(uid)) {
                    MarkBean markBean = locationMark.get(uid);
                    if (markBean != null) {
                        markBean.getMarker().setIcon(getIcon(user));
                    }
                }

            }

        }
    };
    //存储uidーmarker的对应表
    public Map<Long, MarkBean> locationMark = new HashMap<>();


    /**
     * Delegates to LocationUtil1 so that new markers, refreshed markers and listener updates all
     * build icons the same way.
     */
    public BitmapDescriptor getIcon(User user) {
        return LocationUtil1.iconGoogleMap(user);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    String locationInfo = "";

    /**
     * Returning false keeps the map's default click handling, which centres the marker and opens
     * its info window through CustomInfoWindowAdapter.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

}
