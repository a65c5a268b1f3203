package kotlinx.coroutines.flow

/** The shrinker's name for kotlinx.coroutines' ReadonlyStateFlow (MutableStateFlow.asStateFlow()). */
class l0_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
