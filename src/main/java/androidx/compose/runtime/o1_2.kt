package androidx.compose.runtime

/** The shrinker's name for [CompositionLocalMap], the composition locals at a point. */
typealias o1_2 = CompositionLocalMap
