package androidx.compose.foundation.gestures

import android.content.Context
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.t2_2
import com.briroria.tappingsolution.screens.agegate.AgeGateBlocked
import com.briroria.tappingsolution.screens.agegate.AgeGateError
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenKt
import com.briroria.tappingsolution.screens.agegate.AgeGateState
import com.briroria.tappingsolution.screens.agegate.AgeGateViewModel
import com.briroria.tappingsolution.screens.agegate.Checking
import com.briroria.tappingsolution.screens.agegate.ComplianceLauncher
import com.briroria.tappingsolution.screens.agegate.ExternalLinkOpener
import com.briroria.tappingsolution.screens.agegate.Idle
import com.briroria.tappingsolution.screens.agegate.VerificationRequired
import com.briroria.tappingsolution.screens.agegate.Verifying
import com.briroria.tappingsolution.screens.composables.AppComposables
import androidx.compose.runtime.g_2
/* held out until X2 (imports of the held kinds 0 to 4, 6 to 8, 10 to 17 and the SeriesPicker default: nothing built constructs them; WorkSpecUpdateAction stays out, rule 1)
import app.analytics.AppsFlyerTracker
import app.analytics.AttributionListener
import androidx.compose.material3.g7_2
import androidx.compose.material3.i7_2
import androidx.compose.material3.q4_2
import androidx.compose.material3.s6_2
import androidx.compose.runtime.internal.a_2
import billing.CustomerInfoMapper
import callbacks.BooleanCallback
import com.briroria.tappingsolution.database.WorkSpecUpdateAction
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.models.user.User
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt
import com.briroria.tappingsolution.screens.composables.SlotLambdaAdapter
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail.DailyInspirationDetailKt
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall.DailyInspirationSeeAllKt
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionComposablesKt
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionViewModel
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionScreenKt
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import content.Series
import kotlin.jvm.internal.Ref
import seriespicker.SeriesPickerKt
*/

/**
 * Several two-argument lambdas merged into one class; [a] selects the body that [invoke] runs
 * and [b], [c] and [d] hold that body's captured values.
 */
class q1(
    val a: Int,
    val b: Any?,
    val c: Any?,
    val d: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * The leading Int is dropped. Only a and the three captured values are kept.
     */
    constructor(ignored: Int, a: Int, b: Any?, c: Any?, d: Any?) : this(a, b, c, d)

    /**
     * The generic casts below cannot be checked at run time because of type erasure. A wrong
     * element type surfaces later, where a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Any a outside 0 to 17, negatives included, falls through to the SeriesPicker branch.
        when (a) {
            /* held out until X2 (nothing built constructs kinds 0 to 4: 0 to 3 are Compose bodies; 4 is RevenueCat's customer-info callback, on CustomerInfoMapper, which exists nowhere; text.n0_2 stays out, rule 1)
            0 -> {
                val totalOffset = b as Ref.FloatRef
                val mapValueTimeSetter = c as z1_2
                val pair = d as y1_2
                // Only the part of p1 beyond what earlier calls already consumed is passed on.
                // With p1 = 30 and totalOffset.element = 20, the input is 10 before conversion.
                // Whatever is consumed is added back, so the next call measures from the new
                // total.
                mapValueTimeSetter.h(mapValueTimeSetter.d((p1 as Float) - totalOffset.element)).let { offset ->
                    val logic = pair.a
                    val result = logic.c(logic.k, offset, 1)
                    val consumed = mapValueTimeSetter.d(mapValueTimeSetter.g(result))
                    totalOffset.element += consumed
                }
            }
            1 -> {
                val modifier = b as androidx.compose.ui.o_2
                val state = c as androidx.compose.foundation.text.selection.r0_2
                val content = d as a_2
                androidx.compose.foundation.text.q_2.j(modifier, state, content, p1 as j_2, g_2.Q(385))
            }
            2 -> {
                val modifier = b as androidx.compose.ui.o_2
                val state = c as b1_2<*>
                val content = d as a_2
                val composer = p1 as j_2
                val changed = p2 as Int
                // Writing changed as c, the body is skipped when c and 3 == 2. For c = 6 that
                // gives 2, so it is skipped; for c = 7 it gives 3, so it runs. The low bit goes to
                // P along with this flag. When P returns false, S() runs instead of the body.
                val shouldExecute = (changed and 3) != 2
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, shouldExecute)) {
                    var remembered = composerImpl.M()
                    // The object is built only when the slot still holds the empty marker. It is
                    // then stored with j0, so later passes reuse the same instance.
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.foundation.text.n0_2(3, state)
                        composerImpl.j0(remembered)
                    }
                    val layoutModifier = androidx.compose.ui.layout.a0_2.m(modifier, remembered as Function1<Any?, Unit>)
                    val measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // c0 and the closing q(true) bracket this node, and content runs between them.
                    // l runs when S is true; otherwise m0 runs.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    // The calls on g_2 pass values paired with the f_2 members, in a fixed order
                    // after the node call and before content.
                    g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
                    g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
            }
            3 -> {
                val colors = b as i7_2
                val modifier = c as androidx.compose.ui.o_2
                val shapes = d as s6_2
                g7_2.c(g_2.Q(433), shapes, colors, p1 as j_2, modifier)
            }
            4 -> {
                val manager = b as RevenueCatManager
                val user = c as User
                val callback = d as BooleanCallback?
                p1 as CustomerInfo
                manager.subscriptionState.u(CustomerInfoMapper.fromCustomerInfo(p1))
                Purchases.sharedInstance.collectDeviceIdentifiers()

                val sharedInstance = Purchases.sharedInstance
                val appsFlyerTracker: AppsFlyerTracker = manager.appsFlyerTracker
                sharedInstance.setAppsflyerID(appsFlyerTracker.appsFlyerLib.getAppsFlyerUID(appsFlyerTracker.context))

                Purchases.sharedInstance.setFBAnonymousID(AppEventsLogger.getAnonymousAppDeviceGUID(manager.context))

                val listeners = AttributionListener.listeners
                // Each field is forwarded only if its key is present and holds a non-null String.
                // A missing key leaves the matching attribute untouched. A value that is not a
                // String fails the cast and throws.
                AttributionListener.conversionData?.let { data ->
                    (data["media_source"] as String?)?.let { Purchases.sharedInstance.setMediaSource(it) }
                    (data["campaign"] as String?)?.let { Purchases.sharedInstance.setCampaign(it) }
                    (data["af_adset"] as String?)?.let { Purchases.sharedInstance.setAdGroup(it) }
                    (data["af_ad"] as String?)?.let { Purchases.sharedInstance.setAd(it) }
                    (data["af_keywords"] as String?)?.let { Purchases.sharedInstance.setKeyword(it) }
                    (data["af_creative"] as String?)?.let { Purchases.sharedInstance.setCreative(it) }
                    // Clearing conversionData means the attribution fields are forwarded once. A
                    // later call sees null and skips the whole block until new data arrives.
                    AttributionListener.conversionData = null
                }

                // customerInfo is stored before the callback fires, so a callback that reads
                // manager.customerInfo sees the new value. A null callback is allowed and is
                // simply not invoked.
                manager.customerInfo = p1

                // A null or empty name is never sent, so an attribute set earlier is not
                // overwritten with blank text.
                user.userFullName?.let { fullName ->
                    if (fullName.isNotEmpty()) {
                        Purchases.sharedInstance.setDisplayName(fullName)
                    }
                }

                // The same rule applies to email: null or empty is skipped.
                user.userEmail?.let { email ->
                    if (email.isNotEmpty()) {
                        Purchases.sharedInstance.setEmail(email)
                    }
                }

                callback?.onSuccess(p1)
            }
            */
            5 -> {
                val viewModel = b as AgeGateViewModel
                val context = c as Context
                val stateRef: t2_2<*> = d as b1_2<*>
                val composer = p1 as j_2
                val changed = p2 as Int
                val empty = androidx.compose.runtime.i_2.a
                val shouldExecute = (changed and 3) != 2
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute(shouldExecute, changed and 1)) {
                    // The value is read as nullable. A null state matches none of the is branches
                    // and ends in the throwing else, just like any unknown subtype.
                    val state = stateRef.value as AgeGateState?

                    when (state) {
                        is Checking -> {
                            // Every branch calls Y with its own key and ends with q(false). The
                            // two calls must stay paired, or the nesting seen by composerImpl
                            // breaks.
                            composerImpl.startReplaceGroup(322747071)
                            AgeGateScreenKt.AgeGateCheckingStatus(composer, 0)
                            composerImpl.endReplaceGroup()
                        }
                        is AgeGateBlocked -> {
                            composerImpl.startReplaceGroup(322849650)
                            val blockedState = state
                            // Each callback is rebuilt only when a value it captures has changed
                            // or the slot is still empty. Otherwise the stored instance is reused,
                            // keeping callback identity stable across passes.
                            val retryChanged = composerImpl.changedInstance(viewModel)
                            var retry = composerImpl.rememberedValue()
                            if (retryChanged || retry == empty) {
                                retry = ComplianceLauncher(viewModel, 0)
                                composerImpl.updateRememberedValue(retry)
                            }
                            val onRetry = retry as Function0<Unit>
                            val verifyChanged = composerImpl.changedInstance(context) or composerImpl.changedInstance(viewModel)
                            var verify = composerImpl.rememberedValue()
                            if (verifyChanged || verify == empty) {
                                verify = ExternalLinkOpener(context, viewModel, 0)
                                composerImpl.updateRememberedValue(verify)
                            }
                            val onVerify = verify as Function0<Unit>
                            // This is the same check as for verify, but it builds
                            // ExternalLinkOpener with index 1 instead of 0. The two must stay
                            // separate slots, read and stored in this order.
                            val infoChanged = composerImpl.changedInstance(context) or composerImpl.changedInstance(viewModel)
                            var onInfo = composerImpl.rememberedValue()
                            if (infoChanged || onInfo == empty) {
                                onInfo = ExternalLinkOpener(context, viewModel, 1)
                                composerImpl.updateRememberedValue(onInfo)
                            }
                            AgeGateScreenKt.AgeGateBlockedContent(blockedState, onRetry, onVerify, onInfo as Function0<Unit>, composer, 0)
                            composerImpl.endReplaceGroup()
                        }
                        is VerificationRequired -> {
                            composerImpl.startReplaceGroup(323338737)
                            val reason = state.reason
                            val retryChanged = composerImpl.changedInstance(viewModel)
                            var onRetry = composerImpl.rememberedValue()
                            if (retryChanged || onRetry == empty) {
                                onRetry = ComplianceLauncher(viewModel, 1)
                                composerImpl.updateRememberedValue(onRetry)
                            }
                            AgeGateScreenKt.AgeGateVerificationRequired(reason, 0, composer, onRetry as Function0<Unit>)
                            composerImpl.endReplaceGroup()
                        }
                        is AgeGateError -> {
                            composerImpl.startReplaceGroup(323568819)
                            val message = state.message
                            val retryChanged = composerImpl.changedInstance(viewModel)
                            var onRetry = composerImpl.rememberedValue()
                            if (retryChanged || onRetry == empty) {
                                onRetry = ComplianceLauncher(viewModel, 2)
                                composerImpl.updateRememberedValue(onRetry)
                            }
                            AgeGateScreenKt.AgeGateErrorContent(message, onRetry as Function0<Unit>, composer, 0)
                            composerImpl.endReplaceGroup()
                        }
                        is Verifying -> {
                            composerImpl.startReplaceGroup(323830521)
                            AgeGateScreenKt.AgeGateVerifyingStatus(composer, 0)
                            composerImpl.endReplaceGroup()
                        }
                        is Idle -> {
                            // Idle shows nothing, but it still opens and closes its keyed group
                            // like the other branches.
                            composerImpl.startReplaceGroup(323929845)
                            composerImpl.endReplaceGroup()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            /* held out until X2 (nothing built constructs kinds 6 to 8: 8 only the out-of-build CardDeckDragHandler, which stays out by rule 3 as the drag handler of the copy FlippableZoomableModifier; CardDeckScreenKt.CardComposable and currentOffset exist nowhere)
            6 -> {
                val card = b as TappingCard
                val modifier = c as androidx.compose.ui.o_2
                val thumbnailRes = d as Function0<Unit>
                CardDeckScreenKt.CardComposable(card, modifier, thumbnailRes, p1 as j_2, g_2.Q(1))
            }
            7 -> {
                val title = b as String
                val totalCardsText = c as String
                val modifier = d as androidx.compose.ui.o_2
                CardDeckScreenKt.DeckHeader(title, totalCardsText, modifier, p1 as j_2, g_2.Q(7))
            }
            8 -> {
                val state: t2_2<*> = b as b1_2<*>
                val colorState = c as b1_2<*>
                val rotationState = d as androidx.compose.runtime.y0_2
                val change = p1 as androidx.compose.ui.input.pointer.q_2
                val dragAmount = p2 as Float
                change.a()
                val job = state.value as kotlinx.coroutines.e1_2?
                job?.d(null)
                // The rotation is updated only when h1.b_2.c holds for currentOffset(colorState)
                // and 0L. The pointer change is handled first and the job in state is acted on
                // either way.
                if (h1.b_2.c(CardDeckScreenKt.currentOffset(colorState), 0L)) {
                    val floatState = rotationState as androidx.compose.runtime.g1_2
                    floatState.k((dragAmount / 3 + floatState.j()) % 360)
                }
            }
            */
            9 -> {
                val text = b as String
                val modifier = c as androidx.compose.ui.o_2
                val onBackClick = d as Function0<Unit>
                AppComposables.BackArrowButtonWithText(g_2.Q(1), p1 as j_2, modifier, text, onBackClick)
            }
            /* held out until X2 (nothing built constructs kinds 10 to 17 or the default: 11 only the other-version DailyInspirationDetailKt, which stays out; SeriesPickerKt, g8.f0_2 exist nowhere; SubscriptionScreenKt stays out by rule 1, another version of the built ManageSubscriptionScreen, and has no ManageSubscriptionsScreen; AttributionComposablesKt stays out; WorkSpecUpdateAction stays out, rule 1)
            10 -> {
                val modifier = b as androidx.compose.ui.o_2
                val topBar = c as Function2<j_2, Int, Unit>
                val content = d as a_2
                val composer = p1 as j_2
                val changed = p2 as Int
                val shouldExecute = (changed and 3) != 2
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, shouldExecute)) {
                    q4_2.a(
                        modifier, topBar, null, null, null, 0, androidx.compose.ui.graphics.x_2.h, 0L, d0.c_2.f(0),
                        c1.g_2.d(965824956, SlotLambdaAdapter(content, 1), composer), composer,
                        806879232, 188
                    )
                } else {
                    composerImpl.S()
                }
            }
            11 -> {
                val viewModel = b as DailyInspirationViewModel
                val miniPlayer = c as MiniPlayerViewModel
                val onBack = d as Function0<Unit>
                DailyInspirationDetailKt.DailyInspirationDetailScreen(viewModel, miniPlayer, onBack, p1 as j_2, g_2.Q(1))
            }
            12 -> {
                val modifier = b as androidx.compose.ui.o_2
                val inspiration = c as DailyInspiration
                val viewModel = d as DailyInspirationViewModel
                DailyInspirationSeeAllKt.DailyInspirationItem(modifier, inspiration, viewModel, p1 as j_2, g_2.Q(7))
            }
            13 -> {
                val questions = b as List<*>
                val onNext = c as Function0<Unit>
                val viewModel = d as AttributionViewModel
                AttributionComposablesKt.AttributionQuestions(questions, onNext, viewModel, p1 as j_2, g_2.Q(1))
            }
            14 -> {
                val isSubscriptionActive = b as g8.f0_2
                val activity = c as ManageSubscriptionsActivity
                val paddingValues = d as d0.h1_2
                val composer = p1 as j_2
                val changed = p2 as Int
                val shouldExecute = (changed and 3) != 2
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, shouldExecute)) {
                    val viewModel: SubscriptionViewModel = activity.viewModel
                    // Only the presence of the HOME_SCREEN extra matters; its value is never read.
                    val hasExtra = activity.getIntent().hasExtra("HOME_SCREEN")
                    SubscriptionScreenKt.ManageSubscriptionsScreen(
                        0,
                        composer,
                        d0.c_2.s(androidx.compose.ui.l_2.a, paddingValues),
                        viewModel,
                        isSubscriptionActive,
                        hasExtra
                    )
                } else {
                    composerImpl.S()
                }
            }
            15 -> {
                val modifier = b as androidx.compose.ui.o_2
                val alignment = c as androidx.compose.ui.d_2
                val content = d as a_2
                d0.c_2.a(modifier, alignment, content, p1 as j_2, g_2.Q(3073))
            }
            16 -> {
                val borderColor: t2_2<*> = b as b1_2<*>
                val innerPadding = c as d0.h1_2
                val content = d as a_2
                val composer = p1 as j_2
                val changed = p2 as Int
                val shouldExecute = (changed and 3) != 2
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, shouldExecute)) {
                    val borderModifier = androidx.compose.ui.layout.a0_2.l(androidx.compose.ui.l_2.a, "border")
                    val color = (borderColor.value as h1.e_2).a
                    val borderWidth = n0.o_2.a
                    val drawModifier = androidx.compose.ui.draw.f_2.f(
                        borderModifier,
                        WorkSpecUpdateAction(3, color, innerPadding)
                    )
                    val measurePolicy = d0.o_2.d(androidx.compose.ui.b_2.a, true)
                    val compositeKeyHash = g_2.w(composer)
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, drawModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    val setCompositeKeyHash = androidx.compose.ui.node.f_2.f
                    // The hash is written only when S is true or the stored value differs, which
                    // avoids a write when nothing changed.
                    if (composerImpl.S || composerImpl.M() != compositeKeyHash) {
                        f.a_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // The inner Y/q(false) pair closes before the outer q(true). Reversing the two
                    // q calls would break the nesting.
                    composerImpl.Y(235288868)
                    content.invoke(composer, 0)
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
            }
            17 -> {
                val lifecycleStates = b as androidx.lifecycle.t
                val onStart = c as Function1<Any?, Unit>
                val onStop = d as Function0<Unit>
                s0.q_2.b(lifecycleStates, onStart, onStop, p1 as j_2, g_2.Q(1))
            }
            else -> {
                val modifier = b as androidx.compose.ui.o_2
                val series = c as Series
                val onSeriesSelected = d as Function1<Series, Unit>
                SeriesPickerKt.SeriesPicker(modifier, series, onSeriesSelected, p1 as j_2, g_2.Q(7))
            }
            */
        }
    }
}
