package com.talladex.interphone.help;

import java.io.ByteArrayOutputStream;

/**
 * Protocol buffer message of the media channel (EChat.sendmms), in the shape protoc gives it:
 * {@code message Req_Log_Switch_Cfg { int32 uid = 1; }}, written in the protobuf wire format.
 */
public final class TerminalLogSwitchCfgProto {

    private TerminalLogSwitchCfgProto() {
    }

    /**
     * Request for the log switch settings of a terminal (sent as "terminal.status.Req_Log_Switch_Cfg").
     */
    public static final class Req_Log_Switch_Cfg {
        private final int uid;

        private Req_Log_Switch_Cfg(int uid) {
            this.uid = uid;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getUid() {
            return uid;
        }

        /**
         * Field 1 as a varint (negative int32 values take ten bytes, as in protobuf); a field
         * with the default value 0 is left out.
         */
        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (uid != 0) {
                out.write((1 << 3) | 0);
                long value = uid;
                while ((value & ~0x7FL) != 0) {
                    out.write((int) ((value & 0x7F) | 0x80));
                    value >>>= 7;
                }
                out.write((int) value);
            }
            return out.toByteArray();
        }

        public static final class Builder {
            private int uid;

            private Builder() {
            }

            public Builder setUid(int uid) {
                this.uid = uid;
                return this;
            }

            public Req_Log_Switch_Cfg build() {
                return new Req_Log_Switch_Cfg(uid);
            }
        }
    }
}
