/*
 * Part of the PocApiServer stand-in (the maker's platform servers, not reachable here): the paths
 * that pocstar's network.api and common.biz.wrapper.VideoWrapper call beside pocapi's, answered as
 * {"code":200,"msg":..,"data":..} in the shapes of pocstar's beans (other codes: 1002 a wrong
 * parameter or no such group, 1003 a group name taken, 1004 an unknown invite code, 400 no such
 * record). Their data is the platform data that the slclient Engine stand-in reads
 * (slpoc-server.json: users, groups, companies, patrol tasks, survey lists), the file named by
 * PocApiServer.withEngineData, else a copy of the default data in memory.
 *
 * Groups (/group/addGroup, named "<creator's name>'s group <gid>" when sent without a name,
 * addMembers, removeMember, deleteGroup, autoExit, updateOwner, updateGroupName, /code/getCode,
 * /code/joinGroup by a 6-digit invite code) are written to the data file, which the engine reads
 * again on its next group sync and, while an account is logged in, when the file changes. Video
 * (/video/token, invite, cancel, refuse, miss, hangup, records, passback/start|stop) keeps the
 * calls; an invite that names
 * the room of an invitation to the sender accepts it. Each step is a notice to the other side: an
 * entry {"uid":to,"type":"video","content":{"code":<VideoEvent code: 9 invited, 10 cancelled,
 * 17 accepted, 18 refused, 19 missed, 22 hung up>,"msg":"invite|cancel|accept|refuse|miss|hangup",
 * "data":{"recordId","roomId","fromUid","toUids","type" (= msg),"memberId","memberName" (the
 * sender),"resolution","pushUrl","pullUrl" (the receiver's streams)}}} added to the data file's
 * "notices" (answers carry the same data for the asker), which the engine
 * hands to its logged-in account as a TRANSMIT_MSG (name "video", content the JSON). Patrol
 * (/patrol/clockIn, tasks, taskDetail) runs the data's daily tasks and keeps the clock-ins; the
 * field-work survey (/app/product/*, /app/patrol/*, /app/common/*) keeps items, checks and photos
 * (served again at their /upload/ path); the app centre (/appCenter/api/config/getExpireReminder,
 * isWriteNumber) answers for the device (a user's "imei" or "iccid") from its company.
 */
package server.pocapi;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PlatformPaths {

    /** The services of the engine's list that name this server (ConfigWrapper.loadDispatchServer). */
    private static final String[] SERVICES = {"mms", "sos", "gps", "sgw", "session", "video", "newpatrol"};

    private final PocApiServer server;
    private File dataFile;
    private JSONObject memoryData;
    private final Random random = new Random();
    final List<PocApiServer.VideoCall> videoCalls = Collections.synchronizedList(new ArrayList<PocApiServer.VideoCall>());
    private final List<JSONObject> clockIns = Collections.synchronizedList(new ArrayList<JSONObject>());
    final List<JSONObject> products = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final List<JSONObject> checks = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The pass-back running of each terminal, by its uid. */
    private final Map<Long, String> passBacks = new ConcurrentHashMap<>();

    PlatformPaths(PocApiServer server) {
        this.server = server;
    }

    /** The engine's data file becomes this platform's data; its service list names address. */
    void useDataFile(File file, String address) throws IOException {
        dataFile = file;
        try {
            synchronized (lock()) {
                JSONObject data = read();
                JSONArray services = new JSONArray();
                JSONArray old = array(data, "services");
                for (int i = 0; i < old.length(); i++) {
                    if (!Arrays.asList(SERVICES).contains(old.getJSONObject(i).optString("name"))) {
                        services.put(old.get(i));
                    }
                }
                for (String name : SERVICES) {
                    services.put(new JSONObject().put("name", name).put("ip", "127.0.0.1")
                            .put("port", Integer.parseInt(address.substring(address.indexOf(':') + 1))).put("type", "http"));
                }
                data.put("services", services);
                write(data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Serves path when it is one of these; false otherwise. */
    boolean handle(HttpExchange exchange, PocApiServer.Request request, String path) throws IOException, JSONException {
        if (path.startsWith("/group/") || path.startsWith("/code/")) {
            groups(exchange, request, path);
        } else if (path.startsWith("/video/")) {
            video(exchange, request, path);
        } else if (path.startsWith("/patrol/")) {
            patrol(exchange, request, path);
        } else if (path.startsWith("/app/")) {
            survey(exchange, request, path);
        } else if (path.startsWith("/upload/") && images.containsKey(path)) {
            PocApiServer.sendBytes(exchange, 200, images.get(path));
        } else if (path.equals("/appCenter/api/config/getExpireReminder") || path.equals("/appCenter/api/config/isWriteNumber")) {
            appCenter(exchange, request, path);
        } else {
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- data

    private Object lock() {
        return dataFile == null ? this : dataFile.getAbsolutePath().intern();
    }

    /** The platform data; call with lock() held. */
    private JSONObject read() throws IOException, JSONException {
        if (dataFile != null && dataFile.canRead()) {
            return new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        }
        if (dataFile == null && memoryData != null) {
            return memoryData;
        }
        try (InputStream in = PlatformPaths.class.getResourceAsStream("/com/ixlanex/slclient/slpoc-server.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            if (dataFile == null) {
                memoryData = data;
            }
            return data;
        }
    }

    /** Replaces the data file at once, so that the engine never reads half of it. */
    private void write(JSONObject data) throws IOException, JSONException {
        if (dataFile == null) {
            memoryData = data;
            return;
        }
        File dir = dataFile.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no folder " + dir);
        }
        File temp = new File(dir, dataFile.getName() + ".new");
        Files.write(temp.toPath(), data.toString(2).getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static JSONArray array(JSONObject data, String name) throws JSONException {
        JSONArray array = data.optJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            data.put(name, array);
        }
        return array;
    }

    private static JSONObject find(JSONArray array, String key, Object value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && String.valueOf(value).equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject user(JSONObject data, long uid) throws JSONException {
        return find(array(data, "users"), "uid", uid);
    }

    /** The user's name in the data; the uid when a data file is not in use or the user unknown. */
    String userName(long uid) {
        if (dataFile == null) {
            return String.valueOf(uid);
        }
        try {
            synchronized (lock()) {
                JSONObject user = user(read(), uid);
                return user == null ? String.valueOf(uid) : user.optString("name", String.valueOf(uid));
            }
        } catch (IOException | JSONException e) {
            return String.valueOf(uid);
        }
    }

    private static void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException, JSONException {
        PocApiServer.code(exchange, code, msg, data);
    }

    // ---------------------------------------------------------------- groups

    private static Set<Long> members(JSONObject group) {
        Set<Long> members = new LinkedHashSet<>();
        JSONArray array = group.optJSONArray("members");
        for (int i = 0; array != null && i < array.length(); i++) {
            members.add(array.optLong(i));
        }
        return members;
    }

    private static void setMembers(JSONObject group, Set<Long> members) throws JSONException {
        group.put("members", new JSONArray(members));
    }

    private String newCode(JSONArray groups) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (find(groups, "code", code) != null);
        return code;
    }

    private void groups(HttpExchange exchange, PocApiServer.Request request, String path) throws IOException, JSONException {
        synchronized (lock()) {
            JSONObject data = read();
            JSONArray groups = array(data, "groups");
            long creator = request.getLong("creator", -1);
            String name = request.get("groupName");
            if (path.equals("/group/addGroup")) {
                if (creator < 0) {
                    reply(exchange, 1002, "creator is needed", null);
                    return;
                }
                long gid = 200;
                for (int i = 0; i < groups.length(); i++) {
                    gid = Math.max(gid, groups.getJSONObject(i).optLong("gid"));
                }
                if (name.trim().isEmpty()) {
                    // created without a name (the small screens): the platform names it
                    name = userName(creator) + "'s group " + (gid + 1);
                }
                if (find(groups, "name", name) != null) {
                    reply(exchange, 1003, "name exists", null);
                    return;
                }
                Set<Long> members = new LinkedHashSet<>(Collections.singleton(creator));
                members.addAll(PocApiServer.ids(request.get("members")));
                JSONObject group = new JSONObject().put("gid", gid + 1).put("name", name).put("type", 1)
                        .put("creator", creator).put("code", newCode(groups));
                setMembers(group, members);
                groups.put(group);
                write(data);
                reply(exchange, 200, "ok", new JSONObject().put("cgId", gid + 1).put("cgName", name)
                        .put("inviteCode", group.getString("code")));
                return;
            }
            boolean byCode = path.equals("/code/joinGroup");
            JSONObject group = byCode ? find(groups, "code", request.get("code")) : find(groups, "gid", request.get("cgId"));
            if (group == null) {
                reply(exchange, byCode ? 1004 : 1002, byCode ? "no group has this code" : "no such group", null);
                return;
            }
            Set<Long> members = members(group);
            boolean byCreator = group.optLong("creator") == creator;
            Object answer = "ok";
            switch (path) {
                case "/group/addMembers":
                case "/group/removeMember":
                    if (!byCreator) {
                        reply(exchange, 1002, "only the group's creator changes its members", null);
                        return;
                    }
                    for (Long uid : PocApiServer.ids(request.get("members"))) {
                        if (path.endsWith("addMembers")) {
                            members.add(uid);
                        } else if (uid != creator) {
                            members.remove(uid);
                        }
                    }
                    setMembers(group, members);
                    break;
                case "/group/deleteGroup":
                case "/group/autoExit":
                    if (path.endsWith("deleteGroup") ? !byCreator : !members.remove(request.getLong("uId", -1))) {
                        reply(exchange, 1002, "not the group's creator or member", null);
                        return;
                    }
                    setMembers(group, members);
                    if (path.endsWith("deleteGroup") || members.isEmpty()) {
                        for (int i = 0; i < groups.length(); i++) {
                            if (groups.getJSONObject(i) == group) {
                                groups.remove(i);
                                break;
                            }
                        }
                    } else if (group.optLong("creator") == request.getLong("uId", -1)) {
                        group.put("creator", members.iterator().next());
                    }
                    break;
                case "/group/updateOwner":
                    if (!byCreator || !members.contains(request.getLong("newCreator", -1))) {
                        reply(exchange, 1002, "not the group's creator, or the new one no member", null);
                        return;
                    }
                    group.put("creator", request.getLong("newCreator", -1));
                    break;
                case "/group/updateGroupName":
                    JSONObject named = find(groups, "name", name);
                    if (!byCreator || name.trim().isEmpty() || (named != null && named != group)) {
                        reply(exchange, named != null && named != group ? 1003 : 1002, "name exists or not the creator", null);
                        return;
                    }
                    group.put("name", name);
                    break;
                case "/code/getCode":
                    if (group.optString("code").isEmpty()) {
                        group.put("code", newCode(groups));
                    }
                    answer = group.getString("code");
                    break;
                case "/code/joinGroup":
                    members.add(request.getLong("uId", -1));
                    setMembers(group, members);
                    answer = String.valueOf(group.optLong("gid"));
                    break;
                default:
                    PocApiServer.send(exchange, 404, "not found");
                    return;
            }
            write(data);
            reply(exchange, 200, "ok", answer);
        }
    }

    // ---------------------------------------------------------------- video

    /** The call as one side sees it: the other side (member) and this side's push and pull streams. */
    private JSONObject callJson(PocApiServer.VideoCall call, long receiver, String type) throws JSONException {
        long other = receiver == call.from ? call.to : call.from;
        return new JSONObject().put("recordId", call.recordId).put("roomId", call.roomId)
                .put("fromUid", String.valueOf(call.from)).put("toUids", String.valueOf(call.to)).put("type", type)
                .put("memberId", other).put("memberName", userName(other)).put("resolution", call.resolution)
                .put("pushUrl", server.rtmpUrl(receiver + "_" + other)).put("pullUrl", server.rtmpUrl(other + "_" + receiver));
    }

    /** Adds the notice for uid to the data's notices, which the engine delivers. */
    private void notice(long uid, int code, String type, PocApiServer.VideoCall call) throws IOException, JSONException {
        synchronized (lock()) {
            JSONObject data = read();
            array(data, "notices").put(new JSONObject().put("uid", uid).put("type", "video").put("content",
                    new JSONObject().put("code", code).put("msg", type).put("data", callJson(call, uid, type))));
            write(data);
        }
    }

    /** The members of the group gid in the data, none when there is no such group. */
    Set<Long> groupMembers(String gid) throws IOException, JSONException {
        synchronized (lock()) {
            JSONObject group = find(array(read(), "groups"), "gid", gid);
            return group == null ? new LinkedHashSet<Long>() : members(group);
        }
    }

    /** Adds the message (as the media server's query/unfetch lists one) to the notices of uids but its sender. */
    void messageNotices(Set<Long> uids, JSONObject message) throws IOException, JSONException {
        synchronized (lock()) {
            JSONObject data = read();
            for (long uid : uids) {
                if (uid != message.optLong("from")) {
                    array(data, "notices").put(new JSONObject().put("uid", uid).put("type", "ptt.serv.MultimediaMessage").put("content", message));
                }
            }
            write(data);
        }
    }

    /** The last call from one to the other in the state, null when there is none. */
    private PocApiServer.VideoCall lastCall(long from, long to, int state) {
        synchronized (videoCalls) {
            for (int i = videoCalls.size() - 1; i >= 0; i--) {
                PocApiServer.VideoCall call = videoCalls.get(i);
                if (call.from == from && call.to == to && call.state == state && !call.ended) {
                    return call;
                }
            }
        }
        return null;
    }

    private void video(HttpExchange exchange, PocApiServer.Request request, String path) throws IOException, JSONException {
        long from = request.getLong("fromUid", -1);
        long to = request.getLong("toUid", -1);
        PocApiServer.VideoCall call;
        switch (path) {
            case "/video/token":
                reply(exchange, 200, "ok", new JSONObject().put("token", UUID.randomUUID().toString()));
                return;
            case "/video/invite":
                call = null;
                synchronized (videoCalls) {
                    for (PocApiServer.VideoCall c : videoCalls) {
                        if (c.roomId.equals(request.get("roomId")) && c.to == from && c.state == 0) {
                            call = c;
                        }
                    }
                }
                if (call != null) {
                    call.state = 1;
                    notice(call.from, 17, "accept", call);
                    reply(exchange, 200, "ok", callJson(call, from, "accept"));
                    return;
                }
                if (from < 0 || to < 0) {
                    reply(exchange, 1002, "fromUid and toUid are needed", null);
                    return;
                }
                call = new PocApiServer.VideoCall();
                call.recordId = String.valueOf(server.newId());
                call.roomId = "room" + call.recordId;
                call.from = from;
                call.to = to;
                call.resolution = request.getInt("resolution", 1);
                call.inviteTime = System.currentTimeMillis();
                videoCalls.add(call);
                notice(to, 9, "invite", call);
                reply(exchange, 200, "ok", callJson(call, from, "invite"));
                return;
            case "/video/cancel":
            case "/video/refuse":
            case "/video/miss":
            case "/video/hangup":
                boolean caller = path.equals("/video/cancel");
                call = path.equals("/video/hangup") ? (lastCall(from, to, 1) != null ? lastCall(from, to, 1) : lastCall(to, from, 1))
                        : caller ? lastCall(from, to, 0) : lastCall(to, from, 0);
                if (call == null) {
                    reply(exchange, 400, "no such call", null);
                    return;
                }
                String type = path.substring("/video/".length());
                if (path.equals("/video/hangup")) {
                    call.ended = true;
                } else {
                    call.state = caller ? 3 : path.equals("/video/refuse") ? 5 : 4;
                }
                notice(to, path.equals("/video/hangup") ? 22 : caller ? 10 : path.equals("/video/refuse") ? 18 : 19, type, call);
                reply(exchange, 200, "ok", callJson(call, from, type));
                return;
            case "/video/records": {
                List<PocApiServer.VideoCall> mine = new ArrayList<>();
                for (PocApiServer.VideoCall c : server.getVideoCalls()) {
                    if (c.from == from || c.to == from) {
                        mine.add(0, c);
                    }
                }
                int pageNum = Math.max(1, request.getInt("pageNum", 1));
                int pageSize = Math.max(1, request.getInt("pageSize", 20));
                JSONArray rows = new JSONArray();
                for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                    PocApiServer.VideoCall c = mine.get(i);
                    rows.put(new JSONObject().put("fromId", String.valueOf(c.from)).put("fromNameX", userName(c.from))
                            .put("toId", String.valueOf(c.to)).put("toName", userName(c.to)).put("state", c.state)
                            .put("creationTime", c.inviteTime));
                }
                reply(exchange, 200, "ok", new JSONObject().put("total", mine.size()).put("rows", rows));
                return;
            }
            case "/video/passback/start":
                passBacks.put(from, String.valueOf(server.newId()));
                reply(exchange, 200, "ok", new JSONObject().put("urls", server.rtmpUrl("passback_" + from))
                        .put("recordId", passBacks.get(from)));
                return;
            case "/video/passback/stop":
                String recordId = passBacks.remove(from);
                reply(exchange, recordId == null ? 400 : 200, recordId == null ? "no pass-back" : "ok",
                        recordId == null ? null : new JSONObject().put("recordId", recordId));
                return;
            default:
                PocApiServer.send(exchange, 404, "not found");
        }
    }

    // ---------------------------------------------------------------- patrol

    /** Today's time of "HH:mm"; an end time counts to the end of its minute. */
    private static long today(String time, boolean end) {
        Calendar calendar = Calendar.getInstance();
        String[] parts = time.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        calendar.set(Calendar.SECOND, end ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, end ? 999 : 0);
        return calendar.getTimeInMillis();
    }

    /** The clock-in at the task's point since the task's start today, null when there is none. */
    private JSONObject clockIn(JSONObject task, String pointName) {
        long start = today(task.optString("start", "00:00"), false);
        JSONObject found = null;
        synchronized (clockIns) {
            for (JSONObject check : clockIns) {
                if (check.optString("jobid").equals(task.optString("jobid")) && check.optString("pointname").equals(pointName)
                        && check.optLong("checktime") >= start) {
                    found = check;
                }
            }
        }
        return found;
    }

    private static JSONObject taskJson(JSONObject task, String pointName) throws JSONException {
        return new JSONObject().put("jobid", task.optString("jobid")).put("planname", task.optString("planname"))
                .put("pointname", pointName).put("starttime", today(task.optString("start", "00:00"), false))
                .put("endtime", today(task.optString("end", "23:59"), true));
    }

    private void patrol(HttpExchange exchange, PocApiServer.Request request, String path) throws IOException, JSONException {
        long uid = request.getLong("uid", -1);
        List<JSONObject> tasks = new ArrayList<>();
        synchronized (lock()) {
            JSONArray all = array(read(), "patrol");
            for (int i = 0; i < all.length(); i++) {
                if (members(all.getJSONObject(i)).contains(uid)) {
                    tasks.add(all.getJSONObject(i));
                }
            }
        }
        long now = System.currentTimeMillis();
        switch (path) {
            case "/patrol/tasks": {
                JSONArray current = new JSONArray();
                JSONArray todo = new JSONArray();
                JSONArray unfinished = new JSONArray();
                for (JSONObject task : tasks) {
                    JSONObject json = taskJson(task, null);
                    if (now < json.getLong("starttime")) {
                        todo.put(json);
                    } else if (now <= json.getLong("endtime")) {
                        current.put(json);
                    } else {
                        JSONArray points = task.optJSONArray("points");
                        for (int i = 0; points != null && i < points.length(); i++) {
                            if (clockIn(task, points.getJSONObject(i).optString("pointname")) == null) {
                                unfinished.put(json);
                                break;
                            }
                        }
                    }
                }
                reply(exchange, 200, "ok", new JSONObject().put("current", current).put("todo", todo).put("unfinished", unfinished));
                return;
            }
            case "/patrol/taskDetail": {
                for (JSONObject task : tasks) {
                    if (task.optString("jobid").equals(request.get("jobId"))) {
                        JSONArray points = new JSONArray();
                        JSONArray taskPoints = task.optJSONArray("points");
                        for (int i = 0; taskPoints != null && i < taskPoints.length(); i++) {
                            String name = taskPoints.getJSONObject(i).optString("pointname");
                            JSONObject check = clockIn(task, name);
                            points.put(new JSONObject().put("pointname", name)
                                    .put("username", check == null ? "" : check.optString("username"))
                                    .put("checktime", check == null ? 0 : check.optLong("checktime")));
                        }
                        reply(exchange, 200, "ok", new JSONObject().put("jobid", task.optString("jobid"))
                                .put("planname", task.optString("planname")).put("points", points));
                        return;
                    }
                }
                reply(exchange, 400, "no such task", null);
                return;
            }
            case "/patrol/clockIn": {
                // the member's tasks running now that have the point (the one named when jobId is given)
                List<JSONObject> found = new ArrayList<>();
                List<String> pointNames = new ArrayList<>();
                for (JSONObject task : tasks) {
                    JSONObject json = taskJson(task, null);
                    JSONObject point = find(task.optJSONArray("points") == null ? new JSONArray() : task.getJSONArray("points"),
                            "nfcCode", request.get("nfcCode"));
                    if (point != null && now >= json.getLong("starttime") && now <= json.getLong("endtime")
                            && (request.get("jobId").isEmpty() || request.get("jobId").equals(task.optString("jobid")))) {
                        found.add(task);
                        pointNames.add(point.optString("pointname"));
                    }
                }
                if (found.size() > 1) {
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < found.size(); i++) {
                        list.put(taskJson(found.get(i), pointNames.get(i)));
                    }
                    reply(exchange, 200, "ok", new JSONObject().put("result", 7).put("list", list));
                } else if (found.size() == 1) {
                    clockIns.add(new JSONObject().put("jobid", found.get(0).optString("jobid")).put("pointname", pointNames.get(0))
                            .put("nfcCode", request.get("nfcCode")).put("uid", uid).put("username", userName(uid)).put("checktime", now));
                    reply(exchange, 200, "ok", new JSONObject().put("result", 1).put("jobId", found.get(0).optString("jobid")));
                } else {
                    reply(exchange, 200, "ok", new JSONObject().put("result", 6));
                }
                return;
            }
            default:
                PocApiServer.send(exchange, 404, "not found");
        }
    }

    // ---------------------------------------------------------------- field-work survey

    /** A survey record from the request's fields; ids and users as numbers. */
    private JSONObject record(PocApiServer.Request request, JSONObject into) throws JSONException {
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            boolean number = field.getKey().equals("id") || field.getKey().equals("collectionId") || field.getKey().equals("patrolUser");
            into.put(field.getKey(), number ? (Object) Long.parseLong(field.getValue().isEmpty() ? "0" : field.getValue()) : field.getValue());
        }
        return into.put("isActive", 1).put("updateTime", String.valueOf(System.currentTimeMillis()));
    }

    private void survey(HttpExchange exchange, PocApiServer.Request request, String path) throws IOException, JSONException {
        JSONObject survey;
        synchronized (lock()) {
            JSONObject data = read();
            survey = data.optJSONObject("survey") == null ? new JSONObject() : data.getJSONObject("survey");
        }
        long userId = request.getLong("userId", -1);
        JSONArray collections = survey.optJSONArray("collections") == null ? new JSONArray() : survey.getJSONArray("collections");
        boolean productPath = path.startsWith("/app/product/");
        List<JSONObject> records = productPath ? products : checks;
        if (path.startsWith("/app/product/detail/") || path.equals("/app/patrol/detail")) {
            String id = productPath ? path.substring("/app/product/detail/".length()) : request.get("id");
            JSONObject record = find(new JSONArray(new ArrayList<>(records)), "id", id);
            reply(exchange, record == null ? 400 : 200, record == null ? "no such record" : "ok", record);
            return;
        }
        switch (path) {
            case "/app/product/list":
            case "/app/patrol/list": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject record : new ArrayList<>(records)) {
                    long owner = productPath ? record.optLong("collectUser", -1) : record.optLong("patrolUser", -1);
                    if ((userId < 0 || owner == userId) && record.optString("productName").contains(request.get("productName"))) {
                        mine.add(0, record);
                    }
                }
                int pageNum = Math.max(1, request.getInt("pageNum", 1));
                int pageSize = Math.max(1, request.getInt("pageSize", 20));
                JSONArray list = new JSONArray();
                for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                    list.put(mine.get(i));
                }
                reply(exchange, 200, "ok", new JSONObject().put("total", mine.size()).put("list", list));
                return;
            }
            case "/app/product/add":
            case "/app/patrol/add":
            case "/app/product/edit":
            case "/app/patrol/edit": {
                JSONObject record = path.endsWith("/add") ? new JSONObject().put("createTime", String.valueOf(System.currentTimeMillis()))
                        : find(new JSONArray(new ArrayList<>(records)), "id", request.get("id"));
                if (record == null) {
                    reply(exchange, 400, "no such record", null);
                    return;
                }
                record(request, record);
                if (path.endsWith("/add")) {
                    record.put("id", server.newId());
                    records.add(record);
                }
                JSONArray dict = survey.optJSONObject("dict") == null ? null : survey.getJSONObject("dict").optJSONArray("1");
                JSONObject type = dict == null ? null : find(dict, "value", record.optString("productType"));
                JSONObject collection = find(collections, "key", record.optLong("collectionId"));
                record.put("productTypeName", type == null ? "" : type.optString("name"))
                        .put("collectionName", collection == null ? "" : collection.optString("value"))
                        .put("collectUserName", userName(record.optLong("collectUser")))
                        .put("patrolUserName", userName(record.optLong("patrolUser")));
                reply(exchange, 200, "ok", null);
                return;
            }
            case "/app/product/remove":
            case "/app/patrol/remove": {
                Set<Long> ids = PocApiServer.ids(request.get("ids"));
                synchronized (records) {
                    records.removeIf(record -> ids.contains(record.optLong("id")));
                }
                reply(exchange, 200, "ok", null);
                return;
            }
            case "/app/common/getDictSelect": {
                JSONObject dict = survey.optJSONObject("dict");
                JSONArray types = dict == null ? null : dict.optJSONArray(request.get("type"));
                reply(exchange, 200, "ok", types == null ? new JSONArray() : types);
                return;
            }
            case "/app/common/getCollSelect":
            case "/app/common/productUserSelect": {
                // the user's collection points; the collectors of all points
                JSONArray list = new JSONArray();
                Set<Long> collectors = new LinkedHashSet<>();
                for (int i = 0; i < collections.length(); i++) {
                    Set<Long> users = members(new JSONObject().put("members", collections.getJSONObject(i).optJSONArray("collectUsers")));
                    if (users.contains(userId)) {
                        list.put(new JSONObject().put("key", collections.getJSONObject(i).optLong("key"))
                                .put("value", collections.getJSONObject(i).optString("value")));
                    }
                    collectors.addAll(users);
                }
                if (path.endsWith("productUserSelect")) {
                    list = new JSONArray();
                    for (Long uid : collectors) {
                        list.put(new JSONObject().put("key", uid).put("value", userName(uid)));
                    }
                }
                reply(exchange, 200, "ok", list);
                return;
            }
            case "/app/common/isPatrol":
                reply(exchange, 200, "ok", members(new JSONObject().put("members", survey.optJSONArray("patrolUsers"))).contains(userId));
                return;
            case "/app/common/upload": {
                byte[] file = request.files.get("file");
                if (file == null) {
                    reply(exchange, 1002, "file is needed", null);
                    return;
                }
                String name = request.fileNames.get("file");
                String url = "/upload/" + server.newId() + "/" + name;
                images.put(url, file);
                reply(exchange, 200, "ok", new JSONObject().put("fileName", name).put("value", url));
                return;
            }
            default:
                PocApiServer.send(exchange, 404, "not found");
        }
    }

    // ---------------------------------------------------------------- app centre

    private void appCenter(HttpExchange exchange, PocApiServer.Request request, String path) throws IOException, JSONException {
        JSONObject data;
        synchronized (lock()) {
            data = read();
        }
        JSONObject company = null;
        JSONObject device = null;
        JSONArray users = array(data, "users");
        for (int i = 0; i < users.length() && device == null; i++) {
            JSONObject user = users.getJSONObject(i);
            for (String key : new String[]{"iccid", "imei"}) {
                String id = user.optString(key);
                if (!id.isEmpty() && (id.equals(request.get("iccid")) || id.equals(request.get("imei")) || id.equals(request.get("localIccid")))) {
                    device = user;
                }
            }
        }
        if (device != null) {
            company = find(array(data, "companies"), "id", device.optLong("company"));
        }
        if (company == null) {
            PocApiServer.send(exchange, 200, new JSONObject().put("code", 0).put("msg", "device not known").toString());
        } else if (path.endsWith("getExpireReminder")) {
            PocApiServer.send(exchange, 200, new JSONObject().put("code", 1).put("msg", "ok").put("data", company.optString("contact")).toString());
        } else {
            JSONObject answer = new JSONObject(company.optJSONObject("config") == null ? "{}" : company.getJSONObject("config").toString());
            PocApiServer.send(exchange, 200, answer.put("code", 1).put("msg", "ok").put("account", device.optString("account")).toString());
        }
    }
}
