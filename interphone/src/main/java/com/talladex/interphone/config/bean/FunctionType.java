/*
 * Defines integer action codes 1 to 19, each unique and with no gaps. Many of them come as down
 * and up pairs, for example pttDown 1 and pttUp 2, or slide1down 12 and slide1up 14.
 */
package com.talladex.interphone.config.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FunctionType {

    public static final int pttDown = 1;
    public static final int pttUp = 2;
    public static final int ttsBattery = 3;
    public static final int ttsGroup = 4;
    public static final int lastGroup = 5;
    public static final int nextGroup = 6;
    public static final int SOSdown = 7;
    public static final int SOSup = 8;
    public static final int goMedia = 9;
    public static final int goMember = 10;
    public static final int SOS = 11;
    public static final int slide1down = 12;
    public static final int slide2down = 13;
    public static final int slide1up = 14;
    public static final int slide2up = 15;
    public static final int goGroupList = 16;
    public static final int ttsUserAndBattery = 17;
    public static final int goVedio = 18;
    public static final int goSystemSetting = 19;

    /**
     * RetentionPolicy.SOURCE keeps this annotation only in source, so it is absent at run time.
     * Its empty body declares no members and restricts no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Configs {

    }
}
