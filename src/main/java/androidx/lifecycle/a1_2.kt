package androidx.lifecycle

/** Shrinker name of ViewModelProvider.Factory. */
typealias a1_2 = ViewModelProvider.Factory
