package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** Shrinker name of kotlinx.coroutines' CoroutineScope factory functions (CoroutineScopeKt). */
object c0_2 {
    /** CoroutineScope(context) */
    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
