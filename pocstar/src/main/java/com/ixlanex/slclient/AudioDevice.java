/*
 * Records and plays 16-bit mono PCM for Engine: getAudioFeature fills the static sampleRate,
 * samplesPerBuffer and minBufferSize, then one RecorderThread pushes full buffers to
 * Engine.writeRecordData while one PlayerThread pulls buffers from Engine.readPlayData into an
 * AudioTrack. Both threads read those static fields, so they must be set before a thread starts;
 * startPlay and startRecord fall back to fixed defaults when sampleRate is still 0. Each start
 * method creates a thread only when none is held. Each stop method clears an atomic flag that ends
 * the thread's loop, then posts a join to the main thread through Engine.postMain.
 */
package com.ixlanex.slclient;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioDevice
{
    private static final String TAG = "slclient";

    /**
     * Set by getAudioFeature and only reported back in its result array; playback and capture do
     * not read it.
     */
    private static boolean hasLowLatencyFeature = false;

    /**
     * Zero means not yet configured; startPlay and startRecord test this before starting a thread.
     */
    private static int sampleRate = 0;
    /**
     * Samples per read and write chunk; each chunk is twice this in bytes, since a sample takes
     * two bytes.
     */
    private static int samplesPerBuffer = 0;
    /**
     * Byte size handed to AudioTrack and the bound of the player's prefill loop; kept at least
     * samplesPerBuffer, so the prefill runs at least once.
     */
    private static int minBufferSize = 0;

    private final Context mContext;

    /**
     * Null while idle; the start methods create a thread only when this is null.
     */
    private RecorderThread mRecorder;
    private PlayerThread mPlayer;

    protected AudioDevice(final Context context) {
        mContext = context;
    }

    /**
     * Reads the "record_param_enable" flag from the "dsp" settings to choose configured or fixed
     * parameters. Returns [low-latency 1 or 0, sampleRate, samplesPerBuffer, minBufferSize].
     */
    public int[] getAudioFeature()
    {
        boolean isParamsConfig = false;
        isParamsConfig = SlclientUtils.getInstance(mContext).getBooleanValue("record_param_enable", false, "dsp");
        PackageManager packageManager = mContext.getPackageManager();
        hasLowLatencyFeature =
                packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);

        sampleRate = 0;
        samplesPerBuffer = 0;

        if (isParamsConfig)
            setAudioFeatureByConfig();
        else
            setAudioFeature();

        return new int[]{hasLowLatencyFeature ? 1 : 0, sampleRate, samplesPerBuffer, minBufferSize};
    }

    /**
     * Takes the sample rate from settings (default 8000) and sizes chunks from the recorder's
     * minimum buffer. For example, a 640-byte minimum gives 320 samples per chunk. A channel
     * setting of 2 sizes the playback buffer as CHANNEL_OUT_MONO; any other value uses
     * CHANNEL_OUT_FRONT_CENTER. The track itself is always created mono.
     */
    private void setAudioFeatureByConfig()
    {
        sampleRate = (int)SlclientUtils.getInstance(mContext).getLongValue(8000, "record_param_sample_rate", "dsp");
        // 采集缓冲区大小
        int minBufferRecording = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for unsupported parameters, in which case
        // the fixed defaults are used instead.
        if (minBufferRecording > 0) {
            samplesPerBuffer = minBufferRecording / 2;
            int channel =  (int)SlclientUtils.getInstance(mContext).getLongValue(2,"record_param_channel","dsp");
            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channel == 2 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_FRONT_CENTER, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize < samplesPerBuffer)
                minBufferSize = samplesPerBuffer;
            Log.d(TAG, "setAudioFeatureByConfig support sampleRate="+sampleRate+"  channel="+channel);
        } else {
            setAudioFeature();
        }
        Log.d(TAG, "setAudioFeatureByConfig hasLowLatencyFeature=" + hasLowLatencyFeature
                + " sampleRate=" + sampleRate
                + " samplesPerBufferInt=" + samplesPerBuffer
                + " minBufferSize=" + minBufferSize);
    }

    /**
     * Fixed defaults: 160 samples at 8000 Hz is a 20 ms chunk of 320 bytes. The playback buffer is
     * the AudioTrack minimum for mono 16-bit, raised to 160 if smaller.
     */
    private void setAudioFeature()
    {
        sampleRate = 8000;
        samplesPerBuffer = 160;
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize < samplesPerBuffer)
            minBufferSize = samplesPerBuffer;
        Log.d(TAG, "hasLowLatencyFeature=" + hasLowLatencyFeature
                + " sampleRate=" + sampleRate
                + " samplesPerBufferInt=" + samplesPerBuffer
                + " minBufferSize=" + minBufferSize);
    }

    /**
     * Always returns 0. While a player exists, a second call ignores its stream, volume and
     * enhancer arguments.
     */
    protected int startPlay(final String stream, final float volume, final int enhancer_level)
    {
        if (sampleRate == 0)
            setAudioFeature();

        if (mPlayer == null) {
            mPlayer = new PlayerThread(mContext, stream, volume, enhancer_level);
            mPlayer.start();
        }
        return 0;
    }

    /**
     * The reference is dropped at once, while the join runs later on the main thread, so the old
     * thread can still be finishing when a new startPlay creates another.
     */
    protected void stopPlay()
    {
        if (mPlayer != null) {
            mPlayer.shutdown();
            mPlayer = null;
        }
    }

    /**
     * Does nothing without a player; a running player picks up the new value on its next loop
     * pass.
     */
    protected void setVolume(final float volume)
    {
        if (mPlayer != null){
            mPlayer.setVolume(volume);
        }
    }

    /**
     * Returns -1 without RECORD_AUDIO permission, otherwise 0, and creates a recorder only if none
     * is held.
     */
    protected int startRecord(final String source)
    {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED)
            return -1;

        if (sampleRate == 0)
            setAudioFeature();

        if (mRecorder == null) {
            mRecorder = new RecorderThread(mContext, source);
            mRecorder.start();
        }
        return 0;
    }

    protected void stopRecord()
    {
        if (mRecorder != null) {
            mRecorder.shutdown();
            mRecorder = null;
        }
    }

    private static final class RecorderThread extends Thread
    {
        private final Context mContext;
        private final String mSource;
        /**
         * Starts true; shutdown clears it, and the loop tests it both before and after each
         * blocking read.
         */
        private final AtomicBoolean mStart = new AtomicBoolean(true);

        RecorderThread(final Context context, final String source) {
            super();
            mContext = context;
            mSource = source;
        }

        /**
         * Returns without waiting; the posted join blocks the main thread until run finishes,
         * which can take up to one blocking read.
         */
        public void shutdown()
        {
            mStart.set(false);

            Engine.postMain(() -> {
                try {
                    join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void run() {
            // Bytes per read, e.g. 160 samples give 320 bytes.
            int bufferSize = samplesPerBuffer * 2;
            Log.d(TAG, "AudioRecord start source=" + getMicSource() +
                    ", bytesPerBuffer=" + bufferSize + ", sampleRate=" + sampleRate);

            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED)
                return;

            AudioRecord sAudioRecord;
            sAudioRecord = new AudioRecord(getMicSource(), sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // If the requested source fails to initialize, the thread retries with DEFAULT. If
            // that fails too, the thread ends and Engine receives no recorded data.
            if (sAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord did NOT support @1 source:" + mSource + " AudioRecord state=" + sAudioRecord.getState());
                sAudioRecord.release();
                sAudioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                if (sAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioRecord did NOT support @2 source: DEFAULT AudioRecord state=" + sAudioRecord.getState());
                    sAudioRecord.release();
                    return;
                }
            }

            sAudioRecord.startRecording();
            byte[] bytes = new byte[bufferSize];

            while (mStart.get()) {
                int recordedSize = sAudioRecord.read(bytes, 0, bufferSize);
                // A buffer read after shutdown is dropped here rather than passed to Engine.
                if (!mStart.get()) break;
                // Only full buffers reach Engine; short reads and negative error codes are logged
                // and discarded.
                if (bufferSize == recordedSize)
                    Engine.writeRecordData(bytes);
                else
                    Log.e(TAG, "record read error: " + recordedSize);
            }

            sAudioRecord.stop();
            sAudioRecord.release();
        }

        /**
         * Maps names case-insensitively. "unprocessed" is honoured only on API 24 and above; below
         * that, like any unknown name, it yields DEFAULT. mSource must be non-null because
         * equalsIgnoreCase is called on it.
         */
        private int getMicSource() {
            Log.d(TAG, "AudioRecord source: " + mSource);
            if (mSource.equalsIgnoreCase("mic")) {
                return MediaRecorder.AudioSource.MIC;
            } else if (mSource.equalsIgnoreCase("voice") || mSource.equalsIgnoreCase("voice_call")) {
                return MediaRecorder.AudioSource.VOICE_CALL;
            } else if (mSource.equalsIgnoreCase("communication")) {
                return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            } else if (mSource.equalsIgnoreCase("recognition")) {
                return MediaRecorder.AudioSource.VOICE_RECOGNITION;
            } else if (mSource.equalsIgnoreCase("camera")) {
                return MediaRecorder.AudioSource.CAMCORDER;
            } else if (mSource.equalsIgnoreCase("unprocessed") && Build.VERSION.SDK_INT >= 24) {
                return MediaRecorder.AudioSource.UNPROCESSED;
            }
            return MediaRecorder.AudioSource.DEFAULT;
        }
    }

    private static class PlayerThread extends Thread {
        private final Context mContext;
        private final String mStream;
        private final AtomicBoolean mStart = new AtomicBoolean(true);
        /**
         * Holds the float volume as its bit pattern, so setVolume on another thread and the loop's
         * read are atomic without locking.
         */
        private final AtomicInteger mVolume = new AtomicInteger(0);
        private final int mEnhancerLevel;
        /**
         * Created on first use in raiseUpVolume and released after the play loop ends.
         */
        private LoudnessEnhancer loudnessEnhancer;

        public PlayerThread(final Context context, final String source, final float volume, final int enhancer_level) {
            super();
            mContext = context;
            mStream = source;
            mEnhancerLevel = enhancer_level;
            mStart.set(true);
            mVolume.set(Float.floatToIntBits(volume));
        }

        public void setVolume(final float volume)
        {
            mVolume.set(Float.floatToIntBits(volume));
        }

        public void shutdown()
        {
            // Only the first call acts; later calls see the flag already cleared and post no
            // further join.
            if(mStart.get())
            {
                Log.d(TAG,"stop Player");
                mStart.set(false);
                Engine.postMain(() -> {
                    try {
                        join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
            }
        }

        //通过设置 LoudnessEnhancer 提升音频增强器
        public void raiseUpVolume(AudioTrack sAudioTrack, int gainmB)
        {
            // gainmB is the target gain in millibels. Any exception, such as the effect being
            // unavailable, is caught and logged, and playback goes on without enhancement.
            Log.d(TAG,"raiseUpVolume Set the target enhance gain for audio");
            try {
                if(loudnessEnhancer == null)
                {
                    loudnessEnhancer = new LoudnessEnhancer(sAudioTrack.getAudioSessionId());
                }
                loudnessEnhancer.setEnabled(true);//打开开关
                loudnessEnhancer.setTargetGain(gainmB);//设置增强系数（设置音量增强级别）
                Log.d(TAG,"raiseUpVolume loudnessEnhancer.setTargetGain = "+ gainmB);
            } catch (Exception e) {
                Log.d(TAG,"raiseUpVolume The system does not support volume enhance gain  !!");
            }
        }

        @Override
        public void run() {
            int bufferSize = samplesPerBuffer * 2;
            float volume = Float.intBitsToFloat(mVolume.get());
            Log.d(TAG, "AudioTrack start source=" + getStreamType() +
                    ", bufferSize=" + bufferSize + ", sampleRate=" + sampleRate);

            // The track buffer is minBufferSize bytes. If the chosen stream fails, the thread
            // retries with STREAM_VOICE_CALL, and a second failure ends it without playing.
            AudioTrack sAudioTrack = new AudioTrack(getStreamType(), sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                    AudioTrack.MODE_STREAM);
            if (sAudioTrack.getState() != AudioTrack.STATE_INITIALIZED)
            {
                Log.e(TAG, "AudioTrack Faild @1 source="+mStream+ "AudioTrack state=" + sAudioTrack.getState());
                sAudioTrack.release();
                sAudioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                        AudioTrack.MODE_STREAM);
                if (sAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    Log.e(TAG, "AudioTrack Faild @2 source=STREAM_VOICE_CALL"+ " AudioTrack state=" + sAudioTrack.getState());
                    sAudioTrack.release();
                    return;
                }
            }

            Log.d(TAG, "PlayerThread track created volume=" + volume + ", enhancer_level=" + mEnhancerLevel);
            // The initial volume and optional enhancer are applied before any data is written or
            // played.
            setTrackVolume(sAudioTrack, volume);
            //增强输出音量
            if (mEnhancerLevel > 0){
                raiseUpVolume(sAudioTrack, mEnhancerLevel);
            }

            // Silence written whenever Engine has no data, so the track keeps receiving a chunk on
            // every pass.
            final byte[] mute = new byte[bufferSize];
            Arrays.fill(mute, (byte) 0);

            // 播放前先填满缓冲区
            for (int i = 0; i < minBufferSize; i += bufferSize) {
                // The prefill writes one chunk per bufferSize step below minBufferSize. For
                // example, 700 and 320 give three chunks (i = 0, 320, 640). Missing data is
                // replaced by silence.
                byte[] bytes = Engine.readPlayData(bufferSize);
                if (bytes != null)
                    sAudioTrack.write(bytes, 0,  bytes.length);
                else
                    sAudioTrack.write(mute, 0, bufferSize);
            }
            // Playback starts only after the prefill, so the track begins with a full buffer.
            sAudioTrack.play();
            while (mStart.get()) {
                // A clamp inside getTrackVolume can rewrite mVolume. For example, setVolume(2)
                // first sets the track to the maximum and stores 1, and the next pass sees 1 != 2
                // and sets it once more.
                float v = Float.intBitsToFloat(mVolume.get());
                if (v != volume) {
                    setTrackVolume(sAudioTrack, v);
                    volume = v;
                }
                // In stream mode, write blocks until the track accepts the data, which paces this
                // loop to the sample rate.
                byte[] bytes = Engine.readPlayData(bufferSize);
                if (bytes == null) {
                    sAudioTrack.write(mute, 0, bufferSize);
                } else {
                    sAudioTrack.write(bytes, 0, bytes.length);
                }
            }

            //释放不使用的资源
            if (loudnessEnhancer != null)
            {
                // The effect is released before the track it is attached to is stopped.
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }

            sAudioTrack.stop();
            sAudioTrack.release();
        }

        /**
         * Maps stream names case-insensitively; any other name plays on STREAM_MUSIC.
         */
        private int getStreamType()
        {
            Log.d(TAG, "AudioTrack source: " + mStream);
            if (mStream.equalsIgnoreCase("voice")
                    || mStream.equalsIgnoreCase("voice_call"))
                return AudioManager.STREAM_VOICE_CALL;
            else if (mStream.equalsIgnoreCase("ring"))
                return AudioManager.STREAM_RING;
            else if (mStream.equalsIgnoreCase("alarm"))
                return AudioManager.STREAM_ALARM;
            else if (mStream.equalsIgnoreCase("system"))
                return AudioManager.STREAM_SYSTEM;
            else if (mStream.equalsIgnoreCase("notification"))
                return AudioManager.STREAM_NOTIFICATION;
            return AudioManager.STREAM_MUSIC;
        }

        /**
         * Clamps volume to 0..1 and scales it by AudioTrack.getMaxVolume(), so -0.5 gives 0 and
         * 0.5 gives half the maximum. compareAndSet stores the clamped value back only if mVolume
         * still holds the original bits.
         */
        private float getTrackVolume(final float volume)
        {
            float v = 0f;
            if (volume < 0f)
                mVolume.compareAndSet(Float.floatToIntBits(volume), Float.floatToIntBits(0f));
            else if (volume > 1) {
                mVolume.compareAndSet(Float.floatToIntBits(volume), Float.floatToIntBits(1f));
                v = 1f;
            }
            else
                v = volume;
            return AudioTrack.getMaxVolume() * v;
        }

        /**
         * Applies the clamped, scaled gain to the track; callers pass the unclamped value.
         */
        private void setTrackVolume(final AudioTrack track, final float volume)
        {
            final float v = getTrackVolume(volume);
            Log.d(TAG,"set volume:"+volume+" v:"+v+" max:"+AudioTrack.getMaxVolume());
            track.setVolume(v);
        }
    }
}
