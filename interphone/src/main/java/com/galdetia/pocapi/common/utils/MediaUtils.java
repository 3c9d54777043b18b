package com.galdetia.pocapi.common.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.galdetia.pocapi.cache.PathManager;
import com.galdetia.pocapi.common.config.Config;

import java.io.File;
import java.io.IOException;

/**
 * File type, video thumbnails and photos for the media messages.
 */
public class MediaUtils {

    /**
     * The file's suffix with its dot (".jpg"), or "" when the name has none.
     */
    public static String handleFileType(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Saves the video's first frame as a JPEG in the thumbnail folder and returns its path; "" when
     * no frame can be read.
     */
    public static String createVedioImage(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                return "";
            }
            String path = PathManager.getVideoImageDirectory() + File.separator + new File(videoPath).getName() + ".jpg";
            return ImageUtils.saveBitmap2Jpg(bitmap, path, Config.quality) ? path : "";
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Saves a taken photo as a JPEG in the picture folder and returns its path.
     *
     * @throws IOException when it cannot be written (the camera screen then reports the failure)
     */
    public static String saveBitmap2Jpg(Bitmap bitmap) throws IOException {
        String path = PathManager.getOriginalCacheDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
        if (!ImageUtils.saveBitmap2Jpg(bitmap, path, Config.quality)) {
            throw new IOException("cannot write " + path);
        }
        return path;
    }
}
