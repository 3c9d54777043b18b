/*
 * Uploads the current day's log file to a log server. uploadLogFileToServer first resolves the log
 * file path from RLog's config and the date (getLogFileName), then zips that file into zipLog.zip
 * in the log folder (getLogUploadFilepath). It then posts the zip as a multipart form through OkGo
 * (uploadFiles). The request is asynchronous: the zip is deleted only in the success callback, and
 * a failure is only logged.
 */
package com.galdetia.pocapi.log;

import android.os.Build;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.galdetia.pocapi.cache.PathManager;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilesApi {
    private static final String TAG = "UploadFilesApi";

    /**
     * @param account    用户ID
     * @param uploadTime 追加在终端型号之后上传的标识
     */
    public static void uploadLogFileToServer(String account, String uploadTime) {

        // 获取需要上传的日志压缩包路径
        final String logZipFilePath = getLogUploadFilepath();
        // 要上传的日志文件的path，指定的日志文件不存在，则不进行上传
        if (StringUtils.isEmpty(logZipFilePath)) {
            // Reached when the zip path is empty, which covers both a missing log file and a
            // failed zip, so no request is sent.
            RLog.dTag("tagUploadLog", "指定日期的日志文件不存在 path=" + logZipFilePath);
            return;
        }
        // 日志文件存在，则上传 ZIP 压缩包，上传成功后再将 ZIP 压缩包删除
        // 上传
        String url = "http://log-upload.example/index.php/Home/Upload/upload";
        // Returns before the upload finishes; the callbacks run later.
        UploadFilesApi.uploadFiles(account,uploadTime, url, logZipFilePath, new StringHttpListener() {

            @Override
            public void onSuccess(Response<String> resp) {
                RLog.dTag("tagUploadLog", "upload log success");
                File f = new File(logZipFilePath);
                // The delete result is only logged; a false result leaves the zip in place.
                boolean delete = f.delete();
                RLog.dTag("tagUploadLog", logZipFilePath + "delete result = " + delete);

            }

            @Override
            public void onFailure(Response<String> resp) {
                // On failure the zip is kept on disk.
                RLog.wTag("tagUploadLog", "upload log onFailure " + resp.body());
            }
        });
    }

    /**
     * 上传文件
     */
    private static void uploadFiles(String account,String up_time, String url, String filePath, final StringHttpListener httpListener) {

        // The form carries the account and a terminal field made of Build.MODEL with up_time
        // appended (model "X1" and up_time "_a" give "X1_a"). It also carries the current time in
        // milliseconds as up_time, fixed compress and submit fields, and the file as part mFile.
        File fi = new File(filePath);

        MultipartBody mRequestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("account", account)
                .addFormDataPart("terminal", Build.MODEL + up_time)
                .addFormDataPart("up_time", String.valueOf(System.currentTimeMillis()))
                .addFormDataPart("compress", "zip")
                .addFormDataPart("submit", "Upload")
                .addFormDataPart("mFile", fi.getName(), RequestBody.create(null, fi))
                .build();

        OkGo.<String>post(url)
                .isMultipart(true)
                .upRequestBody(mRequestBody)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a successful HTTP response reaches the listener's onSuccess; a null
                        // listener is allowed in both callbacks.
                        if (response.isSuccessful()) {
                            if (httpListener != null) {
                                httpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (httpListener != null) {
                            httpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * 压缩当前需要上传的指定日期的日志文件，并获取压缩包的路径
     *
     * @return 压缩包路径，不存在日志文件则返回空字符串
     */
    private static String getLogUploadFilepath() {
        // The path ends with the separator, so appending "zipLog.zip" below forms the zip's full
        // path.
        String path = PathManager.getLogFolderPath() + File.separator;
        String logFileName = getLogFileName();
        File file = new File(logFileName);

        // Checks the dated log file itself, not the folder; without it there is nothing to zip.
        boolean isExist = file.exists();

        if (!isExist) {
            return "";
        }

        // The zip name is fixed, so each run writes to the same path in the log folder.
        try {
            // ZIP 压缩 日志文件
            ZipUtils.zipFolder(logFileName, path, "zipLog.zip");
        } catch (IOException e) {
            RLog.eTag("tagUploadLog", "zipLogFile error :", e.getMessage());
            e.printStackTrace();
            // An IOException returns the empty string, which the caller treats like a missing
            // file.
            return "";
        }
        return path + "zipLog.zip";
    }

    /**
     * 获取日志文件的完整名称
     *
     * @return 日志文件的完整路径
     */
    private static String getLogFileName() {
        Calendar c = Calendar.getInstance();
        Date date;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Within the first 20 minutes after midnight the previous day's file is chosen, e.g. at
        // 00:15 the date moves back one day, while from 00:20 on today's date is used.
        if (hour == 0 && minute < 20) {
            RLog.iTag("tagUploadLog", "当前时间是0:00-0:", 20);
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in an int before the long
            // subtraction.
            date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);// 从 0:00 到 0:20 取前一天的文件
        } else {
            date = new Date(System.currentTimeMillis());
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String localTimeStamp = format.format(date);
        RLog.iTag("tagUploadLog", "上传的最后的日志的时间点是: ", localTimeStamp);
        // Keeps the first 10 characters, the yyyy-MM-dd part, since the file name uses only the
        // date.
        String s = localTimeStamp.substring(0, 10);
        // The name is dir + prefix + "-" + date + "-" + process name + ".txt", e.g. prefix "log"
        // and process "app" give log-yyyy-MM-dd-app.txt after the dir.
        String filePath = RLog.getConfig().getDir()
                + RLog.getConfig().getFilePrefix()
                + "-"
                + s
                + "-"
                + RLog.getConfig().getProcessName()
                + ".txt";
        RLog.dTag("tagUploadLog", "upload log file full path :", filePath);
        return filePath;
    }
}
