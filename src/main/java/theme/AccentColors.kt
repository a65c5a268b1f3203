package theme

import com.briroria.tappingsolution.R

/** The accent colours (colour resources) that a series' session cards cycle through, in order. */
object AccentColors {
    val colors = listOf(
        R.color.series_accent_1, R.color.series_accent_2, R.color.series_accent_3, R.color.series_accent_4,
        R.color.series_accent_5, R.color.series_accent_6, R.color.series_accent_7, R.color.series_accent_8,
    )
}
