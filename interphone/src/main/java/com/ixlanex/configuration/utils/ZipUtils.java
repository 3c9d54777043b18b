/*
 * Unpacks a zip file entry by entry into a target folder, creating folders as needed. Any entry
 * that resolves outside that folder stops the unpack.
 */
package com.ixlanex.configuration.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压缩
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the zip into outPathString, keeping the folders the entries name.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry zipEntry;
            byte[] buffer = new byte[4096];
            // Canonical paths resolve "..", so the check below compares real locations.
            String outCanonical = new File(outPathString).getCanonicalPath();
            while ((zipEntry = inZip.getNextEntry()) != null) {
                File file = new File(outPathString, zipEntry.getName());
                String fileCanonical = file.getCanonicalPath();
                // With target /a, entry "../b" resolves to /b, which neither equals /a nor starts
                // with /a/, so the whole unpack ends with IOException. The separator suffix stops
                // /ab from counting as inside /a.
                if (!fileCanonical.equals(outCanonical)
                        && !fileCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside the target directory: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies one entry only.
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            inZip.close();
        }
    }
}
