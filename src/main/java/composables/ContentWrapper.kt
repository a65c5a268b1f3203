package composables

import androidx.compose.runtime.Composer

/** Hands the theme content on unchanged; the variant and marker pick the wrapping the theme uses. */
class ContentWrapper(private val content: Function2<Composer, Int, Unit>, private val variant: Int, private val marker: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = content(composer, changed)
}
