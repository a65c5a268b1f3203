/*
 * Records the chosen path on a captured b1_2 through setValue, then returns Unit.
 */
package com.briroria.tappingsolution.screens.onboarding.chooseyourpath;

import androidx.compose.runtime.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectPathAction implements Function0 {
    public final int classId;
    public final b1_2 $selectedType$delegate;

    public SelectPathAction(int classId, b1_2 selectedType) {
        this.classId = classId;
        this.$selectedType$delegate = selectedType;
    }

    @Override
    public final Object invoke() {
        // classId 0 writes BEGINNER_CHALLENGE and 1 writes QUICK_TAP. Every other value, including
        // negatives, falls to default and writes BROWSE.
        switch (this.classId) {
            case 0:
                this.$selectedType$delegate.setValue(PathType.BEGINNER_CHALLENGE);
                return Unit.INSTANCE;
            case 1:
                this.$selectedType$delegate.setValue(PathType.QUICK_TAP);
                return Unit.INSTANCE;
            default:
                this.$selectedType$delegate.setValue(PathType.BROWSE);
                return Unit.INSTANCE;
        }
    }
}
