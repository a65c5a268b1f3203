/*
 * Builds click callbacks that navigate and raise or clear a shared MutableState<Boolean> flag. The
 * opening actions differ in whether they record a screen in ComingFromProvider and whether the
 * flag is set before or after onNavigate runs.
 */
package com.briroria.tappingsolution.screens.carddecks

import app.analytics.ComingFromProvider
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.analytics.CurrentScreenEnum

fun CardDeckNavigationAction(
    onNavigate: () -> Unit,
    state: MutableState<Boolean>
): () -> Unit {
    return {
                onNavigate()
                state.value = true
            }
}

fun SeeAllCardsNavigationAction(
    onNavigate: () -> Unit,
    state: MutableState<Boolean>
): () -> Unit {
    return {
                // The screen is recorded before navigating, and here the flag is also raised
                // before onNavigate, unlike the other two opening actions.
                ComingFromProvider.currentScreen = CurrentScreenEnum.SEE_ALL_CARDS_SCREEN
                state.value = true
                onNavigate()
            }
}

fun ChooseCardNavigationAction(
    onNavigate: () -> Unit,
    state: MutableState<Boolean>
): () -> Unit {
    return {
                ComingFromProvider.currentScreen = CurrentScreenEnum.CHOOSE_CARD_SCREEN
                onNavigate()
                state.value = true
            }
}

fun CardDeckDismissAction(
    onNavigate: () -> Unit,
    state: MutableState<Boolean>
): () -> Unit {
    return {
                // Only acts while the state is set, and clears it afterwards
                if (state.value) {
                    onNavigate()
                    state.value = false
                }
            }
}
