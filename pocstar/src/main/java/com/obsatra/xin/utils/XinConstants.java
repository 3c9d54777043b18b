/*
 * Collects shared constants as nested interfaces: config section and key names, LED event names,
 * click-feedback values and intent extra keys. XinCommandWrapper reads the tone duration through
 * Xin.section and Xin.toneDuration, and XinCommonUtils passes the Click values to its ClickUtils
 * effects.
 */
package com.obsatra.xin.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface XinConstants {

    interface Xin {
        /**
         * Section name and key that XinCommandWrapper uses to read the tone length.
         */
        String section = "xin";
        String version_tip = "version_tip";
        String toneDuration = "tone_duration";
    }

    interface dsp {
        String session = "dsp";
        String play_denoise_enabled = "play_denoise_enabled";
        String play_process_enabled = "play_process_enabled";
        String record_denoise_enabled = "record_denoise_enabled";
        String record_process_enabled = "record_process_enabled";
        String record_rnnoise_enable = "record_rnnoise_enable";
    }

    interface Led {
        String standBy = "ON_STANDBY";
        String disConnect = "WHEN_DISCONNECTED";
        String sosFailed = "SOS_SEND_FAILED";
        String sosSuccess = "SOS_SEND_SUCCESSFULLY";
        String audioReceive = "WHEN_RECEIVING_VOICE";
        String audioSend = "WHEN_SENDING_VOICE";
        String sosReceive = "SOS_RECEIVED";
        String less15 = "BATTERY_LESS_15";
        String charging = "WHILE_CHARGING";

        /**
         * The annotation has source retention and declares no members, so it is discarded at
         * compile time and does not limit which strings are accepted.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface LedType {
        }
    }

    interface Click {
        /**
         * PRESS_DARK and PRESS_ALPHA are the press-effect values passed to ClickUtils, and
         * DEBOUNCING_VALUE is the window given to applySingleDebouncing for repeated clicks.
         */
        float PRESS_DARK = 0.8F;
        float PRESS_ALPHA = 0.6F;
        long DEBOUNCING_VALUE = 300L;
    }

    interface Extra {
        String TYPE = "type";
        String TIME = "time";
        String DATA = "data";
        String DATA_DIALOG = "data_dialog";
        String INVITE = "invite_id";
        String MEMBER = "member";
        String RE_LOGIN = "re_login";
        String LOGIN_RE = "login_re";
        String WELCOME = "welcome";

        //SOS flag
        String SOS_MARKER_UID = "sos_marker_uid";
        String SOS_MARKER_STATE = "sos_marker_state";
    }
}
