/*
 * Request body that fills the BodyVideo fields needed to obtain a video token. The constructor
 * reads the current user's uid and the current time, then picks the password source from the login
 * mode. It signs the request with a key made from the uid, the password hash and the timestamp.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.network.body.BodyVideo;

public class VideoTokenRequestBean extends BodyVideo {

    public VideoTokenRequestBean() {
        this.fromUid = AccountWrapper.instance().getMyselfUidString();
        this.time = System.currentTimeMillis();

        String realPassword;
        // The password used depends on the login mode: IMEI and ICCID modes use device-derived
        // values, and any other mode uses the stored login password.
        if (LoginWrapper.instance().currentLoginModeIsImei()) {
            realPassword = "1"; //IMEI模式固定传1
        } else if (LoginWrapper.instance().currentLoginModeIsIccid()) {
            realPassword = DeviceUtils.instance().getIccidPassword();
        } else {
            realPassword = LoginWrapper.instance().getPassword();
        }
        // uKey is md5(fromUid + lowercase md5(password) + time). The same time value is sent in
        // this.time, so the server can rebuild the key only if both stay as they are after
        // construction.
        this.uKey = StringUtil.md5(this.fromUid + StringUtil.md5(realPassword).toLowerCase() + this.time);
        LogManger.print("LOG_TAG_VIDEO_CHAT", "gen VideoToken /fromUid=" + this.fromUid + "/time=" + this.time);
    }
}
