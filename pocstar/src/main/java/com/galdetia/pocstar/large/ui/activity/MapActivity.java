/*
 * Starts from a map mode in MAP_BIZ_KEY, passes all the intent extras to the map fragment, and
 * wires the zoom, style and locate controls straight to that fragment. A located place arrives as
 * a MapSosEvent on the main thread. The latest address event fills the send bar and the sendLat,
 * sendLon and sendAddress fields, which the send button later returns to the caller. The fragment
 * field is set in initView before the control listeners that call it are attached.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.MapOperateView;
import com.galdetia.pocstar.large.databinding.LargeActivityMapBinding;
import com.galdetia.pocstar.large.ui.fragment.MapTiandituFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The map screen: hosts the map page (MapTiandituFragment) with what it shows by MAP_BIZ_KEY (see
 * MapFgPresenter: 200 the SOS alarms, 202 one SOS, 300 the group's last positions, 301 a place
 * to send in a chat) and its zoom/locate controls. For 301 the located place's address shows in
 * the send bar, and sending returns SEND_LOCATION_LAT_KEY, SEND_LOCATION_LON_KEY and
 * SEND_LOCATION_ADDRESS_KEY to the chat.
 */
public class MapActivity extends PocBaseActivity<IPresenter, LargeActivityMapBinding> {

    public static final String MAP_BIZ_KEY = "MAP_BIZ_KEY";

    private MapTiandituFragment fragment;
    /**
     * Both coordinates start at the invalid marker, so the send button does nothing until a
     * CODE_REFRESH_ADDRESS event has set them.
     */
    private double sendLat = ExtraConstants.Map.INVALID_LOCATION_LAT_OR_LON;
    private double sendLon = ExtraConstants.Map.INVALID_LOCATION_LAT_OR_LON;
    private String sendAddress;

    /** The last positions of the current group's members (home menu). */
    public static void startMapDefault() {
        start(300);
    }

    /** The SOS alarms on the map (settings). */
    public static void startSosDefault() {
        start(ExtraConstants.Map.MapBiz.SOS_DEFAULT);
    }

    /**
     * Both public entry points go through here, so MAP_BIZ_KEY is the only extra the screen gets
     * from them.
     */
    private static void start(int mapBiz) {
        Intent intent = new Intent(BaseApplication.context(), MapActivity.class);
        intent.putExtra(MAP_BIZ_KEY, mapBiz);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityMapBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMapBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.map);
        // The extras are copied into a new Bundle so the fragment has its own arguments. With no
        // extras it gets an empty Bundle, MAP_BIZ_KEY reads as 0, and the send bar is hidden.
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        fragment = new MapTiandituFragment();
        fragment.setArguments(arguments);
        // commitNow runs the transaction synchronously, so the fragment is attached before the
        // controls below can call zoom, changeMapStyle or focusLocation on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMap, fragment).commitNow();
        viewBinding.llSend.setVisibility(arguments.getInt(MAP_BIZ_KEY, 0) == ExtraConstants.Map.MapBiz.LOCATION_SEND ? View.VISIBLE : View.GONE);
        viewBinding.tvSend.setOnClickListener(v -> {
            // A coordinate still at the invalid marker means no place has been located yet, so the
            // tap is ignored and the screen stays open.
            if (sendLat == ExtraConstants.Map.INVALID_LOCATION_LAT_OR_LON || sendLon == ExtraConstants.Map.INVALID_LOCATION_LAT_OR_LON) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("SEND_LOCATION_LAT_KEY", sendLat);
            data.putExtra("SEND_LOCATION_LON_KEY", sendLon);
            data.putExtra("SEND_LOCATION_ADDRESS_KEY", sendAddress);
            // The caller reads the three SEND_LOCATION keys. The address is whatever the last
            // refresh event carried.
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        viewBinding.mapOperate.setClick(new MapOperateView.ClickListener() {
            @Override
            public void onZoom(boolean in) {
                fragment.zoom(in);
            }

            @Override
            public void onChange(int type) {
                fragment.changeMapStyle(type);
            }

            @Override
            public void onLocation() {
                fragment.focusLocation();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mapSosEvent(MapSosEvent event) {
        // CODE_REFRESH_ADDRESS stores the point and address for sending. CODE_RESET_DESC only
        // clears the shown text and keeps the stored point, so a later send still returns the last
        // located place. Other codes are ignored.
        if (event.code == MapSosEvent.CODE_REFRESH_ADDRESS) {
            sendLat = event.lat;
            sendLon = event.lon;
            sendAddress = event.address;
            viewBinding.tvAddress.setText(event.address);
        } else if (event.code == MapSosEvent.CODE_RESET_DESC) {
            viewBinding.tvAddress.setText("");
        }
    }
}
