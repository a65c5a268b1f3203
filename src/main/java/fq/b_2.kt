package fq

import android.app.Activity
import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * The shrinker's name for Hilt's ActivityComponentManager. [c] and [a] are what a Hilt activity
 * base calls after onCreate and onDestroy: set up and clear the activity's saved-state holder.
 */
class b_2(activity: Activity) : ActivityComponentManager(activity) {
    fun c() {
        val holder = savedStateHandleHolder
        if (holder.isInvalid) holder.setExtras((activity as ComponentActivity).defaultViewModelCreationExtras)
    }

    fun a() = savedStateHandleHolder.clear()
}
