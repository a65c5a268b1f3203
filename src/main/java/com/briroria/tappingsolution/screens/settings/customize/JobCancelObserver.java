/*
 * Implements x_2.b by calling d(null) on the held coroutine job. Both switch branches do the same
 * thing, so the value of kind has no effect on behaviour.
 */
package com.briroria.tappingsolution.screens.settings.customize;

import androidx.compose.runtime.x_2;

import kotlinx.coroutines.s1_2;

public final class JobCancelObserver implements x_2 {
    public final int kind;
    public final s1_2 job;

    public JobCancelObserver(s1_2 job, int kind) {
        this.kind = kind;
        this.job = job;
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                this.job.d(null);
                return;
            default:
                this.job.d(null);
                return;
        }
    }
}
