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

@RunWith(RobolectricTestRunner.class)
public class HttpSdkTest {

    private LocalServer server;
    private final Map<String, Object> heard = new ConcurrentHashMap<>();

    /** Tells what it heard: "ok" with the data, or "fail" with "code:message". */
    private abstract class Recorder<T> extends JsonCallback<T> {
        @Override
        public void onSuccess(T data) {
            heard.put("ok", data == null ? "null" : data);
        }

        @Override
        public void onFailure(int code, String message) {
            super.onFailure(code, message);
            heard.put("fail", code + ":" + message);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        ServerOption option = new ServerOption();
        option.sgw = server.address();
        option.newpatrol = server.address();
        HttpSdk.instance().init(option);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void createsAGroupAsCreateGroupPresenterDoesAndReadsItsCodeBack() throws Exception {
        Map<String, String> codes = new ConcurrentHashMap<>();
        server.answer("/group/addGroup", params -> {
            codes.put("7", "INV-" + params.get("groupName"));
            return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"cgId\":7,\"cgName\":\"" + params.get("groupName")
                    + "\",\"inviteCode\":\"INV-" + params.get("groupName") + "\"}}";
        });
        server.answer("/code/getCode", params -> "{\"code\":200,\"data\":\"" + codes.get(params.get("cgId")) + "\"}");

        GroupWrapper.instance().createGroup("Night shift", new ArrayList<>(), new JsonCallback<GroupCreateGroupResponse>() {
            @Override
            public void onSuccess(GroupCreateGroupResponse data) {
                heard.put("created", data);
            }
        });
        LocalServer.await(() -> heard.containsKey("created"));
        GroupCreateGroupResponse created = (GroupCreateGroupResponse) heard.get("created");
        assertEquals(7, created.getCgId());
        assertEquals("Night shift", created.getCgName());
        assertEquals("Night shift", server.calls.get(0).params.get("groupName"));
        assertEquals("0", server.calls.get(0).params.get("creator"));

        HttpSdk.instance().groupApi().getToken(new BodyGroup.BodyGroupToken(created.getCgId()), new Recorder<String>() {});
        LocalServer.await(() -> heard.containsKey("ok"));
        assertEquals("INV-Night shift", heard.get("ok"));
    }

    @Test
    public void aServerRefusalAnHttpErrorAndNoServerAllEndInOnFailure() throws Exception {
        server.answer("/group/addGroup", 200, "{\"code\":1003,\"msg\":\"name exists\"}");
        HttpSdk.instance().groupApi().createGroup(new BodyGroup.BodyCreateGroup("A", 1L, null), new Recorder<GroupCreateGroupResponse>() {});
        LocalServer.await(() -> heard.containsKey("fail"));
        assertEquals("1003:name exists", heard.remove("fail"));

        server.answer("/group/deleteGroup", 500, "oops");
        HttpSdk.instance().groupApi().dissolveGroup(new BodyGroup.BodyDissolveGroup(7L, 1L), new Recorder<String>() {});
        LocalServer.await(() -> heard.containsKey("fail"));
        assertEquals("500", ((String) heard.remove("fail")).split(":")[0]);

        ServerOption gone = new ServerOption();
        gone.sgw = "127.0.0.1:1";
        HttpSdk.instance().init(gone);
        HttpSdk.instance().groupApi().exitGroup(new BodyGroup.BodyExitGroup(7L, 1L), new Recorder<String>() {});
        LocalServer.await(() -> heard.containsKey("fail"));
        assertEquals(String.valueOf(JsonCallback.CODE_ERROR), ((String) heard.remove("fail")).split(":")[0]);
        assertNull(heard.get("ok"));
    }

    @Test
    public void aPatrolClockInIsHeldByTheServerAndItsTaskListComesBack() throws Exception {
        server.answer("/patrol/clockIn", params -> "{\"code\":200,\"data\":{\"result\":7,\"list\":["
                + "{\"jobid\":\"j1\",\"planname\":\"Gate\"},{\"jobid\":\"j2\",\"planname\":\"Store\"}]}}");

        HttpSdk.instance().patrolApi().clockIn("1001", "", "04A1B2C3", new Recorder<PatrolCheckBean>() {});
        LocalServer.await(() -> heard.containsKey("ok"));

        LocalServer.Call call = server.calls.get(0);
        assertEquals("POST", call.method);
        assertEquals("1001", call.params.get("uid"));
        assertEquals("04A1B2C3", call.params.get("nfcCode"));
        PatrolCheckBean bean = (PatrolCheckBean) heard.get("ok");
        assertEquals(7, bean.getResult());
        assertEquals(2, bean.getList().size());
        assertEquals("Store", bean.getList().get(1).getPlanname());
    }
}
