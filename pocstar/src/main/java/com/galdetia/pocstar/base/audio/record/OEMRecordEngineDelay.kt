/*
 * Plays one recording session per startRecord call. startRecord stores its arguments in the
 * object's fields and then starts a RecorderThread. That thread copies the fields into locals,
 * optionally opens a PCM file through PCMUtils, and opens an AudioRecord. It then loops: it reads
 * one frame, passes full frames to the file and to OemAudioDevice, and sleeps. stopRecord clears
 * the thread's flag and drops the reference, and the loop then stops and releases the recorder.
 * The fields are shared between the caller and the thread, so they must be set before the thread
 * starts.
 */
package com.galdetia.pocstar.base.audio.record

import android.media.AudioRecord
import com.blankj.utilcode.util.LogUtils
import com.galdetia.pocstar.base.OemAudioDevice
import com.galdetia.pocstar.base.audio.save.PCMUtils
import com.ixlanex.slclient.Engine
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Direct mode with a delay: like OEMRecordEngineNormal, each frame read is handed to the media
 * engine at once, and the thread then sleeps delayTimeMillis before the next read.
 */
object OEMRecordEngineDelay {

    private const val TAG = "OEMRecordEngineDelay"

    /**
     * Settings of the latest startRecord call, shared with RecorderThread, which reads them once
     * it runs.
     */
    private var audioSourceStr: String = ""
    private var audioSource: Int = 0
    private var sampleRateInHz: Int = 0
    private var channelConfig: Int = 0
    private var audioFormat: Int = 0
    private var frameBufferSizeInBytes: Int = 0
    private var bufferSizeInBytes: Int = 0
    private var delayTimeMillis: Long = 0

    /**
     * The thread started by the latest startRecord, or null after stopRecord, so a second
     * stopRecord does nothing.
     */
    private var recordThread: RecorderThread? = null

    fun startRecord(
        audioSource: Int,
        audioSourceStr: String,
        sampleRateInHz: Int,
        channelConfig: Int,
        audioFormat: Int,
        frameBufferSizeInBytes: Int,
        bufferSizeInBytes: Int,
        delayTimeMillis: Long
    ) {
        this.audioSource = audioSource                      //录制通道
        this.audioSourceStr = audioSourceStr
        this.sampleRateInHz = sampleRateInHz                //采样率
        this.channelConfig = channelConfig                  //声道
        this.audioFormat = audioFormat                      //录制音频格式
        this.frameBufferSizeInBytes = frameBufferSizeInBytes
        this.bufferSizeInBytes = bufferSizeInBytes          //读取录制缓存大小
        this.delayTimeMillis = delayTimeMillis

        // Starting the thread after the fields are set makes those values visible to it, because
        // Thread.start orders the earlier writes before run.
        recordThread = RecorderThread().also { it.start() }
    }

    fun stopRecord() {
        recordThread?.shutdown()
        recordThread = null
    }

    class RecorderThread : Thread() {
        /**
         * Starts true and is cleared only by shutdown, and the loop tests it once per frame.
         */
        private val isRunning: AtomicBoolean = AtomicBoolean(true)

        override fun run() {
            var outputStream: FileOutputStream? = null
            // These locals fix the settings for the whole run, even if startRecord later changes
            // the fields.
            val audioSource = audioSource
            val sampleRateInHz = sampleRateInHz
            val channelConfig = channelConfig
            val audioFormat = audioFormat
            val bufferSizeInBytes = bufferSizeInBytes
            val frameBufferSize = frameBufferSizeInBytes
            val delayTimeMillis = delayTimeMillis

            try {
                // Null when saving is off or the file cannot be made, and then every write below
                // is skipped.
                val pcmFile = PCMUtils.preSavePCM(true)
                outputStream = if (pcmFile != null) pcmFile.outputStream() else null

                LogUtils.dTag(
                    TAG, "\n" +
                            "     录制参数\n" +
                            "     录制通道：$audioSource($audioSourceStr)\n" +
                            "     采样率：$sampleRateInHz\n" +
                            "     单帧字节缓冲大小：$frameBufferSize\n" +
                            "     录制字节缓冲大小：$bufferSizeInBytes\n" +
                            "     保存PCM：${if (PCMUtils.isSavePCM()) "保存" else "不保存"}\n" +
                            "     每帧延时：${delayTimeMillis}ms\n" +
                            "     "
                )

                val audioRecord = AudioRecord(
                    audioSource,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    bufferSizeInBytes
                )

                // On a failed init the file is closed and the thread ends without recording.
                if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                    LogUtils.eTag(TAG, "AudioRecord初始化失败")
                    outputStream?.close()
                    return
                }

                audioRecord.startRecording()

                // One buffer is refilled on every read and handed to oemWriteRecordData each time.
                val audioData = ByteArray(frameBufferSize)
                audioRecord.read(audioData, 0, frameBufferSize) //预先读1帧(第一帧总是脏数据，废弃)

                while (isRunning.get()) {
                    val read = audioRecord.read(audioData, 0, frameBufferSize)
                    // Only a completely filled frame is forwarded. A short read or a negative
                    // error code, such as AudioRecord.ERROR_INVALID_OPERATION, is logged and
                    // dropped. For example, at 8000 Hz, 16 bit mono, a 320-byte frame holds 160
                    // samples, or 20 ms.
                    if (read == frameBufferSize) {
                        //保存PCM-非必要业务
                        try {
                            outputStream?.write(audioData, 0, read)
                        } catch (e: IOException) {
                            // A failed write turns saving off for the rest of the session, while
                            // frames still go to the engine.
                            e.printStackTrace()
                            try {
                                outputStream?.close()
                            } catch (ignored: IOException) {
                            }
                            outputStream = null
                        }
                        // 写数据给媒体引擎
                        OemAudioDevice.oemWriteRecordData(audioData)
                    } else {
                        LogUtils.wTag(TAG, "AudioRecord读取失败，结果码：$read")
                    }
                    // The sleep follows good and failed reads alike, so each cycle lasts the read
                    // time plus delayTimeMillis. Zero or less means no sleep.
                    if (delayTimeMillis > 0) {
                        sleep(delayTimeMillis)
                    }
                }

                // Reached only after the flag is cleared and the loop has ended normally.
                audioRecord.stop()
                audioRecord.release()

                outputStream?.apply {
                    flush()
                    close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        /**
         * Clears the flag; the loop ends after its current read and sleep. The join runs through
         * Engine.postMain, so the caller does not block.
         */
        fun shutdown() {
            LogUtils.dTag(TAG, "结束录制")
            // The AtomicBoolean makes the cleared flag visible to the recording thread without a
            // lock.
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
