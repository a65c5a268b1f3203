/*
 * Reads the recycler view's onClosed handler at call time and invokes it.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.PeltedorGroupRecyclerView

internal class OnClosedCallback(private val view: PeltedorGroupRecyclerView) : () -> Unit {
    override fun invoke() {
        view.onClosed.invoke()
    }
}
