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

    /** Other names the audio code also reads (SLAudioUtils), with the number they count as (0: none). */
    private val PLAY_ALIASES = mapOf("voice_call" to 1, "ring" to 0, "alarm" to 0, "system" to 0, "notification" to 0)
    private val RECORD_ALIASES = mapOf("voice_call" to 2, "unprocessed" to 0)

    /** 0 when the stored name is unset or has no number. */
    fun getAudioSys(): Int = indexOf(AUDIO_SYS, emptyMap(), RWWrapper.getDspProvider())

    fun getPlayStream(): Int = indexOf(PLAY_STREAMS, PLAY_ALIASES, RWWrapper.getDspPlayStream())

    fun getRecordStream(): Int = indexOf(RECORD_STREAMS, RECORD_ALIASES, RWWrapper.getDspRecordStream())

    /**
     * Stores the setting; persistent keeps it over restarts. A number without a name is ignored.
     */
    fun setAudioSys(value: Int, persistent: Boolean): Boolean = set(AUDIO_SYS, KEY_PROVIDER, value, persistent)

    fun setPlayStream(value: Int, persistent: Boolean): Boolean = set(PLAY_STREAMS, KEY_PLAY_STREAM, value, persistent)

    fun setRecordStream(value: Int, persistent: Boolean): Boolean = set(RECORD_STREAMS, KEY_RECORD_STREAM, value, persistent)

    /**
     * Drops a stored name that the audio code does not know (left by an older configuration or a
     * typing slip), so the engine falls back to its default for it.
     */
    fun checkUpdateConfig() {
        check(AUDIO_SYS, emptyMap(), KEY_PROVIDER, RWWrapper.getDspProvider())
        check(PLAY_STREAMS, PLAY_ALIASES, KEY_PLAY_STREAM, RWWrapper.getDspPlayStream())
        check(RECORD_STREAMS, RECORD_ALIASES, KEY_RECORD_STREAM, RWWrapper.getDspRecordStream())
    }

    private fun check(names: Array<String>, aliases: Map<String, Int>, key: String, stored: String?) {
        if (stored.isNullOrEmpty()) return
        val known = names.any { it.equals(stored, true) } || aliases.keys.any { it.equals(stored, true) }
        if (!known) {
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

    private fun indexOf(names: Array<String>, aliases: Map<String, Int>, name: String?): Int {
        if (name.isNullOrEmpty()) return 0
        val index = names.indexOfFirst { it.equals(name, true) }
        if (index >= 0) return index + 1
        return aliases.entries.firstOrNull { it.key.equals(name, true) }?.value ?: 0
    }
}
