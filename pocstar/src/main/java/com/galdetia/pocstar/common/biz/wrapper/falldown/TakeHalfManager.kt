/*
 * Watches the proximity sensor on H1 devices to track whether a helmet is worn, and announces each
 * change both as a dispatcher text message and by speech. init registers one shared listener and
 * deInit unregisters it; both return at once on other devices. State lives in the object:
 * isHelmetWorn keeps the last reading, and isFirstStart blocks the positive-distance branch until
 * a zero reading has been seen.
 */
package com.galdetia.pocstar.common.biz.wrapper.falldown

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.base.utils.EventBusUtil
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.bean.event.MsgEvent
import com.galdetia.pocstar.common.bean.event.MsgSendEvent
import com.galdetia.pocstar.common.bean.request.MediaMsgFactory
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.manager.TtsManager
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper
import com.galdetia.pocstar.common.utils.DeviceUtils
import com.galdetia.pocstar.db.enumerate.MsgModeEnum

/**
 * 脱帽报警功能
 *
 */
object TakeHalfManager {
    private var isHelmetWorn = false
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null

    //这里判断是否是第一次启动APP的标示符，刚启动APP的时候，不应该去做判断
    private var isFirstStart = true

    /**
     * Ignores null events and events not from a proximity sensor; only values[0], the distance, is
     * read.
     */
    private val sensorEventListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            val sensor = sensorEvent?.sensor
            val eventIsProximity =
                sensorEvent != null && sensor != null && sensor.type == Sensor.TYPE_PROXIMITY
            if (!eventIsProximity) {
                return
            }
            val distance = sensorEvent.values[0]
            // 就是有东西靠近;佩戴安全帽
            if (distance > 0 && !isFirstStart) {
                //有东西接近带上了帽子
                isHelmetWorn = true
                // Reached only for a positive distance after a zero reading has cleared
                // isFirstStart, so a positive reading at startup does nothing.
                LogManger.print("脱帽报警::Helmet Detection", "Helmet is worn：：isFirstStart${isFirstStart}")
                sendMediaMsg(BaseApplication.context().getString(R.string.faired_wearing))
                // The same prompt is requested three times in a row, each time with false as the
                // second argument.
                TtsManager.playNormalTts(R.string.faired_wearing, false)
                TtsManager.playNormalTts(R.string.faired_wearing, false)
                TtsManager.playNormalTts(R.string.faired_wearing, false)
            } else if (distance <= 0) {
                //说明脱了帽子
                isHelmetWorn = false
                // Clearing isFirstStart here lets later positive readings reach the branch above.
                // Example: the readings 5, 0, 5 give nothing, then this branch's message, then the
                // positive-branch message.
                isFirstStart = false

                sendMediaMsg(BaseApplication.context().getString(R.string.successful_wearing))
                LogManger.print("帽子报警::Helmet Detection", "Helmet is  worn：：isFirstStart${isFirstStart}")
                TtsManager.playNormalTts(R.string.successful_wearing, false)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    fun init(context: Context) {
        // On devices other than H1 this returns before sensorManager is set, so it stays null.
        if (!DeviceUtils.isH1()) return
        //init sensor manager...
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (sensorManager == null) {
            LogManger.print("脱帽报警：设备不支持")
            return
        }
        //init sensor...
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (proximitySensor != null) {
            sensorManager?.registerListener(
                sensorEventListener,
                proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            LogManger.print("脱帽报警注册成功")
        } else {
            LogManger.print("脱帽报警：设备不支持")
        }
    }

    /**
     * Returns the same listener instance that init registers.
     */
    fun getSensorEventListener(): SensorEventListener {
        return sensorEventListener
    }

    /**
     * Builds a dispatcher-mode text message and stores it through MediaWrapper. It then posts it
     * as sticky main-thread events, first a MsgEvent with code 1 and then a MsgSendEvent.
     */
    private fun sendMediaMsg(msgContent: String) {
        val msg =
            MediaMsgFactory.createMsgTxt(MsgModeEnum.DISPATCHER, msgContent, 0, null)
        MediaWrapper.instance().msgInsertOrReplace(msg)
        EventBusUtil.postStickyMainThread(MsgEvent(1, msg))
        LogManger.print(3, "LOG_TAG_MEDIA", "msgSendTxt dispatcher:-->msg:$msg")
        EventBusUtil.postStickyMainThread(MsgSendEvent(msg))
    }

    fun deInit() {
        if (!DeviceUtils.isH1()) return
        // Does nothing when init found no SensorManager.
        sensorManager?.unregisterListener(sensorEventListener)
    }
}
