// Local server that replaces the app's servers (forum, poems, service, auth, pay, feedback, audio, ...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one local server. The app sends every call here (ApiConfig's setting kkpoem.server), with the
 * host it named as the first path segment: /forum.example/api/topic/list.do. Calls are routed by
 * path, one at a time, to the handlers the parts register (see {@link Endpoints}); state lives in
 * memory. Sessions: {@link #signIn} issues the cookie the sign-in reply hands to the app, which
 * sends it back in the Cookie header of every call.
 */
public class StubServer {
    public static final String SESSION_COOKIE = "KKSESSION";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern HOST_SEGMENT = Pattern.compile("^/([^/]*\\.[^/]*)(/.*)$");

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Closeable> closeOnStop = new CopyOnWriteArrayList<>();
    private Endpoints[] parts;

    /** Users known to the server: userId -> profile fields (nickname, portrait, ...), filled at sign-in. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server at " + server.url() + "  (run the app with -Dkkpoem.server=" + server.url() + ")");
    }

    /** Starts the server with every endpoint class on 127.0.0.1 (port 0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.parts = Parts.all();
        for (Endpoints part : server.parts) {
            part.register(server);
        }
        server.http.start();
        return server;
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        for (Closeable part : closeOnStop) {
            try {
                part.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** This server's endpoints of the given class. */
    <T extends Endpoints> T part(Class<T> type) {
        for (Endpoints part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }

    /** What a part opened beside the HTTP server (the PK game's socket) closes with it. */
    void closeOnStop(Closeable part) {
        closeOnStop.add(part);
    }

    /** Registers a handler for a path ("/api/topic/list.do") or a host and path ("service.example/api/recommend/list.do"). */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Like {@link #on}, for calls that need a session: without one they get status -597. */
    public void onAuth(String path, Handler handler) {
        on(path, req -> {
            req.requireUser();
            return handler.handle(req);
        });
    }

    /** Starts a session for the user and returns the cookie ("KKSESSION=...") the sign-in reply carries. */
    public String signIn(String userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, userId);
        return SESSION_COOKIE + "=" + token;
    }

    /** Ends every session of the user. */
    public void signOut(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    /** The user of a Cookie header, or null. */
    String userOf(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String pair : cookieHeader.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && SESSION_COOKIE.equals(kv[0]) && sessions.containsKey(kv[1])) {
                return sessions.get(kv[1]);
            }
        }
        return null;
    }

    /** Thrown by a handler to answer {status, message} with an error status. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = parse(ex);
            Handler handler = routes.get(req.host + req.path);
            if (handler == null) {
                handler = routes.get(req.path);
            }
            if (handler == null) {
                System.err.println("stubserver: no endpoint for " + req.method + " " + req.host + req.path);
                reply = Reply.envelope(-404, "no such endpoint: " + req.path, null).httpStatus(404);
            } else {
                reply = answer(handler, req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(-500, String.valueOf(e), null).httpStatus(500);
        }
        byte[] body = reply.body;
        String type = reply.contentType;
        if (body == null) {
            body = GSON.toJson(reply.envelope != null ? reply.envelope : reply.json).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply answer(Handler handler, Req req) throws Exception {
        synchronized (this) {
            try {
                Object result = handler.handle(req);
                return result instanceof Reply ? (Reply) result : Reply.envelope(200, "ok", result);
            } catch (Fail fail) {
                return Reply.envelope(fail.status, fail.getMessage(), null);
            }
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        String host = "";
        Matcher m = HOST_SEGMENT.matcher(path);
        if (m.matches()) {
            host = m.group(1).toLowerCase();
            path = m.group(2);
        }
        Req req = new Req(this, ex.getRequestMethod(), host, decode(path));
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseQuery(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            String name = find(headers, "name=\"([^\"]*)\"");
            String filename = find(headers, "filename=\"([^\"]*)\"");
            if (name != null && filename != null) {
                req.files.put(name, new Req.Upload(filename, find(headers, "(?i)content-type:\\s*([^\\s;]+)"), data));
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
