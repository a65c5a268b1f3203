/*
 * Holds thirty more static no-argument calls on ingestion model types behind Kotlin's Function0,
 * picks one by the index given at construction, and runs it again on each invoke. Case 0 calls
 * MappingInput.a(), the same type that IngestionDefaultsPartA's default calls b() on.
 */
package com.algolia.client.model.ingestion;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class IngestionDefaultsPartB implements Function0 {
    /**
     * Final and unchecked; only 0 to 28 reach a named case.
     */
    public final int index;
    
    public IngestionDefaultsPartB(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return MappingInput.a();
            case 1: return MappingKitAction.a();
            case 2: return MappingTypeCSV.a();
            case 3: return MethodType.a();
            case 4: return OnDemandTrigger.a();
            case 5: return OnDemandTriggerInput.a();
            case 6: return OnDemandTriggerType.a();
            case 7: return OrderKeys.a();
            case 8: return Platform.a();
            case 9: return PlatformNone.a();
            // Indices 10 and 11 call the nested types PlatformNoneValue and PlatformValue inside
            // PlatformWithNone, not a top-level class.
            case 10: return PlatformWithNone.PlatformNoneValue.a();
            case 11: return PlatformWithNone.PlatformValue.a();
            case 12: return PushTaskPayload.b();
            case 13: return PushTaskPayload.a();
            case 14: return RecordType.a();
            case 15: return Run.b();
            case 16: return Run.a();
            case 17: return Run.d();
            case 18: return Run.c();
            case 19: return RunListResponse.a();
            case 20: return RunOutcome.a();
            case 21: return RunReasonCode.a();
            case 22: return RunSortKeys.a();
            case 23: return RunSourcePayload.a();
            case 24: return RunSourcePayload.c();
            case 25: return RunSourcePayload.b();
            case 26: return RunSourcePayload.d();
            case 27: return RunSourceResponse.a();
            case 28: return RunStatus.a();
            // Index 29 and every value outside 0 to 28, negatives included, land here, so a bad
            // index returns RunType.a() instead of throwing.
            default: return RunType.a();
        }
    }
}
