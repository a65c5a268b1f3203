package mt

/** Shrinker name of kotlinx.serialization.descriptors.SerialDescriptor. */
typealias i1_2 = kotlinx.serialization.descriptors.SerialDescriptor
