package com.fentavio.peltedor.storylypresenter.storylylayer

/** A product tag was tapped at (x, y) of the layers; dropped when onUserTapPoint is unset. */
internal class UserTapPointHandler(private val presenter: LayerPresenter) : (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) = presenter.onUserTapPoint?.invoke(x, y) ?: Unit
}
