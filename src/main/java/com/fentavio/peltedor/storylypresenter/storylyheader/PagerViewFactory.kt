/*
 * Builds a new progress controller for the default header on each call, binding the header's pager
 * view to the group icon's config.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import app.story.header.DefaultHeaderView
import app.story.header.ProgressController
import app.story.header.PeltedorGroupIcon

internal class PagerViewFactory(
    private val headerView: DefaultHeaderView,
    private val state: PeltedorGroupIcon
) : () -> ProgressController {
    override fun invoke(): ProgressController =
        ProgressController(
            headerView.binding.stHeaderPagerView,
            state.config
        )
}
