package app.analytics

import app.injection.AppComponent
import app.injection.SingletonSwitchingProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider

object AnalyticsHelpers {
    /** A singleton-scoped slot of the app component: built on first get(), then the same instance. */
    @JvmStatic
    fun scopedProvider(component: AppComponent, id: Int): Provider<Any> =
        DoubleCheck.provider<Any>(SingletonSwitchingProvider<Any>(component, id, 1))
}
