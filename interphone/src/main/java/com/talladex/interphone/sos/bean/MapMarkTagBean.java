/*
 * Marker tag read by CustomInfoWindowAdapter: the show-window flag decides whether the info window
 * is filled, and the SOS mark and stamp supply its text.
 */
package com.talladex.interphone.sos.bean;

public class MapMarkTagBean {
    private boolean isShowWindow;
    private SOSMarkBean markBean;
    private long sosStamp;

    /**
     * Leaves sosStamp at 0, which the info window then formats as its time.
     */
    public MapMarkTagBean(boolean isShowWindow, SOSMarkBean markBean) {
        this.isShowWindow = isShowWindow;
        this.markBean = markBean;
    }
    
    public MapMarkTagBean(boolean isShowWindow, SOSMarkBean markBean, long sosStamp) {
        this.isShowWindow = isShowWindow;
        this.markBean = markBean;
        this.sosStamp = sosStamp;
    }

    /**
     * Leaves markBean null and sosStamp at 0; the adapter reads neither while the flag is false.
     */
    public MapMarkTagBean(boolean isShowWindow) {
        this.isShowWindow = isShowWindow;
    }

    public boolean isShowWindow() {
        return isShowWindow;
    }

    public void setShowWindow(boolean showWindow) {
        isShowWindow = showWindow;
    }

    public SOSMarkBean getMarkBean() {
        return markBean;
    }

    public void setMarkBean(SOSMarkBean markBean) {
        this.markBean = markBean;
    }

    public long getSosStamp() {
        return sosStamp;
    }

    public void setSosStamp(long sosStamp) {
        this.sosStamp = sosStamp;
    }

    @Override
    public String toString() {
        return "MapMarkTagBean{" +
                "isShowWindow=" + isShowWindow +
                ", markBean=" + markBean +
                ", sosStamp=" + sosStamp +
                '}';
    }
}
