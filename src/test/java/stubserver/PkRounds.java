package stubserver;

/** Test code only: a shorter PK round, so that a test's match ends soon. */
public final class PkRounds {
    private PkRounds() {
    }

    /** The number of subjects of a match and the seconds for each. */
    public static void set(StubServer server, int subjects, int seconds) {
        PkEndpoints part = server.part(PkEndpoints.class);
        synchronized (server) {
            part.subjectCount = subjects;
            part.duration = seconds;
        }
    }
}
