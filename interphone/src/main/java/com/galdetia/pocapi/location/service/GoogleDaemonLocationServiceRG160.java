/*
 * Connects a Google API client and requests high-accuracy fused location updates whose fastest
 * interval equals their interval, reporting each non-null fix through notityLocationsInfo without
 * an accuracy filter. No location settings check is made, and no flag guards repeat requests.
 * onConnected requests updates on every connection, while startWorkAction and changeLocationTime
 * request them directly only when the client is already connected. stopWorkAction removes updates
 * when connected and then drops the client, so the next start builds and connects a new one.
 */
package com.galdetia.pocapi.location.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.galdetia.pocapi.log.RLog;

public  class GoogleDaemonLocationServiceRG160 extends BaseDaemonLocationService
                implements  GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
        ,LocationListener
{

    private final  String TAG="location_tag";
    /**
     * Holds the latest delivery, null included; nothing here falls back to an earlier point.
     */
    protected Location mCurrentLocation;
    private   GoogleApiClient mGoogleApiClient;
    private  LocationRequest mLocationRequest;
    /**
     * Used by onLocationChanged to choose locType; if it stayed null, every report would be tagged
     * 1.
     */
    private LocationManager locationManager;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RLog.dTag(TAG,"GoogleDaemonLocationService onCreate");
        if (locationManager == null) {

            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }

    }

    @Override
    public void startWorkAction() {
        super.startWorkAction();
        //注册定位监听
        RLog.dTag(TAG,"GoogleDaemonLocationService  startWorkAction 开始定位,注册监听");
        // buildGoogleApiClient already calls connect(), so the connect() at the end of this method
        // repeats it on the same client.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        // When already connected, updates are requested now with the new request; otherwise
        // onConnected requests them once the connection completes.
        if(mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
        mGoogleApiClient.connect();
    }

    @Override
    public void changeLocationTime(int locTime_s) {
        super.changeLocationTime(locTime_s);
        RLog.dTag(TAG,"GoogleDaemonLocationService changeLocationTime="+locTime_s);
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        // When not yet connected, the rebuilt request is still used, because onConnected's
        // startLocationUpdates reads the same mLocationRequest.
        if(mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }

    }

    @Override
    public void stopWorkAction() {
        //注销监听
        RLog.dTag(TAG,"GoogleDaemonLocationService stopWorkAction 停止定位,注销监听");
        // Any exception is only logged, so super.stopWorkAction still runs.
        try {
            // Updates are removed only when connected. The client is disconnected and dropped
            // in either case, so a new one is built on the next start.
            if(mGoogleApiClient!=null) {  //由于异步机制 stopService在startService 后面, 有可能出现 注销监听还没启动, 客户端没有连接
                if(mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                }
                mGoogleApiClient.disconnect();
                mGoogleApiClient=null;
            }
        }catch (Exception ex){
            RLog.eTag(TAG,"stopWorkAction Exception= "+ex.toString());
        }
        super.stopWorkAction();
    }

    @Override
    public void doSomething() {

    }

    /**
     * Builds a GoogleApiClient if needed and connects it. Uses the {@code #addApi} method
     * to request the LocationServices API.
     */
    private void buildGoogleApiClient() {
        if(mGoogleApiClient==null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // connect() runs on every call, for a new or a reused client, so each start or interval
        // change also starts a connection attempt.
        mGoogleApiClient.connect();

    }

    /**
     * Sets up the location request with high accuracy, no minimum displacement and
     * the configured interval ({@code time} seconds) as both interval and fastest interval.
     */
    protected void createLocationRequest() {
        if(mLocationRequest==null){
            mLocationRequest = new LocationRequest();
        }
        RLog.iTag(TAG,"createLocationRequest time= " + time);
        RLog.iTag(TAG,"before set " +
                "getInterval= " + mLocationRequest.getInterval()+
                "/getFastestInterval=" + mLocationRequest.getFastestInterval()+
                "/getSmallestDisplacement="+ mLocationRequest.getSmallestDisplacement()+
                "/getPriority="+ mLocationRequest.getPriority() +";PRIORITY_HIGH_ACCURACY = "+LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setInterval(time *1000);
        // Interval and fastest interval are equal: time = 10 gives 10000 ms for both, so fixes
        // requested faster by other apps are not delivered to this service sooner.
        mLocationRequest.setFastestInterval(time *1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        RLog.iTag(TAG,"after set " +
                "getInterval= " + mLocationRequest.getInterval()+
                "/getFastestInterval=" + mLocationRequest.getFastestInterval()+
                "/getSmallestDisplacement="+ mLocationRequest.getSmallestDisplacement()+
                "/getPriority="+ mLocationRequest.getPriority() +";PRIORITY_HIGH_ACCURACY = "+LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Location settings are not checked in this variant.
     */
    protected void buildLocationSettingsRequest() {

    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        RLog.dTag(TAG,"GoogleDaemonLocationService startLocationUpdates  "+mGoogleApiClient);

            // No null or connection check is made here; the callers shown call it from onConnected
            // or only after isConnected returns true.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                   this
            );
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before the null check, so a null delivery clears the previous point.
        mCurrentLocation = location;
        RLog.dTag(TAG,"onLocationChanged  "+mCurrentLocation);

        if(mCurrentLocation!=null) {
            RLog.dTag(TAG, "google定位  /定位类型=WGS84/坐标系=" + mCurrentLocation.getProvider() + " /经纬度=" + mCurrentLocation.getLongitude() + "/" + mCurrentLocation.getLatitude()
                    + " /Speed=" + mCurrentLocation.getSpeed() + " /time=" + mCurrentLocation.getTime()
                    + " /getSmallestDisplacement=" + mLocationRequest.getSmallestDisplacement()
            );

            double  altitude = mCurrentLocation.getAltitude();
            double  longtitude= mCurrentLocation.getLongitude();
            double  latitude=  mCurrentLocation.getLatitude();
            Float  speed= mCurrentLocation.getSpeed();
            int coordinateSystem = com.galdetia.pocapi.location.LocationManager.locationCoordinateSystem;

            // The type depends on whether the GPS provider is enabled right now, not on the
            // provider of the fix.
            int  locType = 1; //1 gps
            if(locationManager!=null){
                if(! locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                    locType = 3; //3表示 网络定位结果
                }
            }

            // The report carries the current clock, not the fix's own time.
            notityLocationsInfo(altitude,longtitude,latitude,speed,coordinateSystem,locType,System.currentTimeMillis());
        }else{
            RLog.wTag(TAG,"google location is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RLog.dTag(TAG, "GoogleDaemonLocationService onDestroy");

    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        RLog.dTag(TAG,"GoogleDaemonLocationService 停止定位 stopLocationUpdates");

            // Called only from stopWorkAction after its isConnected check; the result is only
            // logged.
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this
            ).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    RLog.dTag(TAG,"GoogleDaemonLocationService 停止定位 stopLocationUpdates onResult "+status);

                }
            });

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Without fine or coarse permission, no updates are requested on this connection.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            RLog.eTag(TAG," onConnected 没有权限");
            return;
        }


        // The last known fix is stored but not reported, and the next delivery overwrites it.
        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // Runs on every connection, including the reconnect from onConnectionSuspended, so updates
        // are requested again each time.
        startLocationUpdates();

    }

    @Override
    public void onConnectionSuspended(int i) {
        RLog.dTag(TAG,"onConnectionSuspended i="+i);
        // Reconnects at once; the resulting onConnected requests updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logged; no reconnect is attempted, so updates stay off until the next start or
        // interval change calls connect().
        RLog.eTag(TAG,"onConnectionFailed "+connectionResult.toString());
    }
}
