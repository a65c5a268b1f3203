package z2

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * AndroidX's `TaskStackBuilder` under the shrinker's name, as `DeeplinkRouter.startTabThen` calls
 * it: `c` adds an intent with its parent stack, `b` adds the next intent, `e` starts them all.
 */
class w0_2(context: Context) {
    private val stack = TaskStackBuilder.create(context)

    fun c(intent: Intent) = apply { stack.addNextIntentWithParentStack(intent) }

    fun b(intent: Intent) = apply { stack.addNextIntent(intent) }

    fun e() = stack.startActivities()
}
