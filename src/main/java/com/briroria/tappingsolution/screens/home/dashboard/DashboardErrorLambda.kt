/*
 * Routes a single-argument callback on kind: kind 0 logs a load-failure message to analytics, and
 * any other kind passes a Boolean to booleanState.k.
 */
package com.briroria.tappingsolution.screens.home.dashboard

class DashboardErrorLambda(
    val viewModel: DashboardViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val errorMessage = p1 as String
                viewModel.amplitudeAnalyticsManager.trackPeltedorLoadFailed(errorMessage)
            }

            else -> {
                val value = p1 as Boolean
                viewModel.booleanState.k(null, value)
            }
        }
    }
}
