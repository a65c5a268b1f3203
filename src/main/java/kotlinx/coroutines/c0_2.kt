package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Shrinker name of kotlinx.coroutines' CoroutineScope factory functions (CoroutineScopeKt). */
object c0_2 {
    /** CoroutineScope(context) */
    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** scope.launch(context, start, block) (launch$default: a null context or start takes the default) */
    @JvmStatic
    fun y(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** withContext(context, block) (BuildersKt) */
    @JvmStatic
    suspend fun <T> H(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
