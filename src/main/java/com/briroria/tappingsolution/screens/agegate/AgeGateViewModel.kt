package com.briroria.tappingsolution.screens.agegate

import app.analytics.AmplitudeTracker
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.agesignals.AgeVerificationResult
import com.briroria.tappingsolution.usecases.agesignals.CheckAgeComplianceUseCase
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Age Gate system.
 */
class AgeGateViewModel(
    private val context: Context,
    private val checkAgeComplianceUseCase: CheckAgeComplianceUseCase,
    private val amplitudeManager: AmplitudeTracker,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase
) : ViewModel() {
    private val prefs: SharedPreferences = context.getSharedPreferences("age_gate_prefs", Context.MODE_PRIVATE)

    private val _uiState = MutableStateFlow<AgeGateState>(Checking)

    /** StateFlow emitting the current UI state */
    @JvmField
    val uiState = _uiState.asStateFlow()

    var pendingMessage: String? = null

    /** The age-verification help page from the general info; ExternalLinkOpener opens it (null: the default page). */
    @JvmField
    var supportUrl: String? = null

    /**
     * The two launches run independently, so a slow general-info fetch never delays the compliance
     * check, and the state stays Loading until that check returns.
     */
    init {
        viewModelScope.launch {
            fetchGeneralInfo()
        }
        viewModelScope.launch {
            checkAgeCompliance()
        }
    }

    private fun applyVerificationResult(result: AgeVerificationResult) {
        // An Error result leaves the stored block flag and the analytics age status as they were.
        _uiState.value = when (result) {
            is AgeVerificationResult.Loading -> { Checking }
            is AgeVerificationResult.Compliant -> {
                // Reset block flag if previously blocked
                val wasBlockedByAgeGate = prefs.getBoolean("was_blocked_by_age_gate", false)
                // The flag makes the status reset happen once, on the first compliant check after
                // a block, rather than on every compliant launch.
                if (wasBlockedByAgeGate) {
                    amplitudeManager.setAgeRequirementStatus(false)
                    prefs.edit { putBoolean("was_blocked_by_age_gate", false) }
                }
                // Age requirements met - allow through (the gate shows nothing and continues)
                Idle
            }
            is AgeVerificationResult.MinorWithoutConsent -> {
                // The flag is stored here so that a later Compliant result knows it must clear the
                // analytics status again.
                prefs.edit { putBoolean("was_blocked_by_age_gate", true) }
                amplitudeManager.amplitude.track("Parental Consent Required Screen Viewed")
                amplitudeManager.setAgeRequirementStatus(true)
                AgeGateBlocked(
                    title = context.getString(R.string.age_gate_parental_consent_required),
                    message = context.getString(R.string.age_gate_parental_consent_default_message)
                )
            }
            is AgeVerificationResult.VerificationRequired -> {
                // Verification-required also counts as blocked, so it is cleared on the same
                // Compliant path as missing consent.
                prefs.edit { putBoolean("was_blocked_by_age_gate", true) }
                amplitudeManager.amplitude.track("Age Verification Required Screen Viewed")
                amplitudeManager.setAgeRequirementStatus(true)
                VerificationRequired(result.reason)
            }
            is AgeVerificationResult.Error -> AgeGateError(result.message)
        }
    }

    private suspend fun fetchGeneralInfo() {
        // The use case throws when no general info can be had; the gate then keeps the default help page.
        supportUrl = runCatching { fetchGeneralInfoDataUseCase(true) }.getOrNull()?.ageVerificationSupportUrl
    }

    /** Check again, asked for by the user (ComplianceLauncher 0 and 1): shows the verifying state until the answer. */
    fun recheckCompliance() {
        viewModelScope.launch {
            _uiState.value = Verifying
            checkAgeCompliance()
        }
    }

    /** Runs the compliance check again after an error (ComplianceLauncher's retry). */
    fun retryCompliance() {
        viewModelScope.launch {
            checkAgeCompliance()
        }
    }

    private suspend fun checkAgeCompliance() {
        val result = checkAgeComplianceUseCase(forceRefresh = true)
        applyVerificationResult(result)
    }
}
