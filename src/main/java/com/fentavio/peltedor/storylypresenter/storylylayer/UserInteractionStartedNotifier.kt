/*
 * Calls the presenter's onUserInteractionStarted listener when set and skips a null listener.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class UserInteractionStartedNotifier(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onUserInteractionStarted?.invoke() ?: Unit
}
