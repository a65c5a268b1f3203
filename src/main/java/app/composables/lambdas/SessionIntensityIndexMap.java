/*
 * Builds a table sized to the SessionIntensityEnum constants for switch lookups: entries 0, 2 and
 * 1 hold case numbers 1, 2 and 3, while any further entries stay 0.
 */
package app.composables.lambdas;

import com.briroria.tappingsolution.enums.session.SessionIntensityEnum;

public abstract class SessionIntensityIndexMap {
    public static final int[] $SwitchMap$com$briroria$tappingsolution$enums$session$SessionIntensityEnum;

    static {
        int[] map = new int[SessionIntensityEnum.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$briroria$tappingsolution$enums$session$SessionIntensityEnum = map;
    }
}
