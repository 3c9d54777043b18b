/*
 * Defines the protobuf schema of one message with a single int32 field at run time, without
 * generated code, and wraps it in classes shaped like protoc output. The static block builds the
 * file descriptor once, when the class loads, and every message and builder looks up its
 * descriptor and field in it by name. A Builder fills a DynamicMessage, build wraps the result,
 * and toByteArray and parseFrom convert to and from wire bytes.
 */
package com.ixlanex.terminal.protobuf;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol buffer message asking for a terminal's log switch settings, sent through
 * EChat.sendmms under its full name:
 * <pre>
 * package terminal.status;
 * message Req_Log_Switch_Cfg { int32 uid = 1; }
 * </pre>
 * Classes in the shape protoc gives them, holding a {@link DynamicMessage} of the schema above.
 */
public final class TerminalLogSwitchCfgProto {

    private static final Descriptors.FileDescriptor descriptor;

    static {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("terminal_log_switch_cfg.proto")
                .setPackage("terminal.status")
                .setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder()
                        .setName("Req_Log_Switch_Cfg")
                        .addField(FieldDescriptorProto.newBuilder().setName("uid").setNumber(1)
                                .setType(FieldDescriptorProto.Type.TYPE_INT32)
                                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL)))
                .build();
        // If the schema fails validation, the error is thrown during class initialisation, so the
        // first use of the class fails instead of running without a descriptor.
        try {
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TerminalLogSwitchCfgProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class Req_Log_Switch_Cfg {

        private final DynamicMessage message;

        private Req_Log_Switch_Cfg(DynamicMessage message) {
            this.message = message;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return descriptor.findMessageTypeByName("Req_Log_Switch_Cfg");
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Req_Log_Switch_Cfg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Bytes that do not match the schema's field are kept as unknown fields of the
            // DynamicMessage.
            return new Req_Log_Switch_Cfg(DynamicMessage.parseFrom(getDescriptor(), data));
        }

        public int getUid() {
            // An unset uid reads as the int32 default 0, which getField returns as an Integer.
            return (Integer) message.getField(getDescriptor().findFieldByName("uid"));
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        public byte[] toByteArray() {
            // Field 1 is written as a varint after tag byte 0x08; for example, uid 150 gives the
            // bytes 08 96 01.
            return message.toByteArray();
        }

        public static final class Builder {

            private final DynamicMessage.Builder builder = DynamicMessage.newBuilder(getDescriptor());

            private Builder() {
            }

            public Builder setUid(int uid) {
                // The int is boxed to Integer, the Java type DynamicMessage expects for an int32
                // field.
                builder.setField(getDescriptor().findFieldByName("uid"), uid);
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return getDescriptor();
            }

            public Req_Log_Switch_Cfg build() {
                // Each call builds a new immutable message from the builder's current fields, so
                // the builder can be changed and built again.
                return new Req_Log_Switch_Cfg(builder.build());
            }
        }
    }
}
