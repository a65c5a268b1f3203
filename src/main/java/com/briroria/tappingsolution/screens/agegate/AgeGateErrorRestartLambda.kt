package com.briroria.tappingsolution.screens.agegate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2

/** The restart of AgeGateErrorContent: recomposes it with the error, retry action and changed flags of the first call. */
class AgeGateErrorRestartLambda(
    private val error: String,
    private val onRetry: Function0<*>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        AgeGateScreenKt.AgeGateErrorContent(error, onRetry, composer, g_2.Q(changed or 1))
    }
}
