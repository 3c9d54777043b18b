/*
 * Drives device lights and infrared hardware. Indicator LEDs are set through sysfs brightness
 * nodes. The police, flash and laser lights go through CommandSetWrapper.ledControl, with the
 * torch driven through Camera2 on one device model. Infrared is set by shell echo writes to sysfs
 * nodes. Static flags hold the on/off state: the police, flash and laser toggles flip their flag
 * before issuing the command, while the infrared flag changes only after a successful write.
 * Manual infrared toggling is blocked while the recorder night mode reports automatic.
 */
package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.blankj.utilcode.util.FileIOUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

public class LedUtils {


    /**
     * 将 type 值写入红色指示灯节点
     */
    public static void switchLedStatus(int type) {
        // The number is written as its decimal text, so 1 becomes "1", to the red indicator
        // brightness node.
        FileIOUtils.writeFileFromString(NODE_PATH_I_RED, String.valueOf(type));
    }

    public enum LedType {
        POLICE_LED, // 警灯
        FLASH_LIGHT, // 闪光灯
    }

    public static void switchLedStatus(LedType type) {
        switch (type) {
            case POLICE_LED:
                // Flipped first, so the command name and its numeric argument (1 on, 0 off) both
                // reflect the new state.
                isPoliceLedOn = !isPoliceLedOn;
                CommandSetWrapper.ledControl(isPoliceLedOn ? "POLICE_LED_ON" : "POLICE_LED_OFF", isPoliceLedOn ? 1 : 0);
                break;
            case FLASH_LIGHT:

                break;
        }
    }

    /**
     * Static flags shared by every caller; they start false, so the first police toggle sends the
     * ON command.
     */
    public static boolean isPoliceLedOn = false;
    public static boolean isEnableIR = false;


    public static void switchIR() {
        // A night mode value of 4 from RWWrapper counts as automatic infrared, and then manual
        // toggles are ignored.
        if (isIRAutoOn()) {
            LogManger.print("红外功能：尝试切换红外，但因为开启了自动红外，所以不予手动切换");
            return;
        }
        // Only VT recorders act; on other devices this does nothing. Both the ir_enable and ir_cut
        // nodes are set to the opposite of isEnableIR.
        if (DeviceUtils.isVTRecorder()) {
            if (isEnableIR) {
                irControlVT980Q(false);
                irCUTControlVT980Q(false);
            } else {
                irControlVT980Q(true);
                irCUTControlVT980Q(true);
            }
        }
    }

    public static final String IR_VT980Q = "/sys/bus/platform/devices/soc:xyc_lightsensor/ir_enable";
    public static final String IR_AUTO_VT980Q = "/sys/bus/platform/devices/soc:qcom,ir-cut/night_mode_test";
    public static final String IR_CUT_VT980Q = "/sys/bus/platform/devices/soc:qcom,ir-cut/ir_cut";

    public static void irControlVT980Q(boolean enable) {
        // isEnableIR follows only a write that shExec reports as successful, so after a failed
        // write switchIR toggles from the old state again.
        if (ProcessUtils.shExec("echo " + (enable ? "1" : "0") + " > " + IR_VT980Q)) {
            isEnableIR = enable;
        }
    }

    public static void irAutoControlVT980Q(boolean enable) {
        // Unlike irControlVT980Q, neither this nor the ir_cut write updates any flag.
        ProcessUtils.shExec("echo " + (enable ? "1" : "0") + " > " + IR_AUTO_VT980Q);
    }

    public static void irCUTControlVT980Q(boolean enable) {
        ProcessUtils.shExec("echo " + (enable ? "1" : "0") + " > " + IR_CUT_VT980Q);
    }

    public static boolean isIRAutoOn() {
        return RWWrapper.getRecorderNightMode() == 4;
    }

    private static boolean isFlashLightOpen = false;
    private static boolean isLaserLightOpen = false;

    public static void controlFlashFight() {
        // Flipped before dispatch; toggleFlashlight reads this flag as the desired torch state.
        isFlashLightOpen = !isFlashLightOpen;
        if (DeviceUtils.isDSJHECC7A1()) {
            toggleFlashlight();
        } else {
            if (isFlashLightOpen) {
                CommandSetWrapper.ledControl("FLASH_LIGHT_ON", 0);
            } else {
                CommandSetWrapper.ledControl("FLASH_LIGHT_OFF", 0);
            }
        }

    }

    public static void controlLaserFight() {
        // Same flip-then-send pattern as the flashlight, always with argument 0.
        isLaserLightOpen = !isLaserLightOpen;
        if (isLaserLightOpen) {
            CommandSetWrapper.ledControl("LASER_LIGHT_ON", 0);
        } else {
            CommandSetWrapper.ledControl("LASER_LIGHT_OFF", 0);
        }
    }

    /**
     * 开关闪光灯：使用第一个带闪光灯的摄像头，失败时恢复开关状态
     */
    public static void toggleFlashlight() {
        String cameraId = null;
        // Below API 23 the method returns without touching the torch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            CameraManager cameraManager = null;
            cameraManager = (CameraManager) BaseApplication.context().getSystemService(Context.CAMERA_SERVICE);
            try {
                String[] ids = cameraManager.getCameraIdList();
                // The first camera id whose FLASH_INFO_AVAILABLE is true is used; a null value
                // counts as unavailable through Boolean.TRUE.equals.
                for (String id : ids) {
                    CameraCharacteristics c = cameraManager.getCameraCharacteristics(id);
                    Boolean flashAvailable = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (Boolean.TRUE.equals(flashAvailable)) {
                        cameraId = id;
                        break;
                    }
                }
                // With no flash-capable camera the method returns and the flag keeps its new
                // value.
                if (cameraId == null) {
                    return;
                }
                cameraManager.setTorchMode(cameraId, isFlashLightOpen);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // Reverting the flag keeps it matching the torch after a failed setTorchMode, so
                // the next toggle requests the same state again.
                isFlashLightOpen = !isFlashLightOpen;
            } catch (Exception e) {
                e.printStackTrace();
                isFlashLightOpen = !isFlashLightOpen;
            }
        }
    }

    private static Camera camera;
    private static Camera.Parameters params;


    /**
     * The indicator and flashlight brightness node paths below are built from this base.
     */
    public static final String BASE_NODE_PATH_LED = "/sys/devices/platform/soc/soc:leds/leds/";
    public static final String NODE_PATH_I_GREEN = BASE_NODE_PATH_LED + "i-green/brightness";
    public static final String NODE_PATH_I_RED = BASE_NODE_PATH_LED + "i-red/brightness";
    public static final String NODE_PATH_FLASH_LIGHT = BASE_NODE_PATH_LED + "flashlight/brightness";

    public static final String NODE_PATH_IR_LED = "sys/devices/platform/soc/soc:qcom,ir-cut/ircut";
    public static final String NODE_PATH_IR_LED1 = "sys/devices/platform/soc/soc:xyc_lightsensor/ir_threshold";
    public static final String NODE_PATH_IR_LED2 = "sys/devices/platform/soc/soc:xyc_lightsensor/ir_enable";

}
