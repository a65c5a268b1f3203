/*
 * Adapts thirty no-argument static calls to Kotlin's Function0, the index set at construction
 * picking one. The branches run over many model classes of this package, with a few classes taking
 * two or three indexes. Each invoke() runs the switch again and repeats the call; no value is
 * kept.
 */
package com.algolia.client.model.search;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the static factory selected by the index.
 */
public final class d_2 implements Function0<Object> {
    /**
     * Final selector, read by invoke() on every call.
     */
    public final int a;

    /**
     * No range check; an unmatched int takes the default branch.
     */
    public d_2(int index) {
        this.a = index;
    }

    /**
     * Returns Object; callers cast to the real type.
     */
    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                // DeleteByParams takes 0 to 2 in the order d, f, b.
                return DeleteByParams.d();
            case 1:
                return DeleteByParams.f();
            case 2:
                return DeleteByParams.b();
            case 3:
                return DictionaryAction.a();
            case 4:
                return DictionaryEntryState.a();
            case 5:
                return DictionaryEntryType.a();
            case 6:
                return DictionaryType.a();
            case 7:
                return Edit.a();
            case 8:
                return EditType.a();
            case 9:
                return Event.a();
            case 10:
                return Event.b();
            case 11:
                return EventStatus.a();
            case 12:
                return EventType.a();
            case 13:
                return ExactOnSingleWordQuery.a();
            case 14:
                return FacetFilters.ListOfFacetFiltersValue.a();
            case 15:
                return FacetOrdering.a();
            case 16:
                return Facets.a();
            case 17:
                return FetchedIndex.a();
            case 18:
                // GetApiKeyResponse takes 18 to 20 in the order c, a, b.
                return GetApiKeyResponse.c();
            case 19:
                return GetApiKeyResponse.a();
            case 20:
                return GetApiKeyResponse.b();
            case 21:
                return GetLogsResponse.a();
            case 22:
                return GetObjectsParams.a();
            case 23:
                return GetObjectsRequest.a();
            case 24:
                return GetObjectsResponse.a();
            case 25:
                return GetTaskResponse.a();
            case 26:
                return GetTopUserIdsResponse.a();
            case 27:
                return HasPendingMappingsResponse.a();
            case 28:
                // HighlightResult here is this package's type, not the recommend package's type of
                // the same name.
                return HighlightResult.ListOfHighlightResultValue.a();
            // Any int outside 0 to 28, such as 29 or -1, calls the map variant of HighlightResult.
            default:
                return HighlightResult.MapOfkotlinStringHighlightResultValue.a();
        }
    }
}
