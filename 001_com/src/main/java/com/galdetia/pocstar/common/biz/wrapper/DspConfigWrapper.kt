package com.galdetia.pocstar.common.biz.wrapper

import com.galdetia.pocstar.common.biz.log.LogManger

/**
 * The audio system and the play/record streams of module "dsp", as numbers for the settings
 * screens and device adapters, stored as the names the engine reads:
 * audio system 1 default, 2 sles, 3 oem; play stream 1 voice, 2 music;
 * record stream 1 mic, 2 voice, 3 communication, 4 recognition, 5 camera.
 */
object DspConfigWrapper {

    private const val TAG = "LOG_TAG_COMM"
    private const val MODULE = "dsp"
    private const val KEY_PROVIDER = "provider"
    private const val KEY_PLAY_STREAM = "play_stream"
    private const val KEY_RECORD_STREAM = "record_stream"

    private val AUDIO_SYS = arrayOf("default", "sles", "oem")
    private val PLAY_STREAMS = arrayOf("voice", "music")
    private val RECORD_STREAMS = arrayOf("mic", "voice", "communication", "recognition", "camera")

    /** 0 when the stored name is unset or unknown. */
    fun getAudioSys(): Int = indexOf(AUDIO_SYS, RWWrapper.getDspProvider())

    fun getPlayStream(): Int = indexOf(PLAY_STREAMS, RWWrapper.getDspPlayStream())

    fun getRecordStream(): Int = indexOf(RECORD_STREAMS, RWWrapper.getDspRecordStream())

    /**
     * Stores the setting; persistent keeps it over restarts. A number without a name is ignored.
     */
    fun setAudioSys(value: Int, persistent: Boolean): Boolean = set(AUDIO_SYS, KEY_PROVIDER, value, persistent)

    fun setPlayStream(value: Int, persistent: Boolean): Boolean = set(PLAY_STREAMS, KEY_PLAY_STREAM, value, persistent)

    fun setRecordStream(value: Int, persistent: Boolean): Boolean = set(RECORD_STREAMS, KEY_RECORD_STREAM, value, persistent)

    /**
     * Drops a stored name the table does not know (left by an older configuration), so the
     * engine falls back to its default for it.
     */
    fun checkUpdateConfig() {
        check(AUDIO_SYS, KEY_PROVIDER, RWWrapper.getDspProvider())
        check(PLAY_STREAMS, KEY_PLAY_STREAM, RWWrapper.getDspPlayStream())
        check(RECORD_STREAMS, KEY_RECORD_STREAM, RWWrapper.getDspRecordStream())
    }

    private fun check(names: Array<String>, key: String, stored: String?) {
        if (!stored.isNullOrEmpty() && indexOf(names, stored) == 0) {
            LogManger.print(TAG, "DspConfigWrapper: unknown $key=$stored, cleared")
            RWWrapper.setConfigString(MODULE, key, "", true, true)
        }
    }

    private fun set(names: Array<String>, key: String, value: Int, persistent: Boolean): Boolean {
        if (value < 1 || value > names.size) {
            LogManger.print(TAG, "DspConfigWrapper: no $key for $value")
            return false
        }
        return RWWrapper.setConfigString(MODULE, key, names[value - 1], true, persistent)
    }

    private fun indexOf(names: Array<String>, name: String?): Int {
        if (name.isNullOrEmpty()) return 0
        val index = names.indexOfFirst { it.equals(name, true) }
        return index + 1
    }
}
