package androidx.compose.animation

/** The shrinker's name for [SharedTransitionScope]. */
typealias c1_2 = SharedTransitionScope
