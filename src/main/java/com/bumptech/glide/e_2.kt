package com.bumptech.glide

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/** Shrinker name of kotlinx.serialization's descriptor builders, as the stories widget calls them. */
object e_2 {
    /** kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(serialName, kind). */
    @JvmStatic
    fun e(serialName: String, kind: PrimitiveKind): SerialDescriptor = PrimitiveSerialDescriptor(serialName, kind)
}
