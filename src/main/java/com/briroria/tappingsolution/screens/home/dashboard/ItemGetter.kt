package com.briroria.tappingsolution.screens.home.dashboard

class ItemGetter(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Reads the item at the index but supplies no content type.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws, though the result is discarded.
        items[index]
        return null
    }
}
