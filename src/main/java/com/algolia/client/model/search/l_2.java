/*
 * Defers one no-argument static call until invoke, chosen by the constructor's int. Selectors 0 to
 * 3 call SettingsResponse, and 4 to 28 reach model types from SnippetResult's nested classes
 * through Widgets. Every other value calls KtorRequester.d from the transport package, the only
 * branch here that leaves the search model package.
 */
package com.algolia.client.model.search;

import com.algolia.client.transport.internal.KtorRequester;

import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0 {
    /**
     * Selector set once by the constructor.
     */
    public final int a;

    public l_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new l_2(17).invoke() returns TagFilters.ListOfTagFiltersValue.a(). Selectors
        // 23, 24 and 25 call Value.c, Value.b and Value.a in that order.
        switch (this.a) {
            case 0:
                return SettingsResponse.w();
            case 1:
                return SettingsResponse.m();
            case 2:
                return SettingsResponse.u();
            case 3:
                return SettingsResponse.o();
            case 4:
                return SnippetResult.ListOfSnippetResultValue.a();
            case 5:
                return SnippetResult.MapOfkotlinStringSnippetResultValue.a();
            case 6:
                return SnippetResultOption.a();
            case 7:
                return SortRemainingBy.a();
            case 8:
                return StandardEntries.c();
            case 9:
                return StandardEntries.a();
            case 10:
                return StandardEntries.b();
            case 11:
                return SupportedLanguage.a();
            case 12:
                return SynonymHit.d();
            case 13:
                return SynonymHit.a();
            case 14:
                return SynonymHit.c();
            case 15:
                return SynonymHit.b();
            case 16:
                return SynonymType.a();
            case 17:
                return TagFilters.ListOfTagFiltersValue.a();
            case 18:
                return TaskStatus.a();
            case 19:
                return TypoTolerance.TypoToleranceEnumValue.a();
            case 20:
                return TypoToleranceEnum.a();
            case 21:
                return UserHighlightResult.b();
            case 22:
                return UserHighlightResult.a();
            case 23:
                return Value.c();
            case 24:
                return Value.b();
            case 25:
                return Value.a();
            case 26:
                return WatchResponse.a();
            case 27:
                return WatchResponse.b();
            case 28:
                return Widgets.a();
            // Values of 29 and up, and negatives, land here too, so they return KtorRequester.d()
            // rather than failing.
            default:
                return KtorRequester.d();
        }
    }
}
