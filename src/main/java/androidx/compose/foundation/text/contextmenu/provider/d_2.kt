package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.l_2
import com.briroria.tappingsolution.screens.agegate.AgeGateBlocked
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenKt
import com.briroria.tappingsolution.screens.agegate.AgeGateState
import android.content.Context
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them; text.n0_2 stays out, rule 1)
import android.os.Bundle
import actions.UserActionHandler
import androidx.compose.foundation.text.n0_2
import androidx.compose.material3.o1_2
*/
import androidx.compose.material3.o6_2
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import androidx.compose.material3.o7_2
*/
import androidx.compose.material3.q0
import androidx.compose.material3.r0_2
import androidx.compose.material3.s4_2
import androidx.compose.material3.t4_2
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import androidx.compose.material3.u_2
import androidx.compose.material3.v2_2
*/
import androidx.compose.runtime.e0_2
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import androidx.compose.runtime.snapshots.z_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.w2_2
import androidx.compose.ui.focus.q_2
import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.layout.n
import androidx.compose.ui.o_2
import androidx.compose.ui.platform.k2_2
*/
import androidx.compose.ui.text.font.s_2
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import backhandling.BackHandlers
import billing.SubscriptionMapper
import bytes.ByteReader
import bytes.ByteSource
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.quicktaps.QuickTap
import com.briroria.tappingsolution.screens.agegate.AgeGateScreens
*/
import com.briroria.tappingsolution.screens.carddecks.CardDeckUiState
import com.briroria.tappingsolution.screens.composables.AppComposables as PrimaryButtonKt
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import com.briroria.tappingsolution.screens.feedback.FeedbackViewModel
import com.briroria.tappingsolution.screens.media.components.IndexedCallback
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsComposables
import com.briroria.tappingsolution.screens.search.SearchComposables
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsScreens
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.StoreTransaction
*/
import app.composables.lambdas.ForwardingAction as DeckCallback
import app.composables.lambdas.showCardDeckUpgradeDialog
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import decks.DeckComposables
import io.ResultUtils
import java.io.IOException
import kotlin.collections.t0_2
import kotlin.jvm.internal.Ref
*/
import layout.Arrangements
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import layout.BoxPolicies
*/
import layout.ColumnPolicies
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import layout.HorizontalAlignModifier
*/
import layout.ModifierUtils
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import layout.PaddingValues
*/
import layout.Paddings
/* held out until X2 (imports of the held kinds 0, 1, 3 to 9 and 11: nothing built constructs them)
import navigation.Navigator
*/
import textstyle.TextAlignment
import theme.Fonts
import theme.Palette
import app.theme.SwitchableColors
import app.theme.ThemeStyles
import units.TextUnits

/**
 * Holds several composable and callback bodies in one class; [a] selects which one [invoke] runs.
 */
class d_2 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the body that invoke runs. Values 0 to 11 have their own branch, and any other value
     * runs the card deck dialog.
     */
    @JvmField
    val a: Int

    /**
     * b to e hold the captured values for the chosen body. Their types depend on a and are checked
     * only by the casts in invoke, so a mismatched pairing fails with ClassCastException when
     * invoked.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    constructor(ignored: Int, kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        // The leading Int is not stored. Only kind and the four values are kept.
        a = kind
        b = first
        c = second
        d = third
        e = fourth
    }

    /**
     * State is stored in c, the slot the other constructors fill with their second value, so
     * branches read it from c either way.
     */
    constructor(kind: Int, state: b1_2<*>, first: Any?, third: Any?, fourth: Any?) {
        a = kind
        b = first
        d = third
        c = state
        e = fourth
    }

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        a = kind
        b = first
        c = second
        d = third
        e = fourth
    }

    /* held out until X2 (the constructor of kind 4: nothing in the tree builds it; its material3 o1_2 exists nowhere and its body stays held with the other merged bodies)
    constructor(
        onBack: Function0<*>,
        title: Function2<*, *, *>,
        colors: o1_2,
        content: androidx.compose.runtime.internal.a_2,
    ) {
        a = 4
        b = onBack
        c = title
        // colors goes to e and content to d, the reverse of the parameter order. Case 4 reads them
        // back from those same slots.
        e = colors
        d = content
    }
    */

    /**
     * For composable bodies first is the composer and second the changed flags. For kind 1 they
     * are the transaction and customer info. For kinds 8 and 9 they are a header or tag value and
     * its data length.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val modifierCompanion = l_2.a
        val empty = i_2.a
        when (a) {
            /* held out until X2 (kinds 0 and 1: nothing built constructs them; 0 is the library context-menu box, on c_2 which exists nowhere; 1 the RevenueCat purchase callback, on w2_2, t0_2, SubscriptionMapper which exist nowhere; lazy.l_2, text.n0_2, abtestingv3.b_2 stay out, rule 1)
            0 -> {
                val modifier = b as o_2
                val state = c as b1_2
                val content = d as androidx.compose.runtime.internal.a_2
                val menu = e as c_2
                val composer = first as j_2
                val changed = second as Int
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    var onPositioned = composerImpl.M()
                    // The position callback wraps state and is created only when nothing has been
                    // stored yet. It is not rebuilt if state changes later.
                    if (onPositioned === empty) {
                        onPositioned = n0_2(5, state)
                        composerImpl.j0(onPositioned)
                    }
                    val positionedModifier = a0_2.m(modifier, onPositioned as Function1<Any?, Unit>)
                    val measurePolicy = BoxPolicies.boxPolicy(androidx.compose.ui.b_2.a, true)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, positionedModifier)
                    val constructor = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    // content is emitted before the menu, so the menu comes after it among the
                    // box's children.
                    content.invoke(composer, 0)
                    var onDismiss = composerImpl.M()
                    if (onDismiss === empty) {
                        onDismiss = androidx.compose.foundation.lazy.l_2(4, state)
                        composerImpl.j0(onDismiss)
                    }
                    // Dismissal also goes through state, via a callback built once on the same
                    // terms as the position callback.
                    menu.b(onDismiss as Function0<Unit>, composer, 6)
                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
            }
            1 -> {
                val product = b as com.revenuecat.purchases.Package
                val manager = c as RevenueCatManager
                val currencyCode = d as String
                val onPaymentSuccess = e as w2_2
                val transaction = first as StoreTransaction?
                val customerInfo = second as CustomerInfo
                // A null transaction, or any state other than PURCHASED, does nothing: no events,
                // no preference update and no call to onPaymentSuccess.
                if (transaction != null && transaction.purchaseState == PurchaseState.PURCHASED) {
                    val defaultOption = product.product.defaultOption
                    // A purchase with a free phase starts a trial
                    if (defaultOption?.freePhase != null) {
                        // A missing order ID is sent as an empty string, so both event maps always
                        // carry the order key.
                        val orderId = transaction.orderId ?: ""
                        val productId = product.product.id
                        val facebookEvents = manager.facebookEventsManager
                        // A trial start is sent with _valueToSum "0". The Facebook and AppsFlyer
                        // events carry the same currency, order ID and product ID.
                        val parameters = t0_2.g(
                            Pair("fb_currency", currencyCode),
                            Pair("fb_order_id", orderId),
                            Pair("fb_content_id", productId),
                            Pair("fb_content_type", "subscription"),
                            Pair("_valueToSum", "0"),
                        )
                        // Event parameters are copied into the Bundle as strings. A null map gives
                        // a null bundle.
                        val bundle: Bundle?
                        if (parameters != null) {
                            bundle = Bundle()
                            for (entry in parameters.entries) {
                                bundle.putString(entry.key as String?, entry.value as String?)
                            }
                        } else {
                            bundle = null
                        }
                        facebookEvents.logger.logEvent("StartTrial", bundle)
                        val appsFlyerEvents = manager.appsFlyerManager
                        val values = t0_2.g(
                            Pair("af_order_id", orderId),
                            Pair("af_currency", currencyCode),
                            Pair("af_content_id", productId),
                            Pair("af_content_type", "subscription"),
                        )
                        appsFlyerEvents.appsFlyer.logEvent(appsFlyerEvents.context, "af_start_trial", values)
                    }
                    // This runs for every completed purchase, trial or not. Preferences and
                    // manager.customerInfo are both updated before onPaymentSuccess, so anything
                    // the callback reads from manager already reflects this purchase.
                    manager.userPreferenceManager.update(SubscriptionMapper.fromCustomerInfo(customerInfo))
                    manager.customerInfo = customerInfo
                    onPaymentSuccess.invoke(transaction, customerInfo)
                }
            }
            */
            2 -> {
                val state = b as AgeGateState
                val onContinueClicked = c as Function0<Unit>
                val onYesClicked = d as Function0<Unit>
                val onNoClicked = e as Function0<Unit>
                val composer = first as j_2
                // second is not read here. The flags passed on are always g_2.Q(1), as in kinds 3
                // and 7.
                AgeGateScreenKt.AgeGateBlockedContent(
                    state as AgeGateBlocked,
                    onContinueClicked,
                    onYesClicked,
                    onNoClicked,
                    composer,
                    g_2.Q(1),
                )
            }
            /* held out until X2 (kinds 3 to 9: nothing built constructs them; they name classes that exist nowhere: ResultUtils.feedbackSection, o7_2, BackHandlers, CredentialsComposables, k2_2, ManageSubscriptionsScreens, Navigator, UserActionHandler, ByteSource, ByteReader; abtestingv3.b_2 stays out, rule 1)
            3 -> {
                val modifier = b as o_2
                val tappingSession = c as Session?
                val selectedQuickTap = d as QuickTap?
                val feedbackViewModel = e as FeedbackViewModel
                val composer = first as j_2
                ResultUtils.feedbackSection(
                    modifier,
                    tappingSession,
                    selectedQuickTap,
                    feedbackViewModel,
                    composer,
                    g_2.Q(1),
                )
            }
            4 -> {
                val onBack = b as Function0<*>
                val title = c as Function2<Any?, Any?, Any?>
                // The crossed slots match the four-argument constructor, which puts colors in e
                // and content in d.
                val colors = e as o7_2
                val content = d as androidx.compose.runtime.internal.a_2
                val composer = first as j_2
                val changed = second as Int
                val zero: Int = 0
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // The system back handler and the header icon each wrap onBack in their own
                    // callback (kinds 4 and 8). Both are rebuilt under the same condition, so both
                    // follow a new onBack.
                    val backChanged = composerImpl.g(onBack)
                    var onBackPressed = composerImpl.M()
                    if (backChanged || onBackPressed === empty) {
                        onBackPressed = IndexedCallback(4, onBack)
                        composerImpl.j0(onBackPressed)
                    }
                    BackHandlers.backHandler(false, onBackPressed as Function0<Unit>, composer, 0, 1)
                    val topStart = androidx.compose.ui.b_2.a
                    val boxPolicy = BoxPolicies.boxPolicy(topStart, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, modifierCompanion)
                    val constructor = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.e
                    g_2.M(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.d
                    g_2.M(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.f_2.f
                    g_2.M(composer, keyHash, setKeyHash)
                    val applyKeyHash = androidx.compose.ui.node.f_2.g
                    g_2.I(composer, applyKeyHash)
                    val setModifier = androidx.compose.ui.node.f_2.c
                    g_2.M(composer, boxModifier, setModifier)
                    androidx.compose.foundation.i_2.b(
                        android.support.v4.media.session.b_2.E(R.drawable.bg_credentials, composer, 0),
                        null,
                        ModifierUtils.fillMaxSize(modifierCompanion, 1.0f),
                        null,
                        n.g,
                        0.0f,
                        null,
                        composer,
                        25016,
                        104,
                    )
                    val top = Arrangements.top
                    val columnAlignment = androidx.compose.ui.b_2.m
                    val columnPolicy = ColumnPolicies.columnPolicy(top, columnAlignment, composer, 0)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocalMap = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, modifierCompanion)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    g_2.M(composer, columnPolicy, setMeasurePolicy)
                    g_2.M(composer, columnLocalMap, setLocalMap)
                    com.algolia.client.model.abtestingv3.b_2.m(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g_2.M(composer, columnModifier, setModifier)
                    // The title comes from calling the title lambda during composition, with flags
                    // 0. It may be null and is passed to the header bar as is.
                    val titleText = title.invoke(composer, zero) as String?
                    val headerModifier = androidx.compose.ui.a_2.e(modifierCompanion, 2.0f)
                    val headerIcon = CredentialsComposables.topBarIcon
                    val backChangedForHeader = composerImpl.g(onBack)
                    var onHeaderBack = composerImpl.M()
                    if (backChangedForHeader || onHeaderBack === empty) {
                        onHeaderBack = IndexedCallback(8, onBack)
                        composerImpl.j0(onHeaderBack)
                    }
                    PrimaryButtonKt.headerBar(
                        headerModifier,
                        titleText,
                        null,
                        headerIcon,
                        colors,
                        onHeaderBack as Function0<Unit>,
                        composer,
                        3078,
                        4,
                    )
                    val fullWidth = ModifierUtils.fillMaxWidth(modifierCompanion, 1.0f)
                    // The same -50 offset lifts both the swirls column and the content box, so
                    // their spacing relative to each other stays unchanged.
                    val lift = -50f
                    val liftedModifier = Paddings.offset(fullWidth, 0.0f, lift, 1)
                    val swirlsPolicy = ColumnPolicies.columnPolicy(top, columnAlignment, composer, 0)
                    val swirlsKeyHash = composerImpl.T.hashCode()
                    val swirlsLocalMap = composerImpl.m()
                    val swirlsColumnModifier = androidx.compose.ui.a_2.c(composer, liftedModifier)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    g_2.M(composer, swirlsPolicy, setMeasurePolicy)
                    g_2.M(composer, swirlsLocalMap, setLocalMap)
                    com.algolia.client.model.abtestingv3.b_2.m(swirlsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g_2.M(composer, swirlsColumnModifier, setModifier)
                    val swirls = android.support.v4.media.session.b_2.E(R.drawable.ic_swirls_icon, composer, 0)
                    val swirlsSize = ModifierUtils.size(modifierCompanion, 50f)
                    val swirlsAlignment = androidx.compose.ui.b_2.n
                    androidx.compose.foundation.i_2.b(
                        swirls,
                        null,
                        swirlsSize.w(HorizontalAlignModifier(swirlsAlignment)),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        120,
                    )
                    composerImpl.q(true)
                    val contentOffset = Paddings.offset(modifierCompanion, 0.0f, lift, 1)
                    val contentPolicy = BoxPolicies.boxPolicy(topStart, false)
                    val contentKeyHash = composerImpl.T.hashCode()
                    val contentLocalMap = composerImpl.m()
                    val contentModifier = androidx.compose.ui.a_2.c(composer, contentOffset)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    g_2.M(composer, contentPolicy, setMeasurePolicy)
                    g_2.M(composer, contentLocalMap, setLocalMap)
                    com.algolia.client.model.abtestingv3.b_2.m(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g_2.M(composer, contentModifier, setModifier)
                    content.invoke(composer, zero)
                    z_2.y(composerImpl, true, true, true)
                } else {
                    composerImpl.S()
                }
            }
            5 -> {
                val viewModel = b as SearchScreenViewModel
                val keyboardController = d as k2_2
                val queryState: t2_2 = c as b1_2
                val focusManager = e as q_2
                val composer = first as j_2
                val changed = second as Int
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // The clear button shows only when the query text is non-empty. An empty query
                    // shows the search icon instead.
                    if ((queryState.value as androidx.compose.ui.text.input.z_2).a.b.length > 0) {
                        composerImpl.Y(-1497069880)
                        val inputsChanged = composerImpl.i(viewModel) or composerImpl.g(keyboardController)
                        var onClear = composerImpl.M()
                        if (inputsChanged || onClear === empty) {
                            onClear = androidx.compose.foundation.gestures.i_2(20, viewModel, focusManager, keyboardController)
                            composerImpl.j0(onClear)
                        }
                        androidx.compose.material3.z_2.h(
                            onClear as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            SearchComposables.clearButtonContent,
                            composer,
                            1572864,
                            62,
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Y(-1496263043)
                        val searchIcon = android.support.v4.media.session.b_2.E(R.drawable.ic_search, composer, 0)
                        // The icon is 20 units with 15 units of padding on every side, taking 15 +
                        // 20 + 15 = 50 units in each direction.
                        val iconModifier = ModifierUtils.size(Paddings.paddingAll(modifierCompanion, 15f), 20f)
                        val colorsLocal = ThemeStyles.localColors
                        v2_2.a(
                            searchIcon,
                            "",
                            iconModifier,
                            (composerImpl.k(colorsLocal) as SwitchableColors).secondary(),
                            composer,
                            440,
                            0,
                        )
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.S()
                }
            }
            6 -> {
                val activity = b as ManageSubscriptionsActivity
                val source = c as String?
                val innerPadding = d as PaddingValues
                val navController = e as Navigator
                val composer = first as j_2
                val changed = second as Int
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    val viewModel = activity.subscriptionViewModel
                    // Only the exact source "cancel_reason" sets the flag. A null or any other
                    // value gives false.
                    val isCancelReason = source == "cancel_reason"
                    ManageSubscriptionsScreens.screen(
                        0,
                        composer,
                        Paddings.padding(modifierCompanion, innerPadding),
                        viewModel,
                        navController,
                        isCancelReason,
                    )
                } else {
                    composerImpl.S()
                }
            }
            7 -> {
                val modifier = b as o_2
                val navigateBack = c as Function0<Unit>
                val handler = d as UserActionHandler
                val onAction = e as Function1<Any?, Unit>
                val composer = first as j_2
                com.bumptech.glide.f_2.b(
                    modifier,
                    navigateBack,
                    handler,
                    onAction,
                    composer,
                    g_2.Q(1),
                )
            }
            8 -> {
                val source = b as ByteSource
                val modifiedTime = c as Ref.ObjectRef<Int?>
                val accessedTime = d as Ref.ObjectRef<Int?>
                val createdTime = e as Ref.ObjectRef<Int?>
                // Runs once per extra-field header with its ID and data length. IDs other than
                // 0x5455 change nothing and read no bytes here.
                val headerId = first as Int
                val dataSize = second as Long
                // Extended timestamp extra field
                if (headerId == 0x5455) {
                    // Size needed so far: the one flags byte. Each flagged timestamp adds four
                    // bytes, so flags 0b101 (modified and created) need 1 + 4 + 4 = 9 bytes.
                    var requiredSize = 1L
                    // The flags byte itself must fit before it is read, so a zero-length field
                    // throws instead of reading past its end.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val flags = source.readByte().toInt()
                    val hasModifiedTime = (flags and 1) == 1
                    val hasAccessedTime = (flags and 2) == 2
                    val hasCreatedTime = (flags and 4) == 4
                    if (hasModifiedTime) {
                        // Assigning rather than adding is correct only because requiredSize is
                        // still 1 here: 1 + 4 = 5.
                        requiredSize = 5L
                    }
                    if (hasAccessedTime) {
                        requiredSize += 4L
                    }
                    // The whole length is checked before any timestamp is read, so a short field
                    // throws with none of the three refs filled. Flags with none of the three bits
                    // set pass with one byte.
                    if (dataSize < (if (hasCreatedTime) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    if (hasModifiedTime) {
                        // Timestamps are little-endian 32-bit ints in the fixed order modified,
                        // accessed, created. A cleared flag has no slot, so later values start
                        // four bytes earlier. Flag bits above 4 are ignored.
                        modifiedTime.element = source.readIntLe()
                    }
                    if (hasAccessedTime) {
                        accessedTime.element = source.readIntLe()
                    }
                    if (hasCreatedTime) {
                        createdTime.element = source.readIntLe()
                    }
                }
            }
            9 -> {
                val modificationTime = b as Ref.ObjectRef<Long?>
                val source = c as ByteReader
                val accessTime = d as Ref.ObjectRef<Long?>
                val creationTime = e as Ref.ObjectRef<Long?>
                // Runs once per NTFS attribute with its tag and length. Tags other than 1 are
                // passed over without reading.
                val attributeTag = first as Int
                val dataSize = second as Long
                if (attributeTag == 1) {
                    // A non-null modification time means tag 1 was already seen. A second copy
                    // throws instead of overwriting the first values.
                    if (modificationTime.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Tag 1 must hold exactly three 8-byte values: 3 × 8 = 24.
                    if (dataSize != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // Read order is fixed: modification, access, then creation, each a
                    // little-endian 64-bit long.
                    modificationTime.element = source.readLongLe()
                    accessTime.element = source.readLongLe()
                    creationTime.element = source.readLongLe()
                }
            }
            */
            10 -> {
                val title = b as String
                val message = c as String
                val buttonText = d as String
                val onButtonClick = e as Function0<*>
                val composer = first as j_2
                val changed = second as Int
                val composerImpl = composer as e0_2
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // One 16-unit value sets the card's outer padding, its inner padding and the
                    // text side margins, so changing it moves all of them together.
                    val spacing = 16f
                    val modifier = l_2.a
                    val cardModifier = Paddings.paddingSymmetric(
                        androidx.compose.foundation.i_2.f(
                            ModifierUtils.fillMaxWidth(Paddings.symmetricWithMask(modifier, spacing, 0.0f, 2), 1.0f),
                            (composerImpl.consume(r0_2.a) as q0).background.value.toLong(),
                            (composerImpl.consume(t4_2.a) as s4_2).medium,
                        ),
                        spacing,
                        spacing,
                    )
                    val columnAlignment = androidx.compose.ui.b_2.n
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, columnAlignment, composer, 48)
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val columnModifier = androidx.compose.ui.a_2.c(composer, cardModifier)
                    val constructor = androidx.compose.ui.node.f_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    g_2.M(composer, columnPolicy, androidx.compose.ui.node.f_2.e)
                    g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
                    g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    g_2.M(composer, columnModifier, androidx.compose.ui.node.f_2.c)
                    val fontFamily = Fonts.family
                    val titleSize = TextUnits.sp(22)
                    val titleLineHeight = TextUnits.sp(30)
                    val titleWeight = s_2.i
                    val colorsLocal = ThemeStyles.typography
                    val titleColor = (composerImpl.consume(colorsLocal) as SwitchableColors).primary
                    // Each text gets 8 units below it. The title is 22sp and the message 18sp,
                    // both on 30sp lines.
                    val bottomSpacing = 8f
                    o6_2.c(
                        title,
                        ModifierUtils.fillMaxWidth(Paddings.paddingEdges(modifier, spacing, 0.0f, spacing, bottomSpacing, 2), 1.0f),
                        titleColor, titleSize, null, titleWeight, fontFamily, 0L, null,
                        TextAlignment(3), titleLineHeight, 0, false, 0, 0, null, null, composer, 14180400, 48, 258856,
                    )
                    val messageSize = TextUnits.sp(18)
                    val messageLineHeight = TextUnits.sp(30)
                    val messageWeight = s_2.h
                    val messageColor = (composerImpl.consume(colorsLocal) as SwitchableColors).primary
                    o6_2.c(
                        message,
                        ModifierUtils.fillMaxWidth(Paddings.paddingEdges(modifier, spacing, 0.0f, spacing, bottomSpacing, 2), 1.0f),
                        messageColor, messageSize, null, messageWeight, fontFamily, 0L, null,
                        TextAlignment(3), messageLineHeight, 0, false, 0, 0, null, null, composer, 14180400, 48, 258856,
                    )
                    // The button is at least 150 units wide.
                    val buttonModifier = ModifierUtils.defaultMinSize(
                        Paddings.paddingSymmetricDefault(modifier, 0.0f, spacing, 1),
                        150f,
                        0.0f,
                        2,
                    )
                    val buttonBrush = Palette.buttonBrush
                    val clickChanged = composerImpl.changed(onButtonClick)
                    var onClick = composerImpl.rememberedValue()
                    if (clickChanged || onClick === empty) {
                        // Rebuilt when onButtonClick changes, so a newly passed handler takes
                        // effect.
                        onClick = DeckCallback(5, onButtonClick)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    PrimaryButtonKt.brushButton(
                        buttonModifier, 0.0f, 0.0f, buttonBrush, buttonText, null,
                        0L, null, false, 0.0f, null, onClick as Function0<Unit>, composer, 3078, 0, 2022,
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            /* held out until X2 (kind 11: only the held DialogsKt.showSubmitDialog builds it; DeckComposables, animation.core.j0_2 exist nowhere)
            11 -> {
                val onSelect = b as Function1<*, *>
                val onDismiss = d as Function0<*>
                val firstState = c as b1_2
                val secondState = e as b1_2
                val composer = first as j_2
                val changed = second as Int
                val composerImpl = composer as e0_2
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    val shape = (composerImpl.k(t4_2.a) as s4_2).b
                    val buttonColors = u_2.e(
                        0L,
                        (composerImpl.k(ThemeStyles.localColors) as SwitchableColors).primary(),
                        composer,
                        13,
                    )
                    // firstState and secondState are captured when the callback is created. Only a
                    // change to onSelect or onDismiss rebuilds it.
                    val callbacksChanged = composerImpl.g(onSelect) or composerImpl.g(onDismiss)
                    var onClick = composerImpl.M()
                    if (callbacksChanged || onClick === empty) {
                        val callback = androidx.compose.animation.core.j0_2(9, onSelect, onDismiss, firstState, secondState)
                        composerImpl.j0(callback)
                        onClick = callback
                    }
                    androidx.compose.material3.z_2.b(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        shape,
                        buttonColors,
                        null,
                        null,
                        null,
                        DeckComposables.confirmButtonContent,
                        composer,
                        805306368,
                        486,
                    )
                } else {
                    composerImpl.S()
                }
            }
            */
            else -> {
                // Any kind not listed above lands here. The flags passed on are g_2.Q(3073), and
                // second is not read.
                val uiState = b as CardDeckUiState
                val context = c as Context
                val onDismiss = d as Function0<Unit>
                val deckName = e as String?
                val composer = first as j_2
                showCardDeckUpgradeDialog(uiState, context, onDismiss, deckName!!, composer, g_2.Q(3073))
            }
        }
        // Every branch returns Unit. Values from the called bodies are never returned.
        return Unit
    }
}
