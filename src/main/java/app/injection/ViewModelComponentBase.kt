package app.injection

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * The view-model component (Hilt's ViewModelC) as HiltViewModelFactory reads it: the map from each
 * @HiltViewModel class to the SwitchingProvider slot of ViewModelComponentImpl that builds it.
 * Keys are class names (Dagger's LazyClassKey), so no view model class is loaded until asked for.
 */
abstract class ViewModelComponentBase : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        val component = this as ViewModelComponentImpl
        val slots = mapOf<String, Provider<ViewModel>>(
            "$SCREENS.launch.LaunchViewModel" to Provider { component.switchProvider25.get() as ViewModel },
        )
        return LazyClassKeyMap.of(slots)
    }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        private const val SCREENS = "com.briroria.tappingsolution.screens"

        /** The key set HiltViewModelFactory checks before it asks the component. */
        @JvmStatic
        fun hiltViewModelKeys(): Map<Class<*>, Boolean> = LazyClassKeyMap.of(
            mapOf(
                "$SCREENS.launch.LaunchViewModel" to true,
            )
        )
    }
}
