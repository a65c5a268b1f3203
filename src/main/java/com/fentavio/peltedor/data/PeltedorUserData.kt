/*
 * Carries the user's optional abSets map of string keys to string values, null when absent.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
data class PeltedorUserData(val abSets: Map<String, String>? = null)
