/*
 * Sets isHorizontalScrollActive to true on the presenter's layer container; nothing here turns it
 * back off.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class EnableHorizontalScrollAction(
    private val presenter: ReelsStoryGroupView
) : Function0<Unit> {
    override fun invoke() {
        presenter.layerContainerOf.isHorizontalScrollActive = true
    }
}
