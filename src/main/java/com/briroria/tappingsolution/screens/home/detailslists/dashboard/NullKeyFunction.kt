package com.briroria.tappingsolution.screens.home.detailslists.dashboard

/**
 * Always returns null. An index outside itemList still throws.
 */
class NullKeyFunction(private val itemList: List<Any>) : Function1<Int, Any?> {
    // The item is read, but no value is assigned to it
    override fun invoke(index: Int): Any? {
        itemList[index]
        return null
    }
}
