/*
 * Runs one of thirty static no-argument calls, picked by an index fixed in the constructor, each
 * time Kotlin's Function0 invoke is called, and returns the result as an Object. Cases 0 to 9 call
 * query suggestions types in this package; from case 10 on, the calls go to the imported recommend
 * types.
 */
package com.algolia.client.model.querysuggestions;

import com.algolia.client.model.recommend.AdvancedSyntaxFeatures;
import com.algolia.client.model.recommend.AlternativesAsExact;
import com.algolia.client.model.recommend.AroundPrecision;
import com.algolia.client.model.recommend.AroundRadius;
import com.algolia.client.model.recommend.AroundRadiusAll;
import com.algolia.client.model.recommend.BannerImage;
import com.algolia.client.model.recommend.BooleanString;
import com.algolia.client.model.recommend.BoughtTogetherQuery;
import com.algolia.client.model.recommend.Consequence;
import com.algolia.client.model.recommend.ExactOnSingleWordQuery;
import com.algolia.client.model.recommend.FacetFilters;
import com.algolia.client.model.recommend.FacetOrdering;
import com.algolia.client.model.recommend.FallbackParams;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class QuerySuggestionsDefaultsPartA implements Function0 {
    /**
     * Final and unchecked; only 0 to 28 pick a named case.
     */
    public final int index;
    
    public QuerySuggestionsDefaultsPartA(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Example: index 6 returns SourceIndex.b(), index 8 returns SourceIndex.a().
        switch (index) {
            case 0: return ConfigurationWithIndex.b();
            case 1: return ConfigurationWithIndex.c();
            case 2: return ConfigurationWithIndex.a();
            // Calls the nested type ListOfStringValue inside Languages; cases 12, 13 and 21
            // likewise call nested types of AroundPrecision, AroundRadius and FacetFilters.
            case 3: return Languages.ListOfStringValue.a();
            case 4: return LogFile.a();
            case 5: return LogLevel.a();
            case 6: return SourceIndex.b();
            case 7: return SourceIndex.d();
            case 8: return SourceIndex.a();
            case 9: return SourceIndex.c();
            // From here on, each call targets a type imported from the recommend package.
            case 10: return AdvancedSyntaxFeatures.a();
            case 11: return AlternativesAsExact.a();
            case 12: return AroundPrecision.ListOfRangeValue.a();
            case 13: return AroundRadius.AroundRadiusAllValue.a();
            case 14: return AroundRadiusAll.a();
            case 15: return BannerImage.a();
            case 16: return BooleanString.a();
            case 17: return BoughtTogetherQuery.a();
            case 18: return Consequence.b();
            case 19: return Consequence.a();
            case 20: return ExactOnSingleWordQuery.a();
            case 21: return FacetFilters.ListOfFacetFiltersValue.a();
            case 22: return FacetOrdering.a();
            // Indices 23 to 28 and the default each call a different static method of
            // FallbackParams, seven in all.
            case 23: return FallbackParams.P();
            case 24: return FallbackParams.L();
            case 25: return FallbackParams.m();
            case 26: return FallbackParams.H();
            case 27: return FallbackParams.f();
            case 28: return FallbackParams.B();
            // Index 29 and every out-of-range value, negatives included, return
            // FallbackParams.y().
            default: return FallbackParams.y();
        }
    }
}
