/*
 * Rotates the promo banner pager through its pages, pausing 4.3 seconds on each. The shared index
 * keeps the current position and is advanced in place.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import com.briroria.tappingsolution.models.upgrade.PromoBanners
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * The index is passed as a mutable reference, so the position is shared with whoever holds it and
 * is updated by this loop.
 */
internal suspend fun autoScrollBanners(
    index: Ref.IntRef,
    list: List<PromoBanners>,
    activity: PostTrialUpgradeActivity,
) {
    // An empty list returns at once; otherwise the loop below has no exit and runs until its
    // coroutine is cancelled.
    if (list.isEmpty()) return
    // Cycles through the banners forever, starting over after the last one.
    while (true) {
        // With three banners, pages 0, 1 and 2 are shown in turn. The index then reaches 3, is
        // reset to 0 with no delay, and the next pass shows page 0 again.
        if (index.element != list.size) {
            activity.binding.bannerViewPager.setCurrentItem(index.element, true)
            delay(4300L)
            ++index.element
        } else {
            index.element = 0
        }
    }
}
