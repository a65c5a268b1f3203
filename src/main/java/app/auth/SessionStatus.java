package app.auth;

/**
 * Base for the session status values. Each subclass defines its own equality.
 */
public abstract class SessionStatus extends android.support.v4.media.session.b_2 {
}
