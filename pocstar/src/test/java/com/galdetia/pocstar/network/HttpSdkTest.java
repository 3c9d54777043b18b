/*
 * Exercises HttpSdk's group and patrol APIs against a PocApiServer started for each test, with
 * both server addresses pointed at it. Outcomes are recorded in a shared concurrent map, which
 * LocalServer.await polls while it runs the main looper. One test creates a group through
 * GroupWrapper and reads its invite code back through getToken. Another drives onFailure three
 * ways: a server refusal, an HTTP 500 from a LocalServer, and an address where the request cannot
 * connect. A third clocks in at a patrol point twice, first without and then with a job id.
 */
package com.galdetia.pocstar.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdetia.pocstar.common.bean.response.GroupCreateGroupResponse;
import com.galdetia.pocstar.common.bean.response.PatrolCheckBean;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.network.body.BodyGroup;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpSdkTest {

    private PocApiServer server;
    /**
     * A concurrent map, because callbacks may write from a thread other than the test's. The test
     * removes keys between steps so that each await waits for a new answer.
     */
    private final Map<String, Object> heard = new ConcurrentHashMap<>();

    /** Tells what it heard: "ok" with the data, or "fail" with "code:message". */
    private abstract class Recorder<T> extends JsonCallback<T> {
        @Override
        public void onSuccess(T data) {
            // ConcurrentHashMap rejects null values, so a null result is stored as the string
            // "null".
            heard.put("ok", data == null ? "null" : data);
        }

        @Override
        public void onFailure(int code, String message) {
            // The parent's handling runs first; only then is the outcome recorded, as the code, a
            // colon and the message.
            super.onFailure(code, message);
            heard.put("fail", code + ":" + message);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new PocApiServer().start();
        ServerOption option = new ServerOption();
        // Both sgw and newpatrol point at the one server, so group and patrol calls reach it in
        // the same test.
        option.sgw = server.getAddress();
        option.newpatrol = server.getAddress();
        // Runs before every test. The failure test calls init again with other options, and this
        // call sets the addresses back for the next test.
        HttpSdk.instance().init(option);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void createsAGroupAsCreateGroupPresenterDoesAndReadsItsCodeBack() throws Exception {
        // GroupWrapper is called the way the app's presenter calls it, with no members. Only
        // onSuccess is overridden, and its result is stored under "created".
        GroupWrapper.instance().createGroup("Harbour watch", new ArrayList<>(), new JsonCallback<GroupCreateGroupResponse>() {
            @Override
            public void onSuccess(GroupCreateGroupResponse data) {
                heard.put("created", data);
            }
        });
        // LocalServer.await gives up after 10 s without failing. If nothing arrived, the test then
        // fails on the null result read below.
        LocalServer.await(() -> heard.containsKey("created"));
        GroupCreateGroupResponse created = (GroupCreateGroupResponse) heard.get("created");
        assertEquals(204, created.getCgId());
        assertEquals("Harbour watch", created.getCgName());
        assertEquals(6, created.getInviteCode().length());

        // Recorder is abstract, so an empty anonymous subclass is needed. The token returned for
        // the new group must equal the invite code that the creation returned.
        HttpSdk.instance().groupApi().getToken(new BodyGroup.BodyGroupToken(created.getCgId()), new Recorder<String>() {});
        LocalServer.await(() -> heard.containsKey("ok"));
        assertEquals(created.getInviteCode(), heard.get("ok"));
    }

    @Test
    public void aServerRefusalAnHttpErrorAndNoServerAllEndInOnFailure() throws Exception {
        // The server refuses the name "Patrol", answering with code 1003 and the message "name
        // exists".
        HttpSdk.instance().groupApi().createGroup(new BodyGroup.BodyCreateGroup("Patrol", 1L, null), new Recorder<GroupCreateGroupResponse>() {});
        LocalServer.await(() -> heard.containsKey("fail"));
        // remove clears the key, so the next await waits for a new failure instead of finding this
        // one.
        assertEquals("1003:name exists", heard.remove("fail"));

        // try-with-resources closes the LocalServer even if an assertion inside fails.
        try (LocalServer failing = new LocalServer()) {
            // Only the status code is checked. split(":")[0] keeps the code from the recorded
            // text, so "500:" followed by any message gives "500".
            failing.answer("/group/deleteGroup", 500, "oops");
            ServerOption broken = new ServerOption();
            broken.sgw = failing.address();
            HttpSdk.instance().init(broken);
            HttpSdk.instance().groupApi().dissolveGroup(new BodyGroup.BodyDissolveGroup(7L, 1L), new Recorder<String>() {});
            LocalServer.await(() -> heard.containsKey("fail"));
            assertEquals("500", ((String) heard.remove("fail")).split(":")[0]);
        }

        ServerOption gone = new ServerOption();
        // An address with no server behind it: the request cannot connect, and onFailure must
        // report JsonCallback.CODE_ERROR.
        gone.sgw = "127.0.0.1:1";
        HttpSdk.instance().init(gone);
        HttpSdk.instance().groupApi().exitGroup(new BodyGroup.BodyExitGroup(7L, 1L), new Recorder<String>() {});
        LocalServer.await(() -> heard.containsKey("fail"));
        assertEquals(String.valueOf(JsonCallback.CODE_ERROR), ((String) heard.remove("fail")).split(":")[0]);
        // None of the three failing calls may have reached onSuccess.
        assertNull(heard.get("ok"));
    }

    @Test
    public void aPatrolClockInIsHeldByTheServerAndItsTaskListComesBack() throws Exception {
        // the gate is a point of both of 1002's rounds: the server asks which one
        HttpSdk.instance().patrolApi().clockIn("1002", "", "04A1B2C3", new Recorder<PatrolCheckBean>() {});
        // The first clock-in passes an empty job id.
        LocalServer.await(() -> heard.containsKey("ok"));

        // Removed so that the second clock-in's await waits for a fresh "ok".
        PatrolCheckBean bean = (PatrolCheckBean) heard.remove("ok");
        // A result of 7 comes back together with both rounds that include the point; the second
        // entry is the "Fence check" round at the Gate.
        assertEquals(7, bean.getResult());
        assertEquals(2, bean.getList().size());
        assertEquals("Fence check", bean.getList().get(1).getPlanname());
        assertEquals("Gate", bean.getList().get(1).getPointname());

        // The same tag with job J2 named; the returned bean must carry that job id.
        HttpSdk.instance().patrolApi().clockIn("1002", "J2", "04A1B2C3", new Recorder<PatrolCheckBean>() {});
        LocalServer.await(() -> heard.containsKey("ok"));
        assertEquals("J2", ((PatrolCheckBean) heard.get("ok")).getJobId());
    }
}
