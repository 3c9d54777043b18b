/*
 * Holds sysfs node paths for the device's LED, flashlight and infrared controls, and offers one
 * method that sets the red LED's brightness by writing to its brightness file.
 */
package com.galdetia.pocstar.large.utils;

import com.blankj.utilcode.util.FileIOUtils;

public class LedUtils {

    public static final String BASE_NODE_PATH_LED = "/sys/devices/platform/soc/soc:leds/leds/";

    public static final String NODE_PATH_I_RED =
            BASE_NODE_PATH_LED + "i-red/brightness";

    public static final String NODE_PATH_I_GREEN =
            BASE_NODE_PATH_LED + "i-green/brightness";


    public static final String NODE_PATH_FLASH_LIGHT  =
            BASE_NODE_PATH_LED + "flashlight/brightness";

    // 设备节点
    public static final String NODE_PATH_IR_LED ="sys/devices/platform/soc/soc:qcom,ir-cut/ircut";
    public static final String NODE_PATH_IR_LED1 ="sys/devices/platform/soc/soc:xyc_lightsensor/ir_threshold";
    public static final String NODE_PATH_IR_LED2 ="sys/devices/platform/soc/soc:xyc_lightsensor/ir_enable";

    /**
     * 写入红灯亮度
     * @param led 亮度值
     */
    public static void ledControl(int led){
        // The int is written as its decimal text, so 255 becomes "255"; the boolean result of the
        // write is ignored.
        FileIOUtils.writeFileFromString(NODE_PATH_I_RED,String.valueOf(led));
    };
}
