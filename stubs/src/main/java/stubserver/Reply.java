// Local server that replaces the app's servers: an answer other than the plain envelope.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer a handler builds itself: an envelope with extra top-level fields
 * (Reply.envelope(200, "ok", data).with("cookie", c)), JSON of another shape (Reply.json(obj)),
 * text or bytes.
 */
public class Reply {
    int httpStatus = 200;
    String contentType;
    byte[] body;
    Map<String, Object> envelope;
    Object json;

    public static Reply envelope(int status, String message, Object data) {
        Reply r = new Reply();
        r.envelope = new LinkedHashMap<>();
        r.envelope.put("status", status);
        r.envelope.put("message", message);
        if (data != null) {
            r.envelope.put("data", data);
        }
        return r;
    }

    /** Adds a top-level field next to status, message and data. */
    public Reply with(String key, Object value) {
        envelope.put(key, value);
        return this;
    }

    public static Reply json(Object value) {
        Reply r = new Reply();
        r.json = value;
        return r;
    }

    public static Reply text(String text, String contentType) {
        return bytes(text.getBytes(StandardCharsets.UTF_8), contentType + "; charset=utf-8");
    }

    public static Reply bytes(byte[] bytes, String contentType) {
        Reply r = new Reply();
        r.body = bytes;
        r.contentType = contentType;
        return r;
    }

    public Reply httpStatus(int code) {
        httpStatus = code;
        return this;
    }
}
