/*
 * Adapts thirty no-argument static calls, spread over several model classes of this package, to
 * Kotlin's Function0. The index is fixed at construction and selects one call. Each invoke()
 * repeats the switch and calls the selected method again; no value is stored between calls.
 */
package com.algolia.client.model.recommend;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class b_2 implements Function0<Object> {
    /**
     * Selector read on every invoke(); final, so an instance never changes target.
     */
    public final int a;

    /**
     * No bounds check; any int not matched by a case falls to the default.
     */
    public b_2(int index) {
        this.a = index;
    }

    /**
     * The result is typed as Object, so callers cast it to the real type.
     */
    @Override
    public final Object invoke() {
        // Cases 0 to 6 all call FallbackParams and the rest call other classes; an index names a
        // position in this switch, not a method, so the labels must stay as written.
        switch (a) {
            case 0:
                return FallbackParams.p();
            case 1:
                return FallbackParams.E();
            case 2:
                return FallbackParams.C();
            case 3:
                return FallbackParams.s();
            case 4:
                return FallbackParams.k();
            case 5:
                return FallbackParams.w();
            case 6:
                return FallbackParams.G();
            case 7:
                return FbtModel.a();
            case 8:
                return GetRecommendTaskResponse.a();
            case 9:
                return GetRecommendationsParams.a();
            case 10:
                return GetRecommendationsResponse.a();
            case 11:
                // HighlightResult is not imported, so it resolves to the type in this package and
                // not to the one of the same name in the search package.
                return HighlightResult.ListOfHighlightResultValue.a();
            case 12:
                return HighlightResult.MapOfkotlinStringHighlightResultValue.a();
            case 13:
                // b() comes before a() here; index 13 calls b() and 14 calls a().
                return HighlightResultOption.b();
            case 14:
                return HighlightResultOption.a();
            case 15:
                return IgnorePlurals.BooleanStringValue.a();
            case 16:
                return IgnorePlurals.ListOfSupportedLanguageValue.a();
            case 17:
                return IndexSettingsFacets.a();
            case 18:
                return InsideBoundingBox.ListOfListOfDoubleValue.a();
            case 19:
                return LookingSimilarModel.a();
            case 20:
                return LookingSimilarQuery.a();
            case 21:
                return MatchLevel.a();
            case 22:
                return NumericFilters.ListOfNumericFiltersValue.a();
            case 23:
                return OptionalFilters.ListOfOptionalFiltersValue.a();
            case 24:
                return OptionalWords.ListOfStringValue.a();
            case 25:
                return ParamsConsequence.a();
            case 26:
                return ParamsConsequence.b();
            case 27:
                return QueryType.a();
            case 28:
                return ReRankingApplyFilter.ListOfReRankingApplyFilterValue.a();
            // Any int other than 0 to 28, such as 29 or -5, calls RecommendModels.a().
            default:
                return RecommendModels.a();
        }
    }
}
