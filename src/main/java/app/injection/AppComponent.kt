/*
 * Builds the application-level dependency graph: each dependency sits behind a provider field
 * created with an integer index, and the provide methods assemble managers by calling get() on
 * those providers and casting the untyped results. Property initializers and init blocks run top
 * to bottom, so the two DelegateFactory fields start empty, are reachable through this while later
 * providers are built, and are filled only by the init blocks. Providers wrapped in DoubleCheck
 * keep their first instance, while provide methods that call a constructor return a new object
 * each time. ViewModelComponentImpl reads these provider fields and calls these methods directly.
 */
package app.injection

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import app.analytics.AmplitudeTracker
import app.analytics.AnalyticsHelpers
import app.analytics.AppsFlyerTracker
import app.analytics.BrazeManager
import app.analytics.FacebookEventLogger
import app.analytics.FirebaseEventTracker
import app.coroutines.AppCoroutineScope
import app.credentials.CredentialHelper
import app.dispatchers.DispatcherProvider
import app.provision.ProvisionChecks
import com.briroria.tappingsolution.application.ApplicationComponentBase
import com.briroria.tappingsolution.managers.DeeplinkRouter
import com.briroria.tappingsolution.managers.NotificationChannelManager
import com.briroria.tappingsolution.managers.RevenueCatManager
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.UserPreferenceManager
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.usecases.CardDeckUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.google.gson.Gson
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.c0_2

/**
 * The Context the provide methods here use comes from the CredentialHelper passed in.
 */
class AppComponent(
    val applicationModule: CredentialHelper
) : ApplicationComponentBase(), dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    val self = this

    /** No @DisableFragmentGetContextFix binding: Hilt fragments keep the getContext() fix (null before attach). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Providers are typed Provider<Any>, so each caller casts what get() returns; pairing an index
     * with the wrong type fails only at runtime, with ClassCastException.
     */
    val fileStoreProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 0)
    /**
     * DoubleCheck memoizes: the first get() builds the instance under a lock and every later get()
     * returns that same object.
     */
    val provider2: Provider<Any> = DoubleCheck.provider<Any>(SingletonSwitchingProvider<Any>(this, 2, 1))
    val sessionStoreProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 1)
    /**
     * Starts with no delegate; calling get() before the second init block sets one throws
     * IllegalStateException.
     */
    val userManagerProvider = DelegateFactory<Any>()
    val networkClientProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 6)
    val sharedPreferencesProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 7)
    val gsonProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 8)
    val provider10: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 10)
    val provider11: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 11)
    val offlineRequestManagerProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 9)
    /**
     * Filled by the first init block with the index-4 provider; ViewModelComponentImpl casts its
     * result to TappingApi.
     */
    val roomProvider = DelegateFactory<Any>()
    val provider12: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 12)
    /**
     * Unlike indices 2, 22, 24 and 31, this one is not wrapped in DoubleCheck, so no caching is
     * added around it here.
     */
    val provider5 = SingletonSwitchingProvider<Any>(this, 5, 1)

    init {
        // The API provider is wired late because providers created above depend on it.
        DelegateFactory.setDelegate(roomProvider, AnalyticsHelpers.scopedProvider(this, 4))
    }

    val provider13: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 13)
    val provider14: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 14)
    val provider15: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 15)

    init {
        // The user manager provider is wired late because providers created above depend on it.
        DelegateFactory.setDelegate(userManagerProvider, AnalyticsHelpers.scopedProvider(this, 3))
    }

    val provider16: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 16)
    val provider18: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 18)
    val provider17: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 17)
    val provider19: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 19)
    val provider21: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 21)
    val provider23: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 23)
    val provider24: Provider<Any> = DoubleCheck.provider<Any>(SingletonSwitchingProvider<Any>(this, 24, 1))
    val downloadManagerProvider2: Provider<Any> = DoubleCheck.provider<Any>(SingletonSwitchingProvider<Any>(this, 22, 1))
    val repositoryProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 20)
    val provider26: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 26)
    val generalInfoRepositoryProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 25)
    val provider28: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 28)
    val firebaseEventTrackerProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 27)
    val freeTrialEligibleUseCaseProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 29)
    val provider31: Provider<Any> = DoubleCheck.provider<Any>(SingletonSwitchingProvider<Any>(this, 31, 1))
    val cardDeckUseCaseProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 30)
    val categoriesRepositoryProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 32)
    val provider34: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 34)
    val provider35: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 35)
    val provider33: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 33)
    val ageSignalsManagerProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 36)
    val ageVerificationRepositoryProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 37)
    val provider38: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 38)
    val provider39: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 39)
    val provider40: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 40)
    val provider41: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 41)
    val tappingDatabaseProvider: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 42)
    val provider43: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 43)
    val provider44: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 44)
    val provider45: Provider<Any> = AnalyticsHelpers.scopedProvider(this, 45)

    /**
     * ContextCompat.getSystemService returns null if the service is unavailable; the non-null cast
     * would then throw before ProvisionChecks.checkProvided runs.
     */
    fun provideNotificationManager(): NotificationChannelManager {
        val manager = ContextCompat.getSystemService(
            applicationModule.context,
            NotificationManager::class.java,
        ) as NotificationManager
        ProvisionChecks.checkProvided(manager)
        return NotificationChannelManager(manager)
    }

    /**
     * Builds a new DeeplinkRouter on each call; it reads userManagerProvider, so it must not run
     * before the second init block has set that delegate.
     */
    fun provideSessionManager(): DeeplinkRouter = DeeplinkRouter(
        applicationModule.context,
        sessionRepository = repositoryProvider.get() as SessionRepository,
        generalInfoRepository = generalInfoRepositoryProvider.get() as GeneralInfoRepository,
        firebaseAnalyticsManager = firebaseEventTrackerProvider.get() as FirebaseEventTracker,
        brazeManager = sessionStoreProvider.get() as BrazeManager,
        userManager = userManagerProvider.get() as UserManager2,
        freeTrialEligibleUseCase = freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase,
        userPreferenceManager = provideSettingsManager(),
        fetchCardByIdUseCase = cardDeckUseCaseProvider.get() as CardDeckUseCase,
        categoriesRepository = categoriesRepositoryProvider.get() as CategoriesRepository,
        ioCoroutineScope = provideDispatcher(),
    )

    /**
     * Called by both provideSessionManager and provideAudioManager, so each receives its own
     * UserPreferenceManager over whatever SharedPreferences and Gson the two providers return.
     */
    fun provideSettingsManager(): UserPreferenceManager =
        UserPreferenceManager(
            sharedPreferences = sharedPreferencesProvider.get() as SharedPreferences,
            gson = gsonProvider.get() as Gson,
        )


    /**
     * Each call creates a new RevenueCatManager, FacebookEventLogger and AppsFlyerTracker;
     * ViewModelComponentImpl calls this separately for its purchase and restore use cases, so they
     * hold different instances.
     */
    fun provideAudioManager(): RevenueCatManager = RevenueCatManager(
        context = applicationModule.context,
        facebookEventsManager = FacebookEventLogger(applicationModule.context),
        networkManager = networkClientProvider.get() as NetworkMonitor,
        amplitudeAnalyticsManager = fileStoreProvider.get() as AmplitudeTracker,
        appsFlyerManager = provideStorage(),
        userPreferenceManager = provideSettingsManager(),
        userManager = userManagerProvider.get() as UserManager2,
    )


    /**
     * Android returns the same SharedPreferences object for the same name within a process, so
     * repeated calls share one in-memory copy; MODE_PRIVATE keeps the file private to this app.
     */
    fun provideUpgradePreferences(): SharedPreferences {
        val sharedPreferences = applicationModule.context.getSharedPreferences(
            "audiobook_upgrade_preferences",
            Context.MODE_PRIVATE,
        )
        ProvisionChecks.checkProvided(sharedPreferences)
        return sharedPreferences
    }

    companion object {
        @JvmStatic
        fun provideDispatcher(): AppCoroutineScope {
            return c0_2.c(DispatcherProvider.ioDispatcher())
        }
    }

    /**
     * Needs only the application context; provideAudioManager calls it so each RevenueCatManager
     * gets its own tracker.
     */
    fun provideStorage(): AppsFlyerTracker {
        return AppsFlyerTracker(
            context = applicationModule.context,
        )
    }
}
