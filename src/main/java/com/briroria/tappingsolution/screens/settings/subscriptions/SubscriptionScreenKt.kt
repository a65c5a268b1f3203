/*
 * Shows the user's premium subscription details and the actions around them. A stateful screen
 * feeds a stateless layout. SubscriptionScreen reads the active "Premium Access" entitlement from
 * the view model's IAP manager and works out the button state, the store note and whether
 * cancelling is offered. It then fills the text state inside an effect keyed on the customer info.
 * Each resume asks the view model to refresh that info, and a new info object restarts the effect.
 * SubscriptionDetails only draws what it receives and sends taps back through the callbacks,
 * including taps on tagged spans in the store note.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.r0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.o_2
import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.work.y_2

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.composables.clickableNoFeedback
import com.briroria.tappingsolution.screens.settings.PremiumButtonStates
import com.briroria.tappingsolution.utils.annotatedStringResource
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store

import fonts.AppFonts

import g8.p_2

import quicktaps.QuickTapsListScreen

import java.text.DateFormat

/**
 * Builds the screen state from the current entitlement and passes plain values and callbacks to
 * SubscriptionDetails; navController is used only to pop the back stack on cancel.
 */
@Composable
fun SubscriptionScreen(
    navController: p_2,
    viewModel: SubscriptionViewModel,
    isEnabled: Boolean,
    modifier: Modifier,
) {
    // region State
    val context = LocalContext.current
    // Null when the composition is not hosted directly by an Activity, in which case onEdit starts
    // the sheet but closes nothing.
    val activity = context as? Activity
    // Null when there is no customer info or no active entitlement under this key, and every later
    // branch treats null as the free plan.
    val entitlementInfo = viewModel.iapManager.customerInfo?.entitlements?.active?.get("Premium Access")
    var primaryText by remember { mutableStateOf("") }
    var secondaryText by remember { mutableStateOf("") }
    var tertiaryText by remember { mutableStateOf("") }
    var footerText by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    // remember has no key, so this initial value is computed once from the first entitlement seen;
    // later changes come only from the effect below.
    var buttonState by remember {
        mutableStateOf(
            entitlementInfo?.let { QuickTapsListScreen.toPremiumButtonState(it) } ?: PremiumButtonStates.UPGRADE_TO_PREMIUM
        )
    }
    // Example: a lifetime purchase gives null and no note is drawn, while with no entitlement the
    // store is null and the website note is chosen.
    val actionIcon = if (buttonState == PremiumButtonStates.LIFETIME) {
        null // Lifetime purchases have no store management note
    } else {
        when (entitlementInfo?.store) {
            Store.APP_STORE, Store.MAC_APP_STORE -> R.string.subscription_managed_app_store
            Store.PLAY_STORE -> R.string.subscription_managed_google_play
            Store.RC_BILLING -> R.string.subscription_managed_rc_billing
            Store.PROMOTIONAL -> R.string.subscription_managed_promotional
            else -> R.string.subscription_managed_website
        }
    }
    // Example: a monthly plan from the Play Store gives true, while a lifetime purchase or a
    // promotional grant gives false, so the CANCEL span gets no action.
    val canCancel = buttonState != PremiumButtonStates.LIFETIME && entitlementInfo?.store != Store.PROMOTIONAL
    // endregion

    // region Side Effects
    AppComposables.LifecycleEffect(
        onResume = { viewModel.refreshCustomerInfo() },
    )
    // The key is the customer info object, so a refreshed object recomposes, entitlementInfo is
    // read again and this block reruns with the new value.
    LaunchedEffect(viewModel.iapManager.customerInfo) {
        isLoading = true
        // A failure anywhere in formatting or string lookup falls through to onFailure, which
        // resets only the footer and button state and leaves the three detail texts as they were.
        runCatching {
            // Uses the long date style of the default locale, so dates render differently per
            // device language.
            val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
            if (entitlementInfo == null) {
                primaryText = ""
                secondaryText = ""
                tertiaryText = ""
                footerText = context.getString(R.string.premium_free_plan_description)
                buttonState = PremiumButtonStates.UPGRADE_TO_PREMIUM
            } else {
                buttonState = QuickTapsListScreen.toPremiumButtonState(entitlementInfo)
                primaryText = entitlementInfo.productIdentifier
                secondaryText = dateFormat.format(entitlementInfo.originalPurchaseDate)
                // A missing expiration date, as with a lifetime purchase, leaves an empty string
                // instead of null so the Text and format argument below always get a String.
                tertiaryText = entitlementInfo.expirationDate?.let { dateFormat.format(it) }.orEmpty()
                footerText = if (buttonState == PremiumButtonStates.LIFETIME) {
                    context.getString(R.string.premium_lifetime_description)
                } else {
                    // The formatted end date is passed as the format argument, so the footer of an
                    // active plan names the same date shown in the third row.
                    context.getString(R.string.premium_active_description, tertiaryText)
                }
            }
        }.onFailure {
            footerText = context.getString(R.string.premium_free_plan_description)
            buttonState = PremiumButtonStates.UPGRADE_TO_PREMIUM
        }
        isLoading = false
    }
    // endregion

    // region Callbacks
    val onEdit: () -> Unit = {
        if (isEnabled) {
            // Opens the subscription sheet and then closes the hosting activity when there is one;
            // when the screen is disabled the top bar tap does nothing.
            context.startActivity(Intent(context, IAPSubscriptionsBottomSheetActivity::class.java))
            activity?.finish()
        }
    }

    // Does nothing without an entitlement, so the action menu only opens the manage sheet for a
    // subscriber.
    val onActionClick: () -> Unit = {
        if (entitlementInfo != null) {
            context.startActivity(Intent(context, IAPManageSubscriptionsBottomSheetActivity::class.java))
        }
    }

    // App Store and Mac App Store purchases are handled by opening a web page: willRenew == false
    // opens the subscriptions page, and true or null opens the cancel page. Every other store, and
    // no entitlement at all, goes to the view model's customer center launch.
    val onManage: () -> Unit = {
        when (entitlementInfo?.store) {
            Store.APP_STORE, Store.MAC_APP_STORE -> {
                if (entitlementInfo.willRenew == false) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_store_subscriptions_url)))
                    )
                } else {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_store_cancel_url)))
                    )
                }
            }

            else -> {
                viewModel.launchCustomerCenterAppropriately(context)
            }
        }
    }

    // Cancelling only leaves this screen by popping the navigation back stack.
    val onCancel: () -> Unit = { navController.popBackStack() }

    // Opens the support URL with a generic VIEW intent, so the system picks the browser or app
    // that handles it.
    val onSupportClick: () -> Unit = {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.support_quick_taps_url)))
        )
    }
    // endregion

    SubscriptionDetails(
        modifier = modifier,
        primaryText = primaryText,
        secondaryText = secondaryText,
        tertiaryText = tertiaryText,
        footerText = footerText,
        isLoading = isLoading,
        isActive = entitlementInfo?.periodType == PeriodType.TRIAL,
        iconRes = actionIcon,
        canCancel = canCancel,
        onEdit = onEdit,
        onActionClick = onActionClick,
        onManage = onManage,
        onCancel = onCancel,
        onSupportClick = onSupportClick,
    )
}

/**
 * Stateless layout with a top bar, three detail rows, a divider, a footer with an optional
 * tappable store note, and a support link. The whole column scrolls vertically.
 */
@Composable
private fun SubscriptionDetails(
    modifier: Modifier,
    primaryText: String,
    secondaryText: String,
    tertiaryText: String,
    footerText: String,
    isLoading: Boolean,
    isActive: Boolean,
    @StringRes iconRes: Int?,
    canCancel: Boolean,
    onEdit: () -> Unit,
    onActionClick: () -> Unit,
    onManage: () -> Unit,
    onCancel: () -> Unit,
    onSupportClick: () -> Unit,
) {
    Column(
        modifier = d0.c_2.z(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ),
    ) {
        // Tapping the top bar runs onEdit, so it is the only way from this layout into the
        // subscription sheet.
        AppComposables.TopBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.manage_subscription),
            onClick = { onEdit() },
        )
        // Plan details
        Column(
            modifier = d0.u1_2.o(
                Modifier
                    .padding(start = 18.dp, top = 24.dp, end = 18.dp, bottom = 36.dp)
                    .fillMaxWidth()
            ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // Badge section
                Box(
                    modifier = d0.u1_2.o(Modifier.width(45.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The content description is a fixed English string rather than a resource, so
                    // screen readers read it untranslated.
                    Icon(
                        painter = painterResource(R.drawable.badge_with_a_star),
                        contentDescription = "subscription badge",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .size(34.dp),
                        tint = x_2.i,
                    )
                }

                Column {
                    Text(
                        text = stringResource(R.string.subscription_type),
                        color = y_2.n().d(),
                        fontSize = 13.sp,
                        fontFamily = AppFonts.primary,
                        textAlign = f2.j_2.a(),
                    )

                    Text(
                        text = primaryText,
                        color = y_2.n().f(),
                        fontSize = 18.sp,
                        fontStyle = o_2.a(),
                        fontWeight = s_2.j,
                        fontFamily = AppFonts.primary,
                        textAlign = f2.j_2.a(),
                    )

                    // isActive is true only for a trial period, so only trials get the extra "ends
                    // on" line under the product identifier.
                    if (isActive) {
                        Text(
                            text = "${stringResource(R.string.ends_on)} $tertiaryText",
                            color = y_2.n().f(),
                            fontSize = 13.sp,
                            fontFamily = AppFonts.primary,
                            textAlign = f2.j_2.a(),
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The spacer has the same 45dp width as the badge box, which lines these columns
                // up under the subscription type column.
                Spacer(modifier = Modifier.width(45.dp).height(20.dp))
                Column {
                    Text(
                        text = stringResource(R.string.subscription_start_date),
                        color = y_2.n().d(),
                        fontSize = 13.sp,
                        fontFamily = AppFonts.primary,
                        textAlign = f2.j_2.a(),
                    )
                    Text(
                        text = secondaryText,
                        color = y_2.n().f(),
                        fontSize = 18.sp,
                        fontStyle = o_2.a(),
                        fontWeight = s_2.j,
                        fontFamily = AppFonts.primary,
                        textAlign = f2.j_2.a(),
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Spacer(modifier = Modifier.width(45.dp).height(20.dp))
                Column {
                    // Example: a paid plan that is not loading shows the renewal label, while a
                    // trial, or any plan during loading, shows the expiration label over the same
                    // tertiaryText.
                    Text(
                        text = stringResource(
                            if (!isActive && !isLoading) {
                                R.string.renewal_date
                            } else {
                                R.string.expiration_date
                            },
                        ),
                        color = y_2.n().d(),
                        fontSize = 13.sp,
                        fontFamily = AppFonts.primary,
                        textAlign = f2.j_2.a(),
                    )
                    Text(
                        text = tertiaryText,
                        color = y_2.n().f(),
                        fontSize = 18.sp,
                        fontStyle = o_2.a(),
                        fontWeight = s_2.j,
                        fontFamily = AppFonts.primary,
                        textAlign = f2.j_2.a(),
                    )

                    // Shows the action menu button only while isLoading is true, animating it in
                    // and out.
                    AnimatedVisibility(
                        visible = isLoading,
                    ) {
                        ActionMenuButton(onActionClick = onActionClick)
                    }
                }
            }
        }

        // Uses the same colour as the field labels at half alpha, inset 18dp to match the detail
        // padding.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 18.dp),
            thickness = 1.dp,
            color = y_2.n().d().copy(alpha = 0.5f),
        )

        Column(
            modifier = d0.x_2.a(
                Modifier
                    .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 0.dp)
                    .fillMaxWidth()
            ),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = footerText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .fillMaxWidth(),
                color = y_2.n().f(),
                fontSize = 21.sp,
                fontStyle = o_2.a(),
                fontWeight = s_2.j,
                fontFamily = AppFonts.primary,
                textAlign = f2.j_2.a(),
                lineHeight = 21.sp,
            )

            // iconRes is null only for lifetime purchases, which get no store management note and
            // so no tappable spans.
            if (iconRes != null) {
                val text = annotatedStringResource(iconRes)
                // onTextLayout stores the layout so clickableAnnotations can map a tap position to
                // a character offset; it stays null until the first layout pass.
                var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
                val style = TextStyle(
                    color = y_2.n().f(),
                    fontSize = 16.sp,
                    fontFamily = AppFonts.primary,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                )

                Text(
                    text = text,
                    modifier = AppComposables.clickableAnnotations(
                        Modifier.padding(horizontal = 32.dp),
                        textLayoutResult,
                        text,
                        // Tapped annotation tag -> action
                        buildMap<String, () -> Unit> {
                            // MANAGE is registered only when the chosen string actually carries
                            // that annotation, and CANCEL only when canCancel holds, so a tag
                            // without an entry gets no action from this map.
                            if (text.getStringAnnotations("MANAGE", 0, text.length).isNotEmpty()) {
                                put("MANAGE") { onManage() }
                            }
                            if (canCancel) {
                                put("CANCEL") { onCancel() }
                            }
                        },
                    ),
                    onTextLayout = { textLayoutResult = it },
                    style = style,
                )
            }
        }

        // The support link has no ripple feedback and opens the support URL through
        // onSupportClick.
        Text(
            text = stringResource(R.string.visit_support_center),
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 24.dp)
                .fillMaxWidth()
                .clickableNoFeedback {
                    onSupportClick.invoke()
                },
            color = r0_2.a.current.f,
            fontSize = 16.sp,
            fontFamily = AppFonts.primary,
            textAlign = f2.j_2.a(),
        )
    }
}
