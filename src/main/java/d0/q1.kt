package d0

/** The shrinker's name for the layout [androidx.compose.ui.layout.MeasurePolicy] a row or column measures with. */
typealias q1 = androidx.compose.ui.layout.MeasurePolicy
