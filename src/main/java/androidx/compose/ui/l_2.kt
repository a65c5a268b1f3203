package androidx.compose.ui

/** The shrinker's name for Modifier.Companion, the empty modifier chains start from. */
object l_2 {
    /** Modifier (the companion object itself). */
    @JvmField
    val a: Modifier.Companion = Modifier
}
