/*
 * Shows the paywall that appears after a free trial ends, built from state flows that the view
 * model exposes. Each flow is collected into Compose state, and one LaunchedEffect per event-like
 * value turns changes in navigation, dialog, purchase and restore state into view model calls or
 * local dialog flags. The body of the Surface depends on the products status: a loading view, the
 * paywall content, an error view, or nothing. The restore flag loads general info if it has not
 * been loaded, then opens its terms URL. The private helpers below turn paywall clicks into view
 * model calls in a fixed order.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.compose

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.LoadingDialog
import com.briroria.tappingsolution.screens.upgrade.posttrial.DialogEvent
import com.briroria.tappingsolution.screens.upgrade.posttrial.TrialDialogState
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeViewModel
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.UseCaseResult
import com.briroria.tappingsolution.usecases.states.PurchaseStatus
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState
import com.briroria.tappingsolution.utils.isTrue
import com.revenuecat.purchases.PackageType

import dialogs.MessageDialog

import paywall.PostTrialUpgradeContent
import paywall.UpgradeErrorContent
import paywall.UpgradeLoadingContent

import resources.AppStrings

/**
 * onBackPressed can be reached two ways: from the TrialDialogState.Close branch and from the
 * paywall's back button through handleBackClick.
 */
@Composable
fun TriggeredPostFreeTrialUpgradeComposeScreen(
    viewModel: TriggeredPostFreeTrialUpgradeViewModel,
    onBackPressed: () -> Unit
) {
    // Each collectAsState recomposes the screen on every new emission. The effects below are keyed
    // on these values, so they rerun only when a value changes by equality, and an emission equal
    // to the current value does not fire them again.
    val productsState by viewModel.productsStateFlow.collectAsState()
    val purchaseStatus by viewModel.purchaseStateFlow.collectAsState()
    val restorePurchaseState by viewModel.restoreStateFlow.collectAsState()
    val navigationEvent by viewModel.modalStateFlow.collectAsState()
    val dialogEvent by viewModel.errorStateFlow.collectAsState()
    val totalReviews by viewModel.reviewCountFlow.collectAsState()
    val totalMeditations by viewModel.meditationCountFlow.collectAsState()

    val videoUrl by viewModel.videoUrlFlow.collectAsState()
    val videoThumbnail by viewModel.videoThumbnailUrlFlow.collectAsState()
    val cardText by viewModel.sessionsPlusTextFlow.collectAsState()
    var showRestoreDialog by remember { mutableStateOf(false) }
    var showSuccessDialog by remember { mutableStateOf<String?>(null) }
    // A non-null value is both the visibility flag and the text of the error dialog. It is set
    // from DialogEvent.ShowErrorDialog and cleared when that dialog closes.
    var showErrorDialog by remember { mutableStateOf<String?>(null) }
    val userName by viewModel.userNameFlow.collectAsState()
    val generalInfoResult by viewModel.generalInfoStateFlow.collectAsState()

    val context = LocalContext.current
    // These strings are resolved here, during composition, because stringResource is composable
    // and cannot be called inside the LaunchedEffect coroutines that use them.
    val noActivePurchaseMessage = stringResource(AppStrings.noActivePurchaseMessage)
    val noActivePurchaseTitle = stringResource(AppStrings.noActivePurchaseTitle)

    val onShowRestoreDialog = { showRestoreDialog = true }
    val onHideRestoreDialog = { showRestoreDialog = false }

    val trackSource = { source: String ->
        viewModel.trackSource(source)
    }

    // Both Show and Close record an upgrade impression. Only Close leaves the screen, which is why
    // onBackPressed runs after the tracking call. Idle does nothing.
    LaunchedEffect(navigationEvent) {
        when (navigationEvent) {
            is TrialDialogState.Show -> viewModel.trackUpgradeImpression()
            is TrialDialogState.Close -> {
                viewModel.trackUpgradeImpression()
                onBackPressed()
            }
            TrialDialogState.Idle -> {
                // No-op
            }
        }
    }

    LaunchedEffect(dialogEvent) {
        when (dialogEvent) {
            is DialogEvent.ShowErrorDialog -> {
                // The explicit cast is needed because dialogEvent is a delegated property, so
                // Kotlin cannot smart-cast it after the is check.
                val event = dialogEvent as DialogEvent.ShowErrorDialog
                showErrorDialog = event.message
            }
            DialogEvent.None -> {
                // No-op
            }
        }
    }

    LaunchedEffect(purchaseStatus) {
        // Pending and Idle need no reaction. Error reports a fixed English text through
        // showErrorDialog. Success hides the modal.
        when (purchaseStatus) {
            is PurchaseStatus.Pending -> Unit
            is PurchaseStatus.Idle -> Unit
            is PurchaseStatus.Error -> {
                viewModel.showErrorDialog("Purchase failed")
            }
            is PurchaseStatus.Success -> {
                viewModel.hideModal()
            }
        }
    }

    // React to restore purchase state
    LaunchedEffect(restorePurchaseState) {
        when (restorePurchaseState) {
            is RestorePurchaseState.Error -> {
                // A null message falls back to the localized no-active-purchase text. A title is
                // passed only when isTrue(isNoActivePurchase) holds. For example, Error(message =
                // null, isNoActivePurchase = true) produces that message and
                // noActivePurchaseTitle, while a non-null message with the flag false keeps its
                // own text and has no title.
                val message = (restorePurchaseState as RestorePurchaseState.Error).message ?: noActivePurchaseMessage
                val title = if (isTrue((restorePurchaseState as RestorePurchaseState.Error).isNoActivePurchase)) {
                    noActivePurchaseTitle
                } else {
                    null
                }

                viewModel.showError(message = message, title = title)
                // The reset follows every Error and Success. This moves the key away from the
                // handled result, so a later result equal to this one is a change again and reruns
                // the effect.
                viewModel.resetRestoreState()
            }

            is RestorePurchaseState.Success -> {
                viewModel.hideModal()
                viewModel.resetRestoreState()
            }

            is RestorePurchaseState.Idle -> Unit

            is RestorePurchaseState.Loading -> Unit
        }
    }

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // When the status is IDLE, the Surface draws only its background color.
        when (productsState.status) {
            Status.LOADING -> {
                UpgradeLoadingContent()
            }

            Status.SUCCESS -> {
                // orEmpty turns null data into an empty list, so the paywall still renders with no
                // package options.
                val packageList = productsState.data.orEmpty()
                PostTrialUpgradeContent(
                    videoUrl = videoUrl,
                    cardText = cardText,
                    packageOptions = packageList,
                    videoThumbnail = videoThumbnail,
                    userName = userName,
                    meditationsContinued = totalMeditations,
                    totalReviews = totalReviews,
                    onBackPressed = { handleBackClick(model = viewModel, onBackPressed = onBackPressed) },
                    onPurchaseClicked = {
                        startPurchaseFlow(model = viewModel, context = context)
                    },
                    onShowRestoreDialog = onShowRestoreDialog,
                    trackedSource = trackSource,
                    onPackageSelected = { packageType ->
                        onPackageSelected(model = viewModel, packageType = packageType)
                    }
                )
            }

            Status.ERROR -> {
                val errorMessage = productsState.message
                UpgradeErrorContent(errorMessage ?: "There was an error loading products")
            }

            Status.IDLE -> Unit
        }
    }

    // Opens the terms page once the general info is available
    if (showRestoreDialog) {
        // This block runs only while the flag is set. Idle asks the view model to load the info,
        // Loading shows a full-screen loader, and Success or Error decide what happens next.
        // Because a Success result stays in place, a later tap opens the page straight away
        // without loading again.
        when (val state = generalInfoResult) {
            is UseCaseResult.Success -> {
                // The data is cast unchecked to GeneralInfo. Data of any other type would throw a
                // ClassCastException here.
                val url = (state.data as GeneralInfo).termsUrl

                if (url != null) {
                    WebViewActivity.start(context, url, true)

                    // Clearing the flag right after starting the activity stops the next
                    // recomposition from entering this branch and launching the web view a second
                    // time.
                    onHideRestoreDialog()
                } else {
                    // A missing terms URL shows the same error dialog as a failed load, and
                    // closing that dialog clears the flag.
                    MessageDialog(
                        stringResource(AppStrings.termsErrorMessage),
                        stringResource(AppStrings.alertButton),
                        onClose = onHideRestoreDialog
                    )
                }
            }

            is UseCaseResult.Idle -> {
                viewModel.loadGeneralInfo()
            }

            is UseCaseResult.Error -> {
                MessageDialog(
                    stringResource(AppStrings.termsErrorMessage),
                    stringResource(AppStrings.alertButton),
                    onClose = onHideRestoreDialog
                )
            }

            is UseCaseResult.Loading -> LoadingDialog(fullScreen = true)
        }
    }

    // Show alert dialog for success
    showSuccessDialog?.let {
        MessageDialog(
            it,
            stringResource(AppStrings.alertButton),
            onClose = {
                viewModel.resetState()
            }
        )
    }

    // Show alert dialog for error
    showErrorDialog?.let {
        // Closing the dialog clears the error in the view model and also clears the local message.
        // Without the local reset, the dialog would stay on screen, because the effect that sets
        // it only reacts to a change in dialogEvent.
        MessageDialog(
            it,
            stringResource(AppStrings.alertButton),
            onClose = {
                viewModel.clearError(false)
                showErrorDialog = null
            }
        )
    }

    (restorePurchaseState is RestorePurchaseState.Loading).takeIf { it }?.let {
        LoadingDialog(fullScreen = true)
    }
}

/**
 * Handles the back click before navigating back.
 *
 * @param model The screen's view model.
 * @param onBackPressed Callback to be invoked when back navigation occurs.
 */
private fun handleBackClick(model: TriggeredPostFreeTrialUpgradeViewModel, onBackPressed: () -> Unit) {
    // The view model is notified and the impression is tracked before navigating, so both happen
    // while the screen is still active.
    model.onBackClicked()
    model.trackUpgradeImpression()
    onBackPressed() // Navigate back
}

/**
 * Starts the purchase flow.
 * If the context is an Activity, it proceeds with the purchase.
 *
 * @param model The screen's view model.
 * @param context The context used to initiate the purchase flow.
 */
private fun startPurchaseFlow(model: TriggeredPostFreeTrialUpgradeViewModel, context: Context) {
    // Progress is shown before the context check. If the context is not an Activity, no purchase
    // starts.
    model.showProgress()
    if (context is Activity) {
        model.purchaseSubscription(context) // Start the purchase process
    }
}

/**
 * Handles the selection of a subscription package.
 * Updates the ViewModel with the selected package type.
 *
 * @param model The screen's view model.
 * @param packageType The selected PackageType to be purchased.
 */
private fun onPackageSelected(model: TriggeredPostFreeTrialUpgradeViewModel, packageType: PackageType) {
    model.selectPackage(packageType) // Update selected package in ViewModel
}
