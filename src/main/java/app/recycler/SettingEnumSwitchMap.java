/*
 * Builds once, at class load, an int table sized to the number of SettingEnum constants that maps
 * fixed positions to case numbers 1 to 15 for switches over SettingEnum. Positions 0, 4 and 16 are
 * never written and stay 0.
 */
package app.recycler;

import com.briroria.tappingsolution.enums.settings.SettingEnum;

/**
 * Wrapper for enum-to-int switch mapping.
 */
public abstract class SettingEnumSwitchMap {
    public static final int[] $SwitchMap$com$briroria$tappingsolution$enums$settings$SettingEnum;

    static {
        // Every index written below must be below the constant count, so index 17 needs at least
        // 18 constants, and an out-of-range index is not caught by the NoSuchFieldError handlers.
        int[] is = new int[SettingEnum.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow write order, not index order, so index 6 gets 4 while index 5
            // later gets 6.
            is[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[10] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[11] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[12] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[13] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[14] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[15] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[17] = 15;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all writes finish.
        $SwitchMap$com$briroria$tappingsolution$enums$settings$SettingEnum = is;
    }
}
