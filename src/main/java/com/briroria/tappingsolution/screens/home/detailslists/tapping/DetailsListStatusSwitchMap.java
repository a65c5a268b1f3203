/*
 * Builds two lookup tables when the class initializes: one sized to DetailsListEnum, stored in the
 * public field, and one sized to Status, held in a local array.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping;

import com.briroria.tappingsolution.enums.details.DetailsListEnum;
import com.briroria.tappingsolution.network.utils.Status;

public abstract class DetailsListStatusSwitchMap {
    public static final int[] $SwitchMap$com$briroria$tappingsolution$enums$details$DetailsListEnum;

    static {
        // Maps enum ordinals to the case labels used by switch statements.
        int[] map = new int[DetailsListEnum.values().length];
        // Labels 1 to 7 go to indices 3, 4, 9, 10, 12, 11 and 13 in that order; unwritten entries
        // stay 0, and the write at 13 needs at least 14 enum constants.
        try {
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[9] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[10] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[12] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[11] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DetailsListEnum favorites = DetailsListEnum.FAVORITES;
            map[13] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$briroria$tappingsolution$enums$details$DetailsListEnum = map;
        // Status indices 2, 0, 1 and 3 receive labels 1 to 4, so these writes need at least four
        // Status constants.
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            statusMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            statusMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            statusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
