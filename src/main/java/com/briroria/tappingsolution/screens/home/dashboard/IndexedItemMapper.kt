/*
 * Turns an index into mapper(index, items[index]), so an index outside items throws.
 */
package com.briroria.tappingsolution.screens.home.dashboard

class IndexedItemMapper(
    private val mapper: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(index, items[index])
    }
}
