/*
 * Packs a deferred call into a zero-argument function. The constructor stores an integer kind and
 * two untyped arguments. When invoke runs, it casts the arguments to the types that kind expects,
 * runs the matching call and returns its result. Kinds 0 to 8 pass both arguments straight to
 * static helpers in the Braze SDK. Kinds 9 to 28 drive connectivity, screens, view models, Compose
 * state and caller callbacks, and any kind outside 0 to 28 only builds an error message string. A
 * wrong argument type is not caught when the object is built; it fails only when invoke runs, as a
 * ClassCastException.
 */
package app.callbacks

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.y0_2
import androidx.compose.ui.autofill.i_2
import com.braze.Braze
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.models.k_2
import com.braze.push.BrazePushReceiver
import com.braze.storage.x1_2
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.bumptech.glide.d_2
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.enums.onboarding.AgeRange
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.meditations.categories.Category
import com.briroria.tappingsolution.models.meditations.search.TopSearch
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.network.ConnectivityCallback
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.media.PlayerViewModelBase
import com.briroria.tappingsolution.screens.media.QuickTapViewModel
import com.briroria.tappingsolution.screens.media.ResetAction
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.PathType
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsInputHandler
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeActivity
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import app.download.EmptyGeneralInfoState
import gating.GateState
import intents.SettingsIntents
import parsing.DigitSpanParser
import app.ui.series.DetailsNavigator
import styling.TextStyler
import java.io.File
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions on [firstArg] and [secondArg], chosen by [kind].
 */
class DeferredAction(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : () -> Any? {
    /**
     * Each branch's last expression is its return value, so branches that end in a side effect
     * return Unit explicitly where the last call would give something else.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> x1_2.a(firstArg as x1_2, secondArg as k_2)
        1 -> BrazeImageUtils.b(firstArg as Uri, secondArg as BitmapFactory.Options)
        2 -> BrazeImageUtils.t(firstArg as URL, secondArg as BitmapFactory.Options)
        3 -> BrazeImageUtils.j(firstArg as String, secondArg as Exception)
        4 -> IntentUtils.b(firstArg as ComponentName, secondArg as Intent)
        5 -> WebContentUtils.j(firstArg as File, secondArg as String)
        6 -> Braze.K(firstArg as Braze, secondArg as Context)
        7 -> BrazePushReceiver.Companion.y(firstArg as String, secondArg as Intent)
        8 -> BackgroundInAppMessagePreparer.a(firstArg as IInAppMessageZippedAssetHtml, secondArg as String)
        9 -> {
            // A null manager turns this kind into a no-op, but the second argument is still cast
            // and must be a ConnectivityCallback.
            val manager = firstArg as ConnectivityManager?
            val callback = secondArg as ConnectivityCallback
            manager?.unregisterNetworkCallback(callback)
            Unit
        }
        // Generics are erased, so the cast checks only that the first argument is a Function1; the
        // card id reaches it as Any?.
        10 -> (firstArg as Function1<Any?, Unit>).invoke((secondArg as TappingCard).id)
        11 -> (firstArg as Function1<String, Unit>).invoke((secondArg as TopSearch).value)
        12 -> {
            (firstArg as Function0<Unit>).invoke()
            // The caller's callback runs before the downloads details list opens.
            DetailsNavigator.openDetailsList(
                secondArg as Context,
                DetailsListEnum.DOWNLOADS,
                12
            )
            Unit
        }
        13 -> {
            // The challenge-details screen is opened with CHALLENGES as the screen view source.
            SettingsIntents.openChallengeDetails(
                firstArg as Context,
                secondArg as Challenge,
                ScreenViewSource.CHALLENGES
            )
            Unit
        }
        14 -> {
            val dailyInspirationViewModel = firstArg as DailyInspirationViewModel
            // The activity may be null.
            val dailyInspirationActivity = secondArg as Activity?
            (dailyInspirationViewModel.selectedInspirationState.value as DailyInspiration?)?.let { dailyInspiration ->
                dailyInspirationViewModel.downloadManager.markReflectionViewed(dailyInspiration.dailyReflectionId)
                dailyInspirationViewModel.contentUnitsFlow.k(
                    null,
                    EmptyGeneralInfoState
                )
            }
            // This check runs whether or not an inspiration was selected; with the network up, or
            // with no activity, nothing is finished.
            if (!dailyInspirationViewModel.isNetworkAvailable() && dailyInspirationActivity != null) {
                dailyInspirationActivity.finish()
            }
            Unit
        }
        15 -> {
            val vm: PlayerViewModelBase = firstArg as QuickTapViewModel
            // The double cast means the second argument must implement both y0_2 and g1_2;
            // setPlaybackSpeed runs before applyPlaybackSpeed.
            vm.setPlaybackSpeed((secondArg as y0_2 as g1_2).j())
            vm.applyPlaybackSpeed()
            Unit
        }
        16 -> {
            val vm = firstArg as QuickTapViewModel
            val onPlay = secondArg as (Boolean) -> Unit
            // The player is reset first, then the play callback is told false; the branch returns
            // the callback's Unit.
            vm.handleAction(ResetAction.RESET)
            onPlay.invoke(false)
        }
        // Same double cast as kind 15, but the value is converted to Long before the callback gets
        // it.
        17 -> (firstArg as Function1<Long, Unit>).invoke((secondArg as y0_2 as g1_2).j().toLong())
        18 -> (firstArg as Function1<String, Unit>).invoke(secondArg as String)
        19 -> (firstArg as Function1<AgeRange, Unit>).invoke(secondArg as AgeRange)
        20 -> {
            // Kinds 20 to 22 share one shape: a() is called on an optional value, skipped when it
            // is null, and then one follow-up always runs.
            val dialog = firstArg as i_2?
            val onNext = secondArg as Function0<Unit>
            dialog?.a()
            onNext.invoke()
        }
        21 -> {
            val dialog = firstArg as i_2?
            val onReject = secondArg as Function1<Boolean, Unit>
            dialog?.a()
            // The reject callback always gets false.
            onReject.invoke(false)
        }
        22 -> {
            val dialog = firstArg as i_2?
            val showAlert = secondArg as b1_2<Boolean?>
            dialog?.a()
            // Unlike kind 21, the follow-up here writes true into Compose state rather than
            // calling a callback.
            showAlert.setValue(true)
        }
        // The callback runs only when isOpen returns false; either way the let yields Unit,
        // because an if without else used as an expression is Unit.
        23 -> (firstArg as GateState).isOpen().let { if (!it) (secondArg as Function0<Unit>).invoke() }
        24 -> {
            (firstArg as CredentialsInputHandler).invoke((secondArg as User).isUserNew)
            Unit
        }
        25 -> (firstArg as Function1<Category, Unit>).invoke(secondArg as Category)
        26 -> {
            val entitlementInfo = firstArg as EntitlementInfo?
            val context = secondArg as Context
            val periodType = entitlementInfo?.periodType
            // A null entitlement gives a null period type, which is not TRIAL, so it takes the
            // else path; both paths pass "from_settings" and SETTINGS.
            if (periodType == com.revenuecat.purchases.PeriodType.TRIAL) {
                TextStyler.openTriggeredFreeTrial(
                    context,
                    "from_settings",
                    TriggeringFeature.SETTINGS
                )
            } else {
                d_2.F(
                    context,
                    "from_settings",
                    TriggeringFeature.SETTINGS
                )
            }
            Unit
        }
        27 -> {
            (firstArg as RalnoLioActivity).onPathTypeSelected(secondArg as PathType)
            Unit
        }
        28 -> {
            val darkMessageDialog = firstArg as OnboardingSecondFreeTrialUpgradeActivity
            val alertDialog = secondArg as b1_2<Boolean?>
            // The next screen is shown before loading is cleared and the Boolean state is set to
            // false.
            darkMessageDialog.showNextScreen()
            darkMessageDialog.getViewModel().setLoading(false)
            alertDialog.setValue(false)
        }
        else -> {
            // Every unlisted kind, negatives included, lands here and only returns text. With
            // element 3 and a required length of 5, it gives "Only found 3 digits in a row, but
            // need to parse 5"; nothing is thrown or logged.
            val digitCount = firstArg as Ref.IntRef
            val parser = secondArg as DigitSpanParser
            "Only found " + digitCount.element + " digits in a row, but need to parse " + parser.requiredLength()
        }
    }
}
