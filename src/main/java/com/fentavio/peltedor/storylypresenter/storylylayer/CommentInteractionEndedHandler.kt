package com.fentavio.peltedor.storylypresenter.storylylayer

/** The comment was sent or closed: the story goes on; dropped when onUserInteractionEnded is unset. */
internal class CommentInteractionEndedHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionEnded?.invoke() ?: Unit
}
