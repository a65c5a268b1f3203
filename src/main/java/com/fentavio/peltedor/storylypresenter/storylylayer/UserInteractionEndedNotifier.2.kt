/*
 * Fires the presenter's onUserInteractionEnded listener if present, otherwise does nothing.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class UserInteractionEndedNotifier(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionEnded?.invoke() ?: Unit
}
