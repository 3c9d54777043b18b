package com.galdetia.pocstar.db.enumerate;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 消息类型
 */
public enum MsgTypeEnum {
    TEXT(0),
    IMAGE(1),
    AUDIO(2),
    VIDEO(3),
    LOCATION(4),
    FILE(5),
    /**
     * 对讲录音
     */
    PTT_AUDIO(6);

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
