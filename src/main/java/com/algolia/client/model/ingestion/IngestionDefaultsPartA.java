/*
 * Wraps one of thirty static no-argument calls on ingestion model types in a Kotlin Function0, so
 * a caller can hold the call as a value and run it later. The index passed to the constructor
 * picks the call, and each invoke makes that call again and returns its result as an Object, which
 * callers must cast.
 */
package com.algolia.client.model.ingestion;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class IngestionDefaultsPartA implements Function0 {
    /**
     * Set once and final, so an instance always makes the same call; the constructor does no range
     * check, so 0 to 28 pick a case and any other value reaches the default.
     */
    public final int index;
    
    public IngestionDefaultsPartA(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Example: index 3 returns DestinationCreate.a(), while index 29, 42 or -1 all return
        // MappingInput.b().
        switch (index) {
            case 0: return Destination.a();
            case 1: return Destination.b();
            case 2: return DestinationCreate.b();
            case 3: return DestinationCreate.a();
            case 4: return DestinationInput.a();
            case 5: return DestinationInput.b();
            case 6: return DestinationSearch.a();
            case 7: return DestinationSortKeys.a();
            case 8: return DestinationType.a();
            case 9: return DestinationUpdate.a();
            case 10: return DestinationUpdate.b();
            case 11: return DockerStreams.a();
            case 12: return DockerStreams.b();
            case 13: return DockerStreamsInput.a();
            case 14: return DockerStreamsSyncMode.a();
            case 15: return EntityType.a();
            case 16: return Event.b();
            case 17: return Event.a();
            case 18: return EventSortKeys.a();
            case 19: return EventStatus.a();
            case 20: return EventType.a();
            case 21: return ListAuthenticationsResponse.a();
            case 22: return ListDestinationsResponse.a();
            case 23: return ListEventsResponse.a();
            case 24: return ListSourcesResponse.a();
            case 25: return ListTasksResponse.a();
            case 26: return ListTasksResponseV1.a();
            case 27: return ListTransformationsResponse.a();
            case 28: return MappingFormatSchema.a();
            default: return MappingInput.b();
        }
    }
}
