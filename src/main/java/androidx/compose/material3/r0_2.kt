package androidx.compose.material3

/** The shrinker's name for ColorSchemeKt. */
object r0_2 {
    /** LocalColorScheme. */
    @JvmField internal val a = LocalColorScheme

    /** LocalColorScheme.current.primary as a packed color, for Java callers (ColorScheme's getters have mangled names). */
    @JvmStatic fun a(composer: androidx.compose.runtime.Composer): Long = composer.consume(LocalColorScheme).primary.value.toLong()
}
