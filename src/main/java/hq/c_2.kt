package hq

/** The shrinker's name for Hilt's GeneratedComponentManagerHolder. */
typealias c_2 = dagger.hilt.internal.GeneratedComponentManagerHolder
