package androidx.compose.runtime

/** The shrinker's name for [MutableState], a snapshot state with a settable value. */
typealias b1_2<T> = MutableState<T>
