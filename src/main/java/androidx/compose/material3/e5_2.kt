package androidx.compose.material3

import androidx.compose.runtime.g_2.composed
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** The shrinker's name for material3's SliderKt. */
object e5_2 {
    /**
     * Slider(value, onValueChange, modifier, enabled, onValueChangeFinished, colors,
     * interactionSource, steps, thumb, track, valueRange); bit n of defaults leaves parameter n at
     * its default. The thumb and track are cached composable lambdas, run with the slider's state.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        value: Float, onValueChange: Function1<Float, Unit>, modifier: Modifier?, enabled: Boolean, onValueChangeFinished: Function0<Unit>?,
        colors: SliderColors?, interactionSource: MutableInteractionSource?, steps: Int, thumb: ComposableLambda, track: ComposableLambda,
        valueRange: ClosedFloatingPointRange<Float>, composer: Composer, changed: Int, defaults: Int
    ) = composed(composer) {
        val d = { bit: Int -> defaults and (1 shl bit) != 0 }
        val source = if (d(6) || interactionSource == null) androidx.compose.runtime.remember { MutableInteractionSource() } else interactionSource
        Slider(
            value = value, onValueChange = onValueChange, modifier = if (d(2) || modifier == null) Modifier else modifier,
            enabled = if (d(3)) true else enabled, onValueChangeFinished = if (d(4)) null else onValueChangeFinished,
            colors = if (d(5) || colors == null) SliderDefaults.colors() else colors, interactionSource = source,
            steps = if (d(7)) 0 else steps,
            thumb = { state -> thumb.invoke(state, currentComposer, 0) }, track = { state -> track.invoke(state, currentComposer, 0) },
            valueRange = if (d(10)) 0f..1f else valueRange
        )
    }
}
