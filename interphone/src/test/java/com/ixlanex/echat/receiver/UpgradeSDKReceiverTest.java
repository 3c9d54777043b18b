/*
 * Checks that a package-replaced broadcast resets the stored config MD5 even in a process where
 * PocSDKStore has never been given a context. The test nulls the store's static context and
 * preferences and seeds the value straight into the "shanlipocsdk" preferences. It then sends
 * ACTION_MY_PACKAGE_REPLACED to the app's own package, drains the main looper so that the receiver
 * runs, and reads the value back.
 */
package com.ixlanex.echat.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixlanex.echat.utils.PocSDKStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpgradeSDKReceiverTest {

    @Test
    public void theUpgradeBroadcastClearsTheStoredConfigMd5InTheProcessItStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // the process that the broadcast starts has not run EChatService, so the store has no context
        ReflectionHelpers.setStaticField(PocSDKStore.class, "mContext", null);
        // Both static fields are reset, so the store cannot reuse preferences cached in an earlier
        // test.
        ReflectionHelpers.setStaticField(PocSDKStore.class, "mPreferences", null);
        SharedPreferences store = app.getSharedPreferences("shanlipocsdk", Context.MODE_PRIVATE);
        // The seeded value only needs to differ from the empty string that the assertion expects
        // afterwards.
        store.edit().putString(PocSDKStore.STORE_LOCAL_CONFIG_MD5, "9e107d9d372bb6826bd81d3542a419d6").commit();

        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // The default of null tells the cases apart: the key must be set to "", not removed.
        assertEquals("", store.getString(PocSDKStore.STORE_LOCAL_CONFIG_MD5, null));
    }
}
