/*
 * Maps one piece of SPP text to a command by finding the "spp" config entry whose value equals the
 * trimmed text, then runs the group or SOS action for it. Push-to-talk commands are left alone
 * here, and unmatched or empty text is only logged.
 */
package com.galdetia.pocstar.common.ble;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.ui.receiver.BluetoothDKReceiver;

import java.util.Iterator;

import org.json.JSONObject;

public class ParserWrapper {

    public static void parseProtocolSpp(JSONObject spp, byte[] btDeviceData, String dataString) {

        CommandEnum commandEnum = null;

        if (!StringUtils.isEmpty(dataString)) {
            try {
                // Trimming lets text ending in spaces or line breaks still match; for example,
                // "X\r\n" matches a value of "X". The first key in iteration order with an equal
                // value wins.
                String message = dataString.trim();

                // 遍历 JSONObject 的键值对
                Iterator<String> keys = spp.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = spp.optString(key);
                    LogManger.verbose("LOG_TAG_COMM", "对比收到的 spp 数据和本地配置数据 message:" + message + "/key:" + key + "/value:" + value);
                    if (StringUtils.equals(message, value)) {
                        commandEnum = CommandEnum.statusOfCommand(key);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (commandEnum != null) {
            LogManger.info("LOG_TAG_COMM", "parseProtocolHfp command:" + commandEnum + " isHFPCommandReceived:" + BluetoothDKReceiver.isHFPCommandReceived);
            // PTT_DOWN and PTT_UP are matched but ignored; a command other than the three handled
            // below is logged and otherwise dropped.
            if (commandEnum == CommandEnum.PTT_DOWN || commandEnum == CommandEnum.PTT_UP) {
                return;
            } else if (commandEnum == CommandEnum.GROUP_NEXT) {
                GroupWrapper.instance().joinNextGroup(true);
            } else if (commandEnum == CommandEnum.GROUP_PRE) {
                GroupWrapper.instance().joinPrevGroup(true);
            } else if (commandEnum == CommandEnum.SOS) {
                SOSWrapper.instance().sendSOS();
            }
        } else {
            LogManger.warn("LOG_TAG_COMM", "解析 spp 数据失败，当前使用的配置中，没有收到的 hfp 数据配置，无法解析");
        }

    }

}
