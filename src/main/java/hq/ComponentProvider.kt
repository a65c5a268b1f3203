package hq

/** Hilt's GeneratedComponentManagerHolder (componentManager(), generatedComponent()), under the name its users give it. */
typealias ComponentProvider = dagger.hilt.internal.GeneratedComponentManagerHolder
