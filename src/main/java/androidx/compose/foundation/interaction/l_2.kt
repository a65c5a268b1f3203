package androidx.compose.foundation.interaction

/** The shrinker's name for [MutableInteractionSource]. */
typealias l_2 = MutableInteractionSource
