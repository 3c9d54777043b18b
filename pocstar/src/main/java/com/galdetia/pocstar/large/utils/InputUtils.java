package com.galdetia.pocstar.large.utils;

/**
 * Checks of what the user types on the large screens.
 */
public final class InputUtils {
    /** The longest text message the media server takes. */
    public static final int MAX_TXT_MSG_LENGTH = 4000;

    private InputUtils() {
    }

    /**
     * True when the text is too long to send as one message (as ChatInputView checks it).
     */
    public static boolean checkTxtMsgLength(String msgTxt) {
        return msgTxt != null && msgTxt.length() > MAX_TXT_MSG_LENGTH;
    }
}
