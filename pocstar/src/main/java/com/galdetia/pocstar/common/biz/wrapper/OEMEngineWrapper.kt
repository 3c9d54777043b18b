package com.galdetia.pocstar.common.biz.wrapper

import com.galdetia.pocstar.base.OemAudioDevice
import com.galdetia.pocstar.common.biz.log.LogManger

/**
 * Carries the stored OEM audio settings (module "dsp": record engine, its delay, buffer type,
 * PCM saving) into OemAudioDevice, and stores the changes made on the debug screen.
 */
object OEMEngineWrapper {

    private const val TAG = "LOG_TAG_COMM"

    /**
     * Applies the stored settings; an unset engine or buffer type keeps OemAudioDevice's default
     * (normal engine, stable buffers).
     */
    fun init() {
        val engine = RWWrapper.getDSPOEMRecordEngine()
        if (!engine.isNullOrEmpty()) {
            OemAudioDevice.setOEMRecordEngine(engine)
        }
        val bufferType = RWWrapper.getDSPOEMBufferType()
        if (!bufferType.isNullOrEmpty()) {
            OemAudioDevice.setOemBufferType(bufferType)
        }
        OemAudioDevice.setOEMRecordDelayTime(RWWrapper.getDSPOEMRecordDelay())
        OemAudioDevice.setOEMRecordSavePcm(RWWrapper.getDSPOEMRecordSavePcm())
        LogManger.print(
            TAG, "OEMEngineWrapper init engine=" + OemAudioDevice.getOEMRecordEngine() +
                    " bufferType=" + bufferType + " delay=" + OemAudioDevice.engineDelayTime +
                    " savePcm=" + OemAudioDevice.isSavePCM()
        )
    }

    /**
     * Stores the engine (with the current delay) and uses it from the next recording on.
     */
    fun setOEMRecordEngine(engine: String) {
        RWWrapper.setDSPOEMRecordEngine(engine, OemAudioDevice.engineDelayTime)
        OemAudioDevice.setOEMRecordEngine(engine)
    }

    /**
     * Stores the buffer type and uses it from the next start on.
     */
    fun setOEMBufferType(type: String) {
        RWWrapper.setDSPOEMBufferType(type)
        OemAudioDevice.setOemBufferType(type)
    }
}
