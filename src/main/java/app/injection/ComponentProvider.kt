/*
 * Builds the app's dependency objects on request: each instance carries a switchGroup and a
 * caseId, and get() uses them to pick one binding and construct its object. Group 0 holds a single
 * binding; every other switchGroup value shares the large second table. Most bindings fetch their
 * own dependencies from other providers on the AppComponent and cast each result to the expected
 * type. Retrofit clients and Room databases are kept in static fields and built only when those
 * fields are still null. The plain constructor cases build a fresh object on every call, so any
 * reuse of those objects has to come from how AppComponent wraps this provider.
 */
package app.injection

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import app.braze.images.BrazeGlideImageLoader
import app.common.CacheSerializer
import app.common.DispatcherProvider
import app.credentials.CredentialHelper
import com.bumptech.glide.request.RequestOptions as ImageOptions
import app.logging.CrashLogger
import app.prefs2.PreferencesHolder
import com.briroria.tappingsolution.datasource.local.GeneralInfoPreferences
/* held out until X2 (app/viewmodel/ViewModelFactory stays out, rule 1: a copy of Hilt's HiltViewModelFactory, see the README; nothing built asks for case 0)
import app.viewmodel.ViewModelFactory
*/
import com.braze.images.IBrazeImageLoader
import com.briroria.tappingsolution.data.repository.RalnoLioRepositoryImpl as ReminderRepository
import com.briroria.tappingsolution.database.DatabaseHolder
import com.briroria.tappingsolution.database.DownloadsDatabase
import com.briroria.tappingsolution.database.OfflineActionsDatabase
import com.briroria.tappingsolution.database.TappingDatabase
import com.briroria.tappingsolution.managers.DeeplinkData
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.EmptyHolder
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.ReminderManager
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.managers.UniversalDeeplinkHandler
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.agesignals.AgeSignalsManager
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.network.DownloadMetadataFetcher
import com.briroria.tappingsolution.network.HeadersInterceptor
import com.briroria.tappingsolution.network.LoggingInterceptor
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.NetworkResponse
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.network.UserPreferenceHolder
import com.briroria.tappingsolution.network.interceptors.AuthInterceptor
import com.briroria.tappingsolution.repositories.AgeVerificationRepository
import com.briroria.tappingsolution.repositories.AttributionRepository
import com.briroria.tappingsolution.repositories.CardDeckRepositoryImpl
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.FeedbackRepositoryImpl as FeedbackRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager
import com.briroria.tappingsolution.services.CacheHolder
import com.briroria.tappingsolution.services.MemoryAwareCache
import com.briroria.tappingsolution.usecases.CardDeckUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.LogoutUseCase
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.MemoryDebugger
import com.briroria.tappingsolution.utils.MemoryMonitor
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// Switching provider: switchGroup selects the binding table, caseId the binding within it.
class ComponentProvider(val component: AppComponent, val caseId: Int, val switchGroup: Int) : Provider<Any?> {
  /**
   * Returns Any?, so callers cast the result. Every dependency lookup inside also casts with as,
   * so a provider that yields the wrong type fails here with ClassCastException rather than at the
   * call site. An unknown caseId in either table throws AssertionError carrying that id.
   */
  override fun get(): Any? {
    // Only 0 selects the first table; any other value, such as 1 or 7, falls to the else branch.
    // For example, ComponentProvider(component, 4, 1).get() reaches case 4 of the second table and
    // returns the TappingApi built with AuthInterceptor.
    when (switchGroup) {
      // The only caseId accepted here is 1; any other id throws AssertionError(caseId).
      0 ->
        when (caseId) {
          /* held out until X2 (app/viewmodel/ViewModelFactory stays out, rule 1: a copy of Hilt's HiltViewModelFactory, see the README; nothing built asks for case 0)
          0 -> {
            return ViewModelFactory()
          }
          */
          1 -> {
            // roomProvider is read as a TappingApi. The four values go to QuickTapsRepository in
            // constructor order: user manager, API, crash logger, cache holder.
            val userManager = component.userManagerProvider.get() as UserManager2
            val api = component.roomProvider.get() as TappingApi
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            val cacheHolder = component.cacheHolderProvider.get() as CacheHolder
            return QuickTapsRepository(userManager, api, crashLogger, cacheHolder)
          }
          else -> throw AssertionError(caseId)
        }
      else ->
        when (caseId) {
          // Needs nothing but the application context taken from applicationModule.
          0 -> {
            val context = component.applicationModule.context
            return AmplitudeTracker(context)
          }
          1 -> {
            val context = component.applicationModule.context
            // The ioScope provider must hand back an IBrazeImageLoader, or this cast throws before
            // BrazeManager is built.
            val loader = component.ioScope.get() as IBrazeImageLoader
            return BrazeManager(context, loader)
          }
          // The loader gets a new ImageOptions with default settings before it is returned, so
          // each call yields its own configured loader.
          2 -> {
            val loader = BrazeGlideImageLoader()
            loader.options = ImageOptions()
            return loader
          }
          // UserManager2 receives two TappingApi values, one from roomProvider and one from
          // tappingApiProvider. Both have the same type, so swapping them in the constructor call
          // would still compile and pass the wrong client into each slot.
          3 -> {
            val api = component.roomProvider.get() as TappingApi
            val tappingApi = component.tappingApiProvider.get() as TappingApi
            val userPreferenceManager = component.provideSettingsManager()
            val userPreferenceHolder = component.userPreferenceHolderProvider.get() as UserPreferenceHolder
            val brazeManager = component.sessionStore.get() as BrazeManager
            val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            val healthManager = component.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager
            // The health-connected use case is built inline around whatever
            // GoogleHealthConnectManager the provider returned, rather than fetched from a
            // provider of its own.
            val isHealthConnectedUseCase = IsHealthConnectedUseCase(healthManager)
            // The same AppComponent.appScope() value is passed to every binding here that takes a
            // scope.
            val scope = AppComponent.appScope()
            return UserManager2(api, tappingApi, userPreferenceManager, userPreferenceHolder, brazeManager, amplitudeTracker, crashLogger, isHealthConnectedUseCase, scope)
          }
          // The authenticated client is cached in NetworkResponse.successResult. Only when that
          // field is null is a client built and stored there; later calls return the stored one.
          // The AuthInterceptor is created on every call, but only the call that builds the client
          // uses it.
          4 -> {
            val contextProvider = component.contextProvider
            val authInterceptor = AuthInterceptor(contextProvider)
            var api = NetworkResponse.successResult
            if (api == null) {
              val builder = Retrofit.Builder()
              val okHttpBuilder = OkHttpClient.Builder()
              // OkHttp runs application interceptors in the order they are added, so the headers
              // interceptor and then the logging interceptor see each request before
              // AuthInterceptor does.
              okHttpBuilder.addInterceptor(HeadersInterceptor())
              okHttpBuilder.addInterceptor(LoggingInterceptor(0))
              okHttpBuilder.addInterceptor(authInterceptor)
              // Connect and read each time out after 60 seconds; the write timeout stays at
              // OkHttp's default.
              okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
              okHttpBuilder.readTimeout(60, TimeUnit.SECONDS)
              // The base URL comes from the api.base.url system property, with a fixed fallback
              // ending in a slash as Retrofit's baseUrl requires. JSON is converted with the
              // shared CacheSerializer.gson.
              api = builder.client(okHttpBuilder.build()).baseUrl(System.getProperty("api.base.url", "https://api.service.example/app/scripts/")).addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
              NetworkResponse.successResult = api
            }
            // Dagger's check throws NullPointerException on null; both paths above leave api
            // non-null by this point.
            Preconditions.checkNotNullFromProvides(api)
            return api
          }
          // LoginManager.getInstance() is the Facebook SDK's shared instance. It is checked for
          // null before LogoutUseCase is built. CredentialHelper is created inline from the
          // application context for each LogoutUseCase.
          5 -> {
            val userManager = component.userManagerProvider.get() as UserManager2
            val revenueCatManager = component.provideAudioManager()
            val offlineRequestManager = component.offlineRequestManagerProvider.get() as OfflineRequestManager
            val settingsItemsProvider = component.settingsItemsProvider.get() as SettingsItemsProvider
            val brazeManager = component.sessionStore.get() as BrazeManager
            val loginManager = LoginManager.getInstance()
            Preconditions.checkNotNullFromProvides(loginManager)
            val context = component.applicationModule.context
            val credentialHelper = CredentialHelper(context, 6)
            val scope = AppComponent.appScope()
            return LogoutUseCase(userManager, revenueCatManager, offlineRequestManager, settingsItemsProvider, brazeManager, loginManager, credentialHelper, scope)
          }
          // A new monitor around the application context on each call.
          6 -> {
            val context = component.applicationModule.context
            return NetworkMonitor(context)
          }
          // AppUtils supplies the preferences. Dagger's check turns a null result into a
          // NullPointerException here instead of a failure later in a consumer.
          7 -> {
            val context = component.applicationModule.context
            val appPreferences = AppUtils.getAppPreferences(context)
            Preconditions.checkNotNullFromProvides(appPreferences)
            return appPreferences
          }
          // This is the same CacheSerializer.gson that cases 4 and 13 hand to
          // GsonConverterFactory. Objects injected with this Gson therefore serialize the same way
          // as network responses.
          8 -> {
            val gson = CacheSerializer.gson
            Preconditions.checkNotNullFromProvides(gson)
            return gson
          }
          // OfflineRequestManager persists through the OfflineActionsDatabase from
          // offlineActionsDatabaseProvider and reports errors to the crash logger.
          9 -> {
            val database = component.offlineActionsDatabaseProvider.get() as OfflineActionsDatabase
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            val scope = AppComponent.appScope()
            return OfflineRequestManager(database, crashLogger, scope)
          }
          // The database is cached in DatabaseHolder.offlineActionsDatabase. When that field is
          // null, it is built inside offlineActionsLock, stored back, and returned from within the
          // block. Otherwise the stored instance is returned.
          10 -> {
            val context = component.applicationModule.context
            val offlineActionsLock = DatabaseHolder.offlineActionsLock
            val database = DatabaseHolder.offlineActionsDatabase
            if (database == null) {
              synchronized(offlineActionsLock) {
                // Using applicationContext keeps the database from holding on to a shorter-lived
                // context. The file name offline_actions_database must stay fixed, or queued
                // actions saved under the old name are no longer found.
                val b = Room.databaseBuilder(context.applicationContext, OfflineActionsDatabase::class.java, "offline_actions_database")
                // When Room finds no migration path, it drops all tables and recreates them, so
                // the stored offline actions are lost instead of the app crashing.
                b.fallbackToDestructiveMigration(true)
                val newDatabase = b.build()
                DatabaseHolder.offlineActionsDatabase = newDatabase
                return newDatabase
              }
            }
            return database
          }
          // Delegates to CrashLogger's own static instance accessor.
          11 -> {
            return CrashLogger.getInstance()
          }
          12 -> {
            val userManager = component.userManagerProvider.get() as UserManager2
            val api = component.roomProvider.get() as TappingApi
            // This binding reads sharedPreferencesProvider, which is a different provider field
            // from the preferencesProvider used in case 25.
            val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
            return SettingsItemsProvider(userManager, api, preferences)
          }
          // This client mirrors case 4 but has no AuthInterceptor. It is cached in its own field,
          // NetworkResponse.errorResult, so the authenticated and unauthenticated clients never
          // overwrite each other.
          13 -> {
            var api = NetworkResponse.errorResult
            if (api == null) {
              val builder = Retrofit.Builder()
              val okHttpBuilder = OkHttpClient.Builder()
              okHttpBuilder.addInterceptor(HeadersInterceptor())
              okHttpBuilder.addInterceptor(LoggingInterceptor(0))
              okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
              okHttpBuilder.readTimeout(60, TimeUnit.SECONDS)
              api = builder.client(okHttpBuilder.build()).baseUrl(System.getProperty("api.base.url", "https://api.service.example/app/scripts/")).addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
              NetworkResponse.errorResult = api
            }
            Preconditions.checkNotNullFromProvides(api)
            return api
          }
          // Wraps the settings manager returned by component.provideSettingsManager().
          14 -> {
            val settingsManager = component.provideSettingsManager()
            return UserPreferenceHolder(settingsManager)
          }
          15 -> {
            val context = component.applicationModule.context
            return GoogleHealthConnectManager(context)
          }
          // Constructed from the application context alone.
          16 -> {
            val context = component.applicationModule.context
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            return MemoryMonitor(context, crashLogger)
          }
          // The debugger combines the memory monitor and the memory-aware cache taken from their
          // providers. Case 18 also reads memoryMonitorProvider, so both objects depend on
          // whatever monitor that provider returns.
          17 -> {
            val context = component.applicationModule.context
            val monitor = component.memoryMonitorProvider.get() as MemoryMonitor
            val cache = component.memoryAwareCacheProvider.get() as MemoryAwareCache
            return MemoryDebugger(context, monitor, cache)
          }
          18 -> {
            val monitor = component.memoryMonitorProvider.get() as MemoryMonitor
            // DispatcherProvider.dispatcher() supplies the dispatcher the cache runs its work on.
            val dispatcher = DispatcherProvider.dispatcher()
            return MemoryAwareCache(monitor, dispatcher)
          }
          // Built from the same settings manager accessor as cases 14, 37 and 45.
          19 -> {
            val settingsManager = component.provideSettingsManager()
            return ReminderManager(settingsManager)
          }
          20 -> {
            val tappingApi = component.roomProvider.get() as TappingApi
            val userManager = component.userManagerProvider.get() as UserManager2
            val offlineRequestManager = component.offlineRequestManagerProvider.get() as OfflineRequestManager
            val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
            val brazeManager = component.sessionStore.get() as BrazeManager
            val database = component.downloadsDatabaseProvider.get() as DownloadsDatabase
            // scopeProvider must yield a DownloadManagerImpl, or this cast throws.
            val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
            return SessionRepository(tappingApi, userManager, offlineRequestManager, networkMonitor, brazeManager, database, downloadManagerImpl)
          }
          // Same pattern as case 10, using DatabaseHolder.downloadsDatabase and downloadsLock.
          // Renaming sessions_db would make Room open an empty database and leave earlier
          // downloads unreachable. The destructive fallback likewise wipes download records when a
          // migration is missing.
          21 -> {
            val context = component.applicationModule.context
            val downloadsLock = DatabaseHolder.downloadsLock
            val database = DatabaseHolder.downloadsDatabase
            if (database == null) {
              synchronized(downloadsLock) {
                val b = Room.databaseBuilder(context.applicationContext, DownloadsDatabase::class.java, "sessions_db")
                b.fallbackToDestructiveMigration(true)
                val newDatabase = b.build()
                DatabaseHolder.downloadsDatabase = newDatabase
                return newDatabase
              }
            }
            return database
          }
          22 -> {
            val context = component.applicationModule.context
            val database = component.downloadsDatabaseProvider.get() as DownloadsDatabase
            val userManager = component.userManagerProvider.get() as UserManager2
            val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            // This is Android's system DownloadManager from case 23. It is distinct from the app's
            // DownloadManagerImpl that this case builds.
            val downloadManager = component.downloadManagerProvider.get() as DownloadManager
            // dispatcherProvider is read as a DownloadMetadataFetcher, not as a coroutine
            // dispatcher.
            val downloadMetadataFetcher = component.dispatcherProvider.get() as DownloadMetadataFetcher
            val offlineRequestManager = component.offlineRequestManagerProvider.get() as OfflineRequestManager
            val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
            val gson = component.gsonProvider.get() as Gson
            val tappingApi = component.roomProvider.get() as TappingApi
            val scope = AppComponent.appScope()
            return DownloadManagerImpl(context, database, userManager, amplitudeTracker, crashLogger, downloadManager, downloadMetadataFetcher, offlineRequestManager, networkMonitor, gson, tappingApi, scope)
          }
          // ContextCompat.getSystemService returns null when the service is unavailable. In that
          // case the non-null as cast throws NullPointerException before the Preconditions check
          // runs.
          23 -> {
            val context = component.applicationModule.context
            val systemService = ContextCompat.getSystemService(context, DownloadManager::class.java) as DownloadManager
            Preconditions.checkNotNullFromProvides(systemService)
            return systemService
          }
          // The fetcher gets its own OkHttpClient, built on every call and never cached. It has
          // the same headers, logging and 60-second timeouts as the API clients, but no
          // AuthInterceptor and no Retrofit layer.
          24 -> {
            val okHttpBuilder = OkHttpClient.Builder()
            okHttpBuilder.addInterceptor(HeadersInterceptor())
            okHttpBuilder.addInterceptor(LoggingInterceptor(0))
            okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(60, TimeUnit.SECONDS)
            return DownloadMetadataFetcher(okHttpBuilder.build())
          }
          25 -> {
            val tappingApi = component.roomProvider.get() as TappingApi
            val preferences = component.preferencesProvider.get() as SharedPreferences
            // The SharedPreferences from preferencesProvider is wrapped in GeneralInfoPreferences
            // before the repository sees it.
            val preferencesHolder = GeneralInfoPreferences(preferences)
            val scope = AppComponent.appScope()
            return GeneralInfoRepository(tappingApi, preferencesHolder, scope)
          }
          26 -> {
            val context = component.applicationModule.context
            // The file name must stay the same, or previously saved general info is no longer found.
            val sharedPreferences = context.getSharedPreferences("GeneralInfoPreferences", Context.MODE_PRIVATE)
            // Dagger's check turns a null result into a NullPointerException; Android returns the
            // same preferences object for the same file name.
            Preconditions.checkNotNullFromProvides(sharedPreferences)
            return sharedPreferences
          }
          // The tracker only wraps the FirebaseAnalytics taken from firebaseAnalyticsProvider.
          27 -> {
            val analytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
            return FirebaseEventTracker(analytics)
          }
          28 -> {
            val context = component.applicationModule.context
            // FirebaseAnalytics.getInstance returns the SDK's shared instance for the context.
            val analytics = FirebaseAnalytics.getInstance(context)
            Preconditions.checkNotNullFromProvides(analytics)
            return analytics
          }
          29 -> {
            // The value from provideAudioManager() is passed in the constructor slot named
            // revenueCatManager, as in case 5.
            val revenueCatManager = component.provideAudioManager()
            val scope = AppComponent.appScope()
            return FreeTrialEligibleUseCase(revenueCatManager, scope)
          }
          30 -> {
            // scopeFactory must yield a CardDeckRepositoryImpl for this cast to succeed.
            val repository = component.scopeFactory.get() as CardDeckRepositoryImpl
            return CardDeckUseCase(repository)
          }
          31 -> {
            val userManager = component.userManagerProvider.get() as UserManager2
            val api = component.roomProvider.get() as TappingApi
            // The argument order here is user manager first, then API.
            return CardDeckRepositoryImpl(userManager, api)
          }
          32 -> {
            val tappingApi = component.roomProvider.get() as TappingApi
            val userManager = component.userManagerProvider.get() as UserManager2
            val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
            val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
            val scope = AppComponent.appScope()
            // Categories combine the API, user state, DownloadManagerImpl and NetworkMonitor, with
            // work bound to the app scope.
            return CategoriesRepository(tappingApi, userManager, downloadManagerImpl, networkMonitor, scope)
          }
          33 -> {
            val context = component.applicationModule.context
            // provideSessionManager() is called directly on the component rather than through a
            // Provider field.
            val sessionManager = component.provideSessionManager()
            val emptyHolder = component.emptyHolderProvider.get() as EmptyHolder
            val userManager = component.userManagerProvider.get() as UserManager2
            val deeplinkData = component.deeplinkDataProvider.get() as DeeplinkData
            return UniversalDeeplinkHandler(context, sessionManager, emptyHolder, userManager, deeplinkData)
          }
          // A new EmptyHolder on each call; this case takes no dependencies.
          34 -> {
            return EmptyHolder()
          }
          // A new DeeplinkData on each call; this case takes no dependencies.
          35 -> {
            return DeeplinkData()
          }
          36 -> {
            val context = component.applicationModule.context
            val scope = AppComponent.appScope()
            // Needs only the application context and the app scope.
            return AgeSignalsManager(context, scope)
          }
          37 -> {
            val tappingApi = component.roomProvider.get() as TappingApi
            val settingsManager = component.provideSettingsManager()
            val dispatcher = DispatcherProvider.dispatcher()
            // Settings come from provideSettingsManager(), and the dispatcher from
            // DispatcherProvider.
            return AgeVerificationRepository(tappingApi, settingsManager, dispatcher)
          }
          38 -> {
            val tappingApi = component.roomProvider.get() as TappingApi
            val userManager = component.userManagerProvider.get() as UserManager2
            val dispatcher = DispatcherProvider.dispatcher()
            // Uses the same API, user manager and dispatcher sources as the neighbouring
            // repositories.
            return AttributionRepository(tappingApi, userManager, dispatcher)
          }
          39 -> {
            val tappingApi = component.roomProvider.get() as TappingApi
            val userManager = component.userManagerProvider.get() as UserManager2
            // ChallengeManager takes the user manager before the API, which is the reverse of the
            // order the locals are read in.
            return ChallengeManager(userManager, tappingApi)
          }
          40 -> {
            // The search repository depends on GeneralInfoRepository, so building it first
            // resolves everything case 25 needs.
            val repository = component.generalInfoRepositoryProvider.get() as GeneralInfoRepository
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            val userManager = component.userManagerProvider.get() as UserManager2
            val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
            val brazeManager = component.sessionStore.get() as BrazeManager
            val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
            val scope = AppComponent.appScope()
            return AlgoliaSearchRepository(repository, crashLogger, userManager, amplitudeTracker, brazeManager, networkMonitor, scope)
          }
          41 -> {
            val sessionManager = component.provideSessionManager()
            val userManager = component.userManagerProvider.get() as UserManager2
            val categoriesRepository = component.categoriesRepositoryProvider.get() as CategoriesRepository
            // The deeplink manager combines the session manager, user state and
            // CategoriesRepository.
            return DeeplinkManager(sessionManager, userManager, categoriesRepository)
          }
          // The database is cached in TappingDatabase.instance. It is built only when that field
          // is null, then stored back and returned. A missing migration wipes and recreates
          // tapping_db.
          42 -> {
            val context = component.applicationModule.context
            var database = TappingDatabase.instance
            if (database == null) {
              val b = Room.databaseBuilder(context, TappingDatabase::class.java, "tapping_db")
              b.fallbackToDestructiveMigration(true)
              val newDatabase = b.build()
              TappingDatabase.instance = newDatabase
              database = newDatabase
            }
            return database
          }
          43 -> {
            val memoryAwareCache = component.memoryAwareCacheProvider.get() as MemoryAwareCache
            // The cache holder wraps the MemoryAwareCache from memoryAwareCacheProvider.
            return CacheHolder(memoryAwareCache)
          }
          44 -> {
            val settingsItemsProvider = component.settingsItemsProvider.get() as SettingsItemsProvider
            // The feedback repository needs only the SettingsItemsProvider.
            return FeedbackRepository(settingsItemsProvider)
          }
          45 -> {
            val settingsManager = component.provideSettingsManager()
            val reminderManager = component.reminderManagerProvider.get() as ReminderManager
            val dispatcher = DispatcherProvider.dispatcher()
            // Reminders combine the settings manager, the ReminderManager from its provider, and
            // the shared dispatcher.
            return ReminderRepository(settingsManager, reminderManager, dispatcher)
          }
          else -> throw AssertionError(caseId)
        }
    }
  }
}
