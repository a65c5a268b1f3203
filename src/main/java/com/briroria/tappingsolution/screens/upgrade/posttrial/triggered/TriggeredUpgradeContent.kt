/*
 * Builds the post-trial paywall body and bridges view-model state to the host activity. When the
 * guard on p1 passes, it reads banners, promoBanners, screen, content and offerings from the view
 * model through g_2.o. It stores effect lambdas that forward screen and content values to
 * onScreenEvent and onContentAction. It branches on purchase state (promoBanners) and restore
 * state (banners) to switch between showLoading and showUpgradeContent, open error dialogs, and
 * set Finish(false) on success. Offerings and a stored dialog-visibility flag reach
 * onOfferingsChanged through a third effect, and it ends by rendering
 * PaywallScreen.RestorePurchaseContent with a restore callback and a dialog callback kept across
 * passes.
 */
package com.briroria.tappingsolution.screens.upgrade.posttrial.triggered

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.screens.upgrade.posttrial.Finish
import kotlinx.coroutines.CoroutineScope
import layout.LayoutModifiers
import app.paywall.PaywallScreen
import states.BannerIdle
import states.PurchaseError2
import states.PurchaseIdle
import states.PurchaseLoading
import states.PurchaseSuccess
import states.RestorePurchaseError
import states.RestorePurchaseLoading
import states.RestorePurchaseSuccess

class TriggeredUpgradeContent(val activity: TriggeredPostFreeTrialUpgradeActivity) :
    Function2<androidx.compose.runtime.j_2, Int, Unit> {
    override fun invoke(p0: androidx.compose.runtime.j_2, p1: Int) {
        val composer = p0 as e0_2
        // The guard's second argument, (p1 and 3) != 2, is false only when the low two bits of p1
        // are 10, for example p1 = 2 or 6; the first argument is p1's lowest bit.
        if (composer.P(p1 and 1, (p1 and 3) != 2)) {
            // Remembered visibility of the restored dialog
            var rememberedDialogState = composer.M()
            val empty = androidx.compose.runtime.i_2.a
            // A new state holding false is created and handed to j0 only when M yields the same
            // object as the i_2.a marker; any other object from M is used as is and cast to b1_2.
            if (rememberedDialogState === empty) {
                rememberedDialogState = androidx.compose.runtime.g_2.A(false)
                composer.j0(rememberedDialogState)
            }
            val isRestoredDialogVisible = rememberedDialogState as b1_2
            val banners =
                androidx.compose.runtime.g_2.o(
                    activity.viewModel.banners,
                    p0
                )
            val promoBanners =
                androidx.compose.runtime.g_2.o(
                    activity.viewModel.promoBanners,
                    p0
                )
            val screen =
                androidx.compose.runtime.g_2.o(
                    activity.viewModel.screen,
                    p0
                )
            val content =
                androidx.compose.runtime.g_2.o(
                    activity.viewModel.content,
                    p0
                )
            val offerings =
                androidx.compose.runtime.g_2.o(
                    activity.viewModel.offerings,
                    p0
                )

            // React to screen state changes
            val event = screen.value
            // Using `or` instead of `||` runs both checks on every pass. The lambda reads
            // screen.value when it executes, not the event captured above; event is what g_2.i
            // receives next to it.
            val screenChanged = composer.g(screen) or composer.i(activity)
            var screenEffect = composer.M()
            if (screenChanged || screenEffect === empty) {
                val effect: suspend CoroutineScope.() -> Unit = {
                    activity.onScreenEvent(screen.value)
                }
                screenEffect = effect
                composer.j0(screenEffect)
            }
            androidx.compose.runtime.g_2.i(
                p0,
                event,
                screenEffect as Function2<*, *, *>
            )

            // React to content state changes
            val action = content.value
            // The rebuild rule matches the screen effect, with content in place of screen and
            // onContentAction as the target.
            val contentChanged = composer.g(content) or composer.i(activity)
            var contentEffect = composer.M()
            if (contentChanged || contentEffect === empty) {
                val effect: suspend CoroutineScope.() -> Unit = {
                    activity.onContentAction(content.value)
                }
                contentEffect = effect
                composer.j0(contentEffect)
            }
            androidx.compose.runtime.g_2.i(
                p0,
                action,
                contentEffect as Function2<*, *, *>
            )

            // In the purchase flow, idle and success show upgrade content, loading calls
            // showLoading, and success also sets Finish(false). An error shows upgrade content
            // plus a dialog with the upgrade_dialog_error text and a null title. A state of any
            // other type throws NoWhenBranchMatchedException.
            when (promoBanners.value) {
                is PurchaseIdle -> {
                    composer.Y(-1868691207)
                    composer.q(false)
                    activity.showUpgradeContent()
                }

                is PurchaseLoading -> {
                    composer.Y(-1868586055)
                    composer.q(false)
                    activity.showLoading()
                }

                is PurchaseSuccess -> {
                    composer.Y(-1868478454)
                    composer.q(false)
                    activity.showUpgradeContent()
                    activity.viewModel.setScreenState(Finish(false))
                }

                is PurchaseError2 -> {
                    // Each branch starts with Y and its own constant and ends with q(false); here
                    // q comes after the dialog call, so both calls sit inside that pair.
                    composer.Y(-1868295430)
                    activity.showUpgradeContent()
                    activity.viewModel.showErrorDialog(
                        y_2.z(
                            p0,
                            R.string.upgrade_dialog_error
                        ),
                        null
                    )
                    composer.q(false)
                }

                else -> {
                    composer.Y(-1584302711)
                    composer.q(false)
                    throw NoWhenBranchMatchedException()
                }
            }

            // The restore flow is read from banners; the error and success branches both end by
            // setting BannerIdle.
            when (val restoreState = banners.value) {
                is BannerIdle -> {
                    composer.Y(-1868017236)
                    composer.q(false)
                }

                is RestorePurchaseError -> {
                    composer.Y(-1867943332)
                    val viewModel = activity.viewModel
                    var errorMessage = restoreState.message
                    // A null message falls back to the upgrade_dialog_no_active_purchase string; a
                    // non-null one is shown unchanged.
                    if (errorMessage == null) {
                        composer.Y(-1584270674)
                        errorMessage = y_2.z(
                            p0,
                            R.string.upgrade_dialog_no_active_purchase
                        )
                        composer.q(false)
                    } else {
                        composer.Y(-1584273712)
                        composer.q(false)
                    }
                    val title: String?
                    if (restoreState.showNoActiveTitle == false) {
                        composer.Y(-1867576385)
                        title = y_2.z(
                            p0,
                            R.string.upgrade_dialog_no_active_title
                        )
                        composer.q(false)
                    } else {
                        composer.Y(-1867461902)
                        composer.q(false)
                        title = null
                    }
                    viewModel.showErrorDialog(errorMessage, title)
                    activity.showUpgradeContent()
                    activity.viewModel.setBannerState(BannerIdle)
                    composer.q(false)
                }

                is RestorePurchaseLoading -> {
                    composer.Y(-1867195271)
                    composer.q(false)
                    activity.showLoading()
                }

                is RestorePurchaseSuccess -> {
                    composer.Y(-1867085128)
                    composer.q(false)
                    activity.showUpgradeContent()
                    activity.viewModel.setScreenState(Finish(false))
                    activity.viewModel.setBannerState(BannerIdle)
                }

                else -> {
                    composer.Y(-1584280533)
                    composer.q(false)
                    throw NoWhenBranchMatchedException()
                }
            }

            // React to the restored dialog and offerings
            val restoredDialogShown = isRestoredDialogVisible.value as Boolean
            val offeringsValue = offerings.value
            val offeringsChanged = composer.g(offerings) or composer.i(activity)
            var offeringsEffect = composer.M()
            if (offeringsChanged || offeringsEffect === empty) {
                val effect: suspend CoroutineScope.() -> Unit = {
                    activity.onOfferingsChanged(offerings.value, isRestoredDialogVisible)
                }
                offeringsEffect = effect
                composer.j0(offeringsEffect)
            }
            androidx.compose.runtime.g_2.k(
                restoredDialogShown,
                offeringsValue,
                offeringsEffect as Function2<*, *, *>,
                p0
            )

            val horizontalPadding = 20f
            val modifier = LayoutModifiers.fill(
                LayoutModifiers.padding(
                    androidx.compose.ui.l_2.a,
                    horizontalPadding,
                    0.0f,
                    horizontalPadding,
                    30f,
                    2
                )
            )
            val screenName = CurrentScreenEnum.ONBOARDING_REGULAR_UPGRADE_SCREEN.screenName
            val activityChanged = composer.i(activity)
            var restoreCallback = composer.M()
            // TriggeredUpgradeLambda of kind 1 casts its argument to String and calls
            // restorePurchase; it is recreated when the activity check is true or nothing is
            // stored.
            if (activityChanged || restoreCallback === empty) {
                restoreCallback = TriggeredUpgradeLambda(activity, 1)
                composer.j0(restoreCallback)
            }
            var dialogCallback = composer.M()
            // This callback closes only over the stored visibility state, so it has no activity
            // check and is created once, when M yields the marker.
            if (dialogCallback === empty) {
                dialogCallback = TriggeredSetTrueCallback(isRestoredDialogVisible)
                composer.j0(dialogCallback)
            }
            PaywallScreen.RestorePurchaseContent(
                modifier,
                screenName,
                true,
                false,
                0L,
                restoreCallback as Function1<*, *>,
                dialogCallback as Function0<*>,
                p0,
                1573296,
                24
            )
        } else {
            // When the guard fails only S runs: no state is read, no effect is stored and nothing
            // is rendered.
            composer.S()
        }
    }
}
