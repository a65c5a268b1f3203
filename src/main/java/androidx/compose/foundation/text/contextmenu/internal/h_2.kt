/*
 * Runs one of many deferred actions: the integer a picks a branch in run, and the untyped b, c and
 * d are cast to that branch's argument types. A wrong combination therefore fails with
 * ClassCastException only when run executes, not when the object is built. Values 0 to 28 each
 * select a fixed branch, and any other value falls through to run29. Branches either pass the
 * three casts straight to a static helper or drive a short sequence on one object, such as sending
 * a session command, releasing an audio track or completing a future. The secondary constructor
 * always selects branch 21.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.j0_2
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.fragment.app.a2_2
import androidx.fragment.app.f2_2
import androidx.fragment.app.t1
import androidx.media3.exoplayer.a1_2
import app.audio.AudioTrackReleaser
import app.billing.BillingConnection
import androidx.compose.foundation.text.contextmenu.internal.DispatchRunnable
import app.reels.ActionRunnable
import app.credentials.CredentialHelper
import app.details.DetailsListViewModel
import app.fonts.FontLoader
import app.fonts.LoadCallback
import app.health.HealthDataService
import app.health.PermissionTokenCallback
import app.player.TimelinePeriod
import app.playback.ActionSupport
import app.playback.Command
import app.playback.CommandResult
import app.playback.CommandSet
import app.playback.ControllerRecord
import app.playback.MapValueTimeSetter
import app.playback.NotifyTask
import app.playback.PendingKeyEvent
import app.playback.PlaybackPlayer
import app.playback.PlaybackSession
import app.playback.SessionStubs
import app.playback.SessionTarget
import app.playback.SessionUpdate
import app.reporting.CrashReporter
import app.settings.SettingsIntents
import app.storymedia.StoryPeriodId
import app.storyplayer.StoryPeriod
import app.storyplayer.StoryPlayer
import app.surface.SurfaceBinder
import app.tasks.ActionButtonContent
import app.tasks.DeferredTask
import app.tasks.EmailSetupState
import app.ui.util.UiHelperHub
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1wSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.collect.ImmutableList
import com.google.common.collect.c0_2
import com.google.common.util.concurrent.l0_2
import com.google.common.util.concurrent.o0
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * a is read only by run to choose a branch; b, c and d hold that branch's arguments in order and
 * are read-only after construction.
 */
class h_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
    val d: Any?
) : Runnable {
    /**
     * Builds a branch-21 runnable: the session argument is not stored, and player, action and
     * extras become b, c and d, so run sends the custom action to that player.
     */
    constructor(session: PlaybackSession, player: PlaybackPlayer, action: String, extras: Bundle) :
        this(21, player, action, extras)

    override fun run() {
        // Every numbered branch ends with return, so exactly one branch runs per call; an unknown
        // selector runs run29 rather than failing.
        when (a) {
            0 -> run0()
            1 -> run1()
            2 -> {
                val inOperation = b as f2_2
                val outOperation = c as f2_2
                val transition = d as androidx.fragment.app.n
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val reversed = transition.o
                val sharedElements = transition.n
                val impl = t1.a
                // When the transition is reversed, the outgoing fragment's enter callback is used,
                // otherwise the incoming one's; a null callback means nothing is notified.
                val callback = if (reversed) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
                // Keys and values are copied into new lists in the map's iteration order, so each
                // name stays paired by index with its element; the third argument is always null.
                callback?.onSharedElementEnd(ArrayList(sharedElements.keys), ArrayList(sharedElements.values), null)
                return
            }
            3 -> {
                val impl = b as a2_2
                val view = c as View
                val lastInEpicenterRect = d as Rect
                a2_2.j(lastInEpicenterRect, view)
                return
            }
            4 -> {
                val source = b as a1_2
                val builder = c as c0_2
                val selected = d as DetailsListViewModel?
                val dispatcher = source.c
                // builder.g() is called once; its result is wrapped by ImmutableList.p for
                // storage, and the same list also drives the emptiness check and the first
                // element.
                val list = builder.g()
                val tracker = dispatcher.queueTracker
                val player = dispatcher.player
                tracker.b = ImmutableList.p(list)
                // With an empty list, tracker.e and tracker.f_3 keep their earlier values; with
                // [x, y] and selected s, e becomes x and f_3 becomes s.
                if (!list.isEmpty()) {
                    tracker.e = list.get(0) as DetailsListViewModel
                    tracker.f_3 = selected
                }
                // tracker.d is computed only while it is still null, so an existing value survives
                // later queue updates even when b or e change.
                if (tracker.d == null) {
                    tracker.d = aj.c_2.o(
                        player,
                        tracker.b as ImmutableList<*>,
                        tracker.e as DetailsListViewModel?,
                        tracker.a as TimelinePeriod?
                    )
                }
                // Runs last so that it sees the updated b, e, f_3 and d, and receives the player's
                // current w() value.
                tracker.C(player.w())
                return
            }
            5 -> {
                val holder = b as androidx.media3.exoplayer.j1_2
                // Pair.first is cast to Int? and second to DetailsListViewModel?, so a pair
                // holding other types throws here, before anything is dispatched.
                val target = c as Pair<*, *>
                val data = d as UiHelperHub
                (holder.b.j as DispatchRunnable)
                    .dispatchEvent(target.first as Int?, target.second as DetailsListViewModel?, data)
                return
            }
            6 -> {
                val holder = b as androidx.media3.exoplayer.j1_2
                val target = c as Pair<*, *>
                // Same routing as branch 5, but the exception is delivered through dispatchError
                // instead of an event.
                val error = d as Exception
                (holder.b.j as DispatchRunnable)
                    .dispatchError(target.first as Int?, target.second as DetailsListViewModel?, error)
                return
            }
            7 -> {
                val cancelled = b as AtomicBoolean
                val completer = c as androidx.concurrent.futures.h_2
                val block = d as j0_2
                // A set cancel flag skips both the block and the completer, so a cancelled job
                // reports neither a result nor an error from here.
                if (!cancelled.get()) {
                    try {
                        block.invoke()
                        // Completes with null because the block's result is not forwarded; any
                        // Throwable, errors included, goes to completer.b instead.
                        completer.a(null)
                    } catch (e: Throwable) {
                        completer.b(e)
                    }
                }
                return
            }
            8 -> {
                val cancelled = b as AtomicBoolean
                val completer = c as androidx.concurrent.futures.h_2
                val block = d as Function0<*>
                if (!cancelled.get()) {
                    try {
                        // Unlike branch 7, the block's return value becomes the completion value;
                        // for example, a block returning 5 completes with 5.
                        completer.a(block.invoke())
                    } catch (e: Throwable) {
                        completer.b(e)
                    }
                }
                return
            }
            9 -> {
                val audioTrack = b as AudioTrack
                val handler = c as Handler
                val listener = d as n0.v_2
                // finally guarantees the listener post and the counter decrement even when flush
                // or release throws; that exception still leaves run afterwards.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The post happens only while the handler's looper thread is alive, so no
                    // callback is queued on a thread that has ended.
                    if (handler.looper.thread.isAlive) {
                        handler.post(ActionRunnable(listener, 22))
                    }
                    // The count and executor fields are read and replaced under releaseLock, so
                    // two releases finishing together cannot both see zero or both miss it.
                    synchronized(AudioTrackReleaser.releaseLock) {
                        // The shared executor is shut down once the last pending release finishes
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            val executor = AudioTrackReleaser.releaseExecutor
                            executor.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
                return
            }
            10 -> {
                // Mirrors branch 4 for the story player types: the same first-element rule, the
                // same lazily set tracker.d, then tracker.B with the player's currentState().
                val source = b as com.fentavio.peltedor.exoplayer2.core.a0_2
                val builder = c as c0_2
                val selected = d as StoryPeriodId?
                val collector = source.c
                val list = builder.g()
                val tracker = collector.queueTracker
                val current = collector.player
                // collector.player must be a StoryPlayer; any other player type throws here,
                // before the tracker is touched.
                val player = current as StoryPlayer
                tracker.b = ImmutableList.p(list)
                if (!list.isEmpty()) {
                    tracker.e = list.get(0) as StoryPeriodId
                    tracker.f_3 = selected
                }
                if (tracker.d == null) {
                    tracker.d = aj.c_2.p(
                        player,
                        tracker.b as ImmutableList<*>,
                        tracker.e as StoryPeriodId?,
                        tracker.a as StoryPeriod?
                    )
                }
                tracker.B(player.currentState())
                return
            }
            11 -> {
                // Branches 11 to 17, 19, 20 and 28 only cast b, c and d and pass them in that
                // order to one static helper, so the runnable must be built in the helper's
                // parameter order.
                AFa1tSDK.g(
                    b as AFa1tSDK,
                    c as Context,
                    d as Intent
                )
                return
            }
            12 -> {
                AFd1wSDK.a(
                    b as AFd1wSDK,
                    c as Throwable,
                    d as String?
                )
                return
            }
            13 -> {
                AFj1rSDK.e(
                    b as AFj1rSDK,
                    c as AFi1aSDK,
                    d as Runnable
                )
                return
            }
            14 -> {
                InAppPurchaseAutoLogger.a(
                    b as Ref.ObjectRef<*>,
                    c as InAppPurchaseUtils.BillingClientVersion,
                    d as Context
                )
                return
            }
            15 -> {
                Task.a(
                    b as CancellationToken,
                    c as TaskCompletionSource<*>,
                    d as Callable<*>
                )
                return
            }
            16 -> {
                CustomTabLoginMethodHandler.a(
                    b as CustomTabLoginMethodHandler,
                    c as LoginClient.Request,
                    d as Bundle
                )
                return
            }
            17 -> {
                NativeAppLoginMethodHandler.a(
                    b as NativeAppLoginMethodHandler,
                    c as LoginClient.Request,
                    d as Bundle
                )
                return
            }
            18 -> {
                val service = b as com.google.firebase.messaging.g_2
                val intent = c as Intent
                val completion = d as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                // setResult sits in finally, so anyone waiting on the task is released even if
                // handleIntent throws; the task then completes with null, not with the error.
                try {
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
                return
            }
            19 -> {
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(
                    b as BillingConnection,
                    c as AtomicBoolean,
                    d as Callback
                )
                return
            }
            20 -> {
                GoogleDeviceIdentifiersFetcher.a(
                    b as GoogleDeviceIdentifiersFetcher,
                    c as Application,
                    d as Function1<*, *>
                )
                return
            }
            21 -> {
                val player = b as PlaybackPlayer
                val action = c as String
                val extras = d as Bundle
                // The thread check runs before the connection is read, and again before sending.
                player.checkThread()
                val connection = player.connection
                var match: Command? = null
                // A disconnected player is searched against CommandSet.EMPTY, so no match is found
                // and only ActionSupport can let the action through.
                val iterator = (if (connection.isConnected()) connection.availableCommands() else CommandSet.EMPTY)
                    .commands.i_4()
                while (iterator.hasNext()) {
                    val command = iterator.next() as Command
                    // Only commands with code 0 are compared by action string; the first such
                    // match ends the loop.
                    if (command.code == 0 && command.action == action) {
                        match = command
                        break
                    }
                }
                // Returns silently, with no future or listener, when the action is neither
                // advertised by the connection nor supported by ActionSupport.
                if (match == null && !ActionSupport.isSupported(action)) {
                    return
                }
                // The request is built from action and extras, not from the matched command, so a
                // match only decides whether sending goes ahead.
                val request = Command(action, extras)
                val bundle = Bundle.EMPTY
                player.checkThread()
                val future = if (connection.isConnected()) {
                    connection.sendCommand(request)
                } else {
                    // When disconnected, nothing is sent; the future is already complete with
                    // CommandResult(-100), so the listener below still runs.
                    o0.d(CommandResult(-100))
                }
                val listener = com.google.common.base.p_2(action, false)
                val executor = com.google.common.util.concurrent.c0_2.a()
                future.addListener(l0_2(future, listener), executor)
                return
            }
            22 -> {
                val pendingEvent = b as PendingKeyEvent
                val controller = c as ControllerRecord
                val keyEvent = d as KeyEvent
                val owner = pendingEvent.owner as MapValueTimeSetter
                // The key goes to dispatchKeyEvent only when the owner handles keys for this
                // controller; otherwise a NotifyTask with code 1 is posted with the controller's
                // userInfo.
                if (owner.handlesKeys(controller)) {
                    owner.dispatchKeyEvent(keyEvent, false, false)
                } else {
                    val notifier = owner.notifier
                    val userInfo = controller.userInfo
                    notifier.post(1, NotifyTask(notifier, 1), userInfo, true)
                }
                // Cleared on both paths, so after this runs the event no longer counts as pending
                // for its holder.
                pendingEvent.pending = null
                return
            }
            23 -> {
                val owner = b as MapValueTimeSetter
                val target = c as SessionTarget
                val update = d as SessionUpdate
                // A released owner drops the update silently, so updates arriving after release
                // never reach the stub.
                if (!owner.isReleased()) {
                    val stub = owner.stub
                    SessionStubs.deliver(stub, update)
                }
                return
            }
            24 -> {
                val service = b as HealthDataService
                val token = c as String
                val callback = d as PermissionTokenCallback
                // The token is saved to private preferences (mode 0) with commit, which writes
                // synchronously before the callback is attempted.
                service.context.getSharedPreferences("PermissionTokenManager.healthdata", 0)
                    .edit()
                    .putString("token", token)
                    .commit()
                try {
                    val parcel = Parcel.obtain()
                    try {
                        parcel.writeInterfaceToken(
                            "androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback"
                        )
                        // Transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, sends a parcel
                        // holding only the interface token and does not wait, which is why the
                        // reply parcel is null.
                        callback.binder.transact(1, parcel, null, 1)
                    } finally {
                        // Recycled in finally so the pooled parcel is returned even when transact
                        // throws.
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    // A RemoteException is only logged; the token stays saved although the
                    // callback was not reached.
                    com.algolia.client.model.abtestingv3.b_2.s(
                        "HealthDataSdkService#setPermissionToken failed: ",
                        e.message,
                        "b"
                    )
                }
                return
            }
            25 -> {
                val helper = b as CredentialHelper
                val callback = c as wr.c_2
                val executor = d as ThreadPoolExecutor
                try {
                    // A missing provider throws inside the try, so it ends in the same catch as a
                    // failed load.
                    val provider = SettingsIntents.findProvider(helper.source)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val loader = provider.loader as FontLoader
                    // The executor is stored under loader.lock before load starts, so code holding
                    // that lock sees it already set.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    provider.loader.load(LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // Any failure is reported to callback.g0 and the executor is shut down; on
                    // success the executor is left running.
                    callback.g0(e)
                    executor.shutdown()
                }
                return
            }
            26 -> {
                val content = b as ActionButtonContent
                val listener = c
                val error = d as Exception
                (listener as EmailSetupState).dispatchError(content.index, content.id, error)
                return
            }
            27 -> {
                val content = b as ActionButtonContent
                val listener = c
                val data = d as UiHelperHub
                (listener as EmailSetupState).dispatchEvent(content.index, content.id, data)
                return
            }
            28 -> {
                SurfaceBinder.attach(
                    b as SurfaceBinder,
                    c as SurfaceView,
                    d as DeferredTask
                )
                return
            }
            else -> {
                // Every selector outside 0 to 28 ends up here, so adding a branch also means
                // adding its number to the when above.
                run29()
                return
            }
        }
    }

    /**
     * Starts an action mode of type 1, ActionMode.TYPE_FLOATING, on the provider's view a with a
     * q_2 built from the session, and stores the result in provider.h even when it is null.
     */
    private fun run0() {
        val provider = b as i_2
        val session = c as t
        val closeable = d as g_2
        val mode = provider.a.startActionMode(q_2(session), 1)
        provider.h = mode
        // A null mode means no menu was started, so the closeable is closed at once instead of
        // being left open.
        if (mode == null) {
            closeable.close()
        }
    }

    private fun run1() {
        val container = b as ViewGroup
        val view = c as View
        val effect = d as androidx.fragment.app.f_2
        // endViewTransition runs first, so the container finishes its pending transition for the
        // view before effect.c.a.c receives the effect.
        container.endViewTransition(view)
        effect.c.a.c(effect)
    }

    private fun run29() {
        val reporter = b as CrashReporter
        val key = c as String?
        val value = d as String?
        val crashlytics = reporter.crashlytics
        // Only IllegalArgumentException from storing the key/value pair is caught; any other
        // exception leaves run.
        try {
            (crashlytics.d.d as g1_2).k(key, value)
        } catch (e: IllegalArgumentException) {
            val context = crashlytics.a
            // Debuggable apps rethrow instead of logging
            if (context != null && (context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            // Outside debuggable apps the pair is dropped and only this log line remains.
            Log.e(
                "FirebaseCrashlytics",
                "Attempting to set custom attribute with null key, ignoring.",
                null
            )
        }
    }
}
