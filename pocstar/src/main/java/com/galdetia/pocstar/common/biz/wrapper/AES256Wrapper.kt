/*
 * Keeps one global AES-256 flag; showTip shows a toast only while the flag is set, and reset
 * clears it.
 */
package com.galdetia.pocstar.common.biz.wrapper

import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.helper.ToastHelper

object AES256Wrapper {
    var isEnable = false

    fun showTip() {
        if (isEnable) {
            ToastHelper.offer(R.string.aes256_using_tip)
        }
    }

    fun reset() {
        isEnable = false
    }
}
