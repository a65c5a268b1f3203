package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/* The credentials screens' styles (CredentialScreensKt), on the landing's fonts and brush. */

/** Body text of the credentials screens: the secondary font. */
val BodyTextStyle: TextStyle = TextStyle(fontFamily = SecondaryFontFamily)

/** The primary button's fill: the landing's button brush. */
val PrimaryButtonGradient: Brush = ButtonBrush

/** Outline and cursor of the credentials text fields. */
val TextFieldBorderColor: Color = Color(0xFFB8C0CC)
