/*
 * Sync status before any sign-up, published as SyncStatus.None from the shared instance.
 */
package app.auth;

public final class NoneSyncStatus extends SyncStatus {

    public static final NoneSyncStatus instance = new NoneSyncStatus();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneSyncStatus)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The fixed hash stays consistent with equals, which accepts any instance of this class.
        return -203417978;
    }

    @Override
    public String toString() {
        return "None";
    }
}
