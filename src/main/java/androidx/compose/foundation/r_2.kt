package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenKt
import com.briroria.tappingsolution.screens.agegate.AgeGateViewModel
import com.briroria.tappingsolution.screens.composables.AppComposables
/* held out until X2 (nothing built constructs opcodes 0 to 12, 14, 17 to 28: 2 only the out-of-build lazy.layout.f0_2, 27 only app/compose/textfield/ListenerSet, which stays out; material3 i7_2, p2_2, p3_2, u4, MediaComposables, RalnoLioComposablesKt, ComposableHelpers exist nowhere; 19's TriggeredFreeTrialUpgradeRedesignKt stays out by rule 1, another version of the built TriggeredFreeTrialUpgradeScreen; app.dispatch2.SwitchLambda and lazy.layout b1_2, e0_2, i0_2 stay out, rule 1: library copies)
import androidx.compose.material3.i7_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.p3_2
import androidx.compose.material3.u4
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.w2_2
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.pricing.SubscriptionData
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt
import com.briroria.tappingsolution.screens.media.components.MediaComposables
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.AllowNotificationsActivity
import com.briroria.tappingsolution.screens.onboarding.allowpushnotificationsactivity.components.AllowNotificationComposables
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialScreensKt
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeRedesignKt
import com.briroria.tappingsolution.utils.ThemedSurface
import com.revenuecat.purchases.PurchasesError
import app.dispatch2.SwitchLambda
import app.json.Resource
import app.notifications.AllowNotificationsAction
import app.notifications.AllowNotificationsLambda
import app.ralnolio.RalnoLioComposablesKt
import textinput.ComposableHelpers
import java.util.Locale
*/

/**
 * Runs one of several two-argument composable lambdas, selected by [opcode],
 * with the captured [first] and [second] values.
 */
class r_2(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * `changed` is discarded. The modifier becomes `first` and the other value becomes `second`,
     * so opcodes that cast `first` to Modifier can be built through this constructor.
     */
    constructor(second: Any?, modifier: Modifier, changed: Int, opcode: Int) : this(opcode, modifier, second)

    /**
     * `changed` is discarded here too. Only opcode, first and second are kept.
     */
    constructor(first: Any?, second: Any?, changed: Int, opcode: Int) : this(opcode, first, second)

    /**
     * Each branch casts first, second, p1 and p2 to the types it expects, so a mismatched opcode
     * or argument throws ClassCastException. Every branch returns Unit except opcodes 2 and 21,
     * which return the measure result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (opcode) {
        /* held out until X2 (nothing built constructs opcodes 0 to 12, 14, 17 to 28: 2 only the out-of-build lazy.layout.f0_2, 27 only app/compose/textfield/ListenerSet, which stays out; material3 i7_2, p2_2, p3_2, u4, MediaComposables, RalnoLioComposablesKt, ComposableHelpers exist nowhere; 19's TriggeredFreeTrialUpgradeRedesignKt stays out by rule 1, another version of the built TriggeredFreeTrialUpgradeScreen; app.dispatch2.SwitchLambda and lazy.layout b1_2, e0_2, i0_2 stay out, rule 1: library copies)
        0 -> {
            val modifier = first as Modifier
            val onClick = second as Function1<Any?, Unit>
            val composer = p1 as Composer
            val changedMask = p2 as Int
            // changedMask is not forwarded. The callee always receives Q(1).
            i_2.a(modifier, onClick, composer, androidx.compose.runtime.g_2.Q(1))
            Unit
        }

        1 -> {
            val itemProvider = first as androidx.compose.foundation.lazy.layout.c0_2
            val state = second as androidx.compose.foundation.lazy.layout.b0_2
            val composer = p1 as Composer
            val flags = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2

            // The content is emitted only when P allows it. When the low two bits of flags are
            // exactly 2, the second argument is false, and the else branch calls S() instead.
            if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                val provider = itemProvider.b.invoke() as androidx.compose.foundation.lazy.layout.e0_2
                var index = state.c
                val pinnedKey = state.a

                // The stored index is reused only if it is still in range and still holds
                // pinnedKey. Otherwise the key is searched again. For example, with 5 items and
                // state.c = 7, the range test fails, so provider.b is never called with 7 and the
                // index is looked up by key. state.c is updated only when the lookup finds the
                // key, because -1 means it was not found.
                if (index >= provider.a() || provider.b(index) != pinnedKey) {
                    index = provider.d(pinnedKey)
                    if (index != -1) {
                        state.c = index
                    }
                }
                if (index != -1) {
                    // Each branch opens its own group with a distinct key and always closes it
                    // with q(false), so the group structure stays balanced whether or not an item
                    // index was found.
                    composerImpl.Y(-1664741271)
                    androidx.compose.foundation.lazy.layout.p_2.d(provider, itemProvider.a, index, state.a, composer, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.Y(-1664505826)
                    composerImpl.q(false)
                }

                val stateChanged = composerImpl.i(state)
                var result = composerImpl.M()
                // The q_2 lambda is rebuilt and stored only when state reports a change or the
                // slot still holds the empty sentinel. The sentinel is compared by identity, not
                // by equality.
                if (stateChanged || result === androidx.compose.runtime.i_2.a) {
                    result = androidx.compose.foundation.lazy.layout.q_2(state, 1)
                    composerImpl.j0(result)
                }
                // This runs on every composition that is not skipped, including when the key is no
                // longer present (index == -1).
                androidx.compose.runtime.g_2.g(pinnedKey, result as Function1<Any?, Any?>, composer)
            } else {
                composerImpl.S()
            }
            Unit
        }

        2 -> {
            val itemProvider = first as androidx.compose.foundation.lazy.layout.c0_2
            val itemMeasurer = second as androidx.compose.foundation.lazy.layout.i0_2
            val scope = p1 as androidx.compose.ui.layout.s1_2
            val constraints = p2 as i2.a_2
            // Opcode 2 returns the measurer's result directly instead of Unit.
            val x = itemMeasurer.a(androidx.compose.foundation.lazy.layout.j0_2(itemProvider, scope), constraints.a)
            x
        }

        3 -> {
            val content = first as androidx.compose.runtime.internal.a_2
            val itemState = second as androidx.compose.foundation.lazy.layout.b1_2
            val composer = p1 as Composer
            val flags = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2
            if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                content.invoke(itemState, composer, 0)
            } else {
                composerImpl.S()
            }
            Unit
        }

        4 -> {
            val foundation = first as androidx.compose.foundation.text.h0_2
            val actual = second as androidx.compose.runtime.internal.a_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            foundation.a(actual, composer, androidx.compose.runtime.g_2.Q(7))
            Unit
        }

        5 -> {
            val progress = first as androidx.compose.material3.z0_2
            val overlay = second as com.google.firebase.messaging.x_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            progress.a(overlay, composer, androidx.compose.runtime.g_2.Q(1))
            Unit
        }

        6 -> {
            val clamped = first as androidx.compose.material3.e1_2
            val overlay = second as u4
            val composer = p1 as Composer
            val changedMask = p2 as Int
            clamped.a(overlay, composer, androidx.compose.runtime.g_2.Q(1))
            Unit
        }

        7 -> {
            val pager = first as p3_2
            val target = second as androidx.compose.runtime.internal.a_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            pager.a(target, composer, androidx.compose.runtime.g_2.Q(7))
            Unit
        }

        8 -> {
            val containers = first as bc.a_2
            val current = second as v0.l_2
            val index = p1 as Int
            // The action depends on the runtime type of p2. h2_2 is ignored on purpose, and any
            // other type falls through with no effect. For d2_2 and u1_2, f0_2.d runs before the
            // type-specific call.
            when {
                p2 is androidx.compose.runtime.h_2 -> {
                    (containers.f as androidx.compose.runtime.collection.b_2).b(p2)
                }
                p2 is h2_2 -> { /* no-op */ }
                p2 is d2_2 -> {
                    androidx.compose.runtime.f0_2.d(current, index, p2)
                    containers.g(p2)
                }
                p2 is androidx.compose.runtime.u1_2 -> {
                    androidx.compose.runtime.f0_2.d(current, index, p2)
                    p2.d()
                }
            }
            Unit
        }

        9 -> {
            val itemState = first as List<*>
            val validator = second as Collection<*>
            val composer = p1 as Composer
            val changedMask = p2 as Int
            androidx.navigation.compose.n.e(itemState, validator, composer, androidx.compose.runtime.g_2.Q(1))
            Unit
        }

        10 -> {
            val effect = first as f1.c_2
            val content = second as androidx.compose.runtime.internal.a_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            androidx.navigation.compose.n.f(effect, content, composer, androidx.compose.runtime.g_2.Q(1))
            Unit
        }

        11 -> {
            val constraints = first as b0.f_2
            val invalid = second as b0.d_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            constraints.a(invalid, composer, androidx.compose.runtime.g_2.Q(1))
            Unit
        }

        12 -> {
            val purchaseResult = first as RevenueCatManager
            val currentState = second as w2_2
            val error = p1 as PurchasesError
            val userCancelled = p2 as Boolean

            // The "Purchase Failed" event is sent only when the user did not cancel. A null
            // underlying message is replaced by "" so the "Error Details" entry always holds a
            // String.
            if (!userCancelled) {
                val errorCode = error.code.code
                val errorMessage = error.message
                val underlyingMessage = error.underlyingErrorMessage ?: ""

                val analytics = purchaseResult.amplitudeAnalyticsManager
                com.amplitude.core.a_2.m(
                    analytics.amplitude,
                    "Purchase Failed",
                    mapOf(
                        "Error Code" to errorCode,
                        "Error Message" to errorMessage,
                        "Error Details" to underlyingMessage
                    ),
                    4
                )
            }

            // This callback runs for both cancelled and failed purchases, always with the same
            // message. The receiver uses userCancelled to tell them apart.
            currentState.invoke("Failed to make a purchase. Please try again later", userCancelled)
            Unit
        }
        */

        13 -> {
            val ageGateViewModel = first as AgeGateViewModel
            val gate = second as Function0<Unit>
            val composer = p1 as Composer
            val changedMask = p2 as Int
            AgeGateScreenKt.AgeGateScreen(
                ageGateViewModel,
                gate,
                composer,
                androidx.compose.runtime.g_2.Q(1)
            )
            Unit
        }

        /* held out until X2 (nothing built constructs opcodes 0 to 12, 14, 17 to 28: 2 only the out-of-build lazy.layout.f0_2, 27 only app/compose/textfield/ListenerSet, which stays out; material3 i7_2, p2_2, p3_2, u4, MediaComposables, RalnoLioComposablesKt, ComposableHelpers exist nowhere; 19's TriggeredFreeTrialUpgradeRedesignKt stays out by rule 1, another version of the built TriggeredFreeTrialUpgradeScreen; app.dispatch2.SwitchLambda and lazy.layout b1_2, e0_2, i0_2 stay out, rule 1: library copies)
        14 -> {
            // The casts are done in a different order here, but CardDeckImage still receives the
            // card first and the modifier second.
            val card = second as TappingCard
            val modifier = first as Modifier
            val composer = p1 as Composer
            val changedMask = p2 as Int
            val composer1 = composer
            val value = androidx.compose.runtime.g_2.Q(1)
            CardDeckScreenKt.CardDeckImage(
                card,
                modifier,
                composer1,
                value
            )
            Unit
        }

        */
        15 -> {
            val cardSource = second as String
            val tappingCard = first as Modifier
            val composer = p1 as Composer
            val changedMask = p2 as Int
            AppComposables.LabelText(
                cardSource,
                tappingCard,
                composer,
                androidx.compose.runtime.g_2.Q(1)
            )
            Unit
        }

        16 -> {
            val tappingCard = first as Modifier
            val secretMessage = second as w1.g_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            AppComposables.StyledContent(
                tappingCard,
                secretMessage,
                composer,
                androidx.compose.runtime.g_2.Q(7)
            )
            Unit
        }

        /* held out until X2 (nothing built constructs opcodes 0 to 12, 14, 17 to 28: 2 only the out-of-build lazy.layout.f0_2, 27 only app/compose/textfield/ListenerSet, which stays out; material3 i7_2, p2_2, p3_2, u4, MediaComposables, RalnoLioComposablesKt, ComposableHelpers exist nowhere; 19's TriggeredFreeTrialUpgradeRedesignKt stays out by rule 1, another version of the built TriggeredFreeTrialUpgradeScreen; app.dispatch2.SwitchLambda and lazy.layout b1_2, e0_2, i0_2 stay out, rule 1: library copies)

        17 -> {
            // Both values may be null and are passed on unchanged. A non-Int value throws.
            val media = first as Int?
            val selectedTab = second as Int?
            val composer = p1 as Composer
            val changedMask = p2 as Int
            MediaComposables.CountLabel(
                media,
                selectedTab,
                composer,
                androidx.compose.runtime.g_2.Q(1)
            )
            Unit
        }

        18 -> {
            val newsLetterState = first as Modifier
            val onNavCreate = second as Function0<Unit>
            val composer = p1 as Composer
            val changedMask = p2 as Int
            // The argument order differs from the other calls: flags first, then composer,
            // modifier and callback.
            CredentialScreensKt.TermsAndConditionsText(
                androidx.compose.runtime.g_2.Q(1),
                composer,
                newsLetterState,
                onNavCreate
            )
            Unit
        }

        19 -> {
            val resource = first as Resource
            val subscriptionData = second as SubscriptionData
            val composer = p1 as Composer
            val changedMask = p2 as Int
            TriggeredFreeTrialUpgradeRedesignKt.TrialDurationText(
                resource,
                subscriptionData,
                composer,
                androidx.compose.runtime.g_2.Q(1)
            )
            Unit
        }

        20 -> {
            val normalizedPath = first as Locale
            val content = second as androidx.compose.runtime.internal.a_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            ThemedSurface.LocaleContent(
                normalizedPath,
                content,
                composer,
                androidx.compose.runtime.g_2.Q(49)
            )
            Unit
        }

        21 -> {
            val list = first as androidx.compose.ui.layout.u0_2
            val item = second as androidx.compose.runtime.internal.a_2
            val spec = p1 as androidx.compose.ui.layout.s1_2
            val constraints = p2 as i2.a_2
            // Opcode 21 builds a d0.u_2 scope from the measure scope and constraints. It then
            // wraps item in a new r_2 with opcode 22, so item is invoked with that scope. The
            // result of list.a is returned rather than Unit.
            val u = d0.u_2(spec, constraints.a)
            list.a(spec, spec.u(
                Unit, androidx.compose.runtime.internal.a_2(
                    r_2(22, item, u),
                    -431986394,
                    true
                )
            ), constraints.a)
        }

        22 -> {
            val content = first as androidx.compose.runtime.internal.a_2
            val scope = second as d0.u_2
            val composer = p1 as Composer
            val flags = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2
            // Same skip rule as opcode 1. When skipped, content is not invoked with the scope.
            if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                content.invoke(scope, composer, 0)
            } else {
                composerImpl.S()
            }
            Unit
        }

        23 -> {
            val fileName = first as String
            val timestamp = second as String
            val composer = p1 as Composer
            val changedMask = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2

            if (composerImpl.P(changedMask and 1, (changedMask and 3) != 2)) {
                g2.a_2.c(fileName, timestamp, composer)
            } else {
                composerImpl.S()
            }
            Unit
        }

        24 -> {
            val isVisible = first as Array<Any?>
            val flag = second as androidx.compose.runtime.z0_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            val composer1 = composer as androidx.compose.runtime.e0_2
            if (composer1.P(changedMask and 1, (changedMask and 3) != 2)) {
                val visibleChanged = composer1.i(isVisible)
                var result = composer1.M()
                if (visibleChanged || result === androidx.compose.runtime.i_2.a) {
                    // The click lambda is cached and rebuilt only when isVisible reports a change,
                    // or on first composition.
                    val lambda = SwitchLambda(3, flag, isVisible)
                    composer1.j0(lambda)
                    result = lambda
                }
                p2_2.a(
                    result as Function0<Unit>,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    composer,
                    12582912
                )
            } else {
                composer1.S()
            }
            Unit
        }

        25 -> {
            val permission = first as AllowNotificationsActivity
            val permissionState = second as t2_2
            val composer = p1 as Composer
            val flags = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2

            if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                val isOnboarding = permission.isOnboarding
                // The permission value is read during composition, and the cast throws if the
                // state holds something other than a Boolean.
                val isNotificationPermissionGranted = permissionState.value as Boolean

                // The four M()/j0 pairs below take no key, so each reads and writes the next cache
                // slot by position. Keep them in this order and unconditional, or a later
                // composition would read another block's lambda.
                val laterChanged = composerImpl.i(permission)
                var onLater = composerImpl.M()
                if (laterChanged || onLater === androidx.compose.runtime.i_2.a) {
                    onLater = AllowNotificationsLambda(permission, 1)
                    composerImpl.j0(onLater)
                }

                val allowChanged = composerImpl.i(permission)
                var onAllowNotification = composerImpl.M()
                if (allowChanged || onAllowNotification === androidx.compose.runtime.i_2.a) {
                    onAllowNotification = AllowNotificationsAction(permission, 0)
                    composerImpl.j0(onAllowNotification)
                }

                val onboardingChanged = composerImpl.i(permission)
                var onNavigateOnboarding = composerImpl.M()
                if (onboardingChanged || onNavigateOnboarding === androidx.compose.runtime.i_2.a) {
                    onNavigateOnboarding = AllowNotificationsAction(permission, 1)
                    composerImpl.j0(onNavigateOnboarding)
                }

                val tappingSolutionChanged = composerImpl.i(permission)
                var onNavigateTappingSolution = composerImpl.M()
                if (tappingSolutionChanged || onNavigateTappingSolution === androidx.compose.runtime.i_2.a) {
                    onNavigateTappingSolution = AllowNotificationsAction(permission, 2)
                    composerImpl.j0(onNavigateTappingSolution)
                }

                AllowNotificationComposables.SetupScreen(
                    isOnboarding,
                    isNotificationPermissionGranted,
                    onLater as Function1<Any?, Unit>,
                    onAllowNotification as Function0<Unit>,
                    onNavigateOnboarding as Function0<Unit>,
                    onNavigateTappingSolution as Function0<Unit>,
                    composer,
                    0
                )
            } else {
                composerImpl.S()
            }
            Unit
        }

        26 -> {
            val tappingCard = first as n0.h0_2
            val content = second as Function2<Any?, Any?, Unit>
            val composer = p1 as Composer
            val value = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2
            if (composerImpl.P(value and 1, (value and 3) != 2)) {
                // The wrapper around content is built through c1.g_2.d with a fixed key, so the
                // same wrapper identity is tied to that key in this composition.
                n0.g0_2.a(
                    tappingCard.i,
                    c1.g_2.d(
                        905505767,
                        f1.a_2(content, 1, 0.toByte()),
                        composer
                    ),
                    composer,
                    48
                )
            } else {
                composerImpl.S()
            }
            Unit
        }

        27 -> {
            val handler = first as n0.v_2
            val constraints = second as androidx.compose.runtime.internal.a_2
            val composer = p1 as Composer
            val changedMask = p2 as Int
            handler.a(constraints, composer, androidx.compose.runtime.g_2.Q(7))
            Unit
        }

        28 -> {
            val tappingCard = first as androidx.compose.ui.text.input.z_2
            val message = second as Function1<Any?, Unit>
            val composer = p1 as Composer
            val changedMask = p2 as Int
            ComposableHelpers.TextFieldContent(tappingCard, message, composer, androidx.compose.runtime.g_2.Q(49))
            Unit
        }

        else -> {
            // Every opcode outside 0..28, including negative ones, lands here and expects an i7_2
            // and a two-argument function.
            val messageHandler = first as i7_2
            val state = second as Function2<Any?, Any?, Unit>
            val composer = p1 as Composer
            val flags = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.e0_2

            if (composerImpl.P(flags and 1, (flags and 3) != 2)) {
                RalnoLioComposablesKt.TimePickerContent(messageHandler, state, composer, 0)
            } else {
                composerImpl.S()
            }
            Unit
        }
        */
        else -> throw IllegalArgumentException("r_2 opcode $opcode")
    }
}
