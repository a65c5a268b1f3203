package com.briroria.tappingsolution.usecases

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Runs the free-trial check and hands its answer to [onResult] on the main thread. */
fun FreeTrialEligibleUseCase.checkEligibility(onResult: (Boolean) -> Any?) {
    MainScope().launch { onResult(this@checkEligibility()) }
}
