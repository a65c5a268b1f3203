package fonts

import androidx.compose.ui.text.font.FontFamily
import theme.appFontFamily

/** The deck header's font family. No Jost font ships in the tree, so the app's own family stands in. */
val Jost: FontFamily = appFontFamily
