package componentmanager

import android.app.Activity
import androidx.activity.ComponentActivity

/**
 * The shrinker's name for Hilt's ActivityComponentManager; [onActivityCreated] and
 * [onActivityDestroyed] are what a Hilt activity base calls after onCreate and onDestroy: set up
 * and clear the activity's saved-state holder.
 */
class ActivityComponentManager(activity: Activity) : dagger.hilt.android.internal.managers.ActivityComponentManager(activity) {
    fun onActivityCreated() = savedStateHandleHolder.let { if (it.isInvalid) it.setExtras((activity as ComponentActivity).defaultViewModelCreationExtras) }

    fun onActivityDestroyed() = savedStateHandleHolder.clear()
}
