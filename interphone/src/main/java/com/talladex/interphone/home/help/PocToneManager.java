/*
 * Plays the push-to-talk tones for the talk layer by extending ToneManager. open builds one
 * SoundPool whose stream type comes from configuration, loads the down, up and alert samples into
 * it and keeps their ids. playTone then maps a tone type to one of those ids and plays it at the
 * volume AudioConfigHelper reports. The alert pool and id reach their fields only as a side effect
 * of the inner Sound constructor, so open must run before playTone. A second path can synthesise a
 * mono 16-bit 22050 Hz sine WAV file, write it once to a directory and load it into a pool.
 */
package com.talladex.interphone.home.help;

import android.content.Context;
import android.media.SoundPool;

import com.ixlanex.echat.EChatConstant;
import com.ixlanex.echat.hal.manager.ToneManager;
import com.ixlanex.echat.utils.MyLog;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.utils.SoundUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class PocToneManager extends ToneManager {

    private static final int MAX_STREAMS = 5;
    private SoundPool mSoundPoolDown;
    private SoundPool mSoundPoolUp;
    private int mHandle;
    private int mHandle_up;

    private SoundPool mSoundPool_error;
    private int mHandle_error;

    /**
     * Sized from the tone-name table plus 20 spare slots; close sets it to null.
     */
    private Sound[] mSounds = new Sound[EChatConstant.TONE_NAME.length + 20];
    private Sound error;

    @Override
    public boolean open(Context context) {
        // 音频流类型取自配置
        int audioMode = Integer.parseInt(ConfigLoader.get().getParamsRecordVolume());

        // The stream type comes from Integer.parseInt on a configured string, so a non-numeric
        // value throws NumberFormatException before any pool exists. One pool with up to five
        // simultaneous streams backs both the down and up fields, so releasing one in close
        // releases both.
        SoundPool pool = new SoundPool(MAX_STREAMS, audioMode, 0);
        mSoundPoolDown = pool;
        mSoundPoolUp = pool;

        mHandle = SoundUtils.soundPoolHandler(mSoundPoolDown, R.raw.tonedown, "tonedown.wav", 1);

        mHandle_up = SoundUtils.soundPoolHandler(mSoundPoolUp, R.raw.toneup, "toneup.wav", 1);

        // The four-argument Sound constructor stores this pool and the alert id into
        // mSoundPool_error and mHandle_error, which the default branch of playTone plays.
        error = new Sound("tone", pool, SoundUtils.soundPoolHandler(pool, R.raw.alert, "alert.wav", 1), 0.05f);

        return super.open(context);
    }

    @Override
    public boolean close() {
        if (mSoundPoolDown != null) {
            mSoundPoolDown.release();
        }
        mSounds = null;
        return true;
    }

    @Override
    public boolean playTone(int type) {

        // Types 0 and 4 play the down tone, 1 and 5 the up tone, and every other value the alert
        // at 1.5 times speed. All three use the same configured volume on both channels, priority
        // 1 and no looping, and the method returns true whatever play returns.
        switch (type) {
            case 0:
            case 4:
                mSoundPoolDown.play(mHandle, AudioConfigHelper.getInstance().getToneValue(), AudioConfigHelper.getInstance().getToneValue(), 1, 0, 1.0f);

                break;
            case 1:
            case 5:
                mSoundPoolUp.play(mHandle_up, AudioConfigHelper.getInstance().getToneValue(), AudioConfigHelper.getInstance().getToneValue(), 1, 0, 1.0f);
                break;
            default:
                mSoundPool_error.play(mHandle_error, AudioConfigHelper.getInstance().getToneValue(), AudioConfigHelper.getInstance().getToneValue(), 1, 0, 1.5f);
                break;
        }

        return true;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {


    }

    /**
     * Writes the WAV only when the file is absent, so a changed duration or frequency does not
     * replace an existing file of the same name. The sampleRate argument is used as the sine
     * frequency in Hz, while the sample count always assumes 22050 samples per second. An
     * IOException is rethrown unchecked.
     */
    private Sound generateSound(SoundPool pool, File externalFilesDir, String toneFile, int durationInMs, int sampleRate) {
        File f = new File(externalFilesDir, toneFile + ".wav");
        if (!f.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(f);
                // For example, 200 ms gives 200 * 22050 / 1000 = 4410 samples.
                int numSamples = durationInMs * 22050 / 1000;

                ByteBuffer header = generateWavHeader(numSamples);
                out.write(header.array());
                ByteBuffer body = generateWavData(numSamples, sampleRate);
                out.write(body.array());
                out.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        int handle = pool.load(f.toString(), 1);
        return new Sound(toneFile, pool, handle);
    }

    private static int BITS_PER_SAMPLE = 16;

    /**
     * Builds the fixed 44-byte little-endian header for mono PCM at 22050 Hz. With 4410 samples,
     * dataLen is 4410 * 2 = 8820 bytes, the remaining-length field is 8820 + 36 = 8856, byte rate
     * is 44100 and block align is 2.
     */
    private static ByteBuffer generateWavHeader(int numSamples) {

        int dataLen = numSamples * 1 * BITS_PER_SAMPLE / 8;
        ByteBuffer header = ByteBuffer.allocate(44);
        header.order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(0x46464952); // RIFF
        header.putInt(dataLen + 44 - 8); // len of remainder of file after
        // this field
        header.putInt(0x45564157); // WAVE
        header.putInt(0x20746d66); // "fmt "
        header.putInt(16); // size of fmt sub-chunk = 16
        header.putShort((short) 1); // PCM
        header.putShort((short) 1); // Mono
        header.putInt(22050); // Sample Rate
        header.putInt(22050 * BITS_PER_SAMPLE / 8); // Byte rate
        header.putShort((short) (1 * BITS_PER_SAMPLE / 8)); // Block align
        header.putShort((short) (BITS_PER_SAMPLE)); // Bits per Sample
        header.putInt(0x61746164); // "data"
        header.putInt(dataLen);
        // Rewinds so a caller reading through the buffer rather than its backing array starts at
        // byte 0.
        header.position(0);
        return header;
    }

    private static ByteBuffer generateWavData(int numSamples, int sampleRate) {
        int dataLen = numSamples * 1 * BITS_PER_SAMPLE / 8;
        double freqInHz = sampleRate;
        ByteBuffer body = ByteBuffer.allocate(dataLen);
        body.order(ByteOrder.LITTLE_ENDIAN);

        // Phase step per sample in radians; a 1000 Hz tone gives 2π * 1000 / 22050 ≈ 0.285.
        double freq = 2 * Math.PI * freqInHz / 22050;

        // BITS_PER_SAMPLE is 16, so only the 16-bit branch runs; the 8-bit branch would produce
        // unsigned samples centred on 127.
        if (BITS_PER_SAMPLE == 8) {
            for (int i = 0; i < numSamples; i++) {
                int val = (int) (127 + 127 * Math.sin(freq * i));
                if (val < 0 || val >= 256) {
                    throw new RuntimeException("bad byte gen");
                }
                body.put((byte) val);
            }
        } else if (BITS_PER_SAMPLE == 16) {
            // The short view shares the byte buffer's content and its little-endian order, so
            // these puts fill body directly; amplitude 32767 keeps each sample inside the signed
            // 16-bit range.
            ShortBuffer shortBuffer = body.asShortBuffer();
            for (int i = 0; i < numSamples; i++) {
                int shortVal = (int) (32767 * Math.sin(freq * i));
                shortBuffer.put((short) shortVal);
            }
        }
        body.position(0);
        return body;
    }

    /**
     * Holds a volume defaulting to the configured tone volume. Only the four-argument constructor
     * has a body, and it writes the alert pool and handle into the enclosing manager's fields.
     */
    private class Sound {

        private float mVolume = AudioConfigHelper.getInstance().getToneValue();

        public Sound(String name, SoundPool pool, int handle) {

        }

        public Sound(String name, SoundPool pool, int handle, float mVolume) {
            mSoundPool_error = pool;
            mHandle_error = handle;
            this.mVolume = mVolume;
        }

        public void play() {

        }
    }

    private static final void log(String str) {
        MyLog.i("SL-PocToneManager", str);
    }
}
