/*
 * Bundles many unrelated zero-argument actions into one Function0, where the integer kind chosen
 * at construction decides what invoke runs and how the three captured values are read. Each branch
 * casts first, second and third to the types it expects, so the caller must pass them in that
 * order and with those types, or invoke throws ClassCastException. Some kinds drive Compose
 * internals such as waiting scroll requests, lazy list and pager state, bring-into-view and
 * composer change lists. Others open a Room database, stop network watching or update a packed
 * atomic counter, and most of the rest handle screen taps: navigation, analytics, sign-in, search
 * and subscription links. Any kind not matched by 0 to 28 falls through to the certificate-list
 * branch.
 */
package androidx.compose.foundation.gestures

import analytics.ScreenSourceTracker
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.autofill.AutofillManager

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.t2_2
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.room.RoomDatabase.JournalMode

import auth.LoginState
import com.braze.BrazeUser
import com.braze.configuration.CachedConfigurationProvider
import com.braze.models.outgoing.BrazeProperties
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.enums.details.DetailsListEnum
import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.tapping.TappingCategory
import com.briroria.tappingsolution.models.tapping.TappingMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.models.upgrade.SecondOfferProducts
import com.briroria.tappingsolution.screens.composables.models.PackageTypeEnum
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.library.LibraryViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.briroria.tappingsolution.screens.search.SearchScreenActivity
import com.briroria.tappingsolution.screens.search.SearchViewModel
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionsViewModel
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.MessageUtils
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Store

import details.DetailsListNavigator
import state.DataState

import java.security.cert.X509Certificate
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Zero-argument action whose behaviour is chosen by [kind]; the three captured
 * values are interpreted differently for each kind.
 */
class ActionButtonContent(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Function0<Any?> {

    /**
     * Builds a kind 4 action from a composer, a change list and a group; the reference argument is
     * accepted but not stored, so it plays no part in invoke.
     */
    constructor(
        composer: androidx.compose.runtime.e0_2,
        changeList: w0.a_2,
        group: v0.g_2,
        @Suppress("UNUSED_PARAMETER") reference: androidx.compose.runtime.t0_2
    ) : this(4, composer, changeList, group)

    /**
     * The casts to generic function types and to state values cannot be checked at run time, so a
     * wrong type surfaces only where the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch returns its own result; branches that only cause side effects return Unit.
        when (kind) {
            0 -> {
                // The first value supplies the pending-request queue in t, the extra check
                // function in s and the one-shot flag u that this branch reads and clears.
                val isEmpty = first as j_2
                val resumeResponse = second as r2_2
                val changes = third as d_2
                val queue = isEmpty.t
                // Drains entries from the end of the buffer, so the most recently added entry is
                // looked at first, until the buffer is empty or an entry must keep waiting.
                while (true) {
                    val buffer = queue.a as androidx.compose.runtime.collection.b_2
                    var changed = buffer.c
                    // c is the element count, so with count 0 the loop ends before any index is
                    // read.
                    if (changed == 0) {
                        break
                    }
                    if (changed == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Index of the last element; for example a count of 3 gives index 2.
                    changed--
                    val inlineClassConstructor = (buffer.a[changed] as g_2).a.invoke() as h1.c_2?
                    if (if (inlineClassConstructor == null) false else !j_2.j1(isEmpty, inlineClassConstructor, 0L, 0L, 3)) {
                        break
                    }
                    // Removing the last element with k shrinks c, so each pass moves forward. Its
                    // continuation is then resumed with Unit, which lets the waiting coroutine go
                    // on.
                    val execute = queue.a as androidx.compose.runtime.collection.b_2
                    (execute.k(execute.c - 1) as g_2).b.resumeWith(Result.success(Unit))
                }
                // When u is set, the value from s is checked once. u is cleared only if j1 accepts
                // that value, so a rejected value is checked again on a later call.
                if (isEmpty.u) {
                    val inlineClassConstructor2 = isEmpty.s.invoke() as h1.c_2?
                    if (inlineClassConstructor2 != null && j_2.j1(isEmpty, inlineClassConstructor2, 0L, 0L, 3)) {
                        isEmpty.u = false
                    }
                }
                // The result of h1 for the third value is stored in the second value's e field
                // after the queue has been drained.
                resumeResponse.e = j_2.h1(isEmpty, changes, 0L)
                return Unit
            }
            1 -> {
                val nearestRange = first as androidx.compose.runtime.v_2
                val lastPass = second as androidx.compose.foundation.lazy.w_2
                val itemScope = third as androidx.compose.foundation.lazy.c_2
                // The current state value is read once, so the key map and the returned object are
                // built from the same snapshot.
                val value = nearestRange.value as androidx.compose.foundation.lazy.h_2
                // The key map is built from the IntRange held in the previous pass's state
                // together with that value.
                val keyIndexMap = a8.i0_2(
                    (lastPass.e.e as androidx.compose.foundation.lazy.layout.l0_2).value as IntRange,
                    value
                )
                return androidx.compose.foundation.lazy.k_2(lastPass, value, itemScope, keyIndexMap)
            }
            2 -> {
                // Both states are read at invoke time, so the returned object reflects their
                // values at that moment and not at construction.
                val pagesState = first as b1_2
                val contentState = second as b1_2
                val pageCount = third as Function0<*>
                // The page count goes through Number.toInt, so any numeric result is accepted; a
                // value such as 2.9 becomes 2.
                return androidx.compose.foundation.pager.v_2(
                    pagesState.value as gs.m,
                    contentState.value as Function1<Any?, Any?>,
                    (pageCount.invoke() as Number).toInt()
                )
            }
            3 -> {
                val node = first as androidx.compose.foundation.relocation.f_2
                // Stays null when h1 finds no rect, and null is then the result.
                var bringIntoViewRequestedRect: Any? = null
                val localRect = androidx.compose.foundation.relocation.f_2.h1(
                    node,
                    second as androidx.compose.ui.node.a1_2,
                    third as Function0<h1.c_2?>
                )
                if (localRect != null) {
                    val scrollNode = node.o
                    // When the scroll node's v equals k_2.a, the message about use before
                    // placement is passed to c0.a_2.c, and the rect is still computed afterward.
                    if (i2.l_2.b(scrollNode.v, k_2.a)) {
                        c0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The value from l1 for this rect is combined by xor with a fixed mask before
                    // it goes to j. The rect offset this way becomes the result.
                    bringIntoViewRequestedRect = localRect.j(
                        scrollNode.l1(localRect, scrollNode.i1(), 0L) xor -0x7fffffff80000000L
                    )
                }
                return bringIntoViewRequestedRect
            }
            4 -> {
                val composer = first as androidx.compose.runtime.e0_2
                val changeList = second as w0.a_2
                val group = third as v0.g_2
                // Each field swapped below is put back in a finally block, in the reverse order of
                // swapping, so an exception from D leaves the composer and the writer as they
                // were.
                val changeListWriter = composer.M
                val previousChangeList = changeListWriter.b
                try {
                    // The given change list receives the changes D records while it is installed.
                    changeListWriter.b = changeList
                    val applier = composer.G
                    val previousParentContext = composer.o
                    val previousProviderUpdates = composer.v
                    // o and v are cleared only while D runs and are restored afterward.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = group
                        val previousConditionallyInvalidate = changeListWriter.e
                        try {
                            // e is forced to false only during D; the previous value is restored
                            // even if D throws.
                            changeListWriter.e = false
                            composer.D(null, null)
                        } finally {
                            changeListWriter.e = previousConditionallyInvalidate
                        }
                    } finally {
                        composer.G = applier
                        composer.o = previousParentContext
                        composer.v = previousProviderUpdates
                    }
                } finally {
                    changeListWriter.b = previousChangeList
                }
                return Unit
            }
            // Forwards the executor and the two values unchanged to the controller's generated
            // lambda and returns its result.
            5 -> return CreatePublicKeyCredentialController.`$r8$lambda$DBCHD8NI2Uy6ofqKR01l45B4FoY`(
                first as Executor,
                second as q3.m,
                third as q3.h_2
            )
            6 -> {
                // c works as a reentry guard that stays set while the creation step below runs.
                val recursiveCreateDatabase = first as androidx.room.r_2
                val supportSQLiteOpenHelper = second as androidx.compose.foundation.text.input.internal.i0_2
                val fileName = third as String
                // A call that arrives while the guard is set throws at once, before any database
                // is opened.
                if (recursiveCreateDatabase.c) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
                    )
                }
                // In both branches the database is opened through the helper by fileName and then
                // returned.
                val supportSQLiteDatabase = (supportSQLiteOpenHelper.b as y8.b_2).i(fileName)
                // While b is false, creation runs with the guard set. The finally block clears the
                // guard, so a failed creation does not block later attempts.
                if (!recursiveCreateDatabase.b) {
                    try {
                        recursiveCreateDatabase.c = true
                        androidx.room.r_2.a(recursiveCreateDatabase, supportSQLiteDatabase)
                    } finally {
                        recursiveCreateDatabase.c = false
                    }
                } else {
                    androidx.room.r_2.f(supportSQLiteDatabase)
                    if ((recursiveCreateDatabase.d as androidx.room.a_2).g == JournalMode.WRITE_AHEAD_LOGGING) {
                        zi.e_2.a(supportSQLiteDatabase, "PRAGMA synchronous = NORMAL")
                    } else {
                        zi.e_2.a(supportSQLiteDatabase, "PRAGMA synchronous = FULL")
                    }
                    (recursiveCreateDatabase.e as androidx.room.z_2).s(supportSQLiteDatabase)
                }
                return supportSQLiteDatabase
            }
            7 -> {
                val hasNetwork = first as Ref.BooleanRef
                val connectivityManager = second as ConnectivityManager
                val networkCallback = third as androidx.work.impl.constraints.d_2
                // The callback is unregistered only when the flag says a network was recorded. The
                // platform's unregisterNetworkCallback throws IllegalArgumentException for a
                // callback that is not registered.
                if (hasNetwork.element) {
                    androidx.work.t.c()
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                return Unit
            }
            8 -> {
                val context = first as Context
                // Passes the context and both strings to the Braze storage helper and returns
                // whatever it builds.
                return com.braze.storage.o1_2.a(
                    context,
                    second as String,
                    third as String
                )
            }
            9 -> {
                val clazz = first as c1.a_2
                val delay = second as c1.b_2
                val resumerDelay = third as Ref.IntRef
                // a runs before the counter update below.
                clazz.a()
                val atomicInteger = delay.c
                val resumeDelay = resumerDelay.element
                var i: Int
                // A compare-and-set loop on a packed int. The 4-bit field at bits 27 to 30 is read
                // with ushr 27 and 15, and the whole int drops by 1 only when that field equals
                // resumeDelay. For example, with resumeDelay 3, 0x18000005 becomes 0x18000004,
                // while any other field value writes the same int back. The loop retries when
                // another thread changed the int in between.
                do {
                    i = atomicInteger.get()
                } while (!atomicInteger.compareAndSet(
                        i,
                        (if ((i ushr 27 and 15) == resumeDelay) i - 1 else i)
                    ))
                return Unit
            }
            10 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val cardDeck = second as CardDeck
                val lambda = third as b1_2
                // The flag is cleared before the callback runs, so a second tap while it is false
                // does nothing.
                if (lambda.value as Boolean) {
                    lambda.value = false
                    callback.invoke(cardDeck, androidx.compose.foundation.lazy.l_2(7, lambda))
                }
                return Unit
            }
            11 -> {
                val ctx = first as Context
                val ctxExt = second as DailyInspirationViewModel
                val miniCtx = third as MiniPlayerViewModel
                // The source is read before the activity starts and is passed as the "Coming From"
                // extra.
                val returnValue = ScreenSourceTracker.instance.getComingFrom()
                val intent = Intent(ctx, DailyInspirationActivity::class.java)
                intent.putExtra("Coming From", returnValue)
                ctx.startActivity(intent)
                // The selection is cleared and the mini player hidden only after the launch
                // request.
                ctxExt.setSelectedItem(null)
                miniCtx.hide()
                return Unit
            }
            12 -> {
                val ctxExt = first as DailyInspirationViewModel
                val ctx = second as Context
                val cb = third as t2_2
                // When offline, only the restore-internet message is shown and no action runs.
                if (!ctxExt.hasInternetConnection()) {
                    val errorString = ctx.getString(R.string.restore_internet)
                    MessageUtils.showMessage(ctx, errorString)
                } else {
                    ctxExt.performAction(cb.value as Boolean, androidx.navigation.compose.r_2(ctx, 8))
                }
                return Unit
            }
            13 -> {
                val ctxExt = first as DailyInspirationViewModel
                val nav = second as Function0<*>
                val miniCtx = third as MiniPlayerViewModel
                val connected = ctxExt.hasInternetConnection()
                val source = ctxExt.source
                // Offline, only nav runs. A non-empty source other than the see-all screen sets
                // the detail source, hides the player and runs nav. An empty source, or the
                // see-all screen itself, navigates to SEE_ALL_SCREEN inside the view model without
                // calling nav. The source value must be non-null text, or the cast throws.
                if (!connected) {
                    nav.invoke()
                } else if ((source.value as CharSequence).length > 0 && source.value != "Daily Inspiration See All Screen") {
                    ctxExt.setScreenSource("Daily Inspiration Detail Screen")
                    miniCtx.hide()
                    nav.invoke()
                } else {
                    ctxExt.setScreenSource("Daily Inspiration Detail Screen")
                    ctxExt.navigateTo(DailyInspirationScreen.SEE_ALL_SCREEN)
                    miniCtx.hide()
                }
                return Unit
            }
            14 -> {
                val ctx = first as Context
                val detailsList = second as DetailsListEnum
                val role = third as t2_2
                val value = ""
                var valueResult: String? = null
                // Branches on ordinal, not on constant names, so reordering the enum changes which
                // constants read a search term: ordinals 10 and 12 read a category, 11 a
                // subcategory.
                when (detailsList.ordinal) {
                    10, 12 -> {
                        // A safe cast, so any other role type leaves valueResult null and the
                        // default value is used.
                        val category = role.value as? TappingCategory
                        if (category != null) {
                            valueResult = category.searchTerm
                        }
                    }

                    11 -> {
                        val subCategory = role.value as? TappingSubCategory
                        if (subCategory != null) {
                            valueResult = subCategory.searchTerm
                        }
                    }
                    else -> {}
                }
                // The chosen term is passed on together with the DETAILS_LIST source and two fixed
                // flags.
                com.bumptech.glide.f_2.c0(
                    ctx,
                    valueResult ?: value,
                    ScreenViewSource.DETAILS_LIST,
                    true,
                    false
                )
                return Unit
            }
            15 -> {
                val libraryCtx = first as LibraryViewModel
                val category = second as TappingMedia
                val ctx = third as Context
                val id = category.mediaId
                val title = category.mediaTitle
                val braze = libraryCtx.brazeTracker
                // enabled is checked before each Braze call; with tracking off, only the
                // navigation below runs.
                if (braze.enabled) {
                    val user: BrazeUser? = braze.user
                    // When there is no current user, the attribute update is skipped but the event
                    // below is still logged.
                    user?.addToCustomAttributeArray("Categories Viewed", title)
                }
                val idString = id.toString()
                if (braze.enabled) {
                    val properties = BrazeProperties()
                    properties.addProperty("Category Id", idString)
                    properties.addProperty("Category Name", title)
                    braze.client.logCustomEvent("Last Category Viewed", properties)
                }
                // Navigation runs whether or not tracking is enabled, keyed by the media id under
                // "tappingLibrary".
                DetailsListNavigator.open(
                    ctx,
                    "tappingLibrary",
                    category.mediaId,
                    false,
                    false,
                    32
                )
                return Unit
            }
            16 -> {
                val fm = first as androidx.compose.ui.autofill.i_2?
                val screen = second as CredentialsViewModel
                val invokePasswordLogin = third as Function0<*>
                // With no autofill handle, the commit is skipped and login still proceeds.
                if (fm != null) {
                    // Committing tells the platform autofill session that the form is finished,
                    // before the login starts.
                    val autofillManager = (fm as androidx.compose.ui.autofill.a_2).a.b as AutofillManager
                    autofillManager.commit()
                }
                // The auth state becomes submitted before the password login callback runs.
                screen.authState.k(null, LoginState.submitted)
                invokePasswordLogin.invoke()
                return Unit
            }
            17 -> {
                val fm = first as androidx.compose.ui.autofill.i_2?
                val screen = second as CredentialsViewModel
                val nav = third as g8.f0_2
                fm?.a()
                // The route is the bare path "create_account_screen" built with Uri.Builder.
                val action = Uri.Builder().path("create_account_screen").build().toString()
                // State is reset before navigating, so the account screen does not see the
                // previous input.
                screen.resetState()
                // c is called with the same route only when e returns false.
                if (!g8.p_2.e(nav, action, true))
                    g8.p_2.c(nav, action)
                return Unit
            }
            18 -> {
                val screen = first as CredentialsViewModel
                val googleOption = second as t2_2
                val applePreAccess = third as t2_2
                // Both states must hold non-null strings, or the casts throw before signIn runs.
                screen.signIn(googleOption.value as String, applePreAccess.value as String)
                return Unit
            }
            19 -> {
                val ctx = first as Context
                val fm = second as SearchScreenActivity
                val relevantContent = third as b1_2
                // True opens the free-trial upgrade with extra flags; false opens the post-trial
                // upgrade. Both get the same coming_from and QUICK_TAP extras.
                if (relevantContent.value as Boolean) {
                    val triggeringFeature = TriggeringFeature.QUICK_TAP
                    val intent = Intent(ctx, TriggeredFreeTrialUpgradeActivity::class.java)
                    intent.addFlags(603979776)
                    intent.putExtra("coming_from", "from_quick_taps")
                    intent.putExtra("triggering_view_source", triggeringFeature)
                    ctx.startActivity(intent)
                } else {
                    val triggeringFeature2 = TriggeringFeature.QUICK_TAP
                    val intent2 = Intent(
                        ctx,
                        TriggeredPostFreeTrialUpgradeActivity::class.java
                    )
                    intent2.putExtra("coming_from", "from_quick_taps")
                    intent2.putExtra(
                        "triggering_view_source",
                        triggeringFeature2
                    )
                    ctx.startActivity(intent2)
                }
                // Reported after either upgrade launch.
                fm.searchViewModel().onUpgradeOpened()
                return Unit
            }
            20 -> {
                val fm = first as SearchViewModel?
                val previousChild = second as androidx.compose.ui.focus.q_2
                val backDispatcher = third as androidx.compose.ui.platform.k2_2?
                fm?.clearSearch()
                fm?.searchJob?.d(null)
                androidx.compose.ui.focus.q_2.a(previousChild)
                fm?.searchCleared?.k(null, true)
                (backDispatcher as androidx.compose.ui.platform.h1_2?)?.b()
                return Unit
            }
            21 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val series = second as Series
                val isConfirmDeleteState = third as b1_2
                // The callback receives the series and true, then the confirm state closes. If the
                // callback throws, the state stays open.
                callback.invoke(series, true)
                isConfirmDeleteState.value = false
                return Unit
            }
            22 -> {
                val screen = first as SubscriptionsViewModel
                val ctx = second as Context
                val cancelReason = third as b1_2
                // The state must hold a non-null string, or the cast throws before anything is
                // logged.
                val cancelReasonStr = cancelReason.value as String
                val amplitude = screen.amplitudeTracker
                // The event is logged under the "reason selected" key, and then the thank-you
                // message is shown.
                com.amplitude.core.a_2.m(
                    amplitude.client,
                    "cancel subscription reason submitted",
                    mapOf(
                        Pair(
                            "reason selected",
                            cancelReasonStr
                        )
                    ), 4
                )
                val thankYou = ctx.getString(R.string.thank_you_feedback)
                MessageUtils.showMessage(ctx, thankYou)
                return Unit
            }
            23 -> {
                val subscriptionInformation = first as EntitlementInfo?
                val screen = second as SubscriptionsViewModel
                val ctx = third as Context
                val storeName = subscriptionInformation?.store
                val revenueCatInfo = screen.purchasesManager.customerInfo
                val redeemUrlUri = revenueCatInfo?.managementURL
                val redeemUrlString = redeemUrlUri?.toString()
                // A non-empty management URL always wins. Otherwise the store decides: the App
                // Store and Mac App Store open an Apple support page, the Play Store opens the
                // Play subscriptions page, and any other store or a null entitlement opens a
                // general help article.
                val browserIntent: Intent =
                    if (!redeemUrlString.isNullOrEmpty()) {
                        Intent("android.intent.action.VIEW", Uri.parse(redeemUrlString))
                    } else {
                        when (storeName) {
                            Store.APP_STORE, Store.MAC_APP_STORE -> Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://support.apple.com/en-us/HT202039")
                            )
                            Store.PLAY_STORE -> Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/account/subscriptions")
                            )
                            else -> Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://support.example/hc/en-us/articles/360000553759-How-d")
                            )
                        }
                    }
                ctx.startActivity(browserIntent)
                return Unit
            }
            24 -> {
                val yearly = first as DataState
                val productToPurchase = second as Function1<Any?, Any?>
                // Only YEARLY picks the yearly product; every other package type picks monthly.
                val isYearly = (third as b1_2).value as PackageTypeEnum == PackageTypeEnum.YEARLY
                val offerProducts = yearly.data as SecondOfferProducts?
                val product =
                    if (isYearly) offerProducts?.yearly else offerProducts?.monthly
                // A missing offer or product skips the purchase callback without any message.
                if (product != null) {
                    productToPurchase.invoke(product)
                }
                return Unit
            }
            25 -> {
                val description = third as ej.a_2
                val descriptor = description.b as kotlinx.datetime.internal.format.m
                // Only builds the message from the string forms of first and second and the
                // descriptor's field name; this branch does not throw it.
                return "Attempting to assign conflicting values '$first' and '$second' to field '${descriptor.c}'"
            }
            // Forwards the request helper, map and JSON unchanged to the Braze communication
            // helper.
            26 -> return com.braze.communication.e_2.a(
                first as com.braze.requests.util.d_2,
                second as Map<Any?, Any?>,
                third as JSONObject
            )
            // The third value is passed as is, without a cast.
            27 -> return CachedConfigurationProvider.c(
                first as com.braze.configuration.d_2,
                second as String,
                third
            )
            // The event source is passed back as its own first argument, together with the class
            // and the third value.
            28 -> return com.braze.events.d_2.a(
                first as com.braze.events.d_2,
                second as Class<*>,
                third
            )
            else -> {
                val list = first as pt.g_2
                var certs = second as List<*>
                val str = third as String
                val fallbackResults = list.b
                // The list from d replaces certs only when b exists and d returns non-null;
                // otherwise the given list is kept.
                if (fallbackResults != null) {
                    val cleaned = fallbackResults.d(str, certs) as List<*>?
                    if (cleaned != null) {
                        certs = cleaned
                    }
                }
                // Every element is cast to X509Certificate, so any other element type throws
                // ClassCastException.
                return certs.map { it as X509Certificate }
            }
        }
    }
}
