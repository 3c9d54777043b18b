package com.talladex.interphone.bean;

/**
 * Push of the operation platform (type "3"): new voice quality parameters for the engine.
 */
public class VoiceQualitySettings {
    private String type;
    private VoiceQualityData data;

    public String getType() {
        return type;
    }

    public VoiceQualityData getData() {
        return data;
    }

    public void setData(VoiceQualityData data) {
        this.data = data;
    }

    public static class VoiceQualityData {
        /** Heartbeat period in seconds. */
        private int heartbeat;
        /** Encoder quality ("record"/"quality"). */
        private int encodingRate;
        /** Frames per packet ("record"/"fop"). */
        private int packedFrames;
        /** Play buffer ("play"/"watermark"). */
        private int cacheSize;

        public int getHeartbeat() {
            return heartbeat;
        }

        public int getEncodingRate() {
            return encodingRate;
        }

        public int getPackedFrames() {
            return packedFrames;
        }

        public int getCacheSize() {
            return cacheSize;
        }
    }
}
