/*
 * Defers one of four resource-drawing calls in AppComposables until Compose invokes it with a
 * Composer. The constructor fixes classId, and invoke switches on it. Branches 0 and 1 pass
 * resourceId and argument along with a fixed flags constant. Branch 2 and every other value fold
 * argument into the flags word instead. All fields are final, so each invocation replays the same
 * call.
 */
package com.briroria.tappingsolution.screens.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    /**
     * Selects the branch in invoke. Only the third constructor accepts an arbitrary value, and any
     * value other than 0, 1 or 2 falls to the default branch.
     */
    public final int classId;
    public final int resourceId;
    public final int argument;
    public final Modifier modifier;

    /**
     * Parameter order, with the Modifier third, selects this overload and fixes classId at 1.
     */
    public ComposeActionLambda(int resourceId, int argument, Modifier modifier, int unused) {
        this.classId = 1;
        this.resourceId = resourceId;
        this.argument = argument;
        this.modifier = modifier;
    }

    /**
     * With the Modifier second and four parameters, this overload fixes classId at 0.
     */
    public ComposeActionLambda(int resourceId, Modifier modifier, int argument, int unused) {
        this.classId = 0;
        this.resourceId = resourceId;
        this.modifier = modifier;
        this.argument = argument;
    }

    /**
     * The trailing byte only distinguishes this overload from the one above; classId is stored as
     * given.
     */
    public ComposeActionLambda(int resourceId, Modifier modifier, int argument, int classId, byte marker) {
        this.classId = classId;
        this.resourceId = resourceId;
        this.modifier = modifier;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        // The second argument must be a Number, or the cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (classId) {
            case 0: {
                int flags = androidx.compose.runtime.g_2.Q(3073);
                AppComposables.ResourceIcon(this.resourceId, this.argument, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = androidx.compose.runtime.g_2.Q(1);
                AppComposables.ResourceImage(this.resourceId, this.argument, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 2: {
                // Here argument is ORed with 1 and becomes the flags input, so argument 4 sends 5
                // to Q. It is not passed as a parameter of its own.
                int flags = androidx.compose.runtime.g_2.Q(this.argument | 1);
                AppComposables.ResourceIconBox(this.resourceId, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.g_2.Q(this.argument | 1);
                AppComposables.ResourceImageBox(this.resourceId, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }
}
