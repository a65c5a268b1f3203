/*
 * Pushes one time to every map value; a value that is not a LayerController makes the cast throw.
 */
package com.fentavio.peltedor.zentabex.layer

import layers.LayerController

internal class MapValueTimeSetter(private val time: Long) : (Map<*, *>) -> Unit {
    override fun invoke(map: Map<*, *>) {
        map.values.forEach { (it as LayerController).updateTime(time) }
    }
}
