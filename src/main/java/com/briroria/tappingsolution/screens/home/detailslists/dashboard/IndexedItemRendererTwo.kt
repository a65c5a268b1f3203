package com.briroria.tappingsolution.screens.home.detailslists.dashboard

class IndexedItemRendererTwo(
    private val itemRenderer: (Int, Any) -> Any,
    private val itemList: List<Any>
) : Function1<Int, Any> {
    // Applies the function to the index and the item at that index
    override fun invoke(index: Int): Any {
        return itemRenderer(index, itemList[index])
    }

}
