package androidx.compose.ui

/** The shrinker's name for [Alignment.Vertical]. */
typealias h_2 = Alignment.Vertical
