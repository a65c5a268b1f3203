/*
 * Packs a kind tag and five untyped slots into one no-argument callback, so Compose code can pass
 * several different click and effect handlers around as a single object. Each typed constructor
 * puts its arguments into fixed slots, and invoke switches on kind and casts the slots back to the
 * types that branch expects. Kind 0 shares a card, 1 handles an empty-state button, 2 plays media
 * or raises the paywall, 3 settles an authorization result, and every other kind runs a Braze
 * request. A slot holding the wrong type only fails, with a ClassCastException, when invoke runs.
 */
package com.briroria.tappingsolution.screens.carddecks

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.braze.communication.RequestExecutor
import com.braze.requests.util.RequestTarget
import com.bumptech.glide.toTriggeringFeature
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.details.DetailsListEmptyState
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DetailsListNavigator
import com.briroria.tappingsolution.screens.home.detailslists.tapping.readBoolean
import com.briroria.tappingsolution.screens.media.VideoPlayerUtils
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils
import deck.analytics.CardSharedEvent
import support.LazyValue
import org.json.JSONObject

class CardDeckAction : Function0<Any?> {
    /**
     * Picks the branch in invoke: 1, 2 and 3 come from the typed constructors, while 0 and any
     * other value can only be set through the general constructor.
     */
    @JvmField val kind: Int
    /**
     * What each slot holds depends on kind, so read the matching constructor and branch together
     * before changing any slot assignment.
     */
    @JvmField val primary: Any?
    @JvmField val extra: Any?
    @JvmField val secondary: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        emptyState: DetailsListEmptyState,
        context: Context,
        detailsListEnum: DetailsListEnum,
        viewModel: DashboardDetailsListViewModel,
        showAsTrialState: MutableState<Boolean>
    ) {
        kind = 1
        primary = emptyState
        extra = context
        secondary = detailsListEnum
        third = viewModel
        fourth = showAsTrialState
    }

    constructor(
        media: TappingMedia,
        context: Context,
        detailsListEnum: DetailsListEnum,
        showAsTrial: MutableState<Boolean>,
        triggerPaywall: MutableState<Boolean>
    ) {
        kind = 2
        primary = media
        extra = context
        secondary = detailsListEnum
        fourth = showAsTrial
        third = triggerPaywall
    }

    /**
     * Checks nothing when building the action. For kind 0, primary must be a Function0 returning
     * CardDeckUiState, secondary a TappingCard or null, third a CardDeckViewModel, extra a Context
     * and fourth a MutableState<Boolean>.
     */
    constructor(primary: Any?, secondary: Any?, third: Any?, extra: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.third = third
        this.extra = extra
        this.fourth = fourth
    }

    constructor(
        onAuthorizationFailure: Function1<Boolean, Unit>,
        onAuthorizationSuccess: Function0<Unit>,
        authorizationState: MutableState<Boolean>,
        triggerPaywall: MutableState<Boolean>,
        backHandlersRegistered: MutableState<Boolean>
    ) {
        kind = 3
        secondary = onAuthorizationFailure
        primary = onAuthorizationSuccess
        fourth = authorizationState
        third = triggerPaywall
        extra = backHandlersRegistered
    }

    override fun invoke(): Any? {
    when (kind) {
        0 -> {
            val target = primary as Function0<*>
            val card = secondary as TappingCard?
            val deckViewModel = third as CardDeckViewModel
            val ctx = extra as Context
            val shareState = fourth as MutableState<Boolean>

            // Calls target on each invocation, so the current UI state is read rather than a value
            // captured when the action was built.
            val cardDeck = (target() as CardDeckUiState).selectedCardDeck
            // The share flag works as a one-shot trigger. Clearing it before any other step means
            // a second invocation does nothing until something sets it to true again.
            if (cardDeck != null && card != null && shareState.value) {
                shareState.value = false
                deckViewModel.handleAction(
                    CardSharedEvent(
                        cardDeck = cardDeck,
                        tappingCard = card,
                    )
                )

                // Report the share
                deckViewModel.marketingManager.markAppShared()
                deckViewModel.marketingManager.logShareSessionClicked()

                // Start the share flow
                CardShareUtils.shareCard(
                    ctx,
                    card.title,
                    card.shareDeeplinkUrl,
                    card.shareImageUrl,
                    false,
                ) {
                    // The share-completion callback clears the flag again.
                    shareState.value = false
                }
            }
        }
        1 -> {
            val emptyState = primary as DetailsListEmptyState
            val ctx = extra as Context
            val detailsListEnum = secondary as DetailsListEnum
            val viewModel = third as DashboardDetailsListViewModel
            val showAsTrialState = fourth as State<Boolean>

            // Only an empty state whose button reads upgrade_now goes to an upgrade screen; any
            // other button text opens the details list.
            if (emptyState.getButtonTextRes() == R.string.upgrade_now) {
                val feature = detailsListEnum.toTriggeringFeature()

                // Launch Triggered Upgrade Screen
                if (viewModel.networkManager.isNetworkAvailable()) {
                    // A true trial flag opens the free-trial upgrade screen, and false opens the
                    // post-trial one. Both get the same source string and feature.
                    if (showAsTrialState.value) {
                        TriggeredFreeTrialUpgradeActivity.launch(ctx, "from_see_all", feature)
                    } else {
                        TriggeredPostFreeTrialUpgradeActivity.launch(ctx, "from_see_all", feature)
                    }
                } else {
                    // Show a Toast
                    val toastMsg = ctx.getString(R.string.restore_internet)
                    // When the network is unavailable, only a toast is shown and no screen is
                    // launched.
                    AppUtils.showToastOnMainThread(ctx, toastMsg)
                }
            } else {
                DetailsListNavigator.openDetailsList(ctx, detailsListEnum)
            }
        }
        2 -> {
            val media = primary as TappingMedia
            val ctx = extra as Context
            val detailsListEnum = secondary as DetailsListEnum
            val showAsTrial = fourth as MutableState<Boolean>
            // Matches the kind 2 constructor, which stores the paywall flag in third and the trial
            // flag in fourth.
            val triggerPaywall = third as MutableState<Boolean>

            // Free media, or a true trial flag, starts the player directly. Otherwise only the
            // paywall flag is set, and whatever observes that state shows the paywall.
            if (media.isMediaFree() || readBoolean(showAsTrial)) {
                VideoPlayerUtils.startVideoPlayer(
                    ctx,
                    media.mediaId,
                    8,
                    detailsListEnum.getCategoryId()
                )
            } else {
                // Launch the paywall
                triggerPaywall.value = true
            }
        }
        3 -> {
            val onAuthorizationFailure = secondary as Function1<Boolean, Unit>
            val onAuthorizationSuccess = primary as Function0<Unit>
            val authorizationState = fourth as MutableState<Boolean>
            val triggerPaywall = third as MutableState<Boolean>
            val backHandlersRegistered = extra as MutableState<Boolean>

            // When authorized with a paywall pending, the flag is cleared and
            // onAuthorizationFailure(false) runs first, then onAuthorizationSuccess, so both
            // callbacks fire in that case.
            if (authorizationState.value) {
                if (triggerPaywall.value) {
                    triggerPaywall.value = false
                    onAuthorizationFailure(false)
                }

                onAuthorizationSuccess()
            } else {
                // When not authorized, the flag is flipped rather than set, so two invocations in
                // a row bring it back to its original value.
                backHandlersRegistered.value = backHandlersRegistered.value.not()
            }
        }
        // Any other kind runs a Braze request with the stored arguments
        else -> return RequestExecutor.executeRequest(
            primary as LazyValue,
            secondary as RequestTarget,
            third as RequestExecutor,
            extra as Map<String, String>,
            fourth as JSONObject
        )
    }
    // Kinds 0 to 3 return Unit; only the Braze branch returns a real result.
    return Unit
}
}
