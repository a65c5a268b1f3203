/*
 * Runs a ViewPager of promo banners for the post-trial upgrade screen. It keeps the selected page
 * in step through its page-change callbacks and starts a coroutine in the activity's
 * lifecycleScope that collects a state flow of banner results. It also offers a loading state, a
 * fade-in reveal and a timed auto-advance. Auto-scroll advances from currentPage, and only
 * onPageSelected updates that value, so it follows the user's swipes only while this manager is
 * registered as the pager's listener. release cancels the observing job and unregisters the
 * manager.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.models.upgrade.PromoBanners as PromoBanner

class PromoBannerPagerManager(
    @JvmField val context: AppCompatActivity,
    @JvmField val lifecycleOwner: AppCompatActivity,
    @JvmField val viewPager: ViewPager,
    @JvmField val tabLayout: TabLayout,
    @JvmField val progressIndicator: CircularProgressIndicator
) : ViewPager.OnPageChangeListener {

    /**
     * Index of the page the pager last reported as selected; it starts at 0, which matches a pager
     * that has not moved yet.
     */
    private var currentPage = 0
    /**
     * Job of the banner-observing coroutine; it is null before observePromoBanners runs and after
     * release.
     */
    @JvmField var promoJob: Job? = null

    override fun onPageScrollStateChanged(state: Int) {
        // No-op
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No-op
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    fun revealContent() {
        progressIndicator.visibility = View.GONE
        // Fades the pager in from the alpha 0 that showLoading sets; setListener(null) drops any
        // animator listener left on this view by an earlier animation.
        viewPager.animate()
            .alpha(1f)
            .setDuration(500)
            .setListener(null)
            .start()
    }

    fun observePromoBanners(
        promoBannersFlow: MutableStateFlow<SealedResult<List<PromoBanner>>>
    ) {
        // The job runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed even if release is never called.
        promoJob = lifecycleOwner.lifecycleScope.launch(
            block = PromoBannersObserver(this@PromoBannerPagerManager, promoBannersFlow)
        )
    }

    /** Stops observing the banners and detaches from the pager. */
    fun release() {
        promoJob?.cancel()
        // Clearing the field makes a second release skip the cancel.
        promoJob = null
        viewPager.removeOnPageChangeListener(this)
    }

    /** While the banners load, the spinner shows and the pager is hidden (alpha 0 keeps its place). */
    internal fun showLoading() {
        progressIndicator.visibility = View.VISIBLE
        viewPager.alpha = 0f
    }

    /** Turns the banners one by one, 4.3 s each, starting over after the last (written from PromoBannerStateCollector's call). */
    fun startAutoScroll(list: List<PromoBanner>): Job = lifecycleOwner.lifecycleScope.launch {
        // The loop ends only when the returned Job or the lifecycleScope is cancelled, and the
        // manager does not keep that Job. Example: with 3 banners and currentPage 2, (2 + 1) % 3 =
        // 0, so the pager scrolls smoothly back to the first banner.
        while (true) {
            delay(4300L)
            viewPager.setCurrentItem((currentPage + 1) % list.size, true)
        }
    }
}
