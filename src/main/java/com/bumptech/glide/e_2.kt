package com.bumptech.glide

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/** Shrinker name of kotlinx.serialization's descriptor builders, as the stories widget calls them. */
object e_2 {
    /** The app's shared Gson (the see-all list reads its intent's list name through it). */
    @JvmStatic
    fun H(): com.google.gson.Gson = gson

    private val gson = com.google.gson.Gson()

    /** kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(serialName, kind). */
    @JvmStatic
    fun e(serialName: String, kind: PrimitiveKind): SerialDescriptor = PrimitiveSerialDescriptor(serialName, kind)
}
