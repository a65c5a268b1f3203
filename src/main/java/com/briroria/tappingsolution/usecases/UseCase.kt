/*
 * Turns a suspending block into a cold flow that emits a loading state, then the block's result or
 * an error message.
 */
package com.briroria.tappingsolution.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> wrapUseCaseResult(block: suspend () -> T): Flow<UseCaseResult<T>> =
    flow {
        emit(UseCaseResult.Loading2)

        try {
            val result = block()
            emit(UseCaseResult.Success(result))
        } catch (t: Throwable) {
            // A throwable with a null message gets fixed fallback text.
            emit(UseCaseError(t.message ?: "Unknown error occurred"))
        }
    }
