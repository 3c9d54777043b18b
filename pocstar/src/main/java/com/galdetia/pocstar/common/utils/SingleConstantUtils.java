/*
 * Holds one process-wide flag telling whether the custom PTT button is currently shown, inside a
 * lazily created singleton.
 */
package com.galdetia.pocstar.common.utils;

public class SingleConstantUtils {
    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile SingleConstantUtils instance;

    //自定义的ptt按钮是否在展示中
    private boolean isShowCusPtt = false;

    /**
     * 双重检验锁机制，获取单例对象
     */
    public static SingleConstantUtils getInstance() {
        if (instance == null) {
            synchronized (SingleConstantUtils.class) {
                if (instance == null) {
                    instance = new SingleConstantUtils();
                }
            }
        }
        return instance;
    }

    private SingleConstantUtils() {
    }

    public boolean isShowCusPtt() {
        return isShowCusPtt;
    }

    public void setShowCusPtt(boolean showCusPtt) {
        isShowCusPtt = showCusPtt;
    }
}
