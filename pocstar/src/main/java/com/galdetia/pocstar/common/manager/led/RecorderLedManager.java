/*
 * Drives recorder lights by writing on/off strings into the file nodes named by the model's
 * LedDeviceConfig, and keeps a map of the state it last wrote for each light. One lazily created
 * instance owns a daemon Timer that runs the flashing red/blue sequence, with policeLedActive and
 * currentPoliceTask coordinating that task with start and stop calls. Node writes and each flash
 * step run under the manager's monitor. destroy stops everything, cancels the timer and clears the
 * instance, after which getInstance builds a new manager.
 */
package com.galdetia.pocstar.common.manager.led;

import android.os.Build;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class RecorderLedManager {

    // 核心组件
    private final Timer timer;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    private static volatile RecorderLedManager instance;
    /**
     * Null on a model that has no registered light nodes; the light calls then switch nothing.
     */
    private final LedDeviceConfig config;

    // 状态管理
    private final Map<String, Boolean> ledStates;
    /**
     * Set by start and stop and read on the timer thread; volatile lets a running flash task see a
     * stop on its next tick.
     */
    private volatile boolean policeLedActive;
    /**
     * The last scheduled flash task, kept so that a repeated start can cancel it before scheduling
     * another.
     */
    private TimerTask currentPoliceTask;

    // 私有化构造函数
    private RecorderLedManager() {
        // A daemon thread, so a pending task does not keep the process alive.
        timer = new Timer("Led-Timer", true);
        ledStates = new ConcurrentHashMap<>();
        policeLedActive = false;

        // 初始化设备配置
        String model = Build.MODEL.toLowerCase();
        // The model name was lower-cased to match DeviceConfigFactory's keys; an empty one throws
        // here, so getInstance propagates the exception and stores no instance.
        if (model.isEmpty()) {
            throw new IllegalArgumentException("机型名称不可为空");
        }
        // An unregistered model yields null, which makes every switching method return early.
        config = DeviceConfigFactory.getConfig(model);

        // 初始化灯光状态
        initLedStates();
    }

    /**
     * All five known lights start as off in the map; the hardware is not read.
     */
    private void initLedStates() {
        ledStates.put("irLed", false);
        ledStates.put("irCutLed", false);
        ledStates.put("jsdRed", false);
        ledStates.put("jsdBlue", false);
        ledStates.put("torchlight", false);
    }

    /**
     * 获取单例实例
     */
    public static RecorderLedManager getInstance() {
        if (instance == null) {
            synchronized (RecorderLedManager.class) {
                if (instance == null) {
                    instance = new RecorderLedManager();
                }
            }
        }
        return instance;
    }

    /**
     * 写入文件节点的通用方法
     */
    private synchronized void writeNode(String path, String value) {
        // Runs under the manager's monitor, which the flash task already holds when it calls this,
        // and re-entering is allowed. Callers update ledStates whether or not this write succeeds.
        FileIOUtils.writeFileFromString(path, value);
    }

    /**
     * 切换灯光开关状态
     *
     * @param ledName 灯光名称
     */
    public void toggleLed(String ledName) {
        // An unknown name reads as off and goes to turnOnLed, which throws
        // IllegalArgumentException unless config is null.
        boolean isOn = ledStates.getOrDefault(ledName, false);
        if (isOn) {
            turnOffLed(ledName);
        } else {
            turnOnLed(ledName);
        }
    }


    /**
     * 打开指定灯光
     *
     * @param ledName 灯光名称（irLed, irCutLed, jsdRed, jsdBlue, torchlight）
     */
    public void turnOnLed(String ledName) {
        // Returning before the switch means that, with no config, even an unknown name is ignored
        // rather than rejected and ledStates stays unchanged.
        if (config == null) return;
        switch (ledName) {
            case "irLed":
                writeNode(config.getIrLedPath(), config.getIrLedOnValue());
                ledStates.put("irLed", true);
                break;
            case "irCutLed":
                writeNode(config.getIrCutLedPath(), config.getIrCutLedOnValue());
                ledStates.put("irCutLed", true);
                break;
            case "jsdRed":
                writeNode(config.getJsdRedPath(), config.getJsdRedOnValue());
                ledStates.put("jsdRed", true);
                break;
            case "jsdBlue":
                writeNode(config.getJsdBluePath(), config.getJsdBlueOnValue());
                ledStates.put("jsdBlue", true);
                break;
            case "torchlight":
                writeNode(config.getTorchlightPath(), config.getTorchlightOnValue());
                ledStates.put("torchlight", true);
                break;
            default:
                throw new IllegalArgumentException("不支持的灯光类型: " + ledName);
        }
    }

    /**
     * 关闭指定灯光
     *
     * @param ledName 灯光名称（irLed, irCutLed, jsdRed, jsdBlue, torchlight）
     */
    public void turnOffLed(String ledName) {
        if (config == null) return;
        switch (ledName) {
            case "irLed":
                writeNode(config.getIrLedPath(), config.getIrLedOffValue());
                ledStates.put("irLed", false);
                break;
            case "irCutLed":
                writeNode(config.getIrCutLedPath(), config.getIrCutLedOffValue());
                ledStates.put("irCutLed", false);
                break;
            case "jsdRed":
                writeNode(config.getJsdRedPath(), config.getJsdRedOffValue());
                ledStates.put("jsdRed", false);
                break;
            case "jsdBlue":
                writeNode(config.getJsdBluePath(), config.getJsdBlueOffValue());
                ledStates.put("jsdBlue", false);
                break;
            case "torchlight":
                writeNode(config.getTorchlightPath(), config.getTorchlightOffValue());
                ledStates.put("torchlight", false);
                break;
            default:
                throw new IllegalArgumentException("不支持的灯光类型: " + ledName);
        }
    }

    /**
     * 检查指定灯光是否开启
     *
     * @param ledName 灯光名称
     * @return 灯光是否开启
     */
    public boolean isLedOn(String ledName) {
        // Reports the state last written by this manager, not a value read back from the node;
        // while flashing it changes every 100 ms.
        return ledStates.getOrDefault(ledName, false);
    }

    // 快捷方法
    public void toggleRedLed() {
        // Each light toggles on its own state, so if irLed is on and irCutLed off, the call leaves
        // irLed off and irCutLed on.
        toggleLed("irLed");
        toggleLed("irCutLed");
    }

    public void turnOnRedLed() {
        turnOnLed("irLed");
        turnOnLed("irCutLed");
    }

    public void turnOffRedLed() {
        turnOffLed("irLed");
        turnOffLed("irCutLed");
    }

    /**
     * 切换爆闪灯状态
     */
    public void togglePoliceLed() {
        if (policeLedActive) stopPoliceLed();
        else startPoliceLed();
    }

    /**
     * 启动爆闪灯效果（红亮 -> 红灭 -> 蓝亮 -> 蓝灭，每步100ms，循环）
     */
    public void startPoliceLed() {
        // With no config nothing is scheduled and policeLedActive stays false.
        if (config == null) return;
        stopTimerTasks();
        // Cancelling the previous task keeps a second start from leaving two flash loops running
        // on the timer.
        if (currentPoliceTask != null) currentPoliceTask.cancel();
        policeLedActive = true;

        // Paths and values are copied into fields when the task is created, so each tick reads no
        // config.
        TimerTask policeTask = new TimerTask() {
            private int cycle = 0;
            private final String redPath = config.getJsdRedPath();
            private final String bluePath = config.getJsdBluePath();
            private final String redOn = config.getJsdRedOnValue();
            private final String redOff = config.getJsdRedOffValue();
            private final String blueOn = config.getJsdBlueOnValue();
            private final String blueOff = config.getJsdBlueOffValue();

            @Override
            public void run() {
                synchronized (RecorderLedManager.this) {
                    // Each tick does one step: red on at 0 ms, red off at 100 ms, blue on at 200
                    // ms, blue off at 300 ms, and at 400 ms cycle is back to 0, so one full
                    // sequence takes 400 ms.
                    switch (cycle) {
                        case 0:
                            writeNode(redPath, redOn);
                            ledStates.put("jsdRed", true);
                            break;
                        case 1:
                            writeNode(redPath, redOff);
                            ledStates.put("jsdRed", false);
                            break;
                        case 2:
                            writeNode(bluePath, blueOn);
                            ledStates.put("jsdBlue", true);
                            break;
                        case 3:
                            writeNode(bluePath, blueOff);
                            ledStates.put("jsdBlue", false);
                            break;
                    }
                    cycle = (cycle + 1) % 4;

                    // The flag is checked after the step, so the tick that notices a stop still
                    // writes once before cancelling; the delayed switch-off in stopPoliceLed
                    // follows that write.
                    if (!policeLedActive) cancel();
                }
            }
        };

        // Delay 0 runs the first step at once; this Timer.schedule overload is fixed-delay, so a
        // slow write pushes later steps back.
        timer.schedule(policeTask, 0, 100); // 100ms精度
        currentPoliceTask = policeTask;
    }

    /**
     * 停止爆闪灯并关闭所有相关灯光
     */
    public void stopPoliceLed() {
        // Clearing the flag is what ends the task, since its next tick calls cancel; purge only
        // removes tasks that are already cancelled from the timer queue.
        policeLedActive = false;
        stopTimerTasks();
        // The switch-off waits one 100 ms tick period so that, under normal timing, it comes after
        // the task's final write and leaves both lights off; ThreadUtils runs it on the main
        // thread.
        ThreadUtils.runOnUiThreadDelayed(
                () -> {
                    turnOffLed("jsdRed");
                    turnOffLed("jsdBlue");
                },
                100
        );
    }

    /**
     * 检查爆闪灯状态
     *
     * @return 是否正在爆闪
     */
    public boolean isPoliceLedActive() {
        return policeLedActive;
    }

    /**
     * 停止所有灯光操作
     */
    public void stopAll() {
        stopPoliceLed();
        // ConcurrentHashMap allows turnOffLed during forEach. The flash lights are switched off
        // again by the delayed call.
        ledStates.forEach((ledName, isOn) -> {
            if (isOn) {
                turnOffLed(ledName);
            }
        });
    }

    /**
     * 清除定时器中已取消的任务
     */
    private void stopTimerTasks() {
        timer.purge();
    }

    /**
     * 销毁管理器实例
     */
    public static void destroy() {
        // stopAll runs before the timer is cancelled, and its delayed switch-off still uses this
        // old instance and its config after the instance field is cleared.
        if (instance != null) {
            instance.stopAll();
            // A cancelled Timer cannot schedule again, so the instance is discarded and the next
            // getInstance creates a new manager and timer.
            instance.timer.cancel();
            instance = null;
        }
    }
}
