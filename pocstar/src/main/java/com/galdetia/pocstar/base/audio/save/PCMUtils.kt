package com.galdetia.pocstar.base.audio.save

import com.galdetia.pocstar.base.OemAudioDevice
import com.galdetia.pocstar.common.biz.wrapper.CachePathWrapper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Optional saving of the OEM engines' raw PCM (8000 Hz, 16 bit, mono) for audio debugging; on
 * only while OemAudioDevice.savePCM is set.
 */
object PCMUtils {

    private const val PCM_FOLDER = "pcm"

    @JvmStatic
    fun isSavePCM(): Boolean = OemAudioDevice.isSavePCM()

    /**
     * A new, empty file for one recording (isRecord) or playback session, under the audio cache
     * folder; null when saving is off or the file cannot be made.
     */
    @JvmStatic
    fun preSavePCM(isRecord: Boolean): File? {
        if (!isSavePCM()) {
            return null
        }
        return try {
            val dir = File(CachePathWrapper.getAudioCacheDirectory(), PCM_FOLDER)
            if (!dir.exists() && !dir.mkdirs()) {
                return null
            }
            val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
            val file = File(dir, (if (isRecord) "record_" else "track_") + time + ".pcm")
            if (file.exists()) {
                file.delete()
            }
            if (file.createNewFile()) file else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
