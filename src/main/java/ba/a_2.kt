package ba

/** The shrinker's name for Coil's [coil.memory.MemoryCache.Builder]. */
typealias a_2 = coil.memory.MemoryCache.Builder
