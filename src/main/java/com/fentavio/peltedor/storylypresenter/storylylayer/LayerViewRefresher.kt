/*
 * Calls refresh on each direct child of the presenter that is a FrameLayerView, and skips every
 * other child.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import androidx.core.view.children
import app.peltedor.ui.FrameLayerView

internal class LayerViewRefresher(private val presenter: LayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.children.forEach { view -> (view as? FrameLayerView)?.refresh() }
    }
}
