// Local server that replaces the app's servers: the shared helpers' calls (WeChat subscriptions).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the common area.
 * <ul>
 * <li>/api/wx/subscribe.do (openId, templateId): records that the WeChat user agreed to receive
 * one message of that template; both are required.</li>
 * </ul>
 */
final class CommonEndpoints implements Endpoints {

    final List<Map<String, Object>> subscriptions = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.on("/api/wx/subscribe.do", req -> {
            String openId = req.param("openId", "").trim();
            String templateId = req.param("templateId", "").trim();
            if (openId.isEmpty() || templateId.isEmpty()) {
                throw new StubServer.Fail(-1, "缺少openId或templateId");
            }
            Map<String, Object> subscription = new LinkedHashMap<>();
            subscription.put("openId", openId);
            subscription.put("templateId", templateId);
            subscription.put("time", System.currentTimeMillis());
            subscriptions.add(subscription);
            return null;
        });
    }
}
