package com.talladex.interphone.map.bean;

import com.google.android.gms.maps.model.LatLng;
import com.ixlanex.echat.model.User;

/**
 * What a member's marker on the Google map carries (as its tag): the member, the time of the fix
 * (ms, 0 = now), the position and the member's online state.
 */
public class AddressInfo {
    private final User user;
    private final long updateTime;
    private final LatLng userLocation;
    private final int userState;

    public AddressInfo(User user, long updateTime, LatLng userLocation, int userState) {
        this.user = user;
        this.updateTime = updateTime;
        this.userLocation = userLocation;
        this.userState = userState;
    }

    public User getUser() {
        return user;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    public int getUserState() {
        return userState;
    }
}
