// Local server that replaces the app's servers: the endpoints of one area.
package stubserver;

/**
 * An area's endpoints, in their own file (e.g. ForumTopicsEndpoints.java), keeping its state in its
 * own fields. Each class has one line in {@link Parts#all()}; register() calls
 * server.on(path, handler) (any host) or server.on("host.example/path", handler) (that host only),
 * and server.onAuth(...) for calls that need a session (they get -597 without one).
 */
public interface Endpoints {
    void register(StubServer server);
}
