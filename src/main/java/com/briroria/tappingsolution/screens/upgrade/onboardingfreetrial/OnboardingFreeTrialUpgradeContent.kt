/*
 * Picks between two behaviours by variant. Any variant other than 0 builds a new instance with
 * variant 0 and passes it into vk.i_2.b. Variant 0 collects the activity's view-model flows and
 * stores callbacks that route back into the activity, then renders the upgrade screen. After the
 * screen it layers, in order, the terms-link handling, then the restore state, then the purchase
 * state, each of which may add a loading indicator or a dialog. linkActivityState is a Boolean
 * holder shared by the terms action and the error-dismiss action. It is cleared here once
 * WebViewActivity has been started.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.platform.f0_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.generalinfo.domain.GeneralInfo
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.webview.WebViewActivity
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseIdle
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.usecases.states.PurchaseState
import com.briroria.tappingsolution.usecases.states.RestorePurchaseState

class OnboardingFreeTrialUpgradeContent(
    val activity: OnboardingFreeTrialUpgradeActivity,
    val variant: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val composerImpl = composer as e0_2
                // All of the work is gated on P, called with the low bits of changed. When P
                // returns false, the else branch calls S and nothing is emitted.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    val context = composerImpl.k(f0_2.b) as Context
                    // Collect state from the view model
                    val offerings = androidx.compose.runtime.g_2.o(activity.viewModel.offerings, composer)
                    val generalInfoState = androidx.compose.runtime.g_2.o(activity.viewModel.generalInfo, composer)
                    var rememberedLinkState = composerImpl.M()
                    val empty = androidx.compose.runtime.i_2.a
                    // The link flag starts as false and is created only when the stored value is
                    // still empty.
                    if (rememberedLinkState == empty) {
                        rememberedLinkState = androidx.compose.runtime.g_2.A(false)
                        composerImpl.j0(rememberedLinkState)
                    }
                    val linkActivityState = rememberedLinkState as b1_2<Boolean>
                    val restorePurchase = androidx.compose.runtime.g_2.o(activity.viewModel.restorePurchase, composer)
                    val purchase = androidx.compose.runtime.g_2.o(activity.viewModel.purchase, composer)
                    val appSessionsPlus = androidx.compose.runtime.g_2.o(activity.viewModel.appSessionsPlus, composer)
                    val fiveStarReviewCount = androidx.compose.runtime.g_2.o(activity.viewModel.fiveStarReviewCount, composer)
                    val userName = androidx.compose.runtime.g_2.o(activity.viewModel.userNameState, composer)

                    var rememberedOnClose = composerImpl.M()
                    // All seven callbacks below are built only on the empty check, with no change
                    // check. Each captures either activity or linkActivityState, so the objects
                    // built first are the ones used afterward.
                    if (rememberedOnClose == empty) {
                        rememberedOnClose = UpgradeActivityAction(activity, 3)
                        composerImpl.j0(rememberedOnClose)
                    }
                    val onClose = rememberedOnClose as Function0<*>
                    var rememberedOnSelect = composerImpl.M()
                    if (rememberedOnSelect == empty) {
                        rememberedOnSelect = UpgradeActivityCallback(activity, 1)
                        composerImpl.j0(rememberedOnSelect)
                    }
                    val onSelect = rememberedOnSelect as Function1<*, *>
                    var rememberedOnLink = composerImpl.M()
                    if (rememberedOnLink == empty) {
                        rememberedOnLink = UpgradeActivityCallback(activity, 2)
                        composerImpl.j0(rememberedOnLink)
                    }
                    val onLink = rememberedOnLink as Function1<*, *>
                    var rememberedOnTerms = composerImpl.M()
                    if (rememberedOnTerms == empty) {
                        // The terms action and the error-dismiss action (index 0 and index 1) both
                        // receive the same linkActivityState holder. This is how opening and
                        // closing the terms flow toggles the block below.
                        rememberedOnTerms = TermsVisibilityAction(0, linkActivityState)
                        composerImpl.j0(rememberedOnTerms)
                    }
                    val onTerms = rememberedOnTerms as Function0<*>
                    var rememberedOnErrorDismiss = composerImpl.M()
                    if (rememberedOnErrorDismiss == empty) {
                        rememberedOnErrorDismiss = TermsVisibilityAction(1, linkActivityState)
                        composerImpl.j0(rememberedOnErrorDismiss)
                    }
                    val onErrorDismiss = rememberedOnErrorDismiss as Function0<*>
                    var rememberedOnSuccessDismiss = composerImpl.M()
                    if (rememberedOnSuccessDismiss == empty) {
                        rememberedOnSuccessDismiss = UpgradeActivityAction(activity, 0)
                        composerImpl.j0(rememberedOnSuccessDismiss)
                    }
                    val onSuccessDismiss = rememberedOnSuccessDismiss as Function0<*>
                    var rememberedOnRestoreErrorDismiss = composerImpl.M()
                    if (rememberedOnRestoreErrorDismiss == empty) {
                        rememberedOnRestoreErrorDismiss = UpgradeActivityAction(activity, 1)
                        composerImpl.j0(rememberedOnRestoreErrorDismiss)
                    }
                    val onRestoreErrorDismiss = rememberedOnRestoreErrorDismiss as Function0<*>
                    var rememberedOnPurchaseErrorDismiss = composerImpl.M()
                    if (rememberedOnPurchaseErrorDismiss == empty) {
                        rememberedOnPurchaseErrorDismiss = UpgradeActivityAction(activity, 2)
                        composerImpl.j0(rememberedOnPurchaseErrorDismiss)
                    }
                    val onPurchaseErrorDismiss = rememberedOnPurchaseErrorDismiss as Function0<*>

                    val contentState = offerings.value as nj.h_2
                    // The two counts are read as Number and converted with toInt, so either an Int
                    // or a Long flow value is accepted; a Long above the Int range would be
                    // truncated.
                    val appSessionCount = (appSessionsPlus.value as Number).toInt()
                    val reviewCount = (fiveStarReviewCount.value as Number).toInt()
                    OnboardingFreeTrialUpgradeScreen.renderOnboardingFreeTrialUpgrade(
                        contentState,
                        userName.value as String,
                        appSessionCount,
                        reviewCount,
                        onClose,
                        onSelect,
                        onLink,
                        onTerms,
                        composer,
                        14376960
                    )

                    // While the flag is set, generalInfoState decides what to show. Loading shows
                    // an indicator, Error shows the generic error dialog, Idle starts a fetch, and
                    // Success opens the terms page or shows the error dialog. Any other UseCase
                    // subtype throws.
                    if (linkActivityState.value) {
                        composerImpl.Y(911881766)
                        val generalInfo = generalInfoState.value as UseCase
                        if (generalInfo is FetchLoading) {
                            composerImpl.Y(911926902)
                            AppComposables.LoadingIndicator(null, 0.0f, 0L, true, 0L, composer, 24576, 47)
                            composerImpl.q(false)
                        } else if (generalInfo is UseCaseError) {
                            composerImpl.Y(912105741)
                            val title = y_2.z(composer, R.string.error)
                            zj.c_2.r(
                                y_2.z(composer, R.string.something_went_wrong), title,
                                null, false, onErrorDismiss, composer, 24576, 12
                            )
                            composerImpl.q(false)
                        } else if (generalInfo is UseCaseIdle) {
                            composerImpl.Y(912467201)
                            composerImpl.q(false)
                            // getGeneralInfoState is called from composition on every pass in
                            // which the flag is set and the state is still UseCaseIdle. Once the
                            // state moves to loading, this branch stops firing.
                            activity.viewModel.getGeneralInfoState()
                        } else {
                            if (generalInfo !is UseCaseSuccess<*>) {
                                throw f.a_2.v(composerImpl, -801868452, false)
                            }
                            composerImpl.Y(912682713)
                            val termsUrl = (generalInfo.value as GeneralInfo).termsUrl
                            // A Success whose termsUrl is null falls through to the same error
                            // dialog as UseCaseError, and it uses the same onErrorDismiss.
                            if (termsUrl != null) {
                                val intent = Intent(context, WebViewActivity::class.java).apply {
                                    putExtra("EXTRA_URL", termsUrl)
                                    // CLEAR_TOP with SINGLE_TOP reuses a WebViewActivity already
                                    // on top of the task. NEW_TASK allows starting it from a
                                    // Context that may not be an Activity.
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                context.startActivity(intent)
                                // Resetting the flag right after startActivity stops later passes
                                // from starting WebViewActivity again while generalInfo stays
                                // Success.
                                linkActivityState.value = false
                                composerImpl.Y(-801842615)
                                composerImpl.q(false)
                            } else {
                                composerImpl.Y(913051737)
                                val title = y_2.z(composer, R.string.error)
                                zj.c_2.r(
                                    y_2.z(composer, R.string.something_went_wrong), title,
                                    null, false, onErrorDismiss, composer, 24576, 12
                                )
                                composerImpl.q(false)
                            }
                            composerImpl.q(false)
                        }
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(913479506)
                        composerImpl.q(false)
                    }

                    // The restore state is matched in the order Initial, Loading, Success, Error.
                    // Initial emits nothing, and a subtype outside these four throws.
                    val restoreState = restorePurchase.value as RestorePurchaseState
                    if (restoreState is RestorePurchaseState.Initial) {
                        composerImpl.Y(913578768)
                        composerImpl.q(false)
                    } else if (restoreState is RestorePurchaseState.Loading) {
                        composerImpl.Y(913638846)
                        AppComposables.LoadingIndicator(null, 0.0f, 0L, true, 0L, composer, 24576, 47)
                        composerImpl.q(false)
                    } else if (restoreState is RestorePurchaseState.Success) {
                        composerImpl.Y(913790653)
                        // This logEvent call sits inside composition, so it runs on every pass
                        // that reaches the Success branch, not once per state change.
                        activity.viewModel.firebaseAnalyticsManager.logEvent(
                            "free_trial_upgrade_restore_success",
                            "source=credentials"
                        )
                        val title = y_2.z(composer, R.string.upgrade_dialog_title_success)
                        val text = y_2.z(composer, R.string.upgrade_dialog_restore_success)
                        var rememberedDismiss = composerImpl.M()
                        if (rememberedDismiss == empty) {
                            // Each dialog wraps its dismiss action in a ForwardingAction with its
                            // own index, built once, so the restore-success and purchase-success
                            // dialogs keep separate wrappers even though both forward
                            // onSuccessDismiss.
                            rememberedDismiss = ForwardingAction(0, onSuccessDismiss)
                            composerImpl.j0(rememberedDismiss)
                        }
                        zj.c_2.r(text, title, null, false, rememberedDismiss as Function0<*>, composer, 27648, 4)
                        composerImpl.q(false)
                    } else {
                        if (restoreState !is RestorePurchaseState.Error) {
                            throw f.a_2.v(composerImpl, -801814732, false)
                        }
                        composerImpl.Y(914320133)
                        var error = (restorePurchase.value as RestorePurchaseState.Error).error
                        // A null error is replaced with the upgrade_dialog_no_active_purchase
                        // text. For example, a null error is logged as "error=" followed by that
                        // text.
                        if (error == null) {
                            error = ti.g_2.d(
                                composerImpl, -801784918,
                                R.string.upgrade_dialog_no_active_purchase, composer, false
                            )
                        } else {
                            composerImpl.Y(-801788049)
                            composerImpl.q(false)
                        }
                        activity.viewModel.firebaseAnalyticsManager.logEvent(
                            "free_trial_upgrade_restore_error",
                            "error=$error"
                        )
                        val title = y_2.z(composer, R.string.upgrade_dialog_no_active_title)
                        // The error is read from the state a second time, with the same null
                        // fallback, so the dialog body matches the text that was logged.
                        var text = (restorePurchase.value as RestorePurchaseState.Error).error
                        if (text == null) {
                            text = ti.g_2.d(
                                composerImpl, -801773366,
                                R.string.upgrade_dialog_no_active_purchase, composer, false
                            )
                        } else {
                            composerImpl.Y(-801776497)
                            composerImpl.q(false)
                        }
                        var rememberedDismiss = composerImpl.M()
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = ForwardingAction(1, onRestoreErrorDismiss)
                            composerImpl.j0(rememberedDismiss)
                        }
                        zj.c_2.r(text, title, null, false, rememberedDismiss as Function0<*>, composer, 27648, 4)
                        composerImpl.q(false)
                    }

                    // The purchase state follows the same four-way order as the restore state. Its
                    // Success branch additionally calls trackScreenDismissed(true) before showing
                    // the dialog, and like the restore branch it logs on every pass that reaches
                    // it.
                    val purchaseState = purchase.value as PurchaseState
                    if (purchaseState is PurchaseState.Initial) {
                        composerImpl.Y(915180848)
                        composerImpl.q(false)
                    } else if (purchaseState is PurchaseState.Loading) {
                        composerImpl.Y(915240926)
                        AppComposables.LoadingIndicator(null, 0.0f, 0L, true, 0L, composer, 24576, 47)
                        composerImpl.q(false)
                    } else if (purchaseState is PurchaseState.Success) {
                        composerImpl.Y(915400297)
                        activity.viewModel.firebaseAnalyticsManager.logEvent(
                            "free_trial_upgrade_purchase_success",
                            "source=credentials"
                        )
                        activity.viewModel.trackScreenDismissed(true)
                        val title = y_2.z(composer, R.string.upgrade_dialog_title_success)
                        val text = y_2.z(composer, R.string.upgrade_dialog_purchase_success)
                        var rememberedDismiss = composerImpl.M()
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = ForwardingAction(2, onSuccessDismiss)
                            composerImpl.j0(rememberedDismiss)
                        }
                        zj.c_2.r(text, title, null, false, rememberedDismiss as Function0<*>, composer, 27648, 4)
                        composerImpl.q(false)
                    } else {
                        if (purchaseState !is PurchaseState.Error) {
                            throw f.a_2.v(composerImpl, -801762904, false)
                        }
                        composerImpl.Y(916155519)
                        // The purchase error text is always the upgrade_dialog_error resource,
                        // never a message carried by the state, so the logged value and the dialog
                        // body are the same string.
                        val error = y_2.z(composer, R.string.upgrade_dialog_error)
                        activity.viewModel.firebaseAnalyticsManager.logEvent(
                            "free_trial_upgrade_purchase_error",
                            "error=$error"
                        )
                        val title = y_2.z(composer, R.string.upgrade_dialog_no_active_title)
                        val text = y_2.z(composer, R.string.upgrade_dialog_error)
                        var rememberedDismiss = composerImpl.M()
                        if (rememberedDismiss == empty) {
                            rememberedDismiss = ForwardingAction(3, onPurchaseErrorDismiss)
                            composerImpl.j0(rememberedDismiss)
                        }
                        zj.c_2.r(text, title, null, false, rememberedDismiss as Function0<*>, composer, 27648, 4)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.S()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val composerImpl = composer as e0_2
                // The same P gate as in variant 0 applies here. When it passes, the variant 0
                // instance is passed into vk.i_2.b together with the flags false and true.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // Wraps the screen content in the app theme
                    vk.i_2.b(
                        false, true,
                        c1.g_2.d(88550864, OnboardingFreeTrialUpgradeContent(activity, 0), composer),
                        composer, 432, 1
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
