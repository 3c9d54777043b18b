/*
 * Same pairing as MarkBean, but with a Baidu map Marker instead of a Google one, linking one
 * MakePoint to its overlay.
 */
package com.talladex.interphone.sos.bean;

import com.baidu.mapapi.map.Marker;

public class OverlayBean {
    public OverlayBean() {
    }

    public OverlayBean(MakePoint dataBean, Marker overlay) {
        this.dataBean = dataBean;
        this.overlay = overlay;
    }

    /**
     * Package-private, so other classes in this package can read it without the getter.
     */
    MakePoint dataBean;
    private Marker overlay;
    public MakePoint getDataBean() {
        return dataBean;
    }

    public void setDataBean(MakePoint dataBean) {
        this.dataBean = dataBean;
    }

    public Marker getOverlay() {
        return overlay;
    }

    public void setOverlay(Marker overlay) {
        this.overlay = overlay;
    }
}
