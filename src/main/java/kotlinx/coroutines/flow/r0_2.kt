package kotlinx.coroutines.flow

/** Shrinker name of SharingStarted's factory (SharingStarted.Companion). */
object r0_2 {
    /** SharingStarted.Eagerly (the companion's first field) */
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly

    /** SharingStarted.WhileSubscribed() (WhileSubscribed$default: the mask leaves both timeouts at their defaults) */
    @JvmStatic
    fun a(mask: Int): SharingStarted = SharingStarted.WhileSubscribed()
}
