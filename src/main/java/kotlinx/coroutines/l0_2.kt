package kotlinx.coroutines

/** The shrinker's name for [Dispatchers]. */
object l0_2 {
    /** Dispatchers.Default. */
    @JvmField val a: CoroutineDispatcher = Dispatchers.Default
}
