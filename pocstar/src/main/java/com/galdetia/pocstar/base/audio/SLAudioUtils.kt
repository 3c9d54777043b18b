/*
 * Maps case-insensitive text names to Android audio constants, one for recording sources and one
 * for playback streams. Each method returns a fixed number when no name matches.
 */
package com.galdetia.pocstar.base.audio

import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build

object SLAudioUtils {

    /**
     * 录制声音源适配
     */
    @JvmStatic
    fun convertRecordAudioSource(audioSourceStr: String): Int {
        // 未匹配时使用默认声音源
        var audioSource = 0
        if (audioSourceStr.equals("mic", true)) {
            //1
            audioSource = MediaRecorder.AudioSource.MIC
        } else if (audioSourceStr.equals("voice", true)
            || audioSourceStr.equals("voice_call", true)
        ) {
            //0
            audioSource = MediaRecorder.AudioSource.DEFAULT
        } else if (audioSourceStr.equals("recognition", true)) {
            //6
            audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION
        } else if (audioSourceStr.equals("camera", true)) {
            //5
            audioSource = MediaRecorder.AudioSource.CAMCORDER
        } else if (audioSourceStr.equals("communication", true)) {
            //7
            audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION
        } else if (audioSourceStr.equals("unprocessed",true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //9
            audioSource = MediaRecorder.AudioSource.UNPROCESSED
        }
        return audioSource
    }


    /**
     * 播放流适配
     */
    @JvmStatic
    fun convertTrackStreamType(streamTypeStr: String): Int {
        // This is the result when no name below matches, for example "music" or "".
        var streamType = 3

        if (streamTypeStr.equals("voice", true) || streamTypeStr.equals("voice_call", true)) {
            //0
            streamType = AudioManager.STREAM_VOICE_CALL
        } else if (streamTypeStr.equals("ring", true)) {
            //2
            streamType = AudioManager.STREAM_RING
        } else if (streamTypeStr.equals("alarm", true)) {
            //4
            streamType = AudioManager.STREAM_ALARM
        } else if (streamTypeStr.equals("system", true)) {
            //1
            streamType = AudioManager.STREAM_SYSTEM
        } else if (streamTypeStr.equals("notification", true)) {
            //5
            streamType = AudioManager.STREAM_NOTIFICATION
        }
        return streamType
    }

}
