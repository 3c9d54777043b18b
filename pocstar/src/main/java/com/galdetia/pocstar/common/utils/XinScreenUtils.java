package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;

/**
 * The screen of the xin variants stays on while someone talks; release() lets it go off again
 * once the talk is over.
 */
public class XinScreenUtils {

    private static final XinScreenUtils INSTANCE = new XinScreenUtils();

    private XinScreenUtils() {
    }

    public static XinScreenUtils getInstance() {
        return INSTANCE;
    }

    public void release() {
        if (ConfigWrapper.instance().isScreenSmallXin() || ConfigWrapper.instance().isScreenXinDis()) {
            ScreenWakeLockUtils.releaseScreenWakeLock();
        }
    }
}
