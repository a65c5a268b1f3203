/*
 * Wraps an insertion-ordered product map that is serialized through PeltedorJsonSerializer, with
 * the descriptor and serializer instance kept in the companion.
 */
package com.fentavio.peltedor.data

import kotlinx.serialization.Serializable
import mt.i1_2
import serialization.PeltedorJsonSerializer

@Serializable(with = PeltedorJsonSerializer::class)
internal data class StrProductData(val products: LinkedHashMap<Any, Any>) {
    /**
     * Prints the name STRProductData rather than the class name.
     */
    override fun toString(): String = "STRProductData(products=$products)"

    companion object {
        val descriptor: i1_2 = com.bumptech.glide.e_2.e("STRProductData", kt.e_2.p)
        val serializer: PeltedorJsonSerializer = PeltedorJsonSerializer(17)
    }
}
