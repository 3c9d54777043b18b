/*
 * Turns three strength levels into noise-suppression and automatic gain control settings for the
 * playback and recording audio streams, all applied through RWWrapper. Each enable method first
 * turns on stream processing for its direction and then applies the parameters for the chosen
 * level. The disable methods only switch the feature off and do not turn stream processing off, so
 * it stays on after the first enable.
 */
package com.galdetia.pocstar.common.biz.wrapper

object DenoiseWrapper {
    enum class LevelEnum {
        LOW, MIDDLE, HIGH
    }

    /**
     * 开启播放降噪
     */
    fun enablePlayDenoise(level: LevelEnum) {
        RWWrapper.setPlayStreamProcess(true)
        // LOW, MIDDLE and HIGH map to 10, 40 and 70 as the second argument; recording below uses
        // the same table.
        when (level) {
            LevelEnum.LOW -> RWWrapper.setPlayDenoise(true, 10)
            LevelEnum.MIDDLE -> RWWrapper.setPlayDenoise(true, 40)
            LevelEnum.HIGH -> RWWrapper.setPlayDenoise(true, 70)
        }
    }

    /**
     * 关闭播放降噪
     */
    fun disablePlayDenoise() {
        // The value 10 is sent along with false, the same number LOW uses.
        RWWrapper.setPlayDenoise(false, 10)
    }

    /**
     * 开启录制降噪
     */
    fun enableRecordDenoise(level: LevelEnum) {
        RWWrapper.setRecordStreamProcess(true)
        when (level) {
            LevelEnum.LOW -> RWWrapper.setRecordDenoise(true, 10)
            LevelEnum.MIDDLE -> RWWrapper.setRecordDenoise(true, 40)
            LevelEnum.HIGH -> RWWrapper.setRecordDenoise(true, 70)
        }
    }

    /**
     * 关闭录制降噪
     */
    fun disableRecordDenoise() {
        RWWrapper.setRecordDenoise(false, 10)
    }

    fun enablePlayAGC(level: LevelEnum) {
        RWWrapper.setPlayStreamProcess(true)
        when (level) {
            // The AGC numbers rise with level: LOW 8000/12/40/60, MIDDLE 24000/24/40/80, HIGH
            // 32000/32/40/100. The third value stays 40 at every level.
            LevelEnum.LOW -> RWWrapper.setPlayAGC(true, 8000, 12, 40, 60)
            LevelEnum.MIDDLE -> RWWrapper.setPlayAGC(true, 24000, 24, 40, 80)
            LevelEnum.HIGH -> RWWrapper.setPlayAGC(true, 32000, 32, 40, 100)
        }
    }

    fun disablePlayAGC() {
        // Switches AGC off while passing the LOW parameter set.
        RWWrapper.setPlayAGC(false, 8000, 12, 40, 60)
    }

    fun enableRecordAGC(level: LevelEnum) {
        RWWrapper.setRecordStreamProcess(true)
        when (level) {
            LevelEnum.LOW -> RWWrapper.setRecordAGC(true, 8000, 12, 40, 60)
            LevelEnum.MIDDLE -> RWWrapper.setRecordAGC(true, 24000, 24, 40, 80)
            LevelEnum.HIGH -> RWWrapper.setRecordAGC(true, 32000, 32, 40, 100)
        }
    }

    fun disableRecordAGC() {
        RWWrapper.setRecordAGC(false, 8000, 12, 40, 60)
    }
}
