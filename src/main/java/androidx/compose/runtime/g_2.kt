package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/**
 * The shrinker's name for a class into which it merged top-level runtime functions (Updater,
 * RecomposeScopeImpl, SnapshotState, Effects, CompositionLocal). Composable ones are called with
 * the caller's composer through [composed].
 */
object g_2 {
    /** Runs a composable body with the caller's composer (bit 0 of changed forces it to run). */
    @Suppress("UNCHECKED_CAST")
    internal fun <R> composed(composer: Composer, body: @Composable () -> R): R =
        (body as (Composer, Int) -> R)(composer, 1)

    /** Updater.set(value, block): applies block to the node when value changed. */
    @JvmStatic
    fun <T, V> M(composer: Composer, value: V, block: Function2<T, V, Unit>) = Updater<T>(composer).set(value, block)

    /** Updater.set(value: Int, block), the Int overload used for the composite key hash. */
    @JvmStatic
    fun <T> y(composer: Composer, value: Int, block: Function2<T, Int, Unit>) = Updater<T>(composer).set(value, block)

    /** Updater.reconcile(block): runs block on the node at every composition. */
    @JvmStatic
    fun <T> I(composer: Composer, block: Function1<T, Unit>) = Updater<T>(composer).reconcile(block)

    /** updateChangedFlags(flags): the changed flags handed to a restarted composable. */
    @JvmStatic
    fun Q(flags: Int): Int = updateChangedFlags(flags)

    /** currentCompositeKeyHashCode.hashCode(): the key hash a layout node stores. */
    @JvmStatic
    fun w(composer: Composer): Int = composer.compositeKeyHashCode.hashCode()

    /** mutableStateOf(value). */
    @JvmStatic
    fun <T> A(value: T): MutableState<T> = mutableStateOf(value)

    /** derivedStateOf(calculation). */
    @JvmStatic
    fun <T> u(calculation: () -> T): State<T> = derivedStateOf(calculation)

    /** compositionLocalOf(defaultFactory). */
    @JvmStatic
    fun <T> p(defaultFactory: () -> T): ProvidableCompositionLocal<T> = compositionLocalOf(defaultFactory = defaultFactory)

    /** createCompositionCoroutineScope(context, composer): the scope rememberCoroutineScope keeps. */
    @JvmStatic
    fun q(context: CoroutineContext, composer: Composer): CoroutineScope = createCompositionCoroutineScope(context, composer)

    /** StateFlow.collectAsState(). */
    @JvmStatic
    fun <T> o(flow: StateFlow<T>, composer: Composer): State<T> = composed(composer) { flow.collectAsState() }

    /** Flow.collectAsState(initial, context); bit 1 of defaults means the empty context. */
    @JvmStatic
    fun <T> n(flow: Flow<T>, initial: T, context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<T> =
        composed(composer) { flow.collectAsState(initial, if (defaults and 2 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context) }

    /** rememberUpdatedState(value). */
    @JvmStatic
    fun <T> L(value: T, composer: Composer): State<T> = composed(composer) { rememberUpdatedState(value) }

    /** LaunchedEffect(key, block). */
    @JvmStatic
    fun i(composer: Composer, key: Any?, block: suspend CoroutineScope.() -> Unit) = composed(composer) { LaunchedEffect(key, block) }

    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun k(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) = composed(composer) { LaunchedEffect(key1, key2, block) }

    /** DisposableEffect(key, effect). */
    @JvmStatic
    fun g(key: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer) = composed(composer) { DisposableEffect(key, effect) }

    /** DisposableEffect(*keys, effect). */
    @JvmStatic
    fun h(keys: Array<out Any?>, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer) = composed(composer) { DisposableEffect(*keys, effect = effect) }
}
