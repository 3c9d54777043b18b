/*
 * Static helpers with no state: null-tolerant text checks, a URL test, two-digit padding, lenient
 * integer parsing, and one-line log summaries of OkGo string responses.
 */
package com.talladex.interphone.utils;

import com.lzy.okgo.model.Response;

import java.util.regex.Pattern;

/**
 * Text helpers.
 */
public class StringUtil {
    private static final Pattern URL = Pattern.compile("^(https?|ftp|rtmp|rtsp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    /**
     * The text, or null when it is empty.
     */
    public static String nullIfEmpty(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    /**
     * Pads 0–9 to two digits: 7 gives "07".
     */
    public static String insertZeroIfNeed(int number) {
        // Negative numbers are never padded, so -3 gives "-3".
        return (number >= 0 && number <= 9 ? "0" : "") + number;
    }

    public static int parse2Int(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // The text is trimmed first, so " 12 " gives 12. Text such as "12a", or a value
            // outside the int range, gives defaultValue.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String responseSuccess(Response<String> response) {
        if (response == null) {
            return "null";
        }
        return "code=" + response.code() + " body=" + response.body();
    }

    public static String responseFailure(Response<String> response) {
        if (response == null) {
            return "null";
        }
        return "code=" + response.code() + " message=" + response.message()
                + " exception=" + response.getException();
    }
}
