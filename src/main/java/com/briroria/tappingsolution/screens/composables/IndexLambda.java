/*
 * Replays one of two indicator composables with a stored index and count. classId 0 calls
 * PageIndicator and every other value calls StepIndicator. Both branches pass identical arguments
 * and flags.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexLambda implements Function2 {
    public final int classId;
    public final int index;
    public final int count;
    public final int changed;

    /**
     * classId comes last and is stored without a range check.
     */
    public IndexLambda(int index, int count, int changed, int classId) {
        this.classId = classId;
        this.index = index;
        this.count = count;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (classId) {
            case 0: {
                // changed | 1 forces bit 0 before Q, so changed 0 becomes 1 and changed 1 stays 1.
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                AppComposables.PageIndicator(this.index, this.count, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.g_2.Q(this.changed | 1);
                AppComposables.StepIndicator(this.index, this.count, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
