/*
 * Shows the user's current subscription and routes taps to upgrade, store management, cancellation
 * and billing help. SubscriptionScreen reads entitlement and customer info from
 * SubscriptionViewModel. During composition it works out the button state, the store string
 * resource and whether cancel is offered, and a LaunchedEffect keyed on customer info fills five
 * display strings and flags. SubscriptionDisplayContent holds no state of its own apart from
 * remembered text layouts: it lays out those values and wires the callbacks to clickable text and
 * tag spans. Until the effect runs, or when there is no entitlement, the text fields stay empty
 * strings.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import com.briroria.tappingsolution.analytics.AmplitudeManager
import com.briroria.tappingsolution.analytics.AnalyticsTracker
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.screens.composables.LibraryTopBar
import com.briroria.tappingsolution.screens.composables.ScreenContainer
import com.briroria.tappingsolution.screens.composables.clickableAnnotations
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.settings.PremiumButtonStates
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.SubscriptionTextUtils
import com.briroria.tappingsolution.utils.TimeFormatUtils
import com.briroria.tappingsolution.utils.UiUtils
import com.briroria.tappingsolution.utils.noRippleClickable
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import entitlement.toPremiumButtonState
import res.AppDrawables
import res.AppStrings
import theme.appFontFamily
import theme.primaryText
import theme.secondaryText

/**
 * A composable function that displays the user's subscription status, including
 * subscription type, start and end dates, and any upgrade or cancellation options.
 *
 * This screen retrieves subscription information from the [SubscriptionViewModel] and
 * dynamically updates fields such as the subscription type, start/end dates, and store name.
 *
 * ### Features:
 * - Displays the **subscription status** and a corresponding upgrade message.
 * - Allows users to **upgrade** subscription if eligible.
 * - Fetches and displays **subscription details** including:
 *   - Subscription type
 *   - Start date
 *   - Expiration date
 *   - Auto-renewal status
 * - Provides a **cancellation option** if allowed.
 * - Logs analytics events for user interactions.
 *
 * @see PremiumButtonStates
 * @see SubscriptionViewModel
 */
@Composable
fun SubscriptionScreen(
    navController: NavHostController,
    viewModel: SubscriptionViewModel,
    fromHome: Boolean,
    modifier: Modifier = Modifier
) {
    // The context serves two jobs: it starts the external activities in the callbacks and it
    // resolves strings inside the effect below.
    val context = LocalContext.current
    // The cast yields null when the hosting context is not an Activity, and onDismiss then skips
    // finish().
    val activity = context as? Activity
    // The entitlement may be null, and each use below treats null as having no subscription data.
    val entitlementInfo = viewModel.entitlementInfo

    // These holders start empty or false and are filled only by the LaunchedEffect when
    // entitlementInfo is non-null, so with no entitlement the screen shows these defaults.
    val subscriptionType = remember { mutableStateOf("") }
    val subscriptionStartDate = remember { mutableStateOf("") }
    val subscriptionEndDate = remember { mutableStateOf("") }
    val isAutoRenewCancelled = remember { mutableStateOf(false) }
    val subscriptionStore = remember { mutableStateOf("") }
    // remember has no key here, so the state is derived once from the entitlement present at first
    // composition and is not recomputed if entitlementInfo changes later. A null entitlement gives
    // UPGRADE_TO_PREMIUM.
    val premiumButtonState = remember {
        mutableStateOf(
            entitlementInfo?.toPremiumButtonState()
                ?: PremiumButtonStates.UPGRADE_TO_PREMIUM
        )
    }

    // Chooses the string resource for the manage/cancel text. LIFETIME gives null, which removes
    // that whole text block in the content below. Example: a non-lifetime PLAY_STORE entitlement
    // gives manageSubscriptionPlayStore, and a null or unlisted store falls through to
    // manageSubscriptionOther.
    val subscriptionStoreId = when (premiumButtonState.value) {
        PremiumButtonStates.LIFETIME -> null
        else -> when (entitlementInfo?.store) {
            // Both Apple store variants share one manage resource.
            Store.APP_STORE -> AppStrings.manageSubscriptionAppStore
            Store.MAC_APP_STORE -> AppStrings.manageSubscriptionAppStore
            Store.PLAY_STORE -> AppStrings.manageSubscriptionPlayStore
            Store.STRIPE -> AppStrings.manageSubscriptionOther
            Store.PROMOTIONAL -> AppStrings.manageSubscriptionPromotional
            Store.RC_BILLING -> AppStrings.manageSubscriptionWeb
            else -> AppStrings.manageSubscriptionOther
        }
    }
    // Used to determined if we should display the "Cancel Subscription" text
    val hideCancelSubscription = premiumButtonState.value == PremiumButtonStates.LIFETIME ||
            entitlementInfo?.store == Store.PROMOTIONAL

    // Back only records an analytics event. The top bar receives it as its back callback.
    val onBackPressed = { AmplitudeManager.getInstance().trackSubscriptionScreenBack() }
    val customerInfo = viewModel.customerInfo
    LibraryTopBar(
        onBackPressed = onBackPressed
    )

    // Keyed on customerInfo, so the effect runs on entering composition and again, tracking the
    // screen again, each time the view model supplies a different customer info object.
    LaunchedEffect(customerInfo) {
        AnalyticsTracker.trackScreen(
            CurrentScreenEnum.MANAGE_ACCOUNT_SCREEN
        )
        // Every text is derived from the same premiumButtonState value, so the type, end-date and
        // store texts describe the same plan state.
        entitlementInfo?.let { info ->
            subscriptionType.value =
                SubscriptionTextUtils.subscriptionTypeText(
                    context = context,
                    subscriptionType = premiumButtonState.value,
                    periodType = info.periodType
                )
            subscriptionStartDate.value = TimeFormatUtils.formatDate(info.latestPurchaseDate)
            subscriptionEndDate.value = SubscriptionTextUtils.expirationDateText(
                context = context,
                premiumButtonState = premiumButtonState.value,
                expirationDate = info.expirationDate
            )
            // Example: a recurring plan with willRenew=false gives true, which shows the notice
            // and switches the end-date label to expiration. A LIFETIME state with willRenew=false
            // gives false.
            isAutoRenewCancelled.value = !info.willRenew && premiumButtonState.value !=
                    PremiumButtonStates.LIFETIME
            subscriptionStore.value = SubscriptionTextUtils.storeText(
                context = context,
                store = info.store,
                premiumButtonStates = premiumButtonState.value
            )
        }
    }

    // isTrial is read from the entitlement on every recomposition rather than from remembered
    // state. showCancel is the inverse of hideCancelSubscription, so LIFETIME and PROMOTIONAL both
    // pass false.
    SubscriptionDisplayContent(
        modifier = modifier,
        subscriptionType = subscriptionType.value,
        startDate = subscriptionStartDate.value,
        endDate = subscriptionEndDate.value,
        statusText = subscriptionStore.value,
        isAutoRenewCancelled = isAutoRenewCancelled.value,
        isTrial = entitlementInfo?.periodType == PeriodType.TRIAL,
        storeNameResId = subscriptionStoreId,
        showCancel = !hideCancelSubscription,
        onDismiss = {
            if (fromHome) {
                // When the screen was opened from home, the home screen is started before the
                // current activity finishes. Otherwise the activity just finishes.
                HomeActivity.startHome(context)
            }
            activity?.finish()
        },
        onUpgrade = {
            if (entitlementInfo?.periodType == PeriodType.TRIAL) {
                // A trial entitlement opens the free-trial upgrade flow. Every other case,
                // including a null entitlement, opens the post-trial flow. Both flows receive the
                // same title and the SETTINGS trigger.
                TriggeredFreeTrialUpgradeActivity.start(
                    context = context,
                    title = "from_settings",
                    trigger = TriggeringFeature.SETTINGS
                )
            } else {
                TriggeredPostFreeTrialUpgradeActivity.start(
                    context = context,
                    title = "from_settings",
                    trigger = TriggeringFeature.SETTINGS
                )
            }
        },
        onManage = {
            val store = entitlementInfo?.store
            val intent = when (store) {
                // The store-specific intent is built first, but it is used only when customer info
                // carries no management URL.
                Store.PLAY_STORE -> {
                    Intent(Intent.ACTION_VIEW,
                        "https://play.google.com/store/account/subscriptions".toUri())
                }
                Store.APP_STORE, Store.MAC_APP_STORE -> {
                    Intent(Intent.ACTION_VIEW,
                        "https://support.apple.com/en-us/HT202039".toUri())
                }
                // For Stripe the management URL is tried first, and the help article is the
                // fallback when that URL is null or empty.
                Store.STRIPE -> {
                    val sdkUrl = viewModel.customerInfo?.managementURL?.toString()?.takeIf { it.isNotEmpty() }
                        ?: "https://help.example/hc/en-us/articles/360000553759-How-d"
                    Intent(Intent.ACTION_VIEW, sdkUrl.toUri())
                }
                else -> {
                    // Any other store, including a null store, opens the help article.
                    Intent(Intent.ACTION_VIEW,
                        "https://help.example/hc/en-us/articles/360000553759-How-d".toUri())
                }
            }
            val sdkUrl = viewModel.customerInfo?.managementURL?.toString()
            if (sdkUrl.isNullOrEmpty()) {
                // This branch runs only when the management URL is null or empty. Otherwise that
                // URL is opened for every store. Example: a Play Store customer with a non-empty
                // management URL goes to that URL, not to the store's subscription page.
                context.startActivity(intent)
            } else {
                val intentSdkUrl = Intent(Intent.ACTION_VIEW, sdkUrl.toUri())
                context.startActivity(intentSdkUrl)
            }
        },
        onCancel = {
            navController.navigate("cancel_subscription")
        },
        onBillingHelp = {
            val intent = Intent(
                Intent.ACTION_VIEW,
                "https://help.example/hc/en-us/categories/360000132079-My-Account-Billing".toUri(),
            )
            context.startActivity(intent)
        }
    )
}

/**
 * Composable that renders the subscription status UI and action links.
 *
 * Displays plan name, start/end/status details, and provides actions for managing,
 * cancelling, and upgrading the subscription via annotated clickable text.
 *
 * @param modifier Root [Modifier] applied to the outer column.
 * @param statusText Copy describing the current subscription status.
 * @param subscriptionType Human-readable subscription/tier label.
 * @param startDate Formatted start or purchase date for display.
 * @param endDate Formatted expiration or next billing date.
 * @param isAutoRenewCancelled Indicates whether auto-renew is disabled.
 * @param isTrial Indicates whether the subscription is in its trial period.
 * @param storeNameResId Optional string resource for the current store name.
 * @param showCancel Whether the “Cancel Subscription” option should be displayed.
 * @param onDismiss Callback triggered when the screen should be dismissed.
 * @param onUpgrade Callback to launch the upgrade flow.
 * @param onManage Callback to open store management/support page.
 * @param onCancel Callback to navigate to cancellation flow.
 * @param onBillingHelp Callback to open billing support documentation.
 */
@Composable
fun SubscriptionDisplayContent(
    modifier: Modifier = Modifier,
    subscriptionType: String,
    startDate: String,
    endDate: String,
    statusText: String,
    isAutoRenewCancelled: Boolean,
    isTrial: Boolean,
    storeNameResId: Int?,
    showCancel: Boolean,
    onDismiss: () -> Unit,
    onUpgrade: () -> Unit,
    onManage: () -> Unit,
    onCancel: () -> Unit,
    onBillingHelp: () -> Unit,
) {
    // The whole screen scrolls vertically. The caller's modifier first gets fill and scroll and is
    // then wrapped.
    Column(
        modifier = WindowInsetsPadding_androidKt.e(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
    ) {
        // The header button dismisses through onDismiss, which may start home and then finishes
        // the activity.
        ScreenContainer.Header(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(AppStrings.subscriptionScreenTitle),
            onButtonClick = { onDismiss() },
        )

        // Main content
        Column(
            modifier = Modifier
                .padding(start = 18.dp, top = 24.dp, end = 18.dp, bottom = 36.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Status Section
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // This fixed 45dp box holds the badge. The empty boxes in the rows below use the
                // same width, so all label columns start at the same x offset.
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(AppDrawables.subscriptionBadge),
                        contentDescription = "subscription badge",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .size(34.dp),
                        tint = Color.g()
                    )
                }

                Column {
                    Text(
                        text = stringResource(AppStrings.subscriptionTypeLabel),
                        color = MaterialTheme.colors.secondaryText,
                        fontFamily = appFontFamily(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = subscriptionType,
                        color = MaterialTheme.colors.primaryText,
                        fontStyle = FontStyle.a(),
                        fontWeight = FontWeight.b(),
                        fontFamily = appFontFamily(),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                    )
                    // The trial line reuses endDate, which for a trial holds the formatted
                    // expiration text.
                    if (isTrial) {
                        Text(
                            text = stringResource(AppStrings.trialEndDatePrefix) + " $endDate",
                            color = MaterialTheme.colors.primaryText,
                            fontFamily = appFontFamily(),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // Start Date Section
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // This empty 45dp box stands in for the badge column so the start date lines up
                // with the subscription type above.
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .height(20.dp)
                )
                // START DATE Content
                Column {
                    Text(
                        text = stringResource(AppStrings.startDateLabel),
                        color = MaterialTheme.colors.secondaryText,
                        fontFamily = appFontFamily(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = startDate,
                        color = MaterialTheme.colors.primaryText,
                        fontStyle = FontStyle.a(),
                        fontWeight = FontWeight.b(),
                        fontFamily = appFontFamily(),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // End Date Section
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Box(
                    modifier = Modifier
                        .width(45.dp)
                        .height(20.dp)
                )

                // END DATE Content
                Column {
                    // A trial or a cancelled auto-renew shows the expiration label, and otherwise
                    // the renewal label is shown. Example: a monthly plan with willRenew=true that
                    // is not a trial shows the renewal label.
                    Text(
                        text = stringResource(
                            if (isTrial || isAutoRenewCancelled) {
                                AppStrings.expirationDateLabel
                            } else {
                                AppStrings.renewalDateLabel
                            }
                        ),
                        color = MaterialTheme.colors.secondaryText,
                        fontFamily = appFontFamily(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = endDate,
                        color = MaterialTheme.colors.primaryText,
                        fontStyle = FontStyle.a(),
                        fontWeight = FontWeight.b(),
                        fontFamily = appFontFamily(),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                    )

                    // The notice animates in or out whenever isAutoRenewCancelled flips, including
                    // when the effect first sets it after composition.
                    AnimatedVisibility(
                        visible = isAutoRenewCancelled,
                    ) {
                        // INFO TEXT Content
                        Column(
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(
                                    AppStrings.autoRenewCancelledInfo
                                ),
                                color = MaterialTheme.colors.d(),
                                fontFamily = appFontFamily(),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Start,
                            )
                            // The resource's REACTIVATE tag is mapped to onUpgrade below, so
                            // reactivating goes through the same trial or post-trial upgrade flow
                            // as the upgrade callback.
                            val linkText = UiUtils.annotatedStringResource(
                                resId = AppStrings.reactivateSubscriptionLink
                            )
                            // Layout of the link text, needed to find the tapped annotation
                            val linkLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
                            Text(
                                text = linkText,
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .clickableAnnotations(
                                        linkLayout.value,
                                        linkText,
                                        mapOf(
                                            "REACTIVATE" to { onUpgrade() },
                                        )
                                    ),
                                onTextLayout = { linkLayout.value = it },
                                style = TextStyle(
                                    color = MaterialTheme.colors.primaryText,
                                    fontSize = 13.sp,
                                    fontFamily = appFontFamily(),
                                    textAlign = TextAlign.Start,
                                    lineHeight = 16.sp
                                ),
                            )
                        }
                    }
                }
            }
        }

        // Divider
        Divider(
            modifier = Modifier.padding(
                horizontal = 18.dp
            ),
            color = MaterialTheme.colors.secondaryText.copy(alpha = 0.5f),
            thickness = 1.dp
        )
        // BOTTOM CONTENT Section
        Column(
            modifier = Modifier
                .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SUBSCRIPTION STATUS Label Content
            Text(
                text = statusText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.primaryText,
                fontStyle = FontStyle.a(),
                fontWeight = FontWeight.b(),
                fontFamily = appFontFamily(),
                fontSize = 21.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
            // Check if we have store information available
            if (storeNameResId != null) {
                // Reached only when a store resource exists, which never happens for LIFETIME.
                val manageText = UiUtils.annotatedStringResource(
                    resId = storeNameResId
                )
                // This text keeps its own layout holder, separate from the reactivate link,
                // because tag offsets are looked up against this text's own layout. It stays null
                // until the first onTextLayout call.
                val manageLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
                Text(
                    text = manageText,
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .clickableAnnotations(
                            manageLayout.value,
                            manageText,
                            // Manage is linked only when the text carries its tag, cancel only when allowed
                            buildMap<String, () -> Unit> {
                                // The MANAGE tag is searched over the whole text, from offset 0 to
                                // its length. A resource with no MANAGE tag gets no manage handler
                                // in the map.
                                if (manageText.getStringAnnotations("MANAGE", 0, manageText.length).isNotEmpty()) {
                                    put("MANAGE", { onManage() })
                                }
                                // CANCEL is mapped only when showCancel is true. For a PROMOTIONAL
                                // store, any CANCEL span in the text therefore has no handler.
                                if (showCancel) {
                                    // Cancelling stays inside the app's navigation graph through
                                    // the "cancel_subscription" route rather than opening an
                                    // external page.
                                    put("CANCEL", { onCancel() })
                                }
                            }
                        ),
                    onTextLayout = { manageLayout.value = it },
                    style = TextStyle(
                        color = MaterialTheme.colors.primaryText,
                        fontSize = 16.sp,
                        fontFamily = appFontFamily(),
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp
                    ),
                )
            }
        }

        // Bottom Content Section
        Text(
            text = stringResource(AppStrings.billingHelpLink),
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 24.dp)
                .fillMaxWidth()
                .noRippleClickable { onBillingHelp() },
            color = MaterialTheme.colors.l(),
            fontFamily = appFontFamily(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}
