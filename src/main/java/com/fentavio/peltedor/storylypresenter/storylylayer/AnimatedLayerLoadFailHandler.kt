package com.fentavio.peltedor.storylypresenter.storylylayer

/** A video layer's video could not be played: the story's layers fail. */
internal class AnimatedLayerLoadFailHandler(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        // State changes first, so the binder's next check already sees LoadFailed.
        presenter.currentState = LayerState.LoadFailed
        presenter.onLayerLoadFail?.invoke()
    }
}
