/*
 * Renders the triggered post-trial upgrade screen from flow emissions, with the constructor mode
 * fixing which kind of value every emit expects: a products resource or the selected plan. Each
 * emission writes straight to the activity's binding, so collection has to run on the main thread.
 * The products path fills the price labels, wires the three plan containers to
 * selectSubscriptionPlan on the view model and fades in the continue button. The other mode only
 * restyles one plan card per emission.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import android.content.DialogInterface
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.network.utils.Status
import com.briroria.tappingsolution.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import app.json.Resource

/**
 * Terminal collector for the triggered upgrade screen.
 *
 * Handles two responsibilities:
 *  - mode 0: responds to the products [Resource] — shows loading, shows an error
 *    dialog, or shows the discounted prices and reveals the UI on success.
 *  - any other mode: responds to the selected [SubscriptionData] — styles the
 *    currently selected plan card, falling back to the lifetime card.
 *
 * @param activity The host activity.
 * @param mode     0 = products collector, otherwise = selected plan collector.
 */
class TriggeredUpgradeUiCollector(
    private val activity: TriggeredPostFreeTrialUpgradeActivity,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Only the outer class is checked by these casts, not the list's element type. A value of
     * another class, or null in mode 0, fails at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as Resource<List<SubscriptionData>>
                when (state.status) {
                    Status.SUCCESS -> {
                        // Content is revealed before the empty check. A null or empty list
                        // therefore shows the screen but leaves the prices, click listeners and
                        // continue button untouched.
                        activity.showUpgradeContent()
                        val subscriptions = state.data
                        if (subscriptions.isNullOrEmpty()) return

                        // Each plan takes the first matching entry, and a missing plan gives an
                        // empty label instead of being skipped. For example, a list with only
                        // monthly and annual items leaves lifetimePrice as "".
                        val monthlyPrice = subscriptions.firstOrNull { it.isMonthly }?.getFormattedPrice() ?: ""
                        val yearlyPrice = subscriptions.firstOrNull { it.isAnnual }?.getFormattedPrice() ?: ""
                        val lifetimePrice = subscriptions.firstOrNull { it.isLifetime }?.getFormattedPrice() ?: ""

                        activity.binding.monthlyPrice.text = monthlyPrice
                        activity.binding.monthlyOriginalPrice.visibility = View.GONE

                        activity.binding.annualPrice.text = yearlyPrice
                        activity.binding.annualPrice.setTextColor(ContextCompat.getColor(activity, R.color.red))

                        activity.binding.annualOriginalPrice.text = activity.getString(R.string.annual_orig_price)
                        // OR keeps the existing paint flags and adds strike-through, so a repeated
                        // success emission leaves the flag set once.
                        activity.binding.annualOriginalPrice.paintFlags =
                            activity.binding.annualOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        activity.binding.annualOriginalPrice.visibility = View.VISIBLE

                        // The original annual price and this per-month text come from fixed string
                        // resources, not from the fetched prices.
                        activity.binding.annualPricePerMonth.text =
                            activity.getString(R.string.annual_price_per_month)

                        activity.binding.lifetimePrice.text = lifetimePrice
                        activity.binding.lifetimePrice.setTextColor(ContextCompat.getColor(activity, R.color.red))
                        activity.binding.lifetimeDiscount.text =
                            activity.getString(R.string.discount_25_percent)
                        activity.binding.lifetimeDiscount.visibility = View.VISIBLE

                        // These listeners only report the choice to the view model. Card styling
                        // is done by the non-zero mode of this class.
                        activity.binding.monthlyContainer.setOnClickListener {
                            activity.viewModel.selectSubscriptionPlan(PlanType.MONTHLY)
                        }
                        activity.binding.annualContainer.setOnClickListener {
                            activity.viewModel.selectSubscriptionPlan(PlanType.ANNUAL)
                        }
                        activity.binding.lifetimeContainer.setOnClickListener {
                            activity.viewModel.selectSubscriptionPlan(PlanType.LIFETIME)
                        }

                        // The button is enabled only after the listeners exist. The fade runs from
                        // the current alpha to 1 over 500 ms, and setListener(null) drops any
                        // listener left on the view's reused animator by an earlier animation.
                        activity.binding.continueButton.isEnabled = true
                        activity.binding.continueButton.animate().alpha(1f)
                            .setDuration(500)
                            .setListener(null)
                            .start()
                    }

                    Status.ERROR -> {
                        // A null message falls back to the generic products error string.
                        val message = state.message ?: activity.getString(R.string.there_was_an_error_loading_products)
                        AppUtils.showErrorDialogWithListener(
                            activity,
                            message,
                            DialogInterface.OnDismissListener {
                                // Dismissing the dialog closes the screen, so the user cannot stay
                                // on it without products.
                                activity.finish()
                            }
                        )
                        // This runs after the dialog is shown, so content is revealed behind it
                        // until dismissal finishes the activity.
                        activity.showUpgradeContent()
                    }

                    // Any status not matched here leaves the screen unchanged.
                    Status.LOADING -> activity.showLoading()

                    else -> Unit
                }
            }

            else -> {
                // Flags are checked in the order monthly, annual, lifetime, so an offer with
                // several flags set picks the first. A null offer falls through to the final
                // branch.
                val offer = value as SubscriptionData?
                if (offer?.isMonthly == true) {
                    TriggeredPostFreeTrialUpgradeActivity.styleSelectedPlan(
                        activity,
                        activity.binding.monthlyContainer
                    )
                } else if (offer?.isAnnual == true) {
                    TriggeredPostFreeTrialUpgradeActivity.styleSelectedPlan(
                        activity,
                        activity.binding.annualContainer
                    )
                } else if (offer?.isLifetime == true) {
                    TriggeredPostFreeTrialUpgradeActivity.styleSelectedPlan(
                        activity,
                        activity.binding.lifetimeContainer
                    )
                } else {
                    // This default means every emission styles exactly one card, never none.
                    TriggeredPostFreeTrialUpgradeActivity.styleSelectedPlan(
                        activity,
                        activity.binding.lifetimeContainer
                    )
                }
            }
        }
    }
}
