/*
 * Credentials state for a finished sign-in, recording whether it made a new account; equality and
 * hashing depend on that flag alone.
 */
package app.auth;

public final class SuccessCredentialsState extends CredentialsState {

    public final boolean isNewUser;

    public SuccessCredentialsState(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessCredentialsState)) {
            return false;
        }
        final SuccessCredentialsState state = (SuccessCredentialsState) other;

        // A state made with true never equals one made with false, even though both are
        // SuccessCredentialsState.
        return isNewUser == state.isNewUser;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isNewUser);
    }

    @Override
    public String toString() {
        return androidx.compose.runtime.snapshots.z_2.l("Success(isNewUser=", ")", isNewUser);
    }
}
