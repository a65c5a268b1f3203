/*
 * A successful sign-in result carrying whether the account is new; two results are equal exactly
 * when that flag matches.
 */
package app.auth;

public final class SuccessAuthResult extends AuthResult {

    public final boolean isNewUser;

    public SuccessAuthResult(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessAuthResult)) {
            return false;
        }
        final SuccessAuthResult result = (SuccessAuthResult) other;

        return isNewUser == result.isNewUser;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal results hash alike.
        return Boolean.hashCode(isNewUser);
    }

    @Override
    public String toString() {
        return androidx.compose.runtime.snapshots.z_2.l("Success(isNewUser=", ")", isNewUser);
    }
}
