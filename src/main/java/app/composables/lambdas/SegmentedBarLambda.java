/*
 * Replays DialogsKt.showSliderTrack with the SliderState, modifier, color, item list and value
 * captured at construction; the changed argument given to invoke is read and dropped.
 */
package app.composables.lambdas;

import androidx.compose.material3.SliderState;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SegmentedBarLambda implements kotlin.jvm.functions.Function2 {
    public final SliderState state;
    public final Modifier modifier;
    public final long color;
    public final List items;
    public final float value;
    public final int changedFlags;

    public SegmentedBarLambda(SliderState state, Modifier modifier, long color, List items, float value, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.color = color;
        this.items = items;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags is ORed with 1 before it goes through g_2.Q, so a stored 6 becomes 7; the
        // other fields pass on unchanged.
        DialogsKt.showSliderTrack(this.state, this.modifier, this.color, this.items, this.value, composer, androidx.compose.runtime.g_2.Q(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
