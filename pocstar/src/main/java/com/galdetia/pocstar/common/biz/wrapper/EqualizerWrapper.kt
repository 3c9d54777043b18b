/*
 * Sends equalizer on/off switches and per-band levels to the POC client, then copies them into
 * RWWrapper. Each method returns quietly when no client is available. A RemoteException from the
 * client is rethrown as an unchecked RuntimeException, so RWWrapper is written only after the
 * client call succeeds.
 */
package com.galdetia.pocstar.common.biz.wrapper

import android.os.RemoteException

object EqualizerWrapper {
    /**
     * 是否启用均衡器
     * @param enable true:开启;false:关闭
     */
    fun setAudioEqualizerEnable(enable: Boolean) {
        SLPocWrapper.instance().client() ?: return
        try {
            SLPocWrapper.instance().client().setAudioEqualizerEnable(enable)
            RWWrapper.setEqualizerEnable(enable)
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
    }

    /**
     * 设置均衡器的级别
     * @param band 子带的索引 0 - 4
     * @param level 均衡器的级别
     */
    fun setAudioEqLevel(band: Int, level: Int) {
        SLPocWrapper.instance().client() ?: return
        try {
            SLPocWrapper.instance().client().setAudioEqLevel(band, level)
            // Only bands 0 to 4 are copied; any other index still reaches the client but is not
            // stored in RWWrapper.
            when (band) {
                0 -> RWWrapper.setEqualizerLevelBand0(level)
                1 -> RWWrapper.setEqualizerLevelBand1(level)
                2 -> RWWrapper.setEqualizerLevelBand2(level)
                3 -> RWWrapper.setEqualizerLevelBand3(level)
                4 -> RWWrapper.setEqualizerLevelBand4(level)
            }
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
    }
}
