/*
 * Stand-in for the slclient SDK's native PTT engine (JNI library plus the maker's server behind
 * it), which the SDK ships as binaries and no registry serves. This plain stand-in lets the app
 * run: the accounts, groups and servers come from a small data file (filesDir/slpoc-server.json
 * when present, else the slpoc-server.json next to this class); the settings are the app's
 * slclient.json (copied by Client.copyConfig) with the changes kept in rw/slclient_rw.json; a
 * login is accepted only when the configured server (profile.dns) is this machine. Every change
 * of state is published as an SlEvent on the event endpoint that EventReceiver reads; while logged
 * in, a change of the account's groups or members in the data file (the platform's) is published
 * as a group sync publishes it.
 *
 * The platform's pushed messages come as SlEvent TRANSMIT_MSG (70), name the message type and
 * content its JSON (as common.biz.wrapper.TransmitWrapper reads them). After a login: "service_available"
 * with {"msgId","type":"service_available","serviceType":"company","data":[...]}, data being the
 * "services" of the account's company in the data file ("users"[].company -> "companies"[].id;
 * each {"id","name","switchStatus",...} as ServiceAvailableTransmitBean.DataBean reads it: 22000
 * video, 26000 man-down with waitTime, 30000 patrol, 50000 call-back reminder, 73000 user-created
 * groups). Then, and whenever the data file changes while logged in, each entry of the file's
 * "notices" for the account, {"uid","type","content"}, is published with name = type and content =
 * the content's JSON and removed from the file. The platform server stand-in
 * (server.pocapi.PocApiServer) adds them there; its video server adds type "video" with content
 * {"code":<VideoEvent code: 9 invited, 10 cancelled, 17 accepted, 18 refused, 19 missed, 22 hung
 * up>,"msg":<the step>,"data":{"recordId","roomId","fromUid","toUids","type" (the fields of
 * VideoCallResponseBean.DataBean),"memberId","memberName" (the other side),"resolution","pushUrl",
 * "pullUrl" (the receiver's streams, as VideoWrapper.VideoChattingBean names them)}}; its media and
 * session servers add type "ptt.serv.MultimediaMessage" with content one message as the media
 * server's query/unfetch lists it (see there).
 */
package com.ixlanex.slclient;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class Engine {
    private static final String TAG = "SLPocEngine";
    static final String EVENT_ENDPOINT = "inproc://slpoc/events";
    static final String DATA_FILE = "slpoc-server.json";

    /** error codes of NOTIFY_SESSION_ERROR */
    public static final int ERROR_ACCOUNT_OR_PASSWORD = 1;
    public static final int ERROR_SERVER_UNREACHABLE = 2;

    private static Engine sInstance;
    private static Handler sMain;

    public static synchronized Engine getInstance() {
        if (sInstance == null) {
            sInstance = new Engine();
        }
        return sInstance;
    }

    public static synchronized void postMain(Runnable runnable) {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        sMain.post(runnable);
    }

    /** Microphone frames while talking or recording. */
    public static void writeRecordData(byte[] data) {
        getInstance().onRecordData(data);
    }

    /** Frames to play; null while nothing plays. */
    public static byte[] readPlayData(int size) {
        // This stub always returns null for any size, because it mixes no received audio and the
        // caller never gets frames to play.
        return null;
    }

    /**
     * The position is only kept in memory; the stub sends it nowhere, and SOS reads it only as the
     * place of a new alarm.
     */
    public static void onLocation(Location location) {
        getInstance().lastLocation = location;
    }

    /**
     * This stub only logs beacon strengths and keeps no positioning state from them.
     */
    public static void onBlerss(String address, int rssi) {
        Log.d(TAG, "blerss " + address + " " + rssi);
    }

    public static void onAccelerometer(float x, float y, float z) {
        Log.v(TAG, "accelerometer " + x + "," + y + "," + z);
    }

    private static class UserRecord {
        final Types.User user = new Types.User();
        String password;
    }

    private static class GroupRecord {
        final Types.Group group = new Types.Group();
        final Set<Long> members = new LinkedHashSet<>();
    }

    private Context context;
    private final Map<Long, UserRecord> users = new LinkedHashMap<>();
    private final Map<Long, GroupRecord> groups = new LinkedHashMap<>();
    private final List<Types.RemoteService> services = new ArrayList<>();
    private JSONObject roConfig = new JSONObject();
    private JSONObject rwConfig = new JSONObject();
    private final Map<String, Object> runtimeConfig = new HashMap<>();

    private long selfUid;
    private long currentGid;
    private long previousGid;
    private final Set<Long> watchGids = new LinkedHashSet<>();
    private final Map<Long, Long> speakers = new HashMap<>();
    private final List<Types.Invite> invites = new ArrayList<>();
    private final List<Types.Alarm> alarms = new ArrayList<>();
    private long nextId = 900000;
    private Location lastLocation;

    private FileOutputStream recordOut;
    private File recordFile;
    private long recordStart;
    private String recordCodec;
    private String lastRecordPath;
    private String playingPath;

    private final Map<String, List<BlockingQueue<SlEvent>>> subscribers = new HashMap<>();

    private Engine() {
    }

    /** Called by the service when it is created: loads the server data and the settings. */
    public synchronized void attach(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        loadServerData();
        selfUid = 0;
        currentGid = 0;
        previousGid = 0;
        watchGids.clear();
        speakers.clear();
        invites.clear();
        alarms.clear();
        runtimeConfig.clear();
        noticeWatch = null;
        roConfig = readJson(new File(this.context.getFilesDir(), "slclient.json"));
        rwConfig = readJson(rwFile());
    }

    // ---------------------------------------------------------------- events

    String getEventPubEndpoint() {
        return EVENT_ENDPOINT;
    }

    synchronized void subscribe(String endpoint, BlockingQueue<SlEvent> queue) {
        List<BlockingQueue<SlEvent>> list = subscribers.get(endpoint);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscribers.put(endpoint, list);
        }
        list.add(queue);
    }

    synchronized void unsubscribe(String endpoint, BlockingQueue<SlEvent> queue) {
        List<BlockingQueue<SlEvent>> list = subscribers.get(endpoint);
        if (list != null) {
            list.remove(queue);
        }
    }

    private void publish(SlEvent event) {
        Log.i(TAG, "event " + event.getIdName() + " " + event.toJSON());
        List<BlockingQueue<SlEvent>> list = subscribers.get(EVENT_ENDPOINT);
        if (list != null) {
            for (BlockingQueue<SlEvent> queue : list) {
                queue.offer(event);
            }
        }
    }

    // ---------------------------------------------------------------- server data

    private void loadServerData() {
        users.clear();
        groups.clear();
        services.clear();
        JSONObject data = null;
        File file = new File(context.getFilesDir(), DATA_FILE);
        if (file.canRead()) {
            data = readJson(file);
        } else {
            try (InputStream in = Engine.class.getResourceAsStream(DATA_FILE)) {
                if (in != null) {
                    data = new JSONObject(readAll(in));
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, "server data: " + e);
            }
        }
        if (data == null) {
            return;
        }
        JSONArray userArray = data.optJSONArray("users");
        for (int i = 0; userArray != null && i < userArray.length(); i++) {
            JSONObject o = userArray.optJSONObject(i);
            UserRecord record = new UserRecord();
            record.user.uid = o.optLong("uid");
            record.user.account = o.optString("account");
            record.user.name = o.optString("name");
            record.user.role = o.optInt("role", 1);
            record.user.audio_enabled = o.optBoolean("audio_enabled", true);
            record.user.online = o.optBoolean("online", false);
            record.user.current_group = o.optLong("current_group", 0);
            record.password = o.optString("password");
            users.put(record.user.uid, record);
        }
        readGroups(data);
        readServices(data);
    }

    /** The server's service list (the platform's HTTP servers). */
    private void readServices(JSONObject data) {
        services.clear();
        JSONArray serviceArray = data.optJSONArray("services");
        for (int i = 0; serviceArray != null && i < serviceArray.length(); i++) {
            JSONObject o = serviceArray.optJSONObject(i);
            Types.RemoteService service = new Types.RemoteService();
            service.name = o.optString("name");
            service.address = new Types.Address();
            service.address.ip = o.optString("ip");
            service.address.port = o.optInt("port");
            service.address.type = o.optString("type");
            services.add(service);
        }
    }

    /**
     * The groups of the server data; a group already loaded keeps its record and takes the new name
     * and members, one no longer listed (dissolved) is dropped, temporary groups (calls) stay.
     */
    private void readGroups(JSONObject data) {
        JSONArray groupArray = data.optJSONArray("groups");
        Set<Long> listed = new LinkedHashSet<>();
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            listed.add(groupArray.optJSONObject(i).optLong("gid"));
        }
        List<Long> dropped = new ArrayList<>();
        for (GroupRecord record : groups.values()) {
            if (record.group.type != 2 && !listed.contains(record.group.gid)) {
                dropped.add(record.group.gid);
            }
        }
        groups.keySet().removeAll(dropped);
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            JSONObject o = groupArray.optJSONObject(i);
            GroupRecord record = groups.get(o.optLong("gid"));
            if (record == null) {
                record = new GroupRecord();
            }
            record.group.gid = o.optLong("gid");
            record.group.name = o.optString("name");
            record.group.type = o.optInt("type", 1);
            record.group.creator = o.optLong("creator", 0);
            record.members.clear();
            JSONArray members = o.optJSONArray("members");
            for (int j = 0; members != null && j < members.length(); j++) {
                record.members.add(members.optLong(j));
            }
            groups.put(record.group.gid, record);
        }
    }

    private Types.User copyOf(Types.User user) {
        if (user == null) {
            return null;
        }
        Types.User copy = new Types.User();
        copy.uid = user.uid;
        copy.name = user.name;
        copy.account = user.account;
        copy.role = user.role;
        copy.online = user.online;
        copy.audio_enabled = user.audio_enabled;
        copy.current_group = user.current_group;
        return copy;
    }

    private Types.Group copyOf(Types.Group group) {
        Types.Group copy = new Types.Group();
        copy.gid = group.gid;
        copy.name = group.name;
        copy.type = group.type;
        copy.creator = group.creator;
        return copy;
    }

    private Types.Member memberOf(long uid, long gid) {
        UserRecord record = users.get(uid);
        if (record == null) {
            return null;
        }
        Types.Member member = new Types.Member();
        member.user = copyOf(record.user);
        member.audio_enabled = record.user.audio_enabled;
        member.ingroup = record.user.online && record.user.current_group == gid;
        member.priority = record.user.role;
        return member;
    }

    private Types.User self() {
        UserRecord record = users.get(selfUid);
        return record == null ? null : record.user;
    }

    private boolean isMemberOf(long gid) {
        GroupRecord record = groups.get(gid);
        return record != null && record.members.contains(selfUid);
    }

    // ---------------------------------------------------------------- session

    synchronized void startup() {
        if (selfUid == 0 && getConfigBool("profile", "auto_login", false, true)) {
            String account = getConfigString("profile", "account", true);
            if (account != null && !account.isEmpty()) {
                login(account, getConfigString("profile", "password", true), true);
            }
        }
    }

    /** The stand-in's server is this machine: one of profile.dns must name it. */
    private boolean serverIsThisMachine() {
        List<String> dns = getConfigStringList("profile", "dns", true);
        if (dns == null) {
            return false;
        }
        for (String entry : dns) {
            String host = entry == null ? "" : entry.trim();
            // With a port or brackets, only the host part is tested. For example, "[::1]:5000"
            // gives "::1" and "localhost:8080" gives "localhost". A bare "::1" has two colons, so
            // it is kept whole.
            if (host.startsWith("[")) {
                host = host.substring(1, Math.max(1, host.indexOf(']')));
            } else if (host.indexOf(':') == host.lastIndexOf(':') && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            if (host.equals("127.0.0.1") || host.equalsIgnoreCase("localhost") || host.equals("::1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * This stub ignores every background, refetch and persistent flag. Each call finishes on the
     * caller's thread, and its events are already queued when it returns.
     */
    synchronized boolean login(String account, String password, boolean background) {
        if (!serverIsThisMachine()) {
            publish(new SlEvent(SlEvent.NOTIFY_SESSION_ERROR).setStatus(2).setError(ERROR_SERVER_UNREACHABLE)
                    .setWhat(ERROR_SERVER_UNREACHABLE + " server unreachable"));
            return false;
        }
        UserRecord found = null;
        for (UserRecord record : users.values()) {
            if (record.user.account.equals(account)) {
                found = record;
                break;
            }
        }
        if (found == null || password == null || !found.password.equals(password)) {
            publish(new SlEvent(SlEvent.NOTIFY_SESSION_ERROR).setStatus(1).setError(ERROR_ACCOUNT_OR_PASSWORD)
                    .setWhat(ERROR_ACCOUNT_OR_PASSWORD + " wrong account or password"));
            return false;
        }
        if (selfUid != 0 && selfUid != found.user.uid) {
            logout(background);
        }
        selfUid = found.user.uid;
        found.user.online = true;
        publish(new SlEvent(SlEvent.LOGIN_SUCCESS).setUid(selfUid));
        publish(new SlEvent(SlEvent.SELF_INFO_UPDATE).setUid(selfUid).addUpdateId(selfUid));
        publish(new SlEvent(SlEvent.GROUP_LIST_UPDATE).setUid(selfUid));
        long gid = found.user.current_group;
        if (!isMemberOf(gid)) {
            gid = 0;
            for (GroupRecord record : groups.values()) {
                if (record.members.contains(selfUid)) {
                    gid = record.group.gid;
                    break;
                }
            }
        }
        if (gid != 0) {
            enterGroup(gid);
        }
        JSONObject data = serverData();
        readServices(data);
        publishServices(data);
        deliverNotices();
        watchNotices();
        return true;
    }

    synchronized boolean logout(boolean background) {
        Types.User self = self();
        if (self == null) {
            return false;
        }
        speakers.values().remove(selfUid);
        self.online = false;
        self.current_group = 0;
        long uid = selfUid;
        selfUid = 0;
        noticeWatch = null;
        currentGid = 0;
        watchGids.clear();
        publish(new SlEvent(SlEvent.LOGOUT).setUid(uid));
        return true;
    }

    synchronized void setAutoLogin(boolean background) {
        setConfigBoolean("profile", "auto_login", true, true, true);
    }

    synchronized void clearAutoLogin(boolean background) {
        setConfigBoolean("profile", "auto_login", false, true, true);
    }

    synchronized Types.User getSelfInfo(boolean refetch) {
        return copyOf(self());
    }

    synchronized Types.User getUser(long uid, boolean refetch) {
        UserRecord record = users.get(uid);
        return record == null ? null : copyOf(record.user);
    }

    synchronized List<Types.User> getAllUser(boolean refetch) {
        List<Types.User> list = new ArrayList<>();
        if (selfUid == 0) {
            return list;
        }
        for (UserRecord record : users.values()) {
            list.add(copyOf(record.user));
        }
        return list;
    }

    synchronized List<Types.User> getContactList(boolean refetch) {
        List<Types.User> list = new ArrayList<>();
        if (selfUid == 0) {
            return list;
        }
        for (UserRecord record : users.values()) {
            if (record.user.uid != selfUid) {
                list.add(copyOf(record.user));
            }
        }
        return list;
    }

    synchronized void synchContacts(boolean background) {
        if (selfUid != 0) {
            SlEvent event = new SlEvent(SlEvent.USER_STATUS_UPDATE);
            for (Long uid : users.keySet()) {
                event.addUpdateId(uid);
            }
            publish(event);
        }
    }

    // ---------------------------------------------------------------- groups

    synchronized List<Types.Group> getGroupList(boolean refetch) {
        List<Types.Group> list = new ArrayList<>();
        for (GroupRecord record : groups.values()) {
            if (selfUid != 0 && record.members.contains(selfUid)) {
                list.add(copyOf(record.group));
            }
        }
        return list;
    }

    synchronized Types.Group getGroup(long gid, boolean refetch) {
        GroupRecord record = groups.get(gid);
        return record == null || !isMemberOf(gid) ? null : copyOf(record.group);
    }

    synchronized Types.Group getCurrentGroup(boolean refetch) {
        GroupRecord record = groups.get(currentGid);
        return selfUid == 0 || record == null ? null : copyOf(record.group);
    }

    private Types.GroupStatus statusOf(GroupRecord record) {
        Types.GroupStatus status = new Types.GroupStatus();
        status.gid = record.group.gid;
        status.member_num = record.members.size();
        for (long uid : record.members) {
            UserRecord user = users.get(uid);
            if (user != null && user.user.online) {
                status.online_num++;
                if (user.user.current_group == record.group.gid) {
                    status.ingroup_num++;
                }
            }
        }
        Long speaker = speakers.get(record.group.gid);
        status.playing = speaker != null;
        status.speaker = speaker == null ? null : memberOf(speaker, record.group.gid);
        return status;
    }

    /** gid 0: the current group followed by the watched groups. */
    synchronized List<Types.GroupStatus> getGroupStatus(long gid, boolean refetch) {
        List<Types.GroupStatus> list = new ArrayList<>();
        if (selfUid == 0) {
            return list;
        }
        if (gid != 0) {
            GroupRecord record = groups.get(gid);
            if (record != null && isMemberOf(gid)) {
                list.add(statusOf(record));
            }
            return list;
        }
        Set<Long> gids = new LinkedHashSet<>();
        if (currentGid != 0) {
            gids.add(currentGid);
        }
        gids.addAll(watchGids);
        for (long id : gids) {
            GroupRecord record = groups.get(id);
            if (record != null) {
                list.add(statusOf(record));
            }
        }
        return list;
    }

    private void enterGroup(long gid) {
        long old = currentGid;
        if (old != 0 && old != gid) {
            stopSpeakIn(old);
        }
        currentGid = gid;
        self().current_group = gid;
        publish(new SlEvent(SlEvent.CURRENT_GROUP_CHANGED).setGid(gid).setUid(selfUid));
        publish(new SlEvent(SlEvent.MEMBER_UPDATE).setGid(gid).addUpdateId(selfUid));
        if (old != 0 && old != gid) {
            publish(new SlEvent(SlEvent.MEMBER_UPDATE).setGid(old).addUpdateId(selfUid));
        }
    }

    synchronized boolean joinGroup(long gid, boolean background) {
        if (selfUid == 0 || !isMemberOf(gid)) {
            return false;
        }
        if (gid != currentGid) {
            enterGroup(gid);
        }
        return true;
    }

    synchronized boolean leaveGroup(boolean background) {
        if (selfUid == 0 || currentGid == 0) {
            return false;
        }
        long gid = currentGid;
        stopSpeakIn(gid);
        currentGid = 0;
        self().current_group = 0;
        publish(new SlEvent(SlEvent.LEAVE_GROUP).setGid(gid).setUid(selfUid));
        publish(new SlEvent(SlEvent.MEMBER_UPDATE).setGid(gid).addUpdateId(selfUid));
        return true;
    }

    synchronized boolean watchGroup(long[] gids, boolean background) {
        if (selfUid == 0 || gids == null) {
            return false;
        }
        boolean changed = false;
        for (long gid : gids) {
            if (isMemberOf(gid)) {
                changed |= watchGids.add(gid);
            }
        }
        if (changed) {
            publish(new SlEvent(SlEvent.WATCH_GROUP_UPDATE));
        }
        return changed;
    }

    synchronized boolean stopWatchGroup(long[] gids, boolean background) {
        if (selfUid == 0 || gids == null) {
            return false;
        }
        boolean changed = false;
        for (long gid : gids) {
            changed |= watchGids.remove(gid);
        }
        if (changed) {
            publish(new SlEvent(SlEvent.WATCH_GROUP_UPDATE));
        }
        return changed;
    }

    synchronized List<Types.Group> getWatchGroupList(boolean refetch) {
        List<Types.Group> list = new ArrayList<>();
        for (long gid : watchGids) {
            GroupRecord record = groups.get(gid);
            if (record != null) {
                list.add(copyOf(record.group));
            }
        }
        return list;
    }

    synchronized void synchGroupList(boolean reset) {
        if (selfUid != 0) {
            // a sync asks the server again: groups renamed, created or joined there since the login
            File file = new File(context.getFilesDir(), DATA_FILE);
            if (file.canRead()) {
                readGroups(readJson(file));
            }
            watchGids.removeIf(gid -> !isMemberOf(gid));
            if (currentGid != 0 && !isMemberOf(currentGid)) {
                // left or dissolved on the server: the engine leaves it
                long gid = currentGid;
                stopSpeakIn(gid);
                currentGid = 0;
                self().current_group = 0;
                publish(new SlEvent(SlEvent.LEAVE_GROUP).setGid(gid).setUid(selfUid));
            }
            publish(new SlEvent(SlEvent.GROUP_LIST_UPDATE).setUid(selfUid));
            if (currentGid != 0) {
                synchMember(currentGid, true);
            }
        }
    }

    synchronized List<Types.Member> getMemberList(long gid, int start, int len, boolean refetch) {
        List<Types.Member> list = new ArrayList<>();
        GroupRecord record = groups.get(gid);
        if (selfUid == 0 || record == null || !record.members.contains(selfUid)) {
            return list;
        }
        int index = 0;
        for (long uid : record.members) {
            if (index >= start && list.size() < len) {
                Types.Member member = memberOf(uid, gid);
                if (member != null) {
                    list.add(member);
                }
            }
            index++;
        }
        return list;
    }

    synchronized void synchMember(long gid, boolean background) {
        GroupRecord record = groups.get(gid);
        if (selfUid != 0 && record != null) {
            SlEvent event = new SlEvent(SlEvent.MEMBER_UPDATE).setGid(gid);
            for (long uid : record.members) {
                event.addUpdateId(uid);
            }
            publish(event);
        }
    }

    // ---------------------------------------------------------------- platform messages

    private File dataFile() {
        return new File(context.getFilesDir(), DATA_FILE);
    }

    /** The server data as it is now: the data file, else the default beside this class. */
    private JSONObject serverData() {
        File file = dataFile();
        if (file.canRead()) {
            synchronized (file.getAbsolutePath().intern()) {
                return readJson(file);
            }
        }
        try (InputStream in = Engine.class.getResourceAsStream(DATA_FILE)) {
            return in == null ? new JSONObject() : new JSONObject(readAll(in));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "server data: " + e);
            return new JSONObject();
        }
    }

    private static JSONObject find(JSONArray array, String key, long value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.optLong(key, -1) == value) {
                return o;
            }
        }
        return null;
    }

    /**
     * The platform's service switches for the account's company, as it sends them after a login:
     * TRANSMIT_MSG "service_available" with {"msgId","type","serviceType","data":[the company's
     * "services" of the data file]}.
     */
    private void publishServices(JSONObject data) {
        JSONObject user = find(data.optJSONArray("users"), "uid", selfUid);
        JSONObject company = user == null ? null : find(data.optJSONArray("companies"), "id", user.optLong("company", -1));
        if (company == null || company.optJSONArray("services") == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject().put("msgId", String.valueOf(++nextId)).put("type", "service_available")
                    .put("serviceType", "company").put("data", company.getJSONArray("services"));
            publish(new SlEvent(SlEvent.TRANSMIT_MSG).setName("service_available").setContent(content.toString()));
        } catch (JSONException e) {
            Log.e(TAG, "services: " + e);
        }
    }

    /**
     * The platform's notices for the account ("notices" of the data file: {"uid","type","content"},
     * e.g. the video server's), each published as TRANSMIT_MSG with the type as name and the
     * content's JSON, and removed from the file.
     */
    private synchronized void deliverNotices() {
        File file = dataFile();
        if (selfUid == 0 || !file.canRead()) {
            return;
        }
        synchronized (file.getAbsolutePath().intern()) {
            JSONObject data = readJson(file);
            JSONArray notices = data.optJSONArray("notices");
            JSONArray kept = new JSONArray();
            for (int i = 0; notices != null && i < notices.length(); i++) {
                JSONObject notice = notices.optJSONObject(i);
                if (notice != null && notice.optLong("uid") == selfUid) {
                    publish(new SlEvent(SlEvent.TRANSMIT_MSG).setName(notice.optString("type"))
                            .setContent(String.valueOf(notice.opt("content"))));
                } else {
                    kept.put(notices.opt(i));
                }
            }
            if (notices == null || kept.length() == notices.length()) {
                return;
            }
            try {
                data.put("notices", kept);
                File temp = new File(file.getParentFile(), DATA_FILE + ".new");
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(data.toString(2).getBytes(StandardCharsets.UTF_8));
                }
                if (!temp.renameTo(file)) {
                    Log.e(TAG, "notices: cannot replace " + file);
                }
            } catch (JSONException | IOException e) {
                Log.e(TAG, "notices: " + e);
            }
        }
    }

    private volatile Thread noticeWatch;

    /**
     * While logged in, a change of the data file is looked at for new notices and group changes (the
     * server's push).
     */
    private void watchNotices() {
        final File file = dataFile();
        noticeWatch = new Thread(() -> {
            long seen = file.lastModified();
            while (noticeWatch == Thread.currentThread()) {
                if (file.lastModified() != seen) {
                    seen = file.lastModified();
                    deliverNotices();
                    deliverGroupChanges();
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "slpoc-notices");
        noticeWatch.setDaemon(true);
        noticeWatch.start();
    }

    /** The account's groups: gid to name and members. */
    private Map<Long, String> ownGroups() {
        Map<Long, String> own = new HashMap<>();
        for (GroupRecord record : groups.values()) {
            if (record.members.contains(selfUid)) {
                own.put(record.group.gid, record.group.name + record.members);
            }
        }
        return own;
    }

    /**
     * While logged in, groups and members that the platform changed in the data file (a group joined
     * by code, members added by another account) are told as a group sync tells them: the group list,
     * and the members of each group whose members changed.
     */
    private synchronized void deliverGroupChanges() {
        if (selfUid == 0) {
            return;
        }
        Map<Long, String> before = ownGroups();
        readGroups(serverData());
        Map<Long, String> after = ownGroups();
        if (!after.equals(before)) {
            synchGroupList(false);
        }
        for (Map.Entry<Long, String> group : after.entrySet()) {
            String old = before.get(group.getKey());
            if (old != null && !old.equals(group.getValue()) && group.getKey() != currentGid) {
                synchMember(group.getKey(), true);
            }
        }
    }

    // ---------------------------------------------------------------- talk

    synchronized boolean startSpeak(boolean background) {
        Types.User self = self();
        if (self == null || currentGid == 0) {
            return false;
        }
        publish(new SlEvent(SlEvent.SPEAK_REQUEST).setGid(currentGid).setUid(selfUid));
        Long speaker = speakers.get(currentGid);
        if (!self.audio_enabled || (speaker != null && speaker != selfUid)) {
            publish(new SlEvent(SlEvent.SPEAK_DENIED).setGid(currentGid).setUid(selfUid));
            return false;
        }
        speakers.put(currentGid, selfUid);
        publish(new SlEvent(SlEvent.SPEAK_START).setGid(currentGid).setUid(selfUid));
        return true;
    }

    private boolean stopSpeakIn(long gid) {
        Long speaker = speakers.get(gid);
        if (speaker == null || speaker != selfUid) {
            return false;
        }
        speakers.remove(gid);
        publish(new SlEvent(SlEvent.SPEAK_STOP).setGid(gid).setUid(selfUid));
        return true;
    }

    synchronized boolean stopSpeak(boolean background) {
        return stopSpeakIn(currentGid);
    }

    // ---------------------------------------------------------------- calls

    /** A temporary group (type 2) of me and the users; whisper calls need no invitation. */
    synchronized boolean createTempGroup(long[] uids, boolean whisper, boolean background) {
        if (selfUid == 0 || uids == null || uids.length == 0) {
            return false;
        }
        for (long uid : uids) {
            UserRecord record = users.get(uid);
            if (record == null || !record.user.online) {
                publish(new SlEvent(SlEvent.WHISPER_CALL_ERROR).setUid(uid).setResponse(0x000A)
                        .setWhat("callee offline"));
                return false;
            }
        }
        GroupRecord record = new GroupRecord();
        record.group.gid = ++nextId;
        record.group.type = 2;
        record.group.creator = selfUid;
        StringBuilder name = new StringBuilder(self().name);
        record.members.add(selfUid);
        for (long uid : uids) {
            record.members.add(uid);
            name.append(", ").append(users.get(uid).user.name);
        }
        record.group.name = name.toString();
        groups.put(record.group.gid, record);
        if (groups.get(currentGid) == null || groups.get(currentGid).group.type != 2) {
            previousGid = currentGid;
        }
        for (long uid : uids) {
            users.get(uid).user.current_group = record.group.gid;
        }
        publish(new SlEvent(SlEvent.GROUP_LIST_UPDATE).addUpdateId(record.group.gid));
        enterGroup(record.group.gid);
        if (whisper) {
            publish(new SlEvent(SlEvent.WHISPER_CALL_ACCEPT).setGid(record.group.gid).setUid(uids[0]));
        }
        return true;
    }

    /** Ends a call: the temporary group is dissolved and the group before it is entered again. */
    synchronized boolean hangUp(boolean background) {
        GroupRecord record = groups.get(currentGid);
        if (selfUid == 0 || record == null || record.group.type != 2) {
            return false;
        }
        stopSpeakIn(record.group.gid);
        groups.remove(record.group.gid);
        for (long uid : record.members) {
            UserRecord user = users.get(uid);
            if (user != null && uid != selfUid && user.user.current_group == record.group.gid) {
                user.user.current_group = 0;
            }
        }
        publish(new SlEvent(SlEvent.CALL_HANGUP).setGid(record.group.gid).setUid(selfUid));
        publish(new SlEvent(SlEvent.GROUP_LIST_UPDATE));
        currentGid = 0;
        self().current_group = 0;
        if (isMemberOf(previousGid)) {
            enterGroup(previousGid);
        } else {
            publish(new SlEvent(SlEvent.LEAVE_GROUP).setGid(record.group.gid).setUid(selfUid));
        }
        return true;
    }

    synchronized boolean sendCallInvite(long uid, boolean background) {
        UserRecord record = users.get(uid);
        if (selfUid == 0 || record == null) {
            return false;
        }
        if (!record.user.online) {
            publish(new SlEvent(SlEvent.WHISPER_CALL_ERROR).setUid(uid).setResponse(0x000A)
                    .setWhat("callee offline"));
            return false;
        }
        addInvite(selfUid, uid, "outgoing");
        return true;
    }

    /** An invitation kept unanswered until accepted, refused or cancelled. */
    private Types.Invite addInvite(long inviter, long invitee, String direct) {
        Types.Invite invite = new Types.Invite();
        invite.uuid = ++nextId;
        invite.inviter = inviter;
        invite.invitee = invitee;
        invite.direct = direct;
        invite.epoch = System.currentTimeMillis() / 1000;
        invites.add(invite);
        return invite;
    }

    /**
     * What the server passes on when another (online) account of the server data invites this
     * terminal to call back: the invitation waits unanswered and CALL_INVITE_RECEIVED is published.
     */
    public synchronized boolean receiveCallInvite(long inviterUid) {
        UserRecord record = users.get(inviterUid);
        if (selfUid == 0 || inviterUid == selfUid || record == null || !record.user.online) {
            return false;
        }
        Types.Invite invite = addInvite(inviterUid, selfUid, "incoming");
        publish(new SlEvent(SlEvent.CALL_INVITE_RECEIVED).setUid(inviterUid).setUuid(invite.uuid));
        return true;
    }

    /**
     * What the server passes on when the other account withdraws its invitation to this terminal
     * before it was answered: CALL_INVITE_CANCELLED.
     */
    public synchronized boolean receiveCallInviteCancel(long inviterUid) {
        Types.Invite invite = getUnprocessedInvite(inviterUid, false);
        if (invite == null || invite.invitee != selfUid) {
            return false;
        }
        invite.response = "cancel";
        publish(new SlEvent(SlEvent.CALL_INVITE_CANCELLED).setUid(inviterUid).setUuid(invite.uuid));
        return true;
    }

    /** The last invitation between me and the user that nobody has answered yet. */
    synchronized Types.Invite getUnprocessedInvite(long uid, boolean refetch) {
        for (int i = invites.size() - 1; i >= 0; i--) {
            Types.Invite invite = invites.get(i);
            if ("unprocess".equals(invite.response) && ((invite.inviter == uid && invite.invitee == selfUid)
                    || (invite.inviter == selfUid && invite.invitee == uid))) {
                return invite;
            }
        }
        return null;
    }

    synchronized boolean acceptCallInvite(long uid, boolean background) {
        Types.Invite invite = getUnprocessedInvite(uid, false);
        if (invite == null || invite.invitee != selfUid) {
            return false;
        }
        invite.response = "accept";
        return createTempGroup(new long[]{uid}, true, background);
    }

    /** Refuses the user's invitation to this terminal. */
    synchronized boolean refuseCallInvite(long uid, boolean background) {
        Types.Invite invite = getUnprocessedInvite(uid, false);
        if (invite == null || invite.invitee != selfUid) {
            return false;
        }
        invite.response = "refuse";
        publish(new SlEvent(SlEvent.WHISPER_CALL_REFUSE).setUid(uid).setUuid(invite.uuid).setResponse(2));
        return true;
    }

    synchronized boolean cancelCallInvite(long uid, boolean background) {
        Types.Invite invite = getUnprocessedInvite(uid, false);
        if (invite == null) {
            return false;
        }
        invite.response = "cancel";
        publish(new SlEvent(SlEvent.CALL_INVITE_CANCELLED).setUid(uid).setUuid(invite.uuid));
        return true;
    }

    // ---------------------------------------------------------------- media

    synchronized void onRecordData(byte[] data) {
        if (recordOut != null && data != null) {
            try {
                recordOut.write(data);
            } catch (IOException e) {
                Log.e(TAG, "record: " + e);
            }
        }
    }

    /**
     * This stub ignores priority and maxSeconds. Frames from writeRecordData are written raw to
     * the file with no time limit until stopRecord, and codec only sets the file extension and the
     * dec field of the result.
     */
    synchronized boolean startRecord(int priority, int maxSeconds, String codec, boolean background) {
        if (recordOut != null || context == null) {
            return false;
        }
        File dir = new File(context.getFilesDir(), "rw/record");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        recordFile = new File(dir, System.currentTimeMillis() + "." + codec);
        try {
            recordOut = new FileOutputStream(recordFile);
        } catch (IOException e) {
            Log.e(TAG, "record: " + e);
            return false;
        }
        recordStart = System.currentTimeMillis();
        recordCodec = codec;
        return true;
    }

    synchronized Types.MediaFile stopRecord(boolean background) {
        if (recordOut == null) {
            return null;
        }
        try {
            recordOut.close();
        } catch (IOException e) {
            Log.e(TAG, "record: " + e);
        }
        recordOut = null;
        Types.MediaFile file = new Types.MediaFile();
        file.path = recordFile.getAbsolutePath();
        file.filepath = file.path;
        file.dec = recordCodec;
        file.duration = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        lastRecordPath = file.path;
        return file;
    }

    /** Writes the last recording to path in the app's voice message format (a copy here). */
    synchronized void convertRecordFoolish(String path, boolean background) {
        if (lastRecordPath == null || path == null) {
            return;
        }
        File to = new File(path);
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(lastRecordPath); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            lastRecordPath = path;
        } catch (IOException e) {
            Log.e(TAG, "convert: " + e);
        }
    }

    /**
     * Nothing is played: priority and payload are ignored. The path is only checked as readable
     * and kept until stopPlayFile, so readPlayData still returns null.
     */
    synchronized boolean playFoolishFile(int priority, String path, String payload, boolean background) {
        if (path == null || !new File(path).canRead()) {
            return false;
        }
        playingPath = path;
        return true;
    }

    synchronized boolean stopPlayFile(boolean background) {
        boolean playing = playingPath != null;
        playingPath = null;
        return playing;
    }

    synchronized void playLastRecord(int priority, boolean background) {
        if (lastRecordPath != null) {
            playFoolishFile(priority, lastRecordPath, null, background);
        }
    }

    /**
     * No sound plays in this stub: 0 only means the file is readable and -1 that it is not.
     * priority, during and loop are ignored.
     */
    synchronized int playWav(int priority, String path, int during, boolean loop) {
        return path != null && new File(path).canRead() ? 0 : -1;
    }

    /**
     * No speech is produced here; the text is only logged, and true only means it was not empty.
     */
    synchronized boolean playTts(int priority, String text, boolean background) {
        Log.i(TAG, "tts " + text);
        return text != null && !text.isEmpty();
    }

    synchronized boolean stopTts(boolean background) {
        return true;
    }

    // ---------------------------------------------------------------- SOS

    synchronized boolean SOS(int type, boolean background) {
        // Alarms live only in this object's list: no server is told, and attach clears them. The
        // location is the last one given to onLocation, or none before the first.
        if (selfUid == 0) {
            return false;
        }
        Types.Alarm alarm = new Types.Alarm();
        alarm.uuid = ++nextId;
        alarm.type = type;
        alarm.gid = currentGid;
        alarm.reporter = selfUid;
        alarm.reporter_user = copyOf(self());
        alarm.report_epoch = System.currentTimeMillis() / 1000;
        if (lastLocation != null) {
            alarm.location = new Types.Location();
            alarm.location.latitude = lastLocation.getLatitude();
            alarm.location.longitude = lastLocation.getLongitude();
        }
        alarms.add(alarm);
        publish(new SlEvent(SlEvent.I_REPORT_SOS).setUuid(alarm.uuid).setUid(selfUid).setGid(currentGid));
        publish(new SlEvent(SlEvent.SOS_UPDATE).setUuid(alarm.uuid).setUid(selfUid).setGid(currentGid).setStatus(0));
        return true;
    }

    synchronized boolean closeSOS(long uuid, boolean background) {
        for (Types.Alarm alarm : alarms) {
            if (alarm.uuid == uuid && alarm.status == 0) {
                alarm.status = 1;
                publish(new SlEvent(SlEvent.SOS_UPDATE).setUuid(uuid).setUid(selfUid).setGid(alarm.gid).setStatus(1));
                return true;
            }
        }
        return false;
    }

    synchronized Types.Alarm getSOS(long uuid, boolean refetch) {
        for (Types.Alarm alarm : alarms) {
            if (alarm.uuid == uuid) {
                return alarm;
            }
        }
        return null;
    }

    synchronized List<Types.Alarm> getSOSList(boolean refetch) {
        return new ArrayList<>(alarms);
    }

    // ---------------------------------------------------------------- settings

    private File rwFile() {
        return new File(context.getFilesDir(), "rw/slclient_rw.json");
    }

    private Object lookup(String module, String key) {
        String name = module + "." + key;
        if (runtimeConfig.containsKey(name)) {
            return runtimeConfig.get(name);
        }
        JSONObject section = rwConfig.optJSONObject(module);
        if (section != null && section.has(key)) {
            return section.opt(key);
        }
        section = roConfig.optJSONObject(module);
        return section == null ? null : section.opt(key);
    }

    private boolean store(String module, String key, Object value, boolean permanent) {
        runtimeConfig.put(module + "." + key, value);
        if (!permanent || context == null) {
            return true;
        }
        try {
            JSONObject section = rwConfig.optJSONObject(module);
            if (section == null) {
                section = new JSONObject();
                rwConfig.put(module, section);
            }
            section.put(key, value instanceof List ? new JSONArray((List<?>) value) : value);
            File file = rwFile();
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(rwConfig.toString(2).getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (JSONException | IOException e) {
            Log.e(TAG, "config write: " + e);
            return false;
        }
    }

    synchronized boolean getConfigBool(String module, String key, boolean def, boolean persistent) {
        Object value = lookup(module, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0;
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        return def;
    }

    synchronized long getConfigNumber(String module, String key, long def, boolean persistent) {
        Object value = lookup(module, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    synchronized String getConfigString(String module, String key, boolean persistent) {
        Object value = lookup(module, key);
        return value == null || value == JSONObject.NULL || value instanceof JSONArray ? "" : String.valueOf(value);
    }

    synchronized List<String> getConfigStringList(String module, String key, boolean persistent) {
        Object value = lookup(module, key);
        List<String> list = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } else if (value instanceof List) {
            for (Object o : (List<?>) value) {
                list.add(String.valueOf(o));
            }
        } else if (value instanceof String && !((String) value).isEmpty()) {
            list.add((String) value);
        }
        return list;
    }

    synchronized boolean setConfigBoolean(String module, String key, boolean value, boolean permanent, boolean persistent) {
        return store(module, key, value, permanent);
    }

    synchronized boolean setConfigNumber(String module, String key, long value, boolean permanent, boolean persistent) {
        return store(module, key, value, permanent);
    }

    synchronized boolean setConfigString(String module, String key, String value, boolean permanent, boolean persistent) {
        return store(module, key, value == null ? "" : value, permanent);
    }

    synchronized boolean setConfigStringList(String module, String key, List<String> value, boolean permanent, boolean persistent) {
        return store(module, key, value == null ? new ArrayList<String>() : new ArrayList<>(value), permanent);
    }

    synchronized List<Types.RemoteService> getRemoteServiceList(boolean refetch) {
        return selfUid == 0 ? new ArrayList<Types.RemoteService>() : new ArrayList<>(services);
    }

    // ---------------------------------------------------------------- device

    /**
     * The standard input a key stands for, from input.json ("custom": [{"std", "keycode"}]): a key
     * with one entry gives it on press; a key with a "*_down" and a "*_up" entry gives the one of
     * press or release.
     */
    private String inputName(int keycode, boolean down) {
        JSONArray custom = context == null ? null
                : readJson(new File(context.getFilesDir(), "input.json")).optJSONArray("custom");
        List<String> names = new ArrayList<>();
        for (int i = 0; custom != null && i < custom.length(); i++) {
            JSONObject entry = custom.optJSONObject(i);
            if (entry != null && entry.optInt("keycode", -1) == keycode) {
                names.add(entry.optString("std"));
            }
        }
        if (names.size() == 1) {
            return down ? names.get(0) : null;
        }
        for (String name : names) {
            if (name.endsWith(down ? "_down" : "_up")) {
                return name;
            }
        }
        return null;
    }

    /** A mapped key is published as INPUT_JSON; ptt_down and ptt_up also start and stop the talk. */
    synchronized void keydown(int keycode) {
        String name = inputName(keycode, true);
        if (name != null) {
            publish(new SlEvent(SlEvent.INPUT_JSON).setName(name).setValueint(keycode));
            if (name.equals("ptt_down")) {
                startSpeak(true);
            }
        }
    }

    synchronized void keyup(int keycode) {
        String name = inputName(keycode, false);
        if (name != null) {
            publish(new SlEvent(SlEvent.INPUT_JSON).setName(name).setValueint(keycode));
            if (name.equals("ptt_up")) {
                stopSpeak(true);
            }
        }
    }

    /**
     * This stub keeps equalizer values only in the runtime settings, not the rw file, where
     * getConfigBool and getConfigNumber can read them as dsp keys; they change no sound.
     */
    synchronized void setAudioEqualizerEnable(boolean enable) {
        store("dsp", "play_eq_enabled", enable, false);
    }

    synchronized void setAudioEqLevel(int band, int level) {
        store("dsp", "play_eq_level_band" + band, (long) level, false);
    }

    /** Commands from the app: 18 reads a setting (answer 19); tones and LEDs are acknowledged. */
    public synchronized SlCommand doCommand(SlCommand command) {
        // Any other command id returns null. A tone or LED command is only echoed back with its
        // name and value; no tone sounds and no LED changes.
        if (command == null) {
            return null;
        }
        switch (command.id()) {
            case SlCommand.GET_CONFIG: {
                SlCommand reply = new SlCommand(SlCommand.GET_CONFIG_RESULT);
                reply.setSection(command.section());
                reply.setKey(command.key());
                reply.setValueint(getConfigNumber(command.section(), command.key(), 0, true));
                reply.setValuestring(getConfigString(command.section(), command.key(), true));
                return reply;
            }
            case SlCommand.PLAY_TONE:
            case SlCommand.LED_CONTROL: {
                SlCommand reply = new SlCommand(command.id());
                reply.setName(command.name());
                reply.setValueint(command.valueint());
                return reply;
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- files

    private static JSONObject readJson(File file) {
        if (!file.canRead()) {
            return new JSONObject();
        }
        try (InputStream in = new FileInputStream(file)) {
            return new JSONObject(readAll(in));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "read " + file + ": " + e);
            return new JSONObject();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
