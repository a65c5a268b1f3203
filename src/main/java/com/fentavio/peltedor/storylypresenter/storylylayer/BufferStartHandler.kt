package com.fentavio.peltedor.storylypresenter.storylylayer

/** A video layer began buffering; dropped when onBufferStart is unset. */
internal class BufferStartHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() = presenter.onBufferStart?.invoke() ?: Unit
}
