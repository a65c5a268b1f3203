package i2

/** The shrinker's name for ui-unit's [androidx.compose.ui.unit.Density]. */
typealias c_2 = androidx.compose.ui.unit.Density
