/*
 * Carries a decoded payload as one object: story groups, optional display, user, config and nudge
 * sections, and the raw JSON object. Instances are built only inside the module.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject
import serialization.PeltedorJsonSerializer

/**
 * Encoding and decoding go through PeltedorJsonSerializer, not a generated serializer, so the wire
 * shape is set there.
 */
@Serializable(with = PeltedorJsonSerializer::class)
class PeltedorData internal constructor(
    internal var groupItems: List<StoryGroupItem>,
    val displayConfig: DisplayConfig?,
    val userData: PeltedorUserData?,
    val properties: Map<*, *>?,
    val config: DataConfig?,
    val nudgeSettings: PeltedorNudgeSettings?,
    val json: JsonObject?
) {
    /**
     * Gives callers a ready serializer and descriptor without touching the annotation-bound
     * serializer.
     */
    companion object {
        /**
         * Shared instance; the argument's meaning is defined by PeltedorJsonSerializer.
         */
        val serializer = PeltedorJsonSerializer(6)
        /**
         * Describes PeltedorData to the framework as a single STRING primitive named
         * "PeltedorData".
         */
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PeltedorData", PrimitiveKind.STRING)
    }
}
