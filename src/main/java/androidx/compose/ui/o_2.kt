package androidx.compose.ui

/** The shrinker's name for [Modifier]. */
typealias o_2 = Modifier
