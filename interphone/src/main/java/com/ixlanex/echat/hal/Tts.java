package com.ixlanex.echat.hal;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatOption;

import java.util.HashMap;

/**
 * Speaks texts through the system's text-to-speech engine (the package set with
 * {@code EChatOption.setTTSEnginePackage}, else the default one). The engine starts on the first
 * call; until it is ready, texts are refused.
 */
public final class Tts {

    private static TextToSpeech textToSpeech;
    private static volatile boolean ready;

    private Tts() {
    }

    private static synchronized TextToSpeech get() {
        Context context = Hal.getContext() != null ? Hal.getContext() : EChatApi.getAppContext();
        if (textToSpeech == null && context != null) {
            TextToSpeech.OnInitListener listener = status -> ready = status == TextToSpeech.SUCCESS;
            String enginePackage = EChatApi.option() != null ? EChatApi.option().getTTSEnginePackage() : null;
            textToSpeech = TextUtils.isEmpty(enginePackage)
                    ? new TextToSpeech(context, listener)
                    : new TextToSpeech(context, listener, enginePackage);
        }
        return textToSpeech;
    }

    /**
     * @param params TextToSpeech parameters ("streamType", "volume", "utteranceId"); the volume
     *               defaults to {@link EChatOption#getTtsVolume()}
     * @return EChatStatusCode.SUCCESS when the text was queued
     */
    public static int playTts(String text, int queueMode, HashMap<String, String> params) {
        TextToSpeech tts = get();
        if (tts == null || !ready || TextUtils.isEmpty(text)) {
            return EChatStatusCode.ERROR;
        }
        HashMap<String, String> speakParams = params != null ? new HashMap<>(params) : new HashMap<>();
        if (!speakParams.containsKey(TextToSpeech.Engine.KEY_PARAM_VOLUME)) {
            speakParams.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, EChatOption.getTtsVolume());
        }
        return tts.speak(text, queueMode, speakParams) == TextToSpeech.SUCCESS
                ? EChatStatusCode.SUCCESS : EChatStatusCode.ERROR;
    }

    public static int stopTts() {
        if (textToSpeech == null) {
            return EChatStatusCode.ERROR;
        }
        return textToSpeech.stop() == TextToSpeech.SUCCESS ? EChatStatusCode.SUCCESS : EChatStatusCode.ERROR;
    }
}
