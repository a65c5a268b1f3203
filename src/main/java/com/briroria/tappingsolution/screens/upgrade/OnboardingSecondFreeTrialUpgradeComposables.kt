/*
 * Shows a full-screen subscription offer where the user picks a yearly or monthly plan and buys
 * it. It then reacts to the view model's purchase, restore and terms states by showing a shared
 * message dialog or opening a web page. Price texts come from the view model's packages LiveData
 * and offeringState flow. The selected plan lives in local remembered state and is also pushed to
 * the model. Four remembered values (visible, title, message, action) drive one MessageDialog, so
 * each branch that wants a dialog fills title, message and action before setting visible to true.
 */
package com.briroria.tappingsolution.screens.upgrade

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.managers.SessionManager
import com.briroria.tappingsolution.managers.getFormat
import com.briroria.tappingsolution.managers.getFreeTrialDays
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.screens.composables.ActionButton
import com.briroria.tappingsolution.screens.composables.ImageIconButton
import com.briroria.tappingsolution.screens.composables.UpgradeBenefitItem
import com.briroria.tappingsolution.screens.composables.UpgradeSubscriptionSelection
import com.briroria.tappingsolution.screens.composables.models.PackageTypeEnum
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.utils.colorWithAlpha
import com.briroria.tappingsolution.utils.orFalse
import com.briroria.tappingsolution.R
import com.revenuecat.purchases.Package
import dialogs.MessageDialog
import telemetry.TelemetryHolder
import theme.accentColor
import theme.appFontFamily
import theme.overlayColor
import theme.primaryButtonBrush

/**
 * Reads everything from the given UpgradeViewModel, whose default comes from viewModel() and is
 * scoped to the current ViewModelStoreOwner. Exits go through
 * OnboardingSecondFreeTrialUpgradeActivity.close and record onboarding flags on TelemetryHolder.
 */
@Composable
fun OnboardingSecondFreeTrialUpgradeScreen(
    model: UpgradeViewModel = viewModel(),
    entryPoint: String
) {
    val context = LocalContext.current
    // The session count is read from SessionManager once, when the screen first enters
    // composition, and remember keeps that value afterwards. A count of 120 makes the benefit line
    // read "Unlock over 120+ Tapping Meditations".
    val sessionCount = remember { mutableIntStateOf(SessionManager.getInstance().appSessionsCountInt) }
    val sessionCountValue = sessionCount.intValue
    val subscriptionList by model.offeringState.collectAsState()
    // Takes the first offering entry flagged isAnnual. This is null while offering data is absent
    // or has no annual entry, and then the struck-through price in yearlyPriceText is left out.
    val annualPrice = subscriptionList.data?.firstOrNull { it.isAnnual }?.discountedAnnualPrice

    val titleText = buildAnnotatedString {
        append("We\u2019re So Sure You\u2019ll Love Premium That We\u2019ll Extend Your ")
        withStyle(SpanStyle(color = accentColor, fontWeight = FontWeight.Bold)) {
            append("FREE Trial")
        }
        append(" to ")
        withStyle(SpanStyle(color = accentColor, fontWeight = FontWeight.Bold)) {
            append("30 Days")
        }
        append(" When Subscribing Annually!")
    }
    // These annotated strings are rebuilt on every recomposition; only the bold spans differ from
    // plain text.
    val unlockText = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("Unlock")
        }
        append(" over ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("${sessionCountValue}+ Tapping Meditations")
        }
    }
    val tappingText = buildAnnotatedString {
        append("Use")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(" Tapping ")
        }
        append("to")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(" change your life ")
        }
        append("in")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(" just minutes a day ")
        }
    }
    val stressText = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("Find out who you are")
        }
        append(" without all the stress")
    }

    // observeAsState yields null until the LiveData first emits, which is why every read below is
    // chained with ?. and falls back to an empty string.
    val productsResult = model.packages.observeAsState()
    val annualPricePackage = productsResult.value?.data?.annual
    // The price's format object is used only to print 0L in the product's price format for the
    // "due today" amount.
    val annualPricePackageFormat = annualPricePackage?.product?.price?.getFormat()

    // Starts on YEARLY. Because this uses remember and not rememberSaveable, the choice resets to
    // YEARLY if the activity is recreated.
    val packageType = remember { mutableStateOf(PackageTypeEnum.YEARLY) }
    // Stays null until the flow emits; it is passed to getFreeTrialDays below.
    val currentPackage by model.currentPackage.collectAsState(initial = null)

    // Shared dialog state: any branch may overwrite title, message and action, and the dialog
    // button runs whichever action was stored last.
    val dialogVisible = remember { mutableStateOf(false) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogMessage = remember { mutableStateOf("") }
    val dialogAction = remember { mutableStateOf<() -> Unit>({}) }

    // Records secondScreenShown = false with secondScreenExit = true. The purchase, restore and
    // error paths below record secondScreenShown = true instead.
    val onCloseTrialScreen: () -> Unit = {
        OnboardingSecondFreeTrialUpgradeActivity.close(context)
        TelemetryHolder.get().setOnboardingFlags(
            secondScreenShown = false,
            secondScreenExit = true
        )
    }

    // Updates local state first and then hands the same value to the model, so the highlighted
    // card and the model's selection match.
    val onYearlyPlanSelected: () -> Unit = {
        packageType.value = PackageTypeEnum.YEARLY
        model.selectPackageType(packageType.value)
    }

    val onMonthlyPlanSelected: () -> Unit = {
        packageType.value = PackageTypeEnum.MONTHLY
        model.selectPackageType(packageType.value)
    }

    // The package is picked at click time from the latest productsResult. If products have not
    // loaded, or the context is not an Activity, the click does nothing, because purchasePackage
    // is given the Activity itself.
    val onPurchaseClicked: () -> Unit = {
        val selectedPackage: Package? = if (packageType.value == PackageTypeEnum.YEARLY) {
            productsResult.value?.data?.annual
        } else {
            productsResult.value?.data?.monthly
        }

        when (context) {
            is Activity -> {
                if (selectedPackage != null) {
                    model.purchasePackage(context, selectedPackage)
                }
            }
        }
    }

    // The entered string goes to restorePurchases, and its outcome arrives later through
    // freeTrialState, handled further down.
    val onPromoCodeEntered: (String) -> Unit = { promoCode ->
        model.restorePurchases(promoCode)
    }

    // Only triggers fetchGeneralInfo; no return value is used here.
    val onRestorePurchases: () -> Unit = {
        model.fetchGeneralInfo()
    }

    // The constant key means this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect("start") {
        markFreeTrialShown()
    }

    // Keyed on the products value, so each new LiveData emission restarts the effect and re-checks
    // its status. Only an ERROR status opens the dialog, and its button closes the screen before
    // hiding the dialog.
    LaunchedEffect(key1 = productsResult.value) {
        updateTerms(
            context,
            productsResult.value?.status,
            productsResult.value?.message,
            dialogTitle,
            dialogMessage,
            dialogVisible,
            dialogAction,
            {
                OnboardingSecondFreeTrialUpgradeActivity.close(context)
                dialogVisible.value = false
            }
        )
    }

    // The dialog exists in composition only while dialogVisible is true; its single button runs
    // dialogAction.value as read at click time.
    if (dialogVisible.value) {
        MessageDialog(
            dialogTitle.value,
            dialogMessage.value,
            stringResource(2132017851),
            { dialogAction.value() }
        )
    }

    // Layers a stretched background image, a 70% overlay tint and the scrolling content, in that
    // drawing order.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.background_image_14days),
            contentDescription = "",
            alignment = Alignment.TopCenter,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorWithAlpha(overlayColor, 0.7f))
        )

        // Status-bar and cutout insets are applied before fillMaxSize and scrolling, so scrolled
        // content starts below those areas. The bottom inset is applied only on the footer,
        // through navigationBarsPadding.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .displayCutoutPadding()
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // align(Alignment.End) places the round close button at the trailing edge even though
            // the column centers its children.
            ImageIconButton(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .size(35.dp)
                    .clip(CircleShape)
                    .align(Alignment.End),
                iconResId = 2131230987,
                tint = Color.White,
                onClick = onCloseTrialScreen
            )
            Text(
                text = "We Get It! \n 14 Days Can go By Fast!",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.White,
                fontSize = 24.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
            Text(
                text = titleText,
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
                color = Color.White,
                fontSize = 24.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )
            UpgradeBenefitItem(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                text = unlockText
            )
            UpgradeBenefitItem(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                text = tappingText
            )
            UpgradeBenefitItem(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                text = stressText
            )
            // Two cards of equal weight share the row width, each 140dp tall with a 16dp gap, and
            // the selected state follows packageType.
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If the formatter prints zero as "$0.00", annualPrice is "$79.99" and the annual
                // formatted price is "$49.99", this reads "$0.00 due today, then $79.99 $49.99
                // billed yearly", with $79.99 struck through.
                val yearlyPriceText = buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                        append(annualPricePackageFormat?.format(0L) ?: "")
                    }
                    append(" due today, then ")
                    if (annualPrice != null) {
                        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                            append(annualPrice)
                        }
                        append(" ")
                    }
                    append("${productsResult.value?.data?.annual?.product?.price?.formatted ?: ""} billed yearly")
                }
                UpgradeSubscriptionSelection(
                    isSelected = packageType.value == PackageTypeEnum.YEARLY,
                    isAnnual = true,
                    priceString = yearlyPriceText,
                    modifier = Modifier
                        .height(140.dp)
                        .weight(1f),
                    onClick = onYearlyPlanSelected
                )
                // Builds the monthly card text from the same zero-amount formatter as the yearly
                // card. A monthly formatted price of "$9.99" gives "$0.00 due today, then $9.99
                // billed monthly".
                val monthlyPriceText = buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                        append(annualPricePackageFormat?.format(0L) ?: "")
                    }
                    append(" due today, then ${productsResult.value?.data?.monthly?.product?.price?.formatted ?: ""} billed monthly")
                }
                UpgradeSubscriptionSelection(
                    isSelected = packageType.value == PackageTypeEnum.MONTHLY,
                    isAnnual = false,
                    priceString = monthlyPriceText,
                    modifier = Modifier
                        .height(140.dp)
                        .weight(1f),
                    onClick = onMonthlyPlanSelected
                )
            }
            // The fallback day count is 7 for MONTHLY and 30 for any other type, passed along with
            // currentPackage. The result fills both the trial line and the button label, so
            // switching plans updates both.
            val freeTrialDays = getFreeTrialDays(
                currentPackage,
                when (packageType.value) {
                    PackageTypeEnum.MONTHLY -> 7
                    else -> 30
                }
            )
            // Bold day-count string, followed by two further strings joined with bullet
            // separators.
            val trialInfoText = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(2132018251, freeTrialDays))
                }
                append(" \u2022 " + stringResource(2132017828) + " \u2022 " + stringResource(2132017253))
            }
            Text(
                text = trialInfoText,
                modifier = Modifier.padding(vertical = 12.dp),
                color = Color.White,
                fontSize = 13.sp,
                fontStyle = FontStyle.Normal
            )
            // Tapping runs onPurchaseClicked, which buys whichever plan packageType holds at that
            // moment.
            ActionButton(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 55.dp),
                brush = primaryButtonBrush,
                text = stringResource(2132018092, freeTrialDays),
                textColor = Color.White,
                onClick = onPurchaseClicked
            )
            Spacer(modifier = Modifier.weight(1f))
            // The footer's termsText receives the analytics screen name, and its onTermsClicked
            // callback is wired to the promo-code handler.
            UpgradeFooterActions(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
                    .navigationBarsPadding(),
                termsText = CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SECOND_SCREEN.screenName,
                onTermsClicked = onPromoCodeEntered,
                onRestoreClicked = onRestorePurchases
            )

            // These flows are collected inside the Column, so a change in any of them recomposes
            // this scope and re-evaluates the when blocks below.
            val terms by model.termsState.collectAsState()
            val freeTrialState by model.freeTrialState.collectAsState()
            val purchaseState by model.purchaseState.collectAsState()

            // Idle and Loading change nothing. Success records the onboarding flags right away and
            // shows a dialog whose button closes the screen. Error records the same flags only
            // when the user taps the dialog button.
            when (purchaseState) {
                is PurchaseState.Idle -> Unit
                is PurchaseState.Loading -> Unit
                is PurchaseState.Success -> {
                    TelemetryHolder.get().setOnboardingFlags(
                        secondScreenShown = true,
                        secondScreenExit = true
                    )
                    dialogTitle.value = context.getString(2132018192)
                    dialogMessage.value = context.getString(2132018190)
                    dialogAction.value = {
                        OnboardingSecondFreeTrialUpgradeActivity.close(context)
                        dialogVisible.value = false
                    }
                    dialogVisible.value = true
                }
                is PurchaseState.Error -> {
                    dialogTitle.value = stringResource(2132017437)
                    dialogMessage.value = stringResource(2132018186)
                    dialogAction.value = {
                        dialogVisible.value = false
                        OnboardingSecondFreeTrialUpgradeActivity.close(context)
                        TelemetryHolder.get().setOnboardingFlags(
                            secondScreenShown = true,
                            secondScreenExit = true
                        )
                    }
                    dialogVisible.value = true
                }
            }

            // freeTrialState carries the result of restorePurchases from the promo-code handler.
            when (freeTrialState) {
                is RestorePurchaseState.Idle -> Unit
                is RestorePurchaseState.Error -> {
                    // isKnownError may be null, and orFalse turns that into false, so an unknown
                    // or missing flag gets the second title.
                    dialogTitle.value = if ((freeTrialState as RestorePurchaseState.Error).isKnownError.orFalse()) {
                        stringResource(R.string.error)
                    } else {
                        stringResource(2132017437)
                    }
                    // The error's own message is shown when present; otherwise a string resource
                    // is used.
                    dialogMessage.value = (freeTrialState as RestorePurchaseState.Error).message
                        ?: stringResource(2132018187)
                    dialogAction.value = {
                        dialogVisible.value = false
                        OnboardingSecondFreeTrialUpgradeActivity.close(context)
                        TelemetryHolder.get().setOnboardingFlags(
                            secondScreenShown = true,
                            secondScreenExit = true
                        )
                    }
                    dialogVisible.value = true
                }
                is RestorePurchaseState.Loading -> Unit
                is RestorePurchaseState.Success -> {
                    dialogTitle.value = stringResource(2132018192)
                    dialogMessage.value = stringResource(2132018191)
                    dialogAction.value = {
                        OnboardingSecondFreeTrialUpgradeActivity.close(context)
                        dialogVisible.value = false
                    }
                    dialogVisible.value = true
                }
            }

            // Idle and Loading do nothing. Success opens WebViewActivity with the returned url.
            // Error shows a dialog whose button only hides it and leaves the screen open, unlike
            // the purchase and restore errors.
            when (terms) {
                is TermsAndConditionState.Idle, is TermsAndConditionState.Loading -> Unit
                is TermsAndConditionState.Success -> {
                    WebViewActivity.start(context, (terms as TermsAndConditionState.Success).url)
                }
                is TermsAndConditionState.Error -> {
                    dialogTitle.value = stringResource(2132017437)
                    dialogMessage.value = stringResource(2132018050)
                    dialogAction.value = {
                        dialogVisible.value = false
                    }
                    dialogVisible.value = true
                }
            }
        }
    }
}

/**
 * Records on TelemetryHolder that the free-trial screen was shown; it is called from the one-time
 * LaunchedEffect above.
 */
private fun markFreeTrialShown() {
    TelemetryHolder.get().markFreeTrialShown()
}

/**
 * Turns the products request status into dialog state for the LaunchedEffect above. Only ERROR
 * writes anything, while LOADING, SUCCESS-like values and null leave the dialog state as it is.
 */
private suspend fun updateTerms(
    context: Context,
    status: Status?,
    message: String?,
    dialogTitle: MutableState<String>,
    dialogMessage: MutableState<String>,
    dialogVisible: MutableState<Boolean>,
    dialogAction: MutableState<() -> Unit>,
    onDismissAlert: () -> Unit
) {
    when (status) {
        Status.LOADING -> {

        }
        Status.ERROR -> {
            dialogTitle.value = context.getString(R.string.error)
            // A null message falls back to a fixed English text; the dialog action becomes
            // onDismissAlert, which the caller sets to close the screen.
            dialogMessage.value = message ?: "There was an error fetching the products"
            dialogAction.value = onDismissAlert
            dialogVisible.value = true
        }
        else -> Unit
    }
}
