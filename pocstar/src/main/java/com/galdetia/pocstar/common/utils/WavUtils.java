/*
 * Computes a WAV file's play time from its header by walking the RIFF chunks. getWavDuration
 * checks the RIFF/WAVE header, keeps the byte rate from the fmt chunk and divides the data chunk's
 * size by it. littleEndian reads the 32-bit header fields.
 */
package com.galdetia.pocstar.common.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the header of a WAV (RIFF) file.
 */
public class WavUtils {

    /**
     * The play time in milliseconds (data size / byte rate of the fmt chunk); -1 when the file
     * is missing or no WAV.
     */
    public static long getWavDuration(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[12];
            file.readFully(header);
            if (!"RIFF".equals(new String(header, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
                return -1;
            }
            long byteRate = -1;
            byte[] chunk = new byte[8];
            // Each chunk starts with a 4-byte id and a 4-byte little-endian size; reaching the end
            // of the file without a data chunk gives -1.
            while (file.getFilePointer() + 8 <= file.length()) {
                file.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = littleEndian(chunk, 4);
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[16];
                    file.readFully(fmt);
                    byteRate = littleEndian(fmt, 8);
                    // Skips the rest of the fmt chunk, plus a pad byte when its size is odd.
                    file.seek(file.getFilePointer() + size - 16 + (size & 1));
                } else if ("data".equals(id)) {
                    // A data chunk before fmt leaves byteRate at -1 and yields -1. Example: 441000
                    // data bytes at 88200 bytes/s gives 5000 ms.
                    return byteRate > 0 ? size * 1000 / byteRate : -1;
                } else {
                    file.seek(file.getFilePointer() + size + (size & 1));
                }
            }
        } catch (IOException e) {
            return -1;
        }
        return -1;
    }

    /**
     * Masks with 0xffL so bytes above 127 are read as unsigned and the result stays a non-negative
     * 32-bit value.
     */
    private static long littleEndian(byte[] bytes, int offset) {
        return (bytes[offset] & 0xffL) | (bytes[offset + 1] & 0xffL) << 8
                | (bytes[offset + 2] & 0xffL) << 16 | (bytes[offset + 3] & 0xffL) << 24;
    }
}
