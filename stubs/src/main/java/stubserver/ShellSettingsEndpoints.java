// Local server that replaces the app's servers: copyright feedback (api.feedback.example), Umeng feedback (fb.umeng.example) and app notices.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the shell-settings area.
 * <ul>
 * <li>api.feedback.example/api/feedback/add (multipart: type, content, contact, app, optional file
 * "image"): stores the feedback; type, content and contact are required.</li>
 * <li>fb.umeng.example/api/feedback/send (content, contact): stores the feedback the Umeng
 * feedback screen sends; content is required.</li>
 * <li>/api/notice/list.do (app, version, uuid) answers {notices: the published notices, newest
 * first}; no call of the app publishes one (test code does, in stubserver.Notices).</li>
 * </ul>
 */
final class ShellSettingsEndpoints implements Endpoints {

    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final List<Map<String, Object>> notices = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.on("api.feedback.example/api/feedback/add", req -> {
            Map<String, Object> feedback = new LinkedHashMap<>();
            for (String field : new String[]{"type", "content", "contact"}) {
                String value = req.param(field, "").trim();
                if (value.isEmpty()) {
                    throw new StubServer.Fail(-1, "缺少" + field);
                }
                feedback.put(field, value);
            }
            feedback.put("app", req.param("app", ""));
            Req.Upload image = req.files.get("image");
            feedback.put("imageBytes", image == null ? 0 : image.bytes.length);
            feedback.put("time", System.currentTimeMillis());
            feedbacks.add(feedback);
            return Reply.envelope(200, "反馈已提交，感谢您的支持", null);
        });
        server.on("fb.umeng.example/api/feedback/send", req -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(-1, "缺少content");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("content", content);
            feedback.put("contact", req.param("contact", ""));
            feedback.put("time", System.currentTimeMillis());
            feedbacks.add(feedback);
            return Reply.envelope(200, "反馈已提交，感谢您的支持", null);
        });
        server.on("/api/notice/list.do", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("notices", new ArrayList<>(notices));
            return data;
        });
    }
}
