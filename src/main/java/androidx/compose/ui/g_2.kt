package androidx.compose.ui

/** The shrinker's name for [Alignment.Horizontal]. */
typealias g_2 = Alignment.Horizontal
