/*
 * Holds the UI state for the card-deck screens and turns user actions into state changes,
 * repository calls and Amplitude events. On creation it starts three coroutines: one re-runs
 * clearDrawnCard on every user emission, one loads all decks, and one copies the free-draw count
 * from the general-info use case into state. The lock flags (canSeeCard, isPremiumUser,
 * showUpgradeDialog) come from isDeckUnlocked applied to the selected deck, so a new selection
 * must reach state before refreshLockState runs. The per-card handlers read the selected deck and
 * card from state, return early when either is null, and send their reporting through
 * handleAction.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.analytics.PopupSourceStore
import ui.FlipCardButtonOption
import ui.ManualSelectionChoice
import ui.ManualSwipeOption
import ui.NoChoice
import ui.PickForMeButtonChoice
import ui.YesChoice
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction.CardSelectionType
import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction.FlipMethod
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.repositories.CardDeckRepositoryImpl
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.wrapUseCaseResult
import com.briroria.tappingsolution.usecases.UseCaseResult.Error
import com.briroria.tappingsolution.usecases.UseCaseResult.Idle
import com.briroria.tappingsolution.usecases.UseCaseResult.Loading
import com.briroria.tappingsolution.usecases.UseCaseResult.Loading2
import com.briroria.tappingsolution.usecases.UseCaseResult.Success
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.utils.ShareUtils
import android.content.Context
import deck.analytics.CardFavoritedEvent
import deck.analytics.CardDeckAction
import deck.analytics.CardDrawnWithSelectionEvent
import deck.analytics.CardFlippedEvent
import deck.analytics.CardSharedEvent
import deck.analytics.CardUnFavoritedEvent
import deck.analytics.CardZoomedEvent
import deck.analytics.ChooseCardLockedTapEvent
import deck.analytics.ChooseCardScreenViewedEvent
import deck.analytics.DeckSharedEvent
import deck.analytics.LinkedContentButtonClickedEvent
import deck.analytics.SeeAllCardsLockedTapEvent
import deck.analytics.SeeAllCardsScreenViewedEvent
import deck.analytics.ViewedCardScreenEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardDeckViewModel(
    private val repository: CardDeckRepositoryImpl,
    val userManager: UserManager2,
    private val freeTrialEligibleUseCase: FreeTrialEligibleUseCase,
    private val deeplinkManager: DeeplinkManager,
    private val analyticsManager: AmplitudeTracker,
    val marketingManager: BrazeManager,
    private val fetchGeneralInfoDataUseCase: FetchGeneralInfoDataUseCase,
) : ViewModel() {

    /**
     * Single mutable state for the screens; every write goes through update, so the init
     * collectors and the repository callbacks each apply their copy atomically against the latest
     * value rather than overwriting one another.
     */
    @JvmField internal val mutableState = MutableStateFlow(CardDeckUiState())
    /**
     * Read-only view for the UI; only this class and same-module code through mutableState change
     * it.
     */
    val state = mutableState.asStateFlow()
    /**
     * The three screen-view branches of handleAction set this to null before resolving the source,
     * so the reported source comes from the event's own source or falls back to UNKNOWN.
     */
    var screenSource: ScreenViewSource? = null

    init {
        // Launched on its own because collecting userFlow suspends while the flow keeps emitting;
        // awaiting it in the same coroutine would keep fetchCardDecks from ever starting.
        viewModelScope.launch { observeUserChanges() }
        viewModelScope.launch { fetchCardDecks() }
        // The wrapped result emits the Idle, Loading, Loading2, Error and Success states matched
        // below; only Success changes freeDraw, so a pending or failed fetch keeps the last known
        // count.
        wrapUseCaseResult {
            fetchGeneralInfoDataUseCase(false)
        }.onEach { state ->
            mutableState.update { current ->
                val unlockedNow = isSelectedDeckUnlocked()
                // Every emission, including Loading and Error, also re-evaluates the lock flags
                // from the currently selected deck, so this collector can flip canSeeCard even
                // when freeDraw stays the same.
                current.copy(
                    freeDraw = when (state) {
                        is Idle, is Loading, is Loading2 -> current.freeDraw
                        is Error -> current.freeDraw
                        is Success -> state.data.cardDrawCount
                    },
                    canSeeCard = unlockedNow,
                    showUpgradeDialog = !unlockedNow
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Unlocked when onboarding is complete or the deck is known to be free; for a null deck, null
     * == false is false, so only the onboarding check counts. Example: premium deck with
     * onboarding incomplete gives false; the same deck after onboarding gives true.
     */
    fun isDeckUnlocked(deck: CardDeck?): Boolean {
        return userManager.isOnboardingComplete() || deck?.isPremium == false
    }

    /** A recent card opens when it is free or the user is premium. */
    fun enforceAccess(isFree: Boolean): Boolean = isFree || userManager.isPremiumUser()

    fun isSelectedDeckUnlocked(): Boolean = isDeckUnlocked(state.value.selectedCardDeck)

    /**
     * Recomputes the three lock flags from the selected deck; isPremiumUser here takes the deck's
     * unlock result rather than userManager.isPremiumUser(), so it is true on a free deck even for
     * a non-premium user.
     */
    fun refreshLockState() {
        val unlocked = isSelectedDeckUnlocked()
        mutableState.update {
            it.copy(
                canSeeCard = unlocked,
                isPremiumUser = unlocked,
                showUpgradeDialog = !unlocked
            )
        }
    }

    /**
     * The repository write runs in viewModelScope and its outcome is not written to state; it is
     * cancelled if the ViewModel is cleared first.
     */
    fun addCardFavorite(cardId: Int) {
        viewModelScope.launch {
            saveCardFavorite(cardId)
        }
    }

    fun removeCardFavorite(cardId: Int) {
        viewModelScope.launch {
            saveCardRemoval(cardId)
        }
    }

    /**
     * Maps each CardDeckAction to one Amplitude event name and a property map built from the deck
     * and, where the event carries one, the card; the locked-tap branches also record a popup
     * source.
     */
    fun handleAction(action: CardDeckAction) {
        val amplitude = analyticsManager.amplitude
        when (action) {
            is CardDrawnWithSelectionEvent -> {
                amplitude.track(
                    "Card Drawn",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                        "Card Selection Type" to when (action.selectionTypes) {
                            CardSelectionType.PICK_FOR_ME_BUTTON -> PickForMeButtonChoice.PICK_FOR_ME_BUTTON
                            CardSelectionType.MANUAL_SELECTION -> ManualSelectionChoice.MANUAL_SELECTION
                        }.label,
                        "Free Non-Prem Draw?" to if (action.freeDraw) {
                            YesChoice.YES.label
                        } else NoChoice.NO.label
                    )
                )
            }

            is CardFlippedEvent -> {
                amplitude.track(
                    "Card Flipped",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                        "Flip Method" to when (action.flipMethod) {
                            FlipMethod.MANUAL_TAP_TO_FLIP -> ManualSwipeOption.MANUAL_SWIPE
                            FlipMethod.FLIP_BUTTON -> FlipCardButtonOption.FLIP_CARD_BUTTON
                        }.label
                    )
                )
            }

            is LinkedContentButtonClickedEvent -> {
                amplitude.track(
                    "Linked Content Button Clicked",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                    )
                )
            }

            is CardZoomedEvent -> {
                amplitude.track(
                    "Card Zoomed",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                    )
                )
            }

            is DeckSharedEvent -> {
                amplitude.track(
                    "Card Deck Shared",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                    )
                )
            }

            is CardSharedEvent -> {
                amplitude.track(
                    "Card Shared",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                    )
                )
            }

            is CardFavoritedEvent -> {
                amplitude.track(
                    "Card Favorited",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                    )
                )
            }

            is CardUnFavoritedEvent -> {
                amplitude.track(
                    "Card Unfavorited",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                    )
                )
            }

            is ChooseCardScreenViewedEvent -> {
                // Clearing first means the elvis chain below falls through to action.source, then
                // UNKNOWN; for example, a null action.source reports UNKNOWN.value.
                screenSource = null
                // Screens inside the deck flow are not reported as a source
                val source = (screenSource ?: action.source ?: ScreenViewSource.UNKNOWN)
                    .let { resolved ->
                        when (resolved) {
                            // Example: an event coming from SEE_ALL_CARDS is reported as UNKNOWN,
                            // while HOME or any other source passes through unchanged.
                            ScreenViewSource.CARD_SCREEN,
                            ScreenViewSource.SEE_ALL_CARDS -> ScreenViewSource.UNKNOWN
                            else -> resolved
                        }
                    }
                amplitude.track(
                    "Viewed Choose Card Screen",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Source" to source.value
                    )
                )
                source.toString()
            }

            is SeeAllCardsScreenViewedEvent -> {
                // Unlike the choose-card branch, in-flow sources such as CARD_SCREEN are reported
                // as they are here.
                screenSource = null
                val source = (screenSource ?: action.source ?: ScreenViewSource.UNKNOWN)
                amplitude.track(
                    "Viewed See All Cards Screen",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Source" to source.value
                    )
                )
                source.toString()
            }

            is ViewedCardScreenEvent -> {
                screenSource = null
                val source = (screenSource ?: action.source ?: ScreenViewSource.UNKNOWN)
                amplitude.track(
                    "Viewed Card Screen",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                        "Card Name" to action.card.title,
                        "Card ID" to action.card.id,
                        "Source" to source.value
                    )
                )
                source.toString()
            }

            is ChooseCardLockedTapEvent -> {
                // The popup source is written to the shared store before tracking and stays there
                // until something else overwrites it.
                PopupSourceStore.source = PopupSource.FROM_LOCKED_CHOOSE_CARD_SCREEN
                amplitude.track(
                    "Clicked on Locked Choose Card Screen",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                    )
                )
            }

            is SeeAllCardsLockedTapEvent -> {
                PopupSourceStore.source = PopupSource.FROM_LOCKED_SEE_ALL_CARDS_SCREEN
                amplitude.track(
                    "Clicked on Locked See All Cards Screen",
                    mapOf(
                        "Card Deck Name" to action.deck.name,
                        "Card Deck ID" to action.deck.id,
                    )
                )
            }
        }
    }

    /**
     * Answers whether the deck with this id may be drawn from, looking it up in the loaded
     * cardDecks list. A deck with isPremium == false returns true at once; a premium deck, or an
     * id not found (for example before fetchCardDecks finishes), goes through the checks below.
     * Example: premium deck, onboarding incomplete, freeDraw 0 gives refreshed lock flags and
     * false; the same with freeDraw 2 gives true.
     */
    fun canDrawCard(id: Int): Boolean {
        val s = state.value
        val deck = s.cardDecks.firstOrNull { it.id == id }
        if (deck?.isPremium != false) {
            // With no current user the draw is refused outright, before the unlock state or the
            // free-draw count is looked at.
            userManager.getCurrentUser() ?: return false
            if (!isDeckUnlocked(deck) && state.value.freeDraw <= 0) {
                val locked = !userManager.isOnboardingComplete() && state.value.freeDraw <= 0
                if (locked) {
                    // refreshLockState evaluates the selected deck, not the deck looked up by id,
                    // so the flags shown follow whichever deck is selected.
                    refreshLockState()
                }
                return !locked
            }
        }
        return true
    }

    /**
     * Resets the drawn-card flags to their unlocked values only when the selected deck is
     * unlocked; on a locked deck the state is left as it is, so an upgrade dialog already shown
     * stays.
     */
    fun clearDrawnCard() {
        if (isSelectedDeckUnlocked()) {
            mutableState.update { current ->
                current.copy(
                    hasPopped = false,
                    isPremiumUser = true,
                    showUpgradeDialog = false,
                    canSeeCard = true
                )
            }
        }
    }

    /** Loads the deck the screen was opened with (CardDeckActivity); it becomes the selected deck. */
    fun getCardDeckById(deckId: Int) {
        viewModelScope.launch {
            // A null result leaves the current selection and lock flags untouched.
            repository.getCardDeckById(deckId)?.let { updateSelectedDeck(it) }
        }
    }

    /**
     * State is updated before refreshLockState because that method reads the selected deck from
     * state; reversing the order would compute the flags from the previous deck.
     */
    fun updateSelectedDeck(deck: CardDeck) {
        mutableState.update { it.copy(selectedCardDeck = deck) }
        refreshLockState()
    }

    /** The card on screen; its view is counted by the backend, which answers the deck's remaining views. */
    fun updateSelectedCard(card: TappingCard) {
        mutableState.update { it.copy(selectedCard = card) }
        viewModelScope.launch {
            val stats = repository.addCardView(card.id)
            // Applied to whichever deck is selected when the response arrives; if none is selected
            // by then, selectedCardDeck stays null and the count is dropped.
            mutableState.update { it.copy(selectedCardDeck = it.selectedCardDeck?.copy(remainingViews = stats.remainingViews)) }
        }
    }

    /**
     * Only a flip to the back side is reported, always as FLIP_BUTTON; a call with isBackSide
     * false records nothing.
     */
    fun onFlipCardTapped(isBackSide: Boolean) {
        val deck = state.value.selectedCardDeck ?: return
        val card = state.value.selectedCard ?: return
        if (isBackSide) handleAction(CardFlippedEvent(deck, card, FlipMethod.FLIP_BUTTON))
    }

    /** Reports the share (Amplitude, Braze) and opens the share sheet with the card's link and picture. */
    fun onShareCardTapped(context: Context) {
        val deck = state.value.selectedCardDeck ?: return
        val card = state.value.selectedCard ?: return
        // Analytics and Braze calls run before the share sheet opens, so the share is counted even
        // if the user dismisses the sheet.
        handleAction(CardSharedEvent(deck, card))
        marketingManager.markAppShared()
        marketingManager.logShareSessionClicked()
        ShareUtils.share(context, card.title, card.shareDeeplinkUrl, card.shareImageUrl, false)
    }

    /**
     * The repository write is launched asynchronously while the analytics event is tracked at
     * once, so the event is sent whether or not the save later succeeds.
     */
    fun onCardFavoriteToggled(isFavorite: Boolean) {
        val deck = state.value.selectedCardDeck ?: return
        val card = state.value.selectedCard ?: return
        if (isFavorite) {
            addCardFavorite(card.id)
            handleAction(CardFavoritedEvent(deck, card))
        } else {
            removeCardFavorite(card.id)
            handleAction(CardUnFavoritedEvent(deck, card))
        }
    }

    /**
     * Reports the current card screen; handleAction clears screenSource first, so the given
     * source, or UNKNOWN when it is null, is what gets tracked.
     */
    fun logScreenViewEvent(screenName: String, source: ScreenViewSource?) {
        val deck = state.value.selectedCardDeck ?: return
        val card = state.value.selectedCard ?: return
        handleAction(ViewedCardScreenEvent(deck, card, source))
    }

    private suspend fun observeUserChanges() {
        // Each emission from userFlow re-runs clearDrawnCard, so a user change while an unlocked
        // deck is selected resets the drawn-card flags.
        userManager.userFlow.collect {
            clearDrawnCard()
        }
    }

    private suspend fun fetchCardDecks() {
        // Replaces the whole list; canDrawCard looks decks up here, so until this finishes it sees
        // only the list held in the initial CardDeckUiState.
        val decks = repository.getAllCardDecks()
        mutableState.update { it.copy(cardDecks = decks) }
    }

    private suspend fun saveCardFavorite(cardId: Int) {
        repository.addCardFavorite(cardId)
    }

    private suspend fun saveCardRemoval(cardId: Int) {
        repository.removeCardFavorite(cardId)
    }
}
