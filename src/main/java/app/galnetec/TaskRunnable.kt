/*
 * Runs one deferred action chosen by kind, casting the untyped target and argument to the types
 * that branch expects before using them. Branches cover story load callbacks, player and surface
 * events, work and job completion, network type tracking, wake lock release, credential results,
 * and product wishlist and cart feedback. A kind paired with the wrong operand types fails with
 * ClassCastException inside run(), and every kind not handled from 0 to 28 falls into the final
 * branch. Kind 20 creates a kind 21 instance and starts it on a new thread. The local flag z is
 * written only by kind 22.
 */
package app.galnetec

import android.app.job.JobParameters
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.view.Surface
import androidx.compose.foundation.text.input.internal.i0_2
import androidx.compose.ui.node.r1_2
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import androidx.media3.exoplayer.c0_2
import androidx.media3.exoplayer.e0_2
import audio.AudioServiceHolder
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.fentavio.peltedor.exoplayer2.core.p_2
import com.fentavio.peltedor.storylypresenter.product.productdetail.`e$a`
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.d1_2
import components.LazyValueSet
import components.OptionalValueProvider
import constraints.ConstraintState
import credentialapi.CredentialError
import credentialapi.ResultCallback
import dispatch.Dispatcher
import eventcallbacks.ReportedCallback
import eventlog.RelayedCallback
import extractor.SeekIndex
import extractor.UnseekableIndex
import inject.ValueProvider
import kotlinx.coroutines.k_2
import loader.UriLoader
import logging.StorylyLog
import mediasource.PeriodKey
import playback.PlayerHolder
import playerevents.ComponentRelay
import playerevents.MultiReceiver
import app.presenter.StoryPresenter
import app.presenter.StoryPresenterState
import productcard.ProductWishlistView
import source.LoadingPeriod
import source.PeriodId
import support.ValueHolder
import support.VideoSizeSource
import surface.VideoSurfaceHolder
import util.ListenerTask
import util.LooperHandler
import util.NetworkDisplayInfo
import util.NetworkTypeTracker
import util.Signal
import video.VideoDimensions
import wakelock.WakeLockTask
import workcontrol.WorkStopper
import workprocessing.WorkProcessor
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        // Starts false so that kind 22 marks a period live only when both of its conditions hold.
        var z = false
        when (kind) {
            0 -> {
                val errorMessage = target as String
                val view = argument as PeltedorView
                StorylyLog.info("Sending peltedor load failed callback, errorMessage: $errorMessage")
                // The listener is optional; when none is set, only the log line is written.
                view.peltedorListener?.peltedorLoadFailed(view, errorMessage)
            }

            1 -> (target as UriLoader).let { loader ->
                val uri = argument as Uri
                // pending is cleared before load() is called, not after, so the flag already reads
                // false while the load starts.
                loader.pending = false
                loader.load(uri)
            }

            2 -> {
                val holder = target as PlayerHolder
                synchronized(argument as androidx.media3.exoplayer.c_2) {}
                val player = holder.player as p_2
                val relay = player.a.q
                // The event time is computed for the relay's current period cast to PeriodId; any
                // other period type there throws.
                relay.sendEvent(relay.eventTimeFor(relay.periodState.currentPeriod as PeriodId), 1013, RelayedCallback(3))
            }

            3 -> (target as k_2).D(argument as Dispatcher, Unit)
            // Forwards the new dimensions to the size listener of the source held in the
            // ValueHolder.
            4 -> ((target as ValueHolder).value as VideoSizeSource).sizeListener.onVideoSizeChanged(argument as VideoDimensions)
            5 -> i0_2.a((target as ComponentRelay).component.a.H, argument as androidx.media3.exoplayer.b_2)
            6 -> {
                val relay = target as ComponentRelay
                val size = argument as VideoDimensions
                val player = relay.component.a
                // The size is stored on the player before it is passed on, so the stored value and
                // the sent value are the same.
                player.F0 = size
                player.n.g(25, c0_2(size))
            }

            7 -> {
                val relay = target as ComponentRelay
                val counters = argument as androidx.media3.exoplayer.c_2
                synchronized(counters) {}
                val reporter = relay.component.a.t
                val eventStamp = reporter.eventTimeFor(reporter.periodState.currentPeriod as PeriodKey)
                // The callback carries the same eventStamp that is given to sendEvent, so both
                // report one time.
                reporter.sendEvent(eventStamp, 1020, ReportedCallback(eventStamp, counters))
            }

            // Stops the given work through the stopper's processor, passing 3 as the reason
            // argument.
            8 -> ((target as WorkStopper).processor as WorkProcessor).stopWork(argument as androidx.work.impl.j_2, 3)
            9 -> {
                val holder = target as VideoSurfaceHolder
                val texture = argument as SurfaceTexture
                val oldTexture = holder.texture
                val oldSurface = holder.surface
                // The new Surface is built and stored first, and each listener is switched to it
                // before the old texture and surface are released.
                val surface = Surface(texture)
                holder.texture = texture
                holder.surface = surface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (listener in holder.listeners as CopyOnWriteArrayList<e0_2>) {
                    listener.a.I1(surface)
                }
                // Either old value may be null, as on the first texture, and ?. then skips its
                // release.
                oldTexture?.release()
                oldSurface?.release()
            }

            // Passing false tells JobScheduler that this job should not be rescheduled.
            10 -> (target as JobInfoSchedulerService).jobFinished(
                argument as JobParameters,
                false
            )

            // Every controller receives the same currentValue read from the state; an empty list
            // does nothing.
            11 -> (target as List<androidx.work.impl.constraints.controllers.a_2>).let { list ->
                (argument as ConstraintState).let { constraints ->
                    list.forEach { constraintController ->
                        constraintController.a(constraints.currentValue)
                    }
                }
            }

            12 -> (target as Pair<*, *>).let { pair ->
                val presenterState2 = argument as StoryPresenterState
                // The lower bound is a quarter of viewSize.d() using integer division. For 410 the
                // bound is 102, so 101.5 falls in this zone and 102 does not. In this zone LTR
                // goes back and RTL goes forward.
                if ((pair.d() as Number).toFloat() < (presenterState2.viewSize.d() as Number).toInt() / 4) {
                    if (presenterState2.getLayoutDirectionLtr().invoke() as Boolean) {
                        presenterState2.onPreviousClick.invoke()
                    } else {
                        presenterState2.onNextClick.invoke(true)
                    }
                } else if ((pair.d() as Number).toFloat() > (presenterState2.viewSize.d() as Number).toInt() * 3 / 4) {
                    if (presenterState2.getLayoutDirectionLtr().invoke() as Boolean) {
                        presenterState2.onNextClick.invoke(true)
                    } else {
                        presenterState2.onPreviousClick.invoke()
                    }
                } else {
                    // Values from the lower bound up to the upper bound, both included, toggle the
                    // controls instead of paging.
                    presenterState2.onControlsVisibilityToggle.invoke()
                }
            }

            13 -> StoryPresenter.handleIndex(target as StoryPresenter, argument as Int?)
            // Unlike kind 23, the argument is passed on uncast, so a value of any type reaches the
            // helper.
            14 -> CredentialProviderController.`$r8$lambda$6Usb3RlKxkx2BBb45dTT9Y_sTP8`(
                target as ResultCallback,
                argument,
            )

            15 -> (target as Context).let { context ->
                val signal = argument as Signal
                // The signal is opened only after the shared field is assigned; a missing audio
                // service leaves the field null but still opens the signal.
                AudioServiceHolder.audioManager =
                    context.getSystemService("audio") as AudioManager?
                signal.open()
            }

            16 -> (target as r1_2).let {
                val d0_2 = argument as androidx.media3.exoplayer.d0_2
                // it.f is replaced by the result of apply, and the task is built from that result
                // rather than by reading the field again.
                val updated = d0_2.apply(it.f)
                it.f = updated
                val task = ListenerTask(it, updated, 1)
                val looperHandler = it.c as LooperHandler
                // Posting is skipped once the handler's looper thread has ended; the stored value
                // is still updated, but no listener task runs.
                if (looperHandler.handler.looper.thread.isAlive) {
                    looperHandler.post(task)
                }
            }

            17 -> {
                val tracker = target as NetworkTypeTracker
                val context = argument as Context
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // Registers a MultiReceiver of kind 11, bound to this tracker, for the platform
                // connectivity-change broadcast.
                context.registerReceiver(MultiReceiver(tracker, 11), filter)
            }

            18 -> (argument as Context).let { context ->
                val receiver = target as MultiReceiver
                val tracker = receiver.owner as NetworkTypeTracker
                // networkType ends as 0 when there is no ConnectivityManager or when reading it
                // throws SecurityException.
                var networkType: Int
                val connectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    var networkType2: Int
                    try {
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        // No active network, or one that is not connected, gives 1.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            networkType2 = 1
                        } else {
                            val type = activeNetworkInfo.type
                            // Types 0, 4 and 5 go to the subtype mapping. Otherwise type 1 gives
                            // 2, type 6 gives 5, type 9 gives 7, and any other type gives 8.
                            if (type != 0 && type != 4 && type != 5) {
                                networkType2 = if (type == 1) {
                                    2
                                } else if (type == 6) {
                                    5
                                } else if (type != 9) {
                                    8
                                } else {
                                    7
                                }
                            } else {
                                // Mobile connections are classified by their radio subtype.
                                networkType2 = when (activeNetworkInfo.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    // Subtype 20 gives 9 only on API 29 or newer and 0 below it;
                                    // unlisted subtypes such as 16 or 19 give 6.
                                    20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                                    else -> 6
                                }
                            }
                        }
                        networkType = networkType2
                    } catch (e: SecurityException) {
                        networkType = 0
                    }
                } else {
                    networkType = 0
                }
                // On API 31 and newer, a result of 5 is not stored directly;
                // NetworkDisplayInfo.listen takes the context and tracker instead. Type 6 or
                // subtype 13 on API 33 takes this path, while a result of 2 never does.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    tracker.updateNetworkType(networkType)
                } else {
                    NetworkDisplayInfo.listen(context, tracker)
                }
            }

            19 -> (target as d1_2).run {
                val ft = argument as ListenableFuture<*>
                // Cancellation is passed on without interrupting ft (false); when this instance is
                // not cancelled, ft is left alone.
                if (isCancelled()) {
                    ft.cancel(false)
                }
            }

            20 -> {
                val holder = (target as WakeLockTask).holder as ValueHolder
                val atomicBoolean = argument as AtomicBoolean
                // The release thread starts only while the flag is set. Kind 21 reads the flag
                // again under the holder's lock, so a change in between is still honored.
                if (atomicBoolean.get()) {
                    // The release runs on its own named thread rather than on the calling one.
                    val thread = Thread(
                        TaskRunnable(21, holder, atomicBoolean),
                        "ExoPlayer:WakeLockManager"
                    )
                    thread.start()
                }
            }

            21 -> {
                val holder = target as ValueHolder
                val atomicBoolean = argument as AtomicBoolean
                synchronized(holder) {
                    // Both the recheck and the release happen while holding the holder's lock; a
                    // null wake lock is skipped.
                    if (atomicBoolean.get()) {
                        (holder.value as PowerManager.WakeLock?)?.release()
                    }
                }
            }

            22 -> (target as LoadingPeriod).let { period ->
                val seekIndex = argument as SeekIndex
                // When headers are present, the given index is replaced by an UnseekableIndex.
                // durationUs and the seekable flag sent to the listener still come from the
                // argument in both cases.
                period.seekIndex = if (period.headers == null) seekIndex else UnseekableIndex(-9223372036854775807L)
                period.durationUs = seekIndex.durationUs()
                // Live means the length is not known and the duration equals the same sentinel
                // used for UnseekableIndex; dataType then becomes 7 when live and 1 otherwise.
                if (!period.lengthKnown && seekIndex.durationUs() == -9223372036854775807L) {
                    z = true
                }
                period.live = z
                period.dataType = if (!z) 1 else 7
                period.listener.onSourceInfoChanged(seekIndex.isSeekable(), period.live, period.durationUs)
                // finishPrepare runs only while the period is not yet prepared; later calls only
                // update fields and notify the listener.
                if (!period.prepared) {
                    period.finishPrepare()
                }
            }

            23 -> SignalCredentialStateController.`$r8$lambda$KrTtx6vXoS47G4MDU3Ul3ZfTkJ4`(
                target as ResultCallback,
                argument as CredentialError,
            )

            24 -> (target as OptionalValueProvider).let { optional ->
                val provider = argument as ValueProvider
                // provide may run only once: a delegate other than EMPTY means it already ran, and
                // that case throws.
                if (optional.delegate !== OptionalValueProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler swap and the delegate assignment happen together under the lock,
                // while handle runs after the lock is released.
                val handler = synchronized(optional) {
                    val pendingHandler = optional.handler
                    optional.handler = null
                    optional.delegate = provider
                    pendingHandler
                }
                // A handler must already be set; a null handler here throws NullPointerException.
                handler!!.handle(provider)
            }

            25 -> (target as LazyValueSet).let { set ->
                val provider = argument as ValueProvider
                // Under the set's lock, providers that arrive while values is null are queued in
                // pending. Once values exists, each provider is resolved with get() and its result
                // added.
                synchronized(set) {
                    if (set.values == null) {
                        set.pending.add(provider)
                    } else {
                        set.values!!.add(provider.get())
                    }
                }
            }

            26 -> {
                val view = target as ProductWishlistView
                val result = argument as STRWishlistEventResult
                // The button is re-enabled and the icon redrawn before the message is shown,
                // whatever the result says.
                ProductWishlistView.wishlistButton(view).isClickable = true
                ProductWishlistView.wishlistButton(view).isEnabled = true
                ProductWishlistView.applyIcon(view.iconView, ProductWishlistView.wishlistIcon(view))
                view.updateWishlist(view.`getProduct$peltedor_release`(), view.layer.wishlistStyle(), false)
                val item = view.`getProduct$peltedor_release`()
                // The color follows the view's current product wishlist flag; a null product or a
                // null flag picks inactiveColor.
                val color = if (item?.wishlist == true) {
                    view.layer.wishlistStyle().activeColor
                } else {
                    view.layer.wishlistStyle().inactiveColor
                }
                ProductWishlistView.showMessage(view, view.context, result.message, color)
            }

            27 -> {
                val product = target as STRProductItem?
                val view = argument as ProductWishlistView
                val productId = product?.productId
                val current = view.`getProduct$peltedor_release`()
                // Ids are compared with ==, so two null ids, such as a null product and a view
                // without a product, also match. A mismatch leaves the view untouched.
                if (productId == current?.productId) {
                    ProductWishlistView.wishlistButton(view).isClickable = true
                    ProductWishlistView.wishlistButton(view).isEnabled = true
                    // The result's wishlist flag is copied into the view's product before the icon
                    // and update calls that follow.
                    view.`getProduct$peltedor_release`()?.wishlist = product?.wishlist
                    ProductWishlistView.applyIcon(view.iconView, ProductWishlistView.wishlistIcon(view))
                    view.updateWishlist(view.`getProduct$peltedor_release`(), view.layer.wishlistStyle(), false)
                    val color = if (product?.wishlist == true) {
                        view.layer.wishlistStyle().activeColor
                    } else {
                        view.layer.wishlistStyle().inactiveColor
                    }
                    // A true flag shows the added text in activeColor; false or null shows the
                    // removed text in inactiveColor.
                    val message = if (product?.wishlist == true) {
                        view.layer.wishlistAddedText
                    } else {
                        view.layer.wishlistRemovedText
                    }
                    ProductWishlistView.showMessage(view, view.context, message, color)
                }
            }

            28 -> {
                val detail = target as com.fentavio.peltedor.storylypresenter.product.productdetail.i_2
                val result = argument as STRCartEventResult
                com.fentavio.peltedor.storylypresenter.product.productdetail.i_2.j(detail).setSelectionState(true)
                com.fentavio.peltedor.storylypresenter.product.productdetail.i_2.i(detail).l(33)
                com.fentavio.peltedor.storylypresenter.product.productdetail.i_2.b(detail)
                    .`setState$peltedor_release`(com.fentavio.peltedor.storylypresenter.product.productdetail.c_2.Default)
                // The cart result message becomes the text of h(detail).
                com.fentavio.peltedor.storylypresenter.product.productdetail.i_2.h(detail).setText(result.message)
                // A visibility other than 0 (View.VISIBLE) means g(detail) is hidden or gone, and
                // only then is e called.
                if (com.fentavio.peltedor.storylypresenter.product.productdetail.i_2.g(detail).visibility != 0) {
                    com.fentavio.peltedor.storylypresenter.product.productdetail.i_2.e(detail, `e$a`(detail))
                }
            }

            else -> {
                // Reached by every kind outside 0 to 28, including negative ones; target must be a
                // STRZentaBexView or the cast throws.
                val view = target as STRZentaBexView
                @Suppress("UNCHECKED_CAST")
                val productInfoList = argument as List<Nothing>
                // When no product listener is set, nothing happens.
                view.peltedorZentaBexProductListener?.zentaBexHydration(view, productInfoList)
            }
        }
    }
}
