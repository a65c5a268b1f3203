/*
 * Credentials state with nothing to show, exposed as CredentialsState.None through the shared
 * instance.
 */
package app.auth;

public final class NoneCredentialsState extends CredentialsState {

    public static final NoneCredentialsState instance = new NoneCredentialsState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneCredentialsState)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash matching class-only equality.
        return -1496200475;
    }

    @Override
    public String toString() {
        // Prints None, unlike NoCredentialsState, which prints NoCredentials.
        return "None";
    }
}
