package theme

import androidx.compose.ui.graphics.Color

// The tile colors that rememberColorForPosition and rememberNeonColorForPosition cycle through.
val DeepCharcoal = Color(0xFF2F3437)
val DarkBlue = Color(0xFF1F3A5F)
val SapphireBlue = Color(0xFF2C5DA8)
val Aquamarine = Color(0xFF5FC9B5)
val Sage = Color(0xFF9CAF88)
val Camel = Color(0xFFC19A6B)
val SoftPeach = Color(0xFFF6D5C3)
val Cantaloupe = Color(0xFFF7A76C)
val NeonPink = Color(0xFFFF4FA3)
val NeonPurple = Color(0xFFA64DFF)
