package componentmanager

import android.app.Service
import app.injection.AppComponent
import app.injection.ServicesComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's ServiceComponentManager under the shrinker's name (written from PlaybackService): the
 * service's component, built over the application's singleton component.
 */
class ComponentManager(private val service: Service) : GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any =
        ServicesComponent((service.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
}
