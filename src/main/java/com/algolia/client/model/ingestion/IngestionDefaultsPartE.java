/*
 * Runs one of thirty static no-argument calls, chosen by the index fixed at construction, each
 * time invoke is called through Kotlin's Function0. Cases 0 to 6 call ingestion model types in
 * this package; from case 7 on, the calls go to the imported insights event types. Every result is
 * returned as a plain Object.
 */
package com.algolia.client.model.ingestion;

import com.algolia.client.model.insights.AddToCartEvent;
import com.algolia.client.model.insights.AddedToCartObjectIDs;
import com.algolia.client.model.insights.AddedToCartObjectIDsAfterSearch;
import com.algolia.client.model.insights.ClickEvent;
import com.algolia.client.model.insights.ClickedFilters;
import com.algolia.client.model.insights.ClickedObjectIDs;
import com.algolia.client.model.insights.ClickedObjectIDsAfterSearch;
import com.algolia.client.model.insights.ConversionEvent;
import com.algolia.client.model.insights.ConvertedFilters;
import com.algolia.client.model.insights.ConvertedObjectIDs;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class IngestionDefaultsPartE implements Function0 {
    /**
     * Final and never range-checked, so a value outside 0 to 28 silently selects the default.
     */
    public final int index;
    
    public IngestionDefaultsPartE(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Example: index 5 returns WatchResponse.b() and index 6 returns WatchResponse.a().
        switch (index) {
            case 0: return TransformationTry.c();
            case 1: return TransformationTry.a();
            case 2: return TransformationTryResponse.a();
            case 3: return TransformationType.a();
            case 4: return TriggerType.a();
            case 5: return WatchResponse.b();
            case 6: return WatchResponse.a();
            // From this case on, each call targets a type imported from the insights package.
            case 7: return AddToCartEvent.a();
            case 8: return AddedToCartObjectIDs.c();
            case 9: return AddedToCartObjectIDs.d();
            case 10: return AddedToCartObjectIDs.b();
            case 11: return AddedToCartObjectIDs.e();
            case 12: return AddedToCartObjectIDs.a();
            case 13: return AddedToCartObjectIDsAfterSearch.d();
            case 14: return AddedToCartObjectIDsAfterSearch.b();
            case 15: return AddedToCartObjectIDsAfterSearch.e();
            case 16: return AddedToCartObjectIDsAfterSearch.c();
            case 17: return AddedToCartObjectIDsAfterSearch.a();
            case 18: return ClickEvent.a();
            case 19: return ClickedFilters.b();
            case 20: return ClickedFilters.a();
            case 21: return ClickedObjectIDs.a();
            case 22: return ClickedObjectIDs.b();
            case 23: return ClickedObjectIDsAfterSearch.a();
            case 24: return ClickedObjectIDsAfterSearch.c();
            case 25: return ClickedObjectIDsAfterSearch.b();
            case 26: return ConversionEvent.a();
            case 27: return ConvertedFilters.b();
            case 28: return ConvertedFilters.a();
            // Covers index 29 and any unmatched index; ConvertedObjectIDs.b() is the first case of
            // InsightsDefaultsPartA.
            default: return ConvertedObjectIDs.a();
        }
    }
}
