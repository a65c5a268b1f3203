/*
 * Auth result before any sign-in; AuthResult.None points to this class's shared instance.
 */
package app.auth;

public final class NoneAuthResult extends AuthResult {

    public static final NoneAuthResult instance = new NoneAuthResult();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneAuthResult)) {
            return false;
        }

        // No fields to compare, so any instance of this final class is equal.
        return true;
    }

    @Override
    public int hashCode() {
        return 1778410168;
    }

    @Override
    public String toString() {
        return "None";
    }
}
