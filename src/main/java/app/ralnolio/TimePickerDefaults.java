/*
 * Builds the shared time picker colors and the selected and unselected text styles once, when the
 * class loads.
 */
package app.ralnolio;

import androidx.compose.material3.s6_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.text.font.l_2;
import androidx.compose.ui.text.font.s_2;

import units.CredentialRequestParser;

import typography.TextStyleSpec;

import app.theme.AppColors;
import app.theme.AppTypography;

public abstract class TimePickerDefaults {
    /**
     * Read by the default kind of TimePickerContentLambda when it draws the picker.
     */
    public static final s6_2 colors;
    public static final TextStyleSpec selectedTextStyle;
    public static final TextStyleSpec unselectedTextStyle;

    static {
        long smallSize = CredentialRequestParser.sp(14);
        long largeSize = CredentialRequestParser.sp(16);
        l_2 fontFamily = AppTypography.asapFontFamily;
        long spacing = CredentialRequestParser.sp(1.15d);
        s_2 fontWeight = s_2.h;
        // The two styles share the 14 sp and 16 sp sizes, the weight and the font family. They
        // differ only in their first color and their sixth argument, which is 1.15 sp here and
        // 1.25 sp below.
        selectedTextStyle = new TextStyleSpec(AppColors.selectedTextColor, smallSize, fontWeight, null, fontFamily, spacing, 0L, null, 0, 0, largeSize, 0, 16645976);
        long textColor = AppColors.textColor;
        unselectedTextStyle = new TextStyleSpec(textColor, CredentialRequestParser.sp(14), fontWeight, null, fontFamily, CredentialRequestParser.sp(1.25d), 0L, null, 0, 0, CredentialRequestParser.sp(16), 0, 16645976);
        // textColor fills three of the twelve color slots and x_2.e fills four.
        colors = new s6_2(x_2.e, textColor, x_2.e, AppColors.selectorColor, AppColors.selectorColor, x_2.e, textColor, AppColors.secondarySelectorColor, x_2.e, AppColors.tertiarySelectorColor, textColor, x_2.b);
    }
}
