package com.briroria.tappingsolution.screens.home.detailslists.tapping

/**
 * Used in Details list layout.
 * Reads the item at the given index and reports no content type for it.
 */
class ListIndexAccessorTwo(private val list: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here. The item itself is discarded.
        list[index]
        return null
    }
}
