/*
 * Renders the onboarding second free-trial upgrade screen as a composable, with two modes chosen
 * by caseIndex. Index 0 reads the view model's screen, paywall, upsell, purchase, offerings,
 * package, delay and purchase-status streams. It shows a loader or a result dialog for purchase
 * and restore states, and opens the terms page in WebViewActivity on request. Last, it draws
 * OnboardingSecondFreeTrialUpgradeDetails unless the purchase resource has ERROR status. Any other
 * index wraps a case-0 instance in AppThemeFromPrefs. Each callback object is built only when M()
 * returns Composer.Empty or, where checked, when i(activity) is true, and is then passed to j0.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.g_2
import androidx.compose.ui.platform.LocalContext
import androidx.work.y_2
import app.analytics.groupedStringResource
import app.composables.lambdas.showErrorDialog
import app.composables.lambdas.showTitleMessageDialog
import app.details.OnboardingSecondFreeTrialUpgradeDetails
import app.errors.noWhenBranchMatched
import app.json.Resource
import app.lambdas.composableLambda
import app.states.PurchaseState
import app.states.RestorePurchaseState
import app.theme.AppThemeFromPrefs
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.showLoader
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingLazyProvider
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.UseCaseResult

class OnboardingSecondFreeTrialContentLambda(
    val activity: OnboardingSecondFreeTrialUpgradeActivity,
    val caseIndex: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // The body runs only when P accepts the low bit of changed and the check that its
                // low two bits are not 2; otherwise the else branch calls S and draws nothing.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    val context = composerImpl.consume(LocalContext)
                    // Three inputs are read here: screen drives the restore dialogs, upsellContent
                    // the purchase dialogs, and paywall supplies the terms URL.
                    val screenEventState = g_2.o(activity.viewModel.screen, composer)
                    val paywallState = g_2.o(activity.viewModel.paywall, composer)
                    val upsellContentState = g_2.o(activity.viewModel.upsellContent, composer)
                    // showTermsDialog starts false. It is handed to
                    // OnboardingSecondFreeTrialStateLambda as both the privacy/terms click handler
                    // (index 1) and the terms error-dialog dismiss (index 2), and the terms block
                    // below reads and resets it.
                    var rememberedTermsDialog = composerImpl.M()
                    if (rememberedTermsDialog == Composer.Empty) {
                        rememberedTermsDialog = g_2.A(false)
                        composerImpl.j0(rememberedTermsDialog)
                    }
                    val showTermsDialog = rememberedTermsDialog as MutableState<Boolean>

                    // Purchase result dialogs
                    when (upsellContentState.value as PurchaseState?) {
                        is PurchaseState.Idle -> {
                            // Idle draws nothing. A null or unknown state reaches
                            // noWhenBranchMatched and throws, so upsellContent must hold one of
                            // these four cases. Every branch pairs its Y call with a closing
                            // q(false); keep that pairing when adding a branch.
                            composerImpl.Y(-888261060)
                            composerImpl.q(false)
                        }
                        is PurchaseState.Loading -> {
                            composerImpl.Y(-888200982)
                            showLoader(null, 0f, 0L, true, 0L, composer, 24576, 47)
                            composerImpl.q(false)
                        }
                        is PurchaseState.Success -> {
                            composerImpl.Y(-888040216)
                            // Success first reports the screen as dismissed with true, then shows
                            // a confirmation dialog whose dismiss runs action lambda index 0.
                            activity.viewModel.trackScreenDismissed(true)
                            val title = y_2.z(composer, R.string.upgrade_dialog_title_success)
                            val message = y_2.z(composer, R.string.upgrade_dialog_purchase_success)
                            val activityChanged = composerImpl.i(activity)
                            var onDismiss = composerImpl.M()
                            if (activityChanged || onDismiss == Composer.Empty) {
                                onDismiss = OnboardingSecondFreeTrialActionLambda(activity, 0)
                                composerImpl.j0(onDismiss)
                            }
                            // Both purchase outcomes reuse showErrorDialog with resource title and
                            // message; only the action index differs, 0 for success and 2 for
                            // error.
                            showErrorDialog(message, title, null, false, onDismiss as () -> Unit, composer, 3072, 4)
                            composerImpl.q(false)
                        }
                        is PurchaseState.Error -> {
                            composerImpl.Y(-887219119)
                            val title = y_2.z(composer, R.string.upgrade_dialog_no_active_title)
                            val message = y_2.z(composer, R.string.upgrade_dialog_error)
                            val activityChanged = composerImpl.i(activity)
                            var onDismiss = composerImpl.M()
                            if (activityChanged || onDismiss == Composer.Empty) {
                                onDismiss = OnboardingSecondFreeTrialActionLambda(activity, 2)
                                composerImpl.j0(onDismiss)
                            }
                            showErrorDialog(message, title, null, false, onDismiss as () -> Unit, composer, 3072, 4)
                            composerImpl.q(false)
                        }
                        else -> throw noWhenBranchMatched(composerImpl, 664082195, false)
                    }

                    // Terms link
                    if (showTermsDialog.value) {
                        composerImpl.Y(-886705604)
                        // The terms URL comes from the paywall GeneralInfo result. Success opens
                        // the page, Error shows a generic error dialog, and a null or any other
                        // result just clears the request.
                        val result = paywallState.value as UseCaseResult<*>?
                        if (result is UseCaseResult.Success) {
                            composerImpl.Y(-886632165)
                            composerImpl.q(false)
                            val termsUrl = (result.data as GeneralInfo).termsUrl
                            // Open the terms page in the in-app browser
                            val intent = Intent(activity, WebViewActivity::class.java).apply {
                                putExtra("EXTRA_URL", termsUrl)
                                // CLEAR_TOP with SINGLE_TOP reuses a WebViewActivity already on
                                // top of the stack instead of stacking another copy.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            }
                            activity.startActivity(intent)
                            // Clearing the flag stops the next pass through this block from
                            // launching the page again.
                            showTermsDialog.value = false
                        } else if (result is UseCaseResult.Error) {
                            composerImpl.Y(-886385033)
                            val title = y_2.z(composer, R.string.error)
                            val message = y_2.z(composer, R.string.something_went_wrong)
                            var onDismiss = composerImpl.M()
                            if (onDismiss == Composer.Empty) {
                                // This dismiss lambda holds only showTermsDialog, so it is built
                                // once on Composer.Empty, with no activity check.
                                onDismiss = OnboardingSecondFreeTrialStateLambda(2, showTermsDialog)
                                composerImpl.j0(onDismiss)
                            }
                            showErrorDialog(message, title, null, false, onDismiss as () -> Unit, composer, 24576, 12)
                            composerImpl.q(false)
                        } else {
                            composerImpl.Y(-886039352)
                            composerImpl.q(false)
                            // With no usable paywall result, the click is dropped rather than kept
                            // pending until data arrives.
                            showTermsDialog.value = false
                        }
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(-885917026)
                        composerImpl.q(false)
                    }

                    // Restore purchase result dialogs
                    when (screenEventState.value as RestorePurchaseState?) {
                        is RestorePurchaseState.BannerIdle -> {
                            // As with purchases, a null or unknown restore state throws through
                            // noWhenBranchMatched.
                            composerImpl.Y(-885817764)
                            composerImpl.q(false)
                        }
                        is RestorePurchaseState.RestorePurchaseLoading -> {
                            composerImpl.Y(-885757686)
                            showLoader(null, 0f, 0L, true, 0L, composer, 24576, 47)
                            composerImpl.q(false)
                        }
                        is RestorePurchaseState.RestorePurchaseSuccess -> {
                            composerImpl.Y(-885583404)
                            val title = y_2.z(composer, R.string.upgrade_dialog_title_success)
                            val message = y_2.z(composer, R.string.upgrade_dialog_restore_success)
                            val activityChanged = composerImpl.i(activity)
                            var onDismiss = composerImpl.M()
                            if (activityChanged || onDismiss == Composer.Empty) {
                                // Restore success and error use action indexes 3 and 4, separate
                                // from purchase indexes 0 and 2 and the close index 1.
                                onDismiss = OnboardingSecondFreeTrialActionLambda(activity, 3)
                                composerImpl.j0(onDismiss)
                            }
                            showErrorDialog(message, title, null, false, onDismiss as () -> Unit, composer, 3072, 4)
                            composerImpl.q(false)
                        }
                        is RestorePurchaseState.Error -> {
                            composerImpl.Y(-885117629)
                            val title = y_2.z(composer, R.string.upgrade_dialog_no_active_title)
                            // The message carried by the error state wins; only a null message
                            // falls back to the no-active-purchase string through
                            // groupedStringResource, and the else branch emits an empty Y/q pair
                            // instead.
                            var message = (screenEventState.value as RestorePurchaseState.Error).message
                            if (message == null) {
                                message = groupedStringResource(
                                    composerImpl,
                                    664192094,
                                    R.string.upgrade_dialog_no_active_purchase,
                                    composer,
                                    false
                                )
                            } else {
                                composerImpl.Y(664188963)
                                composerImpl.q(false)
                            }
                            val activityChanged = composerImpl.i(activity)
                            var onDismiss = composerImpl.M()
                            if (activityChanged || onDismiss == Composer.Empty) {
                                onDismiss = OnboardingSecondFreeTrialActionLambda(activity, 4)
                                composerImpl.j0(onDismiss)
                            }
                            showErrorDialog(message, title, null, false, onDismiss as () -> Unit, composer, 3072, 4)
                            composerImpl.q(false)
                        }
                        else -> throw noWhenBranchMatched(composerImpl, 664160587, false)
                    }

                    // These streams feed the details screen below. The two LiveData values and
                    // delay are later cast to Number and read as Int.
                    val purchaseState = g_2.o(activity.viewModel.purchaseStatusFlow, composer)
                    val offeringsStatusState = g_2.o(activity.viewModel.offeringsStatus, composer)
                    val selectedPackageState =
                        g_2.n(activity.viewModel.selectedPackageLiveData, 0, null, composer, 48, 2)
                    val delayState = g_2.o(activity.viewModel.delay, composer)
                    val purchaseStatusState =
                        g_2.n(activity.viewModel.purchaseStatusLiveData, 0, null, composer, 48, 2)

                    // showDialog, dialogTitle and dialogMessage start as false and empty strings.
                    // They are passed only to the purchase-status effect, and the dialog block
                    // below reads them.
                    var rememberedShowDialog = composerImpl.M()
                    if (rememberedShowDialog == Composer.Empty) {
                        rememberedShowDialog = g_2.A(false)
                        composerImpl.j0(rememberedShowDialog)
                    }
                    val showDialog = rememberedShowDialog as MutableState<Boolean>
                    var rememberedDialogTitle = composerImpl.M()
                    if (rememberedDialogTitle == Composer.Empty) {
                        rememberedDialogTitle = g_2.A("")
                        composerImpl.j0(rememberedDialogTitle)
                    }
                    val dialogTitle = rememberedDialogTitle as MutableState<String>
                    var rememberedDialogMessage = composerImpl.M()
                    if (rememberedDialogMessage == Composer.Empty) {
                        rememberedDialogMessage = g_2.A("")
                        composerImpl.j0(rememberedDialogMessage)
                    }
                    val dialogMessage = rememberedDialogMessage as MutableState<String>
                    var rememberedStartIndex = composerImpl.M()
                    if (rememberedStartIndex == Composer.Empty) {
                        // startIndex begins as LandingLazyProvider(5). It is shared by the status
                        // effect and the dialog's dismiss lambda (state lambda index 0).
                        rememberedStartIndex = g_2.A(LandingLazyProvider(5))
                        composerImpl.j0(rememberedStartIndex)
                    }
                    val startIndex = rememberedStartIndex as MutableState<Any?>

                    val activityChanged = composerImpl.i(activity)
                    var startEffect = composerImpl.M()
                    if (activityChanged || startEffect == Composer.Empty) {
                        startEffect = `OnboardingSecondFreeTrialUpgradeActivity$onCreate$2$1$6$1`(activity, null)
                        composerImpl.j0(startEffect)
                    }
                    // This effect is keyed by the constant "start" in g_2.i. The status effect
                    // below is keyed by the current purchase resource, so only that one gets a new
                    // key on each new Resource value.
                    g_2.i(composer, "start", startEffect as Function2<*, *, *>)

                    // Reacts to changes of the purchase status
                    val purchase = purchaseState.value as Resource<*>
                    // The status effect object is rebuilt when purchaseState, context or activity
                    // report a change, so it always captures the current activity and context.
                    val effectKeysChanged =
                        composerImpl.g(purchaseState) or composerImpl.i(context) or composerImpl.i(activity)
                    var statusEffect = composerImpl.M()
                    if (effectKeysChanged || statusEffect == Composer.Empty) {
                        statusEffect = `OnboardingSecondFreeTrialUpgradeActivity$onCreate$2$1$7$1`(
                            context,
                            activity,
                            purchaseState,
                            dialogTitle,
                            dialogMessage,
                            showDialog,
                            startIndex,
                            null
                        )
                        composerImpl.j0(statusEffect)
                    }
                    g_2.i(composer, purchase, statusEffect as Function2<*, *, *>)

                    // Dialog
                    if (showDialog.value) {
                        // The title and message are whatever the status effect last wrote, with an
                        // OK button. Dismissing passes startIndex, not showDialog, to the state
                        // lambda.
                        composerImpl.Y(-882627709)
                        val title = dialogTitle.value
                        val message = dialogMessage.value
                        val buttonText = y_2.z(composer, R.string.ok)
                        var onDismiss = composerImpl.M()
                        if (onDismiss == Composer.Empty) {
                            onDismiss = OnboardingSecondFreeTrialStateLambda(0, startIndex)
                            composerImpl.j0(onDismiss)
                        }
                        showTitleMessageDialog(title, message, buttonText, onDismiss as () -> Unit, composer, 3072)
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(-882324994)
                        composerImpl.q(false)
                    }

                    // The details screen is drawn for every purchase status except ERROR; on ERROR
                    // only the dialogs above can show.
                    if ((purchaseState.value as Resource<*>).status != Status.ERROR) {
                        composerImpl.Y(-882199444)
                        // Each value is cast to Number before toInt, so a null delay, purchase
                        // status or selected package fails the cast here.
                        val delay = (delayState.value as Number).toInt()
                        val purchaseStatus = (purchaseStatusState.value as Number).toInt()
                        val productState = purchaseState.value as Resource<*>
                        val offeringsStatus = offeringsStatusState.value as Resource<*>
                        val selectedPackage = (selectedPackageState.value as Number).toInt()
                        val selectPackageChanged = composerImpl.i(activity)
                        var onUpsellSelectPackage = composerImpl.M()
                        if (selectPackageChanged || onUpsellSelectPackage == Composer.Empty) {
                            // Activity callback indexes 1, 2 and 3 serve as the select-package,
                            // upsell-click and restore callbacks. Each is rebuilt when activity
                            // changes.
                            onUpsellSelectPackage = OnboardingSecondFreeTrialActivityCallbackLambda(activity, 1)
                            composerImpl.j0(onUpsellSelectPackage)
                        }
                        val upsellClickChanged = composerImpl.i(activity)
                        var onUpsellClick = composerImpl.M()
                        if (upsellClickChanged || onUpsellClick == Composer.Empty) {
                            onUpsellClick = OnboardingSecondFreeTrialActivityCallbackLambda(activity, 2)
                            composerImpl.j0(onUpsellClick)
                        }
                        val restoreChanged = composerImpl.i(activity)
                        var onRestorePurchase = composerImpl.M()
                        if (restoreChanged || onRestorePurchase == Composer.Empty) {
                            onRestorePurchase = OnboardingSecondFreeTrialActivityCallbackLambda(activity, 3)
                            composerImpl.j0(onRestorePurchase)
                        }
                        var handlePrivacyTermsClick = composerImpl.M()
                        if (handlePrivacyTermsClick == Composer.Empty) {
                            // Like the terms error dismiss, this handler depends only on
                            // showTermsDialog and is built only on Composer.Empty.
                            handlePrivacyTermsClick = OnboardingSecondFreeTrialStateLambda(1, showTermsDialog)
                            composerImpl.j0(handlePrivacyTermsClick)
                        }
                        val closeChanged = composerImpl.i(activity)
                        var closeScreen = composerImpl.M()
                        if (closeChanged || closeScreen == Composer.Empty) {
                            closeScreen = OnboardingSecondFreeTrialActionLambda(activity, 1)
                            composerImpl.j0(closeScreen)
                        }
                        // Arguments go in a fixed order: delay, product resource, offerings,
                        // selected package, purchase status, then the five callbacks, the composer
                        // and a fixed int.
                        OnboardingSecondFreeTrialUpgradeDetails(
                            delay,
                            productState,
                            offeringsStatus,
                            selectedPackage,
                            purchaseStatus,
                            onUpsellSelectPackage as (Any?) -> Unit,
                            onUpsellClick as (Any?) -> Unit,
                            onRestorePurchase as (Any?) -> Unit,
                            handlePrivacyTermsClick as () -> Unit,
                            closeScreen as () -> Unit,
                            composer,
                            100663296
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(-880934210)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.S()
                }
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // Any caseIndex other than 0 lands here. It passes a new case-0 instance
                    // through composableLambda with key 702366212 into AppThemeFromPrefs, together
                    // with fixed flags and ints.
                    AppThemeFromPrefs(
                        false,
                        true,
                        composableLambda(702366212, OnboardingSecondFreeTrialContentLambda(activity, 0), composer),
                        composer,
                        432,
                        1
                    )
                } else {
                    composerImpl.S()
                }
            }
        }
    }
}
