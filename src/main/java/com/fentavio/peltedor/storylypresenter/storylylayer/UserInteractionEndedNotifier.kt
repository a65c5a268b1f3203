/*
 * Calls the presenter's onUserInteractionEnded when invoked, and does nothing while that callback
 * is null.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class UserInteractionEndedNotifier(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onUserInteractionEnded?.invoke()
    }
}
