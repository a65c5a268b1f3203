/*
 * Serializable response holding a typed list of items that defaults to empty. Two helpers give
 * opposite answers about whether that list has any entries.
 */
package com.briroria.tappingsolution.models.meditations

import com.briroria.tappingsolution.models.BaseResponse
import ja.c_2
import java.io.Serializable

class MeditationsGeneric<T> : BaseResponse(), Serializable {
    @c_2(value = "objects", alternate = ["hits"])
    @JvmField
    var objects: List<T> = listOf()

    fun isNotEmpty(): Boolean {
        if (objects.isNullOrEmpty()) {
            return false
        }

        return true
    }

    /**
     * Always the negation of isNotEmpty.
     */
    fun isNullOrEmpty(): Boolean {
        if (objects.isNullOrEmpty()) {
            return true
        }

        return false
    }
}
