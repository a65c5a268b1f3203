package com.briroria.tappingsolution.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepositoryImpl
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.runUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * ViewModel responsible for preloading general info data before leaving the launch screen.
 *
 * @constructor Creates an instance with the given use case and user manager
 * @param fetchGeneralInfoDataUseCase UseCase to fetch general info
 * @param userManager Manager used to check whether the user is logged in
 */
class LaunchViewModel(
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val userManager: UserManager,
) : ViewModel() {

    /**
     * Fetches background information required for the initial app flow.
     *
     * This includes:
     * - A fixed minimum delay of 2 seconds
     * - General info (with a 5-second timeout)
     *
     * Once both operations are complete, or if either of them fails, it determines
     * whether the user is logged in and invokes the provided callback with the result.
     *
     * @param onLoadingComplete Callback invoked with a Boolean indicating
     *        whether the user is logged in (`true`) or not (`false`).
     */
    fun fetchBackgroundInfo(onLoadingComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Both jobs start at once, so the wait is the longer of the two: a fetch taking 1
                // s still waits 2 s, and one taking 3 s waits 3 s.
                val jobs = listOf(
                    async { delay(2000) }, // Minimum 2 seconds
                    async {
                        // On expiry this throws a CancellationException subtype, which awaitAll
                        // rethrows and the catch below handles, so a slow fetch caps the wait at
                        // about 5 s.
                        withTimeout(5000) { // Timeout for getting general info
                            runUseCase {
                                fetchGeneralInfoDataUseCase.fetch(true)
                            }
                        }
                    },
                )
                // Throws if either job failed or timed out, going straight to the catch.
                jobs.awaitAll()
                // Login state is read only after loading ends, and the callback runs on the main
                // thread.
                withContext(Dispatchers.Main) {
                    onLoadingComplete(userManager.isUserLoggedIn)
                }
            } catch (e: Exception) {
                // If viewModelScope was cancelled, withContext throws on entry and the callback is
                // not invoked.
                withContext(Dispatchers.Main) {
                    onLoadingComplete(userManager.isUserLoggedIn)
                }
            }
        }
    }

    companion object {
        /**
         * Factory method to create the ViewModelProvider.Factory for [LaunchViewModel].
         * This knows how to create the ViewModel with all required dependencies using [CreationExtras].
         */
        fun createViewModelFactory(): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    createLaunchViewModel(this)
                }
            }
        }

        /**
         * Internal function that creates a [LaunchViewModel] by wiring together
         * necessary dependencies (repository, use case, and user manager).
         */
        private fun createLaunchViewModel(extras: CreationExtras): LaunchViewModel {
            // These dependencies are built each time the factory creates a LaunchViewModel.
            val authRepository: GeneralInfoRepository = GeneralInfoRepositoryImpl.getInstance()
            val fetchGeneralInfoDataUseCase = FetchGeneralInfoDataUseCase(authRepository)
            val userManager = UserManager.create()
            return LaunchViewModel(
                fetchGeneralInfoDataUseCase = fetchGeneralInfoDataUseCase,
                userManager = userManager,
            )
        }
    }
}
