/*
 * Fills the message dialog's state from the status of the product fetch and opens the dialog only
 * for ordinal 1.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callbacks.DeferredAction
import app.json.Resource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.upgrade.SecondOfferProducts

fun OnboardingSecondFreeTrialUpgradeActivity.updateSubscriptionDialog(
	context: Context,
	subscriptionTypes: State<Resource<SecondOfferProducts>>,
	dialogTitle: MutableState<String?>,
	dialogMessage: MutableState<String?>,
	isMessageDialogShown: MutableState<Boolean>,
	dialogAction: MutableState<(() -> Unit)?>
) {
	// Only the failed fetch state (ordinal 1) shows a dialog.
	when (subscriptionTypes.value.status.ordinal) {
		0 -> Unit

		1 -> {
			dialogTitle.value = context.getString(R.string.upgrade_dialog_no_active_title)
			// Falls back to the generic product-fetch error string when the result carries no
			// message.
			dialogMessage.value = subscriptionTypes.value.message
				?: getString(R.string.there_was_an_error_fetching_the_products)
			dialogAction.value = DeferredAction(28, this, isMessageDialogShown)

			// Set last, so the title, message and action are all in place when the dialog shows.
			isMessageDialogShown.value = true
		}

		2, 3 -> Unit

		else -> throw NoWhenBranchMatchedException()
	}
}
