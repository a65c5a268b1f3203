/*
 * Adapts AppComponent to the interfaces that MyApp, UserManager and the activity layer ask for.
 * Each named provider is a lambda that casts this to AppComponent and reads one slot on get().
 * Nothing here caches except the older UserManager, which DoubleCheck builds once. injectMyApp,
 * workerFactory and retainedComponentBuilder read through the same slots, so each slot's own
 * scoping decides whether callers share an instance.
 */
package com.briroria.tappingsolution.application

import androidx.hilt.work.HiltWorkerFactory
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.injection.AppComponent
import com.briroria.tappingsolution.analytics.ActivatedTrialManager
import com.briroria.tappingsolution.analytics.ActivatedTrialWorker_AssistedFactory
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.network.TSRetrofitApi
import com.briroria.tappingsolution.network.UserPreferenceHolder
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.internal.DoubleCheck
import com.briroria.tappingsolution.services.MemoryAwareCache
import com.briroria.tappingsolution.usecases.LogoutUseCase
import com.briroria.tappingsolution.utils.MemoryDebugger
import com.briroria.tappingsolution.utils.MemoryMonitor
import com.briroria.tappingsolution.usecases.UserPreferenceUseCase
import app.injection.SingletonComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Provider

/**
 * What Hilt generates for @HiltAndroidApp MyApp's singleton component (MyApp_HiltComponents.SingletonC):
 * MyApp's field injector, its entry points (the worker factory, the activity-retained component
 * builder), and the names under which the DI files reach AppComponent's slots. Each named provider
 * hands on to the slot of ComponentProvider that builds that type; the slots are read on get(),
 * so AppComponent's own fields are set by then.
 */
abstract class ApplicationComponentBase : GeneratedComponent,
    dagger.hilt.components.SingletonComponent,
    MyApp.AppComponentEntryPoint,
    UserManager.UserManagerEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * A getter, so it is evaluated on every access and only casts. The concrete object must be an
     * AppComponent, or the first provider get() throws ClassCastException.
     */
    private val slots: AppComponent get() = this as AppComponent

    /**
     * None of these providers keeps an instance: each get() forwards to its slot again, so whether
     * two calls return one object depends on that slot. The trailing number is the slot index,
     * followed by the built type where it is known.
     */
    @JvmField val fileStore: Provider<Any> = Provider { slots.fileStoreProvider.get() }                 // 0 AmplitudeTracker
    /**
     * An alias, not a copy: it is the same Provider object as fileStore, so either name reaches
     * the one slot.
     */
    @JvmField val amplitudeTrackerProvider: Provider<Any> = fileStore
    @JvmField val sessionStore: Provider<Any> = Provider { slots.sessionStoreProvider.get() }           // 1 BrazeManager
    @JvmField val brazeManagerProvider: Provider<Any> = sessionStore
    @JvmField val ioScope: Provider<Any> = Provider { slots.provider2.get() }                           // 2 Braze image loader
    /**
     * The only field typed to its result. The cast runs inside get(), so a slot 5 holding anything
     * but a LogoutUseCase fails when first asked for, not when this component is built.
     */
    @JvmField val contextProvider: Provider<LogoutUseCase> = Provider { slots.provider5.get() as LogoutUseCase } // 5
    @JvmField val networkMonitorProvider: Provider<Any> = Provider { slots.networkClientProvider.get() } // 6 NetworkMonitor
    @JvmField val offlineActionsDatabaseProvider: Provider<Any> = Provider { slots.provider10.get() }   // 10
    @JvmField val crashLoggerProvider: Provider<Any> = Provider { slots.provider11.get() }              // 11 CrashLogger
    @JvmField val settingsItemsProvider: Provider<Any> = Provider { slots.provider12.get() }            // 12
    @JvmField val tappingApiProvider: Provider<Any> = Provider { slots.provider13.get() }               // 13 TappingApi without auth
    @JvmField val userPreferenceHolderProvider: Provider<Any> = Provider { slots.provider14.get() }     // 14
    @JvmField val googleHealthConnectManagerProvider: Provider<Any> = Provider { slots.provider15.get() } // 15
    @JvmField val memoryMonitorProvider: Provider<Any> = Provider { slots.provider16.get() }            // 16
    @JvmField val memoryDebuggerProvider: Provider<Any> = Provider { slots.provider17.get() }           // 17
    @JvmField val memoryAwareCacheProvider: Provider<Any> = Provider { slots.provider18.get() }         // 18
    @JvmField val reminderManagerProvider: Provider<Any> = Provider { slots.provider19.get() }          // 19
    @JvmField val sessionRepositoryProvider: Provider<Any> = Provider { slots.repositoryProvider.get() } // 20
    @JvmField val downloadsDatabaseProvider: Provider<Any> = Provider { slots.provider21.get() }        // 21
    @JvmField val scopeProvider: Provider<Any> = Provider { slots.downloadManagerProvider2.get() }      // 22 DownloadManagerImpl
    @JvmField val downloadManagerProvider: Provider<Any> = Provider { slots.provider23.get() }          // 23 android DownloadManager
    @JvmField val dispatcherProvider: Provider<Any> = Provider { slots.provider24.get() }               // 24 DownloadMetadataFetcher
    @JvmField val preferencesProvider: Provider<Any> = Provider { slots.provider26.get() }              // 26 general info prefs
    @JvmField val firebaseAnalyticsProvider: Provider<Any> = Provider { slots.provider28.get() }        // 28
    @JvmField val scopeFactory: Provider<Any> = Provider { slots.provider31.get() }                     // 31 CardDeckRepositoryImpl
    @JvmField val universalDeeplinkHandlerProvider: Provider<Any> = Provider { slots.provider33.get() } // 33
    @JvmField val emptyHolderProvider: Provider<Any> = Provider { slots.provider34.get() }              // 34
    @JvmField val deeplinkDataProvider: Provider<Any> = Provider { slots.provider35.get() }             // 35
    @JvmField val attributionRepositoryProvider: Provider<Any> = Provider { slots.provider38.get() }    // 38
    @JvmField val challengeManagerProvider: Provider<Any> = Provider { slots.provider39.get() }         // 39
    @JvmField val algoliaSearchRepositoryProvider: Provider<Any> = Provider { slots.provider40.get() }  // 40
    @JvmField val deeplinkManagerProvider: Provider<Any> = Provider { slots.provider41.get() }          // 41
    @JvmField val cacheHolderProvider: Provider<Any> = Provider { slots.provider43.get() }             // 43
    @JvmField val analyticsProvider: Provider<Any> = Provider { slots.provider44.get() }               // 44 FeedbackRepository
    @JvmField val settingsProvider: Provider<Any> = Provider { slots.provider45.get() }                // 45 ReminderRepository

    /**
     * The older user manager (UserManager.kt), which UserManager.getInstance() reaches through its
     * entry point: one per app, on the older client (TSService) and the same stored account and
     * token as UserManager2 (UserPreferenceManager, UserPreferenceHolder).
     */
    @JvmField val olderUserManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        // Runs once: DoubleCheck keeps the first result for every later get(), so getUserManager()
        // always sees one object. The Braze, Amplitude, preference and health objects are pulled
        // from their providers at that first call. The APIs and Crashlytics come from static
        // accessors instead, and IsHealthConnectedUseCase is built new around the health manager.
        UserManager(
            TSRetrofitApi.getAuthApi(),
            TSRetrofitApi.getPublicApi(),
            slots.provideSettingsManager(),
            userPreferenceHolderProvider.get() as UserPreferenceHolder,
            sessionStore.get() as BrazeManager,
            fileStore.get() as AmplitudeTracker,
            FirebaseCrashlytics.getInstance(),
            IsHealthConnectedUseCase(googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager),
            AppComponent.provideDispatcher(),
        )
    })

    /**
     * Casts the single DoubleCheck result held by olderUserManagerProvider.
     */
    override fun getUserManager(): UserManager = olderUserManagerProvider.get() as UserManager

    /** MyApp_GeneratedInjector.injectMyApp: fills MyApp's @Inject fields from the slots. */
    fun injectMyApp(app: MyApp) {
        // c is this same object typed as AppComponent, so c.sessionStore and c.fileStore are the
        // fields declared above. app.userManager takes UserManager2 from AppComponent's own
        // userManagerProvider, not the older UserManager. Each cast throws during injection if a
        // slot builds another type.
        val c = slots
        app.pushNotificationManager = c.provideNotificationManager()
        // provideSettingsManager() is called here and again on the next line; whether both fields
        // get one instance is up to that provider.
        app.applySavedThemeUseCase = UserPreferenceUseCase(c.provideSettingsManager())
        app.userPreferenceManager = c.provideSettingsManager()
        app.userManager = c.userManagerProvider.get() as UserManager2
        app.memoryAwareCache = c.memoryAwareCacheProvider.get() as MemoryAwareCache
        app.memoryDebugger = c.memoryDebuggerProvider.get() as MemoryDebugger
        app.iapManager = c.provideAudioManager()
        app.appsFlyerManager = c.provideStorage()
        app.brazeManager = c.sessionStore.get() as BrazeManager
        app.amplitudeAnalyticsManager = c.fileStore.get() as AmplitudeTracker
        app.memoryMonitor = c.memoryMonitorProvider.get() as MemoryMonitor
    }

    /** The worker factory map holds the one @HiltWorker, ActivatedTrialWorker, with its manager. */
    override fun workerFactory(): HiltWorkerFactory = ActivatedTrialWorker_AssistedFactory.workerFactory {
        // The assisted factory calls this lambda once per worker it creates, so each
        // ActivatedTrialWorker gets a new ActivatedTrialManager. Only the application context and
        // the Amplitude tracker are shared. Each workerFactory() call also builds a new
        // HiltWorkerFactory.
        ActivatedTrialManager(slots.applicationModule.context, fileStore.get() as AmplitudeTracker)
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is ignored; returning this lets the caller go straight on to build().
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

            // Each build() wraps the same slots in a new SingletonComponent, so every retained
            // component reads the app-wide instances.
            override fun build(): ActivityRetainedComponent = SingletonComponent(slots)
        }

    /**
     * Calls AppComponent.provideDispatcher() afresh each time, as olderUserManagerProvider does
     * when it builds UserManager.
     */
    companion object {
        /** The scope the activity-level bindings get (Java callers name it on AppComponent). */
        @JvmStatic
        fun ioDispatcher() = AppComponent.provideDispatcher()
    }
}
