/*
 * Renders a full-screen free-trial upgrade page: a cropped background image, then a scrollable
 * column of offer text, a plan selector and a start button, then a close icon on top. The chosen
 * plan is local Compose state. It starts as the first entry of the subscription resource and
 * resets whenever that resource changes. The selector writes this state and the start button reads
 * it. If no plan is selected, an error overlay appears and dismissing it calls onClose. Starting
 * the trial, restoring purchases and showing terms are not handled here; each goes out through a
 * callback.
 */
package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import app.json.Resource as ApiResource
import androidx.compose.material3.CircularProgressIndicator
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.BurstingStarButton
import subscription.PostPurchaseSubscriptionInfo
import subscription.SubscriptionSelector
import subscription.TrialVerbiageWithChanged

import dialogs.ErrorDialog as ErrorRetryOverlay
import theme.AccentColor
import theme.PrimaryFontFamily

/**
 * trialDays only feeds the offer text, and with the default 0 that text is formatted with 0.
 * isPriceLoading only swaps the recurring-price line for a spinner.
 */
@Composable
fun OnboardingFreeTrialUpgrade(
    subscriptions: ApiResource<List<SubscriptionData>>,
    trialDays: Int = 0,
    isPriceLoading:Boolean = false,
    onClose: () -> Unit,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (String) -> Unit,
    showTermsAndConditions: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // As the first child with zIndex 0, the background is drawn beneath every later sibling in
        // the Box.
        Image(
            painter = painterResource(R.drawable.pricing_page_bg),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize()
        )

        // The initial value is computed once per composition. firstOrNull yields null both when
        // data is null and when the list is empty.
        var selectedSubscription by remember { mutableStateOf(subscriptions.data?.firstOrNull()) }
        // This effect runs after composition and again whenever a subscriptions value that is not
        // equal to the last one arrives. Each run overwrites any plan the user picked with the new
        // first entry.
        LaunchedEffect(subscriptions) { selectedSubscription = subscriptions.data?.firstOrNull() }
        // A null selection covers both missing data and an empty list. The overlay is then drawn
        // over the background while the rest of the page still composes.
        if (selectedSubscription == null) {
            // When the resource carries no message, the title string is reused as the body.
            // Dismissing the overlay closes the whole screen through onClose.
            ErrorRetryOverlay(
                title = stringResource(R.string.failed_subscription_title),
                body = subscriptions.message ?: stringResource(R.string.failed_subscription_title),
                buttonText = stringResource(R.string.try_again),
                onDismiss = onClose
            )
        }

        // This image has no click modifier. Closing is handled only by the icon at the end of the
        // Box.
        Image(
            painter = painterResource(R.drawable.close),
            contentDescription = "icon",
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    top = 14.dp
                )
                .size(50.dp)
                .align(Alignment.TopCenter)
        )

        // The 64 dp top inset, added below the status bar, keeps the text clear of the top images.
        // verticalScroll lets the content run past the screen height.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 42.dp, top = 64.dp, end = 42.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {

            // The headline gets both the full resource and the current selection, so it updates
            // when the user picks another plan.
            TrialVerbiageWithChanged(
                subscriptions = subscriptions,
                subscriptionData = selectedSubscription,
                modifier = Modifier.padding(vertical = 8.dp)
            )

            // trialDays is the format argument for this string resource.
            Text(
                text = stringResource(R.string.free_trial_desc_offer, trialDays),
                textAlign = TextAlign.Center,
                fontFamily = PrimaryFontFamily,
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
                color = Color.White,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                lineHeight = 24.sp
            )

            // The tint recolors the drawable with AccentColor. Fit keeps its aspect ratio inside
            // the 20 dp tall, full-width box.
            Image(
                painter = painterResource(R.drawable.check_in_circle_orange),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .height(20.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AccentColor),
            )

            Text(
                text = stringResource(R.string.free_trial_desc),
                textAlign = TextAlign.Center,
                fontFamily = PrimaryFontFamily,
                fontSize = 20.sp,
                color = Color.White,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                fontStyle = FontStyle.Italic,
                lineHeight = 24.sp
            )

            Text(
                text = stringResource(R.string.subscription_disclaimer),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                color = Color.White,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                letterSpacing = 5.sp
            )

            // This makes a two-way binding. The selector shows selectedSubscription, and onSelect
            // writes the new pick back, which recomposes the headline and the start button with
            // it.
            SubscriptionSelector(
                subscriptions = subscriptions,
                modifier = Modifier
                    .padding(vertical = 8.dp),
                subscriptionToSelect = selectedSubscription,
                onSelect = {
                    selectedSubscription = it
                }
            )

            // While prices load, only the recurring-price line is replaced. The start button below
            // stays visible and clickable.
            if (isPriceLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(vertical = 8.dp))
            } else {
                // maxLines 1 with Ellipsis truncates long translations instead of wrapping them.
                Text(
                    text = stringResource(R.string.free_trial_desc_start_reocurring),
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A tap does nothing while the selection is null. Otherwise it passes the plan
            // currently held in state, not the resource's first entry.
            BurstingStarButton(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                burstScaleMultiplier = 4.dp,
                onClick = {
                    selectedSubscription?.let { onStartTrial(it) }
                }
            )


            Spacer(
                modifier = Modifier
                    .weight(1f)
            )

            // The screen name is taken from the analytics enum so events from this footer are
            // attributed to the onboarding trial screen. The restore callback's String comes from
            // PostPurchaseSubscriptionInfo. navigationBarsPadding keeps the footer above the
            // system navigation bar.
            PostPurchaseSubscriptionInfo(
                analyticsScreenName = CurrentScreenEnum.ONBOARDING_FREE_TRIAL_SCREEN.screenName,
                showSupport = true,
                onRestorePurchasePressed = restorePurchase,
                onUserAgreementTapped = showTermsAndConditions,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .navigationBarsPadding()
            )
        }


        // Because the icon is the last Box child, it draws above the scrolling column and gets
        // taps first. clip comes before clickable so the ripple is circular. The padding after
        // clickable insets the glyph within the 44 dp touch target, leaving a 32 dp glyph (44
        // minus 6 on each side).
        Icon(
            painter = painterResource(R.drawable.purple_x),
            contentDescription = "Close icon",
            tint = Color.White,
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    top = 16.dp,
                    end = 16.dp
                )
                .size(44.dp)
                .clip(CircleShape)
                .clickable(onClick = onClose)
                .padding(6.dp)
                .align(Alignment.TopEnd)
        )
    }
}
