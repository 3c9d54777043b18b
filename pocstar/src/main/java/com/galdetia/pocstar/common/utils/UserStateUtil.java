package com.galdetia.pocstar.common.utils;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.ixlanex.slclient.Types;

/**
 * The state of a user as the map and the member lists show it.
 */
public class UserStateUtil {

    /** Offline, online with the audio disabled, or online. */
    public static String userStateString(Types.User user) {
        if (user == null || !user.online) {
            return StringUtils.getString(R.string.offline);
        }
        if (!user.audio_enabled) {
            return StringUtils.getString(R.string.user_state_audio_disabled);
        }
        return StringUtils.getString(R.string.user_state_online);
    }
}
