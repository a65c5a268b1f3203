/*
 * Replays a SliderComposable call with the stored modifier, value, change callback and action
 * whenever it is invoked with a Composer.
 */
package com.briroria.tappingsolution.screens.media.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderComposableLambda implements Function2 {

    public final Modifier modifier;

    public final float value;

    public final Function1 onValueChange;

    public final Function0 action;

    /**
     * The changed parameter is accepted but never kept, so it has no effect on later calls.
     */
    public SliderComposableLambda(Modifier modifier, float value, Function1 onValueChange, Function0 action, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Because changed was dropped, the flags always come from the constant 1. The incoming
        // Integer argument is ignored as well, so caller-supplied change information never reaches
        // SliderComposable.
        int changedFlags = androidx.compose.runtime.g_2.Q(1);
        AudioPlayerControllersKt.SliderComposable(this.modifier, this.value, this.onValueChange, this.action, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
