/*
 * Enumerates the four edge modes ALL, NONE, TOP and BOTTOM, with no behaviour attached here.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

enum class LayerEdgeMode {
    ALL, NONE, TOP, BOTTOM
}
