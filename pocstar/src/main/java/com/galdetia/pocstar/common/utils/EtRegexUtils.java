package com.galdetia.pocstar.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed text: emoji and special characters, which names and search words may not hold.
 */
public class EtRegexUtils {

    /** Emoji: symbols outside the basic plane (surrogate pairs) and the dingbat and symbol blocks. */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\ud83c\\udc00-\\ud83f\\udfff]|[\\ud800-\\udbff][\\udc00-\\udfff]|[\\u2600-\\u27ff]|[\\u2b00-\\u2bff]|[\\ufe0f\\u200d]");

    /** Punctuation and symbols, half and full width. */
    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\\\\\[\\].<>/?\"\\-_！￥…（）—【】‘’；：“”。，、？《》·]");

    public static boolean containsEmoJi(String text) {
        return text != null && EMOJI.matcher(text).find();
    }

    public static boolean containCharacter(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }
}
