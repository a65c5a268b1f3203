/*
 * Calls resume on the presenter each time it is invoked, with no arguments.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class RefreshPresenterAction(
    private val presenter: ReelsStoryGroupView
) : Function0<Unit> {
    override fun invoke() {
        presenter.resume()
    }
}
