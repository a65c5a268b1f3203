package com.briroria.tappingsolution.screens.upgrade.posttrial;

import androidx.lifecycle.u_2;
import androidx.viewpager.widget.ViewPager;

import app.ui.upgrade.UpgradeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.k1_2;

import app.json.Resource;

/**
 * Updates the banner pager from each Resource by status ordinal. Ordinal 0 fills the pager, 1 only
 * reveals content, and 2 shows progress and hides the pager. Ordinal 3 does nothing, and any other
 * ordinal throws NoWhenBranchMatchedException.
 */
public final class PromoBannerStateCollector implements FlowCollector {
    public final PromoBannerPagerManager binding;

    public PromoBannerStateCollector(PromoBannerPagerManager promoBannerPagerManager) {
        this.binding = promoBannerPagerManager;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Resource resource = (Resource) obj;
        int ordinal = resource.status.ordinal();
        PromoBannerPagerManager promoBannerPagerManager = this.binding;
        if (ordinal == 0) {
            List list = (List) resource.data;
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
                ArrayList arrayList = viewPager.m0;
                if(arrayList!=null){
                    arrayList.remove(promoBannerPagerManager2);
                }
                viewPager.b(promoBannerPagerManager2);
                promoBannerPagerManager2.tabLayout.i(viewPager, false);
                // The previous promoJob gets d(null) and the field is cleared before the new job
                // is stored, so promoJob only ever holds the latest job.
                k1_2 job = promoBannerPagerManager2.promoJob;
                if (job != null) {
                    job.d(null);
                }
                promoBannerPagerManager2.promoJob = null;
                if (!list.isEmpty()) {
                    promoBannerPagerManager2.promoJob = c0_2.y(u_2.g(promoBannerPagerManager2.lifecycleOwner), null, null, new PromoBannerPagerManager$startAutoScroll$1(promoBannerPagerManager2, list, null), 3);
                }
            }
        } else {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    promoBannerPagerManager.progressIndicator.setVisibility(0);
                    // Alpha 0 hides the pager while keeping its place in the layout as the
                    // progress indicator shows.
                    promoBannerPagerManager.viewPager.setAlpha(0.0f);
                    return Unit.INSTANCE;
                }
                if (ordinal != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            promoBannerPagerManager.revealContent();
        }
        return Unit.INSTANCE;
    }
}
