package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   消息类型; the value is the msg_type the media server uses (1 text, 2 image, 3 audio,
 * 4 video, 5 location, 7 talk (PTT) voice); tip is a local label only.
 */
public enum MsgTypeEnum implements Serializable {

    text(1),
    image(2),
    audio(3),
    video(4),
    location(5),
    tip(6),
    pttAudio(7);

    private int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps a stored value to a type; an unknown value gives text.
     */
    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum e : values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return text;
    }
}
