package com.talladex.interphone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.group.LoggedInTestEnv;
import com.talladex.interphone.setting.server.BleService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Adding a BLE PTT accessory: the accessory type is chosen from the popup, the scan runs through
 * BleService's provider and, with no accessory near, ends with an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDevicesActivityTest {
    private LoggedInTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
        shadowOf(env.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Android creates the service on bindService; here it is built and its binder handed over
        BleService service = Robolectric.buildService(BleService.class).create().get();
        shadowOf(env.app).setComponentNameAndServiceForBindService(
                new ComponentName(env.app, BleService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void scanForTheChosenTypeFindsNoAccessory() throws Exception {
        AddDevicesActivity activity = Robolectric.buildActivity(AddDevicesActivity.class).setup().get();
        LoggedInTestEnv.idle();
        TextView scan = activity.findViewById(R.id.tv_scan_device);

        // without a type the scan does not start
        activity.findViewById(R.id.rl_scan_device).performClick();
        LoggedInTestEnv.idle();
        assertEquals(activity.getString(R.string.scan_device), scan.getText().toString());

        activity.findViewById(R.id.rl_type).performClick();
        LoggedInTestEnv.idle();
        // the popup has its own window: its list is found through the popup's content
        PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
        assertTrue(popup.isShowing());
        RecyclerView types = popup.getContentView().findViewById(R.id.recy_scan_type);
        types.measure(0, 0);
        types.layout(0, 0, 480, 400);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type).performClick();
        LoggedInTestEnv.idle();
        assertEquals("PTT-Z-L0", ((TextView) activity.findViewById(R.id.tv_connected_device)).getText().toString());

        activity.findViewById(R.id.rl_scan_device).performClick();
        LoggedInTestEnv.idle();
        assertEquals(activity.getString(R.string.scan_device_stop), scan.getText().toString());
        // the scan lasts its time-out (10 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(activity.getString(R.string.scan_device), scan.getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcy_scan)).getAdapter().getItemCount());
    }
}
