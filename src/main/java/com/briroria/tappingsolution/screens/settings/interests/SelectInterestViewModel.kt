/*
 * Loads interest categories from UserManager and saves the user's picks back, exposing loading and
 * interests as read-only StateFlows for the UI to observe. Each call raises loading before
 * launching a coroutine in viewModelScope and lowers it inside that coroutine. A save reports its
 * outcome through the caller's callbacks and, on success, sends the chosen titles to analytics
 * first.
 */
package com.briroria.tappingsolution.screens.settings.interests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.network.utils.Status
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Instrumented
class SelectInterestViewModel(
    private val analyticsManager: AmplitudeManager,
    private val userManager: UserManager
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _interests = MutableStateFlow<List<Category>>(listOf())
    val interests = _interests.asStateFlow()

    fun fetchInterests() {
        _loading.value = true
        viewModelScope.launch {
            val response = userManager.fetchInterests()
            _loading.value = false
            // A null payload becomes an empty list and null entries are dropped, so interests
            // never holds nulls.
            _interests.value = response.data?.filterNotNull() ?: listOf()
        }
    }

    fun saveInterests(
        selectedCategories: List<Category>,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        _loading.value = true

        val categories = selectedCategories
        viewModelScope.launch {
            _loading.value = false
            val result = userManager.pickInterests(categories)
            // Only Status.ERROR counts as failure; every other status takes the success path.
            when (result.status) {
                Status.ERROR -> {
                    // A missing message is passed on as an empty string.
                    onError(result.message ?: "")
                }

                else -> {
                    // Categories with a null title are left out of the tracked list.
                    analyticsManager.trackInterests(categories.mapNotNull { it.categoryTitle })
                    onSuccess()
                }
            }
        }
    }

    fun trackInterestsBack() {
        analyticsManager.trackInterestsBack()
    }
}
