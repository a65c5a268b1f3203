/*
 * Replays DialogsKt.showRatingSlider with the slider value, change callback, modifier and flags
 * stored at construction; the changed argument passed to invoke is read and discarded.
 */
package app.composables.lambdas;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntensitySliderLambda implements kotlin.jvm.functions.Function2 {
    public final float value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public IntensitySliderLambda(float value, Function1 onValueChange, Modifier modifier, int changedFlags, int defaultFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags is ORed with 1 before g_2.Q, so stored flags of 4 become 5 and 5 stays 5;
        // defaultFlags passes through untouched.
        DialogsKt.showRatingSlider(this.value, this.onValueChange, this.modifier, composer, androidx.compose.runtime.g_2.Q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
