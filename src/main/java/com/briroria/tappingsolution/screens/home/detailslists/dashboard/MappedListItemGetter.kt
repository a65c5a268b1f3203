package com.briroria.tappingsolution.screens.home.detailslists.dashboard

/**
 * Retrieve an item from a list, then transform it by applying [elementToTransform].
 */
class MappedListItemGetter(
    val elementToTransform: (Any?) -> Any?,
    val originalData: List<Any?>
) : (Int) -> Any? {

    /**
     * Retrieve an item from a list, then transform it.
     * @param index Position of the item that we want to retrieve
     * @return The item after being transformed.
     */
    override fun invoke(index: Int): Any? {
        // An index outside originalData throws IndexOutOfBoundsException. The transform runs again
        // on every call and nothing is cached.
        return elementToTransform(originalData[index])
    }
}
