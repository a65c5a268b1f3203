/*
 * Routes many unrelated callbacks through one class: an HTTP path that resumes a suspended
 * coroutine with the response or the I/O error, and an invoke path where the integer kind picks a
 * branch. Each branch casts receiver and argument to the types it expects. The kind given at
 * construction must therefore match what the creator stored in those two fields, or a
 * ClassCastException follows. Branches handle cancellation cleanup, snapshot creation, purchase
 * results, list-item lambdas, favorite toggles and screen navigation. Most return Unit; kind 2
 * returns the object it builds, and the list kinds return whatever their lambda returns.
 */
package androidx.compose.foundation.text.input.internal

import app.analytics.AnalyticsHelpers
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.impl.WorkerStoppedException
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.pricing.PurchaseError
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.series.UserSeriesMedia
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.composables.TileAction
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity
import com.google.common.util.concurrent.ListenableFuture
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import connection.RealCall
import coroutines.Continuation
import http.Call
import http.Callback
import http.Response
import java.io.IOException
import app.json.ApiResultFactory
import app.json.Resource
import app.ui.series.DetailsNavigator
import series.SeriesUiModel

/**
 * Callback shared by several call sites; [kind] selects what [invoke] does.
 * As an HTTP callback it resumes the continuation held in [argument].
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any?, Callback {
    /**
     * Both HTTP methods read argument as the waiting continuation, so they only work on instances
     * built that way; kind plays no part here.
     */
    override fun onFailure(call: Call, e: IOException) {
        // The cast assumes the call is a RealCall; any other Call implementation throws
        // ClassCastException before anything resumes.
        val call = call as RealCall
        // A cancelled call is not reported as a failure.
        if (!call.canceled) {
            val continuation = argument as kotlinx.coroutines.k_2<Any?>
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * Every response resumes as success whatever its status code, so checking the status is left
     * to the resumed code.
     */
    override fun onResponse(call: Call, response: Response) {
        val continuation = argument as kotlinx.coroutines.k_2<Any?>
        continuation.resumeWith(Result.success(response))
    }

    /**
     * The type of value depends on kind: a Throwable for kinds 0, 1, 3 and 4, a PurchasesError or
     * Offerings for 5 and 6, an index for the list kinds, a Boolean for 8 and 9, and a TileAction
     * for 10 and 18.
     */
    override fun invoke(value: Any?): Any? {
        when(kind) {
            0 -> {
                // The cast on cause is the only use of cause; the branch just drops argument from
                // the requests held by receiver.a.
                val cause = value as Throwable
                val receiver = receiver as y1_2
                val argument = argument as e_2
                val state = receiver.a
                state.requests.remove(argument)
                return Unit
            }
            1 -> {
                val cause = value as Throwable
                val receiver = receiver as androidx.compose.foundation.lazy.layout.g1_2
                val argument = argument as kotlinx.coroutines.k_2<*>
                // The removal holds the monitor of receiver.b, and ArrayList is not synchronized
                // itself, so any other access to this list needs that same lock.
                synchronized(receiver.b) {
                    val list = receiver.c as java.util.ArrayList<Any?>
                    list.remove(argument)
                }
                return Unit
            }
            2 -> {
                val invalid: androidx.compose.runtime.snapshots.k_2 = value as androidx.compose.runtime.snapshots.k_2
                // The id is read and the counter advanced inside one synchronized block, so
                // concurrent calls never share an id; a counter at 7 yields id 7 and leaves 8.
                val id = synchronized(androidx.compose.runtime.snapshots.m.c) { val current = androidx.compose.runtime.snapshots.m.e
                androidx.compose.runtime.snapshots.m.e = current + 1
                current }
                // Both nullable function values are forwarded unchanged as the last two
                // constructor arguments.
                val receiver = receiver as ((Any) -> Unit)?
                val argument = argument as ((Any) -> Unit)?
                return androidx.compose.runtime.snapshots.b_2(id, invalid, receiver, argument)
            }
            3 -> {
                val cause = value as Throwable
                // Only a stop exception records its reason, and compareAndSet writes it only while
                // the field still holds -256, so a reason already stored is kept.
                if (cause is WorkerStoppedException) {
                    val receiver = receiver as androidx.work.s_2
                    val reason = cause.a()
                    receiver.c.compareAndSet(-256, reason)
                }
                val argument = argument as ListenableFuture<*>
                // The future is cancelled with mayInterruptIfRunning false, so a task that is
                // already running is not interrupted.
                argument.cancel(false)
                return Unit
            }
            4 -> {
                val cause = value as Throwable
                // The cast and the cancel are both inside the try, so any throw here, a bad cast
                // included, is swallowed and the branch still returns Unit.
                try {
                    val receiver = receiver as RealCall
                    receiver.cancel()
                }
                catch(_: Throwable) {
                }
                return Unit
            }
            5 -> {
                val cause = value as PurchasesError
                val purchaseError = PurchaseError(cause)
                val receiver = receiver as RevenueCatManager
                // The error event goes to Amplitude only while connected; the log line and the
                // failed resume happen either way.
                val connected = receiver.networkManager.isConnected()
                if (connected) {
                    val tracker = receiver.amplitudeAnalyticsManager
                    val message = cause.message
                    val map = AnalyticsHelpers.mapOfPair("Error Message", message)
                    com.amplitude.core.a_2.m(tracker.amplitude, "Purchase Error", map, 4)
                }
                val message = cause.message
                Log.e("IAPManager", "Failed to fetch offering: $message", purchaseError)
                // The continuation fails with the wrapped PurchaseError, not the raw
                // PurchasesError, so callers see that type.
                val argument = argument as Continuation<Any?>
                argument.resumeWith(Result.failure(purchaseError))
                return Unit
            }
            6 -> {
                val offerings = value as Offerings
                val receiver = receiver as String
                // receiver is the offering identifier; the looked-up offering, which may be null,
                // is wrapped by ApiResultFactory before the continuation resumes.
                val offering = offerings.get(receiver)
                val argument = argument as Continuation<Any?>
                val result = ApiResultFactory.create(Resource.FACTORY, offering)
                argument.resumeWith(Result.success(result))
                return Unit
            }
            7 -> {
                // The Number is narrowed with toInt, so a Long index past Int range wraps. A value
                // of 2 fetches the third item and passes it to the lambda together with its index,
                // and an index out of range throws from get.
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.List<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            8 -> {
                val cause = value as Boolean
                val argument = argument as androidx.compose.runtime.b1_2<Any?>
                // The state is replaced with a copy that carries the new flag, and then
                // setMediaFavorite stores the same flag on the media.
                val current = argument.value as SeriesUiModel
                val updated = SeriesUiModel.withFavorite(current, cause)
                argument.value = updated
                val receiver = receiver as UserSeriesMedia
                receiver.setMediaFavorite(cause)
                return Unit
            }
            9 -> {
                val value1 = value as Boolean
                val argument = argument as androidx.compose.runtime.b1_2<Any?>
                // Only a true value acts: it flips the stored Boolean and then writes the result
                // as 1 or 0, so false becomes true and setFavorite(1) is called. A false value
                // changes nothing.
                if (value1) {
                    argument.value = !(argument.value as Boolean)
                    val receiver = receiver as com.briroria.tappingsolution.models.challenges.Challenge
                    receiver.setFavorite(if (argument.value as Boolean) 1 else 0)
                }
                return Unit
            }
            10 -> {
                val action = value as TileAction
                // Any action other than CLICK is ignored.
                if (action == TileAction.CLICK) {
                    val receiver = receiver as Context
                    val argument = argument as TappingSubCategory
                    // The sub-category reaches AudiobookChaptersActivity as the audiobook_key
                    // extra, and receiver is the Context that starts it.
                    val intent = Intent(receiver, AudiobookChaptersActivity::class.java)
                    intent.putExtra("audiobook_key", argument)
                    receiver.startActivity(intent)
                }
                return Unit
            }
            11 -> {
                // Same lookup as kind 7, except that argument must be an ArrayList.
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.ArrayList<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            12 -> {
                // Same index-and-item lookup as kind 7, over a List.
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.List<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            13 -> {
                // Same as kind 11: ArrayList argument, index and item passed on.
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.ArrayList<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            14 -> {
                // Same lookup as kind 7 for this call site.
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.List<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            15 -> {
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.List<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            16 -> {
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
                val argument = argument as kotlin.collections.List<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(index, item)
            }
            17 -> {
                val index = (value as Number).toInt()
                // Unlike the kinds above, only the item reaches the lambda, not its index.
                val receiver = receiver as com.briroria.tappingsolution.screens.carddecks.ComposeSwitchLambda
                val argument = argument as kotlin.collections.ArrayList<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(item)
            }
            18 -> {
                val action = value as TileAction
                val receiver = receiver as com.briroria.tappingsolution.models.series.Series
                // A null seriesId skips navigation; value is cast to TileAction but not otherwise
                // read.
                receiver.seriesId?.let { id ->
                    val argument = argument as Context
                    // The id is narrowed to Int for openSeries, with SERIES as the view source.
                    val seriesId = id.toInt()
                    DetailsNavigator.openSeries(argument, seriesId, ScreenViewSource.SERIES, false)
                }
                return Unit
            }
            else -> {
                // Any kind not matched above, negative numbers and values past 18 included, lands
                // here and is treated as an item lookup whose item alone goes to the lambda.
                val index = (value as Number).toInt()
                val receiver = receiver as com.briroria.tappingsolution.screens.carddecks.ComposeSwitchLambda
                val argument = argument as kotlin.collections.List<*>
                val position = index.toInt()
                val item = argument.get(position)
                return receiver.invoke(item)
            }
        }
    }
}
