/*
 * Stand-in for TinyPinyin's Pinyin (com.github.promeg:tinypinyin), which no registry here serves:
 * the same two calls over pinyin4j (com.belerweb:pinyin4j), upper-case pinyin without tone marks
 * as TinyPinyin gives it.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /** Whether the character is a Chinese character with a known reading. */
    public static boolean isChinese(char c) {
        String[] readings = readings(c);
        return readings != null && readings.length > 0;
    }

    /** The first reading of a Chinese character; any other character as itself. */
    public static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
