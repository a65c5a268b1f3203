/*
 * Gives each activity a single ActivityComponentManager, built lazily with double-checked locking.
 * In onCreate, when the application holds a generated component, it takes that manager's
 * saved-state holder, hands it the activity's creation extras if the holder reports itself
 * invalid, and keeps it. onDestroy clears that holder. Both Hilt activity bases call onCreate and
 * onDestroy after their super calls.
 */
package app.injection

import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What the Hilt bases of [HiltActivity] and [HiltCompatActivity] share: the activity component,
 * built once, and the saved-state holder that Hilt's view models read.
 */
class HiltComponentHolder(private val activity: ComponentActivity) {

    /**
     * Volatile, so the unlocked read in componentManager on one thread sees a manager fully built
     * and published under the lock by another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    fun componentManager(): ActivityComponentManager {
        // This is the fast path with no lock; once the manager exists, every later call returns
        // here.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            // The second null check under the lock stops two threads that both missed the fast
            // path from each building a manager.
            return componentManager ?: ActivityComponentManager(activity).also { componentManager = it }
        }
    }

    fun onCreate() {
        // Skipped when the application is not a generated-component holder, which leaves
        // savedStateHandleHolder null, so onDestroy then has nothing to clear.
        if (activity.application is GeneratedComponentManager<*>) {
            // This call may be the one that first builds the component manager.
            val holder = componentManager().savedStateHandleHolder
            // Extras are set only while the holder reports itself invalid; a holder that is
            // already valid keeps what it has.
            if (holder.isInvalid) holder.setExtras(activity.defaultViewModelCreationExtras)
            savedStateHandleHolder = holder
        }
    }

    fun onDestroy() {
        // The safe call makes this a no-op when onCreate never stored a holder.
        savedStateHandleHolder?.clear()
    }
}
