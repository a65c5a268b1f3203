package app.auth;

/**
 * Base for the authentication result values. Each subclass defines its own equality.
 */
public abstract class AuthResult {
    /** No sign-in yet. */
    public static final AuthResult None = NoneAuthResult.instance;
    /** An existing account signed in (not a new one). */
    public static final AuthResult Succeed = new SuccessAuthResult(false);
}
