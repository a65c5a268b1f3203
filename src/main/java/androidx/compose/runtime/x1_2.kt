/*
 * A single function object whose integer `a` selects one of many unrelated callbacks, each
 * applying the captured `b` and `c` to the argument passed to `invoke`. The callbacks cover
 * several areas: recomposer shutdown, edit-command formatting, navigation and work setup, in-app
 * messaging helpers, database writes, deep link resolution, subscription updates, drawing, card
 * favorites and dialogs. The only state is the three fields, fixed at construction. Each case's
 * expected types for `b`, `c` and the argument exist only as casts inside that case, so a wrongly
 * built instance fails only when invoked.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.ui.graphics.q0
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.datastore.core.CorruptionException
import com.appsflyer.deeplink.DeepLinkResult
import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessage
import com.braze.storage.DataStoreProvider
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.database.DailyInspirationDao_Impl
import com.briroria.tappingsolution.database.DailyInspirationDescriptionDaoImpl
import com.briroria.tappingsolution.database.DetailInsertDao
import com.briroria.tappingsolution.database.DownloadedFileDao
import com.briroria.tappingsolution.database.SessionDao_Impl
import com.briroria.tappingsolution.database.SubcategoryDaoImpl
import com.briroria.tappingsolution.database.TappingMediaDao
import com.briroria.tappingsolution.database.entities.TappingMediaEntity
import com.briroria.tappingsolution.managers.DeeplinkActivity
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.author.Author
import com.briroria.tappingsolution.models.decks.domain.TappingCard
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.utils.AppUtils
import com.revenuecat.purchases.CustomerInfo
import app.meditation.session.AuthorEntity
import app.meditation.session.DailyInspirationEntity
import app.meditation.session.DailyInspirationListHeader
import app.meditation.session.DownloadedFileEntity
import app.meditation.session.OfflineRemoveDownloadAction
import app.meditation.session.SessionDetailRow
import app.meditation.session.SessionEntity
import app.meditation.session.SubcategoryEntity
import app.meditation.session.TappingPointEntity
import errors.ExceptionsH
import navigation.NavigationController
import app.pricing.PriceUtils
import sqlite.DatabaseConnection
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * Function whose behavior is selected by [a], applying the captured [b] and [c] to the argument.
 */
@Suppress("UNCHECKED_CAST")
public final class x1_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {
    /**
     * Every branch casts on each call, so a mismatch throws ClassCastException from invoke, not
     * from the constructor; branches without a natural result return Unit.
     */
    public override fun invoke(value: Any?): Any? = when (a) {
        // The argument goes to `b` first and then to `c`; `c` may be null, in which case only `b`
        // sees it.
        0 -> {
            (this.b as o_2).A(value)
            (this.c as androidx.collection.u0_2<Any?>?)?.d(value)
            Unit
        }
        // Here the argument is a completion cause, `c` is an error captured earlier and `b` is the
        // recomposer, whose `c` object is locked so that `e` and the state are updated together.
        1 -> {
            val recomposer = this.b as a2_2
            val error = this.c as Throwable?
            var cause = value as Throwable?

            synchronized(recomposer.c) {
                // When there is no captured error, the cause is dropped completely and `e` becomes
                // null; for example, error = IllegalStateException with cause = IOException keeps
                // the IOException as suppressed, while a CancellationException cause is not
                // attached.
                if (error != null) {
                    if (cause != null) {
                        // The completion cause is kept as suppressed unless it is a cancellation
                        if (cause is CancellationException) {
                            cause = null
                        }
                        if (cause != null) {
                            ExceptionsH.addSuppressed(error, cause)
                        }
                    }
                }
                // `e` is written before the ShutDown value is passed to `u`, and both happen
                // inside the same lock.
                recomposer.e = error
                recomposer.u.k(null, `Recomposer$State`.ShutDown)
            }
            Unit
        }
        // Builds one line of a command listing, where `b` is the command to highlight.
        2 -> {
            val current = value as EditCommand
            // Identity (===) is used, so only the exact instance in `b` gets " > "; an equal but
            // distinct command gets three spaces, which keeps columns aligned.
            val commandStr = if (this.b as EditCommand? === current) " > " else "   "
            // Text commands report only the text length, never the text. For example, a marked
            // CommitTextCommand with 5 characters and cursor 1 gives " >
            // CommitTextCommand(text.length=5, newCursorPosition=1)". Unknown subclasses fall back
            // to their simple class name or a placeholder for anonymous classes.
            commandStr.plus(
                when (current) {
                    is CommitTextCommand -> "CommitTextCommand(text.length=" +
                        "${current.a.b.length}, newCursorPosition=" +
                        "${current.b})"

                    is SetComposingTextCommand -> "SetComposingTextCommand(" +
                        "text.length=${current.a.b.length}, " +
                        "newCursorPosition=${current.b})"

                    is androidx.compose.ui.text.input.w_2 -> current.toString()
                    is androidx.compose.ui.text.input.e_2 -> current.toString()
                    is androidx.compose.ui.text.input.f_2 -> current.toString()
                    is androidx.compose.ui.text.input.y_2 -> current.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${current::class.simpleName ?: "{anonymous EditCommand}"}"
                }
            )
        }
        // The argument is ignored; the result is built only from the captured values.
        3 -> androidx.activity.compose.j_2(8, this.b as t2_2, this.c as androidx.navigation.compose.i_2)
        // The argument is ignored; the controller is bound to lifecycle `c` before a new result
        // object is returned.
        4 -> {
            (this.b as NavigationController).bindLifecycle(this.c as androidx.lifecycle.t)
            androidx.navigation.compose.z_2()
        }
        // The argument is a constraint value; `d(null)` on `b` always runs before the value is
        // passed to the channel in `c`.
        5 -> {
            val j: kotlinx.coroutines.k1_2 = this.b as kotlinx.coroutines.s1_2
            val c = value as androidx.work.impl.constraints.c_2

            j.d(null)
            (this.c as kotlinx.coroutines.channels.l_2).k(c)
            Unit
        }
        // Cases 6 to 9 forward to static helpers, captured values first and the argument last, and
        // return whatever the helper returns.
        6 -> DataStoreProvider.j(
            this.b as String,
            this.c as DataStoreProvider,
            value as CorruptionException
        )
        7 -> UserJavascriptInterfaceBase.F(
            this.b as String,
            this.c as Int?,
            value as BrazeUser
        )
        8 -> UserJavascriptInterfaceBase.v(
            this.b as String,
            this.c as Array<String>,
            value as BrazeUser
        )
        9 -> BrazeInAppMessageManager.k(
            this.b as BrazeInAppMessageManager,
            this.c as String,
            value as IInAppMessage
        )
        // Unlike the following cases, the connection is captured here and the argument is the map
        // passed to loadAuthorsMap.
        10 -> {
            (this.b as DailyInspirationDao_Impl).loadAuthorsMap(
                this.c as DatabaseConnection,
                value as androidx.collection.y_2<AuthorEntity?>,
            )

            Unit
        }
        // Cases 11 to 22 share one shape: the argument is the open connection, `c` is the captured
        // row, and the adapter of the DAO in `b` is called with both; the adapter's result is
        // discarded.
        11 -> {
            (this.b as DailyInspirationDao_Impl).authorInsertionAdapter.g(
                value as DatabaseConnection,
                this.c as AuthorEntity
            )
            Unit
        }
        12 -> {
            (this.b as DailyInspirationDao_Impl).dailyInspirationAdapter.g(
                value as DatabaseConnection,
                this.c as DailyInspirationEntity
            )
            Unit
        }
        13 -> {
            (this.b as DailyInspirationDescriptionDaoImpl).adapter.g(
                value as DatabaseConnection,
                this.c as DailyInspirationListHeader
            )
            Unit
        }
        // The same connection-as-argument pattern applies; only the DAO and the row type differ.
        14 -> {
            (this.b as DownloadedFileDao).insertAdapter.g(
                value as DatabaseConnection,
                this.c as DownloadedFileEntity
            )
            Unit
        }
        15 -> {
            (this.b as DetailInsertDao).insertionAdapter.g(
                value as DatabaseConnection,
                this.c as OfflineRemoveDownloadAction
            )
            Unit
        }
        16 -> {
            (this.b as SessionDao_Impl).insertionAdapter.g(
                value as DatabaseConnection,
                this.c as SessionEntity
            )
            Unit
        }
        17 -> {
            (this.b as SessionDao_Impl).updateAdapter.g(
                value as DatabaseConnection,
                this.c as AuthorEntity
            )
            Unit
        }
        18 -> {
            (this.b as SessionDao_Impl).upsertAdapter.g(
                value as DatabaseConnection,
                this.c as SessionDetailRow
            )
            Unit
        }
        // The row is handed to this DAO's deleteAdapter on the given connection, like the other
        // adapter cases.
        19 -> {
            (this.b as SessionDao_Impl).deleteAdapter.g(
                value as DatabaseConnection,
                this.c as TappingPointEntity
            )
            Unit
        }
        20 -> {
            (this.b as SubcategoryDaoImpl).insertAdapter.g(
                value as DatabaseConnection,
                this.c as SubcategoryEntity
            )
            Unit
        }
        21 -> {
            (this.b as SubcategoryDaoImpl).adapter.g(
                value as DatabaseConnection,
                this.c as AuthorEntity
            )
            Unit
        }
        22 -> {
            (this.b as TappingMediaDao).adapter.g(
                value as DatabaseConnection,
                this.c as TappingMediaEntity
            )
            Unit
        }
        // `c` holds optional extra query parameters, and `b` is the activity that receives the
        // outcome.
        23 -> {
            val activity = this.b as DeeplinkActivity
            val extraParams = this.c as Map<*, *>?
            val deepLinkResult = value as DeepLinkResult
            // `link` stays empty unless the result is FOUND and at least one source gives a value.
            var link = ""

            Objects.toString(deepLinkResult)
            // Any status other than FOUND skips parsing and continues without a deep link.
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                val deepLinkValue = deepLinkResult.deepLink.deepLinkValue
                try {
                    // If reading af_dp throws, `link` is left unchanged, so the deep link value
                    // can still fill it below.
                    val afDp = deepLinkResult.deepLink.getStringValue("af_dp")
                    if (afDp != null) {
                        link = afDp
                    }
                } catch (e: Exception) {
                    // af_dp is optional
                }
                // A non-empty deep link value takes precedence over af_dp
                if (!deepLinkValue.isNullOrEmpty()) {
                    // For example, if the deep link value is "a" and af_dp is "b", then `link` is
                    // "a"; if the deep link value is empty, `link` is "b".
                    link = deepLinkValue
                }
                // When both sources are missing or empty, the activity continues without a deep
                // link.
                if (link.isEmpty()) {
                    activity.proceedWithoutDeeplink()
                } else {
                    try {
                        // Each extra entry is appended rather than replaced, so a key already in
                        // the link appears twice. A non-String key or value throws here and is
                        // caught below.
                        val builder = Uri.parse(link).buildUpon()
                        if (extraParams != null) {
                            for (entry in extraParams.entries) {
                                builder.appendQueryParameter(entry.key as String?, entry.value as String?)
                            }
                        }
                        val uri = builder.build()
                        activity.handleDeeplinkUri(uri)
                    } catch (e: Exception) {
                        // Failures while parsing, building or inside handleDeeplinkUri are all
                        // logged with the link and then fall back to continuing without a deep
                        // link.
                        Log.e("DeeplinkActivity", "Failed to process deeplink: $link", e)
                        activity.proceedWithoutDeeplink()
                    }
                }
            } else {
                activity.proceedWithoutDeeplink()
            }
            Unit
        }
        // The manager's customerInfo is stored before the callback in `c` receives trial
        // eligibility, so the callback sees the updated manager.
        24 -> {
            val customerInfo = value as CustomerInfo

            (this.b as RevenueCatManager).customerInfo = customerInfo
            (this.c as Function1<Boolean, *>)(PriceUtils.isTrialEligible(customerInfo))
            Unit
        }
        // This works like the previous case, but eligibility goes to trialEligibleState and the
        // full CustomerInfo is then forwarded to `c`.
        25 -> {
            val customerInfo = value as CustomerInfo
            (this.b as RevenueCatManager).customerInfo = customerInfo
            this.b.trialEligibleState.u(PriceUtils.isTrialEligible(customerInfo))
            (this.c as androidx.compose.animation.core.d1_2).invoke(customerInfo)
            Unit
        }
        26 -> {
            // The result of `j()` on `b` is passed to the draw receiver's `j`, then the result of
            // `j()` on `c` to its `s`, in that order.
            val drawScope = value as q0
            (this.b as g1_2).j().let(drawScope::j)
            (this.c as g1_2).j().let(drawScope::s)
            Unit
        }
        27 -> {
            val isFavorite = value as Boolean

            (this.b as TappingCard?)?.let {
                if (isFavorite) {
                    (this.c as CardDeckViewModel).addCardFavorite(it.id)
                } else {
                    (this.c as CardDeckViewModel).removeCardFavorite(it.id)
                }
            }
            Unit
        }
        28 -> {
            val isSuccess = value as Boolean

            // On success the activity in `b` is finished if present; on failure `c` must be a
            // non-null Context for the error dialog.
            if (isSuccess) {
                (this.b as Activity?)?.finish()
            } else {
                val ctx = this.c as Context
                AppUtils.showErrorDialog(ctx, ctx.getString(R.string.unknown_error))
            }
            Unit
        }
        else -> {
            // Any `a` outside 0 to 28, negative values included, lands here and shows the author's
            // bio, passing along the view model's amplitude object.
            AppUtils.showAuthorBioDialog(
                this.c as Context,
                value as Author,
                (this.b as DailyInspirationViewModel).amplitude
            )
            Unit
        }
    }
}
