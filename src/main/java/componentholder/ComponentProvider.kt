package componentholder

/** The shrinker's name for Hilt's GeneratedComponentManagerHolder (componentManager(), generatedComponent()). */
typealias ComponentProvider = dagger.hilt.internal.GeneratedComponentManagerHolder
