/*
 * Maps a list position to null while reading that position from items. Every branch, including the
 * default, converts the argument to an int, calls items.get on it and returns null, so variant
 * changes nothing about the outcome.
 */
package com.briroria.tappingsolution.screens.carddecks;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CardListIndexLambda implements Function1 {
    /**
     * Selects one of the switch cases; values 0 through 17 have their own cases and all other
     * values fall to default, which behaves the same way.
     */
    public final int variant;
    public final List items;

    public CardListIndexLambda(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // Number.intValue truncates, so a Double of 2.9 reads position 2; a non-Number
                // argument fails with ClassCastException before the list is touched.
                int index = ((Number) value).intValue();
                // The element is read and discarded, but the call still throws
                // IndexOutOfBoundsException for a negative position or one at or beyond
                // items.size(), for example 3 on a three-element list.
                items.get(index);
                return null;
            case 1:
                int index2 = ((Number) value).intValue();
                items.get(index2);
                return null;
            case 2:
                int index3 = ((Number) value).intValue();
                items.get(index3);
                return null;
            case 3:
                int index4 = ((Number) value).intValue();
                items.get(index4);
                return null;
            case 4:
                int index5 = ((Number) value).intValue();
                items.get(index5);
                return null;
            case 5:
                int index6 = ((Number) value).intValue();
                items.get(index6);
                return null;
            case 6:
                int index7 = ((Number) value).intValue();
                items.get(index7);
                return null;
            case 7:
                int index8 = ((Number) value).intValue();
                items.get(index8);
                return null;
            case 8:
                int index9 = ((Number) value).intValue();
                items.get(index9);
                return null;
            case 9:
                int index10 = ((Number) value).intValue();
                items.get(index10);
                return null;
            case 10:
                int index11 = ((Number) value).intValue();
                items.get(index11);
                return null;
            case 11:
                int index12 = ((Number) value).intValue();
                items.get(index12);
                return null;
            case 12:
                int index13 = ((Number) value).intValue();
                items.get(index13);
                return null;
            case 13:
                int index14 = ((Number) value).intValue();
                items.get(index14);
                return null;
            case 14:
                int index15 = ((Number) value).intValue();
                items.get(index15);
                return null;
            case 15:
                int index16 = ((Number) value).intValue();
                items.get(index16);
                return null;
            case 16:
                int index17 = ((Number) value).intValue();
                items.get(index17);
                return null;
            case 17:
                int index18 = ((Number) value).intValue();
                items.get(index18);
                return null;
            // default covers negative variants as well as 18 and above, so -1 behaves exactly like
            // 0.
            default:
                int index19 = ((Number) value).intValue();
                items.get(index19);
                return null;
        }
    }
}
