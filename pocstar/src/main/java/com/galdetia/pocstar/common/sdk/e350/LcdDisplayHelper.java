/*
 * Lazily built singleton that draws a two-line LCD through the "lcddisplay" system service, which
 * is fetched only on E350G devices. Elsewhere every method returns at once. Both lines are cached,
 * so setting either one redraws both. Each redraw calls initDisplayMode, writes the non-empty
 * lines into fixed rectangles and commits with updateLCDDisplay. resetText rebuilds the default
 * layout from the current group name and the user's own name.
 */
package com.galdetia.pocstar.common.sdk.e350;

import android.app.lcddisplay.ILcdDisplayService;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;

public class LcdDisplayHelper {

    private final static String TAG = "LcdDisplayHelper";

    private boolean isE350GDevice;

    /**
     * Cached so the line not being set is written again on each redraw.
     */
    private String topText;
    private String bottomText;

    private ILcdDisplayService mILcdDisplayService;

    private LcdDisplayHelper() {
        // Checked once, so the service reference stays null on other devices.
        isE350GDevice = DeviceUtils.isE350G();
        if (isE350GDevice) {
            mILcdDisplayService = (ILcdDisplayService) BaseApplication.context().getSystemService("lcddisplay");
        }
    }


    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on the first get(), and class initialisation makes
         * that creation thread-safe.
         */
        private static final LcdDisplayHelper INSTANCE = new LcdDisplayHelper();
    }

    public static LcdDisplayHelper get() {
        return SingletonHolder.INSTANCE;
    }

    public void setTopText(int resId) {
        setTopText(BaseApplication.context().getString(resId));
    }

    public void setTopText(String text) {
        if (!isE350GDevice || mILcdDisplayService == null) return;
        Log.d(TAG, "setTopText=" + text);
        topText = text;
        try {
            // The top line spans y 14 to 31 and the bottom line spans y 31 to 48, both 128 wide.
            // An empty cached line is not written.
            mILcdDisplayService.initDisplayMode(1, 0);
            if (!TextUtils.isEmpty(topText))
                mILcdDisplayService.setDisplayString(this.topText, new Rect(0, 14, 128, 31));
            if (!TextUtils.isEmpty(bottomText))
                mILcdDisplayService.setDisplayString(this.bottomText, new Rect(0, 31, 128, 48));
            mILcdDisplayService.updateLCDDisplay();
        } catch (RemoteException e) {
            // A failed binder call becomes unchecked and propagates to the caller, such as the key
            // callbacks in GotaKeyHandler.
            throw new RuntimeException(e);
        }
    }

    public void setBottomText(int resId) {
        setBottomText(BaseApplication.context().getString(resId));
    }

    public void setBottomText(String text) {
        if (!isE350GDevice || mILcdDisplayService == null) return;
        Log.d(TAG, "setBottomText=" + text);
        bottomText = text;
        try {
            mILcdDisplayService.initDisplayMode(1, 0);
            if (!TextUtils.isEmpty(topText))
                mILcdDisplayService.setDisplayString(this.topText, new Rect(0, 14, 128, 31));
            if (!TextUtils.isEmpty(bottomText))
                mILcdDisplayService.setDisplayString(this.bottomText, new Rect(0, 31, 128, 48));
            mILcdDisplayService.updateLCDDisplay();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void resetText() {
        if (!isE350GDevice || mILcdDisplayService == null) return;
        Log.d(TAG, "resetText");
        try {
            mILcdDisplayService.initDisplayMode(1, 0);
            String name = AccountWrapper.instance().getMyselfName();
            String group = GroupWrapper.instance().getCurrentGroupName(true);
            // Both cache fields are overwritten here, so later set calls redraw on top of this
            // default layout.
            bottomText = name;
            if (!TextUtils.isEmpty(bottomText))
                mILcdDisplayService.setDisplayString(bottomText, new Rect(0, 31, 128, 48));
            topText = group;
            if (!TextUtils.isEmpty(topText))
                mILcdDisplayService.setDisplayString(topText, new Rect(0, 14, 128, 31));
            mILcdDisplayService.updateLCDDisplay();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
