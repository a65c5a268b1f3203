package attrs

import com.briroria.tappingsolution.R

/** The styleable arrays the app's custom views read (written from LetterSpacingButton). */
object Styleables {
    /** index 0: android:letterSpacing */
    @JvmField
    val letterSpacingButton: IntArray = R.styleable.LetterSpacingButton
}
