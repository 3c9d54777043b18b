/*
 * Exercises RequestManager.requestVersionUpdate against a local UpgradeServer that is started
 * before each test and stopped after it. check sends one request to the given address and then
 * waits up to ten seconds, draining the main looper every 10 ms, until a listener callback fills
 * answer. A success leaves a VersionUpgradeInfo there and a failure leaves the error message as a
 * String. Tests tell the outcome by the answer's type and fields, and read back the query
 * parameters the server recorded.
 */
package com.ixlanex.upgrade.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixlanex.upgrade.Api.UpgradeSDKInitializer;
import com.ixlanex.upgrade.model.VersionUpgradeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.upgrade.UpgradeServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private UpgradeServer server;
    private Application app;
    /**
     * The listener sets it and the polling loop reads it; it stays null until an answer comes, and
     * each test gets a new instance.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UpgradeSDKInitializer.initialize(app);
        server = new UpgradeServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPublishedVersionIsReportedWithItsUpdateWay() {
        server.publishVersion(app.getPackageName(), "2.0.1", "0", "please update");

        VersionUpgradeInfo info = (VersionUpgradeInfo) check(server.getAddress());

        // Code 1 goes with an offered version, and its data repeats what was published: number,
        // update way "0" and reminder text.
        assertEquals(1, info.getCode());
        assertEquals("2.0.1", info.getData().getVersionNum());
        assertEquals("0", info.getData().getUpdateWay());
        assertEquals("please update", info.getData().getReminder());
        // The server records each request's parameters: productInfo is the third argument of check
        // and packageName is the app's own.
        assertEquals("PNC550", server.getRequests().get(0).get("productInfo"));
        assertEquals(app.getPackageName(), server.getRequests().get(0).get("packageName"));
    }

    @Test
    public void anOlderReleaseThanTheInstalledBSAPP_1_6_1IsNotOffered() {
        server.publishVersion(app.getPackageName(), "1.6.0", "0", "older");
        VersionUpgradeInfo info = (VersionUpgradeInfo) check(server.getAddress());

        // A published release older than the installed one comes back as code 4 rather than as an
        // offer.
        assertEquals(4, info.getCode());
    }

    @Test
    public void anUnreachableServerIsReportedAsAFailure() {
        String address = server.getAddress();
        // The server is stopped before the request so that nothing listens at the address, which
        // takes the failure path.
        server.stop();

        // The failure callback is the only one that stores a String, so the answer's class shows
        // which path ran.
        assertEquals(String.class, check(address).getClass());
    }

    private Object check(String address) {
        RequestManager.getInstance().requestVersionUpdate(address, "1001", "PNC550", "SL", "SL", "Evdenor", "SL",
                new RequestManager.OnVersionUpgradeListener() {
                    @Override
                    public void onVersionRequestSuccess(VersionUpgradeInfo versionUpgradeInfo) {
                        answer.set(versionUpgradeInfo);
                    }

                    @Override
                    public void onVersionRequestFail(String errorMessage) {
                        // String.valueOf turns a null message into "null", so a failure without a
                        // message still ends the wait.
                        answer.set(String.valueOf(errorMessage));
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        // The loop ends on the first answer or at the ten-second deadline, whichever comes first;
        // assertNotNull then reports a timeout as "no answer".
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }
}
