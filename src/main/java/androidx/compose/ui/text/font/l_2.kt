package androidx.compose.ui.text.font

/** The shrinker's name for [FontFamily]. */
typealias l_2 = FontFamily
