/*
 * Runs as a started Service whose Timer, every UPLOAD_PERIOD_MINUTE minutes from creation, zips
 * the day's device log and pocApi log into one dated zip and posts it as a multipart form to the
 * log upload server. start() and stop() share the static intent, and start() stops any earlier
 * instance before starting a new one. Each tick first resolves an account name: it uses AppStore
 * and falls back to PocHelper's current account. It skips the tick when neither gives one. Ticks
 * in the first minutes after midnight upload the previous day's files instead. The zip is deleted
 * once any HTTP response arrives and is kept when the request fails.
 */
package com.talladex.interphone.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ZipUtils;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.PocHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadLogService extends Service {

    public static final String UPLOAD_LOG_TAG = "UPLOAD_LOG_TAG";
    /**
     * Period in minutes, used both for the Timer interval and for the length of the after-midnight
     * window; 20 gives 60 * 1000 * 20 = 1,200,000 ms between ticks.
     */
    public static int UPLOAD_PERIOD_MINUTE = 20;

    Timer timer;
    TimerTask task;

    /**
     * Intent of the running instance, or null when none has been started or stop() has run.
     */
    private static Intent intent;

    /**
     * Restarts rather than stacks: a previous instance is stopped first, so its onDestroy cancels
     * the old timer before onCreate schedules a new one. Does nothing when
     * AppKeys.releaseVersionLogAllowed is false.
     */
    public static void start() {
        if (!AppKeys.releaseVersionLogAllowed) {
            return;
        }
        if (intent != null) {
            ContextHelper.get().context().stopService(intent);
            intent = null;
        }
        intent = new Intent(ContextHelper.get().context(), UploadLogService.class);
        ContextHelper.get().context().startService(intent);
    }



    /**
     * Does nothing if start() never ran or stop() already ran; unlike start(), it does not check
     * releaseVersionLogAllowed.
     */
    public static void stop() {
        if (intent == null) {
            return;
        }
        ContextHelper.get().context().stopService(intent);
        intent = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RLog.iTag(UPLOAD_LOG_TAG, "启动 UploadLogService 服务");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {

                // Checked again on every tick, so turning the flag off stops uploads while the
                // Timer keeps firing.
                if (!AppKeys.releaseVersionLogAllowed) { // 非release版本不处理
                    return ;
                }
                String account = AppStore.getUserName();

                // Each missing link in the PocHelper chain logs and ends only this tick; the Timer
                // tries again next period.
                if (TextUtils.isEmpty(account)) {
                    if (PocHelper.get() == null) {
                        RLog.wTag(UPLOAD_LOG_TAG, "upload log onFailure because PocHelper.get() is null");
                        return ;
                    }
                    if (PocHelper.get().accountManager() == null) {
                        RLog.wTag(UPLOAD_LOG_TAG, "upload log onFailure because PocHelper.get().accountManager() is null");
                        return ;
                    }
                    if (PocHelper.get().accountManager().getCurrentAccount() == null) {
                        RLog.wTag(UPLOAD_LOG_TAG, "upload log onFailure because PocHelper.get().accountManager().getCurrentAccount() is null");
                        return ;
                    }
                    account = PocHelper.get().accountManager().getCurrentAccount().getLoginName();
                }
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                long rightNow = System.currentTimeMillis();

                // The window has the same length as the period, so exactly one tick falls in it
                // and uploads yesterday's complete log; e.g. a tick at 00:07 with period 20
                // subtracts 86,400,000 ms and dates the files to yesterday.
                if (hour == 0 && minute < UPLOAD_PERIOD_MINUTE) { // 0:00:00 ~ 0:UPLOAD_PERIOD_MINUTE:00 上传前一天的日志
                    RLog.iTag(UPLOAD_LOG_TAG, "当前时间是0:00-0:" + insertZeroIfNeed(minute) + " 上传前一天的日志");
                    rightNow -= 24 * 60 * 60 * 1000;
                }
                Date rightNowDate = new Date(rightNow);
                SimpleDateFormat loggingDataFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The first 10 characters of "yyyy-MM-dd HH:mm:ss" are the yyyy-MM-dd part shared
                // by all three file names.
                String currentTimeStr= loggingDataFormat.format(rightNowDate).substring(0, 10);

                RLog.Config config = RLog.getConfig();
                String date = currentTimeStr;
                String processName = config.getProcessName();
                // Built from RLog's config so the paths name that date's files for this process.
                String deviceLogFilePath = config.getDir() + config.getFilePrefix() + "-" + date + "-" + processName + ".txt";
                String pocApiLogFilePath = config.getDir() + "pocApi-" + date + "-" + processName + ".txt";
                String appLogFilePath = PathConfig.getFilePath() + File.separator + date + ".zip";

                // 压缩
                RLog.iTag(UPLOAD_LOG_TAG, "上传日志时间: "  + loggingDataFormat.format(System.currentTimeMillis()) + "; 上传日志文件=" + appLogFilePath);

                boolean result = false;
                try {
                    // result stays false both when zipFiles returns false and when it throws, and
                    // either case ends the tick below.
                    result = ZipUtils.zipFiles(Arrays.asList(deviceLogFilePath, pocApiLogFilePath), appLogFilePath);
                    RLog.dTag(UPLOAD_LOG_TAG, "压缩日志成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    RLog.wTag(UPLOAD_LOG_TAG, "zip log IOException 压缩日志异常, 不上传=" + e.getMessage());
                }

                if (!result) {
                    RLog.wTag(UPLOAD_LOG_TAG, "zip log failure 压缩日志失败, 不上传");
                    return ;
                }

                // final so the async callback can delete the same zip after the response.
                final File file = new File(appLogFilePath);

                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("account", account)
                        .addFormDataPart("terminal", getPackageName() + "_" + Build.MODEL)
                        .addFormDataPart("up_time", String.valueOf(System.currentTimeMillis()))
                        .addFormDataPart("compress", "zip")
                        .addFormDataPart("submit", "Upload")
                        .addFormDataPart("mFile", file.getName(), RequestBody.create(null, file));

                RequestBody requestBody = builder.build();//一定要记得build

                final Request request = new Request.Builder().url(AppStore.getLogUploadServer() + "/index.php" +
                        "/Home/Upload/upload").post(requestBody).build();

                OkHttpClient okhttpcilent = new OkHttpClient();
                // enqueue runs the request on OkHttp's threads, so the Timer thread returns at
                // once and the next tick is not held up by a slow upload.
                okhttpcilent.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        RLog.wTag(UPLOAD_LOG_TAG, "upload log onFailure " + e.getMessage());
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        RLog.dTag(UPLOAD_LOG_TAG, "upload log onResponse " + response);
                        // Deletes on any response, whatever its status code; after onFailure the
                        // zip stays and the next tick builds it again.
                        boolean delete = file.delete();
                        RLog.dTag(UPLOAD_LOG_TAG, appLogFilePath + " deleted result = " + delete);
                        // Closing the response releases its connection.
                        response.close();
                    }
                });
            }
        };
        // Delay 0 makes the first upload run right after onCreate.
        timer.schedule(task, 0, 60 * 1000L * UPLOAD_PERIOD_MINUTE);

    }

    /**
     * Pads 0 to 9 with one leading zero, e.g. 7 becomes "07", for the log message at midnight.
     */
    private String insertZeroIfNeed(int minute) {
        String zero = "";
        if (minute >= 0 && minute <= 9) {
            zero = "0";
        }
        return zero + minute;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks and the Timer thread; an upload already enqueued still
        // completes and can still delete its zip.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        RLog.iTag(UPLOAD_LOG_TAG, "停止 UploadLogService 服务");
    }


}
