package com.fentavio.peltedor.zentabex.layer

/**
 * Sets LoadFailed before calling back, so the callback and the build loop already see it.
 */
internal class LayerLoadFailHandler(
  // receiver = LayerView
  private val receiver: LayerView
) : () -> kotlin.Unit {
  override fun invoke() {
    receiver.currentState = LayerLoadState.LoadFailed
    receiver.onLayerLoadFail?.invoke()
  }
}
