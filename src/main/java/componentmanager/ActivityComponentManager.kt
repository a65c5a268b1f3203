package componentmanager

import androidx.activity.ComponentActivity
import app.injection.HiltComponentHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The activity-component manager that hand-written Hilt activities keep (written from
 * FinishedTutorialActivity): Hilt's activity component, built once, and its saved-state holder
 * readied on create and cleared on destroy ([HiltComponentHolder]).
 */
class ActivityComponentManager(activity: ComponentActivity) : GeneratedComponentManager<Any> {
    private val holder = HiltComponentHolder(activity)

    override fun generatedComponent(): Any = holder.componentManager().generatedComponent()

    fun onActivityCreated() = holder.onCreate()

    fun onActivityDestroyed() = holder.onDestroy()
}
