package layout

/** A Column's [androidx.compose.ui.layout.MeasurePolicy] (what ColumnLayout.measurePolicy gives). */
typealias ColumnPolicy = androidx.compose.ui.layout.MeasurePolicy
