/*
 * Fills the card deck destination of a navigation graph. It takes the animation scope and the
 * back-stack entry, works out the source screen, builds the screen's callbacks and renders
 * CardDeckScreen. Each callback is kept in its own composition slot. A callback is rebuilt only
 * when the objects it captures differ: navController, the view model, onUpgradeClick or
 * selectedIndex. Otherwise CardDeckScreen keeps getting the same function instances.
 */
package com.briroria.tappingsolution.screens.carddecks

import com.briroria.tappingsolution.enums.CardDeckAnalyticsAction
import com.briroria.tappingsolution.enums.ScreenViewSource

/** Content of the card deck destination in the card deck navigation graph. */
class CardDeckNavigationContent(
    val navController: g8.f0_2,
    val viewModel: CardDeckViewModel,
    val onBack: () -> Unit,
    val onUpgradeClick: () -> Unit,
    val selectedIndex: Int,
    val onClose: () -> Unit,
    val sharedTransitionScope: androidx.compose.animation.c1_2
) : gs.m {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val transition = o as androidx.compose.animation.h_2
        val entry = o1 as g8.k_2
        val composer = o2 as androidx.compose.runtime.j_2
        val changed = o3 as Int
        // This runs on every pass and is not stored, with SEE_ALL_CARDS given as the default
        // source.
        val previousScreen = navController.resolveScreenSource(
            entry = entry,
            defaultSource = ScreenViewSource.SEE_ALL_CARDS,
            viewModel = viewModel,
        )
        val composerImpl = composer as androidx.compose.runtime.e0_2
        // M returns this sentinel for a slot that has never been written, so comparing against it
        // spots the first composition.
        val empty = androidx.compose.runtime.i_2.a

        // Remembered callbacks are recreated only when their inputs change
        val viewModelChanged = composerImpl.i(viewModel)
        // M reads the next stored slot in order and j0 writes it. The four blocks must keep their
        // order and always run, or one callback would read another's slot.
        var hideUpgradeDialog = composerImpl.M()
        if (viewModelChanged || hideUpgradeDialog === empty) {
            hideUpgradeDialog = viewModel::hideUpgradeDialogFromUpgrade
            composerImpl.j0(hideUpgradeDialog)
        }

        // Each stored callback checks its own inputs, so the view model is compared again here.
        val viewModelChangedForLog = composerImpl.i(viewModel)
        var logAnalyticsEvent = composerImpl.M()
        if (viewModelChangedForLog || logAnalyticsEvent === empty) {
            logAnalyticsEvent = viewModel::logAnalyticsEvent
            composerImpl.j0(logAnalyticsEvent)
        }

        val navControllerChanged = composerImpl.i(navController)
        val deckActionChanged =
            navControllerChanged or composerImpl.g(onUpgradeClick) or composerImpl.i(viewModel)
        var onDeckAction = composerImpl.M()
        if (deckActionChanged || onDeckAction === empty) {
            // This callback captures navController, onUpgradeClick and viewModel, so a change to
            // any of the three builds a new one.
            onDeckAction = CardDeckNavigationLambda(navController, onUpgradeClick, viewModel, 0)
            composerImpl.j0(onDeckAction)
        }

        val navControllerChangedForIndex = composerImpl.i(navController)
        val indexActionChanged =
            navControllerChangedForIndex or composerImpl.e(selectedIndex) or composerImpl.i(viewModel)
        var onIndexSelected = composerImpl.M()
        if (indexActionChanged || onIndexSelected === empty) {
            // This callback captures selectedIndex, and e compares the int, so moving from index 2
            // to 3 rebuilds the callback.
            onIndexSelected = CardIndexNavigationLambda(navController, selectedIndex, viewModel, 1)
            composerImpl.j0(onIndexSelected)
        }

        // The final flags move this lambda's first-argument bits (mask 0xe) up to bits 25 to 27,
        // the slot of transition, which is the ninth argument. For example, 4 shl 24 gives
        // 0x4000000.
        CardDeckScreen(
            onBack,
            previousScreen,
            onDeckAction as () -> Unit,
            onIndexSelected as (Int) -> Unit,
            hideUpgradeDialog as () -> Unit,
            logAnalyticsEvent as (CardDeckAnalyticsAction) -> Unit,
            onClose,
            sharedTransitionScope,
            transition,
            composer,
            (changed shl 24) and 0xe000000,
            0,
        )
        return Unit
    }
}
