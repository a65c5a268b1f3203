package d0

/** The shrinker's name for foundation-layout's LayoutWeightElement (RowScope/ColumnScope.weight). */
internal typealias v0_2 = androidx.compose.foundation.layout.LayoutWeightElement
