/*
 * Defines the int action codes that a key binding's keyFunction refers to, together with the
 * Configs annotation that lets lint check that a parameter such as KeyReceiver.DO's takes only
 * these constants. The annotation is source-retained, so nothing of it remains at run time.
 */
package com.galdetia.deviceconfig.congfig2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FunctionType {

    @IntDef({pttDown, pttUp, ttsBattery, ttsGroup, lastGroup,nextGroup,SOSdown, SOSup, goMedia, goMember,SOS,
            slide1down,slide2down,slide1up,slide2up,goGroupList,ttsUserAndBattery, goVedio,goSystemSetting})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Configs {
    }
    public static final int pttDown = 1;//下压
    public static final int pttUp = 2;//弹起

    public static final int ttsBattery = 3;//语音电量
    public static final int ttsGroup = 4;//语音组名

    public static final int lastGroup = 5;//上一组
    public static final int nextGroup = 6;//下一组

    public static final int SOSdown = 7;//SOS 下压
    public static final int SOSup = 8;//SOS 弹起

    public static final int goMedia = 9;//多媒体界面
    public static final int goMember = 10;//成员界面
    public static final int SOS = 11;//SOS

    /**
     * Codes 12 to 15 carry no inline description; KeyReceiver.DO maps each to its slide up or down
     * handler.
     */
    public static final int slide1down = 12;
    public static final int slide2down = 13;
    public static final int slide1up = 14;
    public static final int slide2up = 15;


    public static final int goGroupList = 16;//组名列表
    public static final int ttsUserAndBattery = 17;//用户名和电量

    public static final int goVedio = 18;//视频界面
    public static final int goSystemSetting = 19;//设置界面


}
