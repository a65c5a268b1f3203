/*
 * When invoked, asks the recycler view's parents not to intercept its touch events.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.PeltedorGroupRecyclerView

internal class DisallowInterceptAction(private val view: PeltedorGroupRecyclerView) : () -> Unit {
    override fun invoke() {
        view.requestDisallowInterceptTouchEvent(true)
    }
}
