/*
 * Computes the MD5 digest of a file as a lowercase hexadecimal string, for integrity checks.
 * getFileMd5 builds the file from a directory and a name, and getFileMD5 streams the bytes through
 * MessageDigest in 1 KB chunks. bytesToHexString then renders each digest byte as two hex digits.
 */
package com.ixlanex.configuration.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * md5文件完整性校验。
 */

public class MD5Utils {

    private static final String TAG = "" + MD5Utils.class.getName();


    /**
     * 获取文件的md5值
     *
     * @param filePath 文件路径
     * @param fileName 文件名
     * @return
     */
    public static String getFileMd5(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        String fileMD5 = getFileMD5(file);
        Log.d(TAG, fileMD5 + " filePath= " + file.getAbsolutePath());
        return fileMD5;
    }


    /**
     * 获取文件的md5值
     *
     * @param file 文件
     * @return
     */
    private static String getFileMD5(File file) {
        // A missing path or a directory gives null rather than throwing.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reading in chunks keeps memory use fixed for any file size. The last read can return
            // fewer than 1024 bytes, so only len bytes are hashed.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open, read or digest the file yields null.
            return null;
        }
        return bytesToHexString(digest.digest());
    }


    /**
     * 字节数组转换为十六进制字符串
     *
     * @param src
     * @return
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF maps the signed byte onto 0..255. For example, byte -1 becomes 255
            // and prints as "ff" rather than a sign-extended value.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Values below 16 get a leading zero, for example 10 becomes "0a", so the 16-byte MD5
            // always yields 32 characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}
