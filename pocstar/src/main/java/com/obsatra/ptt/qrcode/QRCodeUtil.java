/*
 * Builds square QR code bitmaps with ZXing. Every public overload forwards to the full
 * createQRCodeBitmap with a fixed character set, error-correction level and margin. That method
 * encodes the content to a BitMatrix at the requested size, paints each module as a pixel, and can
 * overlay a centred logo through addLogo. Dark modules take either a solid colour or the matching
 * pixel of a scaled background image; light modules take the light colour. Empty content, a
 * non-positive size and a WriterException all yield null instead of throwing.
 */
package com.obsatra.ptt.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * Plain black-on-white code with low error correction and a zero quiet-zone margin.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthAndHeight) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "L", "0",
                Color.BLACK, Color.WHITE, null, null, 0);
    }


    /**
     * Custom colours with high error correction and a four-module margin.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthAndHeight, int colorBlack, int colorWhite) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4",
                colorBlack, colorWhite, null, null, 0);
    }

    /**
     * High error correction leaves more of the code recoverable when addLogo covers its centre.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthAndHeight, Bitmap logo, float ratio) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, null, logo, ratio);
    }

    /**
     * The bitmap is a background whose pixels colour the dark modules; no logo is drawn.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthAndHeight, Bitmap bitmap) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, bitmap, null, 0);
    }


    /**
     * Empty hint strings are left out of the hints table, so ZXing falls back to its own default
     * for that setting.
     */
    public static Bitmap createQRCodeBitmap(String content, int widthAndHeight,
                                            String characterSet, String errorCorrectionLevel,
                                            String margin, int colorBlack, int colorWhite,
                                            Bitmap bitmap, Bitmap logo, float ratio) {
        // 内容不能为空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 生成二维矩阵,编码时指定大小,
        // 不要生成了图片以后再进行缩放,
        // 这样会模糊导致识别失败
        if (widthAndHeight <= 0)
            return null;
        try {

            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();

            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                // 容错级别
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }

            if (!TextUtils.isEmpty(margin)) {
                // 设置空白边距的宽度
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);

            // The background is scaled to exactly the code size, so getPixel(x, y) below stays
            // inside it; filtering is off.
            Bitmap bgBitmap = null;
            if (bitmap != null) {
                bgBitmap = Bitmap.createScaledBitmap(bitmap, widthAndHeight, widthAndHeight, false);
            }

            // Row-major buffer: column x of row y sits at y * size + x, so for size 300 the point
            // (10, 2) is index 610.
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    // A set matrix bit is a dark module; it takes the background pixel when a
                    // background was given, otherwise colorBlack.
                    if (bitMatrix.get(x, y)) {
                        if (bgBitmap != null) {
                            pixels[y * widthAndHeight + x] = bgBitmap.getPixel(x, y);
                        } else {
                            pixels[y * widthAndHeight + x] = colorBlack;
                        }
                    } else {
                        pixels[y * widthAndHeight + x] = colorWhite;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap finalBitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the buffer holds tightly packed rows.
            finalBitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
            if (logo != null) {
                finalBitmap = addLogo(finalBitmap, logo, ratio);
            }

            return finalBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float ratio) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        // A ratio outside 0..1 becomes 0.2, so the logo spans a fifth of each side.
        if (ratio < 0 || ratio > 1) {
            ratio = 0.2f;
        }
        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling around the centre turns the logo's own size into ratio times the code size.
        // Example: a 400-pixel code, a 100-pixel logo and ratio 0.2 give a scale of 0.8. The logo
        // drawn at 150..250 then lands at 160..240, which is 80 pixels wide and centred.
        canvas.scale((srcWidth * ratio) / logoWidth, (srcHeight * ratio) / logoHeight, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, srcWidth / 2 - logoWidth / 2, srcHeight / 2 - logoHeight / 2, null);
        return bitmap;
    }
}
