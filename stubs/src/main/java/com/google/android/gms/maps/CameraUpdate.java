package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' CameraUpdate (play-services-maps, not served here): a change of the
 * camera's centre and/or zoom.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition position) {
        float z = (zoom != null ? zoom : position.zoom) + zoomBy;
        z = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, z));
        return new CameraPosition(target != null ? target : position.target, z, position.tilt, position.bearing);
    }
}
