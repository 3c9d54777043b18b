package com.talladex.interphone.home.help;

import java.util.regex.Pattern;

/**
 * Checks of what the user types in the account and password fields.
 */
public class StringCheckHelper {
    /**
     * A password: 1 to 31 visible ASCII characters (no spaces), the length the engine keeps.
     */
    private static final String PSD_REGEX = "^[\\x21-\\x7E]{1,31}$";

    public static boolean isMatch(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean isPSDMatch(String password) {
        return isMatch(password, PSD_REGEX);
    }
}
