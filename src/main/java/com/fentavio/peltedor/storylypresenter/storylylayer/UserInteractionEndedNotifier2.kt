package com.fentavio.peltedor.storylypresenter.storylylayer

/** A product tag's tooltip closed: the story goes on; dropped when onUserInteractionEnded is unset. */
internal class UserInteractionEndedNotifier2(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionEnded?.invoke() ?: Unit
}
