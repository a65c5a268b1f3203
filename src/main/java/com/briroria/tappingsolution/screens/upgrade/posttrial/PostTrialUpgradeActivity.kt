/*
 * Hosts the post-trial upgrade screen, which mixes a view-binding layout with a Compose section.
 * The collector and loader classes read its view model and binding and call back into its methods.
 * The Compose section reacts to three view-model state flows: general info, purchase and restore.
 * It opens the terms page on request and turns purchase and restore results into progress, message
 * and error calls on the activity. The companion helpers are thin readers and writers of the
 * Compose state holders.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial

import analytics.AnalyticsManager
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.viewpager.widget.ViewPager
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.GeneralInfoState
import com.briroria.tappingsolution.utils.ConnectivityIssue
import components.ScreenHeader
import databinding.ActivityPostTrialUpgradeBinding
import dialogs.ConfirmSheet
import dialogs.ErrorDialog
import states.PurchaseState
import states.RestorePurchaseState

class PostTrialUpgradeActivity : ComponentActivity(),
    ViewPager.OnPageChangeListener {
    /**
     * Created lazily by the activity's view-model machinery, so the same instance outlives
     * configuration changes.
     */
    val viewModel: PostTrialUpgradeViewModel by viewModels()
    /**
     * Must be assigned before any collector or the auto-scroller runs, because they reach the
     * views through this field.
     */
    lateinit var binding: ActivityPostTrialUpgradeBinding

    /**
     * Start empty; these are the values passed to the purchase analytics event when the purchase
     * state becomes Success.
     */
    private var purchasedPackageId: String = ""
    private var purchasedPackageType: String = ""

    /**
     * Holds the Compose content; it recomposes whenever one of the three collected view-model
     * flows or one of the remembered holders changes.
     */
    private class ScreenContent(private val activity: PostTrialUpgradeActivity) {

        @Composable
        fun composeContent() {
            val screenContext = LocalContext.current
            val buttonTitle = remember { mutableStateOf("") }
            val buttonSubtitle = remember { mutableStateOf("") }
            val alertOnClick = remember { mutableStateOf({}) }
            val showAlert = remember { mutableStateOf(false) }
            // Drives the terms flow: the header's terms click sets it true, and each branch below
            // that finishes handling sets it false again.
            val showSheet = remember { mutableStateOf(false) }

            val generalInfoState = activity.viewModel.generalInfoFlow.collectAsState()
            val restoreState = activity.viewModel.restoreStateFlow.collectAsState()
            val productState = activity.viewModel.purchaseStateFlow.collectAsState()

            if (isSheetVisible(showSheet)) {
                when (val state = readUsecaseState(generalInfoState)) {
                    GeneralInfoState.Loading -> {}

                    is GeneralInfoState.Error ->
                        ErrorDialog(
                            title = stringResource(id = R.string.oops),
                            description = stringResource(id = R.string.general_error),
                            onDismiss = { dismissOnStatus(showSheet) },
                        )

                    // Asks the view model for general info while the sheet flag is still set, so
                    // the Success or Error branch can follow on a later recomposition.
                    GeneralInfoState.Loaded -> activity.viewModel.loadGeneralInfo()

                    is GeneralInfoState.Success -> {
                        val termsUrl = state.generalInfo.termsUrl
                        if (termsUrl != null) {
                            // Opens the terms page and clears the flag in the same composition, so
                            // the page is opened once per click rather than on every later
                            // recomposition.
                            WebViewActivity.open(screenContext, termsUrl, true)
                            setStateValue(showSheet, false)
                        } else {
                            // With no terms URL, the error dialog stays up until dismissed, and
                            // dismissing it clears the sheet flag.
                            ErrorDialog(
                                title = stringResource(id = R.string.oops),
                                description = stringResource(id = R.string.general_error),
                                onDismiss = { dismissOnAction(showSheet) },
                            )
                        }
                    }
                }
            }
            when (readProductState(productState)) {
                is PurchaseState.Loading -> {
                    activity.hideProgress()
                }
                is PurchaseState.Error -> {
                    activity.showErrorScreen()
                }

                is PurchaseState.Failure -> {
                    activity.hideProgress()
                    activity.showError(stringResource(R.string.purchase_failed_message))
                }

                is PurchaseState.Success -> {
                    // Uses the package id and type stored on the activity, which are empty strings
                    // unless they were set before the purchase succeeded.
                    AnalyticsManager.instance.trackPurchase(
                        activity.purchasedPackageId,
                        activity.purchasedPackageType,
                    )
                    activity.hideProgress()
                    activity.showMessage(activity.getString(R.string.congrats_message))
                }
            }
            when (readRestoreState(restoreState)) {
                is RestorePurchaseState.Cancelled -> {
                    activity.showErrorScreen()
                }
                is RestorePurchaseState.Failure -> {
                    activity.hideProgress()
                    activity.showMessage(stringResource(R.string.restore_failed_message))
                    activity.viewModel.resetRestoreState()
                }
                is RestorePurchaseState.Error -> {
                    // Shows the error's own message, falling back to the generic restore text when
                    // it is null. The second argument is the connectivity text only when the
                    // retryable value reports a connectivity issue, and null otherwise.
                    activity.showRestoreError(
                        (readRestoreState(restoreState) as RestorePurchaseState.Error).message ?: stringResource(
                            R.string.restore_error_message,
                        ),
                        if ((readRestoreState(restoreState) as RestorePurchaseState.Error).retryable.ConnectivityIssue()) {
                            stringResource(R.string.connectivity_error)
                        } else {
                            null
                        },
                    )
                    activity.hideProgress()
                    // Resets the restore state after the error is shown, as the Failure branch
                    // also does.
                    activity.viewModel.resetRestoreState()
                }
                is RestorePurchaseState.Idle -> {}
            }

            ScreenHeader(
                modifier = Modifier
                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 30.dp)
                    .safeDrawingPadding(),
                screenName = CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN.screenName,
                showBackButton = true,
                onSubmitText = { sendTextToViewModel(activity, it) },
                onTermsClick = { setFlagTrue(showSheet) },
            )
            // The alert sheet's title, subtitle and button action are read from the holders
            // remembered above.
            if (readStringState(showAlert)) {
                ConfirmSheet(
                    title = readText(buttonTitle),
                    subtitle = readText(buttonSubtitle),
                    buttonLabel = stringResource(R.string.ok),
                    onClick = { runStoredCallback(alertOnClick) },
                )
            }
        }
    }

    companion object {
        /**
         * The two dismiss helpers do the same thing: both clear the given flag.
         */
        private fun dismissOnStatus(showSheet: MutableState<Boolean>) {
            setStateValue(showSheet, false)
        }

        private fun dismissOnAction(state: MutableState<Boolean>) {
            setStateValue(state, false)
        }

        private fun sendTextToViewModel(activity: PostTrialUpgradeActivity, text: String) {
            activity.viewModel.submitText(text)
        }

        private fun setFlagTrue(state: MutableState<Boolean>) {
            setStateValue(state, true)
        }

        private fun runStoredCallback(state: MutableState<() -> Unit>) {
            readCallback(state).invoke()
        }

        @Composable private fun readText(state: MutableState<String>) = state.value

        private fun readCallback(state: MutableState<() -> Unit>) = state.value

        @Composable private fun readStringState(state: MutableState<Boolean>) = state.value

        @Composable private fun isSheetVisible(state: MutableState<Boolean>) = state.value

        /**
         * Writing to a MutableState makes any composable that reads it recompose, which is how the
         * sheet shows and hides.
         */
        private fun setStateValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }

        @Composable private fun readUsecaseState(state: State<GeneralInfoState>) = state.value

        @Composable private fun readRestoreState(state: State<RestorePurchaseState>) = state.value

        @Composable private fun readProductState(state: State<PurchaseState>) = state.value
    }
}
