package androidx.compose.material3

/** The shrinker's name for material3 [Typography]. */
typealias q7_2 = Typography
