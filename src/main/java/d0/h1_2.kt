package d0

/** The shrinker's name for foundation-layout [androidx.compose.foundation.layout.PaddingValues]. */
typealias h1_2 = androidx.compose.foundation.layout.PaddingValues
