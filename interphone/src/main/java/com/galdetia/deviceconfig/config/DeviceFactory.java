/*
 * Chooses the concrete BaseConfig subclass for the current handset by switching on the string from
 * ConfigType.getType() and constructing the one matching profile. Each call builds a new instance
 * and nothing is cached, so a caller wanting one shared configuration has to keep the result
 * itself. Java's String switch compares with equals, so keys are exact and case-sensitive: "runbo"
 * would not match "Runbo" and would fall to the default.
 */
package com.galdetia.deviceconfig.config;

import com.galdetia.deviceconfig.ConfigType;
import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.device.CommonDevice;
import com.galdetia.deviceconfig.device.Cyrus;
import com.galdetia.deviceconfig.device.DaTang32e;
import com.galdetia.deviceconfig.device.EteraE980Device;
import com.galdetia.deviceconfig.device.EteraE980Secured;
import com.galdetia.deviceconfig.device.GranDTimeF22Device;
import com.galdetia.deviceconfig.device.GranDTimeF25Device;
import com.galdetia.deviceconfig.device.EvdenorPNC550;
import com.galdetia.deviceconfig.device.InricoDevice;
import com.galdetia.deviceconfig.device.InricoI8Device;
import com.galdetia.deviceconfig.device.InricoT298S;
import com.galdetia.deviceconfig.device.InricoT298S_3G;
import com.galdetia.deviceconfig.device.JiGuangA19P;
import com.galdetia.deviceconfig.device.JiGuangA19S;
import com.galdetia.deviceconfig.device.JiGuangDevice;
import com.galdetia.deviceconfig.device.JiGuangW5;
import com.galdetia.deviceconfig.device.JiGuangW7;
import com.galdetia.deviceconfig.device.KmobileE120;
import com.galdetia.deviceconfig.device.LiShengDevice;
import com.galdetia.deviceconfig.device.LishengQ878Device;
import com.galdetia.deviceconfig.device.LishengQ878LYNNDevice;
import com.galdetia.deviceconfig.device.LishengQ878Secured;
import com.galdetia.deviceconfig.device.MytetraV968SDevice;
import com.galdetia.deviceconfig.device.NanFone880;
import com.galdetia.deviceconfig.device.NanFoneDevice;
import com.galdetia.deviceconfig.device.NanJiXingH132Device;
import com.galdetia.deviceconfig.device.PTT360Device;
import com.galdetia.deviceconfig.device.Qingoo7SDevice;
import com.galdetia.deviceconfig.device.Qingoo8SDevice;
import com.galdetia.deviceconfig.device.QingooD6Device;
import com.galdetia.deviceconfig.device.QingooD8Device;
import com.galdetia.deviceconfig.device.RG655Device;
import com.galdetia.deviceconfig.device.RugGear310;
import com.galdetia.deviceconfig.device.RugGear730;
import com.galdetia.deviceconfig.device.RugGear740BDevice;
import com.galdetia.deviceconfig.device.RugGearDeviceRG650;
import com.galdetia.deviceconfig.device.RugGearDeviceRG725;
import com.galdetia.deviceconfig.device.RugGearDeviceRG760;
import com.galdetia.deviceconfig.device.RunboDevice;
import com.galdetia.deviceconfig.device.SenHaiXDevice;
import com.galdetia.deviceconfig.device.SenHaiXN33Device;
import com.galdetia.deviceconfig.device.SenHaiXN60Device;
import com.galdetia.deviceconfig.device.GaldeTiaDevice;
import com.galdetia.deviceconfig.device.TE580Device;
import com.galdetia.deviceconfig.device.TE590Device;
import com.galdetia.deviceconfig.device.TE590Device_China;
import com.galdetia.deviceconfig.device.TLSJF243evice;
import com.galdetia.deviceconfig.device.TalkpodDevice;
import com.galdetia.deviceconfig.device.TempDevice;
import com.galdetia.deviceconfig.device.XHWF100Device;
import com.galdetia.deviceconfig.device.XHWF101Device;
import com.galdetia.deviceconfig.device.YaAoXingH547Device;
import com.galdetia.deviceconfig.device.YanTonDevice;
import com.galdetia.deviceconfig.device.ZTEGH700CDevice;
import com.galdetia.deviceconfig.device.ZTEGH800Device;
import com.galdetia.deviceconfig.device.ZYCOMMDevice;

public class DeviceFactory {

    /**
     * Returns a fresh profile for the current type key. Any key not listed, including an empty
     * string, yields a CommonDevice, so the result is never null for a non-null key. A null key
     * would make the String switch throw NullPointerException before any case is tried.
     */
    public static BaseConfig create(){
        BaseConfig baseConfig;
        // Keys mix naming styles (lowercase, CamelCase, with underscores, some ending in Device).
        // A new profile's key must be spelled here exactly as the type string arrives, or it
        // silently lands in the default branch.
        switch (ConfigType.getType()) {
            // This explicit case and the default branch build the same CommonDevice, so removing
            // either would not change what an unknown or "common" key returns.
            case "common":
                baseConfig = new CommonDevice();
                break;
            case "nanfone":
                baseConfig = new NanFoneDevice();
                break;
            case "nanfone880":
                baseConfig = new NanFone880();
                break;
            case "Runbo":
                baseConfig = new RunboDevice();
                break;
            case "LiSheng":
                baseConfig = new LiShengDevice();
                break;
            case "Cyrus":
                baseConfig = new Cyrus();
                break;
            case "yanton":
                baseConfig = new YanTonDevice();
                break;
            case "qingooD6":
                baseConfig = new QingooD6Device();
                break;
            case "qingooD8":
                baseConfig = new QingooD8Device();
                break;
            case "qingoo7S":
                baseConfig = new Qingoo7SDevice();
                break;
            case "qingoo8S":
                baseConfig = new Qingoo8SDevice();
                break;
            case "jiguang":
                baseConfig = new JiGuangDevice();
                break;
            case "SenHaiX":
                baseConfig = new SenHaiXDevice();
                break;
            case "SenHaiXN60":
                baseConfig = new SenHaiXN60Device();
                break;
            case "RG760":
                baseConfig = new RugGearDeviceRG760();
                break;
            case "RG650":
                baseConfig = new RugGearDeviceRG650();
                break;
            case "RG725":
                baseConfig = new RugGearDeviceRG725();
                break;
            case "Talkpod_N59":
                baseConfig = new TalkpodDevice();
                break;
            case "InricoT320":
                baseConfig = new InricoDevice();
                break;
            case "Inrico_I8":
                baseConfig = new InricoI8Device();
                break;
            case "LiShengQ878":
                baseConfig = new LishengQ878Device();
                break;
            // The key's letters do not follow the class name, so the key string, not the class
            // name, is what ConfigType must supply to reach this profile.
            case "LiShengQ878YLNN":
                baseConfig = new LishengQ878LYNNDevice();
                break;
            case "LishengQ878Secured":
                baseConfig = new LishengQ878Secured();
                break;
            case "YaAoXing_H547":
                baseConfig = new YaAoXingH547Device();
                break;
            case "ZTE_GH800":
                baseConfig = new ZTEGH800Device();
                break;
            case "GranDTime_F22":
                baseConfig = new GranDTimeF22Device();
                break;
            case "GranDTime_F25":
                baseConfig = new GranDTimeF25Device();
                break;
            case "TLSJ_243":
                baseConfig = new TLSJF243evice();
                break;
            case "XHW_F100":
                baseConfig = new XHWF100Device();
                break;
            case "XHW_F101":
                baseConfig = new XHWF101Device();
                break;
            case "temp":
                baseConfig = new TempDevice();
                break;
            case "EteraE980":
                baseConfig = new EteraE980Device();
                break;
            // This case returns at once instead of breaking. The result is the same as in the
            // other branches, which break to the single return at the end.
            case "EteraE980Secured":
                baseConfig = new EteraE980Secured();
                return baseConfig;

            case "JiGuangW5":
                baseConfig = new JiGuangW5();
                break;
            case "JiGuangW7":
                baseConfig = new JiGuangW7();
                break;

            case "datang32e":
                baseConfig = new DaTang32e();
                break;

            case "JiGuangA19P":
                baseConfig = new JiGuangA19P();
                break;

            case "JiGuangA19S":
                baseConfig = new JiGuangA19S();
                break;

            case "RugGear310":
                baseConfig = new RugGear310();
                break;

            case "RugGear730":
                baseConfig = new RugGear730();
                break;

           case "RugGear740B":
                baseConfig = new RugGear740BDevice();
                break;
            case "Inrico_T298S":
                baseConfig = new InricoT298S();
                break;
            case "KmobileE120":
                baseConfig = new KmobileE120();
                break;
            // This key does not share its prefix with the class it creates, so searching for the
            // class name will not find the key that selects it.
            case "HyteraPNC550":
                baseConfig = new EvdenorPNC550();
                break;
            // From here several keys equal the created class's simple name, unlike the shorter
            // keys above.
            case "ZTEGH700CDevice":
                baseConfig = new ZTEGH700CDevice();
                break;
            case "RG655Device":
                baseConfig = new RG655Device();
                break;
            case "NanJiXingH132Device":
                baseConfig = new NanJiXingH132Device();
                break;

            case "PTT360Device":
                baseConfig = new PTT360Device();
                break;

            case "SenHaiXN33Device":
                baseConfig = new SenHaiXN33Device();
                break;
            case "GaldeTiaDevice":
                baseConfig = new GaldeTiaDevice();
                break;
            case "TE580":
                baseConfig = new TE580Device();
                break;
            case "TE590":
                baseConfig = new TE590Device();
                break;
            // Keys with a suffix such as _China or _3G are matched as whole strings. Each
            // therefore selects its own class, never the unsuffixed profile, and TE590_China only
            // matches itself.
            case "TE590_China":
                baseConfig = new TE590Device_China();
                break;
            case "Inrico_T298S_3G":
                baseConfig = new InricoT298S_3G();
                break;
            case "ZYCOMMDevice":
                baseConfig = new ZYCOMMDevice();
                break;
            case "MytetraV968SDevice":
                baseConfig = new MytetraV968SDevice();
                break;
            // Unknown keys fall back to CommonDevice rather than failing, so a misspelled key
            // silently gets the common profile's behaviour. For example, "TE-590" lands here
            // rather than at TE590.
            default:
                baseConfig = new CommonDevice();
                break;
        }

        // baseConfig needs no initial value because every path through the switch either assigns
        // it or returns. A new case that did neither and simply broke would fail the compiler's
        // definite-assignment check.
        return baseConfig;
    }
}
