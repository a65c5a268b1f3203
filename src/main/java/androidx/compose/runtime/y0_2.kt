package androidx.compose.runtime

/** The shrinker's name for [MutableFloatState]. */
typealias y0_2 = MutableFloatState
