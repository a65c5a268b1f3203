package androidx.compose.runtime

/** The shrinker's name for [Composer], the composer passed to every composable. */
typealias j_2 = Composer
