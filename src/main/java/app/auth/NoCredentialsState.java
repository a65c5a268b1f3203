/*
 * A credentials state printed as NoCredentials; it is a separate class from NoneCredentialsState,
 * so the two never compare equal.
 */
package app.auth;

public final class NoCredentialsState extends CredentialsState {

    public static final NoCredentialsState instance = new NoCredentialsState();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoCredentialsState)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, as every instance equals every other.
        return 111673710;
    }

    @Override
    public String toString() {
        return "NoCredentials";
    }
}
