/*
 * Event holding video transport network figures, type, count and avg, and grading avg into one of
 * three status levels.
 */
package com.ixlanex.org.event;

/**
 * 视频传输层网络状态
 */
public class NotifyVideoNetworkEvent {

    public enum NETWORK_STATUS{
        very_bad,
        bad,
        normal
    }
    public int type;
    public int count;
    public int avg;
    public NotifyVideoNetworkEvent(int type, int count, int avg){
        this.type = type;
        this.count = count;
        this.avg = avg;
    }

    /**
     * Integer thresholds on avg: up to 15 is normal, 16 to 25 is bad, 26 and above is very_bad, so
     * avg 20 gives bad and 30 gives very_bad; negative values count as normal.
     */
    public NETWORK_STATUS getNetworkStatus(){
        NETWORK_STATUS status = NETWORK_STATUS.normal;
        if(avg > 15 && avg <= 25){
            status = NETWORK_STATUS.bad;
        }else if(avg > 25 ){
            status = NETWORK_STATUS.very_bad;
        }
        return status;
    }
}
