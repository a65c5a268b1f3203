/*
 * Indicator constants set in the static initialiser: default index 0, a tint from
 * AppColors.coolGray, an overlay from AppColors.black, and a shadow from f0_2.d, which
 * SwitchableColors.getTint returns in dark mode.
 */
package app.theme;

import androidx.compose.ui.graphics.f0_2;
import androidx.compose.ui.graphics.x_2;

public abstract class IndicatorColors {

    public static final int defaultIndex;
    public static final long tint;
    public static final long shadow;
    public static final long overlay;

    static {
        defaultIndex = 0;
        tint = AppColors.coolGray;
        shadow = f0_2.d(4291611852L);
        overlay = AppColors.black;
        int graphicsFlag = x_2.j;
    }
}
