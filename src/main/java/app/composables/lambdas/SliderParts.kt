package app.composables.lambdas

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The slider parts of DialogsKt under the name the player's slot lambdas call them by. */
object SliderParts {
    /** DialogsKt.showSpacer: the slider thumb. */
    @JvmStatic
    fun showSpacer(modifier: Modifier?, height: Float, composer: Composer, changed: Int) = app.composables.lambdas.showSpacer(modifier, height, composer, changed)

    /** DialogsKt.showSliderTrack: the gradient track. */
    @JvmStatic
    fun showSliderTrack(sliderState: SliderState, modifier: Modifier?, thumbColor: Long, trackColors: List<*>?, height: Float, composer: Composer, changed: Int) =
        app.composables.lambdas.showSliderTrack(sliderState, modifier, thumbColor, trackColors, height, composer, changed)
}
