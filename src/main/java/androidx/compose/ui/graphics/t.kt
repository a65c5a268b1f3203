package androidx.compose.ui.graphics

/** The shrinker's name for [Brush]. */
typealias t = Brush
