package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;

/**
 * status true: download the given version now; false: the upgrade is over (sticky).
 */
public class UpgradeEvent {
    private final boolean status;
    private final VersionUpgradeBean.Data versionData;

    public UpgradeEvent(boolean status, VersionUpgradeBean.Data versionData) {
        this.status = status;
        this.versionData = versionData;
    }

    public boolean isStatus() {
        return status;
    }

    public VersionUpgradeBean.Data getVersionData() {
        return versionData;
    }
}
