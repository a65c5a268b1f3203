package androidx.compose.material3

/** The shrinker's name for ColorSchemeKt. */
object r0_2 {
    /** LocalColorScheme. */
    @JvmField internal val a = LocalColorScheme
}
