package com.galdetia.pocstar.db.enumerate;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 消息模式: 组消息, 会话消息, 调度台消息, 未接来电
 */
public enum MsgModeEnum {
    GROUP(0),
    SESSION(1),
    DISPATCHER(2),
    MISCALL(3);

    private final int value;

    MsgModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives GROUP, the mode screens open with by default.
     */
    public static MsgModeEnum parse(int value) {
        for (MsgModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return GROUP;
    }

    /**
     * Stores the mode in the database as its int value.
     */
    public static class Converter implements PropertyConverter<MsgModeEnum, Integer> {
        @Override
        public MsgModeEnum convertToEntityProperty(Integer databaseValue) {
            return databaseValue == null ? null : parse(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(MsgModeEnum entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
