/*
 * Stand-in for the slclient SDK's EventReceiver (shipped in the SDK's binary library, served by
 * no registry): it subscribes to the engine's event endpoint and posts every SlEvent it receives
 * to EventBus, from its own thread, until shutdown.
 */
package com.ixlanex.slclient;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventReceiver extends Thread {
    private static final String TAG = "SLPocService";
    private final String endpoint;
    private final BlockingQueue<SlEvent> queue = new LinkedBlockingQueue<>();
    private volatile boolean running;

    public EventReceiver(String endpoint) {
        super("slpoc-event-receiver");
        this.endpoint = endpoint;
        setDaemon(true);
    }

    @Override
    public synchronized void start() {
        running = true;
        Engine.getInstance().subscribe(endpoint, queue);
        super.start();
    }

    /** Stops the thread and waits for it: no event is posted once this returns. */
    public void shutdown() {
        running = false;
        Engine.getInstance().unsubscribe(endpoint, queue);
        interrupt();
        if (currentThread() != this) {
            try {
                join(1000);
            } catch (InterruptedException e) {
                currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            try {
                SlEvent event = queue.take();
                EventBus.getDefault().post(event);
            } catch (InterruptedException e) {
                break;
            } catch (RuntimeException e) {
                Log.e(TAG, "event dispatch", e);
            }
        }
    }
}
