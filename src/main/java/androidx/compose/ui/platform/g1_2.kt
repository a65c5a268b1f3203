package androidx.compose.ui.platform

/** The shrinker's name for CompositionLocalsKt's locals. */
object g1_2 {
    /** LocalDensity. */
    @JvmField val h = LocalDensity
}
