// Stand-in for the app's backend: a small HTTP server on loopback answering every Api endpoint, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    public static class Account {
        public String uid, mobile, nickname, portrait = "", sex = "3", signature = "", openid, unionid, registerID;
        public long created;
    }

    public static class Folder {
        public String id, uid, title;
        public long created, updated;
    }

    public static class ListRec {
        public String id, uid, title, listType, folderId = "0", remarks = "", published = "0", sticky = "0", expand = "0";
        public JsonArray items = new JsonArray();
        public long created, updated, publishedAt;
        public int usedCount;
        public final Set<String> likes = new LinkedHashSet<>();
        public final Map<String, Long> collects = new LinkedHashMap<>();
    }

    public static class Comment {
        public String id, lid, uid, content;
        public long created;
        public final Set<String> likes = new LinkedHashSet<>();
    }

    public static class Message {
        public String id, uid, pushType, content, lid;
        public long created;
        public boolean read;
    }

    public static class Report {
        public String uid, mid, rcid;
        public long created;
    }

    public static class Feedback {
        public String uid, content;
        public long created;
    }

    public static class Upload {
        public String filename, contentType;
        public byte[] bytes;
    }

    /** One request: form, query and multipart params; msg may be set by a handler. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String msg = "成功";

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg);
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Folder> folders = new LinkedHashMap<>();
    public final Map<String, ListRec> lists = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final JsonObject data;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Endpoints endpoints = new Endpoints(this);
    private final HttpServer server;
    private long lastId = 1000, lastTime;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to this mobile and not used yet, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    String nextId() {
        return String.valueOf(++lastId);
    }

    /** Now in millis, strictly increasing, so that times also give the order of events. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static String date(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && uploads.containsKey(path.substring(7))) {
                Upload u = uploads.get(path.substring(7));
                send(ex, 200, u.contentType, u.bytes);
            } else if (path.equals("/api/loginprotocol")) {
                send(ex, 200, "text/html; charset=utf-8", data.get("agreement").getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Method m;
        try {
            m = Endpoints.class.getDeclaredMethod(name, Req.class);
        } catch (NoSuchMethodException e) {
            sendJson(ex, 404, envelope(0, "接口不存在", null));
            return;
        }
        Req r = parse(ex);
        Map<String, Object> out;
        try {
            out = envelope(1, null, m.invoke(endpoints, r));
            out.put("msg", r.msg);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof Refuse)) {
                e.getCause().printStackTrace();
                sendJson(ex, 500, envelope(0, "服务器错误", null));
                return;
            }
            out = envelope(0, e.getCause().getMessage(), null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        sendJson(ex, 200, out);
    }

    private static Map<String, Object> envelope(int code, String msg, Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (body != null) {
            m.put("body", body);
        }
        return m;
    }

    private void sendJson(HttpExchange ex, int status, Object o) throws IOException {
        String json = gson.toJson(o);
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Minimal multipart/form-data: text parts become params, parts with a filename become uploads. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            String head = all.substring(start, headEnd);
            int end = next - 2; // the CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.filename = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String ct = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                u.contentType = ct != null ? ct : "application/octet-stream";
                u.bytes = content;
                r.files.put(name, u);
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    static String guessType(String name) {
        String t = URLConnection.guessContentTypeFromName(name);
        return t != null ? t : "application/octet-stream";
    }
}
