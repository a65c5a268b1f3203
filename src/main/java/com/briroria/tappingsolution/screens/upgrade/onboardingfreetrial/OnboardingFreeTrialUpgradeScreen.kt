/*
 * Composes the onboarding free-trial upgrade screen from a subscriptions Resource. It keeps four
 * state holders: the first SubscriptionData of the resource and three flags that start false. A
 * loading effect keyed on subscriptions receives all four. One root container holds a background
 * image, a body chosen by the status ordinal and a close button wired to onClose. A
 * FreeTrialScreenRestarter holding the same arguments is attached whenever s() returns a scope.
 */
package com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial

import androidx.compose.animation.b0_2
import androidx.compose.animation.core.z_2
import androidx.compose.foundation.t
import androidx.compose.material3.v2_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.x_2
import androidx.work.y_2
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.screens.composables.AppComposables
import com.briroria.tappingsolution.screens.composables.FreeTrialScreenRestarter
import d0.u1_2
import dialogs.AppDialogs
import app.json.Resource

object OnboardingFreeTrialUpgradeScreen {
    const val DEFAULT_FLAGS = 0
    const val DEFAULT_MODE = 0

    /**
     * Onboarding free trial upgrade screen.
     *
     * Shows the trial content, an error dialog or a loading indicator depending on the status of
     * [subscriptions], and a close button in the top corner.
     *
     * @param subscriptions the resource holding the available subscriptions
     * @param username the name shown in the content
     * @param onClose called by the close button and the error dialog
     * @param onStartTrial called when the user starts the trial
     * @param restorePurchase called when the user restores a purchase
     * @param showTermsAndConditions called when the user opens the terms
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun OnboardingFreeTrialUpgradeScreenVariant(
        subscriptions: Resource<*>,
        username: String,
        analyticsSource: Int,
        origin: Int,
        onClose: () -> Unit,
        onStartTrial: (Any?) -> Unit,
        restorePurchase: (Any?) -> Unit,
        showTermsAndConditions: () -> Unit,
        composer: androidx.compose.runtime.j_2?,
        changed: Int
    ) {
        // A null composer, or one that is not an e0_2, makes this cast throw, so the nullable
        // parameter must still be set.
        val composerImpl = composer as e0_2
        composerImpl.a0(1693569129)
        // Each of the four value parameters adds one of two bits, picked by the check on it: 4 or
        // 2, 32 or 16, 256 or 128, 2048 or 1024. For example, changed 0 with only the
        // subscriptions check true gives 4 or 16 or 128 or 1024 = 1172. The callbacks add no bits.
        val dirty = changed or (if (composerImpl.i(subscriptions)) 4 else 2) or
            (if (composerImpl.g(username)) 32 else 16) or
            (if (composerImpl.e(analyticsSource)) 256 else 128) or
            (if (composerImpl.e(origin)) 2048 else 1024)
        // When P returns false the whole body below is skipped and only S runs; the restart scope
        // after this if/else is set up either way.
        if (composerImpl.P(dirty and 1, (0x492493 and dirty) != 4793490)) {
            val empty = androidx.compose.runtime.i_2.a

            var trialContentSlot = composerImpl.M()
            if (trialContentSlot === empty) {
                // Seeds the holder with the first element of subscriptions.data: data [a, b] gives
                // a, while null data or an empty list gives null. Data that is not a List, or a
                // first element that is not a SubscriptionData, makes the casts throw.
                val packages = subscriptions.data as List<*>?
                trialContentSlot = androidx.compose.runtime.g_2.A(
                    if (packages != null) packages.firstOrNull() as SubscriptionData? else null
                )
                // The holder is created only when the read returns the empty marker, so later
                // passes reuse it and a new subscriptions value does not reseed it here.
                composerImpl.j0(trialContentSlot)
            }
            val trialContent = trialContentSlot as b1_2<SubscriptionData?>

            var alphaMultiplierSlot = composerImpl.M()
            if (alphaMultiplierSlot === empty) {
                alphaMultiplierSlot = androidx.compose.runtime.g_2.A(false)
                composerImpl.j0(alphaMultiplierSlot)
            }
            val alphaMultiplier = alphaMultiplierSlot as b1_2<Boolean>

            var shouldShowContentSlot = composerImpl.M()
            if (shouldShowContentSlot === empty) {
                shouldShowContentSlot = androidx.compose.runtime.g_2.A(false)
                composerImpl.j0(shouldShowContentSlot)
            }
            val shouldShowContent = shouldShowContentSlot as b1_2<Boolean>

            var contentVisibleSlot = composerImpl.M()
            if (contentVisibleSlot === empty) {
                // contentVisible drives the fade-in below, and of the code here only the load
                // effect receives it, so the content stays hidden until this holder turns true.
                contentVisibleSlot = androidx.compose.runtime.g_2.A(false)
                composerImpl.j0(contentVisibleSlot)
            }
            val contentVisible = contentVisibleSlot as b1_2<Boolean>

            val subscriptionsChanged = composerImpl.i(subscriptions)
            var loadEffect = composerImpl.M()
            // Rebuilt when the subscriptions check reports a change or the slot is empty, so the
            // effect captures the current resource along with the same four holders.
            if (subscriptionsChanged || loadEffect === empty) {
                loadEffect = `OnboardingFreeTrialUpgradeScreenVariantKt$OnboardingFreeTrialUpgradeScreenVariant$1$1`(
                    subscriptions, trialContent, contentVisible, alphaMultiplier, shouldShowContent, null
                )
                composerImpl.j0(loadEffect)
            }
            // Runs the loading effect, keyed on the subscriptions resource.
            androidx.compose.runtime.g_2.i(composerImpl, subscriptions, loadEffect as Function2<*, *, *>)

            // Main layout
            val modifierCompanion = androidx.compose.ui.l_2.a
            val rootModifier = u1_2.c(modifierCompanion, 1.0f)
            val boxMeasurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false)
            // Long.hashCode folds the 64-bit value into an Int as high 32 bits xor low 32 bits;
            // for example 0x100000002 gives 1 xor 2 = 3.
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, rootModifier)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            composerImpl.c0()
            // Either l(nodeFactory) or m0() runs depending on S, and both paths then get the same
            // five updates: measure policy, locals, key hash and modifier.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.g_2.M(composerImpl, boxMeasurePolicy, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.g_2.M(composerImpl, localMap, androidx.compose.ui.node.f_2.d)
            androidx.compose.runtime.g_2.M(composerImpl, compositeKeyHash, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.g_2.I(composerImpl, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.g_2.M(composerImpl, materializedModifier, androidx.compose.ui.node.f_2.c)

            // Background
            androidx.compose.foundation.i_2.b(
                android.support.v4.media.session.b_2.E(R.drawable.bg_credentials, composerImpl, 0),
                null,
                u1_2.c(androidx.compose.ui.a_2.e(modifierCompanion, 0.0f), 1.0f),
                null,
                androidx.compose.ui.layout.n.a,
                0.0f,
                null,
                composerImpl,
                25016,
                104
            )

            // The branch follows the enum's ordinal, so reordering the status constants changes
            // which body shows; an ordinal outside 0 to 3 throws the value built by f.a_2.v. Each
            // branch pairs its Y call with a q(false).
            when (subscriptions.status.ordinal) {
                0 -> {
                    // Trial content, faded in when it becomes visible
                    composerImpl.Y(645993503)
                    // Visibility follows contentVisible.value at this pass; the wrapped content
                    // gets username, analyticsSource, origin, subscriptions, three callbacks and
                    // three holders, but not onClose.
                    androidx.compose.animation.o_2.d(
                        contentVisible.value,
                        null,
                        b0_2.d(androidx.compose.animation.core.c_2.q(500, 0, z_2.a, 2), 2),
                        null,
                        null,
                        c1.g_2.d(
                            1253679239,
                            OnboardingFreeTrialContent(
                                username, analyticsSource, subscriptions, onStartTrial, restorePurchase,
                                showTermsAndConditions, alphaMultiplier, shouldShowContent, origin, trialContent
                            ),
                            composerImpl
                        ),
                        composerImpl,
                        196608,
                        26
                    )
                    composerImpl.q(false)
                }

                1 -> {
                    composerImpl.Y(645052126)
                    // With a subscription already held, status 1 shows nothing, so the dialog
                    // appears only when no SubscriptionData was found.
                    if (trialContent.value == null) {
                        // No subscription available: show the error dialog
                        composerImpl.Y(645101664)
                        val defaultTitle = y_2.z(composerImpl, R.string.upgrade_dialog_no_active_title)
                        // The resource's own message wins; when it is null, b_2.g gets the same
                        // string id as the title, and the else branch adds only an empty Y/q pair.
                        var message = subscriptions.message
                        if (message == null) {
                            message = com.algolia.client.model.abtestingv3.b_2.g(
                                composerImpl, -1087563354, R.string.upgrade_dialog_no_active_title, composerImpl, false
                            )
                        } else {
                            composerImpl.Y(-1087564129)
                            composerImpl.q(false)
                        }
                        AppDialogs.showTitleMessageDialog(
                            defaultTitle, message, y_2.z(composerImpl, R.string.ok), onClose, composerImpl, 3072
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(645488947)
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                }

                2 -> {
                    // Loading indicator
                    composerImpl.Y(644846379)
                    AppComposables.LoadingIndicator(
                        u1_2.c(modifierCompanion, 1.0f), 0.0f, x_2.e, false, 0L, composerImpl, 3078, 54
                    )
                    composerImpl.q(false)
                }

                3 -> {
                    // Status 3 emits nothing of its own; only the background and close button
                    // remain.
                    composerImpl.Y(660250837)
                    composerImpl.q(false)
                }

                else -> throw f.a_2.v(composerImpl, -1087563585, false)
            }

            // Close button in the top corner
            val closePainter = android.support.v4.media.session.b_2.E(R.drawable.white_close_x, composerImpl, 0)
            val closeDescription = y_2.z(composerImpl, R.string.close_button_cd)
            val closeTint = x_2.e
            val closeBase = androidx.compose.ui.draw.f_2.b(
                u1_2.i(d0.c_2.x(d0.c_2.y(modifierCompanion), 0.0f, 0.0f, 16f, 0.0f, 11), 44f),
                g0.f_2.a
            )
            var closeAction = composerImpl.M()
            // Built once, when the slot reads back empty, and reused after that; unlike the load
            // effect, it is not rebuilt on any parameter check.
            if (closeAction === empty) {
                closeAction = CallbackAction(4, onClose)
                composerImpl.j0(closeAction)
            }
            val closeModifier = d0.c_2.t(t.b(closeBase, false, null, null, closeAction as () -> Unit, 15), 6f)
            val closeAlignment = androidx.compose.ui.b_2.c
            v2_2.a(closePainter, closeDescription, d0.t.a.a(closeModifier, closeAlignment), closeTint, composerImpl, 3080, 0)
            composerImpl.q(true)
        } else {
            composerImpl.S()
        }
        // Runs after both branches. The restarter stores the original changed value rather than
        // dirty, along with the other eight arguments, and nothing is attached when s() returns
        // null.
        val restartScope = composerImpl.s()
        if (restartScope != null) {
            restartScope.d = FreeTrialScreenRestarter(
                subscriptions, username, analyticsSource, origin, onClose, onStartTrial, restorePurchase,
                showTermsAndConditions, changed
            )
        }
    }
}
