// Stand-in for the app's server (app.example, api.service.example, api.acme.example, api.example):
// a small working replacement on 127.0.0.1, not the real service. State lives in memory
// (ServerState); answers are computed from the request and from appserver/data.json.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server replacement. {@code AppServer.start(0)} binds any free port on 127.0.0.1;
 * {@link #baseUrl()} is what the app's elsaria.baseUrl setting takes; {@link #state()} is the
 * in-memory state tests inspect. Requests are matched on their path whatever the host.
 */
public final class AppServer {

    /** One endpoint: gives the object sent back as JSON, or a {@link Raw} / {@link Stream}. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer {code, msg} computed by a handler that refuses the request. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An answer sent in chunks (chunked transfer), one flush per chunk. */
    public static final class Stream {
        final String contentType;
        final List<String> chunks;
        final long delayMillis;

        public Stream(String contentType, List<String> chunks, long delayMillis) {
            this.contentType = contentType;
            this.chunks = chunks;
            this.delayMillis = delayMillis;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state;
    final Data data;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private AppServer(HttpServer http, Data data) {
        this.http = http;
        this.data = data;
        this.state = new ServerState(data);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        });
        AppEndpoints.register(this);
        AccountEndpoints.register(this);
        WritingEndpoints.register(this);
        MaterialEndpoints.register(this);
        UploadEndpoints.register(this);
        VipEndpoints.register(this);
        HelpEndpoints.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer server = new AppServer(http, Data.load());
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    // ------------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        Req req = null;
        try {
            req = new Req(ex, state);
            Route route = routes.get(req.path);
            if (route == null) {
                route = prefixRoute(req.path);
            }
            if (route == null) {
                answer = new Raw(404, "application/json;charset=utf-8",
                        json(map("code", 404, "msg", "no such endpoint: " + req.path)).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (state) {
                    answer = route.handle(req);
                }
            }
        } catch (Fail f) {
            answer = map("code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            answer = map("code", 500, "msg", "server error: " + e);
        }
        try {
            if (req != null && req.authToSend != null) {
                ex.getResponseHeaders().set("Authorization", req.authToSend);
            }
            if (answer instanceof Stream) {
                Stream s = (Stream) answer;
                ex.getResponseHeaders().set("Content-Type", s.contentType);
                ex.sendResponseHeaders(200, 0);
                try (OutputStream out = ex.getResponseBody()) {
                    for (String chunk : s.chunks) {
                        out.write(chunk.getBytes(StandardCharsets.UTF_8));
                        out.flush();
                        if (s.delayMillis > 0) {
                            Thread.sleep(s.delayMillis);
                        }
                    }
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            Raw raw = answer instanceof Raw ? (Raw) answer
                    : new Raw(200, "application/json;charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(raw.body.length));
                ex.sendResponseHeaders(raw.status, -1);
            } else {
                ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Routes registered as "/prefix/*" serve every path under the prefix. */
    private Route prefixRoute(String path) {
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    static String json(Object o) {
        return GSON.toJson(o);
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** {code:200, msg:"ok"} plus the given fields. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("code", 200, "msg", "ok");
        m.putAll(map(kv));
        return m;
    }

    // ------------------------------------------------------------------------------------------

    /** One parsed request: path, headers, query, form fields, multipart parts, session. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String host;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<Part> parts = new ArrayList<>();
        public final byte[] body;
        private final HttpExchange ex;
        private final ServerState state;
        String authToSend;

        Req(HttpExchange ex, ServerState state) throws IOException {
            this.ex = ex;
            this.state = state;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getRawPath();
            this.path = p == null || p.isEmpty() ? "/" : URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
            String h = ex.getRequestHeaders().getFirst("Host");
            this.host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            this.body = readAll(ex.getRequestBody());
            String ct = header("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(ct, body, parts, form);
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A form field, else a query parameter; null when absent. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** The parameter trimmed, "" when absent. */
        public String str(String name) {
            String v = param(name);
            return v == null ? "" : v.trim();
        }

        public int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The scheme://host:port this request came in on (for URLs of files it serves). */
        public String origin() {
            return "http://" + host;
        }

        /** The user of the Authorization token sent, or null. */
        public ServerState.User user() {
            String auth = header("Authorization");
            if (auth == null || auth.trim().isEmpty()) {
                return null;
            }
            Integer id = state.sessions.get(auth.trim());
            return id == null ? null : state.users.get(id);
        }

        /** The logged-in user; code 901 when there is none. */
        public ServerState.User requireUser() {
            ServerState.User u = user();
            if (u == null) {
                throw new Fail(901, "请先登录");
            }
            return u;
        }

        public String token() {
            String auth = header("Authorization");
            return auth == null ? null : auth.trim();
        }

        /** Sends this token back in the Authorization response header. */
        void sendAuthorization(String token) {
            this.authToSend = token;
        }

        public Part part() {
            for (Part p : parts) {
                if (p.fileName != null) {
                    return p;
                }
            }
            return parts.isEmpty() ? null : parts.get(0);
        }
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    static void parseMultipart(String contentType, byte[] body, List<Part> parts, Map<String, String> fields) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null, fileName = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            parts.add(new Part(name, fileName, type, data));
            if (fileName == null && name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
