/*
 * Packs a branch code and four untyped argument slots into one Runnable, so that many unrelated
 * deferred actions can be posted to executors as a single class. run() casts the slots back to the
 * types the chosen branch expects and calls into work, SDK, billing, media session, product list,
 * metadata persistence and transport scheduling code. The three secondary constructors reorder
 * their parameters into the slots, so which slot a value lands in depends on the constructor used.
 * No state is kept between runs beyond what the argument objects hold, and a value of the wrong
 * type fails only when run() executes, not when the object is built.
 */
package androidx.work.impl

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.widget.FrameLayout
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.data.g0_2
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.o0
import d8.CallbackUtils
import d8.ConnectionManager
import d8.ConnectionRequest
import d8.ConnectionState
import d8.ConnectionStateBinder
import d8.ControllerCallback
import d8.ControllerKey
import d8.ControllerStub
import d8.ItemConverter
import d8.LayoutListener
import d8.LocalCallback
import d8.MediaControllerFuture
import d8.PendingCall
import d8.PlaybackPlayer
import d8.PlayerCall
import d8.QueueBitmapCallback
import d8.QueuePublisher
import d8.QueuedTask
import d8.SessionImpl
import d8.SessionStub
import e8.PlatformSession
import e8.QueueItem
import fo.CloseUtils
import peltedor.productlist.ProductItemView
import peltedor.productlist.ProductListItemEntity
import ho.MetadataPersistence
import jl.ScheduleCallback
import kl.DefaultBackend
import l6.ResultListener
import lo.SessionMetadata
import ml.TransportEvent
import ml.TransportTarget
import org.json.JSONObject
import app.tasks2.EventScheduler
import sc.SourceRef
import t5.MediaItem
import tl.EventStore
import app.database.WorkGenerationalId
import w5.ConditionLatch
import w5.FutureConsumer
import w5.Logger2
import wc.DispatchTarget
import wc.Dispatcher
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// Runs one of several deferred tasks; [a] selects which one and [b]..[e] carry its arguments.
class h_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : java.lang.Runnable {

    /**
     * Stores the list in b, the layout in c, the story group in d and the listener in e, which is
     * the slot layout branch 16 and the else branch read; kind becomes the branch code.
     */
    constructor(
        layout: FrameLayout?,
        storyGroup: g0_2?,
        list: List<*>?,
        listener: com.fentavio.peltedor.data.managers.processing.f_2?,
        kind: Int
    ) : this(
        kind,
        list,
        layout,
        storyGroup,
        listener
    )

    /**
     * Always selects branch 7 and stores manager, command, args and player in b to e, in the order
     * that branch casts them.
     */
    constructor(
        manager: ConnectionManager?,
        request: ConnectionRequest?,
        command: String?,
        args: Bundle?,
        player: PlaybackPlayer?
    ) : this(
        7,
        manager,
        command,
        args,
        player
    )

    /**
     * Puts the list in b and the other three values in c, d and e, the layout branches 3, 4 and 12
     * rely on when they read a list from b.
     */
    constructor(first: Any?, second: Any?, third: Any?, list: List<*>?, kind: Int) : this(
        kind,
        list,
        first,
        second,
        third
    )

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch casts its slots on entry, so a mismatched argument shows up here as a cast
        // failure.
        when (a) {
            0 -> {
                // Calls d with workId.a on every item first, then passes config, database and the
                // whole list to i_2.b; an empty list skips the loop but still reaches i_2.b.
                val items = b as List<f_2>
                val workId = c as WorkGenerationalId
                val config = d as androidx.work.b_2?
                val database = e as WorkDatabase?
                for (item in items) {
                    item.d(workId.a)
                }
                i_2.b(config, database, items)
            }

            1 -> {
                val json = b as JSONObject?
                val key = c as String?
                val listener = d as ViewOnClickListener?
                val value = e as String?
                ViewOnClickListener.a(json, key, listener, value)
            }

            2 -> {
                val sdk = b as AFj1rSDK?
                val context = c as Context?
                val runnable = d as Runnable?
                val task = e as AFd1zSDK?
                AFj1rSDK.c(sdk, context, runnable, task)
            }

            3 -> {
                // The product list sits in b, yet it is passed last to the wrapper call.
                val wrapper = c as InAppPurchaseBillingClientWrapperV2V4?
                val runnable = d as Runnable?
                val productType = e as InAppPurchaseUtils.IAPProductType?
                InAppPurchaseBillingClientWrapperV2V4.c(
                    wrapper,
                    runnable,
                    productType,
                    b as List<String?>?
                )
            }

            4 -> {
                val wrapper = c as InAppPurchaseBillingClientWrapperV5V7?
                val runnable = d as Runnable?
                val productType = e as InAppPurchaseUtils.IAPProductType?
                InAppPurchaseBillingClientWrapperV5V7.b(
                    wrapper,
                    runnable,
                    productType,
                    b as List<String?>?
                )
            }

            5 -> {
                // The stop check and the action it chooses happen while holding queue.b, so code
                // that synchronizes on the same object cannot change stopFlag between the check
                // and the call to p.
                val queue = b as com.google.firebase.messaging.x_2
                val stopFlag = c as AtomicBoolean
                val task = d as QueuedTask?
                val skipFlag = e as AtomicBoolean
                synchronized(queue.b) {
                    if (!stopFlag.get()) {
                        queue.p(task)
                        // Returns from run() entirely, so skipFlag is set only when stopFlag was
                        // already true.
                        return
                    }
                    skipFlag.set(true)
                }
            }

            6 -> {
                val manager = b as ConnectionManager
                val future = c as MediaControllerFuture
                val call = d as PendingCall?
                val request = e as ConnectionRequest?
                try {
                    // A zero timeout returns only an already completed result; an unfinished
                    // future throws TimeoutException and, like cancellation, failure or
                    // interruption, drops the request from manager.requests.
                    val player = future.get(
                        0L,
                        TimeUnit.MILLISECONDS
                    ) as PlaybackPlayer
                    // When the request is still pending, the call's owner stops waiting on call.id
                    // before the player attaches the call; call must be non-null on this path or
                    // !! throws.
                    if (manager.isPending(request)) {
                        call!!.owner.setWaiting(
                            call.id,
                            false
                        )
                    }
                    player.attach(call)
                } catch (ex: CancellationException) {
                    manager.requests.drop(request)
                } catch (ex: ExecutionException) {
                    manager.requests.drop(request)
                } catch (ex: InterruptedException) {
                    manager.requests.drop(request)
                } catch (ex: TimeoutException) {
                    manager.requests.drop(request)
                }
            }

            7 -> {
                // Only hands off: the work runs later on manager.executor, with the arguments
                // reordered to manager, player, command, args.
                val manager = b as ConnectionManager
                val command = c as String?
                val args = d as Bundle?
                val player = e as PlaybackPlayer?
                manager.executor.execute(
                    androidx.compose.foundation.text.contextmenu.internal.h_2(manager, player, command, args)
                )
            }

            8 -> {
                // Each run increments the shared counter, and only the run that brings it to
                // exactly mediaItems.size builds and publishes. With three items, the first two
                // runs only count to 1 and 2 and the third publishes; any later run counts past
                // the size and does nothing.
                val callback = b as QueueBitmapCallback
                val counter = c as AtomicInteger
                val mediaItems = d as ArrayList<*>
                val bitmapFutures = e as ArrayList<*>

                // Builds the queue only once every bitmap future has finished.
                if (counter.incrementAndGet() == mediaItems.size) {
                    val queueItems = ArrayList<QueueItem>()
                    // mediaItems is indexed by position in bitmapFutures, so both lists must be in
                    // the same order and mediaItems must hold at least as many entries.
                    for (index in 0 until bitmapFutures.size) {
                        val future = bitmapFutures[index] as ListenableFuture<*>?
                        var bitmap: Bitmap? = null
                        // A null future leaves bitmap null, and so does a cancelled or failed one
                        // after it is logged; the item is still converted and queued either way.
                        if (future != null) {
                            try {
                                bitmap = o0.b(future) as Bitmap?
                            } catch (ex: CancellationException) {
                                synchronized(Logger2.LOCK) {
                                    Logger2.logError("Failed to get bitmap", ex)
                                }
                            } catch (ex: ExecutionException) {
                                synchronized(Logger2.LOCK) {
                                    Logger2.logError("Failed to get bitmap", ex)
                                }
                            }
                        }
                        val description = ItemConverter.toDescription(mediaItems[index] as MediaItem?, bitmap)
                        val position = if (index == -1) -1L else index.toLong()
                        // The third QueueItem argument is the item's index as a Long, so the
                        // second item gets 1.
                        queueItems.add(
                            QueueItem(
                                null,
                                description,
                                position
                            )
                        )
                    }
                    // The finished list goes to the target of the callback's owner, which must be
                    // a QueuePublisher.
                    QueuePublisher.publish((callback.owner as QueuePublisher).target, queueItems)
                }
            }

            9 -> {
                val call = b as PlayerCall
                val outputRef = c as AtomicReference<Any?>
                val controller = d as ControllerKey?
                val latch = e as ConditionLatch

                // The answer is stored before the latch opens, so a thread that waits on the latch
                // and then reads outputRef sees it; swapping the two lines could let it read the
                // old value.
                outputRef.set(call.player.query(controller))
                latch.open()
            }

            10 -> {
                // Handles one controller's connection request: its key leaves stub.pendingKeys,
                // session.onConnect decides what it is granted, the controller is registered in
                // stub.controllers, and a connection state is sent back through callback.
                val stub = b as SessionStub
                val controllerKey = c as ControllerKey
                val session = d as SessionImpl
                val callback = e as ControllerCallback
                val controllers = stub.controllers
                // Stays false on every early return and exception, which makes the finally block
                // disconnect the callback; only a successful onConnected call sets it.
                var connected = false
                try {
                    // Removed before the release check, so even a released session clears the
                    // pending key.
                    stub.pendingKeys.remove(controllerKey)
                    if (session.isReleased()) {
                        return
                    }
                    val controllerStub = controllerKey.stub as ControllerStub
                    val controllerBinder: IBinder = controllerStub.callbackInterface.asBinder()
                    val connectionResult = session.onConnect(controllerKey)
                    // A repeated request is only warned about; registration below still runs for
                    // it.
                    if (controllers.N(controllerKey)) {
                        Logger2.warn(
                            "MediaSessionStub",
                            "Controller $controllerKey has sent connection" +
                                    " request multiple times"
                        )
                    }
                    controllers.e(
                        controllerBinder,
                        controllerKey,
                        connectionResult.sessionCommands,
                        connectionResult.playerCommands
                    )
                    // Reads the entry back after registering it; a null result ends the request
                    // and, with connected still false, disconnects the callback.
                    val controllerInfoNullable = controllers.J(controllerKey)
                    if (controllerInfoNullable == null) {
                        Logger2.warn(
                            "MediaSessionStub",
                            "Ignoring connection request from unknown controller info"
                        )
                        return
                    }
                    val player = session.player
                    val commands = session.commands
                    val playerCommands = connectionResult.playerCommands
                    val resolvedCommands = stub.resolveCommands(commands)
                    val token = (session.platform.compat.impl as PlatformSession).session.token
                    // The grant's layout and buttons are used when present; otherwise the session
                    // defaults apply.
                    val layout = connectionResult.layout ?: session.defaultLayout
                    val buttons = connectionResult.buttons ?: session.defaultButtons
                    val extraButtons = session.extraButtons
                    val sessionCommands = connectionResult.sessionCommands
                    val availableCommands = player.availableCommands()
                    val legacyExtras = session.legacy.mediaSession.extras
                    val sessionExtras = session.extras
                    val sessionInfo = ConnectionState(
                        1009002300,
                        8,
                        stub,
                        null,
                        layout,
                        buttons,
                        extraButtons,
                        sessionCommands,
                        playerCommands,
                        availableCommands,
                        legacyExtras,
                        sessionExtras,
                        resolvedCommands,
                        token
                    )

                    // Checked a second time before anything is sent, so a session released while
                    // the state was being built sends nothing and the callback is disconnected.
                    if (session.isReleased()) {
                        return
                    }

                    // A RemoteException while reading the controller's interface version ends the
                    // request, and the callback is disconnected.
                    val interfaceVersion = try {
                        controllerInfoNullable.c()
                    } catch (ex: RemoteException) {
                        return
                    }

                    // Errors while sending the result are ignored.
                    try {
                        callback.onConnected(
                            interfaceVersion,
                            if (callback is LocalCallback) {
                                val bundle = Bundle()
                                bundle.putBinder(
                                    ConnectionState.KEY_BINDER,
                                    ConnectionStateBinder(
                                        sessionInfo
                                    )
                                )
                                bundle
                            } else {
                                sessionInfo.toBundle(controllerKey.version)
                            }
                        )
                        connected = true
                    } catch (ex: RemoteException) {
                    }
                    if (connected) {
                        // The handler is checked unless the session is restricted and the
                        // controller is internal; a null handler throws here after connected is
                        // already true, so finally does not disconnect.
                        if (!session.restricted || !SessionImpl.isInternalController(controllerKey)) {
                            // The handler must be present once the controller is accepted.
                            session.callbackHandler!!
                        }
                    }
                } finally {
                    if (!connected) {
                        CallbackUtils.disconnect(callback)
                    }
                }
            }

            11 -> {
                val session = b as SessionImpl
                val result = c as com.google.common.util.concurrent.d1_2<Any?>
                val consumer = d as FutureConsumer
                val future = e as ListenableFuture<*>?
                if (session.isReleased()) {
                    result.set(null)
                    return
                }
                try {
                    consumer.accept(future)
                    result.set(null)
                } catch (t: Throwable) {
                    result.setException(t)
                }
            }

            12 -> {
                val session = c as SessionImpl
                val listener = d as LayoutListener
                val controllerKey = e as ControllerKey?
                val buttons = b as List<*>?
                if (session.isReleased()) {
                    return
                }
                listener.onChanged(
                    session.player,
                    controllerKey,
                    buttons
                )
            }

            13 -> {
                val view = b as ProductItemView
                val product = c as STRProductItem
                val entity = d as ProductListItemEntity
                val result = e as STRWishlistEventResult
                // Re-enables the button and hides progress before rebinding; the toast shows
                // result.message with the added icon when product.wishlist is true and the removed
                // icon when it is false or null.
                ProductItemView.wishlistButton(view).apply {
                    isClickable = true
                    isEnabled = true
                }
                ProductItemView.hideProgress(view)
                val icons = entity.wishlistIcons
                view.bindWishlist(product, icons, false)
                val toastIcon =
                    if (product.wishlist == true) icons?.added else icons?.removed
                view.onShowToast?.invoke(result.message, toastIcon)
            }

            14 -> {
                val view = b as ProductItemView
                val product = c as STRProductItem
                val updated = d as STRProductItem?
                val entity = e as ProductListItemEntity
                ProductItemView.wishlistButton(view).apply {
                    isClickable = true
                    isEnabled = true
                }
                // Copies the new state onto product before rebinding, so a null updated clears
                // wishlist to null and the toast shows removedMessage with the removed icon.
                product.wishlist = updated?.wishlist
                ProductItemView.hideProgress(view)
                val icons = entity.wishlistIcons
                view.bindWishlist(product, icons, false)
                val toastIcon = if (updated?.wishlist == true)
                    icons?.added
                else
                    icons?.removed
                val message =
                    if (updated?.wishlist == true) {
                        entity.addedMessage
                    } else {
                        entity.removedMessage
                    }
                view.onShowToast?.invoke(message, toastIcon)
            }

            15 -> {
                val metadata = c as SessionMetadata
                val sessionId = d as String?
                val conditionalKeyData = e as Map<String, String>
                val rolloutsState = b as List<*>
                val persistence = metadata.persistence as MetadataPersistence
                val pendingValue = metadata.pendingValue as AtomicMarkableReference<String?>
                // The pending value, the key map and the rollout list are each written only when
                // present or non-empty, so an empty map writes no keys file.
                if (pendingValue.reference != null) {
                    persistence.writeValue(sessionId, pendingValue.reference)
                }
                if (!conditionalKeyData.isEmpty()) {
                    persistence.writeKeys(sessionId, conditionalKeyData, false)
                }
                if (!rolloutsState.isEmpty()) {
                    val rolloutsFile =
                        persistence.files.sessionFile(sessionId, "rollouts-state")
                    if (rolloutsState.isEmpty()) {
                        MetadataPersistence.handleEmpty(
                            rolloutsFile,
                            "Rollout state is empty for session: $sessionId"
                        )
                    } else {
                        // Starts as null so the finally block can still run its close call when
                        // serialization throws before the file is opened.
                        var writer: BufferedWriter? = null
                        try {
                            val rolloutsStateJson = MetadataPersistence.serialize(rolloutsState)
                            writer = BufferedWriter(
                                OutputStreamWriter(
                                    FileOutputStream(rolloutsFile),
                                    MetadataPersistence.CHARSET
                                )
                            )
                            writer.write(rolloutsStateJson)
                            writer.flush()
                        } catch (ex: java.lang.Exception) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", ex)
                            MetadataPersistence.deleteFile(rolloutsFile)
                            return
                        } finally {
                            CloseUtils.closeOrLog(writer, "Failed to close rollouts state file.")
                        }
                    }
                }
            }

            16 -> {
                // Shares its slot layout with the else branch: list in b, view in c, story group
                // in d, listener in e.
                PeltedorView.c(
                    c as PeltedorView?,
                    d as g0_2?,
                    b as List<*>?,
                    e as com.fentavio.peltedor.data.managers.processing.f_2?
                )
            }

            17 -> {
                val scheduler = b as EventScheduler
                val target = c as TransportTarget
                val backendName = target.backendName
                val callback = d as ScheduleCallback
                val event = e as TransportEvent?
                val logger = EventScheduler.LOGGER
                try {
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException; a registered one decorates the event and hands the
                    // storing task to the guard before the callback gets null.
                    val backend = scheduler.backends.lookup(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as DefaultBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = com.braze.ui.inappmessage.c_2(8, scheduler, target, decorated)
                        (guard as EventStore).runCritical(task)
                        // Reached only after runCritical returns without throwing; any exception
                        // from lookup, decoration or the guard goes to the callback through the
                        // catch instead.
                        callback.onScheduled(null)
                    }
                } catch (ex: Exception) {
                    logger.warning("Error scheduling event " + ex.message)
                    callback.onScheduled(ex)
                }
            }

            18 -> {
                val sourceRef = b as SourceRef
                val dispatcher = c as Dispatcher
                val target = d as DispatchTarget?
                val listener = e as ResultListener?
                dispatcher.dispatch(sourceRef.source, target, listener)
            }

            else -> {
                // Any branch code outside 0 to 18, negatives included, ends up here.
                STRZentaBexView.c(
                    c as STRZentaBexView?,
                    d as g0_2?,
                    b as List<*>?,
                    e as com.fentavio.peltedor.data.managers.processing.f_2?
                )
            }
        }
    }
}
