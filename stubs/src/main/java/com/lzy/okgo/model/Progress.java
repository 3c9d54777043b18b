// Stand-in for OkGo 3's Progress (com.lzy.net:okgo is not served here).
package com.lzy.okgo.model;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Transfer state of an upload or download: sizes, fraction, speed and status. */
public class Progress implements Serializable {
    /**
     * Unlike OkGo 3's Progress, this stub has no column-name constants and no ContentValues or
     * Cursor conversions, which the library uses to store a Progress in its database.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public transient long speed;
    public int status;
    public int priority;
    public long date;
    public transient Request<?, ? extends Request> request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public Throwable exception;

    private transient long tempSize;
    private transient long lastRefreshTime;
    private final transient List<Long> speedBuffer;

    public Progress() {
        lastRefreshTime = SystemClock.elapsedRealtime();
        totalSize = -1;
        priority = 0;
        date = System.currentTimeMillis();
        speedBuffer = new ArrayList<>();
    }

    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        return changeProgress(progress, writeSize, progress.totalSize, action);
    }

    /** Adds writeSize bytes; calls action at most every REFRESH_TIME ms and when the transfer is complete. */
    public static Progress changeProgress(final Progress progress, long writeSize, long totalSize, final Action action) {
        progress.totalSize = totalSize;
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;

        long currentTime = SystemClock.elapsedRealtime();
        boolean isNotify = (currentTime - progress.lastRefreshTime) >= OkGo.REFRESH_TIME;
        if (isNotify || progress.currentSize == totalSize) {
            long diffTime = currentTime - progress.lastRefreshTime;
            if (diffTime == 0) diffTime = 1;
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            progress.speed = progress.bufferSpeed(progress.tempSize * 1000 / diffTime);
            progress.lastRefreshTime = currentTime;
            progress.tempSize = 0;
            if (action != null) action.call(progress);
        }
        return progress;
    }

    private long bufferSpeed(long speed) {
        speedBuffer.add(speed);
        if (speedBuffer.size() > 10) speedBuffer.remove(0);
        long sum = 0;
        for (float speedTemp : speedBuffer) {
            sum += speedTemp;
        }
        return sum / speedBuffer.size();
    }

    public void from(Progress progress) {
        totalSize = progress.totalSize;
        currentSize = progress.currentSize;
        fraction = progress.fraction;
        speed = progress.speed;
        lastRefreshTime = progress.lastRefreshTime;
        tempSize = progress.tempSize;
    }

    public interface Action {
        void call(Progress progress);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Progress progress = (Progress) o;
        return tag != null ? tag.equals(progress.tag) : progress.tag == null;
    }

    @Override
    public int hashCode() {
        return tag != null ? tag.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", priority=" + priority + ", folder=" + folder
                + ", filePath=" + filePath + ", fileName=" + fileName + ", tag=" + tag + ", url=" + url + "}";
    }
}
