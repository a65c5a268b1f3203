package w1

/** The shrinker's name for [androidx.compose.ui.text.TextLayoutResult]. */
typealias j0_2 = androidx.compose.ui.text.TextLayoutResult
