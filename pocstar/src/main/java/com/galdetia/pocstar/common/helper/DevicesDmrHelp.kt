/*
 * Wraps TekonetDmrManager. init and deinit run only when DeviceUtils.isTekonetV69() holds, while
 * speak and stopSpeak send the start and stop broadcasts with no model check, so callers decide
 * when those apply.
 */
package com.galdetia.pocstar.common.helper

import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.sdk.tekonet.TekonetDmrManager
import com.galdetia.pocstar.common.utils.DeviceUtils

@Suppress("LocalVariableName", "SetTextI18n")
object DevicesDmrHelp {
    @JvmStatic
    val TAG = "DevicesDmrHelp"

    @JvmStatic
    fun initTekonet(){
        if (DeviceUtils.isTekonetV69()){
            TekonetDmrManager.init()
            LogManger.print("LOG_TAG_SDK_INTICO", "卡拓初始化")
        }
    }

    @JvmStatic
    fun deInitTekonet(){
        if (DeviceUtils.isTekonetV69()){
            TekonetDmrManager.deinit()
        }
    }

    @JvmStatic
    fun speak(){
        TekonetDmrManager.sendStartBroadcast()
    }

    @JvmStatic
    fun stopSpeak(){
        TekonetDmrManager.sendStopBroadcast()
    }

}
