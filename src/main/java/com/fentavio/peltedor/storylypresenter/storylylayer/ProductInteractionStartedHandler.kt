package com.fentavio.peltedor.storylypresenter.storylylayer

/** The product list is being scrolled: the story waits; dropped when onUserInteractionStarted is unset. */
internal class ProductInteractionStartedHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionStarted?.invoke() ?: Unit
}
