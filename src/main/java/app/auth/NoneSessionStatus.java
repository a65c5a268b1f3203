/*
 * Session status before any email sign-in, reached as SessionStatus.None through the shared
 * instance.
 */
package app.auth;

public final class NoneSessionStatus extends SessionStatus {

    public static final NoneSessionStatus instance = new NoneSessionStatus();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneSessionStatus)) {
            return false;
        }

        // Equality rests on class alone; the class has no fields.
        return true;
    }

    @Override
    public int hashCode() {
        return 94399070;
    }

    @Override
    public String toString() {
        return "None";
    }
}
