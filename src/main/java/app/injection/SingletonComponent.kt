/*
 * Creates the activity components for one retained scope. Each builder from
 * activityComponentBuilder records an activity, and its build passes that activity, this component
 * and the app component to ActivityComponent. So activities built under the same retained
 * component share its single repositoryProvider, which DoubleCheck keeps to one instance. One
 * lifecycle object is created with the component and returned on every request.
 */
package app.injection

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * The activity-retained component (Hilt's ActivityRetainedC): one per activity across
 * configuration changes. It holds the retained-scoped bindings (group 0 of ComponentProvider) and
 * builds the activity components.
 */
class SingletonComponent(@JvmField val appComponent: AppComponent) : ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Created once with the component, so every getActivityRetainedLifecycle call returns the same
     * object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    /** QuickTapsRepository, one per retained component. */
    @JvmField
    val repositoryProvider: Provider<Any?> = DoubleCheck.provider(ComponentProvider(appComponent, 1, 0))

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * Each call returns a new builder, so an activity set on one builder never carries into
     * another build.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        // checkNotNull throws IllegalStateException when build runs before activity was called on
        // this builder.
        override fun build() = ActivityComponent(appComponent, this@SingletonComponent, checkNotNull(activity))
    }
}
