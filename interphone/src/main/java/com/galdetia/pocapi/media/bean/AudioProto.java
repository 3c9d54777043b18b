/*
 * Builds the request for missed talk voices and turns it into bytes by hand. Builder collects the
 * five values, and build copies them into an immutable Req_AudioList. toByteArray then writes each
 * nonzero value as a key varint followed by a value varint, in field order 1 to 5. No protobuf
 * library is involved, so a new field needs its own write call in toByteArray.
 */
package com.galdetia.pocapi.media.bean;

import java.io.ByteArrayOutputStream;

/**
 * The message "terminal.audio.Req_AudioList" (ask the engine's server for the talk voices missed
 * since lastTime, one page at a time), written out in protobuf's wire format:
 * uid = 1, gid = 2, lastTime = 3, page = 4, pageSize = 5 (varints; fields left at 0 are not sent).
 */
public final class AudioProto {

    private AudioProto() {
    }

    /**
     * Fields are final and set only from a Builder, so an instance cannot change after build.
     */
    public static final class Req_AudioList {
        private final int uid;
        private final int gid;
        private final long lastTime;
        private final int page;
        private final int pageSize;

        private Req_AudioList(Builder builder) {
            uid = builder.uid;
            gid = builder.gid;
            lastTime = builder.lastTime;
            page = builder.page;
            pageSize = builder.pageSize;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getUid() {
            return uid;
        }

        public int getGid() {
            return gid;
        }

        public long getLastTime() {
            return lastTime;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Example: uid 5, gid 0, lastTime 0, page 1 and pageSize 20 give the bytes 08 05 20 01 28
         * 14; gid and lastTime are left out because they are 0.
         */
        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeVarintField(out, 1, uid);
            writeVarintField(out, 2, gid);
            writeVarintField(out, 3, lastTime);
            writeVarintField(out, 4, page);
            writeVarintField(out, 5, pageSize);
            return out.toByteArray();
        }

        private static void writeVarintField(ByteArrayOutputStream out, int fieldNumber, long value) {
            // Skipping zero matches protobuf's default for scalar fields, so a decoder reads a
            // missing field as 0 and the message stays shorter.
            if (value == 0) {
                return;
            }
            // Shifting left by 3 leaves the low three bits at 0, which is wire type 0 (varint);
            // for example, lastTime's key is 3 << 3 = 24, the byte 0x18.
            writeVarint(out, (long) fieldNumber << 3);
            writeVarint(out, value);
        }

        /**
         * Writes 7 bits per byte, lowest first, and sets the top bit while more bytes follow: 300
         * becomes 0xAC and then 0x02.
         */
        private static void writeVarint(ByteArrayOutputStream out, long value) {
            // A negative int field is widened to a long with its sign bits set, so this loop runs
            // until all 64 bits are out and writes ten bytes.
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                // The unsigned shift brings in zeros from the left, so a negative value also
                // reaches the exit test; a signed shift would keep the sign bits set and loop
                // forever.
                value >>>= 7;
            }
            out.write((int) value);
        }

        /**
         * Every field starts at 0, so a field whose setter is never called is left out of the
         * bytes.
         */
        public static final class Builder {
            private int uid;
            private int gid;
            private long lastTime;
            private int page;
            private int pageSize;

            private Builder() {
            }

            public Builder setUid(int uid) {
                this.uid = uid;
                return this;
            }

            public Builder setGid(int gid) {
                this.gid = gid;
                return this;
            }

            public Builder setLastTime(long lastTime) {
                this.lastTime = lastTime;
                return this;
            }

            public Builder setPage(int page) {
                this.page = page;
                return this;
            }

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            /**
             * Copies the current values, so the Builder can be changed and built again without
             * touching earlier results.
             */
            public Req_AudioList build() {
                return new Req_AudioList(this);
            }
        }
    }
}
