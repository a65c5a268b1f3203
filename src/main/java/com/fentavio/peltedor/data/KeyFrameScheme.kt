/*
 * Five optional animation values, all null by default, compared by value as a data class.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
internal data class KeyFrameScheme(
    val x: Float? = null,
    val y: Float? = null,
    val rotation: Float? = null,
    val opacity: Float? = null,
    val scale: Float? = null,
)
