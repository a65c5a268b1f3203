package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/** Text styles the shared dialogs use. */
object TextStyles {
    /** A dialog's title: the app's heading face, bold, 24 sp on a 30 sp line. */
    @JvmField val title: TextStyle = TextStyle(fontFamily = AppTypography.asapFontFamily, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 30.sp)

    /** The rating slider's number labels: the app's text face, medium weight. */
    @JvmField val ratingLabel: TextStyle = TextStyle(fontFamily = AppTypography.asapFontFamily, fontWeight = FontWeight.Medium)
}
