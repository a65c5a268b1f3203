/*
 * Holds the arguments of one container call so that Compose can replay it. invoke takes the
 * Composer from its first argument, reads back each captured field, passes them to
 * DetailsListViewModel.Container and returns Unit.
 */
package app.compose.textfield;

import androidx.compose.ui.graphics.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecorationBoxLambda implements Function2 {
    public final DetailsListViewModel content;
    public final boolean enabled;
    public final boolean focused;
    public final androidx.compose.foundation.interaction.k_2 interactionSource;
    public final DailyInspirationDescriptionDao colors;
    public final t0_2 shape;
    public final float startPadding;
    public final float endPadding;

    public DecorationBoxLambda(DetailsListViewModel content, boolean enabled, boolean focused, androidx.compose.foundation.interaction.k_2 interactionSource, DailyInspirationDescriptionDao colors, t0_2 shape, float startPadding, float endPadding, int changed) {
        this.content = content;
        this.enabled = enabled;
        this.focused = focused;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    /**
     * The second argument is never read. Only the Composer is needed for the replay.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        DetailsListViewModel content = this.content;
        boolean enabled = this.enabled;
        boolean focused = this.focused;
        androidx.compose.foundation.interaction.k_2 interactionSource = this.interactionSource;
        DailyInspirationDescriptionDao colors = this.colors;
        t0_2 shape = this.shape;
        float startPadding = this.startPadding;
        float endPadding = this.endPadding;
        // The flag argument is a fixed constant with its low bit ORed in, passed through g_2.Q, so
        // it does not depend on the captured values.
        content.Container(enabled, focused, interactionSource, colors, shape, startPadding, endPadding, composer, androidx.compose.runtime.g_2.Q(12582912 | 1));
        return Unit.INSTANCE;
    }
}
