/*
 * Wraps a fixed integer in a Kotlin no-argument function. Each call then runs one of thirty static
 * no-argument methods on model classes and returns whatever that method gives back. The index is
 * set once at construction and read on every invoke, so one class can stand in for many suppliers
 * that differ only by number. Cases 25 onward reach into the composition package, which is why
 * those types are imported here.
 */
package com.algolia.client.model.analytics;

import com.algolia.client.model.composition.Action;
import com.algolia.client.model.composition.AdvancedSyntaxFeatures;
import com.algolia.client.model.composition.AlternativesAsExact;
import com.algolia.client.model.composition.Anchoring;
import com.algolia.client.model.composition.AroundPrecision;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    /**
     * Chooses which static call invoke makes; being final, it keeps an instance tied to the same
     * target for its whole life.
     */
    public final int a;

    public a_2(int index) {
        this.a = index;
    }

    /**
     * Nothing is cached: each call runs the chosen static method again. The result comes back as a
     * raw Object because Function0 is implemented without a type argument, so callers must cast
     * it.
     */
    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return GetRevenue.b();
            case 1:
                return GetRevenue.a();
            case 2:
                return GetSearchesCountResponse.a();
            case 3:
                return GetSearchesNoClicksResponse.a();
            case 4:
                return GetSearchesNoResultsResponse.a();
            case 5:
                return GetTopCountriesResponse.a();
            case 6:
                return GetTopFilterAttributesResponse.a();
            case 7:
                return GetTopFilterForAttribute.a();
            case 8:
                return GetTopFilterForAttributeResponse.a();
            case 9:
                return GetTopFiltersNoResultsResponse.a();
            case 10:
                return GetTopFiltersNoResultsValue.a();
            case 11:
                return GetTopFiltersNoResultsValues.a();
            case 12:
                return GetUsersCountResponse.a();
            case 13:
                return Operator.a();
            case 14:
                return OrderBy.a();
            case 15:
                return TopHitWithRevenueAnalytics.a();
            case 16:
                return TopHitsResponse.a();
            case 17:
                return TopHitsResponseWithAnalytics.a();
            case 18:
                return TopHitsResponseWithRevenueAnalytics.a();
            case 19:
                return TopSearchWithAnalytics.a();
            case 20:
                return TopSearchWithRevenueAnalytics.a();
            case 21:
                return TopSearchWithRevenueAnalytics.b();
            case 22:
                return TopSearchesResponse.a();
            case 23:
                return TopSearchesResponseWithAnalytics.a();
            case 24:
                return TopSearchesResponseWithRevenueAnalytics.a();
            case 25:
                return Action.a();
            case 26:
                return AdvancedSyntaxFeatures.a();
            case 27:
                return AlternativesAsExact.a();
            case 28:
                return Anchoring.a();
            // Catches 29 and every other unmatched value, negatives included, so new a_2(29), new
            // a_2(30) and new a_2(-1) all return AroundPrecision.ListOfRangeValue.a().
            default:
                return AroundPrecision.ListOfRangeValue.a();
        }
    }
}
