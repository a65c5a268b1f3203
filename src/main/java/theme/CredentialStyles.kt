package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/* The credentials screens' styles (CredentialScreensKt), on the landing's brush; BodyTextStyle is DetailsListTheme's. */

/** The primary button's fill: the landing's button brush. */
val PrimaryButtonGradient: Brush = ButtonBrush

/** Outline and cursor of the credentials text fields. */
val TextFieldBorderColor: Color = Color(0xFFB8C0CC)
