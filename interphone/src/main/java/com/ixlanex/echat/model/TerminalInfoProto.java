/*
 * Builds the protobuf schema of a terminal status report (uid, battery, signal, imei) when the
 * class loads, and wraps DynamicMessage in an API shaped like generated code. The static block
 * assembles a FileDescriptorProto and turns it into the shared descriptor; TerminalStatusDetail
 * and its Builder look up fields by name in that descriptor on each get or set. A report is made
 * with newBuilder(), the setters and build(), or parsed from bytes with parseFrom, and is
 * serialized with toByteArray.
 */
package com.ixlanex.echat.model;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol buffer messages of the terminal status report, sent through EChat.sendmms:
 * <pre>
 * package terminal.status;
 * message TerminalStatusDetail { int32 uid = 1; int32 battery = 2; int32 signal = 3; string imei = 4; }
 * </pre>
 * Classes in the shape protoc gives them, holding a {@link DynamicMessage} of the schema above.
 */
public final class TerminalInfoProto {

    private static final Descriptors.FileDescriptor descriptor;

    static {
        // Proto3 syntax with singular scalar fields: a field that was never set reads back as its
        // default, 0 or the empty string.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("terminal_status_detail.proto")
                .setPackage("terminal.status")
                .setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder()
                        .setName("TerminalStatusDetail")
                        .addField(field("uid", 1, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("battery", 2, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("signal", 3, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("imei", 4, FieldDescriptorProto.Type.TYPE_STRING)))
                .build();
        try {
            // The schema has no dependencies; a validation failure becomes an
            // IllegalStateException, which in a static initializer surfaces as
            // ExceptionInInitializerError and leaves the class unusable.
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TerminalInfoProto() {
    }

    /**
     * The numbers passed here (1 to 4) are the wire tags, so changing one makes bytes encoded
     * under the current numbers decode into the wrong field.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class TerminalStatusDetail {

        private final DynamicMessage message;

        private TerminalStatusDetail(DynamicMessage message) {
            this.message = message;
        }

        public static Descriptors.Descriptor getDescriptor() {
            // Looked up by name on every call rather than cached.
            return descriptor.findMessageTypeByName("TerminalStatusDetail");
        }

        /**
         * findFieldByName returns null for a name that is not in the schema, so getter and setter
         * names must match the static block.
         */
        private static Descriptors.FieldDescriptor field(String name) {
            return getDescriptor().findFieldByName(name);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static TerminalStatusDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; fields absent from the data
            // read back as 0 or the empty string.
            return new TerminalStatusDetail(DynamicMessage.parseFrom(getDescriptor(), data));
        }

        public int getUid() {
            // For an unset field getField returns the default 0, so the cast does not receive
            // null.
            return (Integer) message.getField(field("uid"));
        }

        public int getBattery() {
            return (Integer) message.getField(field("battery"));
        }

        public int getSignal() {
            return (Integer) message.getField(field("signal"));
        }

        public String getImei() {
            // An unset imei, including one skipped by setImei(null), reads back as the empty
            // string rather than null.
            return (String) message.getField(field("imei"));
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        public byte[] toByteArray() {
            return message.toByteArray();
        }

        public static final class Builder {

            /**
             * Each Builder owns its own DynamicMessage.Builder; the setters change it and return
             * this for chaining.
             */
            private final DynamicMessage.Builder builder = DynamicMessage.newBuilder(getDescriptor());

            private Builder() {
            }

            public Builder setUid(int uid) {
                builder.setField(field("uid"), uid);
                return this;
            }

            public Builder setBattery(int battery) {
                builder.setField(field("battery"), battery);
                return this;
            }

            public Builder setSignal(int signal) {
                builder.setField(field("signal"), signal);
                return this;
            }

            /**
             * A null IMEI leaves the field unset.
             */
            public Builder setImei(String imei) {
                // Skipping null keeps the field unset, so getImei on the built report returns the
                // empty string.
                if (imei != null) {
                    builder.setField(field("imei"), imei);
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return getDescriptor();
            }

            public TerminalStatusDetail build() {
                return new TerminalStatusDetail(builder.build());
            }
        }
    }
}
