package com.briroria.tappingsolution.screens.home.detailslists.dashboard

class NullKeyFunctionTwo(private val itemList: List<Any>) : Function1<Int, Any?> {
    // The item is read, but no value is assigned to it
    override fun invoke(index: Int): Any? {
        itemList[index]
        return null
    }
}
