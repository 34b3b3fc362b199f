// Local server that replaces the app's servers: the image server the poster share uploads to.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the make-poem area.
 * <ul>
 * <li>image.game.example/editor/upload.do (multipart: the picture in "img", app, size): keeps the
 * picture and answers data {url, size} with the address it is served at.</li>
 * <li>image.game.example/pic/&lt;n&gt;.jpg: an uploaded picture.</li>
 * </ul>
 */
final class MakePoemEndpoints implements Endpoints {
    private static final String HOST = "image.game.example";
    private int uploads;

    @Override
    public void register(StubServer server) {
        server.on(HOST + "/editor/upload.do", req -> {
            Req.Upload img = req.files.get("img");
            if (img == null || img.bytes.length == 0) {
                throw new StubServer.Fail(-1, "no picture");
            }
            String path = "/pic/" + (++uploads) + ".jpg";
            byte[] bytes = img.bytes;
            server.on(HOST + path, r -> Reply.bytes(bytes, "image/jpeg"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", "http://" + HOST + path);
            data.put("size", bytes.length);
            return data;
        });
    }
}
