/*
 * Keeps at most one RFCOMM connection, using the standard serial port profile UUID, and delivers
 * what it reads to a listener on the main thread. connect stops any current SppSocketRunnableTask
 * and submits a new one to a five-thread pool. The task connects the socket, then loops: it reads
 * up to 64 bytes, sleeps one second, and posts each non-empty chunk to the static main-looper
 * Handler, which turns the chunk into a String and calls onDataReceived. Errors reach onError only
 * while the task is still running, so stop and disconnect end a task silently.
 */
package com.galdetia.pocstar.common.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothSPP {

    private interface State {
        int MESSAGE_READ = 1;
    }

    private static final int READ_TIMEOUT_MS = 1000;
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private SppSocketRunnableTask currentTask;
    private static volatile BluetoothSPP instance;
    private OnSppListener onSppListener;
    private ExecutorService executorService;
    /**
     * Static but assigned in the private constructor, which runs once for the singleton; every
     * task's worker thread uses it to hand chunks to the main thread.
     */
    private static Handler mHandler;

    public interface OnSppListener {
        void onDataReceived(byte[] data, String message);

        void onError();
    }

    public static BluetoothSPP instance() {
        if (instance == null) {
            synchronized (BluetoothSPP.class) {
                if (instance == null) {
                    instance = new BluetoothSPP();
                }
            }
        }

        return instance;
    }


    private BluetoothSPP() {
        // 初始化 Handler，用于在主线程中处理接收的数据
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == State.MESSAGE_READ) {
                    byte[] data = (byte[]) msg.obj;
                    if (data != null && data.length > 0) {
                        String message = convertReceivedData(data);
                        // Reads the current listener field, not the one the task captured, so data
                        // from a task still winding down goes to whichever listener the latest
                        // connect set.
                        if (onSppListener != null) {
                            onSppListener.onDataReceived(data, message);
                        }
                    }
                }
            }
        };
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * 连接 SPP 设备并接收数据
     *
     * @param device 蓝牙设备对象
     */
    public synchronized void connect(BluetoothDevice device, OnSppListener listener) {
        // Set before the task is built because the task copies onSppListener into its own field at
        // construction.
        setOnSppListener(listener);
        // Stopping closes the old socket, so its blocking read fails while isRunning is already
        // false and that task exits without calling onError.
        if (currentTask != null) {
            // 停止当前的连接
            currentTask.stop();
        }
        currentTask = new SppSocketRunnableTask(device);
        executorService.submit(currentTask);
    }

    /**
     * shutdownNow interrupts a worker sleeping between reads, which ends its loop through
     * InterruptedException; a stopped task does not call onError. The pool is then recreated so a
     * later connect() can still submit.
     */
    public synchronized void disconnect() {
        if (currentTask != null) {
            currentTask.stop();
            currentTask = null;
        }
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = Executors.newFixedThreadPool(5);
        }
    }

    /**
     * 设置 SPP 数据监听器
     *
     * @param listener 监听器对象
     */
    public void setOnSppListener(OnSppListener listener) {
        this.onSppListener = listener;
    }

    /**
     * 将接收到的数据转换为字符串
     *
     * @param data 接收到的数据
     * @return 数据的字符串表示
     */
    private String convertReceivedData(byte[] data) {
        if (data != null) {
            return new String(data);
        } else {
            return "";
        }
    }

    /**
     * SPP 连接和数据接收的线程类
     */
    private class SppSocketRunnableTask implements Runnable {
        private final BluetoothDevice device;
        /**
         * Copied once when the task is created, so a later setOnSppListener does not change where
         * this task reports errors.
         */
        private final OnSppListener listener = onSppListener;
        private BluetoothSocket socket;
        private BufferedInputStream inputStream;
        private volatile boolean isRunning = true;
        /**
         * Consecutive reads that returned no bytes; any non-empty read resets it.
         */
        private int readEmpty = 0;


        public SppSocketRunnableTask(BluetoothDevice device) {
            this.device = device;
            try {
                // If creating the socket fails, socket stays null and run returns at once without
                // calling onError.
                this.socket = device.createRfcommSocketToServiceRecord(UUID_SPP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            if (socket == null) {
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable error: socket is null");
                return;
            }
            try {
                LogManger.debug("LOG_TAG_MEDIA", "Connecting to device: " + device.getName());
                // Blocks until the link is up or fails; a failure lands in the catch below and
                // calls onError unless stop already ran.
                socket.connect();
                LogManger.debug("LOG_TAG_MEDIA", "Connected to device: " + device.getName());
                inputStream = new BufferedInputStream(socket.getInputStream()); // 使用 BufferedInputStream 包装原始的 InputStream
                while (isRunning) {
                    // 仅在成功连接后开始读取数据
                    readData();
                    // Bytes that arrive during the sleep stay in the stream and come back in the
                    // next 64-byte read, so one read may join several device messages or split a
                    // long one.
                    Thread.sleep(READ_TIMEOUT_MS); // 每隔一段时间读取数据
                }
            } catch (IOException | InterruptedException e) {
                // Skipped when isRunning is already false, as after stop, so a deliberate
                // disconnect never triggers onError.
                if (isRunning && listener != null) {
                    listener.onError();
                }
                e.printStackTrace();
            } finally {
                closeResources();
            }
        }

        /**
         * read() blocks until data arrives. A return of -1 or 0 counts as an empty read.
         * An exception while still running ends the loop and is reported through onError.
         */
        private void readData() {
            if (inputStream != null) {
                try {
                    byte[] buffer = new byte[64]; // 设置缓冲区大小
                    int bytes = inputStream.read(buffer, 0, buffer.length);
                    if (bytes > 0) {
                        // A fresh exact-length array is posted each time, so the main thread never
                        // sees bytes past the read count or a buffer reused by the next read.
                        byte[] data = new byte[bytes];
                        System.arraycopy(buffer, 0, data, 0, bytes);
                        // 发送消息到主线程处理数据
                        mHandler.obtainMessage(State.MESSAGE_READ, data).sendToTarget();
                        readEmpty = 0;
                    } else {
                        readEmpty++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isRunning) {
                        isRunning = false;
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                }
            } else {
                isRunning = false;
            }
            // 连续多次读不到数据则停止读取
            if (readEmpty >= 60) {
                // With the one-second sleep, 60 consecutive empty reads end the loop after about a
                // minute. For example, a stream at its end returns -1 on each read; the task then
                // closes quietly without onError.
                isRunning = false;
            }
        }

        /**
         * Called from another thread; closing the socket here is what unblocks a read in progress.
         */
        public void stop() {
            isRunning = false;
            closeResources();
        }

        /**
         * Each resource is closed in its own try, so a failure on the stream still lets the socket
         * close; nulling them makes the later call from run's finally a no-op.
         */
        private void closeResources() {
            try {
                if (inputStream != null) {
                    inputStream.close(); // 关闭输入流
                    inputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (socket != null) {
                    socket.close(); // 关闭套接字
                    socket = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
