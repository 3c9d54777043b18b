package com.galdetia.pocstar.common.bean.entity;

/**
 * One marker of the web map: its icon type, place, stacking order and the details shown when it
 * is tapped (sent to the map page as JSON).
 */
public class MapMarkerEntity {
    public int iconType;
    public double lat;
    public double lon;
    public int zIndex;
    public MapMarkerExtraEntity mapMarkerExtraEntity;

    public static class MapMarkerExtraEntity {
        public MemberLocation memberLocation;

        /**
         * A member's last reported place: who ("name(state)") and when.
         */
        public static class MemberLocation {
            public String userInfo;
            public double lat;
            public double lon;
            public String lastReportLocationTime;
        }
    }
}
