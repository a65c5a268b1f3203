/*
 * Backs the "see all" detail lists by loading sessions, quick taps, categories and subcategories
 * from the repositories and publishing them through read-only StateFlows for the UI to collect.
 * Each fetch method launches a coroutine in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared. Nearly all fetches share `_status`, and several also share
 * `_selectedCategory` and `_sessions`, so when two run at once, the one that finishes last decides
 * what the screen sees. It also sends Amplitude screen-view events and builds a header text with a
 * tappable SETTINGS span.
 */
package com.briroria.tappingsolution.screens.home.details_lists.tapping

import analytics.AmplitudeManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import callbacks.ResultCallback
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.managers.GeneralInfoManager
import com.briroria.tappingsolution.managers.SubscriptionManager
import com.briroria.tappingsolution.models.GeneralInfoData
import com.briroria.tappingsolution.models.decks.domain.mappers.toDomain
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import com.briroria.tappingsolution.utils.orFalse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import theme.linkTextColor

/**
 * The companion factory supplies all seven collaborators, so the UI obtains this ViewModel through
 * `viewModelInitializer` rather than calling the constructor.
 */
class DetailsListViewModel(
    private val userManager: SubscriptionManager,
    private val quickTapsRepository: QuickTapsRepository,
    private val sessionRepository: SessionRepository,
    private val sessionCategoryRepository: CategoriesRepository,
    private val amplitudeManager: AmplitudeManager,
    private val generalInfoManager: GeneralInfoManager,
    private val freeTrialEligible: FreeTrialEligible
) : ViewModel() {

    /**
     * Stays null until `getQuickTapsHeaderText` completes. After that it is never null: an error
     * or a missing field both give an empty string.
     */
    private val _quickTapsHeader = MutableStateFlow<String?>(null)
    val quickTapsHeader: StateFlow<String?> = _quickTapsHeader

    /**
     * Typed `Any?` because it holds a TappingCategory or a TappingSubCategory, depending on which
     * fetch wrote it last.
     */
    private val _selectedCategory = MutableStateFlow<Any?>(null)
    val selectedCategory: StateFlow<Any?> = _selectedCategory

    /**
     * Filled with the selected category's `subCategoryList` by the two category fetches.
     */
    private val _quickTaps = MutableStateFlow<List<Any?>>(listOf())
    val quickTaps: StateFlow<List<Any?>> = _quickTaps

    private val _decks = MutableStateFlow<List<Any?>>(listOf())
    val decks: StateFlow<List<Any?>> = _decks

    /**
     * Written by both `getQuickTapsForCategory` and `getQuickTapsForSubCategory`, so it shows
     * whichever of the two finished last.
     */
    private val _subCategories = MutableStateFlow<List<Any?>>(listOf())
    val subCategories: StateFlow<List<Any?>> = _subCategories

    private val _featuredQuickTaps = MutableStateFlow<List<Any?>>(listOf())
    val featuredQuickTaps: StateFlow<List<Any?>> = _featuredQuickTaps

    /**
     * Kept as an ArrayList so that `getSessionCategory` can append subcategory sessions to the
     * list it has just assigned.
     */
    private val _sessions = MutableStateFlow<ArrayList<Any?>>(arrayListOf())
    val sessions: StateFlow<ArrayList<Any?>> = _sessions

    private val _series = MutableStateFlow<ArrayList<Any?>>(arrayListOf())
    val series: StateFlow<ArrayList<Any?>> = _series

    /**
     * Starts at LOADING. Each fetch overwrites it with the status from its repository result, or
     * with SUCCESS or ERROR.
     */
    private val _status = MutableStateFlow(Status.LOADING)
    val status: StateFlow<Status> = _status

    /**
     * Remains false until `checkFreeTrialEligible` has run the use case.
     */
    private val _freeTrialEligible = MutableStateFlow(false)
    val isFreeTrialEligible = _freeTrialEligible.asStateFlow()


    /**
     * Built once for each ViewModel instance. Only the word "here" is styled with `linkTextColor`
     * and covered by the SETTINGS annotation, so the UI can find that tag at the tapped offset.
     */
    private val annotatedHeaderText: AnnotatedString = buildAnnotatedString {
        val infoString = "Here are some suggestions based on the interests you selected. " +
                "(If you didn't select your interests, or would like to modify, " +
                "you can do so "
        append(infoString)
        pushStringAnnotation("SETTINGS", "")

        withStyle(SpanStyle(color = linkTextColor)) {
            append("here")
        }
        // Closes the annotation range, which keeps " anytime.)" outside the tappable span.
        pop()
        append(" anytime.)")
    }

    /**
     * Get the annotated string for the header
     */
    fun getAnnotatedHeaderText(): AnnotatedString {
        return annotatedHeaderText
    }

    /**
     * Track the screen view event with Amplitude
     */
    fun trackScreenView(source: String, destination: DetailsListEnum, parentName: String) {
        // `parentName` is used only by the category and subcategory cases. Any destination not
        // listed here falls into the empty branch and sends no event.
        when (destination) {
            DetailsListEnum.FEATURED_QUICK_TAPS -> {
                amplitudeManager.trackFeaturedQuickTapsViewed(source)
            }

            DetailsListEnum.RECOMMENDED -> {
                amplitudeManager.trackScreenViewed("recommended for you screen viewed", source)
            }

            DetailsListEnum.POPULAR -> {
                amplitudeManager.trackPopularSessionsViewed(source)
            }

            DetailsListEnum.CATEGORY_QUICK_TAPS -> {
                amplitudeManager.trackCategoryQuickTapsViewed(source, parentName)
            }

            DetailsListEnum.SUBCATEGORY_QUICK_TAPS -> {
                amplitudeManager.trackSubCategoryQuickTapsViewed(source, parentName)
            }

            DetailsListEnum.CATEGORY_SESSIONS -> {
                amplitudeManager.trackCategorySessionsViewed(source, parentName)
            }

            DetailsListEnum.SUBCATEGORY_SESSIONS -> {
                amplitudeManager.trackSubCategorySessionsViewed(source, parentName)
            }

            else -> {
            }
        }
    }

    /**
     * Check if the user is eligible for a free trial
     */
    fun checkFreeTrialEligible() {
        viewModelScope.launch {
            // The suspending use case's result is published as is. Until it returns, collectors
            // keep seeing false.
            _freeTrialEligible.value = freeTrialEligible()
        }
    }

    fun isPremium(): Boolean {
        return userManager.isPremium()
    }

    /**
     * Fetch the popular sessions see all list
     */
    fun getPopularSessions() {
        viewModelScope.launch {
            val popularSessions = sessionRepository.getPopularSessions()
            // `orFalse` turns a null repository result into false, so both a null result and an
            // empty one set ERROR and leave `_sessions` unchanged.
            if (popularSessions?.isNotEmpty().orFalse()) {
                // Copies `objects` into a new ArrayList so that the flow's type matches the other
                // session fetches.
                _sessions.value = ArrayList(popularSessions?.objects ?: listOf())
                _status.value = Status.SUCCESS
            } else {
                _status.value = Status.ERROR
            }
        }
    }

    /**
     * Fetch the recommended sessions see all list
     */
    fun getRecommendedSessions() {
        viewModelScope.launch {
            val recommendedSessions = sessionRepository.getRecommendedSessions()
            // An empty list counts as an error, and the previous sessions stay in place.
            if (recommendedSessions.isNotEmpty()) {
                _sessions.value = ArrayList(recommendedSessions)
                _status.value = Status.SUCCESS
            } else {
                _status.value = Status.ERROR
            }
        }
    }

    /**
     * Fetch the featured quick taps see all list
     */
    fun getFeaturedQuickTaps() {
        viewModelScope.launch {
            // The awaited result is a pair: `first` is the status and `second` is the list. Both
            // are published without checks.
            val quickTapsResult = quickTapsRepository.getFeaturedQuickTaps().await()
            _status.value = quickTapsResult.first
            _featuredQuickTaps.value = quickTapsResult.second
        }
    }

    /**
     * Fetch a quick tap category by ID
     */
    fun getQuickTapCategoryById(
        categoryId: Int,
        onSuccess: (TappingCategory) -> Unit
    ) {
        viewModelScope.launch {
            val categoryResult = quickTapsRepository.getQuickTapCategoryById(categoryId).await()
            _status.value = categoryResult.first
            _selectedCategory.value = categoryResult.second
            // The safe cast gives an empty list when `second` is null or is not a TappingCategory.
            _quickTaps.value = (categoryResult.second as? TappingCategory)?.subCategoryList ?: listOf()

            // The callback fires only for a non-null result. A null result still updates `_status`
            // and clears `_selectedCategory`.
            if(categoryResult.second != null) {
                onSuccess(categoryResult.second as TappingCategory)
            }
        }
    }

    /**
     * Fetch a quick tap subcategory by ID
     */
    fun getQuickTapSubCategoryById(
        subCategoryId: Int,
        onSuccess: (TappingSubCategory) -> Unit
    ) {
        viewModelScope.launch {
            // Loads every quick-tap category and scans each `subCategoryList` for the id. If the
            // id appears under two categories, `onSuccess` runs twice and the last match stays
            // selected. If no category has it, only `_status` changes.
            val categoryResult = quickTapsRepository.getQuickTapCategories().await()
            _status.value = categoryResult.first
            categoryResult.second.forEach { category ->
                if ((category.subCategoryList ?: listOf()).any { it.id == subCategoryId }) {
                    _selectedCategory.value =
                        category.subCategoryList?.find { it.id == subCategoryId }
                    (_selectedCategory.value as? TappingSubCategory)?.let { subCategory ->
                        onSuccess(subCategory)
                    }
                }
            }
        }
    }

    /**
     * Fetch quick taps for a category
     */
    fun getQuickTapsForCategory(categoryId: Int) {
        viewModelScope.launch {
            // `true` requests quick taps by category id. The subcategory variant below passes
            // `false` with the same repository call.
            val quickTapsResult = quickTapsRepository.getQuickTaps(categoryId, true).await()
            _status.value = quickTapsResult.first
            _subCategories.value = quickTapsResult.second
        }
    }

    /**
     * Fetch quick taps for a subcategory
     */
    fun getQuickTapsForSubCategory(subCategoryId: Int) {
        viewModelScope.launch {
            val quickTapsResult = quickTapsRepository.getQuickTaps(subCategoryId, false).await()
            _status.value = quickTapsResult.first
            _subCategories.value = quickTapsResult.second
        }
    }

    /**
     * Fetch the quick taps header text
     */
    fun getQuickTapsHeaderText() {
        viewModelScope.launch {
            // `getGeneralInfo` reports through a callback, so the flows change whenever it calls
            // back, not when this coroutine ends.
            generalInfoManager.getGeneralInfo(false, object : ResultCallback<GeneralInfoData?> {
                override fun onError(e: Error) {
                    // On error the header is set to an empty string rather than left null, so
                    // collectors can tell the request has finished.
                    _quickTapsHeader.value = ""
                    _status.value = Status.ERROR
                }

                override fun onSuccess(response: GeneralInfoData?) {
                    _quickTapsHeader.value = response?.featuredQuickTapsHeader ?: ""
                    _status.value = Status.SUCCESS
                }
            })
        }
    }

    /**
     * Fetch a session category by ID
     */
    fun getSessionCategory(categoryId: Int, onSuccess: (TappingCategory) -> Unit) {
        viewModelScope.launch {
            val category = sessionCategoryRepository.getSessionCategory(categoryId).await()
            // A null category sets ERROR and skips `onSuccess`, leaving every other flow as it
            // was.
            if (category != null) {
                _status.value = Status.SUCCESS
                _selectedCategory.value = category
                _sessions.value = ArrayList(category.sessions ?: listOf())
                _series.value = ArrayList(category.series ?: listOf())
                _quickTaps.value = category.subCategoryList ?: listOf()
                _decks.value = category.decks.toDomain()
                // Subcategory sessions are appended after the category's own sessions, in list
                // order, with duplicates kept. For example, 3 category sessions plus subcategories
                // holding 2 and 1 give 6 entries.
                category.subCategoryList?.forEach {
                    _sessions.value.addAll(it.sessions)
                }
                // Called only after all the flows above are set, so the callback sees consistent
                // state.
                onSuccess(category)
            } else {
                _status.value = Status.ERROR
            }
        }
    }

    /**
     * Fetch a session subcategory by ID
     */
    fun getSubcategory(subCategoryId: Int, onSuccess: (TappingSubCategory) -> Unit) {
        viewModelScope.launch {
            val category = sessionCategoryRepository.getSubcategory(subCategoryId).await()
            if (category != null) {
                _status.value = Status.SUCCESS
                _selectedCategory.value = category
                // Only `_sessions` and `_decks` are replaced here. `_series` and `_quickTaps` keep
                // whatever an earlier fetch stored.
                _sessions.value = ArrayList(category.sessions)
                _decks.value = category.decks.toDomain()
                onSuccess(category)
            } else {
                _status.value = Status.ERROR
            }
        }
    }

    /**
     * Companion initializer for ViewModelProvider.Factory.
     */
    companion object {
        /**
         * Passes the instances that each repository's and manager's `getInstance` returns, and
         * creates a new FreeTrialEligible for each ViewModel built.
         */
        val viewModelInitializer: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                DetailsListViewModel(
                    userManager = SubscriptionManager.getInstance(),
                    quickTapsRepository = QuickTapsRepository.getInstance(),
                    sessionRepository = SessionRepository.getInstance(),
                    sessionCategoryRepository = CategoriesRepository.getInstance(),
                    amplitudeManager = AmplitudeManager.TelemetryHolder.getInstance(),
                    generalInfoManager = GeneralInfoManager.getInstance(),
                    freeTrialEligible = FreeTrialEligible(),
                )
            }
        }
    }
}
