package app.auth;

/**
 * Base for the credentials state values. Each subclass defines its own equality.
 */
public abstract class CredentialsState {
    /** Nothing to show. */
    public static final CredentialsState None = NoneCredentialsState.instance;
    /** A sign-in is being processed. */
    public static final CredentialsState Loading = LoadingCredentialsState.instance;
}
