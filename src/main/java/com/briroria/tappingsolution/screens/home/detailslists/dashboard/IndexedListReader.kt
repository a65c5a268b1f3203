package com.briroria.tappingsolution.screens.home.detailslists.dashboard

class IndexedListReader<T>(
    private val list: List<T>
) : (Int) -> Any? {

    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // The element is read only so that an out-of-range index still throws.
        list[index]
        return null
    }
}
