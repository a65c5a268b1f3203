package com.fentavio.peltedor.storylypresenter.storylylayer

/** A video layer's play time (ms) moved on; dropped when onSessionTimeUpdated is unset. */
internal class SessionTimeUpdateHandler(private val presenter: LayerPresenter) : (Long) -> Unit {
    override fun invoke(time: Long) = presenter.onSessionTimeUpdated?.invoke(time) ?: Unit
}
