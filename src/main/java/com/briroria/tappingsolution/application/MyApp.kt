/*
 * Sets up the process-wide application: Hilt injects the manager fields, and onCreate then runs a
 * fixed start-up sequence. That sequence applies the saved theme, registers activity and component
 * callbacks, creates notification channels, starts Branch, Braze and Crashlytics, logs memory and
 * refreshes a logged-in user. The class also supplies Coil's image loader and WorkManager's
 * configuration with a Hilt worker factory. The companion stores the application context, which
 * every accessor reads, so they only work once onCreate has run.
 */
package com.briroria.tappingsolution.application

import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.BrazeManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.braze.BrazeActivityLifecycleCallbackListener
import com.briroria.tappingsolution.managers.NotificationChannelManager
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.services.MemoryAwareCache
import com.briroria.tappingsolution.usecases.UserPreferenceUseCase
import com.briroria.tappingsolution.utils.MemoryDebugger
import com.briroria.tappingsolution.utils.MemoryMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.i_2
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import app.injection.InjectableApplication
import io.branch.referral.Branch
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * This file is a custom Application class annotated with @HiltAndroidApp to enable
 * Hilt's dependency injection for the entire application lifecycle.
 */
@HiltAndroidApp
class MyApp : InjectableApplication(), ImageLoaderFactory, Configuration.Provider {

    @Inject
    lateinit var pushNotificationManager: NotificationChannelManager

    @Inject
    lateinit var applySavedThemeUseCase: UserPreferenceUseCase

    @Inject
    lateinit var userPreferenceManager: UserPreferenceManager

    @Inject
    lateinit var iapManager: RevenueCatManager

    @Inject
    lateinit var appsFlyerManager: AppsFlyerTracker

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var amplitudeAnalyticsManager: AmplitudeTracker

    @Inject
    lateinit var userManager: UserManager2

    @Inject
    lateinit var memoryMonitor: MemoryMonitor

    @Inject
    lateinit var memoryDebugger: MemoryDebugger

    @Inject
    lateinit var memoryAwareCache: MemoryAwareCache

    /**
     * Built when the application object is constructed, before onCreate, which registers it.
     */
    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = i_2(this)

    /**
     * Lets the workManagerConfiguration getter pull HiltWorkerFactory from the singleton component
     * without field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppComponentEntryPoint {
        fun workerFactory(): HiltWorkerFactory
    }

    /**
     * A new Configuration is built on each read, each time fetching the worker factory through the
     * entry point.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(
                EntryPointAccessors.fromApplication(
                    this,
                    AppComponentEntryPoint::class.java
                ).workerFactory()
            )
            .build()

    /**
     * Coil calls this when it first needs its singleton loader, so these settings apply app-wide.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).apply {
            // Images fade in over 100 milliseconds.
            crossfade(100)
            memoryCache {
                MemoryCache.Builder(this@MyApp).build()
            }
            // Disk entries live under cacheDir/image_cache, which the system may clear when
            // storage runs low.
            diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .build()
            }
            okHttpClient {
                OkHttpClient()
            }
            // Disk-cached images are reused even if HTTP headers say they are stale or
            // uncacheable.
            respectCacheHeaders(false)
        }.build()
    }

    override fun onCreate() {
        // Hilt injects the lateinit fields here, so no injected field may be used before this
        // call.
        super.onCreate()
        // Must be set before anything calls the companion accessors; reading context earlier
        // throws UninitializedPropertyAccessException.
        context = this
        // Invokes the use case's operator invoke to apply the stored theme early in start-up.
        applySavedThemeUseCase()

        // Register the lifecycle callbacks
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // Shared instance, created on first use
        var sharedCallbacks = i_2.c
        // Only the first onCreate creates the instance and stores it in the static field; if one
        // already exists it is reused.
        if (sharedCallbacks == null) {
            sharedCallbacks = i_2(1)
            i_2.c = sharedCallbacks
        }
        registerActivityLifecycleCallbacks(sharedCallbacks)

        // Only Reminders gets high importance; each channel passes the same text for both string
        // arguments.
        pushNotificationManager.createChannel(
            NotificationManager.IMPORTANCE_LOW,
            "Media Playback",
            "Media Playback"
        )
        pushNotificationManager.createChannel(
            NotificationManager.IMPORTANCE_HIGH,
            "Reminders",
            "Reminders"
        )
        pushNotificationManager.createChannel(
            NotificationManager.IMPORTANCE_LOW,
            "Miscellaneous",
            "Miscellaneous"
        )
        // Init Branch
        Branch.getAutoInstance(this)

        // Register Braze activity lifecycle callbacks
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

        // Enable crash reporting
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Taken after the SDKs above are initialised, so the figure includes their start-up cost.
        memoryMonitor.logMemoryUsage("AppStart")
        // The cache now receives the application's trim-memory, low-memory and configuration
        // callbacks.
        registerComponentCallbacks(memoryAwareCache)

        // User data is refreshed only when a user is logged in, so a logged-out start makes no
        // refresh request.
        if (userManager.isLoggedIn()) {
            userManager.refreshUserData()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Each trim level gets its own tag, for example level 80 logs as MemoryTrim_80.
        memoryMonitor.logMemoryUsage("MemoryTrim_$level")
    }

    companion object {

        /**
         * Set once in onCreate; instance, appContext, getAppContext and h all return this same
         * object.
         */
        @JvmStatic
        lateinit var context: Context

        /** The running application (the context set in onCreate). */
        @JvmStatic
        val instance: MyApp get() = context as MyApp

        /** The application context. */
        @JvmStatic
        fun appContext(): Context = context

        /** The same context, under the name most callers use. */
        @JvmStatic
        fun getAppContext(): Context = context

        /** The same context, under the shrinker's name (`WelcomeVideoEnum` reads its strings through it). */
        @JvmStatic
        fun h(): Context = context
    }
}
