package androidx.compose.material3

/** The shrinker's name for [ColorScheme]. */
typealias q0 = ColorScheme
