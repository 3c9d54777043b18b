/*
 * Pairs one MakePoint with the Google Maps Marker drawn for it, linking the marker to its point
 * data.
 */
package com.talladex.interphone.sos.bean;

import com.google.android.gms.maps.model.Marker;

public class MarkBean {
    public MarkBean() {
    }

    public MarkBean(MakePoint dataBean, Marker marker) {
        this.dataBean = dataBean;
        this.marker = marker;
    }

    /**
     * Package-private, unlike marker, so classes in this package can also reach it directly.
     */
    MakePoint dataBean;
    private Marker marker;
    public MakePoint getDataBean() {
        return dataBean;
    }

    public void setDataBean(MakePoint dataBean) {
        this.dataBean = dataBean;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
