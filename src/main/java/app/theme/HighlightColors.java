/*
 * Two colour constants: highlight reuses AppColors.brightYellow, and border comes from f0_2.d.
 */
package app.theme;

import androidx.compose.ui.graphics.f0_2;

public abstract class HighlightColors {

    public static final long highlight = AppColors.brightYellow;
    public static final long border = f0_2.d(4294111209L);
}
