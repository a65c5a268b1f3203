package app.auth;

/**
 * Base for the session status values. Each subclass defines its own equality.
 */
public abstract class SessionStatus {
    /** No email sign-in yet. */
    public static final SessionStatus None = NoneSessionStatus.instance;
    /** The email sign-in request is under way. */
    public static final SessionStatus Loading = LoadingSessionStatus.instance;
    /** The email sign-in succeeded. */
    public static final SessionStatus HaveLogin = new LoggedIn();

    private static final class LoggedIn extends SessionStatus {
        @Override
        public String toString() {
            return "HaveLogin";
        }
    }

    /** The email sign-in failed with [error]. */
    public static final class HaveProcessed extends SessionStatus {
        public final Throwable error;

        public HaveProcessed(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "HaveProcessed(error=" + error + ")";
        }
    }
}
