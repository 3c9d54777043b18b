/*
 * Records PCM from AudioRecord on one background thread and hands each full frame straight to
 * OemAudioDevice, optionally also saving it to a PCM file. startRecord stores the parameters in
 * object fields and then starts a RecorderThread, which copies those fields into locals when it
 * begins. stopRecord clears the thread's running flag and posts the join to the main thread
 * through Engine.postMain. The engine write runs inside the read loop, so time spent in
 * oemWriteRecordData delays the next read.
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

object OEMRecordEngineNormal {

    @JvmStatic
    val TAG = "OEMRecordEngineNormal"

    /**
     * These fields are read only once, at the start of RecorderThread.run, so changing them while
     * a recording runs has no effect until the next startRecord.
     */
    var audioSourceStr: String = ""
    var audioSource: Int = 0
    var sampleRateInHz: Int = 0
    var channelConfig: Int = 0
    var audioFormat: Int = 0
    var frameBufferSizeInBytes: Int = 0
    var bufferSizeInBytes: Int = 0

    /**
     * stopRecord can only stop the thread held here, and a new startRecord replaces this
     * reference.
     */
    var recordThread: RecorderThread? = null

    /**
     * The values are passed to AudioRecord as given, with no checks. frameBufferSizeInBytes sets
     * the size of each read and bufferSizeInBytes sets the AudioRecord's internal buffer.
     */
    fun startRecord(
        audioSource: Int,
        audioSourceStr: String,
        sampleRateInHz: Int,
        channelConfig: Int,
        audioFormat: Int,
        frameBufferSizeInBytes: Int,
        bufferSizeInBytes: Int
    ) {
        this.audioSource = audioSource                      //录制通道
        this.audioSourceStr = audioSourceStr                //录制通道：
        this.sampleRateInHz = sampleRateInHz                //采样率
        this.channelConfig = channelConfig                  //声道
        this.audioFormat = audioFormat                      //录制音频格式
        this.frameBufferSizeInBytes = frameBufferSizeInBytes
        this.bufferSizeInBytes = bufferSizeInBytes          //读取录制缓存大小

        // The fields are assigned before start(), so the new thread sees the values set in this
        // call.
        recordThread = RecorderThread().also { it.start() }
    }

    /**
     * Returns without waiting for the thread to end, because the join runs later on the main
     * thread.
     */
    fun stopRecord() {
        recordThread?.shutdown()
        recordThread = null
    }

    class RecorderThread : Thread() {
        private val isRunning: AtomicBoolean = AtomicBoolean(true)

        override fun run() {
            var outputStream: FileOutputStream? = null
            var recorder: AudioRecord? = null
            // The shared fields are copied into locals so that one run keeps a consistent set of
            // values. audioSourceStr is still read from the field when logging.
            val audioSource = audioSource
            val sampleRateInHz = sampleRateInHz
            val channelConfig = channelConfig
            val audioFormat = audioFormat
            val bufferSizeInBytes = bufferSizeInBytes
            val frameBufferSize = frameBufferSizeInBytes

            try {
                val pcmFile = PCMUtils.preSavePCM(true)            //获取PCM文件路径
                // When preSavePCM returns null, outputStream stays null and every later ?.write is
                // skipped.
                outputStream = if (pcmFile != null) pcmFile.outputStream() else null            //获取输出流

                // 日志打印
                LogUtils.dTag(
                    TAG, "\n" +
                            "     录制参数\n" +
                            "     录制通道：$audioSource($audioSourceStr)\n" +
                            "     采样率：$sampleRateInHz\n" +
                            "     单帧字节缓冲大小：$frameBufferSize\n" +
                            "     录制字节缓冲大小：$bufferSizeInBytes\n" +
                            "     保存PCM：${if (PCMUtils.isSavePCM()) "保存" else "不保存"}\n" +
                            "     "
                )

                val audioRecord = AudioRecord(
                    audioSource,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    bufferSizeInBytes
                )
                recorder = audioRecord

                // On failure the method returns early. The finally block still releases the
                // recorder and closes the stream.
                if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                    LogUtils.eTag(TAG, "AudioRecord初始化失败")
                    return
                } else {
                    LogUtils.dTag(TAG, "AudioRecord初始化成功，开始录制")
                }

                audioRecord.startRecording()


                // This one array is reused for every read, so each call to oemWriteRecordData
                // receives the array that the next read overwrites.
                val audioData = ByteArray(frameBufferSize)
                audioRecord.read(audioData, 0, frameBufferSize) //预先读1帧(第一帧总是脏数据，废弃)

                // The flag is only checked between reads, so a stop takes effect after the read in
                // progress returns.
                while (isRunning.get()) {
                    // 读取录音数据
                    val startTime = System.currentTimeMillis()

                    val read = audioRecord.read(audioData, 0, frameBufferSize)

                    val readTime = System.currentTimeMillis()
                    val readTimeCostTime = readTime - startTime
                    //保存PCM-非必要业务
                    if (read == frameBufferSize) {
                        outputStream?.write(audioData)
                        // 写数据给媒体引擎
                        OemAudioDevice.oemWriteRecordData(audioData)
                    }

                    // Timing is logged for every non-negative read, including short ones.
                    // writeTimeCostTime includes both the read and the engine write.
                    if (read >= 0) {
                        val writeTime = System.currentTimeMillis()

                        val writeTimeCostTime = writeTime - startTime

                        LogUtils.dTag(
                            TAG, "录音\n" +
                                    "读取花费时间:${readTimeCostTime}\n" +
                                    "读取+写入花费时间:${writeTimeCostTime}"
                        )
                    }
                }

                // This point is reached only when the loop ends normally. An exception goes
                // straight to the finally block.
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
            } finally {
                recorder?.release()
                outputStream?.close()
            }
        }

        /**
         * Treats the data as little-endian 16-bit samples and scales each one by factor. For
         * example, bytes 0x10,0x00 (sample 16) with factor 2 become 32, written back as 0x20,0x00.
         * The array length must be even, or reading i + 1 overruns it.
         */
        private fun amplifyAudio(audioData: ByteArray, factor: Float): ByteArray {
            val amplifiedData = ByteArray(audioData.size)
            var sample: Short
            for (i in amplifiedData.indices step 2) {
                // 将两个字节转换为一个 16 位的音频样本
                var highByte = audioData[i + 1].toInt()
                var lowByte = audioData[i].toInt()

                sample = ((highByte shl 8) or (lowByte and 0xFF)).toShort()

                // 增大音频样本的幅度
                sample = ((sample * factor).toInt()).toShort()
                if (sample.toInt() > Short.MAX_VALUE) {
                    sample = Short.MAX_VALUE
                } else if (sample < Short.MIN_VALUE) {
                    sample = Short.MIN_VALUE
                }

                // 将一个 16 位的音频样本拆分成两个字节
                lowByte = sample.toInt() and 0xFF
                highByte = (sample.toInt() shr 8) and 0xFF

                amplifiedData[i] = lowByte.toByte()
                amplifiedData[i + 1] = highByte.toByte()
            }
            return amplifiedData
        }

        /**
         * Sets the flag and returns at once. The posted join blocks the main thread until run
         * finishes.
         */
        fun shutdown() {
            LogUtils.dTag(TAG, "结束录制")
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
