package com.briroria.tappingsolution.screens.upgrade.posttrial;

import android.view.View;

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
    public final PromoBannerPagerManager manager;

    public PromoBannerStateCollector(PromoBannerPagerManager manager) {
        this.manager = manager;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        PromoBannerPagerManager manager = this.manager;
        if (resource.getStatus() == Status.SUCCESS) {
            List list = (List) resource.getData();
            // Null data counts as an empty list, which reveals content but leaves the current
            // adapter in place.
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            ViewPager viewPager = manager.viewPager;
            manager.revealContent();
            if (!list.isEmpty()) {
                viewPager.setAdapter(new UpgradeBannerAdapter(manager.context, list));
                // The manager is taken out of the pager's listeners before it is added again, so a
                // repeated emit does not add it twice. With no listeners yet nothing is removed.
                viewPager.removeOnPageChangeListener(manager);
                viewPager.addOnPageChangeListener(manager);
                manager.tabLayout.setupWithViewPager(viewPager, false);
                // The previous promoJob is cancelled and the field is cleared before the new job
                // is stored, so promoJob only ever holds the latest job.
                Job job = manager.promoJob;
                if (job != null) {
                    job.cancel(null);
                }
                manager.promoJob = null;
                if (!list.isEmpty()) {
                    manager.promoJob = manager.startAutoScroll(list);
                }
            }
        } else {
            if (resource.getStatus() != Status.ERROR) {
                if (resource.getStatus() == Status.LOADING) {
                    manager.progressIndicator.setVisibility(View.VISIBLE);
                    // Alpha 0 hides the pager while keeping its place in the layout as the
                    // progress indicator shows.
                    manager.viewPager.setAlpha(0.0f);
                    return Unit.INSTANCE;
                }
                if (resource.getStatus() != Status.IDLE) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            manager.revealContent();
        }
        return Unit.INSTANCE;
    }
}
