package androidx.compose.ui.platform

/** The shrinker's name for AndroidCompositionLocals_androidKt's locals. */
object f0_2 {
    /** LocalConfiguration. */
    @JvmField val a = LocalConfiguration
    /** LocalContext. */
    @JvmField val b = LocalContext
    /** LocalResources. */
    @JvmField val c = LocalResources
    /** LocalView. */
    @JvmField val f = LocalView
}
