/*
 * Builds a new progress controller for the alternate header on each call, binding the header's
 * pager view to the group icon's config.
 */
package com.fentavio.peltedor.storylypresenter.storylyheader

import header.AlternateHeaderView
import app.story.header.ProgressController
import app.story.header.PeltedorGroupIcon

internal class AlternatePagerViewFactory(
    private val headerView: AlternateHeaderView,
    private val state: PeltedorGroupIcon
) : () -> ProgressController {
    override fun invoke(): ProgressController =
        ProgressController(
            headerView.binding.stHeaderPagerView,
            state.config
        )
}
