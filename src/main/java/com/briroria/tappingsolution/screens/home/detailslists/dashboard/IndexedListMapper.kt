/*
 * Maps an index to transform(index, list[index]); an index outside the list throws.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

class IndexedListMapper<T>(
    private val transform: (Int, T) -> Any,
    private val list: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        transform(index, list[index])
}
