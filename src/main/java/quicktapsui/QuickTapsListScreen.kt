package quicktapsui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.composables.lambdas.showUpgradePrompt
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.home.quicktaps.QuickTapsFeaturedAction
import com.briroria.tappingsolution.screens.home.quicktaps.QuickTapsStatusContent

/**
 * The Quick Taps tab's screen, as QuickTapsContentLambda and QuickTapsContentWrapper render it
 * (written from those callers): online, the pulled-to-refresh list of QuickTapsStatusContent
 * (loading, the featured quick taps and the categories, or the error with retry); offline, the
 * no-connection notice. A locked quick tap opens the premium prompt, whose upgrade runs onUpgrade.
 */
object QuickTapsListScreen {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(
        isRefreshing: Boolean, isLoading: Boolean, status: Status?, onRefresh: Function0<*>, sessionsCount: Int,
        isFreeTrialUser: Boolean, isOnline: Boolean, title: String, quickTaps: List<*>, categories: List<*>,
        isPremium: Boolean, onRetry: Function0<*>, onUpgrade: Function0<*>, onCategorySelected: Function1<*, *>,
        onShown: Function0<*>, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            val context = LocalContext.current
            val showPaywall = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) { onShown.invoke() }
            if (showPaywall.value) {
                showUpgradePrompt(
                    sessionsCount, QuickTapsFeaturedAction(showPaywall, 0) as Function0<Unit>,
                    { showPaywall.value = false; onUpgrade.invoke() }, !isFreeTrialUser, currentComposer, 0
                )
            }
            if (isOnline) {
                AppComposables.RefreshableContent(
                    Modifier.fillMaxSize(), isRefreshing, onRefresh,
                    QuickTapsStatusContent(isLoading, status, title, context, quickTaps, isPremium, categories, onCategorySelected, onRetry, showPaywall),
                    currentComposer, 0
                )
            } else {
                AppComposables.NoConnectionContent(0, 0, currentComposer, null)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
