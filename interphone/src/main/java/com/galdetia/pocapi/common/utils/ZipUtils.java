/*
 * Writes a zip archive of one file or a whole folder tree. It walks the tree depth first and
 * copies each file in 8 KB chunks. Entry names are relative to the source's own name: zipping
 * folder logs that holds a.txt gives the entries "logs/" and "logs/a.txt".
 */
package com.galdetia.pocapi.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips log files for upload.
 */
public class ZipUtils {

    /**
     * Zips the file or folder at srcPath into zipDir/zipName (replacing an older one).
     */
    public static void zipFolder(String srcPath, String zipDir, String zipName) throws IOException {
        File src = new File(srcPath);
        File dir = new File(zipDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File zip = new File(dir, zipName);
        // Opening the stream truncates any existing archive of that name. Closing it at the end of
        // the block writes the zip's central directory.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            zipFile(src, src.getName(), out);
        }
    }

    private static void zipFile(File file, String entryName, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            // listFiles gives null when the folder can't be read, which leaves only its directory
            // entry.
            if (files != null) {
                for (File child : files) {
                    zipFile(child, entryName + "/" + child.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}
