// Local server that replaces the app's servers: the endpoints of one part.
package stubserver;

/**
 * A part's endpoints, in the part's own file (e.g. ForumEndpoints.java), keeping its state in its
 * own fields. The part adds one line for its class to {@link Parts#ALL}; register() calls
 * server.on(path, handler) (any host) or server.on("host.example/path", handler) (that host only),
 * and server.onAuth(...) for calls that need a session (they get -597 without one).
 */
public interface Endpoints {
    void register(StubServer server);
}
