/*
 * DetailsListViewModel holds the state behind one details list screen: the recommended, popular or
 * featured quick-tap sessions, or the series, collections, sessions and card decks of a category
 * or subcategory. loadDetails starts a free-trial check and hands the request to DetailsListLoader
 * along with this view model. That loader path reaches getRecommendedSessions, getPopularSessions,
 * getFeaturedQuickTaps, getSessionCategory and getSubcategory. All of these share the single
 * _status flow, moving it from LOADING to SUCCESS or ERROR, so the last load to finish sets what
 * the screen sees. The init block separately keeps generalInfoState filled from the general info
 * use case for as long as the view model lives.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FetchQuickTapLibraryUseCase
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.useCaseFlow

import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import app.theme.AppColors
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.decks.domain.mappers.toDomain
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import kotlinx.coroutines.launch
import com.briroria.tappingsolution.usecases.UseCaseResult

@HiltViewModel
class DetailsListViewModel @Inject constructor(
    val userManager: UserManager2,
    private val sessionRepository: SessionRepository,
    private val categoriesRepository: CategoriesRepository,
    val amplitudeManager: AmplitudeTracker,
    private val brazeManager: BrazeManager,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
    private val fetchQuickTapLibraryUseCase: FetchQuickTapLibraryUseCase,
) : ViewModel() {
    /**
     * Holds each value the general info flow emits, and is null until the first one arrives.
     */
    private val _generalInfoState = MutableStateFlow<Any?>(null)
    val generalInfoState: StateFlow<Any?> = _generalInfoState

    private val _headerState = MutableStateFlow<Any?>(null)
    val headerState: StateFlow<Any?> = _headerState

    /**
     * Each private MutableStateFlow is paired with a public property typed as StateFlow, so
     * callers outside the class get the read-only type.
     */
    private val _recommendedContent = MutableStateFlow<List<Any>>(emptyList())
    val recommendedContent: StateFlow<List<Any>> = _recommendedContent

    private val _popularContent = MutableStateFlow<List<Any>>(emptyList())
    val popularContent: StateFlow<List<Any>> = _popularContent

    private val _featuredContent = MutableStateFlow<List<Any>>(emptyList())
    val featuredContent: StateFlow<List<Any>> = _featuredContent

    private val _quickTapContent = MutableStateFlow<List<Any>>(emptyList())
    val quickTapContent: StateFlow<List<Any>> = _quickTapContent

    private val _libraryContent = MutableStateFlow<List<Any>>(emptyList())
    val libContent: StateFlow<List<Any>> = _libraryContent

    private val _quickSubCategoriesState = MutableStateFlow<List<Any>>(emptyList())
    val libSubCategories: StateFlow<List<Any>> = _quickSubCategoriesState

    /**
     * Starts at LOADING, unlike _status, which starts at IDLE.
     */
    private val _libraryFetchStatus = MutableStateFlow(Status.LOADING)

    val libraryFetchStatus: StateFlow<Status> = _libraryFetchStatus

    private val _showListToast = MutableStateFlow(false)

    /**
     * asStateFlow wraps the flow in a read-only view, so callers cannot write to it even by
     * casting.
     */
    val showListToast: StateFlow<Boolean> = _showListToast.asStateFlow()

    val challengeState =
        MutableStateFlow<com.briroria.tappingsolution.usecases.ChallengeLoadState>(
            ChallengeLoadState
        )

    /**
     * Starts at 750; freeTrialDays below reads this same flow, so both always show the same
     * number.
     */
    private val _scrollDelayState = MutableStateFlow(750)
    val scrollDelayState: StateFlow<Int> = _scrollDelayState

    init {
        // Flows are cold, so nothing runs until launchIn collects in viewModelScope; map is used
        // only for its assignment, and the Unit values it yields are discarded. Collection ends
        // when viewModelScope is cancelled.
        getGeneralInfoState()
            .map { generalInfo -> _generalInfoState.value = generalInfo }
            .launchIn(viewModelScope)
    }

    /**
     * Built once per view model, so the text is fixed and does not change with the user's
     * settings.
     */
    val suggestionsString: AnnotatedString = buildAnnotatedString {
        append("Here are some suggestions based on the interests you selected. (If you didn't select your interests, or would like to modify, you can do so ")
        // Tags only the word "here" with SETTINGS, so the screen can look up that tag at a tapped
        // offset; the pop() below closes the tag, and without it the tag would also cover "
        // anytime.)".
        pushStringAnnotation("SETTINGS", "")
        withStyle(SpanStyle(color = AppColors.linkColor)) {
            append("here")
        }
        pop()
        append(" anytime.)")
    }

    /**
     * Each collection of this flow calls the use case again.
     */
    private fun getGeneralInfoState() = useCaseFlow {
        fetchGeneralInfoDataUseCase(false)
    }

    /**
     * The suggested list goes through trackEventWithSource, while the other lists call
     * amplitude.track directly with a property map. The category and subcategory lists add
     * parentName under their own keys; for example, QUICK_TAPPING_LIBRARY_CATEGORY with parentName
     * "Sleep" sends {"Source": source, "category": "Sleep"}. Any other destination logs nothing.
     */
    fun trackSeeAll(source: String, destination: DetailsListEnum, parentName: String) {
        when (destination) {
            DetailsListEnum.SUGGESTED_FOR_YOU -> {
                amplitudeManager.trackEventWithSource("recommended for you screen viewed", source)
            }
            DetailsListEnum.POPULAR -> {
                amplitudeManager.amplitude.track(
                    "popular see all screen viewed",
                    mapOf("Source" to source)
                )
            }
            DetailsListEnum.FEATURED -> {
                amplitudeManager.amplitude.track(
                    "featured see all screen",
                    mapOf("Source" to source)
                )
            }
            DetailsListEnum.QUICK_TAPPING_LIBRARY_CATEGORY -> {
                amplitudeManager.amplitude.track(
                    "quick taps category see all screen",
                    mapOf("Source" to source, "category" to parentName)
                )
            }
            DetailsListEnum.QUICK_TAPPING_LIBRARY_SUBCATEGORY -> {
                amplitudeManager.amplitude.track(
                    "quick taps subcategory see all screen",
                    mapOf("Source" to source, "subcategory" to parentName)
                )
            }
            DetailsListEnum.TAPPING_LIBRARY_CATEGORY -> {
                amplitudeManager.amplitude.track(
                    "tapping library category see all screen",
                    mapOf("Source" to source, "Main Category" to parentName)
                )
            }
            DetailsListEnum.TAPPING_LIBRARY_SUBCATEGORY -> {
                amplitudeManager.amplitude.track(
                    "tapping library subcategory see all screen",
                    mapOf("Source" to source, "Sub Category" to parentName)
                )
            }
            else -> {}
        }
    }

    /**
     * Shared by every loader below; when two loads overlap, whichever finishes last decides the
     * final status.
     */
    private val _status = MutableStateFlow(Status.IDLE)
    /** The list's load: IDLE until loadDetails, then LOADING and SUCCESS or ERROR. */
    val status: StateFlow<Status> = _status

    /** The category or subcategory the list shows (its title and share link); null for the other lists. */
    val selectedListItem = MutableStateFlow<Any?>(null)
    /**
     * This flow and the five below are filled only by getSessionCategory or getSubcategory.
     */
    val tappingCategory = MutableStateFlow<TappingCategory?>(null)
    val tappingSubCategory = MutableStateFlow<TappingSubCategory?>(null)
    val tappingSeries = MutableStateFlow<List<Series>>(emptyList())
    val collections = MutableStateFlow<List<TappingSubCategory>>(emptyList())
    val sessions = MutableStateFlow<List<Session>>(emptyList())
    val cardDecks = MutableStateFlow<List<CardDeck>>(emptyList())

    /** The sessions of the recommended, popular and featured lists. */
    val quickTaps = MutableStateFlow<List<Session>>(emptyList())
    val featuredSeries = MutableStateFlow<List<Series>>(emptyList())

    /** The free listening the upgrade prompt names (the general info's count, 750 until set). */
    val freeTrialDays: StateFlow<Int> = scrollDelayState
    /**
     * The inverse of free-trial eligibility; it stays false until the check in loadDetails
     * completes.
     */
    val hasUsedFreeTrial = MutableStateFlow(false)

    /** Loads the list [destination] names (the category or subcategory [categoryId] for those lists). */
    fun loadDetails(categoryId: Int, destination: DetailsListEnum, source: String) {
        // Runs alongside the loader and is not awaited, so the list can appear before this flag is
        // set.
        viewModelScope.launch { hasUsedFreeTrial.value = !freeTrialEligibleUseCase() }
        DetailsListLoader(categoryId, destination, this, source).invoke()
    }

    /** A failed load shows its error once: coming back to the screen starts from a clean state. */
    fun resetError() {
        // Only ERROR goes back to IDLE; a LOADING or SUCCESS status is left as it is.
        if (_status.value == Status.ERROR) _status.value = Status.IDLE
    }

    /**
     * The repository returns the list itself; a null result becomes ERROR in loadSessions.
     */
    fun getRecommendedSessions() = loadSessions { sessionRepository.getRecommendedSessions() }

    /**
     * Unwraps the response's objects, so either a null response or null objects ends in ERROR.
     */
    fun getPopularSessions() = loadSessions { sessionRepository.getPopularSessions()?.objects }

    /** The quick taps library's featured quick taps (fetch-library with is_quick_tap=1), as the list's sessions. */
    fun getFeaturedQuickTaps() {
        _status.value = Status.LOADING
        viewModelScope.launch {
            // Collects every emission; results other than Success and Error fall through to else,
            // so status stays LOADING until one of those two arrives.
            fetchQuickTapLibraryUseCase.execute(false).collect { result ->
                when (result) {
                    is UseCaseResult.Success -> {
                        // Turns each featured media item into a Session; for example, a free item
                        // with mediaId 42 becomes Session(sessionId = 42, sessionIsFree = 1). When
                        // data is null the list is empty, yet status still becomes SUCCESS.
                        quickTaps.value = result.data?.featuredSessions.orEmpty().map {
                            Session(sessionId = it.mediaId, sessionName = it.mediaTitle, sessionLengthInSec = it.mediaLengthSec,
                                sessionIsFree = if (it.isMediaFree) 1 else 0, sessionType = it.mediaType)
                        }
                        _status.value = Status.SUCCESS
                    }
                    is UseCaseResult.Error -> _status.value = Status.ERROR
                    else -> {}
                }
            }
        }
    }

    /**
     * Only a null result means ERROR; an empty list is a SUCCESS with no items.
     */
    private fun loadSessions(fetch: suspend () -> List<Session>?) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            val list = fetch()
            // The items are written before the status changes, so the screen already has the
            // content when it sees SUCCESS.
            quickTaps.value = list.orEmpty()
            _status.value = if (list == null) Status.ERROR else Status.SUCCESS
        }
    }

    /** Fetches the category (fetch-category) and shows its series, collections, sessions and decks. */
    fun getSessionCategory(categoryId: Int, onLoaded: (Any?) -> Unit) =
        loadListItem({ categoriesRepository.fetchCategory(categoryId) }, onLoaded) { category ->
            tappingCategory.value = category
            // Holds the same object as tappingCategory, so the title and share link read from one
            // shared item.
            selectedListItem.value = category
            tappingSeries.value = category.series.orEmpty()
            collections.value = category.subCategoryList.orEmpty()
            sessions.value = category.sessions.orEmpty()
            cardDecks.value = category.decks.orEmpty().map { it.toDomain() }
        }

    /** Fetches the subcategory (fetch-subcategory) and shows its series, sessions and decks. */
    fun getSubcategory(subcategoryId: Int, onLoaded: (Any?) -> Unit) =
        loadListItem({ categoriesRepository.getSubcategory(subcategoryId) }, onLoaded) { subcategory ->
            tappingSubCategory.value = subcategory
            selectedListItem.value = subcategory
            tappingSeries.value = subcategory.series.orEmpty()
            sessions.value = subcategory.sessions.orEmpty()
            cardDecks.value = subcategory.decks.orEmpty().map { it.toDomain() }
        }

    /** The list's load: LOADING, then what [fetch] gives shown by [show] and SUCCESS (then [onLoaded]), or ERROR when it gives null. */
    private fun <T : Any> loadListItem(fetch: suspend () -> T?, onLoaded: (Any?) -> Unit, show: (T) -> Unit) {
        // Set before the coroutine starts, so the screen shows loading from the moment of the
        // call.
        _status.value = Status.LOADING
        viewModelScope.launch {
            val item = fetch()
            // A null fetch leaves the earlier list flows as they were and skips both show and
            // onLoaded.
            if (item == null) {
                _status.value = Status.ERROR
                return@launch
            }
            // show runs before SUCCESS and onLoaded runs after it, so the callback sees the flows
            // already filled.
            show(item)
            _status.value = Status.SUCCESS
            onLoaded(item)
        }
    }
}
