/*
 * Records PCM from AudioRecord into an unbounded LinkedBlockingQueue that a second thread drains
 * into the media engine. startRecord stores the parameters, clears the queue, and then starts both
 * threads. stopRecord clears both threads' running flags without waiting and posts each join to
 * the main thread. Every queued frame is its own copy, so the capture buffer can be reused. Frames
 * still in the queue when the push thread stops are not sent, and they are dropped by the next
 * startRecord.
 */
package com.galdetia.pocstar.base.audio.record

import android.media.AudioRecord
import com.blankj.utilcode.util.LogUtils
import com.galdetia.pocstar.base.OemAudioDevice
import com.galdetia.pocstar.base.audio.save.PCMUtils
import com.ixlanex.slclient.Engine
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Splits capture from delivery. RecorderThread queues each frame, and PushFrameThread hands frames
 * to the media engine, sleeping delayTimeMillis after a push that empties the queue.
 */
object OEMRecordEngineQueueDelay {

    private const val TAG = "OEMRecordEngineQueueDelay"

    private var audioSourceStr: String = ""
    private var audioSource: Int = 0
    private var sampleRateInHz: Int = 0
    private var channelConfig: Int = 0
    private var audioFormat: Int = 0
    private var frameBufferSizeInBytes: Int = 0
    private var bufferSizeInBytes: Int = 0
    /**
     * Pause after a push leaves the queue empty. With 0, Thread.sleep(0) gives no real gap.
     */
    private var delayTimeMillis: Long = 0

    private var recordThread: RecorderThread? = null
    private var pushFrameThread: PushFrameThread? = null

    /**
     * Shared by both threads in FIFO order. With no capacity given, put never blocks the capture
     * loop, and the queue can grow if pushing falls behind.
     */
    private val queue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue()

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
        this.audioSourceStr = audioSourceStr                //录制通道：
        this.sampleRateInHz = sampleRateInHz                //采样率
        this.channelConfig = channelConfig                  //声道
        this.audioFormat = audioFormat                      //录制音频格式
        this.frameBufferSizeInBytes = frameBufferSizeInBytes
        this.bufferSizeInBytes = bufferSizeInBytes          //读取录制缓存大小
        this.delayTimeMillis = delayTimeMillis

        // Removes frames left from an earlier session before the new threads start producing and
        // consuming.
        queue.clear()
        recordThread = RecorderThread().also { it.start() }
        pushFrameThread = PushFrameThread().also { it.start() }
    }

    fun stopRecord() {
        // Both flags are cleared back to back, so the push thread can stop while frames are still
        // waiting in the queue.
        recordThread?.shutdown()
        recordThread = null
        pushFrameThread?.shutdown()
        pushFrameThread = null
    }

    class RecorderThread : Thread() {
        private val isRunning: AtomicBoolean = AtomicBoolean(true)

        override fun run() {
            var outputStream: FileOutputStream? = null
            // Snapshot of the capture parameters. delayTimeMillis and audioSourceStr are still
            // read from the fields for the log.
            val audioSource = audioSource
            val sampleRateInHz = sampleRateInHz
            val channelConfig = channelConfig
            val audioFormat = audioFormat
            val bufferSizeInBytes = bufferSizeInBytes
            val frameBufferSize = frameBufferSizeInBytes


            try {
                val pcmFile = PCMUtils.preSavePCM(true)            //获取PCM文件路径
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


                // This method has no finally block, so this path releases the recorder and closes
                // the file itself before returning.
                if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                    LogUtils.eTag(TAG, "AudioRecord初始化失败")
                    audioRecord.release()
                    outputStream?.close()
                    return
                } else {
                    LogUtils.dTag(TAG, "AudioRecord初始化成功，开始录制")
                }

                audioRecord.startRecording()

                val audioData = ByteArray(frameBufferSize)
                // audioData is only used for this one discarded read. The loop reads into
                // audioData1.
                audioRecord.read(audioData, 0, frameBufferSize) //预先读1帧(第一帧总是脏数据，废弃)

                val audioData1 = ByteArray(frameBufferSize)

                while (isRunning.get()) {
                    // 读取录音数据
                    val read = audioRecord.read(audioData1, 0, frameBufferSize)

                    // Only whole frames are queued and saved, so no stale bytes reach the engine.
                    if (read == frameBufferSize) {
                        // 放入队列，由推帧线程延时写给媒体引擎
                        queue.put(audioData1.copyOf(read))

                        //保存PCM-非必要业务
                        try {
                            // A failed write turns off saving for the rest of this session but
                            // keeps recording and queueing.
                            outputStream?.write(audioData1, 0, read)
                        } catch (e: IOException) {
                            LogUtils.eTag(TAG, "PCM保存失败", e)
                            runCatching { outputStream?.close() }
                            outputStream = null
                        }
                    } else {
                        // Every short read or error code is logged and the loop keeps going, so a
                        // recorder that keeps failing logs once per attempt.
                        LogUtils.wTag(
                            TAG, "AudioRecord读取失败，结果码：$read"
                        )
                    }
                }

                // This point is reached only when the loop ends by the flag. An exception skips
                // both release and close.
                audioRecord.stop()
                audioRecord.release()

                outputStream?.close()
            } catch (e: IOException) {
                // Checked exceptions are rethrown unchecked, which ends this thread with an
                // uncaught exception.
                throw RuntimeException(e)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }

        }

        fun shutdown() {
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

    /**
     * Consumes the shared queue and writes each frame to OemAudioDevice in the order it was
     * captured.
     */
    class PushFrameThread : Thread() {
        private val isRunning: AtomicBoolean = AtomicBoolean(true)
        override fun run() {
            try {
                while (isRunning.get()) {
                    // The 1 ms timeout lets an idle loop check the running flag again instead of
                    // blocking on an empty queue.
                    val audioData = queue.poll(1, TimeUnit.MILLISECONDS) ?: continue
                    // For example, with delayTimeMillis of 20 and three frames waiting, the first
                    // two are pushed with no pause and the sleep follows only the third.
                    OemAudioDevice.oemWriteRecordData(audioData)
                    // The gap is taken only once the queue is empty, so frames that wait behind
                    // this one go out at once and pushing keeps up with capture.
                    if (queue.isEmpty()) Thread.sleep(delayTimeMillis)
                }
            } catch (e: InterruptedException) {
                // As with RecorderThread, an interrupt ends this thread with an unchecked
                // exception.
                throw RuntimeException(e)
            }
        }

        /**
         * If the thread is sleeping, it sees the cleared flag only after the sleep, so the posted
         * join can hold the main thread for up to delayTimeMillis.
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
