package com.galdetia.pocapi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocapi.common.config.PocApiOption;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Callable;

/** What pocapi's tests share: the start the program's Application gives pocapi, and waiting. */
public final class PocApiTests {
    private PocApiTests() {
    }

    /** Utils and PocApi initialised as InterpHone does, and free space on the device. */
    public static void initPocApi() {
        Utils.init(RuntimeEnvironment.getApplication());
        PocApi.init(RuntimeEnvironment.getApplication(), new PocApiOption());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /** Runs the main looper until the condition gives a value (10 s at most). */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        T value = condition.call();
        assertNotNull("condition not met in time", value);
        return value;
    }
}
