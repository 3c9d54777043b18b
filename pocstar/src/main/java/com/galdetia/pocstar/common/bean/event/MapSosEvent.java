package com.galdetia.pocstar.common.bean.event;

/**
 * SOS news for the map screens: an SOS came in, an SOS was closed (code 305), the address of the
 * SOS position was found, or the description has to be reset.
 */
public class MapSosEvent {
    public static final int CODE_RECEIVED = 202;
    public static final int CODE_CLOSED = 305;
    public static final int CODE_REFRESH_ADDRESS = 306;
    public static final int CODE_RESET_DESC = 307;

    public int code;
    public long receivedSosUuid;
    public long closedSosUuid;
    public String sosSenderName;
    public double lat;
    public double lon;
    public String address;

    private MapSosEvent(int code) {
        this.code = code;
    }

    public static MapSosEvent receivedSosUuid(long uuid) {
        MapSosEvent event = new MapSosEvent(CODE_RECEIVED);
        event.receivedSosUuid = uuid;
        return event;
    }

    /**
     * msgId is the closed SOS's uuid as text; one that is no number gives uuid 0.
     */
    public static MapSosEvent closedSos(String msgId, String sosSenderName) {
        MapSosEvent event = new MapSosEvent(CODE_CLOSED);
        try {
            event.closedSosUuid = Long.parseLong(msgId.trim());
        } catch (RuntimeException e) {
            event.closedSosUuid = 0;
        }
        event.sosSenderName = sosSenderName;
        return event;
    }

    public static MapSosEvent refreshAddress(double lat, double lon, String address) {
        MapSosEvent event = new MapSosEvent(CODE_REFRESH_ADDRESS);
        event.lat = lat;
        event.lon = lon;
        event.address = address;
        return event;
    }

    public static MapSosEvent resetDesc() {
        return new MapSosEvent(CODE_RESET_DESC);
    }
}
