/*
 * Passes a file path and target size straight through to ImageUtils, which decodes the bitmap.
 */
package com.talladex.interphone.utils;

import android.graphics.Bitmap;

/**
 * Bitmaps of the message screens.
 */
public class BitmapUtil {

    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        return ImageUtils.getBitmapFromFile(path, width, height);
    }
}
