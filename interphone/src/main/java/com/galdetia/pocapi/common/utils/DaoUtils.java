/*
 * Hands out one instance of each database helper, creating it on the first call to its getter and
 * returning the same object afterwards. Each getter is synchronized on the class, so two threads
 * calling at once still end up with a single instance, and the seven getters block one another
 * while one is building its helper. Each helper is built with the context ContextHelper holds at
 * that first call, so ContextHelper must be set up before any getter runs. The fields are never
 * reset here, so a helper keeps that context.
 */
package com.galdetia.pocapi.common.utils;

import com.galdetia.pocapi.common.helper.AudioAttachmentHelper;
import com.galdetia.pocapi.common.helper.CallRecordHelper;
import com.galdetia.pocapi.common.helper.ContextHelper;
import com.galdetia.pocapi.common.helper.EchatMessageHelper;
import com.galdetia.pocapi.common.helper.EchatSessionHelper;
import com.galdetia.pocapi.common.helper.ImageAttachmentHelper;
import com.galdetia.pocapi.common.helper.LocationAttachmentHelper;
import com.galdetia.pocapi.common.helper.VideoAttachmentHelper;

/**
 * One shared instance of each database helper, made on first use.
 */
public class DaoUtils {
    /**
     * Each field stays null until its getter first runs, and nothing here sets it back to null.
     */
    private static EchatMessageHelper echatMessageHelper;
    private static EchatSessionHelper echatSessionHelper;
    private static AudioAttachmentHelper audioAttachmentHelper;
    private static ImageAttachmentHelper imageAttachmentHelper;
    private static VideoAttachmentHelper videoAttachmentHelper;
    private static LocationAttachmentHelper locationAttachmentHelper;
    private static CallRecordHelper callRecordHelper;

    public static synchronized EchatMessageHelper getEchatMessageInstance() {
        if (echatMessageHelper == null) {
            // ContextHelper.get().context() is read only here, on first creation; later calls
            // return the cached helper without touching it.
            echatMessageHelper = new EchatMessageHelper(ContextHelper.get().context());
        }
        return echatMessageHelper;
    }

    public static synchronized EchatSessionHelper getEchatSessionHelper() {
        if (echatSessionHelper == null) {
            echatSessionHelper = new EchatSessionHelper(ContextHelper.get().context());
        }
        return echatSessionHelper;
    }

    public static synchronized AudioAttachmentHelper getAudioAttachmentInstance() {
        if (audioAttachmentHelper == null) {
            audioAttachmentHelper = new AudioAttachmentHelper(ContextHelper.get().context());
        }
        return audioAttachmentHelper;
    }

    public static synchronized ImageAttachmentHelper getImageAttachmentInstance() {
        if (imageAttachmentHelper == null) {
            imageAttachmentHelper = new ImageAttachmentHelper(ContextHelper.get().context());
        }
        return imageAttachmentHelper;
    }

    public static synchronized VideoAttachmentHelper getVideoAttachmentInstance() {
        if (videoAttachmentHelper == null) {
            videoAttachmentHelper = new VideoAttachmentHelper(ContextHelper.get().context());
        }
        return videoAttachmentHelper;
    }

    public static synchronized LocationAttachmentHelper getLocationAttachmentInstance() {
        if (locationAttachmentHelper == null) {
            locationAttachmentHelper = new LocationAttachmentHelper(ContextHelper.get().context());
        }
        return locationAttachmentHelper;
    }

    public static synchronized CallRecordHelper getCallRecordHelperInstance() {
        if (callRecordHelper == null) {
            callRecordHelper = new CallRecordHelper(ContextHelper.get().context());
        }
        return callRecordHelper;
    }
}
