package kotlinx.coroutines.flow

/** Shrinker name of kotlinx.coroutines' flow operators (FlowKt). */
object i_2 {
    /** flow.distinctUntilChanged() */
    @JvmStatic
    fun <T> j(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** MutableStateFlow(value) */
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** flow.stateIn(scope, started, initialValue) */
    @JvmStatic
    fun <T> v(flow: Flow<T>, scope: kotlinx.coroutines.CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)
}
