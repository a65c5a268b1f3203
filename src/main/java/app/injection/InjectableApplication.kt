package app.injection

import android.app.Application
import app.credentials.CredentialHelper
import com.briroria.tappingsolution.application.MyApp
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base that Hilt generates for an @HiltAndroidApp application (Hilt_MyApp): it builds the
 * singleton component once, on first use, and injects the application's fields in onCreate
 * before the subclass's own onCreate body runs.
 */
abstract class InjectableApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager: GeneratedComponentManager<AppComponent> by lazy {
        // Type 6 keeps this application as the context every binding receives.
        val component = AppComponent(CredentialHelper(this, 6))
        GeneratedComponentManager { component }
    }

    private var injected = false

    override fun componentManager(): GeneratedComponentManager<AppComponent> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            componentManager.generatedComponent().injectMyApp(this as MyApp)
        }
        super.onCreate()
    }
}
