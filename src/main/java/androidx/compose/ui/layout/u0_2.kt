package androidx.compose.ui.layout

/** The shrinker's name for [MeasurePolicy]. */
typealias u0_2 = MeasurePolicy
