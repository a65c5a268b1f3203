package app.auth;

/**
 * Base for the sync status values. Each subclass defines its own equality.
 */
public abstract class SyncStatus extends android.support.v4.media.session.b_2 {
}
