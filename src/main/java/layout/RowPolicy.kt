package layout

/** A Row's [androidx.compose.ui.layout.MeasurePolicy] (what RowLayout.measurePolicy gives). */
typealias RowPolicy = androidx.compose.ui.layout.MeasurePolicy
