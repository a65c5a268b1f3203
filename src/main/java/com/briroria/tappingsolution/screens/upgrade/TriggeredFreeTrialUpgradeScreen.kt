/*
 * Builds a full-screen upgrade prompt in a Box whose children stack in declaration order:
 * background image, optional error header, logo, a scrollable content column and a close icon. A
 * single piece of state, selectedSubscription, starts as the first entry of subscriptions and is
 * reset whenever a different subscriptions value arrives. That selection feeds the title and
 * pricing sections, and the pricing section writes back into it when the user picks another
 * option. The start button calls onStartTrial only while a selection exists, and the close icon,
 * the error header and the bottom bar report back through the remaining callbacks.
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
import com.briroria.tappingsolution.network.utils.ApiResource
import components.showErrorHeader
import theme.appFontFamily
import theme.dividerLineColor

/**
 * Composite screen that promotes starting a free trial with a selected subscription.
 *
 * Displays title, subtitle, pricing selector and action buttons.
 * Shows an error header if no subscription is selected.
 */
@Composable
fun TriggeredFreeTrialUpgrade(
    subscriptions: ApiResource<List<SubscriptionData>>,
    productNameId: Int = 0,
    onClose: () -> Unit,
    onStartTrial: (SubscriptionData) -> Unit,
    restorePurchase: (String) -> Unit,
    showTermsAndConditions: () -> Unit
) {
    // Children of this Box are drawn in order, so the last one declared sits on top. The close
    // icon is declared after the full-size column so it stays visible and receives taps even
    // though the column covers the whole screen.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Background image
        Image(
            painter = painterResource(R.drawable.full_app_bg),
            contentDescription = null,
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // remember has no key, so this initial value is computed only on the first composition.
        // Later changes to subscriptions reach the state only through the LaunchedEffect below.
        var selectedSubscription by remember {
            // This is null while data is null, for example before a load finishes, and also when
            // the list is empty. A null value shows the error header and makes the start button do
            // nothing.
            mutableStateOf(subscriptions.data?.firstOrNull())
        }

        // The header is declared before the logo and the column, so those are drawn over it.
        // Tapping its action calls onClose.
        if (selectedSubscription == null) {
            showErrorHeader(
                title = stringResource(R.string.upgrade_with_free_trial_aff_product_name),
                message = subscriptions.message ?: stringResource(id = R.string.header_screen_error_desc),
                action = stringResource(R.string.tap_to_reload),
                onClick = onClose
            )
        }

        // This is keyed on subscriptions, so it reruns each time a subscriptions value arrives
        // that is not equal to the previous one. Each rerun replaces any option the user picked
        // with the first item of the new data. On the first composition it assigns the same value
        // that remember already holds.
        LaunchedEffect(subscriptions) {
            selectedSubscription = subscriptions.data?.firstOrNull()
        }

        // The logo's 14dp top padding plus its 50dp size ends 64dp below the status bar. The
        // column's 64dp top padding therefore starts its content right under the logo.
        Image(
            painter = painterResource(R.drawable.tappingsolution_logo),
            contentDescription = "icon",
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 14.dp)
                .size(50.dp)
                .align(Alignment.TopCenter)
        )

        // The column uses fillMaxSize and scrolls vertically, so content taller than the screen
        // can be scrolled. The 42dp side padding narrows every section and the bottom bar equally.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 42.dp, top = 64.dp, end = 42.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This receives both the whole resource and the current selection, so the title can
            // change with the option the user picks.
            showTitleSection(
                pricing = subscriptions,
                selectedSubscription = selectedSubscription,
                modifier = Modifier
                    .padding(vertical = 8.dp)
            )

            // Main title
            Text(
                text = stringResource(
                    R.string.use_tapping_solution_aff_for_all_you_need,
                    if (productNameId != 0) stringResource(productNameId) else productNameId
                ),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                color = Color.White
            )

            // A tinted divider image between the main title and the subtitle. ContentScale.Fit
            // keeps its proportions inside the 20dp-high, full-width box.
            Image(
                painter = painterResource(R.drawable.img_short_white_line),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .height(20.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(dividerLineColor)
            )

            // Subtitle
            Text(
                text = stringResource(R.string.top_score_guaranteed),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                fontFamily = appFontFamily,
                fontSize = 20.sp,
                fontStyle = FontStyle.Italic,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                color = Color.White
            )

            // letterSpacing of 5sp widens this caption noticeably compared with the other texts.
            Text(
                text = stringResource(R.string.free_trial_caption),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                letterSpacing = 5.sp,
                textAlign = TextAlign.Center,
                color = Color.White
            )

            // Product list section
            showPricingOptions(
                pricing = subscriptions,
                modifier = Modifier.padding(vertical = 8.dp),
                selectedSubscription = selectedSubscription,
                onSubscriptionSelected = { item ->
                    selectedSubscription = item
                }
            )

            // maxLines = 1 with Ellipsis cuts long translations instead of wrapping them.
            Text(
                text = stringResource(R.string.no_commitment_cancel_anytime),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = Color.White
            )

            // Try for free button
            StartFreeTrialButton(
                onClick = { selectedSubscription?.let { onStartTrial(it) } },
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                startPadding = 4.dp
            )

            // The weighted spacer takes the column's free height so the bottom bar is pushed
            // toward the end of the content.
            Spacer(modifier = Modifier.weight(1f))

            // navigationBarsPadding keeps the restore and terms links clear of the system
            // navigation bar. The restore callback forwards the analytics name supplied by
            // showTopBar unchanged, and the screen is identified by the
            // TRIGGERED_FREE_TRIAL_SCREEN value.
            showTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .navigationBarsPadding(),
                currentScreen = CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN.c(),
                shouldShowRestorePurchaseText = true,
                onRestore = { analyticsName ->
                    restorePurchase(analyticsName)
                },
                onShowTermsAndConditions = {
                    showTermsAndConditions()
                }
            )
        }

        // The modifier order sets the hit area: size 44dp is clipped to a circle and made
        // clickable, and the 6dp padding applied afterwards only shrinks the drawn icon to 44 −
        // 2×6 = 32dp. The whole 44dp circle stays tappable.
        Icon(
            painter = painterResource(R.drawable.ic_navigation_close),
            contentDescription = "Close icon",
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 16.dp, end = 16.dp)
                .size(44.dp)
                .clip(CircleShape)
                .clickable(onClick = onClose)
                .padding(6.dp)
                .align(Alignment.TopEnd),
            tint = Color.White,
        )
    }
}
