package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

/**
 * The point of a group's cover image kept in view when the cover is cropped, in percent of its
 * width (x) and height (y), and the zoom (z). Missing values default to the centre (50, 50) and
 * no zoom (1).
 */
@Serializable
data class FocalData(
    val x: Float? = 50f,
    val y: Float? = 50f,
    val z: Float? = 1f,
) {
    /** The decoder's constructor: bit 0, 1 and 2 of seen tell whether x, y and z were given. */
    constructor(seen: Int, x: Float?, y: Float?, z: Float?) : this(
        if (seen and 0b1 != 0) x else 50f,
        if (seen and 0b10 != 0) y else 50f,
        if (seen and 0b100 != 0) z else 1f,
    )
}
