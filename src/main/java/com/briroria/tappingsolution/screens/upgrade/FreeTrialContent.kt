package com.briroria.tappingsolution.screens.upgrade

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.ApiResource

/**
 * Content composable for the triggered free trial upgrade screen.
 * Displays the pricing options, start free trial button, and footer text.
 *
 * @param apiResource The API resource containing subscription data
 * @param onStartFreeTrial Callback when user clicks Start Free Trial, receives the selected subscription
 * @param onLinkClick Callback when a link in the footer is clicked
 * @param onClose Callback passed to the footer
 * @param selectedSubscription State holding the currently selected subscription
 */
class FreeTrialContent(
    private val apiResource: ApiResource<*>,
    private val onStartFreeTrial: (SubscriptionData) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onClose: () -> Unit,
    private val selectedSubscription: MutableState<SubscriptionData?>,
) {
	/**
	 * The selection lives in the caller-owned MutableState, so it survives re-creation of this
	 * object and the caller can read it directly.
	 */
	@Composable
	operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
		// Content container with dark background and rounded top corners
		Column(
			modifier = Modifier
				.background(
					color = Color(0xFF003A4E),
					shape = RoundedCornerShape(
						topStart = 10.dp,
						topEnd = 10.dp
					)
				)
				.padding(horizontal = 20.dp, vertical = 0.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Pricing options from the API
			renderPricingOptions(
				apiResource = apiResource,
				modifier = Modifier.Companion.padding(top = 16.dp, bottom = 8.dp),
				selectedOption = selectedSubscription.value,
				onOptionSelected = { subscription ->
					storeSubscriptionData(selectedSubscription, subscription)
				},
			)

			// Separator between the pricing options and the button
			UpgradeSeparator(modifier = Modifier.Companion.padding(top = 8.dp, bottom = 16.dp))

			// The state is read when the click happens rather than at composition, so the button
			// always passes the latest selection.
			StartFreeTrialButton(
				cornerRadius = 10.dp,
				height = 48.dp,
				onClick = { passSubscriptionData(selectedSubscription, onStartFreeTrial) },
			)

			Spacer(modifier = Modifier.Companion.height(16.dp))

			// safeDrawingPadding comes after the 30dp bottom padding, so system-bar insets are
			// added inside it rather than replacing it.
			FooterText(
				modifier = Modifier
					.Companion
					.padding(bottom = 30.dp)
					.fillMaxWidth()
					.align(Alignment.CenterHorizontally)
					.safeDrawingPadding(),
				currentScreenName = CurrentScreenEnum.TRIGGERED_FREE_TRIAL_SCREEN.screenName,
				showCreateOnlyByText = false,
				linkColor = Color(0xA6FFFFFF),
				onLinkClick = onLinkClick,
				onClose = onClose
			)
		}
	}

	companion object {
		private fun passSubscriptionData(
			state: MutableState<SubscriptionData?>,
			function: (SubscriptionData) -> Unit
		) {
			// When no option has been selected yet, the click does nothing and onStartFreeTrial is
			// never called with a null.
			state.value?.let { function(it) }
		}

		private fun storeSubscriptionData(
			state: MutableState<SubscriptionData?>,
			it: SubscriptionData
		) {
			// Writing the state makes composables that read selectedSubscription.value recompose,
			// so renderPricingOptions gets the new selectedOption.
			state.value = it
		}

	}
}
