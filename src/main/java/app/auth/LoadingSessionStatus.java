/*
 * Session status while the email sign-in runs, compared by class only.
 */
package app.auth;

public final class LoadingSessionStatus extends SessionStatus {

    public static final LoadingSessionStatus instance = new LoadingSessionStatus();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingSessionStatus)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1547144278;
    }

    @Override
    public String toString() {
        // The same text as the other loading types, so logs alone cannot tell them apart.
        return "Loading";
    }
}
