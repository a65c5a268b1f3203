/*
 * A post-trial event with no fields. Every instance equals every other and all share one hash
 * code.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial;

public final class NavigateToNext extends PostTrialEvent {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToNext)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "NavigateToNext(isFromOnboarding=true)";
    }
}
