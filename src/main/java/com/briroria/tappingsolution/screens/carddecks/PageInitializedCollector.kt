package com.briroria.tappingsolution.screens.carddecks

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that collects the card pager's state flag
 * and calls the [updateCurrentPageInitialized] callback when the flag is false
 * and the [currentPageInitialized] state is false.
 *
 * @property currentPageInitialized A boolean indicating whether the current page is initialized.
 *                                  Pass the current value of the `currentPageInitialized` state.
 * @property updateCurrentPageInitialized A function to update the `currentPageInitialized` state.
 *
 * If the emitted value is false and the `currentPageInitialized` state is false,
 *  then the `updateCurrentPageInitialized` callback is called with `true`.
 * */
class PageInitializedCollector(
    private val currentPageInitialized: Boolean,
    private val updateCurrentPageInitialized: (Boolean) -> Unit,
) : FlowCollector<Boolean> {
    /**
     * Sets the flag on every false value received while the flag passed at construction was false,
     * even after the callback has already run.
     */
    override suspend fun emit(value: Boolean) {
        if (!value && !currentPageInitialized) {
            LogInstrumentation.d(
                "ChooseCardScreen", "Page Initialized"
            )
            updateCurrentPageInitialized(true)
        }
    }
}
