package androidx.compose.runtime.internal

/** The shrinker's name for [ComposableLambda], a composable lambda kept in the slot table. */
typealias a_2 = ComposableLambda

/** ComposableLambdaImpl(key, tracked, block), as the shrunk code builds a cached composable lambda. */
fun a_2(block: Any, key: Int, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
