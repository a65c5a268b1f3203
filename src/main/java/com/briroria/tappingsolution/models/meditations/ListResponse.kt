/*
 * Wraps a list response whose items may arrive under either of two keys, alongside an optional
 * count.
 */
package com.briroria.tappingsolution.models.meditations

import com.briroria.tappingsolution.models.BaseResponse
import java.io.Serializable
import jp.b_2

data class ListResponse<T>(

    @b_2(value = "objects", alternate = ["hits"])
    var objects: List<T>? = listOf(),

    @b_2("count")
    var count: Int? = 0

) : BaseResponse(), Serializable{
    /**
     * Returns true only for a non-null list with at least one item; count is never consulted.
     */
    fun isNotEmpty(): Boolean {
        return !(objects == null || objects?.isEmpty() == true)
    }

    fun isNullOrEmpty(): Boolean {
        return objects == null || objects?.isEmpty() == true
    }
}
