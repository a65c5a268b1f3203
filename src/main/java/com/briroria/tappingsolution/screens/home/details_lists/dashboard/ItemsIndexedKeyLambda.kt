/*
 * Turns a key function that takes an index and an item into a key lookup by index alone.
 */
package com.briroria.tappingsolution.screens.home.details_lists.dashboard

class ItemsIndexedKeyLambda<T : Any?>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
