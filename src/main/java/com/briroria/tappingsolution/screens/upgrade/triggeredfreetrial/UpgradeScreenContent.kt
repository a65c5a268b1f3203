/*
 * Builds the composable content for TriggeredFreeTrialUpgradeActivity in two levels chosen by
 * index: 0 wraps a new instance with index 1 inside AppTheme, and 1 draws the screen. The inner
 * level reads the ViewModel's read-only flows and passes their values, plus four handlers, to
 * TriggeredFreeTrialUpgradeRedesign. It then adds a loading indicator or a dialog for the restore
 * state and another for the purchase state. SubscriptionActionHandler writes those states, setting
 * Loading before it starts a purchase or restore, and PurchaseStateHandler later stores the
 * result. A local Boolean state, fetchOpenTerms, drives opening the terms page from the
 * subscription data.
 */
package com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.e0_2
import androidx.work.y_2
import app.composables.lambdas.showErrorDialog
import app.theme.AppTheme
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.onboarding.credentials.ToggleStateAction
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import outlines.ComposeOutlines
import shared.ComposeStrings

/**
 * Composable content of [TriggeredFreeTrialUpgradeActivity].
 *
 * Index 0 wraps the screen in the app theme. Any other index renders the upgrade screen
 * and reacts to the ViewModel's state: it opens the terms page, and shows a loading
 * indicator or a dialog while restoring or purchasing.
 */
class UpgradeScreenContent(
    private val activity: TriggeredFreeTrialUpgradeActivity,
    private val index: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                val composerImpl = composer as e0_2
                // For example, changed = 2 gives 2 and 3 = 2, so the body is skipped and S runs.
                // Values of 0, 1 or 3 give something other than 2, so the body runs.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // The content passed in is a second UpgradeScreenContent with index 1, so the
                    // screen body in the else branch below is reached through this wrapper.
                    AppTheme(
                        false,
                        false,
                        c1.g_2.d(-2089109592, UpgradeScreenContent(activity, 1), composer),
                        composer,
                        384,
                        3
                    )
                } else {
                    composerImpl.S()
                }
            }

            else -> {
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // Collect state flows
                    val resources = androidx.compose.runtime.g_2.o(activity.viewModel.resourceStateReadOnly, composer)
                    val subscriptionState = androidx.compose.runtime.g_2.o(activity.viewModel.subscriptionStateReadOnly, composer)
                    // The Boolean state is created with g_2.A(false) only when M returns the empty
                    // sentinel; otherwise whatever M returned is cast and used. The same instance
                    // is handed to both ToggleStateAction handlers below.
                    var openTermsValue = composerImpl.M()
                    val empty = androidx.compose.runtime.i_2.a
                    if (openTermsValue === empty) {
                        openTermsValue = androidx.compose.runtime.g_2.A(false)
                        composerImpl.j0(openTermsValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val fetchOpenTerms = openTermsValue as MutableState<Boolean>

                    val offerState = androidx.compose.runtime.g_2.o(activity.viewModel.offerStateReadOnly, composer)
                    val fetchResultState = androidx.compose.runtime.g_2.o(activity.viewModel.fetchResultStateReadOnly, composer)
                    val appSessionsCount = androidx.compose.runtime.g_2.o(activity.viewModel.appSessionsCountReadOnly, composer)
                    val fiveStarReviewCount = androidx.compose.runtime.g_2.o(activity.viewModel.fiveStarReviewCountReadOnly, composer)
                    val millionMeditationCount = androidx.compose.runtime.g_2.o(activity.viewModel.millionMeditationCountReadOnly, composer)

                    // While fetchOpenTerms is true, the value of subscriptionState decides what
                    // happens. Success opens the terms page, an error shows a dialog, and any
                    // other value clears the flag.
                    if (fetchOpenTerms.value) {
                        composerImpl.Y(1708209240)
                        val result = subscriptionState.value
                        if (result is UseCaseSuccess) {
                            composerImpl.Y(1708282679)
                            composerImpl.q(false)
                            // Open the terms in the in-app web view.
                            val termsUrl = (result.data as GeneralInfo).termsUrl
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("EXTRA_URL", termsUrl)
                            // If a WebViewActivity is already in the task, CLEAR_TOP together with
                            // SINGLE_TOP clears the activities above it, and that instance
                            // receives the intent instead of a new one being created.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(intent)
                            // Clearing the flag right after startActivity stops later passes
                            // through this code from launching the page again while the state
                            // still holds the success value.
                            fetchOpenTerms.value = false
                        } else if (result is UseCaseError) {
                            // The flag stays true on error, so this dialog is composed on every
                            // pass until the ToggleStateAction given as onConfirm changes
                            // fetchOpenTerms.
                            composerImpl.Y(1708529811)
                            val title = y_2.z(composer, R.string.error)
                            val message = y_2.z(composer, R.string.something_went_wrong)
                            var onConfirm = composerImpl.M()
                            if (onConfirm === empty) {
                                onConfirm = ToggleStateAction(11, fetchOpenTerms)
                                composerImpl.j0(onConfirm)
                            }
                            @Suppress("UNCHECKED_CAST")
                            showErrorDialog(message, title, null, false, onConfirm as () -> Unit, composer, 24576, 12)
                            composerImpl.q(false)
                        } else {
                            // This branch covers a result that is neither success nor error. The
                            // flag is cleared, so a request made before the data is ready opens
                            // nothing and has to be made again.
                            composerImpl.Y(1708875492)
                            composerImpl.q(false)
                            fetchOpenTerms.value = false
                        }
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(1708997818)
                        composerImpl.q(false)
                    }

                    val screens = resources.value
                    val sessions = appSessionsCount.value
                    val reviews = fiveStarReviewCount.value
                    val meditations = millionMeditationCount.value

                    // Each handler below is rebuilt when i(activity) returns true or M returns the
                    // empty sentinel, and the new one is stored with j0. The terms handler depends
                    // only on fetchOpenTerms, so it has no activity check.
                    val cancelChanged = composerImpl.i(activity)
                    var onCancel = composerImpl.M()
                    if (cancelChanged || onCancel === empty) {
                        onCancel = ActivityAction(activity, 1)
                        composerImpl.j0(onCancel)
                    }
                    val upgradeChanged = composerImpl.i(activity)
                    var upgradeClicked = composerImpl.M()
                    if (upgradeChanged || upgradeClicked === empty) {
                        // SubscriptionActionHandler index 0 is the purchase path and index 1 the
                        // restore path. Both reach the ViewModel through the activity.
                        upgradeClicked = SubscriptionActionHandler(activity, 0)
                        composerImpl.j0(upgradeClicked)
                    }
                    val restoreChanged = composerImpl.i(activity)
                    var restorePlay = composerImpl.M()
                    if (restoreChanged || restorePlay === empty) {
                        restorePlay = SubscriptionActionHandler(activity, 1)
                        composerImpl.j0(restorePlay)
                    }
                    var goToTermsConditions = composerImpl.M()
                    if (goToTermsConditions === empty) {
                        goToTermsConditions = ToggleStateAction(12, fetchOpenTerms)
                        composerImpl.j0(goToTermsConditions)
                    }
                    // The screen values come from the collected states read just above. The cached
                    // handlers are cast to the function types this call takes.
                    @Suppress("UNCHECKED_CAST")
                    TriggeredFreeTrialUpgradeRedesign(
                        screens,
                        sessions,
                        reviews,
                        meditations,
                        onCancel as () -> Unit,
                        upgradeClicked as (Any?) -> Unit,
                        restorePlay as (Any?) -> Unit,
                        goToTermsConditions as () -> Unit,
                        composer,
                        12582912
                    )

                    // Exactly one of four branches runs for the restore state. Idle adds nothing,
                    // Loading adds a LoadingIndicator, Success a confirmation dialog, and Error a
                    // dialog with the state's message. Any other subtype throws from noWhenBranch.
                    val restoreState = offerState.value
                    if (restoreState is RestorePurchaseState.Idle) {
                        composerImpl.Y(1710109912)
                        composerImpl.q(false)
                    } else if (restoreState is RestorePurchaseState.Loading) {
                        composerImpl.Y(1710169990)
                        AppComposables.LoadingIndicator(null, 0.0f, 0L, true, 0L, composer, 24576, 47)
                        composerImpl.q(false)
                    } else if (restoreState is RestorePurchaseState.Success) {
                        composerImpl.Y(1710343900)
                        val title = y_2.z(composer, R.string.upgrade_dialog_title_success)
                        val message = y_2.z(composer, R.string.upgrade_dialog_restore_success)
                        val confirmChanged = composerImpl.i(activity)
                        var onConfirm = composerImpl.M()
                        if (confirmChanged || onConfirm === empty) {
                            // Each dialog gets its own ActivityAction index: 2 here, 3 for a
                            // restore error, 4 for a purchase success and 0 for a purchase error,
                            // while 1 is used for onCancel.
                            onConfirm = ActivityAction(activity, 2)
                            composerImpl.j0(onConfirm)
                        }
                        @Suppress("UNCHECKED_CAST")
                        showErrorDialog(message, title, null, false, onConfirm as () -> Unit, composer, 3072, 4)
                        composerImpl.q(false)
                    } else {
                        if (restoreState !is RestorePurchaseState.Error) {
                            throw ComposeOutlines.noWhenBranch(composerImpl, -1884499140, false)
                        }
                        composerImpl.Y(1710797926)
                        val title = y_2.z(composer, R.string.upgrade_dialog_no_active_title)
                        // offerState is read again here rather than through restoreState. A null
                        // message falls back to the upgrade_dialog_no_active_purchase string, and
                        // a non-null message is shown as given.
                        var message = (offerState.value as RestorePurchaseState.Error).message
                        if (message == null) {
                            message = ComposeStrings.groupedString(
                                composerImpl,
                                -1884467998,
                                R.string.upgrade_dialog_no_active_purchase,
                                composer,
                                false
                            )
                        } else {
                            composerImpl.Y(-1884471129)
                            composerImpl.q(false)
                        }
                        val confirmChanged = composerImpl.i(activity)
                        var onConfirm = composerImpl.M()
                        if (confirmChanged || onConfirm === empty) {
                            onConfirm = ActivityAction(activity, 3)
                            composerImpl.j0(onConfirm)
                        }
                        @Suppress("UNCHECKED_CAST")
                        showErrorDialog(message, title, null, false, onConfirm as () -> Unit, composer, 3072, 4)
                        composerImpl.q(false)
                    }

                    // The purchase state is checked separately from the restore state. If both
                    // hold Loading, two LoadingIndicator calls are made in the same pass, and
                    // likewise both dialogs can be composed together.
                    val fetchPurchaseState = fetchResultState.value
                    if (fetchPurchaseState is PurchaseState.Idle) {
                        composerImpl.Y(1711410424)
                        composerImpl.q(false)
                    } else if (fetchPurchaseState is PurchaseState.Loading) {
                        composerImpl.Y(1711470502)
                        AppComposables.LoadingIndicator(null, 0.0f, 0L, true, 0L, composer, 24576, 47)
                        composerImpl.q(false)
                    } else if (fetchPurchaseState is PurchaseState.Success) {
                        composerImpl.Y(1711644443)
                        val title = y_2.z(composer, R.string.upgrade_dialog_title_success)
                        val message = y_2.z(composer, R.string.upgrade_dialog_purchase_success)
                        val confirmChanged = composerImpl.i(activity)
                        var onConfirm = composerImpl.M()
                        if (confirmChanged || onConfirm === empty) {
                            onConfirm = ActivityAction(activity, 4)
                            composerImpl.j0(onConfirm)
                        }
                        @Suppress("UNCHECKED_CAST")
                        showErrorDialog(message, title, null, false, onConfirm as () -> Unit, composer, 3072, 4)
                        composerImpl.q(false)
                    } else {
                        if (fetchPurchaseState !is PurchaseState.Error) {
                            throw ComposeOutlines.noWhenBranch(composerImpl, -1884457168, false)
                        }
                        composerImpl.Y(1712094253)
                        val title = y_2.z(composer, R.string.upgrade_dialog_no_active_title)
                        // Unlike the restore error, this branch takes no text from the state and
                        // always shows the fixed upgrade_dialog_error string.
                        val message = y_2.z(composer, R.string.upgrade_dialog_error)
                        val confirmChanged = composerImpl.i(activity)
                        var onConfirm = composerImpl.M()
                        if (confirmChanged || onConfirm === empty) {
                            onConfirm = ActivityAction(activity, 0)
                            composerImpl.j0(onConfirm)
                        }
                        @Suppress("UNCHECKED_CAST")
                        showErrorDialog(message, title, null, false, onConfirm as () -> Unit, composer, 3072, 4)
                        composerImpl.q(false)
                    }
                } else {
                    // Reached when the check at the start of this branch fails. On that pass
                    // nothing is read from the ViewModel, and no handlers or dialogs are built.
                    composerImpl.S()
                }
            }
        }
    }
}
