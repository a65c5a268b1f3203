/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, with the index from the
 * constructor choosing one. Indexes 0 to 5 call IndexSettings, and the rest call many other model
 * classes of this package. Each invoke() runs the switch again and repeats the call; nothing is
 * stored.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class f_2 implements Function0<Object> {
    /**
     * Final selector, read by invoke() on every call.
     */
    public final int a;

    /**
     * No range check; values outside 0 to 28 fall to the default.
     */
    public f_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; callers must cast.
     */
    @Override
    public final Object invoke() {
        // An index names a position in this switch, not a method, so moving cases changes which
        // call an existing index reaches.
        switch (a) {
            case 0:
                return IndexSettings.c();
            case 1:
                return IndexSettings.e();
            case 2:
                return IndexSettings.s();
            case 3:
                return IndexSettings.E();
            case 4:
                return IndexSettings.n();
            case 5:
                return IndexSettings.k();
            case 6:
                return InsideBoundingBox.ListOfListOfDoubleValue.a();
            case 7:
                return ListApiKeysResponse.a();
            case 8:
                return ListClustersResponse.a();
            case 9:
                return ListIndicesResponse.a();
            case 10:
                return ListUserIdsResponse.a();
            case 11:
                return Log.a();
            case 12:
                return LogType.a();
            case 13:
                return MatchLevel.a();
            case 14:
                return Mode.a();
            case 15:
                return MultipleBatchRequest.a();
            case 16:
                return MultipleBatchResponse.a();
            // MultipleBatchResponse takes a() at 16 and b() at 17.
            case 17:
                return MultipleBatchResponse.b();
            case 18:
                return NumericFilters.ListOfNumericFiltersValue.a();
            case 19:
                return OperationIndexParams.a();
            // OperationIndexParams takes a() at 19 and b() at 20.
            case 20:
                return OperationIndexParams.b();
            case 21:
                return OperationType.a();
            case 22:
                return OptionalFilters.ListOfOptionalFiltersValue.a();
            case 23:
                return OptionalWords.ListOfStringValue.a();
            case 24:
                return PromoteObjectIDs.a();
            case 25:
                return QueryType.a();
            case 26:
                return ReRankingApplyFilter.ListOfReRankingApplyFilterValue.a();
            case 27:
                return Redirect.a();
            case 28:
                // RemoveStopWords here is this package's type, not the recommend package's type of
                // the same name.
                return RemoveStopWords.ListOfSupportedLanguageValue.a();
            // Any int outside 0 to 28, such as 29 or -1, calls RemoveWordsIfNoResults.a().
            default:
                return RemoveWordsIfNoResults.a();
        }
    }
}
