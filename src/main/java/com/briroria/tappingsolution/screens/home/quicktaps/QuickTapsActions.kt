package com.briroria.tappingsolution.screens.home.quicktaps

import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The callbacks QuickTapsContentLambda and QuickTapsStatusContent build (written from those callers).

/** A retry: runs the load again (kind 0 from the screen body, 3 from the list's error view). */
class RetryAction(@JvmField val kind: Int, @JvmField val action: Function0<*>) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}

/**
 * Kind 0: the premium prompt's upgrade button, the free-trial offer when the user may still start
 * one, else the post-trial offer. Kind 1: the tab was shown, tracked as the Quick Taps
 * screen.
 */
class NavigateAction(@JvmField val fragment: QuickTapsFragment, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        if (kind == 0) {
            if (viewModel.freeTrialEligible.value) {
                TriggeredFreeTrialUpgradeActivity.start(fragment.requireContext(), "from_quick_taps", TriggeringFeature.QUICK_TAP)
            }
            else TriggeredPostFreeTrialUpgradeActivity.start(fragment.requireContext(), "from_quick_taps", TriggeringFeature.QUICK_TAP)
        } else {
            viewModel.amplitudeManager.trackScreenView(CurrentScreenEnum.QUICK_TAPS.screenName)
        }
    }
}

/** A quick taps category was picked: its list is tracked as viewed from the Quick Taps screen. */
class MediaClickAction(@JvmField val fragment: QuickTapsFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.viewModel.amplitudeManager.trackScreenViewFromSource(title, CurrentScreenEnum.QUICK_TAPS.screenName)
    }
}

/** The load effect, keyed on the connection: each time it is (back) online the load runs. */
class RefreshEffect(
    @JvmField val load: Function0<*>,
    @JvmField val fragment: QuickTapsFragment,
    @JvmField val online: Any?,
    @JvmField val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load.invoke()
    }
}

/** After a pull to refresh, hides the refresh indicator again once the reload had its time. */
class RefreshIndicatorReset(@JvmField val refreshing: MutableState<Boolean>, @JvmField val unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        refreshing.value = false
    }
}
