/*
 * Emits one piece of dashboard details-list content chosen by variant: a full-width
 * clear-all-downloads ActionButton for 0, or a two-tab SegmentedTabs switcher for anything else.
 * Each branch keeps its click lambda in the composer's remembered slot and hands it the shared
 * state: a DashboardResetStateAction for the button, an IntStateSetter for the tabs. The state
 * must be a MutableIntState whenever variant is not 0.
 */
package com.briroria.tappingsolution.screens.home.detailslists.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.utils.StringResource
import handlers.UserActionHandler
import app.theme.AppColors

/**
 * Composable content for the dashboard details list.
 * Variant 0 draws the clear-all-downloads button, any other variant the challenge tab switcher.
 * 
 * @property variant The content variant
 * @property state The state the content reads and updates
 */
class UpdateAdapter(
    private val variant: Int,
    private val state: MutableState<*>
) : UserActionHandler {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (variant) {
            0 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = d0.u1_2.d(
                        d0.u1_2.b(d0.c_2.v(Modifier, 0.0f, 24f, 1), 0.0f, 55f, 1),
                        1.0f
                    )
                    val background = AppColors.clearAllButtonBackground
                    val text = androidx.work.y_2.z(composer, R.string.clear_all_download)
                    var onClick: Any? = composer.rememberedValue()
                    // Composer.Empty marks an unfilled slot. The reset action is built on first
                    // composition and has no key, so it is reused afterwards even if another state
                    // is passed.
                    if (onClick == Composer.Empty) {
                        onClick = DashboardResetStateAction(state, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AppComposables.ActionButton(
                        modifier, 0.0f, 0.0f, background, text, null, 0L,
                        null, false, 0.0f, null, onClick as () -> Unit, composer, 3078, 48, 2022
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Throws ClassCastException if state is not a MutableIntState. This branch has no
                // shouldExecute check, so it runs on every recomposition.
                val intState = state as MutableIntState
                val modifier = d0.u1_2.e(d0.u1_2.d(d0.c_2.u(Modifier, 16f, 8f), 1.0f), 56f)
                val tabTitles = listOf(
                    StringResource(R.string.challenge_in_progress),
                    StringResource(R.string.completed)
                )
                val selectedTabIndex = intState.intValue
                // changed runs before the || on every composition, keeping slot reads in a fixed
                // order. A different state instance rebuilds the setter.
                val stateChanged = composer.changed(intState)
                var onScreenSelected: Any? = composer.rememberedValue()
                if (stateChanged || onScreenSelected == Composer.Empty) {
                    onScreenSelected = IntStateSetter(intState)
                    composer.updateRememberedValue(onScreenSelected)
                }
                @Suppress("UNCHECKED_CAST")
                AppComposables.SegmentedTabs(
                    modifier, tabTitles, selectedTabIndex,
                    onScreenSelected as (Int) -> Unit, composer, 6
                )
            }
        }
        return Unit
    }
}
