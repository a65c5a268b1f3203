package subscription

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.json.Resource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import theme.AccentColor

/*
 * The plan picker and its texts on the trial paywalls, written from their callers: the plans of
 * the offering with their store prices, the selected plan's trial wording, restore and terms links.
 */

private fun SubscriptionData.planName(): Int = when {
    isAnnual -> R.string.plan_annual
    isMonthly -> R.string.plan_monthly
    else -> R.string.plan_lifetime
}

/** The selected plan's wording: its trial days (if any) and then its price. */
@Composable
fun TrialVerbiageWithChanged(subscriptions: Resource<List<SubscriptionData>>, subscriptionData: SubscriptionData?, modifier: Modifier = Modifier) {
    val plan = subscriptionData ?: subscriptions.data?.firstOrNull() ?: return
    val days = plan.trialPeriodInDays
    Text(
        text = if (days != null) stringResource(R.string.trial_then_price, days, plan.formattedPrice)
        else stringResource(R.string.price_per_plan, plan.formattedPrice, stringResource(plan.planName())),
        modifier = modifier.fillMaxWidth(),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}

/** One row a plan (name and price); the selected one is outlined, a tap reports the pick. */
@Composable
fun SubscriptionSelector(
    subscriptions: Resource<List<SubscriptionData>>,
    modifier: Modifier = Modifier,
    subscriptionToSelect: SubscriptionData?,
    onSelect: (SubscriptionData) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        subscriptions.data.orEmpty().forEach { plan ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .border(if (plan == subscriptionToSelect) 2.dp else 1.dp, if (plan == subscriptionToSelect) AccentColor else Color.White)
                    .clickable { onSelect(plan) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(plan.planName()), modifier = Modifier.weight(1f), color = Color.White)
                Text(plan.formattedPrice, color = Color.White)
            }
        }
    }
}

/** Below the offer: restore purchases (reported with the screen's analytics name) and the terms. */
@Composable
fun PostPurchaseSubscriptionInfo(
    modifier: Modifier = Modifier,
    analyticsScreenName: String,
    showSupport: Boolean,
    onRestorePurchasePressed: (String) -> Unit,
    onUserAgreementTapped: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.restore_purchase), color = Color.White, modifier = Modifier.padding(4.dp).clickable { onRestorePurchasePressed(analyticsScreenName) })
        Text(stringResource(R.string.terms_and_conditions), color = Color.White, modifier = Modifier.padding(4.dp).clickable { onUserAgreementTapped() })
    }
}
