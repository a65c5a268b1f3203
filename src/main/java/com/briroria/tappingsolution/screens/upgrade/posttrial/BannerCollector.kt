/*
 * Turns each banner-loading update from the view model into changes on the promo banner pager.
 * LOADING shows the spinner and hides the pager. SUCCESS hides the spinner, fades the pager back
 * in, gives it an adapter and hooks up the tab dots. ERROR and IDLE leave the screen unchanged.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import adapters.PromoBannerAdapter
import android.view.View
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.network.utils.ProductUtils
import com.briroria.tappingsolution.network.utils.Status
import kotlinx.coroutines.flow.FlowCollector

internal class BannerCollector(private val activity: PostTrialUpgradeActivity) :
    FlowCollector<ProductUtils<ArrayList<PromoBanners>>> {

    /**
     * Reads the binding through the activity on every emission, so the activity's binding must
     * already be assigned before the flow emits.
     */
    override suspend fun emit(value: ProductUtils<ArrayList<PromoBanners>>) {
        val binding = activity.binding
        when (value.status) {
            Status.SUCCESS -> {
                binding.bannerProgress.visibility = View.GONE
                // Fades the pager from the zero alpha set in the LOADING branch to fully visible
                // over 500 ms; the null listener clears any listener left from an earlier
                // animation.
                binding.bannerViewPager
                    .animate()
                    .alpha(1.0f)
                    .setDuration(500)
                    .setListener(null)
                    .start()
                // A null payload still gets an adapter, built over an empty list, so the pager
                // shows no pages instead of keeping stale ones.
                val banners = value.data ?: emptyList()
                binding.bannerViewPager.adapter = PromoBannerAdapter(activity, banners)
                binding.bannerViewPager.addOnPageChangeListener(activity)
                // Passing true lets the tab layout rebuild its dots whenever the adapter's data
                // changes.
                binding.bannerTabLayout.setupWithViewPager(binding.bannerViewPager, true)
                // Runs only when data is non-null, unlike the adapter above, which is set in both
                // cases.
                value.data?.let { activity.showPromoBanners(it) }
            }

            Status.LOADING -> {
                binding.bannerProgress.visibility = View.VISIBLE
                binding.bannerViewPager.alpha = 0f
            }

            Status.ERROR -> Unit

            Status.IDLE -> Unit
        }
    }
}
