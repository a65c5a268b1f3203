/*
 * Adapts thirty no-argument static calls to Kotlin's Function0; the index given to the constructor
 * selects one. Indexes 0 to 12 call types of this package, while 13 onward call types from the
 * search package, some brought in by import and some written with their full package name. Each
 * invoke() runs the switch again and repeats the call, holding no result.
 */
package com.algolia.client.model.recommend;

import com.algolia.client.model.search.Acl;
import com.algolia.client.model.search.Action;
import com.algolia.client.model.search.Anchoring;
import com.algolia.client.model.search.ApiKey;
import com.algolia.client.model.search.ApiKeyOperation;
import com.algolia.client.model.search.AutomaticFacetFilters;
import com.algolia.client.model.search.BatchAssignUserIdsParams;
import com.algolia.client.model.search.BatchDictionaryEntriesParams;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class f_2 implements Function0<Object> {
    /**
     * Read by invoke() on each call; final after construction.
     */
    public final int a;

    /**
     * Accepts any int; one with no matching case goes to the default.
     */
    public f_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object, so callers must cast to the type the chosen method yields.
     */
    @Override
    public final Object invoke() {
        // Names without an import, such as SupportedLanguage or Value, resolve to this package's
        // types; an explicit import such as Acl takes precedence over any type of the same name
        // here.
        switch (a) {
            case 0:
                return SupportedLanguage.a();
            case 1:
                return TagFilters.ListOfTagFiltersValue.a();
            case 2:
                return TaskStatus.a();
            case 3:
                return TrendingFacetsModel.a();
            case 4:
                return TrendingFacetsQuery.a();
            case 5:
                return TrendingItemsModel.a();
            case 6:
                return TrendingItemsQuery.a();
            case 7:
                return TypoTolerance.TypoToleranceEnumValue.a();
            case 8:
                return TypoToleranceEnum.a();
            case 9:
                // Value takes three indexes in the order b, c, a: 9 calls b() and 11 calls a().
                return Value.b();
            case 10:
                return Value.c();
            case 11:
                return Value.a();
            case 12:
                return Widgets.a();
            case 13:
                return Acl.a();
            case 14:
                return Action.a();
            case 15:
                // A fully qualified name always means the search package type, whatever types of
                // the same simple name this package has, and needs no import.
                return com.algolia.client.model.search.AdvancedSyntaxFeatures.a();
            case 16:
                return com.algolia.client.model.search.AlternativesAsExact.a();
            case 17:
                return Anchoring.a();
            case 18:
                // ApiKey takes indexes 18 to 20 in the order b, a, c.
                return ApiKey.b();
            case 19:
                return ApiKey.a();
            case 20:
                return ApiKey.c();
            case 21:
                return ApiKeyOperation.a();
            case 22:
                return com.algolia.client.model.search.AroundPrecision.ListOfRangeValue.a();
            case 23:
                return com.algolia.client.model.search.AroundRadius.AroundRadiusAllValue.a();
            case 24:
                return com.algolia.client.model.search.AroundRadiusAll.a();
            case 25:
                return AutomaticFacetFilters.ListOfAutomaticFacetFilterValue.a();
            case 26:
                return AutomaticFacetFilters.ListOfStringValue.a();
            case 27:
                return com.algolia.client.model.search.BannerImage.a();
            case 28:
                return BatchAssignUserIdsParams.a();
            // Any int outside 0 to 28, such as 29 or -1, calls BatchDictionaryEntriesParams.a().
            default:
                return BatchDictionaryEntriesParams.a();
        }
    }
}
