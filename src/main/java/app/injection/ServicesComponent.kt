package app.injection

import com.briroria.tappingsolution.services.ServiceComponent

/** The service component Hilt generates (written from PlaybackService): it reads the singleton component's bindings. */
class ServicesComponent(@JvmField val singletonComponent: AppComponent) : ServiceComponent
