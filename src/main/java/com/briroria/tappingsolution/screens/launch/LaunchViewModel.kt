package com.briroria.tappingsolution.screens.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.models.agesignals.AgeVerificationResult
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.agesignals.CheckAgeComplianceUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class LaunchViewModel(
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val userManager: UserManager2,
    private val checkAgeComplianceUseCase: CheckAgeComplianceUseCase
) : ViewModel() {

    companion object {
        private const val SERVICE_TIMEOUT = 5_000L
        private const val SPLASH_TIME = 2_000L
    }

    /**
     * Determines the destination based on age verification result.
     *
     * @param result The age verification result
     * @param isUserLoaded Whether the user is already authenticated
     * @return The appropriate [LaunchDestination] for the result
     */
    private fun determineDestination(
        result: AgeVerificationResult,
        isUserLoaded: Boolean
    ): LaunchDestination {
        return when (result) {
            is AgeVerificationResult.Compliant -> {
                LaunchDestination.App(isUserLoaded = isUserLoaded)
            }
            is AgeVerificationResult.MinorWithoutConsent -> {
                // Both non-compliant results lead to the age gate.
                LaunchDestination.AgeGate(isUserLoaded = isUserLoaded)
            }
            is AgeVerificationResult.VerificationRequired -> {
                LaunchDestination.AgeGate(isUserLoaded = isUserLoaded)
            }
            is AgeVerificationResult.Error -> {
                // Fail-safe: if age check fails, proceed to main app
                LaunchDestination.App(isUserLoaded = isUserLoaded)
            }
            is AgeVerificationResult.Loading -> {
                // A Loading result is treated like Compliant and goes to the app.
                LaunchDestination.App(isUserLoaded = isUserLoaded)
            }
        }
    }

    /**
     * Handles the logic of loading general info and deciding where to redirect the user.
     *
     * @param onLoadingComplete A callback invoked with the appropriate [LaunchDestination]
     */
    fun fetchBackgroundInfo(onLoadingComplete: (LaunchDestination) -> Unit) {
        viewModelScope.launch {
            // Splash and both calls run at once, so launch waits max(2 s, slower call capped at 5
            // s): calls taking 1 s still show a 2 s splash; hung calls end near 5 s.
            val splashDeferred = async {
                delay(SPLASH_TIME)
            }

            val dataDeferred = async {
                runCatching {
                    // runCatching catches the timeout exception, so a slow service ends only its
                    // own call and the launch coroutine keeps running.
                    withTimeout(SERVICE_TIMEOUT) {
                        wrapUseCaseResult {
                            fetchGeneralInfoDataUseCase(forceRefresh = true)
                        }.last()
                    }
                }
            }

            val ageDeferred = async {
                runCatching {
                    withTimeout(SERVICE_TIMEOUT) {
                        checkAgeComplianceUseCase(forceRefresh = false)
                    }
                }
            }

            // Wait for splash timer (minimum display time)
            splashDeferred.join()

            // Wait for network calls
            dataDeferred.await()
            // A failed or timed-out age check yields null here, so the user goes to the app
            // instead of the age gate.
            val ageResult = ageDeferred.await().getOrNull()

            val isLoaded = userManager.isUserLoaded()
            val destination = ageResult?.let { result ->
                determineDestination(result, isLoaded)
            } ?: LaunchDestination.App(isUserLoaded = isLoaded)

            // The callback always runs on the main thread.
            withContext(Dispatchers.Main) {
                onLoadingComplete(destination)
            }
        }
    }
}
