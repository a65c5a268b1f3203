package com.briroria.tappingsolution.screens.onboarding.tutorial.video

import com.briroria.tappingsolution.usecases.UseCaseResult

/**
 * One use-case result read by its outcome (written from WelcomeVideoActivity): [onSuccess] runs
 * with the data of a success, [onError] on a failure; loading runs neither.
 */
class SmartCollector<T> private constructor(private val result: UseCaseResult<T>) {
    fun onSuccess(block: (T) -> Unit): SmartCollector<T> = apply {
        if (result is UseCaseResult.Success) block(result.data)
    }

    fun onError(block: () -> Unit): SmartCollector<T> = apply {
        if (result is UseCaseResult.Error) block()
    }

    companion object {
        fun <T> from(result: UseCaseResult<T>): SmartCollector<T> = SmartCollector(result)
    }
}
