/*
 * Shows a Google map with the device's own position and markers for other users' reported
 * positions, plus a top bar with the current speaker and group. onCreate binds the views, reads
 * the last sticky SpeakEvent, asks for location permission, builds the GoogleApiClient with a
 * location request and a settings request, and starts a settings check. A Handler loop re-posts
 * two messages every 30 seconds: one calls SOSapi's getLocation, the other reads the last known
 * device location. Group positions arrive as a sticky EventMessage; the map is then cleared and
 * redrawn with one marker per known user, each tagged with an AddressInfo that marker clicks show
 * in the info panel. The mFirstlocate flag is shared by the lifecycle, connection and settings
 * callbacks so that location updates are requested once at a time.
 */
package com.talladex.interphone.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.map.bean.AddressInfo;
import com.talladex.interphone.sos.SOSapi;
import com.talladex.interphone.sos.bean.MakePoint;
import com.talladex.interphone.sos.bean.MarkBean;
import com.talladex.interphone.sos.bean.RequestLocationBean;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.TimeUtils;
import com.talladex.interphone.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleLocationMainActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, View.OnClickListener
        , GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener
        , GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnMarkerClickListener{
    private final String TAG = GoogleLocationMainActivity.class.getCanonicalName();

    /**
     * Request code handed to startResolutionForResult when the settings dialog is shown;
     * onActivityResult matches it to read the user's answer.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Request code for the runtime permission dialog; onRequestPermissionsResult only acts on this
     * code.
     */
    private final int MY_PERMISSION_REQUEST_READ_FINE_LOCATION = 101;

    //默认坐标 北京
    private final double defaultLatitude = 39.904213937233365;
    /**
     * Used only by getCurrentLocation when no last known location exists, and then shown at zoom 1
     * so most of the world is visible.
     */
    private final double defaultLongitude = 116.40741292387247;

    /**
     * True while location updates are requested or a settings check or dialog is pending. It is
     * reset to false when the settings dialog is cancelled, when settings cannot be changed, when
     * permission is missing at SUCCESS, and when removal completes after onPause. onResume,
     * onConnected and startUpdatesButtonHandler only start updates while it is false.
     */
    private Boolean mFirstlocate = false;
    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mGoogleMap;
    private LocationRequest mLocationRequest;
    /**
     * Written by onLocationChanged and also overwritten every 30 seconds by getCurrentLocation
     * with the last known location, which may be null.
     */
    private Location mCurrentLocation;
    /**
     * Origin for every distance shown. It is set only in showCurrentMarker, so it stays null, and
     * no distance is shown, until a group-location event is drawn after a device position exists.
     */
    private LatLng mCurrentLatLng;
    protected LocationSettingsRequest mLocationSettingsRequest;

    private ScrollView sv_info;
    private ImageView iv_changeMap;

    private TextView tv_user;
    private TextView tv_location;
    private TextView tv_distance;
    private TextView tv_mapLocation;
    private TextView tv_mapDistance;

    private TextView tv_time;
    private TextView currentGroupName;
    private TextView tvSpeakerName;
    private TextView title_about_us;
    private TextView tv_author_tip;
    private TextView tv_photo_time_tip;

    private EChatSessionManager manager;
    private ImageButton ivBtnLocation;

    /**
     * Last known device position from getCurrentLocation; the locate button and
     * showCurrentLocation move the camera here.
     */
    private LatLng currentLatlng;
    private RelativeLayout rl_info;
    private ImageView ivBack;
    private ImageView ivSpeakStatues;
    private String speakerName;
    private String currentSpeakGroupName;

    /**
     * 放大倍数
     */
    public static final float deafult = 17;
    /**
     * 查询坐标详细信息
     */
    private static final int QUERY_LATLNG_ADDRESS = 102;
    /**
     * 查询所有地图标记坐标
     */
    private static final int get_all_mark_info = 103;
    /**
     * 查询所有地图标记坐标时间
     */
    public static final long refreshTime = 30 * 1000;

    /**
     * 查询当前位置
     */
    private static final int get_current_location = 104;

    /**
     * Current map type; false means normal, true means terrain. Flipped on each tap of the
     * change-map button.
     */
    private boolean isTerrain;
    private Geocoder geocoder;
    /**
     * Camera target captured each time the camera comes to rest.
     */
    private LatLng latLngSelected;


    private final static String GEO_URL_QUERY = "https://maps.googleapis.com/maps/api/geocode/json";

    public Map<Long,MarkBean> locationMark = new HashMap<>();
    ArrayList<Long> locationUid  =  new ArrayList<>();

    /**
     * Only markers tagged with an AddressInfo open the info panel. The own-position marker is
     * tagged only when the user is online, so an offline own marker is ignored here. Returning
     * false keeps the map's default marker-click behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null) return false;
        Object object = marker.getTag();
        if (object == null) return false;
        // Every tag set in this class is an AddressInfo, so the cast matches the markers added
        // here.
        AddressInfo addressInfo = (AddressInfo) object;
        if (addressInfo == null) return false;

        // The two panels are exclusive: marker clicks show the user panel, and map clicks switch
        // back to the distance panel.
        rl_info.setVisibility(View.GONE);
        sv_info.setVisibility(View.VISIBLE);

        setUserInfo(addressInfo);

        return false;
    }

    /**
     * Convenience launcher; the caller's activity is used as the Intent context.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GoogleLocationMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * The order matters: initView starts the map and the 30-second polling, and
     * createLocationRequest must run before buildLocationSettingsRequest, which adds
     * mLocationRequest to the settings request. startUpdatesButtonHandler then starts the settings
     * check through startLocationUpdates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_main_location);
        initView();
        initStopSpeak();
        // A failure to initialise the maps library is only printed, and setup continues.
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkPermission();
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        startUpdatesButtonHandler();
    }

    /**
     * Binds the views and wires the click handlers. Label text is set through StringLoader with
     * both a resource id and a key name. The map is requested asynchronously, and the
     * group-position polling loop is started.
     */
    private void initView() {
        manager = PocHelper.get().manager();
        ivBtnLocation = (ImageButton) findViewById(R.id.ivbtn_location);
        title_about_us = (TextView) findViewById(R.id.title_about_us);
        tv_author_tip = (TextView) findViewById(R.id.tv_author_tip);
        tv_photo_time_tip = (TextView) findViewById(R.id.tv_photo_time_tip);


        currentGroupName = (TextView) findViewById(R.id.tv_current_group_name);
        tvSpeakerName = (TextView) findViewById(R.id.tv_speaker_name);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivSpeakStatues = (ImageView) findViewById(R.id.iv_speaking_statues);

        rl_info = (RelativeLayout) findViewById(R.id.rl_info);
        sv_info = (ScrollView) findViewById(R.id.sv_info);

        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_mapLocation = (TextView) findViewById(R.id.tv_mapLocation);
        tv_mapDistance = (TextView) findViewById(R.id.tv_mapDistance);

        iv_changeMap = (ImageView) findViewById(R.id.iv_changeMap);
        TextView tvGroupCurrentGroup = (TextView) findViewById(R.id.tv);
        ivBack.setOnClickListener(this);
        ivBtnLocation.setOnClickListener(this);
        iv_changeMap.setOnClickListener(this);
        findViewById(R.id.iv_in).setOnClickListener(this);
        findViewById(R.id.iv_out).setOnClickListener(this);

        StringLoader.get().setTextViewString(tvGroupCurrentGroup, R.string.group_current_group, "group_current_group");
        StringLoader.get().setTextViewString(title_about_us, R.string.map_text, "map_text");
        StringLoader.get().setTextViewString(tv_author_tip, R.string.map_user, "map_user");
        StringLoader.get().setTextViewString((TextView) findViewById(R.id.tv_distance_trip), R.string.map_location, "map_location");
        StringLoader.get().setTextViewString(tv_photo_time_tip, R.string.map_time, "map_time");

        //初始化地图
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then mGoogleMap is null and every map
        // operation here is skipped.
        mapFragment.getMapAsync(this);
        // 每隔固定的时间去查询所有用户的位置
        myHandler.removeMessages(get_all_mark_info);
        myHandler.sendEmptyMessage(get_all_mark_info);
    }

    /**
     * Reads the sticky SpeakEvent so the top bar shows the last known speaker as soon as the
     * screen opens, even though no new event has arrived yet.
     */
    private void initStopSpeak() {
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();
    }

    /**
     * 设置顶部speaking相应信息
     */
    public void setTopSpeak() {
        // Returns early if this is called before initView has bound the views.
        if (tvSpeakerName == null || ivSpeakStatues == null || currentGroupName == null) return;
        tvSpeakerName.setText(speakerName);
        // A non-empty speaker name shows the speaking icon; null or empty shows the idle icon.
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
        } else {
            setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
        }
        // When the event carried no group name, the current group's name is used and stored in
        // currentSpeakGroupName. Later calls reuse it until a SpeakEvent replaces it.
        if (TextUtils.isEmpty(currentSpeakGroupName)) {
            Group group = PocHelper.get().getCurrentGroup();
            if (group != null) {
                currentSpeakGroupName = group.getName();
            }
        }
        currentGroupName.setText(currentSpeakGroupName);
    }


    /**
     * 设置咕歌地图相应属性
     */
    private void setGoogleMap() {

        // Either fine or coarse permission is enough. Without either, no map listeners are set, so
        // marker and map clicks do nothing until onRequestPermissionsResult calls this again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            RLog.e(TAG, "无定位权限");
            return;
        }
        // Runs from both onMapReady and the permission result, so the map is configured by
        // whichever of the two comes last with both a map and a permission.
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraMoveListener(this);
        mGoogleMap.setOnCameraMoveCanceledListener(this);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setOnMapClickListener(this);
        // The built-in my-location layer stays off; the own position is drawn as a custom marker
        // in showCurrentMarker instead.
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings settings = mGoogleMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setCompassEnabled(true);
        settings.setRotateGesturesEnabled(true);
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(true);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the fine-location request code is handled; any other code falls through with no
        // action.
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_READ_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RLog.e(TAG, "权限已授权");
                    setGoogleMap();
                    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                        onConnected(null);
                    }
                } else {
                    finish();
                }
                return;
            }
        }
    }

    /**
     * 建立API客户端，使用LocationServices API.
     */
    private void buildGoogleApiClient() {
        // connect() runs asynchronously; the result is reported to onConnected or
        // onConnectionFailed on this activity.
        RLog.i(TAG, "Building GoogleApiClient");
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * 设置定位请求参数.
     */
    protected void createLocationRequest() {
        RLog.d(TAG, "createLocationRequest");
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        //设置获取位置变化的间隔时间
        mLocationRequest.setInterval(5000);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        //设置获取位置变化的最快间隔时间
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * 通过LocationSettingsRequest.Builder构建一个LocationSettingsRequest对象
     * 这个对象包含你所有想要的定位，只需要在上述createLocationRequest()添加
     */
    protected void buildLocationSettingsRequest() {
        RLog.d(TAG, "buildLocationSettingsRequest");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Starts the settings check only when no request is already active or pending, and sets the
     * flag first so a second call does nothing.
     */
    public void startUpdatesButtonHandler() {
        RLog.d(TAG, "startUpdatesButtonHandler");
        if (mFirstlocate == false) {
            mFirstlocate = true;
            startLocationUpdates();
        }
    }

    /**
     * Receives the user's answer to the location-settings dialog opened in startLocationUpdates.
     * Agreeing requests updates directly, without a second settings check. Declining clears
     * mFirstlocate, so a later onResume or onConnected may try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RLog.d(TAG, "onActivityResult");
        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        RLog.i(TAG, "User agreed to make required location settings changes.");

                        // With neither permission granted, this returns before requesting updates,
                        // and mFirstlocate is left unchanged.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                                mGoogleApiClient, mLocationRequest, this);

                        break;
                    case Activity.RESULT_CANCELED:
                        RLog.i(TAG, "User chose not to make required location settings changes.");
                        mFirstlocate = false;
                        break;
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Re-requests updates after onPause has cleared mFirstlocate, but only if the client is
     * connected and a location permission is held. Any exception is logged and swallowed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

            if (mGoogleApiClient != null) {
                if (mFirstlocate == false) {
                    RLog.e(TAG, "onResume");
                    if (mGoogleApiClient.isConnected()
                            && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                        mFirstlocate = true;
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                                mGoogleApiClient, mLocationRequest, this);
                    }
                }
            }
        } catch (Exception e) {
            RLog.e(TAG, "Exception= " + e.toString());
        }
    }

    /**
     * Stops updates while the screen is not in the foreground; mFirstlocate is cleared later, in
     * the removal callback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {

            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        } catch (Exception e) {
            RLog.e(TAG, "Exception2= " + e.toString());
        }
    }


    /**
     * The flag is cleared asynchronously when the removal result arrives. If onResume runs before
     * that result, it still sees the flag set and skips re-requesting.
     */
    protected void stopLocationUpdates() {
        RLog.d(TAG, "stopLocationUpdates");
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        mFirstlocate = false;
                    }
                });
    }

    /**
     * 初始化google地图了之后回掉此方法
     *
     * @param googleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map and applies listeners and UI settings; these only take effect if a
        // location permission is already held.
        RLog.e(TAG, "onMapReady");
        mGoogleMap = googleMap;
        setGoogleMap();
    }


    /**
     * Called by the client once connected, and by onRequestPermissionsResult with a null hint. It
     * needs a location permission. It then starts the 30-second current-location loop, removing
     * any pending message first so that two calls still leave one loop, and begins the settings
     * check unless one is already active.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        RLog.e(TAG, " GoogleApi connected success ");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //刚连接好的时候，获取一下当前位置
        myHandler.removeMessages(get_current_location);
        myHandler.sendEmptyMessage(get_current_location);
        if (mFirstlocate == false) {
            mFirstlocate = true;
            RLog.e(TAG, "in onConnected(), starting location updates");
            startLocationUpdates();
        }
    }

    /**
     * Checks the device location settings asynchronously against the request built in
     * createLocationRequest. SUCCESS requests updates if a permission is held. RESOLUTION_REQUIRED
     * opens the system dialog, whose answer comes back through onActivityResult while mFirstlocate
     * stays set. SETTINGS_CHANGE_UNAVAILABLE clears the flag so a later call can retry.
     */
    protected void startLocationUpdates() {
        RLog.d(TAG, "startLocationUpdates");
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, mLocationSettingsRequest);
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {

                final Status status = locationSettingsResult.getStatus();
                RLog.d("startLocationUpdates", status);

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // 所有位置设置都满足。客户端可以启动定位请求在这里没有问题。
                        RLog.e(TAG, "All location settings are satisfied.");
                        if (ActivityCompat.checkSelfPermission(GoogleLocationMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(GoogleLocationMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // Clearing the flag lets onResume or onConnected try again after
                            // permission is granted.
                            mFirstlocate = false;
                            break;
                        }
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                                mGoogleApiClient, mLocationRequest, GoogleLocationMainActivity.this);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // 定位设置不满足。但这可以通过显示一个对话框固定。
                        RLog.e(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                "location settings ");
                        try {
                            // If the intent cannot be sent, only a log is written and mFirstlocate
                            // stays true.
                            status.startResolutionForResult(GoogleLocationMainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            RLog.e(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // 定位请求没办法满足所有位置设置。不需采取进一步行动。
                        RLog.e(TAG, "Location settings are inadequate, and cannot be fixed here. Fix " +
                                "in Settings.");
                        mFirstlocate = false;
                }
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        RLog.e(TAG, "connectionResult= " + connectionResult.toString());
    }

    /**
     * Only stores the new location; nothing on screen changes until showCurrentMarker or another
     * reader uses it. Null updates are ignored.
     */
    @Override
    public void onLocationChanged(Location location) {
        RLog.d(TAG, "onLocationChanged:" + (location == null));

        if (location != null) {
            RLog.d(TAG, "onLocationChanged:" + location.toString());
            mCurrentLocation = location;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            // The icon reflects the active type: map_2d while terrain is shown and map_3d for the
            // normal map. isTerrain flips even when the map is not ready yet.
            case R.id.iv_changeMap:
                isTerrain = !isTerrain;
                if (mGoogleMap != null) {
                    if (isTerrain) {
                        iv_changeMap.setBackgroundResource(R.drawable.map_2d);
                    } else {
                        iv_changeMap.setBackgroundResource(R.drawable.map_3d);
                    }
                    mGoogleMap.setMapType(isTerrain ? GoogleMap.MAP_TYPE_TERRAIN : GoogleMap.MAP_TYPE_NORMAL);
                }
                break;
            case R.id.iv_in:
                if (mGoogleMap != null) {
                    mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
                }
                break;

            case R.id.iv_out:
                if (mGoogleMap != null) {
                    mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
                break;
            // Moves the camera to the last known device position at zoom 17. Nothing happens
            // before getCurrentLocation has found a position, and camera errors are swallowed.
            case R.id.ivbtn_location:
                if (currentLatlng != null) {
                    if (mGoogleMap != null) {
                        try {
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, deafult));
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Disconnects the location client and removes every pending Handler message. Without that
     * removal, both polling loops would keep re-posting themselves every 30 seconds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Records where the camera settled after each pan, zoom or programmatic move.
     */
    @Override
    public void onCameraIdle() {
        if (mGoogleMap != null) {
            latLngSelected = mGoogleMap.getCameraPosition().target;
            RLog.d(TAG,"定位1",latLngSelected.latitude,latLngSelected.longitude);
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        RLog.e(TAG, "onCameraMoveStarted");
    }

    @Override
    public void onCameraMove() {
        RLog.e(TAG, "onCameraMove");
    }

    @Override
    public void onCameraMoveCanceled() {
        RLog.e(TAG, "onCameraMoveCanceled");
    }


    /**
     * 检查6.0定位权限
     */
    private void checkPermission() {
        // Below Android 6.0, permissions are granted at install time, so no runtime request is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        //Check for permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            //Requests permissions to be granted to this application at runtime
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSION_REQUEST_READ_FINE_LOCATION);
        }
    }

    /**
     * Sticky subscriber on the main thread: it receives the last posted SpeakEvent when
     * registered, then each new one, and refreshes the top bar.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent message) {
        currentSpeakGroupName = message.getCurrentGroupName();
        speakerName = message.getSpeakName();
        setTopSpeak();
    }

    /**
     * Handles only the group-location event. clear() removes every marker, including the
     * own-position marker, so showCurrentMarker re-adds that first. The event data is cast to
     * RequestLocationBean. Points whose uid matches no locally known user are skipped. Each
     * remaining marker is tagged with its user, report timestamp, position and online state for
     * onMarkerClick.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message.getCode() == EventCode.EVENT_get_group_location) {
            if (mGoogleMap == null) {
                LogUtil.d("LOCATION_TAG", "mGoogleMap is null");
                return;
            }
            mGoogleMap.clear();
            showCurrentMarker();
            //将所有获取的坐标添加到地图
            RequestLocationBean requestLocationBean = (RequestLocationBean) message.getData();
            List<MakePoint> pointList = requestLocationBean.getData();
            if (pointList == null || pointList.isEmpty()) {
                return;
            }
            for (MakePoint point : pointList) {
                MarkerOptions markerOption;
                long uid = point.getUid();
                User user = PocHelper.get().getUserByUid(uid);
                if (user != null) {
                    LatLng locationLatlng = new LatLng(point.getLat(), point.getLng());
                    markerOption = new MarkerOptions().position(locationLatlng).icon(getIcon(user));

                    if (mGoogleMap != null) {
                        mGoogleMap.addMarker(markerOption).setTag(new AddressInfo(user, point.getRtimestamp(), locationLatlng, getUserState(user)));
                    }
                }
            }
        }

    }

    /**
     * 返回显示用的头像图
     * @param user
     * @return
     */
    public BitmapDescriptor getIcon(User user) {
        // The avatar image comes from LocationUtil1; this method only forwards the user.
        return LocationUtil1.iconGoogleMap(user);
    }

    /**
     * Combines the online status and the audio flag into one of four codes, and treats an unknown
     * status as online. For example, an online user with audio disabled gives 2
     * (ONLINE_AUDIO_CLOSE), an offline user with audio enabled gives 3 (NOT_ONLINE), and a null
     * user gives 3.
     */
    private int getUserState(User user) {
        if (user == null) {
            return NOT_ONLINE;
        }
        boolean audioEnable = true;
        audioEnable = user.isAudio_enabled();
        int state = 0;
        int userOnline = user.getOnline();
        switch (userOnline) {
            case EChatStatusCode.ONLINE_STATUS_ONLINE:
            case EChatStatusCode.ONLINE_STATUS_UNKNOWN:
                if (audioEnable) {
                    state = ONLINE;
                } else {
                    state = ONLINE_AUDIO_CLOSE;
                }
                break;
            default:
                if (audioEnable) {
                    state = NOT_ONLINE;
                } else {
                    state = NOT_ONLINE_AUDIO_CLOSE;
                }
                break;
        }
        return state;
    }

    /**
     * State codes stored in AddressInfo and turned into localized labels by setUserInfo.
     */
    private final int ONLINE = 1;
    private final int ONLINE_AUDIO_CLOSE = 2;
    private final int NOT_ONLINE = 3;
    private final int NOT_ONLINE_AUDIO_CLOSE = 4;

    /**
     * 将坐标详细信息设置到信息栏
     *
     * @param addressInfo
     */
    private void setUserInfo(AddressInfo addressInfo) {
        User user = addressInfo.getUser();
        String state = "";
        switch (addressInfo.getUserState()) {
            case ONLINE:
                state = StringLoader.get().getString(R.string.online, "online");
                break;
            case ONLINE_AUDIO_CLOSE:
                state = StringLoader.get().getString(R.string.online_audio_close, "online_audio_close");
                break;
            case NOT_ONLINE:
                state = StringLoader.get().getString(R.string.offline, "offline");
                break;
            case NOT_ONLINE_AUDIO_CLOSE:
                state = StringLoader.get().getString(R.string.offline_audio_close, "offline_audio_close");
                break;
        }
        tv_user.setText(user.getName() + "(" + state + ")");
        tv_time.setText((addressInfo.getUpdateTime() == 0) ? (TimeUtils.getCurrentTimeInString()) : (TimeUtils.getTime(addressInfo.getUpdateTime(), TimeUtils.DEFAULT_DATE_FORMAT)));
        if (mCurrentLatLng == null) return;
        if (addressInfo.getUserLocation() == null) return;
        tv_distance.setText(LocationUtil1.getDistance(mCurrentLatLng, addressInfo.getUserLocation()) + StringLoader.get().getString(R.string.mi, "mi"));
    }

    /**
     * 显示点击位置与当前位置的距离
     */
    @Override
    public void onMapClick(LatLng latLng) {
        rl_info.setVisibility(View.VISIBLE);
        sv_info.setVisibility(View.GONE);
        if (mCurrentLatLng == null || latLng == null) return;
        tv_mapDistance.setText(StringLoader.get().getString(R.string.distance_current_position, "distance_current_position") + LocationUtil1.getDistance(mCurrentLatLng, latLng) + StringLoader.get().getString(R.string.mi, "mi"));
    }

    /**
     * 定位当前用户坐标
     */
    private void showCurrentLocation() {
        if (currentLatlng == null) {
            return;
        }
        if (mGoogleMap != null) {
            try {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, deafult));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 定位当前用户坐标标记点
     */
    private void showCurrentMarker() {
        if (mGoogleMap != null) {
            if (mCurrentLocation == null) return;
            mCurrentLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_focuse_mark))
                    .zIndex(10).position(mCurrentLatLng);
            Marker marker = mGoogleMap.addMarker(options);
            //修改顶部信息
            if (PocHelper.get().isOnline()) {
                // Returning here leaves the marker on the map without a tag, so clicks on it are
                // ignored.
                if (manager == null) return;
                User currentUser = manager.getContactManager().getCurrentUser();
                AddressInfo info = new AddressInfo(currentUser, 0, mCurrentLatLng, getUserState(currentUser));
                setUserInfo(info);
                marker.setTag(info);
            }
        }


    }


    //定时查询位置
    final MyHandler myHandler = new MyHandler(this);
    /**
     * Runs the two polling loops. Handling a message performs the query and then posts the same
     * message again after refreshTime, so a single send repeats every 30 seconds (at 0, 30, 60
     * seconds and so on) until onDestroy removes the messages. Messages are ignored once the
     * weakly held activity has been collected.
     */
    private class MyHandler extends Handler {
        WeakReference<GoogleLocationMainActivity> mWeakReferenceActivity;

        public MyHandler(GoogleLocationMainActivity mainActivity) {
            mWeakReferenceActivity = new WeakReference<GoogleLocationMainActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoogleLocationMainActivity mainActivity = mWeakReferenceActivity.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case get_all_mark_info:
                        SOSapi.getSapi().getLocation();
                        Message message = new Message();
                        message.what = get_all_mark_info;
                        myHandler.sendMessageDelayed(message, refreshTime);
                        break;
                    case get_current_location:
                        getCurrentLocation();
                        Message message1 = new Message();
                        message1.what = get_current_location;
                        myHandler.sendMessageDelayed(message1, refreshTime);
                        break;
                }
            }
        }
    }

    private boolean isFirstLocate = true;
    /**
     * Makes the no-location toast appear once per stretch without a position, not on every
     * 30-second poll.
     */
    private boolean isShowNotLocationInfo  = true;
    /**
     * Makes the camera center on the device once on the first position, and again on the first
     * position after a stretch without one.
     */
    private boolean isCurrentLocation = true;
    /**
     * Reads the last known location, which may be null, and overwrites mCurrentLocation with it.
     * For example, poll 1 with no position shows the toast and the world view; poll 2 with no
     * position returns silently; poll 3 with a position centers at zoom 17 and re-arms the toast.
     */
    private void getCurrentLocation() {
        //获取当前位置
        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mCurrentLocation != null) {
            currentLatlng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            if (isCurrentLocation && mGoogleMap != null) {
                showCurrentLocation();
                isCurrentLocation = false;
            }
            isShowNotLocationInfo = true;
        } else {//没有坐标
            if (!isShowNotLocationInfo) {
                return;
            }
            isShowNotLocationInfo = false;
            isCurrentLocation = true;
            ToastUtils.showLong(StringLoader.get().getString(R.string.off_location_service, "off_location_service"));
            //定位到世界地图
            LatLng latLng = new LatLng(defaultLatitude, defaultLongitude);
            try {
                // Zoom 1 shows roughly the whole world around the default point. If the map is not
                // ready, the resulting exception is swallowed.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 1));
            }catch (Exception e){}
        }
    }
}
