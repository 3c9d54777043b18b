package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.FileIOUtils;
import com.galdetia.pocstar.common.bean.report.ReportEntity;

import java.io.File;

/**
 * Log lines to report: while reporting is on (ConfigWrapper.getReportEnable) each line is added
 * to report.log in the log folder, which the log upload sends.
 */
public class SlReportWrapper {

    public static void reportData(ReportEntity entity) {
        if (entity == null || !ConfigWrapper.instance().getReportEnable()) {
            return;
        }
        File file = new File(CachePathWrapper.getLogCacheDirectory(), "report.log");
        FileIOUtils.writeFileFromString(file, entity + "\n", true);
    }
}
