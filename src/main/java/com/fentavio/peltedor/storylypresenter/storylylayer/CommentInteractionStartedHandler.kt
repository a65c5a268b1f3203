package com.fentavio.peltedor.storylypresenter.storylylayer

/** The user began writing a comment: the story waits; dropped when onUserInteractionStarted is unset. */
internal class CommentInteractionStartedHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionStarted?.invoke() ?: Unit
}
