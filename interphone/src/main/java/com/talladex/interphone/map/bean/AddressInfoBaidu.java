package com.talladex.interphone.map.bean;

import com.baidu.mapapi.model.LatLng;
import com.ixlanex.echat.model.User;

import java.io.Serializable;

/**
 * What a member's marker on the Baidu map carries (in its extra info): the member, the time of the
 * fix as shown, the position and the member's online state.
 */
public class AddressInfoBaidu implements Serializable {
    private final User user;
    private final String updateTime;
    private final transient LatLng userLocation;
    private final int userState;

    public AddressInfoBaidu(User user, String updateTime, LatLng userLocation, int userState) {
        this.user = user;
        this.updateTime = updateTime;
        this.userLocation = userLocation;
        this.userState = userState;
    }

    public User getUser() {
        return user;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    public int getUserState() {
        return userState;
    }
}
