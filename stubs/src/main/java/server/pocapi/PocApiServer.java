/*
 * Stand-in for the platform servers that com.galdetia.pocapi talks to (the maker's media, session,
 * SOS, GPS, fence, app centre, RTC and log upload servers, not reachable here): one small HTTP
 * server on 127.0.0.1 that serves the paths of pocapi's HttpUrl and keeps what it is sent, so that
 * a message sent is a message listed. The program reaches it through its own server address
 * settings (host:port, see getAddress).
 *
 * Media: POST /slmedia/api/v1/media/send and /send/report (form or multipart, "file" optional) keep
 * the message and its file and answer {"response":{"result":{"code":200,"uuid":..}}} (400 when from
 * or msg_type is missing); GET /download?uuid= gives the file (404 unknown); GET /query/unfetch?user=
 * lists the messages from others that the user has not yet confirmed with GET /receipt?user=.
 * A message sent (/send; not a report to the dispatcher) is also pushed to the members of its group
 * in the engine data file (source_flag 1), else to the uids of "to", and a session message to the
 * session's members, the sender left out: a notice {"uid","type":"ptt.serv.MultimediaMessage",
 * "content":<one message as query/unfetch lists it: "uuid","from","from_name","source",
 * "source_flag","source_name","msg_type","msg","msg_descriptor","file_size","send_time" (a session
 * message: "uuid":"session<id>", source the session id, source_flag 2, "server","path" of its file,
 * a location's or voice message's descriptor in msg_descriptor)>} added to the data file's
 * "notices" (PlatformPaths), which the slclient Engine stand-in hands to the logged-in account as a
 * TRANSMIT_MSG.
 * Sessions: /media/session/add, member/add, list/<uid>, delete, member/delete, update, message/send,
 * message/sendfile (files at GET /media/session/file/<id>), message/list; answers
 * {"code":200,"msg":..,"data":..}, 400 for a missing or unknown session. SOS: /sos/mg/launch,
 * records (JSON filter), detail, setting/launch, setting/recv, <uid>/switch, count/unhandled,
 * count/all; GPS last locations of the uids given ({"Status","Message","Data":[{"Uid","Lat","Lng",
 * "Rtimestamp"}]}); fence status /alarm/status/<uid> (the fences the user is outside of);
 * /appCenter/api/config/getServiceList; the RTC paths (/rtc/msg/send answers an invitation with
 * "push,pull" RTMP URLs and a pass-back with its push URL, on an RTMP port of this server that
 * holds the pushes and plays connected; invitations never taken are listed at
 * /rtc/record/missed/pd); log upload (any other POST of a file).
 * pocstar's platform paths (groups and invite codes, video, patrol, field-work survey, the app
 * centre's getExpireReminder and isWriteNumber) are served by PlatformPaths on the data file of the
 * slclient Engine stand-in that withEngineData names (see there).
 */
package server.pocapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PocApiServer implements AutoCloseable {

    /** A message as the media server keeps it (the fields of pocapi's MediaMsgBean). */
    public static class MediaMessage {
        public String uuid;
        public long from;
        public String fromName;
        public String source;
        public int sourceFlag;
        public String sourceName;
        public int msgType;
        public String msg;
        public String msgDescriptor;
        public String fileType;
        public long fileSize;
        public long sendTime;
        public byte[] file;
        final Set<Long> fetchedBy = Collections.synchronizedSet(new HashSet<Long>());

        JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("uuid", uuid).put("from", from).put("from_name", fromName)
                    .put("source", source).put("source_flag", sourceFlag).put("source_name", sourceName)
                    .put("msg_type", msgType).put("msg", msg).put("msg_descriptor", msgDescriptor)
                    .put("file_type", fileType).put("file_size", fileSize)
                    .put("send_time", sendTime).put("end_time", sendTime);
        }
    }

    /** A session (ad-hoc conversation) and its members. */
    public static class Session {
        public int sessionId;
        public String name;
        public long createUid;
        public final Set<Long> members = Collections.synchronizedSet(new LinkedHashSet<Long>());
    }

    /** A session message (the fields of pocapi's SessionListMsgBean). */
    public static class SessionMessage {
        public int id;
        public int sessionId;
        public long userId;
        public String userName;
        public int msgType;
        public String msg;
        public String path;
        public long fileSize;
        public long createTime;
        public byte[] file;
    }

    /** An SOS raised. */
    public static class SosRecord {
        public long id;
        public long sender;
        public long gid;
        public String receivers;
        public long sendTime;
        public int status;
        /** How the alarm sounds on the sender (1: the volume is left as it is). */
        public int sosMode = 1;
    }

    private final List<MediaMessage> mediaMessages = Collections.synchronizedList(new ArrayList<MediaMessage>());
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private final List<SessionMessage> sessionMessages = Collections.synchronizedList(new ArrayList<SessionMessage>());
    private final List<SosRecord> sosRecords = Collections.synchronizedList(new ArrayList<SosRecord>());
    private final Map<Long, boolean[]> sosSwitches = new ConcurrentHashMap<>();
    private final Map<Long, double[]> locations = new ConcurrentHashMap<>();
    private final Set<String> fencesOverStepped = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, String> services = new ConcurrentHashMap<>();
    /** A video call invitation and whether the callee took it. */
    public static class RtcCall {
        public String recordId;
        public long from;
        public long to;
        public long inviteTime;
        public boolean answered;
    }

    /** A video call of pocstar's video server (PlatformPaths): state 0 inviting, 1 answered, 3 cancelled, 4 missed, 5 refused. */
    public static class VideoCall {
        public String recordId;
        public String roomId;
        public long from;
        public long to;
        public int resolution;
        public long inviteTime;
        public int state;
        public boolean ended;
    }

    private final PlatformPaths platform = new PlatformPaths(this);
    private final List<RtcCall> rtcCalls = Collections.synchronizedList(new ArrayList<RtcCall>());
    private final Map<String, Set<String>> meetings = new ConcurrentHashMap<>();
    private final List<Map<String, String>> rtcRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int nextId = 1;
    private HttpServer server;
    private ServerSocket mediaServer;
    private final Set<Socket> mediaStreams = Collections.synchronizedSet(new HashSet<Socket>());

    /** Starts on a free port of 127.0.0.1. */
    public PocApiServer start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (e.g. that of a server stopped before). */
    public PocApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        startMediaServer();
        return this;
    }

    /**
     * Makes this server the platform of the slclient Engine stand-in's data file (slpoc-server.json
     * in the app's files folder; the default data is copied there when it is missing): pocstar's
     * group changes and notices are written to it (PlatformPaths), and its service list names this
     * server for the platform services, which is where the program finds its servers after a login.
     */
    public PocApiServer withEngineData(File dataFile) throws IOException {
        platform.useDataFile(dataFile, getAddress());
        return this;
    }

    /** pocstar's video calls, in the order they were made. */
    public List<VideoCall> getVideoCalls() {
        synchronized (platform.videoCalls) {
            return new ArrayList<>(platform.videoCalls);
        }
    }

    /** pocstar's field-work survey items (/app/product/*), in the order they were added. */
    public List<JSONObject> getSurveyItems() {
        synchronized (platform.products) {
            return new ArrayList<>(platform.products);
        }
    }

    @Override
    public void close() {
        stop();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (mediaServer != null) {
            try {
                mediaServer.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (mediaStreams) {
            for (Socket socket : mediaStreams) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            mediaStreams.clear();
        }
    }

    /**
     * The RTMP media server that the RTC answers point pushes and plays at: it takes each
     * connection and holds it until the client closes it (no media is exchanged).
     */
    private void startMediaServer() throws IOException {
        mediaServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!mediaServer.isClosed()) {
                try {
                    final Socket socket = mediaServer.accept();
                    mediaStreams.add(socket);
                    Thread hold = new Thread(() -> {
                        try {
                            InputStream in = socket.getInputStream();
                            byte[] buffer = new byte[1024];
                            // Nothing is ever written back on the socket, so no RTMP handshake
                            // takes place, unlike an RTMP server, which answers a client's opening
                            // handshake bytes with its own before any stream is published or
                            // played; a client that waits for that answer stays waiting until it
                            // closes the connection.
                            while (in.read(buffer) >= 0) {
                                // media bytes are not kept
                            }
                        } catch (IOException ignored) {
                            // closed
                        } finally {
                            mediaStreams.remove(socket);
                        }
                    }, "rtmp-stream");
                    hold.setDaemon(true);
                    hold.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "rtmp-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** How many pushes and plays are connected to the media server now. */
    public int getOpenMediaStreams() {
        return mediaStreams.size();
    }

    String rtmpUrl(String stream) {
        return "rtmp://127.0.0.1:" + mediaServer.getLocalPort() + "/live/" + stream;
    }

    /** host:port, the form pocapi's server settings take. */
    public String getAddress() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public List<MediaMessage> getMediaMessages() {
        synchronized (mediaMessages) {
            return new ArrayList<>(mediaMessages);
        }
    }

    public List<SessionMessage> getSessionMessages() {
        synchronized (sessionMessages) {
            return new ArrayList<>(sessionMessages);
        }
    }

    public List<SosRecord> getSosRecords() {
        synchronized (sosRecords) {
            return new ArrayList<>(sosRecords);
        }
    }

    public Session getSession(int sessionId) {
        return sessions.get(sessionId);
    }

    /** The files uploaded to a path not served otherwise (log upload), by file name. */
    public Map<String, byte[]> getUploads() {
        return uploads;
    }

    public List<Map<String, String>> getRtcRequests() {
        synchronized (rtcRequests) {
            return new ArrayList<>(rtcRequests);
        }
    }

    /** The last location the GPS server reports for uid. */
    public void putLocation(long uid, double latitude, double longitude) {
        locations.put(uid, new double[]{latitude, longitude, System.currentTimeMillis()});
    }

    /** Whether uid is outside fence fenceId. */
    public void setFenceOverStep(String uid, String fenceId, boolean overStep) {
        if (overStep) fencesOverStepped.add(uid + "/" + fenceId);
        else fencesOverStepped.remove(uid + "/" + fenceId);
    }

    /** What the app centre answers for the service name (a JSON text). */
    public void putService(String name, String json) {
        services.put(name, json);
    }

    synchronized int newId() {
        return nextId++;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            if (platform.handle(exchange, request, path)) {
                return;
            }
            if (path.startsWith("/slmedia/api/v1/media/")) {
                media(exchange, request, path.substring("/slmedia/api/v1/media/".length()));
            } else if (path.startsWith("/media/session/")) {
                session(exchange, request, path.substring("/media/session/".length()));
            } else if (path.startsWith("/sos/mg/")) {
                sos(exchange, request, path.substring("/sos/mg/".length()));
            } else if (path.startsWith("/GaldetiaAPI/galdetia/gps/api/locations/LastLocation")) {
                // named as the app reads the answer (interphone's sos.bean.RequestLocationBean / MakePoint)
                JSONArray data = new JSONArray();
                for (String uid : request.get("uids").split(",")) {
                    if (uid.isEmpty()) continue;
                    double[] location = locations.get(Long.parseLong(uid.trim()));
                    if (location != null) {
                        data.put(new JSONObject().put("Uid", Long.parseLong(uid.trim())).put("Lat", location[0]).put("Lng", location[1])
                                .put("Rtimestamp", (long) location[2]).put("LocateType", request.get("locateType")));
                    }
                }
                send(exchange, 200, new JSONObject().put("Status", 200).put("Message", "ok").put("Data", data).toString());
            } else if (path.startsWith("/alarm/status/")) {
                String uid = path.substring("/alarm/status/".length());
                JSONArray data = new JSONArray();
                synchronized (fencesOverStepped) {
                    for (String fence : fencesOverStepped) {
                        if (fence.startsWith(uid + "/")) data.put(fence.substring(uid.length() + 1));
                    }
                }
                code(exchange, 200, "ok", data);
            } else if (path.equals("/appCenter/api/config/getServiceList")) {
                String json = services.get(request.get("name"));
                send(exchange, 200, json != null ? json : "{\"success\":\"false\",\"data\":[]}");
            } else if (path.startsWith("/rtc/")) {
                Map<String, String> fields = new LinkedHashMap<>(request.fields);
                fields.put("path", path);
                rtcRequests.add(fields);
                JSONObject data = new JSONObject();
                if (path.equals("/rtc/auth/token")) data.put("token", UUID.randomUUID().toString());
                if (path.equals("/rtc/msg/send")) {
                    // the stream URLs of an invitation ("push,pull") and of a pass-back (push)
                    String from = request.get("fromUid");
                    String to = request.get("toUids");
                    if ("200".equals(request.get("type"))) {
                        RtcCall call = new RtcCall();
                        call.recordId = String.valueOf(newId());
                        call.from = firstId(from);
                        call.to = firstId(to);
                        call.inviteTime = System.currentTimeMillis();
                        rtcCalls.add(call);
                        data.put("urls", rtmpUrl(from + "_" + to) + "," + rtmpUrl(to + "_" + from));
                        data.put("recordId", call.recordId);
                    } else if ("201".equals(request.get("type"))) {
                        data.put("urls", rtmpUrl(from));
                    } else if ("101".equals(request.get("type"))) {
                        // a member joins the meeting of the record: its push, then the inviter's and the members' streams
                        String record = request.get("recordId");
                        Set<String> members = meetings.computeIfAbsent(record, k -> new LinkedHashSet<String>());
                        StringBuilder urls = new StringBuilder(rtmpUrl("meet" + record + "_" + from));
                        synchronized (members) {
                            members.add(to);
                            for (String member : members) {
                                if (!member.equals(from)) urls.append(',').append(rtmpUrl("meet" + record + "_" + member));
                            }
                            members.add(from);
                        }
                        data.put("urls", urls.toString());
                    } else if ("300".equals(request.get("type"))) {
                        // the callee (from) takes the last invitation of the caller (to)
                        RtcCall call = lastCall(firstId(to), firstId(from));
                        if (call != null) call.answered = true;
                    }
                } else if (path.equals("/rtc/record/missed/pd")) {
                    // the invitations to uid that were never taken, newest first
                    long uid = firstId(request.get("uid"));
                    int pageNum = Math.max(1, (int) request.getLong("pageNum", 1));
                    int pageSize = Math.max(1, (int) request.getLong("pageSize", 20));
                    List<RtcCall> missed = new ArrayList<>();
                    synchronized (rtcCalls) {
                        for (RtcCall call : rtcCalls) {
                            if (call.to == uid && !call.answered) missed.add(0, call);
                        }
                    }
                    JSONArray rows = new JSONArray();
                    for (int i = (pageNum - 1) * pageSize; i < missed.size() && i < pageNum * pageSize; i++) {
                        RtcCall call = missed.get(i);
                        rows.put(new JSONObject().put("recordId", call.recordId).put("fromUid", call.from)
                                .put("fromUserName", String.valueOf(call.from)).put("inviteTime", call.inviteTime).put("state", 1));
                    }
                    data.put("total", missed.size()).put("rows", rows);
                } else if (path.equals("/rtc/record/missed/metting")) {
                    data.put("total", 0).put("rows", new JSONArray());
                }
                code(exchange, 200, "ok", data);
            } else if ("POST".equals(exchange.getRequestMethod()) && !request.files.isEmpty()) {
                for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                    uploads.put(request.fileNames.get(file.getKey()), file.getValue());
                }
                send(exchange, 200, "upload ok");
            } else {
                send(exchange, 404, "not found");
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "Error: " + e);
        }
    }

    private void media(HttpExchange exchange, Request request, String action) throws IOException, JSONException {
        switch (action) {
            case "send":
            case "send/report": {
                if (request.get("from").isEmpty() || request.get("msg_type").isEmpty()) {
                    send(exchange, 200, new JSONObject().put("response", new JSONObject().put("result",
                            new JSONObject().put("code", 400).put("msg", "from and msg_type are needed"))).toString());
                    return;
                }
                MediaMessage message = new MediaMessage();
                message.uuid = UUID.randomUUID().toString().replace("-", "");
                message.from = Long.parseLong(request.get("from"));
                message.fromName = request.get("from_name");
                message.msgType = Integer.parseInt(request.get("msg_type"));
                message.msg = request.get("msg");
                message.msgDescriptor = request.get("msg_descriptor");
                if (action.equals("send")) {
                    message.source = request.get("source");
                    message.sourceFlag = request.get("source_flag").isEmpty() ? 1 : Integer.parseInt(request.get("source_flag"));
                    message.sourceName = request.get("source_name");
                } else {
                    message.source = "";
                    message.sourceFlag = 3;
                    message.sourceName = "";
                }
                byte[] file = request.files.get("file");
                if (file != null) {
                    message.file = file;
                    message.fileSize = file.length;
                    String name = request.fileNames.get("file");
                    int dot = name == null ? -1 : name.lastIndexOf('.');
                    message.fileType = dot < 0 ? "" : name.substring(dot);
                }
                message.sendTime = System.currentTimeMillis();
                mediaMessages.add(message);
                if (action.equals("send")) {
                    platform.messageNotices(message.sourceFlag == 1 ? platform.groupMembers(message.source) : ids(request.get("to")), message.toJson());
                }
                send(exchange, 200, new JSONObject().put("response", new JSONObject().put("result",
                        new JSONObject().put("code", 200).put("msg", "ok").put("uuid", message.uuid))).toString());
                return;
            }
            case "download": {
                String uuid = request.get("uuid");
                for (MediaMessage message : getMediaMessages()) {
                    if (message.uuid.equals(uuid) && message.file != null) {
                        sendBytes(exchange, 200, message.file);
                        return;
                    }
                }
                send(exchange, 404, "no such file");
                return;
            }
            case "receipt": {
                long user = Long.parseLong(request.get("user"));
                for (MediaMessage message : getMediaMessages()) {
                    if (message.from != user) message.fetchedBy.add(user);
                }
                send(exchange, 200, new JSONObject().put("response", new JSONObject().put("result",
                        new JSONObject().put("code", 200).put("msg", "ok"))).toString());
                return;
            }
            case "query/unfetch": {
                long user = Long.parseLong(request.get("user"));
                JSONArray list = new JSONArray();
                for (MediaMessage message : getMediaMessages()) {
                    if (message.from != user && !message.fetchedBy.contains(user)) list.put(message.toJson());
                }
                send(exchange, 200, new JSONObject().put("response", new JSONObject().put("code", 200)
                        .put("items", new JSONObject().put("total", list.length()).put("list", list))).toString());
                return;
            }
            default:
                send(exchange, 404, "not found");
        }
    }

    private void session(HttpExchange exchange, Request request, String action) throws IOException, JSONException {
        if (action.startsWith("list/")) {
            long uid = Long.parseLong(action.substring("list/".length()));
            JSONArray data = new JSONArray();
            for (Session session : sessions.values()) {
                if (session.members.contains(uid)) data.put(sessionJson(session));
            }
            code(exchange, 200, "ok", data);
            return;
        }
        if (action.startsWith("file/")) {
            int id = Integer.parseInt(action.substring("file/".length()));
            for (SessionMessage message : getSessionMessages()) {
                if (message.id == id && message.file != null) {
                    sendBytes(exchange, 200, message.file);
                    return;
                }
            }
            send(exchange, 404, "no such file");
            return;
        }
        if (action.equals("add")) {
            Session session = new Session();
            session.sessionId = newId();
            session.createUid = Long.parseLong(request.get("userId"));
            session.members.add(session.createUid);
            session.members.addAll(ids(request.get("memberIds")));
            session.name = join(session.members);
            sessions.put(session.sessionId, session);
            code(exchange, 200, "ok", sessionJson(session).put("memberIds", join(session.members)));
            return;
        }
        Session session = request.get("sessionId").isEmpty() ? null : sessions.get(Integer.parseInt(request.get("sessionId")));
        if (session == null) {
            code(exchange, 400, "no such session", null);
            return;
        }
        switch (action) {
            case "member/add":
                session.members.addAll(ids(request.get("memberIds")));
                code(exchange, 200, "ok", new JSONObject().put("sessionId", session.sessionId).put("name", session.name)
                        .put("memberIds", join(session.members)));
                return;
            case "member/delete":
                session.members.removeAll(ids(request.get("memberIds")));
                code(exchange, 200, "ok", sessionJson(session));
                return;
            case "delete":
                sessions.remove(session.sessionId);
                code(exchange, 200, "ok", null);
                return;
            case "update":
                session.name = request.get("name");
                code(exchange, 200, "ok", sessionJson(session));
                return;
            case "message/send":
            case "message/sendfile": {
                SessionMessage message = new SessionMessage();
                message.id = newId();
                message.sessionId = session.sessionId;
                message.userId = Long.parseLong(request.get("userId"));
                message.userName = request.get("userName");
                message.msgType = Integer.parseInt(request.get("msgType"));
                message.msg = request.get("msg");
                message.createTime = System.currentTimeMillis();
                byte[] file = request.files.get("file");
                if (file != null) {
                    message.file = file;
                    message.fileSize = file.length;
                    message.path = "media/session/file/" + message.id;
                }
                sessionMessages.add(message);
                platform.messageNotices(session.members, new JSONObject().put("uuid", "session" + message.id)
                        .put("from", message.userId).put("from_name", message.userName).put("source", String.valueOf(session.sessionId))
                        .put("source_flag", 2).put("source_name", session.name).put("msg_type", message.msgType)
                        .put("msg", message.msg).put("msg_descriptor", message.msgType == 5 || message.msgType == 3 ? message.msg : "")
                        .put("file_size", message.fileSize).put("server", message.path == null ? "" : getAddress())
                        .put("path", message.path == null ? "" : message.path).put("send_time", message.createTime));
                code(exchange, 200, "ok", new JSONObject().put("id", message.id));
                return;
            }
            case "message/list": {
                int pageNum = Math.max(1, request.getInt("pageNum", 1));
                int pageSize = Math.max(1, request.getInt("pageSize", 20));
                List<SessionMessage> rows = new ArrayList<>();
                for (SessionMessage message : getSessionMessages()) {
                    if (message.sessionId == session.sessionId) rows.add(0, message);
                }
                JSONArray page = new JSONArray();
                for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < (long) pageNum * pageSize; i++) {
                    SessionMessage message = rows.get(i);
                    page.put(new JSONObject().put("sessionId", message.sessionId).put("sessionName", session.name)
                            .put("userId", message.userId).put("userName", message.userName).put("msgType", message.msgType)
                            .put("msg", message.msg).put("server", message.path == null ? "" : getAddress())
                            .put("path", message.path == null ? "" : message.path).put("fileSize", message.fileSize)
                            .put("createTime", message.createTime));
                }
                code(exchange, 200, "ok", new JSONObject().put("total", rows.size()).put("rows", page));
                return;
            }
            default:
                send(exchange, 404, "not found");
        }
    }

    private void sos(HttpExchange exchange, Request request, String action) throws IOException, JSONException {
        switch (action) {
            case "launch": {
                SosRecord record = new SosRecord();
                record.id = newId();
                record.sender = Long.parseLong(request.get("sender"));
                record.gid = request.getLong("gid", 0);
                record.receivers = request.get("receivers");
                record.sendTime = System.currentTimeMillis();
                sosRecords.add(record);
                code(exchange, 200, "ok", new JSONObject().put("id", record.id).put("sosRecordId", record.id)
                        .put("sosMsgId", record.id).put("sosMode", record.sosMode).put("sosStamp", record.sendTime));
                return;
            }
            case "records": {
                JSONObject filter = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
                long target = filter.optLong("targetUid", -1);
                String senderName = filter.optString("senderName", "");
                int pageNum = Math.max(1, filter.optInt("pageNum", 1));
                int pageSize = filter.optInt("pageSize", 0) > 0 ? filter.optInt("pageSize") : 20;
                List<SosRecord> rows = new ArrayList<>();
                for (SosRecord record : getSosRecords()) {
                    if (!senderName.isEmpty() && !String.valueOf(record.sender).contains(senderName)) continue;
                    if (target == -1 || record.sender == target || ids(record.receivers).contains(target)) rows.add(0, record);
                }
                JSONArray page = new JSONArray();
                for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < (long) pageNum * pageSize; i++) {
                    page.put(sosJson(rows.get(i)).put("sosIsMe", rows.get(i).sender == target));
                }
                code(exchange, 200, "ok", new JSONObject().put("total", rows.size()).put("rows", page));
                return;
            }
            case "detail": {
                long id = request.getLong("id", -1);
                for (SosRecord record : getSosRecords()) {
                    if (record.id == id) {
                        code(exchange, 200, "ok", sosJson(record));
                        return;
                    }
                }
                code(exchange, 400, "no such sos", null);
                return;
            }
            case "setting/launch":
            case "setting/recv": {
                long uid = Long.parseLong(request.get("uid"));
                boolean[] switches = sosSwitches.computeIfAbsent(uid, k -> new boolean[]{true, true});
                switches[action.equals("setting/launch") ? 0 : 1] = Boolean.parseBoolean(request.get("status"));
                code(exchange, 200, "ok", null);
                return;
            }
            case "count/unhandled": {
                // the user's unhandled alarms, those received and those sent
                long uid = request.getLong("uid", -1);
                int received = 0;
                int sent = 0;
                for (SosRecord record : getSosRecords()) {
                    if (record.status != 0) continue;
                    if (ids(record.receivers).contains(uid)) received++;
                    if (record.sender == uid) sent++;
                }
                code(exchange, 200, "ok", new JSONObject().put("received", received).put("sent", sent));
                return;
            }
            case "count/all": {
                long uid = request.getLong("uid", -1);
                int count = 0;
                for (SosRecord record : getSosRecords()) {
                    if (uid == -1 || ids(record.receivers).contains(uid)) count++;
                }
                code(exchange, 200, "ok", count);
                return;
            }
            default:
                if (action.endsWith("/switch")) {
                    long uid = Long.parseLong(action.substring(0, action.length() - "/switch".length()));
                    boolean[] switches = sosSwitches.computeIfAbsent(uid, k -> new boolean[]{true, true});
                    code(exchange, 200, "ok", new JSONObject().put("launch", switches[0]).put("recv", switches[1])
                            .put("sosUid", uid).put("atLaunchSwitchStatus", switches[0]).put("atRecvSwitchStatus", switches[1]));
                    return;
                }
                send(exchange, 404, "not found");
        }
    }

    private JSONObject sessionJson(Session session) throws JSONException {
        JSONArray members = new JSONArray();
        for (Long uid : new ArrayList<>(session.members)) {
            members.put(new JSONObject().put("uid", uid).put("name", platform.userName(uid)));
        }
        return new JSONObject().put("sessionId", session.sessionId).put("name", session.name)
                .put("createUid", session.createUid).put("unRead", 0).put("members", members);
    }

    private JSONObject sosJson(SosRecord record) throws JSONException {
        JSONObject json = new JSONObject().put("id", record.id).put("sender", record.sender).put("gid", record.gid)
                .put("receivers", record.receivers).put("sendTime", record.sendTime).put("status", record.status)
                // named as interphone's sos.bean.SOSRecordBean / SOSdetailBean read them
                .put("sosRecordId", record.id).put("sosMsgId", record.id).put("sosFromId", record.sender)
                .put("sosSendName", String.valueOf(record.sender)).put("sosCgId", record.gid)
                .put("sosStamp", record.sendTime).put("sosStatus", record.status);
        double[] location = locations.get(record.sender);
        if (location != null) {
            JSONObject at = new JSONObject().put("lat", location[0]).put("lon", location[1]);
            json.put("sosLocationAt", new JSONObject().put("uid", record.sender).put("speed", 0).put("altitude", 0)
                    .put("wgs84", at).put("gcj", at).put("baidu", at).toString());
        }
        return json;
    }

    private RtcCall lastCall(long from, long to) {
        synchronized (rtcCalls) {
            for (int i = rtcCalls.size() - 1; i >= 0; i--) {
                RtcCall call = rtcCalls.get(i);
                if (call.from == from && call.to == to) return call;
            }
        }
        return null;
    }

    /** The first uid of a comma-separated list, -1 when there is none. */
    private static long firstId(String list) {
        if (list == null) return -1;
        try {
            return Long.parseLong(list.split(",")[0].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Set<Long> ids(String list) {
        Set<Long> ids = new LinkedHashSet<>();
        if (list == null) return ids;
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(Long.parseLong(id.trim()));
        }
        return ids;
    }

    private static String join(Set<Long> ids) {
        StringBuilder sb = new StringBuilder();
        for (Long id : new ArrayList<>(ids)) {
            if (sb.length() > 0) sb.append(',');
            sb.append(id);
        }
        return sb.toString();
    }

    static void code(HttpExchange exchange, int code, String msg, Object data) throws IOException, JSONException {
        JSONObject json = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) json.put("data", data);
        send(exchange, 200, json.toString());
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        sendBytes(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query, form and multipart fields of a request, its files and its raw body. */
    static class Request {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final String body;

        Request(HttpExchange exchange) throws IOException {
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()));
                body = "";
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(body);
                }
            }
        }

        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name, int fallback) {
            String value = get(name);
            return value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        long getLong(String name, long fallback) {
            String value = get(name);
            return value.isEmpty() ? fallback : Long.parseLong(value);
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(key, value);
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(raw, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length + 2;
                int next = indexOf(raw, delimiter, partStart);
                if (next < 0 || partStart > raw.length) break;
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(raw, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2;
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(raw, contentStart, content, 0, content.length);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, content);
                        fileNames.put(name, fileName);
                    } else {
                        fields.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next;
            }
        }

        private static String attribute(String headers, String name) {
            String key = " " + name + "=\"";
            int at = headers.indexOf(key);
            if (at < 0) key = ";" + name + "=\"";
            at = headers.indexOf(key);
            if (at < 0) return null;
            int end = headers.indexOf('"', at + key.length());
            return headers.substring(at + key.length(), end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
