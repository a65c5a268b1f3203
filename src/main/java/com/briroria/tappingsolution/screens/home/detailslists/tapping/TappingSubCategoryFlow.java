/*
 * Flow that, when collected, wraps the downstream collector in one of two collector types, each
 * given the same DetailsListViewModel, and collects the upstream flow into that wrapper. Mode 0
 * uses FeaturedQuickTapsCollector, and any other value uses SubCategoryMappingCollector.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.m0_2;

public final class TappingSubCategoryFlow implements Flow {
    public final int mode;
    public final m0_2 $this_mapSuspend;
    public final DetailsListViewModel $mapper;

    public TappingSubCategoryFlow(m0_2 upstream, DetailsListViewModel mapper, int mode) {
        this.mode = mode;
        this.$this_mapSuspend = upstream;
        this.$mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        switch (mode) {
            case 0:
                {
                    FeaturedQuickTapsCollector featuredQuickTapsCollector = new FeaturedQuickTapsCollector(collector, $mapper);
                    Object invoke = $this_mapSuspend.collect(featuredQuickTapsCollector, $completion);
                    // A COROUTINE_SUSPENDED result from upstream is returned as is, so the caller
                    // suspends; any other result is replaced by Unit.
                    return invoke != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : invoke;
                }
            default:
                {
                    SubCategoryMappingCollector subCategoryCollector = new SubCategoryMappingCollector(collector, $mapper);
                    Object invoke = $this_mapSuspend.collect(subCategoryCollector, $completion);
                    return invoke != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : invoke;
                }
        }
    }
}
