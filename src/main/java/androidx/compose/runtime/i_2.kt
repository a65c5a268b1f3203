package androidx.compose.runtime

/** The shrinker's name for Composer.Companion. */
object i_2 {
    /** Composer.Empty: the slot value before anything was remembered. */
    @JvmField
    val a: Any = Composer.Empty
}
