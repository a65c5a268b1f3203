/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, with the index passed to the
 * constructor choosing one. Indexes 0 to 14 call RecommendSearchParams, and the remaining ones
 * call a range of other model classes. Every invoke() takes the switch afresh and makes the call
 * again; nothing is kept between calls.
 */
package com.algolia.client.model.recommend;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class e_2 implements Function0<Object> {
    /**
     * The selector; final, so one instance always reaches the same branch.
     */
    public final int a;

    /**
     * No range check, so an out-of-range value silently takes the default branch.
     */
    public e_2(int index) {
        this.a = index;
    }

    /**
     * The declared return type is Object, so callers must cast.
     */
    @Override
    public final Object invoke() {
        // An index is a position in this switch, not a method name, so reordering cases changes
        // what existing indexes reach.
        switch (a) {
            case 0:
                return RecommendSearchParams.x();
            case 1:
                return RecommendSearchParams.g();
            case 2:
                return RecommendSearchParams.t();
            case 3:
                return RecommendSearchParams.D();
            case 4:
                return RecommendSearchParams.R();
            case 5:
                return RecommendSearchParams.C();
            case 6:
                return RecommendSearchParams.i();
            case 7:
                return RecommendSearchParams.H();
            case 8:
                return RecommendSearchParams.s();
            case 9:
                return RecommendSearchParams.y();
            case 10:
                return RecommendSearchParams.e();
            case 11:
                return RecommendSearchParams.h();
            case 12:
                return RecommendSearchParams.o();
            case 13:
                return RecommendSearchParams.P();
            case 14:
                return RecommendSearchParams.r();
            case 15:
                // RecommendationsResults takes four indexes in the order c, b, a, d: 15 calls c()
                // and 17 calls a().
                return RecommendationsResults.c();
            case 16:
                return RecommendationsResults.b();
            case 17:
                return RecommendationsResults.a();
            case 18:
                return RecommendationsResults.d();
            case 19:
                return Redirect.a();
            case 20:
                return RelatedModel.a();
            case 21:
                return RelatedQuery.a();
            case 22:
                // RemoveStopWords is not imported and resolves to this package's type.
                return RemoveStopWords.ListOfSupportedLanguageValue.a();
            case 23:
                return RemoveWordsIfNoResults.a();
            case 24:
                return SearchRecommendRulesParams.a();
            case 25:
                return SearchRecommendRulesResponse.a();
            case 26:
                return SnippetResult.ListOfSnippetResultValue.a();
            case 27:
                return SnippetResult.MapOfkotlinStringSnippetResultValue.a();
            case 28:
                return SnippetResultOption.a();
            // Any int outside 0 to 28, such as 29 or -1, calls SortRemainingBy.a().
            default:
                return SortRemainingBy.a();
        }
    }
}
