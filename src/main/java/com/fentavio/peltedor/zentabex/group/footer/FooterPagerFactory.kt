/*
 * Factory that builds a ProgressGroup over the footer's pager view, using the footer's config.
 */
package com.fentavio.peltedor.zentabex.group.footer

import android.widget.LinearLayout
import reels.ProgressGroup
import reels.ReelsFooterView

class FooterPagerFactory(val binding: ReelsFooterView): () -> ProgressGroup {
    override fun invoke(): ProgressGroup {
        // The cast throws if the pager view is not a LinearLayout.
        return ProgressGroup(binding.binding.rlsFooterPagerView as LinearLayout, binding.config)
    }

}
