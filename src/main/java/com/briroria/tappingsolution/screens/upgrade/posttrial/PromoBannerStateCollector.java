package com.briroria.tappingsolution.screens.upgrade.posttrial;

import androidx.viewpager.widget.ViewPager;

import app.ui.upgrade.UpgradeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

import com.briroria.tappingsolution.network.utils.Status;

import app.json.Resource;

/**
 * Updates the banner pager from each Resource by status. SUCCESS fills the pager, ERROR only
 * reveals content, and LOADING shows progress and hides the pager. IDLE does nothing.
 */
public final class PromoBannerStateCollector implements FlowCollector {
    public final PromoBannerPagerManager binding;

    public PromoBannerStateCollector(PromoBannerPagerManager promoBannerPagerManager) {
        this.binding = promoBannerPagerManager;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Resource resource = (Resource) obj;
        PromoBannerPagerManager promoBannerPagerManager = this.binding;
        if (resource.getStatus() == Status.SUCCESS) {
            List list = (List) resource.getData();
            // Null data counts as an empty list, which reveals content but leaves the current
            // adapter in place.
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            ViewPager viewPager = promoBannerPagerManager.viewPager;
            promoBannerPagerManager.revealContent();
            if (!list.isEmpty()) {
                PromoBannerPagerManager promoBannerPagerManager2 = this.binding;
                viewPager.setAdapter(new UpgradeBannerAdapter(promoBannerPagerManager2.context, list));
                // The manager is taken out of m0 before b is called with it, so a repeated emit
                // starts without it in the list. m0 may be null, in which case nothing is removed.
                viewPager.removeOnPageChangeListener(promoBannerPagerManager2);
                viewPager.addOnPageChangeListener(promoBannerPagerManager2);
                promoBannerPagerManager2.tabLayout.setupWithViewPager(viewPager, false);
                // The previous promoJob gets d(null) and the field is cleared before the new job
                // is stored, so promoJob only ever holds the latest job.
                Job job = promoBannerPagerManager2.promoJob;
                if (job != null) {
                    job.cancel(null);
                }
                promoBannerPagerManager2.promoJob = null;
                if (!list.isEmpty()) {
                    promoBannerPagerManager2.promoJob = promoBannerPagerManager2.startAutoScroll(list);
                }
            }
        } else {
            if (resource.getStatus() != Status.ERROR) {
                if (resource.getStatus() == Status.LOADING) {
                    promoBannerPagerManager.progressIndicator.setVisibility(0);
                    // Alpha 0 hides the pager while keeping its place in the layout as the
                    // progress indicator shows.
                    promoBannerPagerManager.viewPager.setAlpha(0.0f);
                    return Unit.INSTANCE;
                }
                if (resource.getStatus() != Status.IDLE) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            promoBannerPagerManager.revealContent();
        }
        return Unit.INSTANCE;
    }
}
