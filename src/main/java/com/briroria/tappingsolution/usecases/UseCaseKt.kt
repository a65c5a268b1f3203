package com.briroria.tappingsolution.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps the result of [block] in a cold [Flow] that emits it when collected.
 */
fun <T> wrapUseCaseResult(
    block: suspend () -> T
): Flow<T> {
    // block runs once per collection, not when the Flow is created.
    return flow { emit(block()) }
}
