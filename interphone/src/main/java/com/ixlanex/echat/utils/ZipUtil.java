/*
 * Turns a Base64 string of gzip data back into UTF-8 text.
 */
package com.ixlanex.echat.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks the engine's compressed texts: Base64 of gzip data.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    public static String uncompress(String str) throws IOException {
        // Null and empty input come back unchanged instead of failing.
        if (str == null || str.length() == 0) {
            return str;
        }
        byte[] data;
        try {
            data = Base64.decode(str, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 is reported as an IOException, like bad gzip data, so callers
            // handle a single exception type.
            throw new IOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[1024];
            int n;
            // Reads 1024-byte chunks until the end of the stream, so output of any length is
            // collected.
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString("UTF-8");
    }
}
