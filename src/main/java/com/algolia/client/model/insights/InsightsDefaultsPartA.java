/*
 * Exposes thirty static no-argument calls as a Kotlin Function0, picking one by the index given to
 * the constructor and making that call again on each invoke. Cases 0 to 23 call insights event and
 * object types in this package, and cases 24 to 29 call the imported query suggestions
 * configuration types. The result is returned as an Object.
 */
package com.algolia.client.model.insights;

import com.algolia.client.model.querysuggestions.Configuration;
import com.algolia.client.model.querysuggestions.ConfigurationResponse;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class InsightsDefaultsPartA implements Function0 {
    /**
     * Set once; values outside 0 to 28 are not rejected and go to the default.
     */
    public final int index;
    
    public InsightsDefaultsPartA(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Example: index 13 returns PurchasedObjectIDs.a(), index 14 returns
        // PurchasedObjectIDsAfterSearch.e().
        switch (index) {
            case 0: return ConvertedObjectIDs.b();
            case 1: return ConvertedObjectIDsAfterSearch.a();
            case 2: return ConvertedObjectIDsAfterSearch.b();
            case 3: return InsightsEvents.a();
            case 4: return ObjectData.a();
            case 5: return ObjectData.b();
            case 6: return ObjectDataAfterSearch.a();
            case 7: return ObjectDataAfterSearch.b();
            case 8: return PurchaseEvent.a();
            case 9: return PurchasedObjectIDs.b();
            case 10: return PurchasedObjectIDs.c();
            case 11: return PurchasedObjectIDs.e();
            case 12: return PurchasedObjectIDs.d();
            case 13: return PurchasedObjectIDs.a();
            case 14: return PurchasedObjectIDsAfterSearch.e();
            case 15: return PurchasedObjectIDsAfterSearch.a();
            case 16: return PurchasedObjectIDsAfterSearch.c();
            case 17: return PurchasedObjectIDsAfterSearch.d();
            case 18: return PurchasedObjectIDsAfterSearch.b();
            case 19: return ViewEvent.a();
            case 20: return ViewedFilters.a();
            case 21: return ViewedFilters.b();
            case 22: return ViewedObjectIDs.a();
            case 23: return ViewedObjectIDs.b();
            // Cases 24 to 28 and the default call the imported Configuration and
            // ConfigurationResponse types.
            case 24: return Configuration.a();
            case 25: return Configuration.b();
            case 26: return Configuration.c();
            case 27: return ConfigurationResponse.a();
            case 28: return ConfigurationResponse.b();
            // Index 29 or any unmatched index returns ConfigurationResponse.c().
            default: return ConfigurationResponse.c();
        }
    }
}
