package kotlinx.coroutines.flow

/** Shrinker name of SharingStarted's factory (SharingStarted.Companion). */
object r0_2 {
    /** SharingStarted.WhileSubscribed() (WhileSubscribed$default: the mask leaves both timeouts at their defaults) */
    @JvmStatic
    fun a(mask: Int): SharingStarted = SharingStarted.WhileSubscribed()
}
