/*
 * Drives a secondary display through the platform service fetched under the name "sublcd", held in
 * a lazily created singleton. registerEvent must run first, because it looks up the SublcdManager
 * and registers with it. Until then mSublcdManager is null, so the text setters only log. The
 * group name and the user name are drawn at different vertical offsets, and setUsername clears the
 * content area before drawing.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.SublcdManager;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

public class SublcdWrapper {

    private final String SERVICE_SUBLCD = "sublcd";

    private volatile static SublcdWrapper instance;

    private SublcdManager mSublcdManager;

    private SublcdWrapper() {

    }

    /**
     * Double-checked locking: the volatile field makes the instance built under the class lock
     * visible to threads that skip the synchronized block.
     */
    public static SublcdWrapper instance() {
        if (instance == null) {
            synchronized (SublcdWrapper.class) {
                if (instance == null) {
                    instance = new SublcdWrapper();
                }
            }
        }
        return instance;
    }

    public void registerEvent() {
        // getSystemService returns null for an unknown service name, which leaves every later draw
        // call a no-op.
        mSublcdManager = (SublcdManager) BaseApplication
                .context().getSystemService(SERVICE_SUBLCD);
        if (mSublcdManager != null) {
            mSublcdManager.registerEvent(BaseApplication.context());
        }
    }

    public void unregisterEvent() {
        if (mSublcdManager != null) {
            mSublcdManager.unregisterEvent(BaseApplication.context());
        }
    }

    public void setGroupName(String groupName){
        LogManger.debug("SublcdWrapper setGroupName:"+groupName);
        if(mSublcdManager!=null){
            // Draws the group name at vertical offset 15, above the user name drawn at 35 by
            // setUsername, with the same width, height and text arguments.
            mSublcdManager.drawText(BaseApplication.context(), 0, 15, 128, 20, 15,
                    groupName, 16777215, 1, 0);
        }
    }

    public void setUsername(String username){
        LogManger.debug("SublcdWrapper setUsername:"+username);
        if(mSublcdManager!=null){
            //clearContentArea参数的作用是在写新内容之前先清空写新内容的区域
            mSublcdManager.clearContentArea(BaseApplication.context(), true);
            mSublcdManager.drawText(BaseApplication.context(), 0, 35, 128, 20, 15,
                    username, 16777215, 1, 0);
        }
    }

}
