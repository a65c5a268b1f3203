/*
 * Static ripple defaults, built once at class load: a composition local from ThunkSupplier(27), a
 * RippleFactory given x_2.i and true, and three b_2 values of four floats each.
 */
package app.compose.textfield;

import app.eldania.ThunkSupplier;

public abstract class RippleAlphaDefaults {
    public static final androidx.compose.runtime.r_2 localRippleConfiguration = androidx.compose.runtime.g_2.p(new ThunkSupplier(27));
    public static final RippleFactory defaultRipple = new RippleFactory(androidx.compose.ui.graphics.x_2.i, true);
    public static final androidx.compose.material.ripple.b_2 highContrastAlpha = new androidx.compose.material.ripple.b_2(0.16F, 0.24F, 0.08F, 0.24F);

    public static final androidx.compose.material.ripple.b_2 lowContrastAlpha = new androidx.compose.material.ripple.b_2(0.08F, 0.12F, 0.04F, 0.12F);

    /**
     * Differs from lowContrastAlpha only in its last value, 0.1 instead of 0.12.
     */
    public static final androidx.compose.material.ripple.b_2 darkThemeAlpha = new androidx.compose.material.ripple.b_2(0.08F, 0.12F, 0.04F, 0.1F);
}
