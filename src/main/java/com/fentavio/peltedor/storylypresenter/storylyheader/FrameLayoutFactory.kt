/*
 * Creates a new empty frame layout in the header owner's root context on each call.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import android.widget.FrameLayout
import app.story.header.HeaderView

internal class FrameLayoutFactory(
    private val headerView: HeaderView
) : () -> FrameLayout {
    override fun invoke(): FrameLayout =
        FrameLayout(headerView.owner.parentBinding.root.context)
}
