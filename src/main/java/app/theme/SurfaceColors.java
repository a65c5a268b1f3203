/*
 * Surface colour constants fixed at class load: background, surface, onSurface, container and
 * divider come from f0_2.d, while outline reuses AppColors.transparent and error reuses
 * AppColors.vibrantRed.
 */
package app.theme;

import androidx.compose.ui.graphics.f0_2;

public abstract class SurfaceColors {

    public static final long background = f0_2.d(4287262374L);
    public static final long surface = f0_2.d(4288592337L);
    public static final long onSurface = f0_2.d(4284865198L);
    public static final long outline = AppColors.transparent;
    public static final long container = f0_2.d(4291338452L);
    public static final long divider = f0_2.d(4285748116L);
    public static final long error = AppColors.vibrantRed;

    static {
        f0_2.d(4291303191L);
    }
}
