package androidx.compose.runtime.internal

/** The shrinker's name for [ComposableLambda], a composable lambda kept in the slot table. */
typealias a_2 = ComposableLambda
