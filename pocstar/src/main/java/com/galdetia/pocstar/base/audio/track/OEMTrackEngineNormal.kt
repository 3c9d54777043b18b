/*
 * Streams PCM audio read from OemAudioDevice into an AudioTrack on a background thread, and copies
 * each written chunk to a file when PCMUtils supplies one. startPlay stores the playback
 * parameters in this object's fields and then starts a PlayerThread, which reads those fields to
 * build its track, so they must be set before the thread starts. The thread fills the track
 * buffer, calls play, then writes one frame per loop until shutdown clears its running flag. A
 * missing frame is replaced with silence. setVolume only records the new level, and the thread
 * applies it at the top of its next loop.
 */
package com.galdetia.pocstar.base.audio.track

import android.media.AudioTrack
import android.media.audiofx.LoudnessEnhancer
import android.util.Log
import com.galdetia.pocstar.base.OemAudioDevice
import com.galdetia.pocstar.base.audio.save.PCMUtils
import com.ixlanex.slclient.Engine
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object OEMTrackEngineNormal {
    @JvmStatic
    val TAG = "OEMTrackEngineNormal"

    var streamType = 0
    var streamTypeStr = ""
    var sampleRateInHz = 0
    var channelConfig = 0
    var audioFormat = 0
    var frameBufferSizeInBytes = 0
    var bufferSizeInBytes = 0
    /**
     * Holds the thread from the latest startPlay. setVolume and stopPlay do nothing while it is
     * null.
     */
    var playThread: PlayerThread? = null

    class PlayerThread(volume: Float, private val enhancerLevel: Int) : Thread() {
        private val isRunning = AtomicBoolean(true)
        private var volume = volume
        /**
         * Written by setVolume from the caller's thread. The playback thread compares it with
         * volume and applies it when they differ.
         */
        private var modifyVolume = volume
        private var loudnessEnhancer: LoudnessEnhancer? = null

        override fun run() {
            var out: FileOutputStream? = null
            var track: AudioTrack? = null
            try {
                // A null file means no copy is kept, and every later out?.write is skipped.
                val file = PCMUtils.preSavePCM(false)
                out = if (file == null) null else FileOutputStream(file)
                Log.d(
                    OEMTrackEngineNormal.TAG, """
     播放参数
     播放通道：$streamType($streamTypeStr)
     采样率：$sampleRateInHz
     单帧字节缓冲大小：$frameBufferSizeInBytes
     播放字节缓冲大小：$bufferSizeInBytes
     保存PCM：${if (PCMUtils.isSavePCM()) "保存" else "不保存"}
     音量：${volume}
     增益：${enhancerLevel}
     """.trimIndent()
                )

                track = AudioTrack(
                    streamType,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    bufferSizeInBytes,
                    AudioTrack.MODE_STREAM
                )
                // On failure nothing has played yet, so the output is closed, the track is
                // released and the thread ends.
                if (track.state != AudioTrack.STATE_INITIALIZED) {
                    Log.e(OEMTrackEngineNormal.TAG, "AudioTrack初始化失败")
                    out?.close()
                    track.release()
                    return
                }
                Log.d(OEMTrackEngineNormal.TAG, "AudioTrack初始化成功，开始播放")

                // The enhancer is bound to this track's session id, so it only affects this
                // track's output.
                if (loudnessEnhancer == null) {
                    loudnessEnhancer = LoudnessEnhancer(track.getAudioSessionId())
                }

                if (modifyVolume != volume) {
                    OEMTrackEngineNormal.setTrackVolume(track, modifyVolume)
                    volume = modifyVolume
                } else {
                    OEMTrackEngineNormal.setTrackVolume(track, volume)
                }
                // Gain is applied only for a positive level. With zero or a negative level the
                // enhancer is created but never enabled.
                if (enhancerLevel > 0) {
                    if (loudnessEnhancer != null) {
                        OEMTrackEngineNormal.raiseUpVolume(
                            loudnessEnhancer!!,
                            enhancerLevel
                        )
                    }
                }

                // The silence chunk is the whole buffer size, not one frame. A null read therefore
                // writes bufferSizeInBytes bytes of zeros.
                val empty = ByteArray(bufferSizeInBytes)
                empty.fill(0)
                // Primes the stream before play with one read per frame step. For example, a
                // 3840-byte buffer with 640-byte frames gives 6 reads. frameBufferSizeInBytes must
                // be positive, because a step of zero throws.
                for (i in 0 until OEMTrackEngineNormal.bufferSizeInBytes step OEMTrackEngineNormal.frameBufferSizeInBytes) {
                    val data = OemAudioDevice.oemReadPlayData(OEMTrackEngineNormal.frameBufferSizeInBytes)
                    if (data != null) {
                        track.write(data, 0, data.size)
                        out?.write(data, 0, data.size)
                    } else {
                        track.write(empty, 0, empty.size)
                        out?.write(empty, 0, empty.size)
                    }
                }
                track.play()

                // Each pass blocks on the track write, which paces the loop. A cleared flag is
                // therefore noticed after at most one more write.
                while (isRunning.get()) {
                    if (modifyVolume != volume) {
                        OEMTrackEngineNormal.setTrackVolume(track, modifyVolume)
                        volume = modifyVolume
                    }

                    val data = OemAudioDevice.oemReadPlayData(OEMTrackEngineNormal.frameBufferSizeInBytes)
                    if (data == null) {
                        track.write(empty, 0, empty.size)
                        out?.write(empty, 0, empty.size)
                        continue
                    }
                    track.write(data, 0, data.size)
                    out?.write(data, 0, data.size)
                }

                // Cleanup runs only after a normal exit from the loop. The catch below handles the
                // IOException path.
                if (loudnessEnhancer != null) {
                    loudnessEnhancer!!.release()
                    loudnessEnhancer = null
                }
                track.stop()
                track.release()
                if (out != null) {
                    out.flush()
                    out.close()
                }
            } catch (e: IOException) {
                // Releases whatever was created before the IOException, then rethrows it
                // unchecked. The exception ends this thread.
                loudnessEnhancer?.release()
                loudnessEnhancer = null
                track?.release()
                try {
                    out?.close()
                } catch (ignored: IOException) {
                }
                throw RuntimeException(e)
            }
        }

        private fun amplifyAudio(audioData: ByteArray, factor: Float): ByteArray {
            val amplifiedData = ByteArray(audioData.size)
            for (i in 0 until audioData.size step 2) {
                // 取16位音频数据
                val low = audioData[i].toInt() and 0xFF
                val high = audioData[i + 1].toInt() shl 8
                val value = low or high
                // 增幅
                val newValue = (value * factor).toInt()
                // 限幅
                val limitedValue = newValue.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
                // 重新写入低字节和高字节
                amplifiedData[i] = (limitedValue and 0xFF).toByte()
                amplifiedData[i + 1] = (limitedValue shr 8 and 0xFF).toByte()
            }
            return amplifiedData
        }

        fun setVolume(volume: Float) {
            modifyVolume = volume
        }

        /**
         * The running check makes repeated calls harmless. Only the first call logs and clears the
         * flag. The join is handed to Engine.postMain rather than waiting here.
         */
        fun shutdown() {
            if (isRunning.get()) {
                Log.d(OEMTrackEngineNormal.TAG, "结束播放")
                isRunning.set(false)
                Engine.postMain {
                    try {
                        join()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * Overwrites the shared fields and starts a new thread.
     */
    fun startPlay(
        streamType: Int,
        streamTypeStr: String,
        sampleRateInHz: Int,
        channelConfig: Int,
        audioFormat: Int,
        frameBufferSizeInBytes: Int,
        bufferSizeInBytes: Int,
        volume: Float,
        enhancerLevel: Int
    ) {
        this.streamType = streamType
        this.streamTypeStr = streamTypeStr
        this.sampleRateInHz = sampleRateInHz
        this.channelConfig = channelConfig
        this.audioFormat = audioFormat
        this.frameBufferSizeInBytes = frameBufferSizeInBytes
        this.bufferSizeInBytes = bufferSizeInBytes
        playThread = PlayerThread(volume, enhancerLevel)
        playThread!!.start()
    }

    /**
     * The reference is dropped right away, so a later startPlay can begin while the old thread is
     * still finishing its last write.
     */
    fun stopPlay() {
        playThread?.shutdown()
        playThread = null
    }

    fun setVolume(volume: Float) {
        Log.d(TAG, "调整播放声音:volume=${volume}")
        playThread?.setVolume(volume)
    }

    /**
     * Clamps to the range 0 to 1 and then scales by AudioTrack.getMaxVolume(). For example, 1.5
     * becomes the maximum, -0.2 becomes 0, and 0.5 becomes half of the maximum.
     */
    private fun getTrackVolume(volume: Float): Float {
        val finalVolume = if (volume < 0.0f) 0.0f else if (volume > 1.0f) 1.0f else volume
        return finalVolume * AudioTrack.getMaxVolume()
    }

    private fun setTrackVolume(track: AudioTrack, volume: Float) {
        val trackVolume = getTrackVolume(volume)
        Log.d(TAG, "设置AudioTrack声音\n声音调整至:${trackVolume} 最大音量:${AudioTrack.getMaxVolume()}")
        track.setVolume(trackVolume)
    }

    // 增益调试
    fun raiseUpVolume(loudnessEnhancer: LoudnessEnhancer, gainmB: Int) {
        Log.d(TAG, "增益：raiseUpVolume Set the target enhance gain for audio")
        try {
            //--------------增益调整-----------------
            loudnessEnhancer.setEnabled(true)
            // The target gain is passed straight through as millibels, per
            // LoudnessEnhancer.setTargetGain. If the device rejects the effect, the exception is
            // only logged and playback continues without gain.
            loudnessEnhancer.setTargetGain(gainmB)

            val res = gainmB * 1
            Log.d(TAG, "增益：raiseUpVolume loudnessEnhancer.setTargetGain = $res")
        } catch (e: Exception) {
            Log.d(TAG, "增益：raiseUpVolume The system does not support volume enhance gain  !!")
        }
    }
}
