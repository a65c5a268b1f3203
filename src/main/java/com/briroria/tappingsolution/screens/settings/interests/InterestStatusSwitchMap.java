/*
 * Gives Status.SUCCESS the case number 1 and leaves every other Status at 0, so a switch that
 * reads this table has one non-default branch.
 */
package com.briroria.tappingsolution.screens.settings.interests;

import com.briroria.tappingsolution.network.utils.Status;

public abstract class InterestStatusSwitchMap {
    public static final int[] $SwitchMap$com$briroria$tappingsolution$network$utils$Status;

    static {
        int[] map = new int[Status.values().length];
        try {
            map[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$briroria$tappingsolution$network$utils$Status = map;
    }
}
