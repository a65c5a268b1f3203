/*
 * Sync status while a sign-up is under way, shared through the instance field and compared by
 * class alone.
 */
package app.auth;

public final class LoadingSyncStatus extends SyncStatus {

    public static final LoadingSyncStatus instance = new LoadingSyncStatus();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingSyncStatus)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash, consistent because all instances are equal.
        return -1613066450;
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
