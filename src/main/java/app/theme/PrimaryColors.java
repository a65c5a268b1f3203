/*
 * Three colour constants copied from AppColors (muteGray, secondaryTone and peachWhite), with
 * secondary and tertiary assigned in the static initialiser.
 */
package app.theme;

import androidx.compose.ui.graphics.f0_2;

public abstract class PrimaryColors {

    public static final long primary = AppColors.muteGray;
    public static final long secondary;
    public static final long tertiary;

    static {
        f0_2.d(4278656038L);
        secondary = AppColors.secondaryTone;
        f0_2.d(4279581004L);
        tertiary = AppColors.peachWhite;
    }
}
