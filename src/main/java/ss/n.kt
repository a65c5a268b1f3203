package ss

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Shrinker name of kotlinx.coroutines' MainDispatcherLoader: its dispatcher, Dispatchers.Main. */
object n {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Main
}
