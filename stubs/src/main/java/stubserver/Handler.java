// Local server that replaces the app's servers: one endpoint.
package stubserver;

/**
 * One endpoint. The returned object becomes "data" of the envelope {status: 200, message, data}
 * (null leaves data out); return a {@link Reply} to answer anything else, or throw
 * {@link StubServer.Fail} for an error envelope such as {status: -552, message: "..."}.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
