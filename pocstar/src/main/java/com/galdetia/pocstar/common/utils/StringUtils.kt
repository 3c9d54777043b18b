/*
 * Pulls the digit characters out of a character sequence, keeping their order.
 */
package com.galdetia.pocstar.common.utils

object StringUtils {

    /**
     *获取字符串/字符序列中的纯数字
     * @param chars [CharSequence]
     * @return [String]
     */
    fun charsToDigitStr(chars: CharSequence): String {
        var digitStr = ""
        (0 until chars.length).forEach {
            val char = chars[it]
            // Character.isDigit accepts any Unicode digit; for example, "a1b2" yields "12", and
            // empty input yields "".
            if (Character.isDigit(char)) {
                digitStr += char
            }
        }
        return digitStr
    }
}
