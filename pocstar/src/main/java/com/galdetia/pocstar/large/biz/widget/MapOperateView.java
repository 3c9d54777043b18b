/*
 * A map control strip with location, zoom-in, zoom-out and map-type buttons, each forwarded to an
 * optional ClickListener. currentMapType tracks the map type, starting at 1 after construction.
 * The map-type button swaps between types 1 and 2, notifying the listener before updating the
 * stored type.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galdetia.pocstar.large.databinding.LargeViewMapOperateBinding;

public class MapOperateView extends LinearLayout {

    private LargeViewMapOperateBinding viewBinding;
    /**
     * The map type. It is 0 until init calls setDefMapType(1), and only the values 1 and 2 are
     * toggled.
     */
    private int currentMapType = 0;
    private Context context;
    private ClickListener click;

    public interface ClickListener {
        void onZoom(boolean in);

        void onChange(int type);

        void onLocation();
    }

    public MapOperateView(Context context) {
        super(context);
        init(context);
    }

    public MapOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        viewBinding = LargeViewMapOperateBinding.inflate(LayoutInflater.from(context), this, true);
        initClick();
        setDefMapType(1);
    }

    private void initClick() {
        viewBinding.imgLocation.setOnClickListener(v -> {
            if (click != null) {
                click.onLocation();
            }
        });
        // Does nothing without a listener or when the type is neither 1 nor 2. Type 1 reports 2
        // and becomes 2, and type 2 reports 1 and becomes 1.
        viewBinding.imgChangeMap.setOnClickListener(v -> {
            if (click != null) {
                if (currentMapType == 1) {
                    click.onChange(2);
                    setDefMapType(2);
                } else if (currentMapType == 2) {
                    click.onChange(1);
                    setDefMapType(1);
                }
            }
        });

        // Zoom in sends true, and zoom out below sends false.
        viewBinding.imgIn.setOnClickListener((v) -> {
            if (click != null) {
                click.onZoom(true);
            }
        });

        viewBinding.imgOut.setOnClickListener(v -> {
            if (click != null) {
                click.onZoom(false);
            }
        });
    }

    /**
     * Both branches hide the map-type button. Only the location button depends on mapType, hidden
     * for 0 and shown otherwise. The value is stored whatever it is.
     */
    public void setDefMapType(int mapType) {
        if (mapType == 0) {
            viewBinding.imgChangeMap.setVisibility(GONE);
            viewBinding.imgLocation.setVisibility(GONE);
        } else {
            viewBinding.imgChangeMap.setVisibility(GONE);
            viewBinding.imgLocation.setVisibility(VISIBLE);
        }

        currentMapType = mapType;
    }

    public void setClick(ClickListener click) {
        this.click = click;
    }

}
