/*
 * Forwards an interaction-start event to presenter.onUserInteractionStarted, doing nothing when
 * that callback is null.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

internal class InteractionStartedHandler(val presenter: LayerPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.onUserInteractionStarted?.invoke()
    }
}
