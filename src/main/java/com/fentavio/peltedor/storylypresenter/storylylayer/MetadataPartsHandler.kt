/*
 * Passes a list of Int and Float pairs unchanged to presenter.onMetadataPartsReady, if it is set.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class MetadataPartsHandler(val presenter: LayerPresenter) :
    Function1<List<Pair<Int, Float>>, Unit> {

    override fun invoke(items: List<Pair<Int, Float>>) {
        presenter.onMetadataPartsReady?.invoke(items)
    }
}
