/*
 * Age gate state carrying an int reason, with value equality: instances match exactly when their
 * reasons are equal.
 */
package com.briroria.tappingsolution.screens.agegate;

public final class VerificationRequired extends AgeGateState {
    public final int reason;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationRequired)) {
            return false;
        }
        VerificationRequired that = (VerificationRequired) other;
        return this.reason == that.reason;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so reason 3 hashes to 3, consistent with equals
        // comparing only reason.
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return "VerificationRequired(reason=" + this.reason + ')';
    }

    public VerificationRequired(int reason) {
        this.reason = reason;
    }
}
