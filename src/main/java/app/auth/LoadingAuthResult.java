/*
 * Auth result for a sign-in in progress, kept as one shared instance.
 */
package app.auth;

public final class LoadingAuthResult extends AuthResult {

    public static final LoadingAuthResult instance = new LoadingAuthResult();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingAuthResult)) {
            return false;
        }

        // Being final, the class makes instanceof an exact-class test, so all instances are equal.
        return true;
    }

    @Override
    public int hashCode() {
        return 408780220;
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
