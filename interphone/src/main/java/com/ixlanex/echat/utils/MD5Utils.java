/*
 * Computes the MD5 of a file's bytes and returns it as lowercase hex. Both public methods build a
 * File and pass it to the private hashing routine, which returns null when the path is not a
 * regular file or reading fails; the hex step turns the 16-byte digest into 32 characters.
 */
package com.ixlanex.echat.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Utils {
    private static final String TAG = MD5Utils.class.getName();

    /**
     * Hashes Ixlanex/galdetia.ini under the external storage root. Returns null when that file is
     * missing or cannot be read.
     */
    public static String getConfigFileMd5() {

        String location = Environment.getExternalStorageDirectory().getPath() + File.separator
                + "Ixlanex";
        String file = "galdetia.ini";
        File configFile = new File(location, file);
        String result = null;
        result = getFileMD5(configFile);
        Log.d(TAG, result + " filePath= " + configFile.getAbsolutePath());

        return result;

    }

    /**
     * Same as getConfigFileMd5 but for any directory and file name.
     */
    public static String getFileMd5(String location, String file) {


        File configFile = new File(location, file);
        String result = null;
        result = getFileMD5(configFile);
        Log.d(TAG, result + " filePath= " + configFile.getAbsolutePath());

        return result;

    }

    /**
     * 获取文件MD5值
     *
     * @param file 文件
     * @return md5串
     */
    private static String getFileMD5(File file) {
        // Directories and missing paths are rejected before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[1024];
        int len;
        try (FileInputStream in = new FileInputStream(file)) {
            digest = MessageDigest.getInstance("MD5");
            // Reads 1024-byte chunks so large files are never loaded whole; only len bytes go to
            // the digest because the last chunk is usually short.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * 将二进制转换为16进制
     *
     * @param src 二进制数组
     * @return 转换之后的字符串
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking maps a signed byte to 0..255, so -1 becomes 255 and prints "ff", not
            // "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // toHexString drops leading zeros, so 0x0A gives "a" and is padded to "0a", keeping
            // two characters per byte.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
