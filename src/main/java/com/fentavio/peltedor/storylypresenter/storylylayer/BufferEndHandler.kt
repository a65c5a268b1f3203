package com.fentavio.peltedor.storylypresenter.storylylayer

/** A video layer stopped buffering; dropped when onBufferEnd is unset. */
internal class BufferEndHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onBufferEnd?.invoke() ?: Unit
}
