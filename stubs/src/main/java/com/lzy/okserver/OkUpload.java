// Stand-in for OkServer 2 (com.lzy.net:okserver), which no registry here serves: the upload
// manager, over the OkGo stand-in. Tasks are kept in memory only.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the upload tasks by tag and the thread they run on. */
public class OkUpload {

    private final Map<String, UploadTask<?>> taskMap;
    private final ExecutorService threadPool;

    private static final class Holder {
        private static final OkUpload INSTANCE = new OkUpload();
    }

    public static OkUpload getInstance() {
        return Holder.INSTANCE;
    }

    private OkUpload() {
        taskMap = java.util.Collections.synchronizedMap(new LinkedHashMap<String, UploadTask<?>>());
        threadPool = Executors.newSingleThreadExecutor();
    }

    /** The task kept under this tag, else a new one for the request (kept once save() is called). */
    @SuppressWarnings("unchecked")
    public static <T> UploadTask<T> request(String tag, Request<T, ? extends Request> request) {
        UploadTask<T> task = (UploadTask<T>) getInstance().taskMap.get(tag);
        if (task == null) {
            task = new UploadTask<>(tag, request);
        }
        return task;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public void addTask(String tag, UploadTask<?> task) {
        taskMap.put(tag, task);
    }

    public Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }

    public UploadTask<?> getTask(String tag) {
        return taskMap.get(tag);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public UploadTask<?> removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public void startAll() {
        for (UploadTask<?> task : new ArrayList<>(taskMap.values())) {
            task.start();
        }
    }

    public void pauseAll() {
        for (UploadTask<?> task : new ArrayList<>(taskMap.values())) {
            task.pause();
        }
    }

    public void removeAll() {
        List<UploadTask<?>> tasks = new ArrayList<>(taskMap.values());
        for (UploadTask<?> task : tasks) {
            task.remove();
        }
    }
}
