package androidx.compose.ui.graphics

/** The shrinker's name for [Brush]. */
typealias j0_2 = Brush
