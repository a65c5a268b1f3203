/*
 * Credentials state while a sign-in is being processed, held in the shared instance field.
 */
package app.auth;

public final class LoadingCredentialsState extends CredentialsState {

    public static final LoadingCredentialsState instance = new LoadingCredentialsState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingCredentialsState)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which treats every instance of this class as equal.
        return -1924691345;
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
