/*
 * Creates a touch container in the header owner's root context, passing true as its second
 * argument.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import app.story.header.HeaderView
import touch.TouchContainerView

internal class ContainerViewFactory(
    private val headerView: HeaderView
) : () -> TouchContainerView {
    override fun invoke(): TouchContainerView =
        TouchContainerView(headerView.owner.parentBinding.root.context, true)
}
