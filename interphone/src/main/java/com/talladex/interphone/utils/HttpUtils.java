/*
 * Does two network jobs. getServer asks the dispatch service for the server list and stores each
 * address of a known type through AppStore; when the request fails it asks again until some answer
 * has given a usable entry. uploadLogFile zips the current day's log file into a fixed zip in the
 * log folder, posts it with the account and a device label as a multipart form, and deletes the
 * zip once any response comes back; logFileName, getFilePath, ZipFolder and ZipFiles build that
 * zip before the post.
 */
package com.talladex.interphone.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.talladex.interphone.InterpHone;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.ServerBean;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.home.help.PocHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static HttpUtils httpUtils = new HttpUtils();
    String url = "http://203.0.113.10:7878/AppWeb/appCenter/api/config/getServiceList";
    private Gson gson = new Gson();
    /**
     * Set true by the first entry with an ip and a port, and nothing here sets it back, so after
     * that no failed request retries.
     */
    private boolean isSuccess;
    private static final String uploadUrl = "http://log-upload.example/index.php/Home/Upload/upload";
    /**
     * A fixed name, so each upload's zip replaces the previous one in the log folder.
     */
    private static final String zipFileName = "zipLog.zip";

    private HttpUtils() {
    }

    public static HttpUtils get() {
        return httpUtils;
    }

    public void getServer(String cmd) {
        // cmd is passed unchanged to the dispatch call along with the upgrade address from
        // ConfigLoader, and again on each retry.
        PocApi.getCommonApi().getIpDispatch(cmd, ConfigLoader.get().getUpgradeIp(), new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that is not successful is ignored here and starts no retry; only
                // onFailure retries.
                if (response.isSuccessful()) {
                    String body = response.body();
                    RLog.d(TAG, "getServer_body", body);
                    try {
                        ServerBean serverBean = gson.fromJson(body, ServerBean.class);
                        RLog.d(TAG, "serverBean", serverBean);
                        // success arrives as text, and only the exact string "true" counts.
                        if (serverBean != null && serverBean.getSuccess().equals("true")) {
                            List<ServerBean.DataBean> data = serverBean.getData();
                            for (ServerBean.DataBean dataBean : data) {
                                RLog.d(TAG, dataBean);
                                String ip = dataBean.getServer_ip();
                                // Built before the check below and used only when it passes; ip
                                // "h" with port 80 gives "h:80".
                                String ip_port = ip + ":" + dataBean.getServer_port();
                                if (!TextUtils.isEmpty(ip) && dataBean.getServer_port() != null) {
                                    // Set before the type is looked at, so an mms entry or one of
                                    // an unknown type also counts as success and ends retries.
                                    isSuccess = true;
                                    String type = dataBean.getServer_type();
                                    // A null type is mapped to the empty string because switching
                                    // on a null String throws; the empty string matches no case.
                                    switch (type == null ? "" : type) {
                                        case "mms":
                                            break;
                                        case "sos":  //sos
                                            // Each entry overwrites the stored address for its
                                            // type, so when a type appears twice the later entry
                                            // wins.
                                            AppStore.setDispatchSOSServer(ip_port);
                                            break;
                                        case "video": //视频服务器
                                            AppStore.setDispatchVideoServer(ip_port);
                                            break;
                                        case "gps": //GPS服务器
                                            AppStore.setDispatchGpsServer(ip_port);
                                            break;
                                        case "session":
                                            AppStore.setDispatchSessionServer(ip_port);
                                            break;
                                        case "sgw": //网关
                                            AppStore.setDispatchGatewayServer(ip_port);
                                            break;
                                    }

                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Unparsable JSON is only logged; it neither sets isSuccess nor schedules
                        // a retry.
                        RLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.d(TAG, "请求节点error", response.getException());
                // The retry goes through HandlerUtils.UI with 5000 and first checks isSuccess, so
                // an answer that arrived in the meantime cancels it; while every request fails the
                // retries keep coming.
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        if (!isSuccess) {
                            getServer(cmd);
                        }
                    }
                }, 5000);
            }
        });
    }

    public void uploadLogFile() {
        // The three checks run before any file work, so without a logged-in account nothing is
        // zipped or sent.
        if (PocHelper.get() == null) {
            RLog.wTag("UPLOAD_LOG_TAG", "upload log onFailure because PocHelper.get() is null");
            return;
        } else if (PocHelper.get().accountManager() == null) {
            RLog.wTag("UPLOAD_LOG_TAG", "upload log onFailure because PocHelper.get().accountManager() is null");
            return;
        } else if (PocHelper.get().accountManager().getCurrentAccount() == null) {
            RLog.wTag("UPLOAD_LOG_TAG", "upload log onFailure because PocHelper.get().accountManager().getCurrentAccount() is null");
            return;
        }
        //step1 先获取.log压缩包
        String filePath = getFilePath();
        // The zip is built before the request; getFilePath does the zipping as a side effect.
        File file = new File(filePath);
        //step2 创建RequestBody
        String IMEI = ActivityCompat.checkSelfPermission(InterpHone.getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED ? PhoneUtils.getIMEI() : "";
        // The terminal label is "large_" plus the model and, when an IMEI was read, "_" and the
        // IMEI: model "X1" with IMEI "123" gives "large_X1_123", and without the phone-state
        // permission just "large_X1".
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", PocHelper.get().accountManager().getCurrentAccount().getLoginName())
                .addFormDataPart("terminal", "large_" + Build.MODEL + (TextUtils.isEmpty(IMEI) ? "" : ("_" + IMEI)))
                .addFormDataPart("up_time", String.valueOf(System.currentTimeMillis()))
                .addFormDataPart("compress", "zip")
                .addFormDataPart("submit", "Upload")
                .addFormDataPart("mFile",
                        file.getName(), RequestBody.create(null, file))
                .build();

        //step3 创建请求，传入url，body
        Request request = new Request.Builder().url(uploadUrl)
                .post(body)
                .build();

        //step4 创建OkHttpClient及call对象
        OkHttpClient okHttpClient = new OkHttpClient();
        // A new client is built for each upload, so no connection is shared between calls.
        Call call = okHttpClient.newCall(request);

        //step5 进行异步请求，等待返回结果
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a failed request the zip is kept; the next upload overwrites it.
                RLog.wTag("UPLOAD_LOG_TAG", "upload log onFailure " + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                RLog.dTag("UPLOAD_LOG_TAG", "upload log onResponse " + response);
                // The response is closed unread to free its connection, and the zip is then
                // deleted for any reply, whatever its status code.
                response.close();
                //删除文件
                boolean deleteResult = file.delete();
                RLog.dTag("UPLOAD_LOG_TAG", filePath + "delete result = " + deleteResult);
            }
        });
    }

    /**
     * Finds this process's name by matching its pid among the running processes; the empty string
     * comes back when the service or the match is missing.
     */
    private static String getCurrentProcessName() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return "";
        List<ActivityManager.RunningAppProcessInfo> pInfo = am.getRunningAppProcesses();
        if (pInfo != null && pInfo.size() != 0) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo aInfo : pInfo) {
                if (aInfo.pid == pid && aInfo.processName != null) {
                    return aInfo.processName;
                }
            }
        }
        return "";
    }

    /**
     * 生成日志路径
     *
     * @return String 日志保存路径
     */
    private String logPath() {
        return PathConfig.getLogFilePath() + File.separator;
    }

    /**
     * 生成对应日期的日志文件名
     */
    private String logFileName() {
        // During the first UPLOAD_PERIOD_MINUTE minutes after midnight the name uses yesterday's
        // date, so an upload just after midnight still takes the day that has ended; with a period
        // of 10, 00:05 gives yesterday and 00:15 today.
        Date date;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour == 0 && minute < UploadLogService.UPLOAD_PERIOD_MINUTE) {
            LogUtil.i("UPLOAD_LOG_TAG", "当前时间是0:00-0:" + StringUtil.insertZeroIfNeed(UploadLogService.UPLOAD_PERIOD_MINUTE));
            // 24 * 60 * 60 * 1000 is 86,400,000, within int range, so the product does not
            // overflow before the subtraction.
            date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        } else {
            date = new Date(System.currentTimeMillis());
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = dateFormat.format(date);
        LogUtil.i("UPLOAD_LOG_TAG", "上传的最后的日志的时间点是: " + dateString);
        // substring(0, 10) keeps the yyyy-MM-dd part of the formatted date, so a process named p
        // gives log-yyyy-MM-dd-p.txt with that day's date.
        return "log-" + dateString.substring(0, 10) + "-" + getCurrentProcessName() + ".txt";
    }

    /**
     * 获取压缩文件路径
     */
    private String getFilePath() {
        String currentLogFileName = logFileName();
        // Only the current day's log file is zipped, into zipLog.zip in the same log folder.
        ZipFolder(logPath() + currentLogFileName, logPath());
        String filePath = logPath() + zipFileName;
        LogUtil.v("UPLOAD_LOG_TAG", "压缩包文件=" + filePath + "; 日志文件=" + currentLogFileName);
        return filePath;
    }

    /**
     * 压缩 srcFileString 这个文件或文件夹到 zipFileString 目录下的 zipLog.zip 中
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 压缩包所在目录
     */
    public static void ZipFolder(String srcFileString, String zipFileString) {
        // Errors while zipping are printed and not rethrown, so the caller gets no signal of
        // failure.
        ZipOutputStream outZip = null;
        FileOutputStream fos = null;
        try {
            //创建ZIP文件
            File file = new File(srcFileString);
            File file1 = new File(zipFileString);
            // mkdirs' result is unchecked; if it fails, opening the zip throws and lands in the
            // catch below.
            if (!file1.exists()) {
                file1.mkdirs();
            }
            fos = new FileOutputStream(new File(file1, zipFileName));
            // ZipFiles gets the parent folder with a trailing separator and the bare name, so the
            // entry is named by the file name alone; the output stream truncates, replacing the
            // previous zip.
            outZip = new ZipOutputStream(fos);
            //开始压缩
            ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outZip != null) {
                try {
                    // finish writes the archive's central directory before close; the later
                    // fos.close repeats the close of the same stream, which a FileOutputStream
                    // allows.
                    outZip.finish();
                    outZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param folderString 需要压缩的文件或文件夹所在的目录
     * @param fileString   需要压缩的文件或文件夹名字
     * @param zipOutputSteam 压缩输出流
     * @throws Exception 异常
     */
    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) throws Exception {
        if (zipOutputSteam == null)
            return;
        File file = new File(folderString + fileString);
        if (file.isFile()) {
            // A regular file becomes one entry, copied in 4096-byte chunks; an IOException here is
            // printed and the walk goes on.
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            String fileList[] = file.list();
            //空文件夹
            if (fileList.length <= 0) {
                try {
                    ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //子文件
            for (int i = 0; i < fileList.length; i++) {
                // Children are visited recursively with "/" appended to the folder path.
                ZipFiles(folderString + fileString + "/", fileList[i], zipOutputSteam);
            }
        }
    }
}
