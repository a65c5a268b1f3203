package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's colours as the see-all lists read them (the theme's SwitchableColors). */
val LocalAppColors = LocalSwitchableColors

/** The body font under the name the see-all lists use. */
val AppFontFamily: FontFamily = appFontFamily

/** The empty-state title of the see-all lists. */
val BodyTextStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 20.sp)
