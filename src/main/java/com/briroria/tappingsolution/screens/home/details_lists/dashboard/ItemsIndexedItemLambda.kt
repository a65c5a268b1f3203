package com.briroria.tappingsolution.screens.home.details_lists.dashboard

class ItemsIndexedItemLambda<T : Any?>(
    private val items: List<T>
) : (Int) -> Any? {
    // Touches the item at the index; no content type is provided.
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items, the same as the key lambda.
        items[index]
        return null
    }
}
