package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

/**
 * Per-account switches of what the screens show, kept in the engine's "ui" settings.
 */
public class AccountUiUtils {

    /**
     * NFC patrol: true shows and sends the card's UID, false the text written on the tag.
     */
    public static boolean showNfcUidEnable() {
        return RWWrapper.getConfigBool("ui", "show_nfc_uid", false, false, true);
    }
}
