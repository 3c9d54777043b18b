package com.galdetia.pocstar.common.biz.wrapper;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The network test of the settings: how long a connection to each PTT server address
 * (profile.dns, host:port) takes. Offered when the SDK setting nettest.enable is on.
 */
public class NettestWrapper {
    private static final int TIMEOUT_MS = 3000;
    private static volatile NettestWrapper instance;

    public interface OnResultListener {
        /** One line per address: the address and the connect time in ms, or -1 when it failed. */
        void onResult(List<String> addresses, List<Long> millis);
    }

    private NettestWrapper() {
    }

    public static NettestWrapper getInstance() {
        if (instance == null) {
            synchronized (NettestWrapper.class) {
                if (instance == null) {
                    instance = new NettestWrapper();
                }
            }
        }
        return instance;
    }

    public boolean isSupportTest() {
        return RWWrapper.getConfigBool("nettest", "enable", false, false, true);
    }

    /**
     * Connects to each server address in the background; the listener hears on the main thread.
     */
    public void test(OnResultListener listener) {
        String dns = RWWrapper.getServiceDns();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<Long>>() {
            final List<String> addresses = new ArrayList<>();

            @Override
            public List<Long> doInBackground() {
                List<Long> millis = new ArrayList<>();
                if (!TextUtils.isEmpty(dns)) {
                    for (String entry : dns.split(",")) {
                        String address = entry.trim();
                        if (address.isEmpty()) {
                            continue;
                        }
                        addresses.add(address);
                        millis.add(connectMillis(address));
                    }
                }
                return millis;
            }

            @Override
            public void onSuccess(List<Long> result) {
                listener.onResult(addresses, result);
            }
        });
    }

    private static long connectMillis(String address) {
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            return -1;
        }
        try (Socket socket = new Socket()) {
            long start = System.nanoTime();
            socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), TIMEOUT_MS);
            return (System.nanoTime() - start) / 1_000_000;
        } catch (Exception e) {
            return -1;
        }
    }
}
