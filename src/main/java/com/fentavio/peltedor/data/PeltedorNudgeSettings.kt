/*
 * Three optional counts, null when absent, compared by value as a data class.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
data class PeltedorNudgeSettings(
    val frequency: Int? = null,
    val max: Int? = null,
    val start: Int? = null
)
