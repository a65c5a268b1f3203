/*
 * Holds an index chosen at construction and, on each invoke of this Kotlin Function0, runs the
 * matching static no-argument method out of thirty composition model calls, returning its result
 * as a raw Object. Some classes appear under more than one index with different methods, such as
 * CompositionRule at 0 to 2 and MainInjectionQueryParameters at 27 to 29.
 */
package com.algolia.client.model.composition;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    /**
     * Read on every invoke; since it is final, one instance always returns from the same call.
     */
    public final int a;

    public b_2(int index) {
        this.a = index;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return CompositionRule.b();
            case 1: return CompositionRule.a();
            case 2: return CompositionRule.c();
            case 3: return CompositionRuleConsequence.a();
            case 4: return CompositionRulesBatchParams.a();
            case 5: return Condition.a();
            case 6: return DedupPositioning.a();
            case 7: return Deduplication.a();
            case 8: return ExactOnSingleWordQuery.a();
            case 9: return External.a();
            case 10: return ExternalInjectedItem.a();
            case 11: return ExternalOrdering.a();
            case 12: return FacetFilters.ListOfFacetFiltersValue.a();
            case 13: return FacetOrdering.a();
            case 14: return GetTaskResponse.a();
            case 15: return HighlightResult.ListOfHighlightResultValue.a();
            case 16: return HighlightResult.MapOfkotlinStringHighlightResultValue.a();
            case 17: return HighlightResultOption.b();
            case 18: return HighlightResultOption.a();
            case 19: return HitRankingInfo.a();
            case 20: return IgnorePlurals.BooleanStringValue.a();
            case 21: return IgnorePlurals.ListOfSupportedLanguageValue.a();
            case 22: return IndexSettingsFacets.a();
            case 23: return InjectedItem.a();
            case 24: return Injection.a();
            case 25: return InsideBoundingBox.ListOfListOfDoubleValue.a();
            case 26: return ListCompositionsResponse.a();
            case 27: return MainInjectionQueryParameters.h();
            case 28: return MainInjectionQueryParameters.x();
            // Taken for 29 and for every index not listed above, negatives included.
            default: return MainInjectionQueryParameters.c();
        }
    }
}
