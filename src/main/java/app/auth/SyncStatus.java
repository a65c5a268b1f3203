package app.auth;

/**
 * Base for the sync status values. Each subclass defines its own equality.
 */
public abstract class SyncStatus {
    /** No sign-up yet. */
    public static final SyncStatus None = NoneSyncStatus.instance;
    /** The sign-up is under way. */
    public static final SyncStatus Loading = LoadingSyncStatus.instance;
    /** A new account was made (signed up) and logged in. */
    public static final SyncStatus HaveSynced = new Synced();

    private static final class Synced extends SyncStatus {
        @Override
        public String toString() {
            return "HaveSynced";
        }
    }

    /** The sign-up failed with [error]. */
    public static final class HaveProcessed extends SyncStatus {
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
