/*
 * Holds the device-model identifiers as string constants, and reports which one is in use. The
 * StringDef annotation at the end lists these constants as the allowed values. getType always
 * answers "common", whatever the other fields hold.
 */
package com.galdetia.deviceconfig;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigType {
    /**
     * Mutable and public, starting at "common". getType does not read it, so assigning it does not
     * change what getType returns.
     */
    public static String type="common";
    public final static String common="common";
    public final static String EteraE980="EteraE980";
    public final static String KmobileE120="KmobileE120";
    public final static String PTT360Device="PTT360Device";
    public final static String RG655Device="RG655Device";
    public final static String ZYCOMMDevice="ZYCOMMDevice";
    public final static String ZTEGH700CDevice="ZTEGH700CDevice";
    public final static String MytetraV968SDevice="MytetraV968SDevice";
    public final static String NanJiXingH132Device="NanJiXingH132Device";
    public final static String  GaldeTiaDevice="GaldeTiaDevice";
    public final static String  LishengQ878Secured="LishengQ878Secured";
    public final static String  EteraE980Secured="EteraE980Secured";
    /**
     * The value of this constant differs from its field name. Code that compares against it must
     * use the constant, not a string built from the name.
     */
    public final static String  EvdenorPNC550="HyteraPNC550";
    public final static String  GranDTime_F25="GranDTime_F25";
    public final static String  GranDTime_F22="GranDTime_F22";
    public final static String  SenHaiX="SenHaiX";
    public final static String  LiSheng="LiSheng";
    public final static String  Cyrus="Cyrus";
    public final static String  JiGuangA19P="JiGuangA19P";
    public final static String  JiGuangA19S="JiGuangA19S";
    public final static String  LiShengQ878="LiShengQ878";
    public final static  String jiguang="jiguang";
    public final static  String Runbo="Runbo";
    public final static String   XHW_F100="XHW_F100";
    public final static String   XHW_F101="XHW_F101";
    public final static String   TE580="TE580";
    public final static String   TE590="TE590";
    public final static String   TE590_China="TE590_China";
    public final static String   RugGear310="RugGear310";
    public final static String   RugGear730="RugGear730";
    public final static String   RugGear740B="RugGear740B";
    public final static String   RG725="RG725";
    public final static String   RG760="RG760";
    public final static String   RG650="RG650";
    public final static String   Talkpod_N59="Talkpod_N59";
    public final static String   LiShengQ878YLNN="LiShengQ878YLNN";
    public final static String   SenHaiXN60="SenHaiXN60";
    public final static String   YaAoXing_H547="YaAoXing_H547";
    public final static String   SenHaiXN33Device="SenHaiXN33Device";
    public final static String   temp="temp";
    public final static String   JiGuangW5="JiGuangW5";
    public final static String   JiGuangW7="JiGuangW7";
    public final static String   Inrico_T298S_3G="Inrico_T298S_3G";
    public final static String   Inrico_T298S="Inrico_T298S";
    /**
     * The string value drops the underscore that the field name has. Match on the constant rather
     * than on the name.
     */
    public final static String   Inrico_T320="InricoT320";
    public final static String   ZTE_GH800="ZTE_GH800";
    public final static String   TLSJ_243="TLSJ_243";
    public final static String   yanton="yanton";
    public final static String   Inrico_I8="Inrico_I8";
    public final static String   qingoo8S="qingoo8S";
    public final static String   qingooD8="qingooD8";
    public final static String   qingoo7S="qingoo7S";
    public final static String   qingooD6="qingooD6";
    public final static String   nanfone="nanfone";
    public final static String   nanfone880="nanfone880";
    public final static String   datang32e="datang32e";
    /**
     * Returns the literal "common" on every call. It does not read the type field, so callers such
     * as DevcieConfig.getConfigType get "common" even after type is reassigned.
     */
    public static String getType() {
        return  "common";
    }
    /**
     * Source-retention StringDef, so it exists only for lint checks at compile time and is gone at
     * runtime. Being private, it can only annotate members inside this class. A constant added
     * above must also be added to this list for lint to accept it where the annotation is used.
     */
    @StringDef({common,EteraE980,KmobileE120,PTT360Device,RG655Device,ZYCOMMDevice,ZTEGH700CDevice,MytetraV968SDevice,
            NanJiXingH132Device,GaldeTiaDevice,LishengQ878Secured,EteraE980Secured,EvdenorPNC550,GranDTime_F25,GranDTime_F22,SenHaiX,
            LiSheng,Cyrus,JiGuangA19P,JiGuangA19S,LiShengQ878,jiguang,Runbo,XHW_F100,XHW_F101,TE580,TE590,TE590_China,RugGear310,
            RugGear730,RugGear740B,RG725,RG760,RG650,Talkpod_N59,LiShengQ878YLNN,SenHaiXN60,YaAoXing_H547,SenHaiXN33Device,
            temp,JiGuangW5,JiGuangW7,Inrico_T298S_3G,Inrico_T298S,Inrico_T320,ZTE_GH800,TLSJ_243,yanton,Inrico_I8,qingoo8S,
            qingooD8,qingoo7S,qingooD6,nanfone,nanfone880,datang32e})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Configs {

    }
}
