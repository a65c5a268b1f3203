/*
 * Two Compose screens for a subscription cancellation flow. CancelReasonScreen asks the view model
 * to fetch general info, shows its survey options as radio buttons, and keeps the chosen id and
 * reason in remembered state. On continue it sends that feedback, calls cancelSubscription with
 * the active "Premium Access" entitlement, and then navigates based on fromSettings.
 * CancelConfirmationContent shows a confirmation message and a bullet list of benefits; its top
 * bar, button and text link all go to the home tab of the dashboard. Each screen registers a
 * back-press handler that calls its own view model tracking method.
 */
package com.briroria.tappingsolution.screens.settings.subscriptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.composables.BackPressHandler
import com.briroria.tappingsolution.screens.composables.PrimaryButton
import com.briroria.tappingsolution.screens.composables.ScreenTopBar
import com.briroria.tappingsolution.utils.formatCount

import theme.AppFontFamily
import theme.DisabledBrush
import theme.LocalAppColors
import theme.PrimaryBrush

/**
 * fromSettings chooses the exit path in two places: the top bar and the submit action. True pops
 * the back stack; false navigates forward to a route.
 */
@Composable
fun CancelReasonScreen(
    navController: NavController,
    viewModel: SubscriptionViewModel,
    modifier: Modifier,
    fromSettings: Boolean
) {
    val context = LocalContext.current
    // The safe-call chain gives null when customerInfo is null or no active entitlement has this
    // key. The value is read on each composition, and the one from the latest composition is
    // passed to cancelSubscription on tap.
    val entitlementInfo = viewModel.iapManager.customerInfo?.entitlements?.active?.get(
        "Premium Access"
    )
    // Delegating with by re-composes the screen when the fetched info arrives, so the survey list
    // fills in after the startup fetch.
    val generalInfoState by viewModel.fetchGeneralInfoDataUseCase.collectAsState()
    // -1 marks "nothing chosen". No radio button shows as selected unless a survey option has id
    // -1.
    val cancelIdState = remember { mutableIntStateOf(-1) }
    val reasonState = remember { mutableStateOf("") }
    // This flag marks that an option has been picked. Once set, it stays true for the life of this
    // composition. It gates the submit tap, picks the button brush, and is also passed as the
    // feedback flag.
    var shouldTrackSubmitActionAnalytics = remember { mutableStateOf(false) }

    // Handle back button
    BackPressHandler(onBackPressed = { viewModel.trackCancelReasonBack() })
    // The key is a constant, so the fetch runs once when the screen enters composition, not on
    // every recomposition. Leaving the screen and coming back runs it again.
    LaunchedEffect("startup") {
        viewModel.fetchGeneralInfo(context)
    }
    Column(
        modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Outside the settings flow, back navigates forward to SubscriptionScreen and pushes a new
        // entry instead of popping.
        ScreenTopBar(
            text = stringResource(R.string.cancel_subscription),
            onClick = {
                if (fromSettings) {
                    navController.popBackStack()
                } else {
                    navController.navigate(AppRoutes.SubscriptionScreen.route)
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
        // weight(1f) gives the list all the height left over in the Column. The list scrolls
        // inside that space, and the PrimaryButton below stays at the bottom of the screen.
        LazyColumn(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
            // Each survey entry becomes one row. Picking another row overwrites both the id and
            // the reason, so they always come from the same option.
            itemsIndexed(generalInfoState.subscriptionSurvey) { index, option ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the radio button sets the selection; the Text beside it has no click
                    // handler.
                    RadioButton(
                        selected = cancelIdState.intValue == option.id,
                        onClick = {
                            cancelIdState.intValue = option.id
                            reasonState.value = option.reason
                            shouldTrackSubmitActionAnalytics.value = true
                        }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = option.reason,
                        color = LocalAppColors.current.primaryText,
                        fontSize = 16.sp,
                    )
                }
            }
        }
        // The button always takes taps. Before any option is chosen, onClick does nothing, and
        // DisabledBrush only makes it look inactive.
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 32.dp)
                .fillMaxWidth(),
            backgroundColor = if (shouldTrackSubmitActionAnalytics.value) PrimaryBrush else DisabledBrush,
            text = stringResource(R.string.continue_to_cancel),
            onClick = {
                if (shouldTrackSubmitActionAnalytics.value) {
                    // The values are read at tap time. For example, picking the option with id 3
                    // sends (3, that option's reason, true). The third argument is always true
                    // here because of the guard above.
                    viewModel.sendSubscriptionCancelFeedback(cancelIdState.intValue, reasonState.value, shouldTrackSubmitActionAnalytics.value)
                    // Cancellation is requested after the feedback call and before navigation.
                    // Navigation follows as soon as both calls return.
                    viewModel.cancelSubscription(context, entitlementInfo)
                    if (fromSettings) {
                        navController.popBackStack()
                    } else {
                        navController.navigate(AppRoutes.CancelConfirmationScreen.route)
                    }
                }
            },
        )
    }
}


/**
 * count is formatted with formatCount and inserted into the first benefit string only.
 */
@Composable
fun CancelConfirmationContent(count: Int, navController: NavController, viewModel: SubscriptionViewModel, modifier: Modifier) {
    val bullets = listOf<String>(
        stringResource(R.string.subscription_benefit_1, formatCount(count)),
        stringResource(R.string.subscription_benefit_2),
        stringResource(R.string.subscription_benefit_3),
    )
    // Builds one paragraph per bullet: a bullet sign, two tabs, the text and a newline. With three
    // benefits, this gives three paragraphs, and the final one also ends with a newline.
    val bulletList = buildAnnotatedString {
        bullets.forEach { bullet ->
            // Hanging indent so wrapped lines align after the bullet
            withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 14.sp))) {
                append('•')
                append("\t\t")
                append(bullet)
                append("\n")
            }
        }
    }
    // Handle back button
    BackPressHandler(onBackPressed = { viewModel.trackCancelConfirmationBack() })

    // verticalScroll lets the confirmation text and buttons scroll when they are taller than the
    // screen.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back from this screen goes to the home tab of the dashboard instead of returning to the
        // reason screen.
        ScreenTopBar(
            text = stringResource(R.string.cancel_subscription),
            onClick = { navController.navigate(AppRoutes.Dashboard(TabsData.HOME.route).route) },
            modifier = Modifier.fillMaxWidth()
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.subscription_cancel_confirmation),
                color = LocalAppColors.current.primaryText,
                textAlign = TextAlign.Center,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                fontSize = 24.sp,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth(),
            )

            Text(
                text = stringResource(R.string.subscription_cancel_disclaimer),
                color = LocalAppColors.current.primaryText,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth(),
            )
            Text(
                text = bulletList,
                textAlign = TextAlign.Start,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = AppFontFamily,
                color = LocalAppColors.current.primaryText,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 16.dp),
            )

            Column(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Navigates to the same home dashboard route as the top bar.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    backgroundColor = PrimaryBrush,
                    text = stringResource(R.string.stay_premium),
                    onClick = {
                        navController.navigate(AppRoutes.Dashboard(TabsData.HOME.route).route)
                    },
                )
                // Although its label is the cancel string, tapping this text also navigates to the
                // home dashboard route, and it makes no view model call.
                Text(
                    text = stringResource(R.string.cancel_subscription),
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily,
                    color = MaterialTheme.colorScheme.secondary,
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 16.dp)
                        .fillMaxWidth()
                        .clickable {
                            navController.navigate(AppRoutes.Dashboard(TabsData.HOME.route).route)
                        },
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
