/*
 * Holder whose four fields, savedState, id, args and destinationId, get a different meaning from
 * each constructor. The roles are navigation entry state from an entry or a Bundle, batch-edit
 * depth over a text field state, and a network-type observer with its singleton. The fields also
 * serve as a counter guarding a handler thread and as callbacks that finish a version check or a
 * billing-override lookup. Most methods cast the fields to the types their own constructor stored,
 * so calling a method on an instance built for another role fails with a cast or null error.
 * savedState also serves as the lock for the network-type and release paths.
 */
package app.util

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.compose.foundation.text.input.internal.d0_2
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior
import androidx.compose.foundation.text.input.internal.y1_2
import androidx.health.platform.client.impl.ipc.ApiVersionException
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcs
import com.google.android.gms.internal.play_billing.zzie
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.SettableFuture
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import kb.n0_2

/**
 * Holds a navigation entry's id, destination id, arguments and saved state, restorable from a [Bundle].
 *
 * The same fields also back the text-field batch edit, network type, handler thread and
 * callback members of this class.
 */
class NavEntryState : d0_2, FutureCallback<Any?>, zzcs {
    /**
     * Every constructor sets it once, and its type depends on which constructor ran.
     */
    val savedState: Any?
    var id: Any? = null
    var args: Any? = null
    /**
     * Its role varies: destination id, batch-edit depth, network type, release count, minimum
     * version or log code.
     */
    var destinationId: Int = 0

    constructor(destinationId: Int, savedState: Any?, id: Any?, args: Any?) {
        this.savedState = savedState
        this.destinationId = destinationId
        this.id = id
        this.args = args
    }

    constructor(destinationId: Int, savedState: String?, id: ArrayList<*>?, args: ArrayList<*>?) {
        this.destinationId = destinationId
        this.savedState = savedState
        this.id = id
        this.args = args
    }

    /**
     * The object returned by a.a_2.M is stored in savedState and also handed to entryState.h.b, so
     * both refer to the same instance.
     */
    constructor(entry: g8.k_2, destinationId: Int) {
        id = entry.f
        this.destinationId = destinationId
        val entryState = entry.h
        args = entryState.a()
        val pairs = arrayOf<Pair<String, Any?>>()
        val bundle = a.a_2.M(*pairs)
        savedState = bundle
        entryState.h.b(bundle)
    }

    internal constructor(state: Bundle) {
        // If the Bundle holds no string under KEY_ID, the id comes from e_2.A(KEY_ID) instead.
        id = state.getString(KEY_ID) ?: com.bumptech.glide.e_2.A(KEY_ID)
        destinationId = com.bumptech.glide.d_2.p(state, KEY_DESTINATION_ID)
        args = com.bumptech.glide.d_2.q(state, KEY_ARGS)
        savedState = com.bumptech.glide.d_2.q(state, KEY_SAVED_STATE)
    }

    constructor() {
        savedState = Any()
        id = null
        args = null
        destinationId = 0
    }

    /**
     * Batch-edit form: id holds the state, savedState holds the pending callbacks built over 16
     * null slots, and destinationId starts at depth 0.
     */
    constructor(state: y1_2?) {
        id = state
        savedState = androidx.compose.runtime.collection.b_2(arrayOfNulls<(Any?) -> Any?>(16), 0)
    }

    /**
     * Network-observer form: args holds weak listener references, savedState is the lock, and
     * destinationId starts at network type 0.
     */
    constructor(context: Context) {
        id = Handler(Looper.getMainLooper())
        args = CopyOnWriteArrayList<Any?>()
        savedState = Any()
        destinationId = 0
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // A receiver is registered for every instance built this way, and getInstance limits that
        // to one shared instance.
        context.registerReceiver(c6.f_2(this, 9), filter)
    }

    constructor(kind: Int, id: String?, destinationId: Int, list: ArrayList<*>?, data: ByteArray?) {
        this.id = id
        this.destinationId = destinationId
        // A null list becomes the shared empty list. Otherwise args is a read-only view, so later
        // changes to the caller's list still show through.
        args = if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list)
        savedState = data
    }

    constructor(id: UUID?, destinationId: Int, args: ByteArray?, savedState: Array<UUID>?) {
        this.id = id
        this.destinationId = destinationId
        this.args = args
        this.savedState = savedState
    }

    /**
     * endBatchEdit sets args only when state.c is null; otherwise the length comes from d().c of
     * the state in id.
     */
    override fun a(): Int {
        val buffer = args as k0.a_2?
        if (buffer != null) {
            return buffer.b.length
        }
        return (id as y1_2).d().c.length
    }

    /**
     * When state.c is null, offsets pass through unchanged, so b(5) returns 5; otherwise state.e
     * maps them.
     */
    override fun b(l: Long): Long {
        val state = id as y1_2
        return if (state.c != null) state.e(l) else l
    }

    /**
     * Mirrors b, but uses state.f for the opposite mapping when state.c is set.
     */
    override fun c(l: Long): Long {
        val state = id as y1_2
        return if (state.c != null) state.f(l) else l
    }

    /**
     * Leaves one level of batch editing; when the outermost level ends, the pending
     * callbacks are applied to the edit buffer. Returns whether a batch is still open.
     */
    fun endBatchEdit(): Boolean {
        val state = id as y1_2
        val pending = savedState as androidx.compose.runtime.collection.b_2
        // Because of the pre-decrement, only the call that takes the depth from 1 to 0 with at
        // least one pending entry applies the callbacks. For example, at depth 2 the first call
        // returns true and applies nothing, and the next call applies them and returns false.
        if (--destinationId == 0 && pending.c != 0) {
            val textFieldState = state.a
            val undoState = state.b
            val behavior = TextFieldEditUndoBehavior.MergeIfPossible
            textFieldState.b.a().m()
            val buffer = textFieldState.b
            if (state.c == null) {
                args = buffer
            }
            val callbacks = pending.a
            val count = pending.c
            // Callbacks run in the order they were queued, each on the same buffer, before state.l
            // and k0.g_2.a receive it.
            for (i in 0 until count) {
                @Suppress("UNCHECKED_CAST")
                (callbacks[i] as (Any?) -> Any?).invoke(buffer)
            }
            state.l(buffer)
            k0.g_2.a(textFieldState, undoState, false, behavior)
            textFieldState.d(true)
            pending.g()
        }
        // Any depth of zero or below gives false.
        return destinationId > 0
    }

    /**
     * Reads under the same lock that updateNetworkType writes under, so the value is never
     * observed mid-update.
     */
    fun getNetworkType(): Int = synchronized(savedState!!) {
        destinationId
    }

    /**
     * Type 2 maps to 2048 and type 3 maps to 512; every other value, including 0, gives 0.
     */
    fun flagForType(): Int = when (destinationId) {
        2 -> 2048
        3 -> 512
        else -> 0
    }

    /**
     * Drops one reference; the handler thread is quit when the last one is released.
     */
    fun release() {
        synchronized(savedState!!) {
            // The check that the count is positive goes to l_2.s before the decrement.
            com.google.common.base.l_2.s(destinationId > 0)
            // Only the release that brings the count to 0 quits the thread. It also clears args
            // and id so they no longer refer to that thread.
            if (--destinationId == 0) {
                val thread = args as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    args = null
                    id = null
                }
            }
        }
    }

    /**
     * The error is passed straight to the SettableFuture held in id.
     */
    override fun onFailure(t: Throwable) {
        (id as SettableFuture<*>).setException(t)
    }

    override fun onSuccess(result: Any?) {
        val version = result as Int
        val future = id as SettableFuture<*>
        val client = savedState as y4.b_2
        val connection = client.a
        val handlerHolder = client.b
        val minVersion = destinationId
        // If the version is below destinationId, message 3 carries a b5.b_2 for the connection and
        // the future fails with ApiVersionException. For example, result 1 with minimum 2 takes
        // this path.
        if (version < minVersion) {
            val message = b5.b_2(connection)
            val handler = handlerHolder.b
            handler.sendMessage(handler.obtainMessage(3, message))
            future.setException(ApiVersionException(version, minVersion))
            return
        }
        // On a sufficient version, the future travels inside the b5.c_2 request in message 3
        // instead of being set here.
        val request = b5.c_2(client, connection, args as b5.d_2, future)
        val handler = handlerHolder.b
        handler.sendMessage(handler.obtainMessage(3, request))
    }

    /**
     * Timeouts and other errors are logged under different zzie codes, both with code 28 and
     * n0_2.E. Either way, the Runnable in args runs afterwards.
     */
    override fun zza(t: Throwable) {
        val logger = savedState as kb.k0_2
        if (t is TimeoutException) {
            logger.P(28, zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT, n0_2.E)
            zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", t)
        } else {
            logger.P(28, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, n0_2.E)
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", t)
        }
        (args as Runnable).run()
    }

    override fun zzb(o: Any?) {
        val value = o as Int
        val logger = savedState as kb.k0_2
        // A positive value is logged under destinationId and passed to the consumer in id,
        // skipping args. A value of zero or less runs the Runnable in args instead.
        if (value > 0) {
            val billingResult = n0_2.a(value, "Billing override value was set by a license tester.")
            logger.P(destinationId, zzie.LICENSE_TESTER_BILLING_OVERRIDE, billingResult)
            (id as k3.a_2).accept(billingResult)
            return
        }
        (args as Runnable).run()
    }

    companion object {
        private const val KEY_ID = "nav-entry-state:id"
        private const val KEY_DESTINATION_ID = "nav-entry-state:destination-id"
        private const val KEY_ARGS = "nav-entry-state:args"
        private const val KEY_SAVED_STATE = "nav-entry-state:saved-state"

        /**
         * Set lazily by getInstance, and also writable directly.
         */
        @JvmField
        var instance: NavEntryState? = null

        /**
         * Stores [networkType] in [observer] and, if it changed, notifies its listeners;
         * listeners that were garbage-collected are removed.
         */
        @JvmStatic
        fun updateNetworkType(networkType: Int, observer: NavEntryState) {
            // The compare and store happen under the lock, while listeners are notified after it
            // is released, so no listener runs while the lock is held. An unchanged type returns
            // without notifying.
            synchronized(observer.savedState!!) {
                if (observer.destinationId == networkType) {
                    return
                }
                observer.destinationId = networkType
            }
            // A CopyOnWriteArrayList iterates over a snapshot, so removing cleared references
            // during the loop does not disturb it.
            for (reference in observer.args as CopyOnWriteArrayList<*>) {
                val listener = (reference as WeakReference<*>).get() as ad.f_2?
                if (listener != null) {
                    listener.a(networkType)
                    continue
                }
                (observer.args as CopyOnWriteArrayList<*>).remove(reference)
            }
        }

        @JvmStatic
        fun getInstance(context: Context): NavEntryState = synchronized(NavEntryState::class.java) {
            if (instance == null) {
                instance = NavEntryState(context)
            }
            instance!!
        }
    }
}
