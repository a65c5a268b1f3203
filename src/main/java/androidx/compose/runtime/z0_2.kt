package androidx.compose.runtime

/** The shrinker's name for [MutableIntState]. */
typealias z0_2 = MutableIntState
