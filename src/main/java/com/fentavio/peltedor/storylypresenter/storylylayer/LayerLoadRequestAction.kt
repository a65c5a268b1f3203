/*
 * Wraps one LayerRequest so that invoking it later hands the request to presenter.load.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import app.peltedor.ui.LayerRequest

internal class LayerLoadRequestAction(private val presenter: LayerPresenter, private val request: LayerRequest) : () -> Unit {
    override fun invoke() = presenter.load(request)
}
