// Stand-in for the RongCloud IM SDK (io.rong.imkit.RongIM): connects to the IM server with a token the
// app got from its own server. The IM server is the local stub server (the setting kkpoem.server,
// host im.example), which knows the tokens it issued.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class RongIM {
    private static RongIM instance;
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<Class<? extends MessageContent>>();

    /** The connected IM, or null before a connection succeeded. */
    public static synchronized RongIM getInstance() {
        // Unlike the SDK, whose getInstance gives its singleton, this is null until a connect
        // succeeds; ConversationFragment refuses to send while it is.
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    /** Connects in the background; the callback runs on the main thread. */
    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (token == null || token.isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return instance;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String userId = null;
                try {
                    // Where the SDK opens its own connection to RongCloud, this makes one HTTP GET
                    // to the kkpoem.server host, a local port by default.
                    String server = System.getProperty("kkpoem.server", "http://127.0.0.1:8765").replaceAll("/+$", "");
                    URL url = new URL(server + "/im.example/api/im/connect.do?token=" + URLEncoder.encode(token, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject reply = new JSONObject(out.toString("UTF-8"));
                    status = reply.optInt("status");
                    JSONObject data = reply.optJSONObject("data");
                    userId = data == null ? null : data.optString("userId", null);
                } catch (Exception e) {
                    status = -1;
                }
                final int code = status;
                final String id = userId;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200 && id != null) {
                            synchronized (RongIM.class) {
                                instance = new RongIM();
                            }
                            RongIMClient.getInstance().setCurrentUserId(id);
                            callback.onSuccess(id);
                        } else if (code == -1) {
                            callback.onError(code);
                        } else {
                            callback.onTokenIncorrect();
                        }
                    }
                });
            }
        }).start();
        return instance;
    }
}
