package androidx.compose.runtime

/** The shrinker's name for [State], a read-only snapshot state. */
typealias t2_2<T> = State<T>
