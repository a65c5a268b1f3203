package kotlinx.coroutines.flow

/** Shrinker name of kotlinx.coroutines' flow operators (FlowKt). */
object i_2 {
    /** flow.distinctUntilChanged() */
    @JvmStatic
    fun <T> j(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
