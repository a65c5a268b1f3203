/*
 * Holds a story group badge's optional text, colors, end time and template; any field missing from
 * input decodes as null.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorGroupBadgeStyle(
    val text: String? = null,
    val textColor: ColorWrapper? = null,
    val backgroundColor: ColorWrapper? = null,
    val endTime: Long? = null,
    val template: String? = null,
)
