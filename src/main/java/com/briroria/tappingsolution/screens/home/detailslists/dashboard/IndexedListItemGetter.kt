package com.briroria.tappingsolution.screens.home.detailslists.dashboard

/**
 * Retrieve an item from a list, then transform it by applying [transformation].
 */
class IndexedListItemGetter(
    val transformation: (Any?) -> Any?,
    val originalData: List<Any?>
) : (Int) -> Any? {

    /**
     * An index outside originalData throws IndexOutOfBoundsException. The transformation runs on
     * each call.
     */
    override fun invoke(index: Int): Any? =
        transformation(originalData[index])
}
