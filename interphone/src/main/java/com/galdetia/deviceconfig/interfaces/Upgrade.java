/*
 * Lists the strings that identify the device and app for upgrades. They include the server host,
 * which ZYCOMMDevice sets through getIPandPort.
 */
package com.galdetia.deviceconfig.interfaces;

/**
 * 升级相关参数设置
 */
public interface Upgrade {
    String getBrand();

    String getModule();

    String getManufacturer();

    String getProductInfo();

    String getSolution();

    String getVersionName();

    String getIPandPort();

    /**
     * 功能应用包名
     *
     * @return package
     */
    String getPackageName();
}
