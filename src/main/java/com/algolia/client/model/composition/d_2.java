/*
 * Turns a stored index into one of thirty static no-argument calls on composition model classes,
 * run afresh and returned on each invoke of this Kotlin Function0. Params alone takes indexes 0 to
 * 12 and SearchResultsItem takes 24 to 28, with each index tied to a different method letter.
 */
package com.algolia.client.model.composition;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    /**
     * Final and set only by the constructor, so the chosen call never changes for an instance.
     */
    public final int a;

    public d_2(int index) {
        this.a = index;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: return Params.a();
            case 1: return Params.l();
            case 2: return Params.j();
            case 3: return Params.d();
            case 4: return Params.b();
            case 5: return Params.f();
            case 6: return Params.m();
            case 7: return Params.g();
            case 8: return Params.e();
            case 9: return Params.i();
            case 10: return Params.c();
            case 11: return Params.h();
            case 12: return Params.k();
            case 13: return QueryType.a();
            case 14: return Redirect.a();
            case 15: return RemoveStopWords.ListOfSupportedLanguageValue.a();
            case 16: return RemoveWordsIfNoResults.a();
            case 17: return ResultsCompositionInfoResponse.a();
            case 18: return RulesMultipleBatchRequest.a();
            case 19: return RulesMultipleBatchRequest.b();
            case 20: return SearchCompositionRulesParams.a();
            case 21: return SearchCompositionRulesResponse.a();
            case 22: return SearchForFacetValuesResponse.a();
            case 23: return SearchForFacetValuesResults.a();
            case 24: return SearchResultsItem.e();
            case 25: return SearchResultsItem.b();
            case 26: return SearchResultsItem.a();
            case 27: return SearchResultsItem.c();
            case 28: return SearchResultsItem.d();
            // Covers 29 and any index not matched above.
            default: return SnippetResult.ListOfSnippetResultValue.a();
        }
    }
}
