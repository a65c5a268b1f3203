package androidx.compose.material3

/** The shrinker's name for material3 [Shapes]. */
typealias s4_2 = Shapes
