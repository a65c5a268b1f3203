/*
 * Holds a static int table sized to the number of DetailsListEnum constants, filled once when the
 * class initializes.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;

public abstract class DetailsListEnumSwitchMap {
    public static final int[] $SwitchMap$com$briroria$tappingsolution$enums$details$DetailsListEnum;

    static {
        // Maps enum ordinals to the case labels used by switch statements.
        int[] map = new int[DetailsListEnum.values().length];
        // Each block writes a fixed index: 10 gets label 3, 11 gets 1, 12 gets 4 and 13 gets 2,
        // and every other entry stays 0.
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            // The array needs at least 14 entries; a shorter enum makes these stores throw
            // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not cover.
            map[11] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[13] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[10] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[12] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$briroria$tappingsolution$enums$details$DetailsListEnum = map;
    }
}
