package com.briroria.tappingsolution.screens.agegate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2

/**
 * The restart of the age gate's progress composables: kind 0 recomposes AgeGateCheckingStatus,
 * any other kind AgeGateVerifyingStatus, with the changed flags of the first call.
 */
class AgeGateStatusRestartLambda(private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        if (kind == 0) {
            AgeGateScreenKt.AgeGateCheckingStatus(composer, g_2.Q(changed or 1))
        } else {
            AgeGateScreenKt.AgeGateVerifyingStatus(composer, g_2.Q(changed or 1))
        }
    }
}
