package com.fentavio.peltedor.storylypresenter.storylylayer

/** The product list came to rest: the story goes on; dropped when onUserInteractionEnded is unset. */
internal class ProductInteractionEndedHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionEnded?.invoke() ?: Unit
}
