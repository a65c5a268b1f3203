/*
 * Each call returns a view of Dispatchers.Default that runs at most one task at a time, so work
 * sent to it runs one piece after another without a dedicated thread.
 */
package com.fentavio.peltedor.data.managers.processing

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

internal class SingleThreadDispatcherFactory : () -> CoroutineDispatcher {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.Default.limitedParallelism(1)
    }
}
