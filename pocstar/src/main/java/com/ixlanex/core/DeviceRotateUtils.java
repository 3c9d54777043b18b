/*
 * Replaces the decoded camera rotation for one device model and passes the decoder's angle through
 * in every other case.
 */
package com.ixlanex.core;

import android.os.Build;
import android.text.TextUtils;

/**
 * <pre>
 * description: 设备旋转角度兼容处理
 * </pre>
 */
public class DeviceRotateUtils {

    public static int filterDeviceRotate(int cameraID, int decodeRotate, boolean isRemote) {
        String model = Build.MODEL;
        // With no model string no override can match.
        if (TextUtils.isEmpty(model)) {
            return decodeRotate;
        }
        // PDC680 摄像头1 非远程画面固定旋转 270 度
        if (cameraID == 1 && model.startsWith("PDC680") && !isRemote) {
            return 270;
        }
        return decodeRotate;
    }
}
