/*
 * Keeps at most one game socket connection and turns the server's frames into messages on one
 * shared hot stream. connect creates a Connection, stores it as current and starts it on an IO
 * thread. start fetches the socket URL over HTTP and then opens the socket, whose listener
 * callbacks log in, schedule heartbeats, parse frames and report loss. Every change to current
 * happens under the class lock, and lost acts only for the connection that is still current, so
 * callbacks from an old connection cannot clear a newer one or emit a stray loss message.
 */
package com.kk.poem.websocket;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.ReqHeartBeatMessage;
import com.kk.poem.net.netbean.ReqLoginMessage;
import com.kk.poem.net.netbean.RespLoginMessage;
import com.kk.poem.net.netbean.RespPKConfirmMessage;
import com.kk.poem.net.netbean.RespPKDisbandMessage;
import com.kk.poem.net.netbean.RespPKEndMessage;
import com.kk.poem.net.netbean.RespPKGroupDisbandMessage;
import com.kk.poem.net.netbean.RespPKGroupEndMessage;
import com.kk.poem.net.netbean.RespPKGroupMemberStatus;
import com.kk.poem.net.netbean.RespPKGroupStartMessage;
import com.kk.poem.net.netbean.RespPKGroupStatus;
import com.kk.poem.net.netbean.RespPKProgress;
import com.kk.poem.net.netbean.RespPKProgressMate;
import com.kk.poem.net.netbean.RespPKStartMessage;
import com.kk.poem.net.netbean.WebSocketRespMessage;
import com.kk.poem.user.CookieManager;
import com.kk.poem.utils.AppConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The PK game's connection. connect() asks the game's HTTP API for the socket address
 * (api/poempk/gateway, through the app's server setting), opens the socket, logs in with the
 * session (act 1001) and sends a heartbeat (act 1002) every 30 s. Each frame {act, data} the
 * server sends is emitted with data read into the bean of its act and the frame kept as srcJson;
 * a connection that drops without disconnect() emits act 9001.
 */
public class WebSocketManager {
    /**
     * This act is emitted locally, never by the server, when the current connection fails or the
     * server closes it.
     */
    public static final int ACT_CONNECTION_LOST = 9001;
    private static final String GATEWAY_PATH = "api/poempk/gateway";
    private static final long HEARTBEAT_SECONDS = 30;

    /**
     * Maps a server act to the Gson bean its data object is read into; acts not listed keep their
     * data as text. Acts 2004 and 2011 share one bean.
     */
    private static final Map<Integer, Class<?>> BEANS = new HashMap<Integer, Class<?>>();
    /**
     * toSerialized lets socket callbacks and lost emit from different threads without interleaving
     * their onNext calls.
     */
    private static final Subject<WebSocketRespMessage> messages = PublishSubject.<WebSocketRespMessage>create().toSerialized();
    private static final Gson gson = new Gson();
    /**
     * A read timeout of 0 disables it, so an idle open socket is not cut off between frames. The
     * same client serves both the gateway call and the socket.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .build();

    /** The current connection (connecting or open), or null. */
    private static Connection current;

    static {
        BEANS.put(2001, RespPKStartMessage.class);
        BEANS.put(2002, RespPKEndMessage.class);
        BEANS.put(2003, RespLoginMessage.class);
        BEANS.put(2004, RespPKProgress.class);
        BEANS.put(2005, RespPKConfirmMessage.class);
        BEANS.put(2006, RespPKDisbandMessage.class);
        BEANS.put(2007, RespPKGroupStartMessage.class);
        BEANS.put(2008, RespPKGroupEndMessage.class);
        BEANS.put(2009, RespPKGroupStatus.class);
        BEANS.put(2010, RespPKGroupDisbandMessage.class);
        BEANS.put(2011, RespPKProgress.class);
        BEANS.put(2012, RespPKProgressMate.class);
        BEANS.put(2013, RespPKGroupMemberStatus.class);
    }

    /** The server's messages, hot: a subscriber sees those that arrive after it subscribed. */
    public static Observable<WebSocketRespMessage> observeMessages() {
        return messages;
    }

    public static Observable<WebSocketRespMessage> getMessageObservable() {
        return messages;
    }

    /**
     * Returns the shared message stream, not a manager instance.
     */
    public static Observable<WebSocketRespMessage> getInstance() {
        return messages;
    }

    public static synchronized boolean isConnected() {
        // True only after onOpen has run and before stop; a connection still fetching the gateway
        // counts as not connected.
        return current != null && current.open;
    }

    public static synchronized void connect() {
        // A second connect while one is connecting or open does nothing.
        if (current != null) {
            return;
        }
        final Connection connection = new Connection();
        current = connection;
        // The gateway request blocks, so start runs on an IO scheduler thread and connect returns
        // at once.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                connection.start();
            }
        });
    }

    /** Closes the connection; no 9001 follows. */
    public static synchronized void disconnect() {
        if (current != null) {
            // stop sets stopped while holding the lock, so a start still fetching the gateway will
            // not open a socket. Once current is cleared, the old connection's later callbacks no
            // longer match it and emit nothing.
            current.stop();
            current = null;
        }
    }

    public static void close() {
        disconnect();
    }

    private static synchronized void lost(Connection connection) {
        if (current == connection) {
            // The socket and heartbeat are stopped before the loss is announced. current is
            // already null when subscribers see 9001, so one of them can call connect again right
            // away.
            connection.stop();
            current = null;
            WebSocketRespMessage message = new WebSocketRespMessage();
            message.setAct(ACT_CONNECTION_LOST);
            messages.onNext(message);
        }
    }

    private static WebSocketRespMessage parse(String text) {
        // A frame must be a JSON object with an integer act, or this throws.
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        WebSocketRespMessage message = new WebSocketRespMessage();
        message.setAct(frame.get("act").getAsInt());
        message.setSrcJson(text);
        JsonElement data = frame.get("data");
        Class<?> bean = BEANS.get(message.getAct());
        // An object for a mapped act becomes its bean, a primitive becomes its string, and
        // anything else (an array, or an object for an unmapped act) is kept as JSON text. Missing
        // or null data leaves data unset. For example, act 2003 with an object gives a
        // RespLoginMessage, and act 3000 with data 5 gives "5".
        if (data != null && !data.isJsonNull()) {
            if (bean != null && data.isJsonObject()) {
                message.setData(gson.fromJson(data, bean));
            } else if (data.isJsonPrimitive()) {
                message.setData(data.getAsString());
            } else {
                message.setData(data.toString());
            }
        }
        return message;
    }

    private static class Connection extends WebSocketListener {
        private WebSocket socket;
        private Disposable heartbeat;
        /**
         * open and stopped are read from socket, scheduler and caller threads, hence volatile.
         */
        private volatile boolean open;
        private volatile boolean stopped;

        void start() {
            try {
                Request gateway = new Request.Builder().url(ApiConfig.rewrite(ApiConfig.getBaseUrl() + GATEWAY_PATH)).build();
                String url;
                // try-with-resources closes the gateway response. The reply must be an object
                // holding data.url; any other shape throws and is reported through lost.
                try (Response response = client.newCall(gateway).execute()) {
                    url = JsonParser.parseString(response.body().string()).getAsJsonObject()
                            .getAsJsonObject("data").get("url").getAsString();
                }
                // The stopped check and the socket assignment share the class lock with
                // disconnect. A disconnect during the gateway call either prevents the socket or
                // finds it assigned and closes it.
                synchronized (WebSocketManager.class) {
                    if (!stopped) {
                        socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
                    }
                }
            } catch (Exception e) {
                lost(this);
            }
        }

        void stop() {
            stopped = true;
            open = false;
            if (heartbeat != null) {
                heartbeat.dispose();
            }
            if (socket != null) {
                // Close code 1000 is a normal closure.
                socket.close(1000, null);
            }
        }

        @Override
        public void onOpen(final WebSocket webSocket, Response response) {
            open = true;
            // The stored cookie is read when the application context is set; otherwise the
            // in-memory one is used.
            String cookie = AppConstants.appContext != null ? CookieManager.loadCookie(AppConstants.appContext)
                    : CookieManager.getCurrentCookie();
            // the session's token: the value of the session cookie ("NAME=token")
            String token = TextUtils.isEmpty(cookie) ? "" : cookie.split(";")[0];
            // Everything after the first '=' is sent as the token: "S=abc; Path=/" gives "S=abc"
            // and then "abc". An empty cookie sends an empty token, because indexOf returns -1 and
            // substring(0) keeps "".
            webSocket.send(new ReqLoginMessage(token.substring(token.indexOf('=') + 1)).toJson());
            // The first heartbeat goes 30 s after open and then every 30 s on RxJava's computation
            // scheduler until stop disposes it.
            heartbeat = Observable.interval(HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) {
                            webSocket.send(new ReqHeartBeatMessage().toJson());
                        }
                    });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Frames that arrive after stop are dropped.
            if (!stopped) {
                messages.onNext(parse(text));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answering the server's close completes the close handshake, and the connection then
            // counts as lost, emitting 9001 if it is still current.
            webSocket.close(1000, null);
            lost(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Refused connections and broken sockets both end here.
            lost(this);
        }
    }
}
