/*
 * A lazily created singleton that detects a fall from the svm values FallSensorManager feeds it,
 * using a three-stage timeline. First comes a spike above the high threshold, then a drop below
 * the low threshold within differentTime, then rest between the two thresholds held for waitTime.
 * init must run before start; start loads thresholds and registers the sensor only when both
 * switches allow it and detection is not already running, and stop unregisters it. A zero in a
 * timer slot means that stage has not been reached; every reset and every alarm clears all three
 * slots.
 */
package com.galdetia.pocstar.common.biz.wrapper.falldown;

import android.content.Context;
import android.util.Log;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgSendEvent;
import com.galdetia.pocstar.common.bean.request.MediaMsgFactory;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class MandownManager {
    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation guarantees a single instance.
     */
    public static class LazyHolder {
        private static final MandownManager INSTANCE = new MandownManager();
    }

    public static final MandownManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private MandownManager() {
        running = false;
    }

    /**
     * timer slots: 0 holds the rise time, 1 the rebound time, 2 the start of rest, all from
     * System.currentTimeMillis.
     */
    private FallSensorManager fallSensorManager;
    // 上升沿时间，回弹时间，静止时间
    private long[] timer;
    /**
     * The two thresholds are compared with svm; differentTime and waitTime are millisecond spans.
     * All four stay zero until start calls initThresholdValue.
     */
    private float highThresholdValue;
    private float lowThresholdValue;
    private float differentTime;
    private float waitTime;
    private Context mContext;
    private boolean running;


    public void init(Context context) {
        LogManger.print("跌倒报警：开始初始化");
        this.mContext = context;
        fallSensorManager = new FallSensorManager(context);
        fallSensorManager.initSensor();
        // Created here and indexed by svmCollector, so init must precede the first sensor
        // callback.
        timer = new long[3];
        Arrays.fill(timer, 0);
    }

    private void initThresholdValue() {
        // 上升沿
        highThresholdValue = RWWrapper.getManDownHighThreshold();
        // 回弹界限
        lowThresholdValue = RWWrapper.getManDownLowThreshold();
        // 上升沿 回弹之间的时间间隔
        differentTime = RWWrapper.getManDownDifferentTime();
        // 静止等待时间，未配置时取服务端配置（秒），最少1秒
        waitTime = RWWrapper.getManDownWaitTime();
        // Zero means no local setting. The server value is in seconds, for example 5 becomes 5000
        // ms.
        if (waitTime == 0) {
            waitTime = SOSWrapper.instance().manDownWaitTime * 1000;
        }

        // Floor example: a configured 300 ms is raised to 1000 ms.
        if (waitTime < 1000) {
            waitTime = 1000;
        }

        LogManger.print("跌倒报警：" + "highThresholdValue=" + highThresholdValue + ",lowThresholdValue=" + lowThresholdValue + ",differentTime=" + differentTime
                + ",waitTime=" + waitTime);
    }

    /**
     * svm = Math.sqrt(x * x + y * y + z * z) 为三轴合加速度
     */
    public void svmCollector(float svm) {
        // 第一次到达上升沿，则记录初始化值0时刻值
        if (svm > highThresholdValue && timer[0] == 0) {
            // Later spikes while slot 0 is set skip this branch and fall through to the checks
            // below.
            timer[0] = System.currentTimeMillis();
            return;
        }
        // 如果上升沿之后在间隔时间内低于回弹界限，则记录回弹时刻
        if ((System.currentTimeMillis() - timer[0]) < differentTime && svm < lowThresholdValue
                && timer[1] == 0) {
            // Before any rise, slot 0 is 0, so now minus 0 is huge and this branch cannot match.
            timer[1] = System.currentTimeMillis();
            return;
        }

        // 到达上升沿后超过间隔时间未到达回弹，重置
        if (System.currentTimeMillis() - timer[0] > differentTime && timer[0] > 0L && timer[1] == 0) {
            // Example: with differentTime 500, a rise at t and no low sample by t+500 starts the
            // sequence over.
            Arrays.fill(timer, 0);
            return;
        }

        // 回弹后在等待时间内回到两界限之间，记录静止起始时刻
        if (System.currentTimeMillis() - timer[1] < waitTime && svm > lowThresholdValue && svm < highThresholdValue
                && timer[2] == 0  ) {
            // With slot 1 still 0 the elapsed time is huge, so rest can only begin after a
            // rebound.
            timer[2] = System.currentTimeMillis();
            return;
        }

        // 回弹后超过等待时间仍未进入静止，重置
        if (timer[1] > 0 && timer[2] == 0 && System.currentTimeMillis() - timer[1] > waitTime) {
            // A rebound not followed by an in-range sample within waitTime is dropped.
            Arrays.fill(timer, 0);
            return;
        }



        // 静止期间加速度是否在重力加速度正负4范围内，超过1秒后若跳出该范围则重置
        if (System.currentTimeMillis() - timer[2] < waitTime ) {
            // Samples in the first second of rest are tolerated. After that, leaving 9.80665 ± 4
            // resets; for example, svm 15 at 1.5 s resets.
            if (System.currentTimeMillis() - timer[2] > 1000L && (svm < 5.80665f || svm > 13.80665f)) {

                Arrays.fill(timer, 0);
                return;
            }
        }

        // 静止超过等待时间，触发跌倒报警并重置
        if (System.currentTimeMillis() - timer[2] > waitTime && timer[2] > 0) {

            // On H1 devices the alarm stores and announces a dispatcher text message, sends an SOS
            // and requests the alarm speech three times.
            if (DeviceUtils.isH1()) {
                MsgEntity msg = MediaMsgFactory.createMsgTxt(MsgModeEnum.DISPATCHER, mContext.getString(R.string.Fall_alarm), 0, null);
                MediaWrapper.instance().msgInsertOrReplace(msg);
                EventBusUtil.postStickyMainThread(new MsgEvent(ExtraConstants.EventCode.MSG_NEW, msg));
                LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "msgSendTxt dispatcher:-->msg:" + msg);
                EventBusUtil.postStickyMainThread(new MsgSendEvent(msg));
                SOSWrapper.instance().sendSOS();
                TtsManager.playNormalTts(R.string.Fall_alarm, true);
                TtsManager.playNormalTts(R.string.Fall_alarm, true);
                TtsManager.playNormalTts(R.string.Fall_alarm, true);
            } else {
                // Other devices only post MandownEvent(1) on the default EventBus and leave the
                // response to its subscribers.
                EventBus.getDefault().post(new MandownEvent(1));
            }

            LogManger.print("----------------------跌倒报警：跌倒报警触发啦-----------------------------------");
            // Clearing the slots means the next alarm needs a new rise, rebound and rest.
            Arrays.fill(timer, 0);
        }
    }

    public void start() {
        LogManger.print("跌倒报警：尝试开启跌倒报警");
        boolean manDownServiceEnable = SOSWrapper.instance().manDownServiceEnable;
        boolean manDownEnable = RWWrapper.isManDownEnable();
        // Already running, server disabled and locally disabled all end in this same early return.
        if (running || !manDownServiceEnable || !manDownEnable) {
            LogManger.print("跌倒报警：尝试开启跌倒报警失败，跌倒报警正在运行中");
            return;
        }
        // Thresholds are re-read on every successful start, so changed settings apply from the
        // next start.
        initThresholdValue();
        // Set even when registration fails, so later start calls return early until stop is
        // called.
        running = true;
        boolean registerSensor = fallSensorManager.registerSensor();
        if (registerSensor) {
            LogManger.print("跌倒报警：尝试开启跌倒报警成功");
        } else {
            LogManger.print("跌倒报警：尝试开启跌倒报警失败,设备硬件不支持");
        }
    }

    public void stop() {
        LogManger.print("跌倒报警：关闭跌倒报警");
        if (!running) {
            return;
        }
        running = false;
        // Null when init never ran.
        if (fallSensorManager != null) {
            fallSensorManager.unregisterSensor();
        }
    }

}
