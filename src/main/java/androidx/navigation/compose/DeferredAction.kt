/*
 * Bundles an integer selector with two untyped values so that one Function0 class can stand for
 * many deferred calls. invoke casts first and second to the types its selector expects and hands
 * them to one cleanup, scheduling or storage routine. The casts are the only check, so a wrong
 * pair fails only when invoke runs. Selectors 0 to 28 each have a branch.
 */
package androidx.navigation.compose

import android.net.ConnectivityManager
import android.content.Context
import androidx.compose.runtime.x1_2
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.controllers.a_2
import androidx.work.impl.constraints.controllers.b_2
import androidx.work.impl.constraints.h_2
import androidx.work.impl.constraints.l_2
import androidx.work.impl.i_2
import androidx.work.t
import com.braze.enums.DataStoreKey
import com.braze.storage.DataStoreProvider
import com.braze.storage.ServerConfigDataStoreProvider
import com.braze.storage.a2_2
import com.braze.storage.a3_2
import com.braze.storage.b1_2
import com.braze.storage.f3_2
import com.braze.storage.k3_2
import com.braze.storage.m
import com.braze.storage.n0_2
import com.braze.storage.o2_2
import com.braze.storage.r2_2
import com.braze.storage.t3
import com.braze.storage.v1_2
import com.braze.storage.v2_2
import com.braze.storage.v3_2
import com.braze.storage.w2_2
import core.NavBackStackEntry
import kotlin.jvm.internal.Ref
import java.util.UUID
import scopes.AppCoroutineScope
import app.reels.TaskRunnable
import wrappers.RunnableWrapper

/**
 * Runs one of several deferred actions, chosen by [selector], on [first] and [second].
 */
class DeferredAction(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? = when (selector) {
        0 -> {
            // Pops without saving state. The navigator then marks the entries above popUpTo's
            // index as complete; if popUpTo is gone, indexOf gives -1 and every remaining entry is
            // marked.
            first as ComposeDialogNavigator
            second as NavBackStackEntry
            first.popBackStack(second, false)
        }

        1 -> {
            first as x1_2
            second as ConnectivityManager
            // Removal and the emptiness check share one lock, so the callback is unregistered and
            // the three shared fields are reset only when this removal leaves the collection
            // empty. Otherwise the branch just returns Unit.
            synchronized(h_2.b) {
                val callbacks = h_2.c
                callbacks.remove(first)
                if (callbacks.isEmpty()) {
                    val e = t.c()
                    val tag = l_2.a
                    second.unregisterNetworkCallback(h_2.a)
                    h_2.f = false
                    h_2.d = null
                    h_2.e = false
                    Unit
                } else {
                    Unit
                }
            }
        }

        2 -> {
            first as b_2
            second as a_2
            val tracker = first.a
            synchronized(tracker.lock) {
                // stopTracking runs only if this listener was present and was the last one, so
                // removing an absent listener, or one of several, leaves tracking on.
                if (tracker.listeners.remove(second) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
            Unit
        }

        3 -> {
            first as WorkManagerImpl
            second as UUID
            // The runnable is wrapped before it is passed to workDatabase.s, and i_2.b is called
            // only after that call returns.
            val runnable = TaskRunnable(25, first, second)
            val workDatabase = first.j
            workDatabase.s(
                RunnableWrapper(
                    runnable,
                    27
                )
            )
            i_2.b(first.i, first.j, first.l)
            Unit
        }

        // Selectors 4 to 9 forward a key and a Boolean, Long, String, Int or Float value to a
        // DataStoreProvider routine; selector 7 takes a provider instance instead of a key.
        4 -> {
            first as DataStoreKey
            second as Boolean
            DataStoreProvider.i(first, second)
        }

        5 -> {
            first as DataStoreKey
            second as Long
            DataStoreProvider.h(first, second)
        }

        6 -> {
            first as DataStoreKey
            second as String
            DataStoreProvider.g(first, second)
        }

        7 -> {
            first as DataStoreProvider
            second as String
            DataStoreProvider.c(first, second)
        }

        8 -> {
            first as DataStoreKey
            second as Int
            DataStoreProvider.f(first, second)
        }

        9 -> {
            first as DataStoreKey
            second as Float
            DataStoreProvider.l(first, second)
        }

        10 -> {
            first as String
            second as AppCoroutineScope
            DataStoreProvider.Companion.a(first, second)
        }

        11 -> {
            first as DataStoreKey
            second as ArrayList<*>
            ServerConfigDataStoreProvider.Companion.f(first, second)
        }

        // From 12 to 27, most branches pair a Context with an object of the target type and call
        // that type's static a; 19, 21 and 22 differ in their inputs.
        12 -> {
            first as Context
            second as a2_2
            a2_2.a(first, second)
        }

        13 -> {
            first as Context
            second as a3_2
            a3_2.a(first, second)
        }

        14 -> {
            first as Context
            second as b1_2
            b1_2.a(first, second)
        }

        15 -> {
            first as Context
            second as com.braze.storage.e_2
            com.braze.storage.e_2.a(first, second)
        }

        16 -> {
            first as Context
            second as f3_2
            f3_2.a(first, second)
        }

        17 -> {
            first as Context
            second as k3_2
            k3_2.a(first, second)
        }

        18 -> {
            first as Context
            second as m
            m.a(first, second)
        }

        19 -> {
            // Only second is cast here; first reaches n0_2.a uncast and may be any value, null
            // included.
            second as androidx.datastore.preferences.core.e_2
            n0_2.a(first, second)
        }

        20 -> {
            first as Context
            second as o2_2
            o2_2.a(first, second)
        }

        // Selectors 21 and 22 call two p_2.a overloads that the casts pick at compile time: two
        // sets, or a reference holder and a p_2.
        21 -> {
            first as Set<*>
            second as Set<*>
            com.braze.storage.p_2.a(first, second)
        }

        22 -> {
            first as Ref.ObjectRef<*>
            second as com.braze.storage.p_2
            com.braze.storage.p_2.a(first, second)
        }

        23 -> {
            first as Context
            second as r2_2
            r2_2.a(first, second)
        }

        24 -> {
            first as Context
            second as t3
            t3.a(first, second)
        }

        25 -> {
            first as Context
            second as v1_2
            v1_2.a(first, second)
        }

        26 -> {
            first as Context
            second as v2_2
            v2_2.a(first, second)
        }

        27 -> {
            first as Context
            second as v3_2
            v3_2.a(first, second)
        }

        28 -> {
            first as String
            second as Set<*>
            w2_2.a(first, second)
        }

        else -> {
            // Any selector outside 0 to 28, negative included, reaches this branch, which casts
            // first to the storage x1_2 rather than the runtime x1_2 used by selector 1.
            first as com.braze.storage.x1_2
            second as Set<*>
            com.braze.storage.x1_2.a(first, second)
        }
    }
}
