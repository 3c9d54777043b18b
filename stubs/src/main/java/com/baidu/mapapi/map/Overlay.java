package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu map SDK's Overlay (not served here): something drawn on a BaiduMap.
 */
public abstract class Overlay {
    final BaiduMap map;
    private int zIndex;
    private Bundle extraInfo;
    private boolean visible = true;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.redraw();
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.redraw();
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
