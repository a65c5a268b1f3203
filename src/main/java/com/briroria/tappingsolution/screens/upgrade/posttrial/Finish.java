/*
 * A post-trial event that records whether the screen was dismissed. Two Finish events are equal
 * exactly when their flags match.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial;

import androidx.compose.runtime.snapshots.z_2;

public final class Finish extends PostTrialEvent {
    public final boolean dismissed;

    public Finish(boolean dismissed) {
        this.dismissed = dismissed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finish)) {
            return false;
        }
        Finish finish = (Finish) obj;
        return this.dismissed == finish.dismissed;
    }

    @Override
    public final int hashCode() {
        // The hash is built only from the flag, which keeps hashCode consistent with equals.
        return Boolean.hashCode(this.dismissed);
    }

    @Override
    public final String toString() {
        return z_2.l("Finish(dismissed=", ")", this.dismissed);
    }
}
