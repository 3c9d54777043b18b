package com.galdetia.pocstar.db.enumerate;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 消息类型, valued as the media server numbers them (1 text ... 7 push-to-talk recording).
 */
public enum MsgTypeEnum {
    TEXT(1),
    IMAGE(2),
    AUDIO(3),
    VIDEO(4),
    LOCATION(5),
    /**
     * 对讲录音
     */
    PTT_AUDIO(7),
    FILE(8);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives TEXT.
     */
    public static MsgTypeEnum parse(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return TEXT;
    }

    /**
     * Stores the type in the database as its int value.
     */
    public static class Converter implements PropertyConverter<MsgTypeEnum, Integer> {
        @Override
        public MsgTypeEnum convertToEntityProperty(Integer databaseValue) {
            return databaseValue == null ? null : parse(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(MsgTypeEnum entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
