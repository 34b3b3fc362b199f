// Local server that replaces the app's servers: one incoming call.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * One call: the host the app named (forum.example, poems.example, ... or "" when the call came
 * straight to the server), the path ("/api/topic/list.do"), the parameters from the query, a form
 * body or a multipart body, the uploaded files, the headers (names in lower case), and the
 * signed-in user found from the session cookie.
 */
public class Req {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    final StubServer server;

    Req(StubServer server, String method, String host, String path) {
        this.server = server;
        this.method = method;
        this.host = host;
        this.path = path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The signed-in user's id, or null when the call carries no valid session. */
    public String userId() {
        return server.userOf(headers.get("cookie"));
    }

    /** The signed-in user's id; without a session the call ends with status -597. */
    public String requireUser() {
        String user = userId();
        if (user == null) {
            throw new StubServer.Fail(-597, "请先登录");
        }
        return user;
    }

    /** An uploaded file of a multipart body. */
    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
