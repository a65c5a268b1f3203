/*
 * Maps an index to one of thirty static no-argument calls on ingestion trigger and source types
 * and exposes it as a Kotlin Function0. The index is fixed in the constructor, and invoke repeats
 * the chosen call and returns its result untyped as an Object.
 */
package com.algolia.client.model.ingestion;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class IngestionDefaultsPartC implements Function0 {
    /**
     * Final, so the branch taken never changes for an instance; values outside 0 to 28 are not
     * rejected.
     */
    public final int index;
    
    public IngestionDefaultsPartC(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Case order does not follow the letter order of the methods: index 7 returns Source.b()
        // and index 8 returns Source.a().
        switch (index) {
            case 0: return ScheduleTrigger.a();
            case 1: return ScheduleTriggerInput.a();
            case 2: return ScheduleTriggerType.a();
            case 3: return ShopifyInput.a();
            case 4: return ShopifyMarket.a();
            case 5: return ShopifyMarket.b();
            case 6: return ShopifyMarket.c();
            case 7: return Source.b();
            case 8: return Source.a();
            case 9: return SourceBigCommerce.b();
            case 10: return SourceBigCommerce.a();
            case 11: return SourceBigCommerce.c();
            case 12: return SourceBigQuery.a();
            case 13: return SourceCSV.a();
            case 14: return SourceCSV.b();
            case 15: return SourceCommercetools.b();
            case 16: return SourceCommercetools.a();
            case 17: return SourceCreate.a();
            case 18: return SourceCreate.b();
            case 19: return SourceJSON.a();
            case 20: return SourceSearch.a();
            case 21: return SourceSortKeys.a();
            case 22: return SourceType.a();
            case 23: return SourceUpdate.a();
            case 24: return SourceUpdateCommercetools.a();
            case 25: return SourceUpdateCommercetools.b();
            case 26: return StreamingTrigger.a();
            case 27: return StreamingTriggerType.a();
            case 28: return SubscriptionTrigger.a();
            // Also reached by any out-of-range index, so index 30 returns
            // SubscriptionTriggerType.a() just as 29 does.
            default: return SubscriptionTriggerType.a();
        }
    }
}
