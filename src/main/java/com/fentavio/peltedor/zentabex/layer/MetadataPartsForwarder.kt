/*
 * Passes a list of Int and Float pairs unchanged to onMetadataPartsReady; with a null callback,
 * the list is dropped.
 */
package com.fentavio.peltedor.zentabex.layer

internal class MetadataPartsForwarder(
    // receiver = LayerView
    private val receiver: LayerView
) : Function1<List<Pair<Int, Float>>, Unit> {
    override fun invoke(it: List<Pair<Int, Float>>) {
        receiver.onMetadataPartsReady?.invoke(it)
    }
}
