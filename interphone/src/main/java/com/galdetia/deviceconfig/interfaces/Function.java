/*
 * Declares the feature switches that a device configuration answers: whether to use IMEI login,
 * video, boot start, camera, flash, SOS and custom PTT/SOS buttons. It also gives the video width
 * and height as ints. Device classes override only what differs for them; ZTEGH700CDevice, for
 * example, returns true from isImeiLogin and ZYCOMMDevice returns false from isEnableVideo.
 */
package com.galdetia.deviceconfig.interfaces;

/**
 * 一些功能性的设置
 */
public interface Function {
    /**
     * 设备是否支持imei登录
     */
    boolean isImeiLogin();

    /**
     * 是否设置状态栏颜色
     */
    boolean changeStatusBarColor();

    /**
     * 是否支持视频
     */
    boolean isEnableVideo();

    /**
     * 设备是否开机自启动
     */
    boolean isBootLauncher();

    /**
     * 是否显示摄像头
     */
    boolean isShowCamera();

    /**
     * 是否显示闪光灯
     */
    boolean isChangeFlash();

    /**
     * 是否需要设置视频大小
     */
    boolean isNeedSetVedioSize();

    /**
     * 视频大小的宽.
     */
    int setVedioWith();

    /**
     * 视频大小的高.
     */
    int setVedioHeight();


    /**
     * 打开SOS的开关
     */
    boolean isOpenSOS();

    /**
     * 是否需要自定义PTT和SOS按钮
     *
     * @return 需要true、不需要false
     */
    boolean isShowCustomPttButton();

    boolean isSetprofile();
}
