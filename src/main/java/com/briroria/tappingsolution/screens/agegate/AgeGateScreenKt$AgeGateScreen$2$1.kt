package com.briroria.tappingsolution.screens.agegate

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect AgeGateScreen runs for every new ui state (its LaunchedEffect block, under the name the
 * compiler gave it): a compliant user (the state Idle) is let through with onContinue.
 */
@Suppress("ClassName")
class `AgeGateScreenKt$AgeGateScreen$2$1`(
    private val onContinue: Function0<*>,
    private val uiState: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (uiState.value is Idle) {
            onContinue.invoke()
        }
        return Unit
    }
}
