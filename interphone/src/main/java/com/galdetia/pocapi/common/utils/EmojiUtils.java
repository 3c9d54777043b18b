/*
 * Encodes emoji as hex between "[e]" and "[/e]" and decodes them back; other text passes through
 * unchanged, and null or empty input is returned as is.
 */
package com.galdetia.pocapi.common.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Emoji in message text: getString turns each emoji (a character outside the Basic Multilingual
 * Plane) into "[e]hex[/e]" for the servers, getEmoji turns such codes back into the emoji for the
 * screen.
 */
public class EmojiUtils {
    private static final String START = "[e]";
    private static final String END = "[/e]";

    public static String getString(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            // Steps by code point, not by char, so a surrogate pair counts as one character; for
            // example U+1F600 becomes "[e]1f600[/e]" (lower-case hex) and i advances by 2.
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                sb.append(START).append(Integer.toHexString(codePoint)).append(END);
            } else {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    public static String getEmoji(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        while (true) {
            int start = text.indexOf(START, from);
            // An "[e]" with no later "[/e]" ends decoding, and the rest of the text is copied
            // unchanged.
            int end = start < 0 ? -1 : text.indexOf(END, start);
            if (start < 0 || end < 0) {
                sb.append(text, from, text.length());
                break;
            }
            sb.append(text, from, start);
            String hex = text.substring(start + START.length(), end);
            try {
                // For "a[e]1f600[/e]b": start is 1, end is 9, hex is "1f600" and from becomes 13.
                // Bad hex, or a value that is not a valid code point, throws
                // IllegalArgumentException, and the code is kept as written.
                sb.appendCodePoint(Integer.parseInt(hex, 16));
            } catch (IllegalArgumentException e) {
                sb.append(text, start, end + END.length());
            }
            from = end + END.length();
        }
        return sb.toString();
    }
}
