/*
 * Keeps one process-wide client that starts, stops and binds to SLPocService and exposes its SLPoc
 * binder interface. The intended order is create or createByNoPermission, then start, then bind.
 * Once the binding connects, the client fetches an event endpoint, starts an EventReceiver on it,
 * calls startup() and reports the outcome through IConnectedCallback. unbind and destroy release
 * that state. Separate static helpers copy bundled config assets into the app's files directory,
 * filling path placeholders in slclient.json and optionally overlaying files for the device model.
 */
package com.ixlanex.slclient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Client {
    public static final String TAG = "SLPocService";

    /**
     * Shared singleton; null until create or createByNoPermission runs, and reset to null by
     * destroy so the next create builds a fresh Client.
     */
    private static Client s_instance;

    /**
     * The permission request is made only while no instance exists, so later calls skip it and
     * return the same instance.
     */
    public static Client create(Activity activity) {
        if (s_instance == null) {
            PermissionUtils.requestPermissions(activity, 618, new String[]{
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.VIBRATE",
                    "android.permission.RECORD_AUDIO",
                    "com.android.alarm.permission.SET_ALARM",
                    "android.permission.WAKE_LOCK",
                    "android.permission.FOREGROUND_SERVICE",
                    "android.permission.CHANGE_NETWORK_STATE",
                    "android.permission.CHANGE_WIFI_STATE",
                    "android.permission.RECEIVE_BOOT_COMPLETED",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                    "android.permission.MODIFY_AUDIO_SETTINGS"
            });
        }

        return createByNoPermission(activity);
    }

    /**
     * Stores the application context rather than the activity, so the singleton is not tied to the
     * activity passed on the first call.
     */
    public static Client createByNoPermission(Activity activity) {
        if (s_instance == null)
        {
            Context context = activity.getApplicationContext();
            s_instance = new Client(context);
        }

        return s_instance;
    }

    /**
     * Unbinds before dropping the reference, so the service connection and event receiver are
     * released together with the instance.
     */
    public static void destroy() {
        if (s_instance != null) {
            s_instance.unbind();
            s_instance = null;
            Log.i(TAG, "Config directory cache reset");
        }
    }

    /**
     * Returns null before the first create and after destroy; callers must check.
     */
    public static Client instance() {
        return s_instance;
    }

    /**
     * Tracks only start/stop requests made through this Client, not whether the service is
     * actually running, so repeated start or stop calls send one intent.
     */
    private boolean m_start = false;
    /**
     * Set in onServiceConnected and cleared on disconnect, binding death and unbind; bind also
     * treats a non-null value as "already connected".
     */
    private SLPoc m_interface;
    private final Context m_context;
    private EventReceiver m_event_listener;
    private IConnectedCallback m_connect_cb;
    /**
     * Holds bindService's result so unbindService is only called for a registered connection,
     * since Android throws IllegalArgumentException for an unregistered one.
     */
    private boolean m_bound = false;
    private Client(Context context) {
        m_context = context;
    }

    /**
     * On API 26 and above the service is launched with startForegroundService and the
     * start_foreground action; older versions use startService and the plain start action.
     */
    public void start() {
        Log.i(TAG, "slclient version:1.7.6");
        if (!m_start) {
            m_start = true;
            Intent intent = new Intent(m_context, SLPocService.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.i(TAG, "startForegroundService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start_foreground");
                m_context.startForegroundService(intent);
            }
            else {
                Log.i(TAG, "startService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start");
                m_context.startService(intent);
            }
        }
    }

    /**
     * Same as start(), but title and content are attached as extras only on the foreground path,
     * and only when non-null and non-empty; on older API levels both are ignored.
     */
    public void start(String title, String content) {
        if (!m_start) {
            m_start = true;
            Intent intent = new Intent(m_context, SLPocService.class);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.i(TAG, "startForegroundService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start_foreground");

                if(title != null && !title.isEmpty()) {
                    intent.putExtra("title", title);
                }

                if(content != null && !content.isEmpty()) {
                    intent.putExtra("content", content);
                }

                m_context.startForegroundService(intent);
            }
            else {
                Log.i(TAG, "startService");
                intent.setAction("com.ixlanex.slclient.SLPocService.start");
                m_context.startService(intent);
            }
        }
    }

    /**
     * Does nothing unless start was called first.
     */
    public void stop() {
        if (m_start) {
            Log.i(TAG, "stopService");
            m_start = false;
            Intent intent = new Intent(m_context, SLPocService.class);
            intent.setAction("com.ixlanex.slclient.SLPocService.stop");
            m_context.stopService(intent);
        }
    }

    /**
     * Receives true once startup() has succeeded, and false after a RemoteException or a
     * disconnect.
     */
    public interface IConnectedCallback {
        void onConnected(boolean connected);
    }

    /**
     * The connection result arrives asynchronously through m_connection. Because the guard checks
     * only m_interface, a second call before the first connection completes binds again and
     * replaces the callback.
     */
    public void bind(IConnectedCallback cb) {
        if (m_interface == null) {
            m_connect_cb = cb;
            Intent intent = new Intent(m_context, SLPocService.class);
            intent.setAction("com.ixlanex.slclient.SLPocService.bind");
            m_bound = m_context.bindService(intent, m_connection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "try bind service...");
        }
    }

    /**
     * The callback is cleared first, so no onConnected call is delivered after unbind.
     */
    public void unbind() {
        m_connect_cb = null;
        m_interface = null;
        if (m_bound) {
            m_bound = false;
            m_context.unbindService(m_connection);
        }
        if (m_event_listener != null) {
            m_event_listener.shutdown();
            m_event_listener = null;
        }
    }

    public SLPoc getInterface() {
        return m_interface;
    }

    /**
     * Drives all connection state: connect builds the interface and event receiver, while
     * disconnect and binding death tear them down.
     */
    private final ServiceConnection m_connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            Log.i(TAG, "service connected");
            m_interface = SLPoc.Stub.asInterface(service);
            boolean started = true;
            try {
                // The event receiver is started before startup() is called. A null endpoint means
                // no receiver is created, but startup still runs.
                String ep = m_interface.getEventPubEndpoint();
                Log.i(TAG, "event pub endpoint=" + ep);
                if (ep != null) {
                    m_event_listener = new EventReceiver(ep);
                    m_event_listener.start();
                    Log.i(TAG, "event listener started");
                }

                m_interface.startup();
                Log.i(TAG, "interface started");

            } catch (RemoteException e) {
                e.printStackTrace();
                started = false;
            }
            if (m_connect_cb != null) {
                m_connect_cb.onConnected(started);
            }
            Log.i(TAG, "service connected done.");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i(TAG, "service disconnected");
            m_interface = null;
            if (m_event_listener != null) {
                m_event_listener.shutdown();
                m_event_listener = null;
            }
            if (m_connect_cb != null) {
                m_connect_cb.onConnected(false);
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.i(TAG, "service binding die");
            // The interface and event listener are cleared and the dead binding is released; the
            // callback is left in place.
            m_interface = null;
            if (m_event_listener != null) {
                m_event_listener.shutdown();
                m_event_listener = null;
            }
            if (m_bound) {
                m_bound = false;
                m_context.unbindService(m_connection);
            }
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.i(TAG, "service null binding");
        }
    };

    /**
     * Records which copyConfig variant ran last. The per-model overload called with usePerModelDir
     * false ends with false, because it delegates to the generic version, which resets the flag.
     */
    public static boolean allinone = false;

    /**
     * ro_path is the app files directory and rw_path is its "rw" subdirectory, which is only
     * substituted into the config and not created here. A failure on slclient.json is logged and
     * the returned path is null, but the slclient asset files are still copied.
     */
    public static String copyConfig(Context context, boolean replace)
            throws IOException {
        allinone = false;

        String ro_path = context.getFilesDir().getAbsolutePath();
        String rw_path = context.getFilesDir().getAbsolutePath() + "/rw";

        AssetManager asset_manager = context.getAssets();

        Log.i(TAG, "Starting copyConfig (generic) to roPath: " + ro_path + ", rwPath: " + rw_path);

        try {
            // Copy main config from the assets root
            String configPath = null;
            InputStream in = null;

            try {
                Log.i(TAG, "Copying slclient.json from assets");
                in = asset_manager.open("slclient.json");
                configPath = copyMainConfig(in, ro_path, rw_path, replace);
                Log.i(TAG, "Main config copied to: " + configPath);
            } catch (IOException e) {
                Log.e(TAG, "Failed to copy slclient.json: " + e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to copy slclient.json: " + e.getMessage());
                    }
                }
            }

            // Copy different asset types directly from the slclient directory
            copyFilesFromDir(asset_manager, "slclient", ro_path, replace, "common");

            return configPath;
        } catch (IOException e) {
            Log.e(TAG, "Failed to copy generic config: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Loads slclient.json from the model's asset directory, then copies the common slclient files,
     * then overlays the model's slclient files. Any IOException is rethrown with the model name
     * attached.
     */
    public static String copyConfig(Context context, boolean replace, boolean usePerModelDir)
            throws IOException {
        allinone = true;

        String ro_path = context.getFilesDir().getAbsolutePath();
        String rw_path = context.getFilesDir().getAbsolutePath() + "/rw";

        AssetManager asset_manager = context.getAssets();

        if (!usePerModelDir) {
            return copyConfig(context, replace);
        }

        // For per-model config, first determine the model
        String model = Build.MODEL != null ? Build.MODEL : "unknown";
        Log.i(TAG, "Build.MODEL: " + model + ", Build.DEVICE: " + Build.DEVICE);

        // Get the appropriate directory for this model
        String configDir = SlclientUtils.getConfigDir(asset_manager, model);

        Log.i(TAG, "Starting copyConfig (model-specific) to roPath: " + ro_path +
                ", rwPath: " + rw_path + ", model: " + model + ", configDir: " + configDir);

        try {
            // Copy main config directly from the model directory
            String configPath = null;
            String mainConfigPath = configDir.isEmpty() ? "slclient.json" : configDir + "/slclient.json";

            // Copy slclient subdirectory - models inherit from common config
            String slclientDir = configDir.isEmpty() ? "slclient" : configDir + "/slclient";

            Log.i(TAG, "Copying slclient.json from " + mainConfigPath);
            // Unlike the generic variant, a missing main config here propagates and aborts the
            // whole copy. copyMainConfig itself returns null on a write error instead of throwing.
            try (InputStream in = asset_manager.open(mainConfigPath)) {
                configPath = copyMainConfig(in, ro_path, rw_path, replace);
                Log.i(TAG, "Main config copied to: " + configPath);
            }

            // Copy different asset types directly from the slclient directory (common baseline)
            copyFilesFromDir(asset_manager, "slclient", ro_path, replace, "common");

            // Copy model-specific files that override common ones
            copyFilesFromDir(asset_manager, slclientDir, ro_path, true, "model");

            return configPath;
        } catch (IOException e) {
            Log.e(TAG, "Failed to copy model-specific config: " + e.getMessage());
            throw new IOException("Model-specific config copy failed for model: " + model, e);
        }
    }

    /**
     * Copies the files listed directly under an asset directory into ro_path,
     * logging and skipping files that fail to copy.
     */
    private static void copyFilesFromDir(AssetManager assetManager, String path, String ro_path, boolean replace, String logPrefix) throws IOException {
        // Each listed entry is written flat under ro_path by name; no subdirectories are created.
        Log.i(TAG, "Listing files in " + path + " for " + logPrefix);

        // Try to list files in source directory with error handling
        String[] assets;
        try {
            assets = assetManager.list(path);
        } catch (IOException e) {
            Log.e(TAG, "Failed to list files in " + path + ": " + e.getMessage());
            // A listing failure is treated as an empty directory, so this method returns without
            // throwing.
            assets = new String[0];
        }

        if (assets == null || assets.length == 0) {
            Log.w(TAG, "No files found in " + path + " for " + logPrefix);
            return;
        }

        Log.i(TAG, "Found " + assets.length + " files in " + path + ": " + Arrays.toString(assets));

        for (String asset : assets) {
            File dest = new File(ro_path, asset);

            // Skip if file already exists and we're not replacing
            if (dest.canRead() && !replace) {
                Log.i(TAG, dest.getAbsolutePath() + " exists, skipping (" + logPrefix + ")");
                continue;
            }

            String assetPath = path + "/" + asset;

            Log.i(TAG, "Copying " + logPrefix + " file " + asset + " from " + assetPath + " to " + dest.getAbsolutePath());

            // Copy the file with proper resource management
            try (InputStream is = assetManager.open(assetPath); OutputStream os = new FileOutputStream(dest)) {
                copyFile(os, is);
                Log.i(TAG, "Successfully copied " + asset + " to " + dest.getAbsolutePath());
            } catch (IOException e) {
                Log.e(TAG, "Failed to copy " + logPrefix + " file " + asset + ": " + e.getMessage());
                // Continue with other files instead of failing completely
            }
        }
    }

    /**
     * If the destination exists and replace is false, the existing path is returned without
     * reading the stream; the caller still closes it. Otherwise each line has <RO_PATH> and
     * <RW_PATH> replaced literally, and on an IOException the partial file is deleted and null is
     * returned.
     */
    private static String copyMainConfig(InputStream istream, String ro_path, String rw_path, boolean replace) {
        File dest_file = new File(ro_path, "slclient.json");
        if (dest_file.canRead() && !replace) {
            return dest_file.getAbsolutePath();
        }

        Pattern ptn_ro = Pattern.compile("<RO_PATH>");
        Pattern ptn_rw = Pattern.compile("<RW_PATH>");

        // Replace the path placeholders line by line
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
             FileOutputStream out = new FileOutputStream(dest_file)) {

            String s;
            while ((s = reader.readLine()) != null) {
                // quoteReplacement makes '$' or '\' in a path copy literally instead of acting as
                // group references. For example, "<RW_PATH>/log" becomes ".../files/rw/log". RO is
                // replaced first, but the two placeholders never overlap, so the order does not
                // change the result.
                String r_str = ptn_ro.matcher(s).replaceAll(Matcher.quoteReplacement(ro_path));
                r_str = ptn_rw.matcher(r_str).replaceAll(Matcher.quoteReplacement(rw_path));

                out.write(r_str.getBytes(), 0, r_str.getBytes().length);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to write main config: " + e.getMessage());
            e.printStackTrace();
            dest_file.delete();
            return null;
        }

        return dest_file.getAbsolutePath();
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1 at end of stream; neither stream
     * is closed here.
     */
    private static void copyFile(OutputStream o, InputStream i) throws IOException {
        byte buffer[] = new byte[1024];
        int length;
        while ((length = i.read(buffer)) > 0) {
            o.write(buffer, 0, length);
        }
    }
}
