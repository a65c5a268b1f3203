/*
 * Returns null for every index but still reads that position of the list. An index outside 0 to
 * size-1 therefore fails with IndexOutOfBoundsException rather than passing unnoticed.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListIndexAccessor implements Function1 {
    public final int caseIndex;
    public final ArrayList items;

    public ListIndexAccessor(int caseIndex, ArrayList items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override
    public final Object invoke(Object value) {
        // All five cases run the same steps, so caseIndex never changes the outcome. For example,
        // on a three-item list index 2 returns null and index 3 throws.
        switch (this.caseIndex) {
            case 0: {
                int index = ((Number) value).intValue();
                this.items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) value).intValue();
                this.items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) value).intValue();
                this.items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) value).intValue();
                this.items.get(index);
                return null;
            }
            default: {
                int index = ((Number) value).intValue();
                this.items.get(index);
                return null;
            }
        }
    }
}
