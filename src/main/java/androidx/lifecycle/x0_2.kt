package androidx.lifecycle

/** The shrinker's name for androidx.lifecycle's ViewModel. */
typealias x0_2 = ViewModel
