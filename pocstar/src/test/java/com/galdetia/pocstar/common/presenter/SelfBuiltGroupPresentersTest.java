package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.ChangeGroupNameContract;
import com.galdetia.pocstar.common.contract.CreateGroupContract;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.slclient.Engine;
import com.ixlanex.slclient.Types;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creating and renaming self-built groups on the platform server: what the server keeps reaches the
 * group list on the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelfBuiltGroupPresentersTest {

    static class RenameScreen implements ChangeGroupNameContract.View {
        final List<Boolean> progress = new ArrayList<>();
        boolean renamed;

        @Override
        public void showProgressDialog(boolean isShow) {
            progress.add(isShow);
        }

        @Override
        public void onChangeGroupNameSuccess() {
            renamed = true;
        }
    }

    static class CreateScreen implements CreateGroupContract.View {
        final List<Boolean> progress = new ArrayList<>();
        int created;

        @Override
        public void showProgressDialog(boolean isShow) {
            progress.add(isShow);
        }

        @Override
        public void onCreateGroupSuccess() {
            created++;
        }
    }

    /** The platform's groups as the SDK stand-in reads them on a sync: its data file in filesDir. */
    private static File serverGroups() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slpoc-server.json");
        try (InputStream in = Engine.class.getResourceAsStream("slpoc-server.json")) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        return file;
    }

    @Test
    public void renamingTheCurrentGroupShowsTheNewNameInTheSyncedList() throws Exception {
        File data = serverGroups();
        LoggedInClient.start();
        try (LocalServer server = new LocalServer()) {
            server.answer("/group/updateGroupName", params -> {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
                    JSONArray groups = json.getJSONArray("groups");
                    for (int i = 0; i < groups.length(); i++) {
                        if (String.valueOf(groups.getJSONObject(i).getLong("gid")).equals(params.get("cgId"))) {
                            groups.getJSONObject(i).put("name", params.get("groupName"));
                        }
                    }
                    Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    return "{\"code\":1002,\"msg\":\"" + e + "\"}";
                }
                return "{\"code\":200,\"msg\":\"ok\",\"data\":\"ok\"}";
            });
            ServerOption option = new ServerOption();
            option.sgw = server.address();
            HttpSdk.instance().init(option);
            assertEquals("Patrol", GroupWrapper.instance().getCurrentGroup(true).name);

            RenameScreen screen = new RenameScreen();
            ChangeGroupNamePresenter presenter = new ChangeGroupNamePresenter(screen);
            presenter.changeGroupName("Day patrol");
            LocalServer.await(() -> screen.renamed);

            assertTrue(screen.renamed);
            assertEquals(Arrays.asList(true, false), screen.progress);
            assertEquals("201", server.calls.get(0).params.get("cgId"));
            LocalServer.await(() -> "Day patrol".equals(GroupWrapper.instance().getGroup(201).name));
            Types.Group renamed = null;
            for (Types.Group group : GroupWrapper.instance().getGroupList(true)) {
                if (group.gid == 201) {
                    renamed = group;
                }
            }
            assertEquals("Day patrol", renamed.name);

            // a name of one character never reaches the server
            presenter.changeGroupName(" a ");
            LocalServer.idleFor(200);
            assertEquals(1, server.calls.size());
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void aCreatedGroupIsInTheSyncedListAndItsNameCannotBeTakenTwice() throws Exception {
        File data = serverGroups();
        LoggedInClient.start();
        try (LocalServer server = new LocalServer()) {
            server.answer("/group/addGroup", params -> {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
                    JSONArray groups = json.getJSONArray("groups");
                    for (int i = 0; i < groups.length(); i++) {
                        if (groups.getJSONObject(i).getString("name").equals(params.get("groupName"))) {
                            return "{\"code\":1003,\"msg\":\"name exists\"}";
                        }
                    }
                    groups.put(new JSONObject().put("gid", 7).put("name", params.get("groupName")).put("type", 1)
                            .put("creator", Long.parseLong(params.get("creator"))).put("members", new JSONArray().put(1001)));
                    Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    return "{\"code\":1002,\"msg\":\"" + e + "\"}";
                }
                return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"cgId\":7,\"cgName\":\"" + params.get("groupName") + "\"}}";
            });
            ServerOption option = new ServerOption();
            option.sgw = server.address();
            HttpSdk.instance().init(option);

            CreateScreen screen = new CreateScreen();
            CreateGroupPresenter presenter = new CreateGroupPresenter(screen);
            presenter.createGroup("Night watch");
            LocalServer.await(() -> screen.created == 1);
            LocalServer.await(() -> GroupWrapper.instance().getGroup(7) != null);
            assertEquals("Night watch", GroupWrapper.instance().getGroup(7).name);
            assertEquals(1001L, GroupWrapper.instance().getGroup(7).creator);

            presenter.createGroup("Night watch");
            LocalServer.await(() -> screen.progress.size() == 4);
            assertEquals(Arrays.asList(true, false, true, false), screen.progress);
            assertEquals(1, screen.created);
            assertFalse(GroupWrapper.instance().getGroupList(true).size() > 4);
        } finally {
            LoggedInClient.stop();
        }
    }
}
