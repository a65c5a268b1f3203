package androidx.compose.material3

/** The shrinker's name for ShapesKt. */
object t4_2 {
    /** LocalShapes. */
    @JvmField internal val a = LocalShapes
}
