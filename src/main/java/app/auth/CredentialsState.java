package app.auth;

/**
 * Base for the credentials state values. Each subclass defines its own equality.
 */
public abstract class CredentialsState extends android.support.v4.media.session.b_2 {
}
