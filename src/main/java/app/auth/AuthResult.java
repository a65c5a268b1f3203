package app.auth;

/**
 * Base for the authentication result values. Each subclass defines its own equality.
 */
public abstract class AuthResult extends android.support.v4.media.session.b_2 {
}
