package androidx.compose.material3

/** The shrinker's name for ColorSchemeKt. */
object r0_2 {
    /** LocalColorScheme. */
    @JvmField internal val a = LocalColorScheme

    /** LocalColorScheme.current.primary as a packed color, for Java callers (ColorScheme's getters have mangled names). */
    @JvmStatic fun a(composer: androidx.compose.runtime.Composer): Long = composer.consume(LocalColorScheme).primary.value.toLong()

    /** ColorScheme.background as a packed color, for Java callers. */
    @JvmStatic fun background(scheme: ColorScheme): Long = scheme.background.value.toLong()

    /** ColorScheme.secondary as a packed color, for Java callers. */
    @JvmStatic fun secondary(scheme: ColorScheme): Long = scheme.secondary.value.toLong()
}
