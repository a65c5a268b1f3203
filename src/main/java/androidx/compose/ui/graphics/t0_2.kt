package androidx.compose.ui.graphics

/** The shrinker's name for [Shape]. */
typealias t0_2 = Shape
