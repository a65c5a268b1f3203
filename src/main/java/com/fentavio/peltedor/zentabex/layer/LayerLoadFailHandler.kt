/*
 * Marks the LayerView as failed, then calls its onLayerLoadFail listener when one is set.
 */
package com.fentavio.peltedor.zentabex.layer

import com.fentavio.peltedor.storylypresenter.storylylayer.LayerLoadState

internal class LayerLoadFailHandler(
  // receiver = LayerView
  private val receiver: LayerView
) : () -> kotlin.Unit {
  override fun invoke() {
    // Set before the listener runs, so the listener already reads LoadFailed.
    receiver.currentState = LayerLoadState.LoadFailed
    receiver.onLayerLoadFail?.invoke()
  }
}
