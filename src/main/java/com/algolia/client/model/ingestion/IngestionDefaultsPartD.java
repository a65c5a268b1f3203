/*
 * Selects one of thirty static no-argument calls on task and transformation types by the index set
 * at construction and runs it each time invoke is called through Kotlin's Function0. The result
 * comes back as an Object, so the caller needs to know which type its index produces.
 */
package com.algolia.client.model.ingestion;

import kotlin.jvm.functions.Function0;

// Returns the result of one of several static factory calls, chosen by index.
public final class IngestionDefaultsPartD implements Function0 {
    /**
     * Fixed at construction; nothing checks that it lies in 0 to 28.
     */
    public final int index;
    
    public IngestionDefaultsPartD(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Example: index 0 returns Task.c(), index 2 returns Task.a().
        switch (index) {
            case 0: return Task.c();
            case 1: return Task.b();
            case 2: return Task.a();
            case 3: return TaskCreate.c();
            case 4: return TaskCreate.b();
            case 5: return TaskCreate.a();
            case 6: return TaskCreateV1.b();
            case 7: return TaskCreateV1.c();
            case 8: return TaskCreateV1.a();
            case 9: return TaskReplace.c();
            case 10: return TaskReplace.b();
            case 11: return TaskReplace.a();
            case 12: return TaskSearch.a();
            case 13: return TaskSortKeys.a();
            case 14: return TaskUpdate.a();
            case 15: return TaskUpdate.b();
            case 16: return TaskUpdateV1.a();
            case 17: return TaskV1.a();
            case 18: return TaskV1.c();
            case 19: return TaskV1.b();
            case 20: return Transformation.b();
            case 21: return Transformation.c();
            case 22: return Transformation.a();
            case 23: return TransformationCreate.a();
            case 24: return TransformationCreate.b();
            case 25: return TransformationCreate.c();
            case 26: return TransformationNoCode.a();
            case 27: return TransformationSearch.a();
            case 28: return TransformationSortKeys.a();
            // Index 29 and every unmatched value end here; TransformationTry.c() and a() are
            // called from IngestionDefaultsPartE cases 0 and 1.
            default: return TransformationTry.b();
        }
    }
}
