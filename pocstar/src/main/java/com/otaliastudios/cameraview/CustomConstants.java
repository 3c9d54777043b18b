/*
 * Mutable static camera settings shared process-wide: per-camera rotation, width-height swapping
 * for front and back, and cropping support.
 */
package com.otaliastudios.cameraview;

public class CustomConstants {
    public static int back_media_camera_rotate = 0;
    public static int front_media_camera_rotate = -1;

    public static boolean front_media_camera_reverse_width_height = false;

    public static boolean back_media_camera_reverse_width_height = true;

    public static boolean media_camera__support_cropping = true;
}
