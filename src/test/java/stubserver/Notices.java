package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test code only: the notice service's operators publish app notices; tests publish one here. */
public final class Notices {
    private Notices() {
    }

    /** Publishes a notice (target type 1, no image or link) that the notice list answers first. */
    public static void publish(StubServer server, String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        ShellSettingsEndpoints part = server.part(ShellSettingsEndpoints.class);
        synchronized (server) {
            notice.put("id", part.notices.size() + 1);
            notice.put("title", title);
            notice.put("content", content);
            notice.put("image", "");
            notice.put("targetType", 1);
            notice.put("targetUrl", "");
            part.notices.add(0, notice);
        }
    }
}
