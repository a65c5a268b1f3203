package app.injection

import android.app.DownloadManager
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
   * Each case except those that read a shared or static instance constructs a new object on every
   * call. An unknown caseId in either table throws AssertionError instead of returning null.
   */
  override fun get(): Any? {
    // Only switchGroup 0 selects the first table; any other value, negative included, selects the
    // second.
    when (switchGroup) {
      0 ->
        when (caseId) {
          /* held out until X2 (app/viewmodel/ViewModelFactory stays out, rule 1: a copy of Hilt's HiltViewModelFactory, see the README; nothing built asks for case 0)
          0 -> {
            return ViewModelFactory()
          }
          */
          1 -> {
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
          0 -> {
            val context = component.applicationModule.context
            return AmplitudeTracker(context)
          }
          1 -> {
            val context = component.applicationModule.context
            val loader = component.ioScope.get() as IBrazeImageLoader
            return BrazeManager(context, loader)
          }
          2 -> {
            val loader = BrazeGlideImageLoader()
            // Options are set before the loader is returned, so BrazeManager never receives a
            // loader without ImageOptions.
            loader.options = ImageOptions()
            return loader
          }
          3 -> {
            val api = component.roomProvider.get() as TappingApi
            val tappingApi = component.tappingApiProvider.get() as TappingApi
            val userPreferenceManager = component.provideSettingsManager()
            val userPreferenceHolder = component.userPreferenceHolderProvider.get() as UserPreferenceHolder
            val brazeManager = component.sessionStore.get() as BrazeManager
            val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            val healthManager = component.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager
            // IsHealthConnectedUseCase is built inline here, so each UserManager2 construction
            // gets its own use case around the shared health manager.
            val isHealthConnectedUseCase = IsHealthConnectedUseCase(healthManager)
            val scope = AppComponent.appScope()
            return UserManager2(api, tappingApi, userPreferenceManager, userPreferenceHolder, brazeManager, amplitudeTracker, crashLogger, isHealthConnectedUseCase, scope)
          }
          4 -> {
            val contextProvider = component.contextProvider
            val authInterceptor = AuthInterceptor(contextProvider)
            // This client is cached in the static NetworkResponse.successResult. The first call
            // builds it, and later calls return that same instance with whatever interceptors it
            // was built with.
            var invoke = NetworkResponse.successResult
            if (invoke == null) {
              val builder = Retrofit.Builder()
              val okHttpBuilder = OkHttpClient.Builder()
              // OkHttp runs application interceptors in the order they are added.
              // LoggingInterceptor therefore sees the request after HeadersInterceptor and before
              // AuthInterceptor, so any change AuthInterceptor makes is not in what it sees.
              okHttpBuilder.addInterceptor(HeadersInterceptor())
              okHttpBuilder.addInterceptor(LoggingInterceptor(0))
              okHttpBuilder.addInterceptor(authInterceptor)
              // Connect and read each give up after 60 seconds, and the call then fails with a
              // timeout.
              okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
              okHttpBuilder.readTimeout(60, TimeUnit.SECONDS)
              // The converter uses the same CacheSerializer.gson instance that case 8 returns, so
              // API bodies and that binding share one Gson configuration.
              invoke = builder.client(okHttpBuilder.build()).baseUrl(System.getProperty("api.base.url", "https://api.service.example/app/scripts/")).addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
              NetworkResponse.successResult = invoke
            }
            // Dagger's check throws NullPointerException if the value is null, so callers never
            // receive a null TappingApi.
            Preconditions.checkNotNullFromProvides(invoke)
            return invoke
          }
          5 -> {
            val userManager = component.userManagerProvider.get() as UserManager2
            val revenueCatManager = component.provideAudioManager()
            val offlineRequestManager = component.offlineRequestManagerProvider.get() as OfflineRequestManager
            val settingsItemsProvider = component.settingsItemsProvider.get() as SettingsItemsProvider
            val brazeManager = component.sessionStore.get() as BrazeManager
            // This is the Facebook SDK's shared LoginManager, not a new object, so state it holds
            // is the same everywhere in the process.
            val instance = LoginManager.getInstance()
            Preconditions.checkNotNullFromProvides(instance)
            val context2 = component.applicationModule.context
            // A new CredentialHelper is built for each LogoutUseCase instead of being taken from a
            // provider.
            val credentialHelper = CredentialHelper(context2, 6)
            val scope2 = AppComponent.appScope()
            return LogoutUseCase(userManager, revenueCatManager, offlineRequestManager, settingsItemsProvider, brazeManager, instance, credentialHelper, scope2)
          }
          6 -> {
            val context3 = component.applicationModule.context
            return NetworkMonitor(context3)
          }
          7 -> {
            val context4 = component.applicationModule.context
            val appPreferences = AppUtils.getAppPreferences(context4)
            Preconditions.checkNotNullFromProvides(appPreferences)
            return appPreferences
          }
          8 -> {
            val gson = CacheSerializer.gson
            Preconditions.checkNotNullFromProvides(gson)
            return gson
          }
          9 -> {
            val database = component.offlineActionsDatabaseProvider.get() as OfflineActionsDatabase
            val crashLogger2 = component.crashLoggerProvider.get() as CrashLogger
            val scope3 = AppComponent.appScope()
            return OfflineRequestManager(database, crashLogger2, scope3)
          }
          10 -> {
            val context5 = component.applicationModule.context
            val offlineActionsLock = DatabaseHolder.offlineActionsLock
            val obj = DatabaseHolder.offlineActionsDatabase
            // The database lives in DatabaseHolder for the whole process. Once it is set, this
            // case returns the stored instance without touching the lock.
            if (obj == null) {
              synchronized(offlineActionsLock) {
                // The application context is passed so the database does not keep a shorter-lived
                // context alive. The file name is the on-disk identity: renaming it opens an empty
                // database and leaves the old file unread.
                val b = Room.databaseBuilder(context5.applicationContext, OfflineActionsDatabase::class.java, "offline_actions_database")
                // If the schema version changes without a migration, Room drops and recreates the
                // tables instead of failing. Queued offline actions are lost in that case.
                b.fallbackToDestructiveMigration(true)
                val obj3 = b.build()
                DatabaseHolder.offlineActionsDatabase = obj3
                return obj3
              }
            }
            return obj
          }
          11 -> {
            val companion = CrashLogger.getInstance()
            return companion
          }
          12 -> {
            val userManager = component.userManagerProvider.get() as UserManager2
            val api = component.roomProvider.get() as TappingApi
            val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
            return SettingsItemsProvider(userManager, api, preferences)
          }
          13 -> {
            // This client uses its own static slot, NetworkResponse.errorResult, separate from
            // case 4's. It has no AuthInterceptor, so its requests only get HeadersInterceptor and
            // LoggingInterceptor.
            var invoke2 = NetworkResponse.errorResult
            if (invoke2 == null) {
              val builder2 = Retrofit.Builder()
              val okHttpBuilder2 = OkHttpClient.Builder()
              okHttpBuilder2.addInterceptor(HeadersInterceptor())
              okHttpBuilder2.addInterceptor(LoggingInterceptor(0))
              // Same 60 second connect and read limits as the authenticated client.
              okHttpBuilder2.connectTimeout(60, TimeUnit.SECONDS)
              okHttpBuilder2.readTimeout(60, TimeUnit.SECONDS)
              invoke2 = builder2.client(okHttpBuilder2.build()).baseUrl(System.getProperty("api.base.url", "https://api.service.example/app/scripts/")).addConverterFactory(GsonConverterFactory.create(CacheSerializer.gson)).build().create(TappingApi::class.java)
              NetworkResponse.errorResult = invoke2
            }
            Preconditions.checkNotNullFromProvides(invoke2)
            return invoke2
          }
          14 -> {
            val settingsManager = component.provideSettingsManager()
            return UserPreferenceHolder(settingsManager)
          }
          15 -> {
            val context6 = component.applicationModule.context
            return GoogleHealthConnectManager(context6)
          }
          16 -> {
            val context7 = component.applicationModule.context
            val crashLogger3 = component.crashLoggerProvider.get() as CrashLogger
            return MemoryMonitor(context7, crashLogger3)
          }
          17 -> {
            val context8 = component.applicationModule.context
            val monitor = component.memoryMonitorProvider.get() as MemoryMonitor
            val cache = component.memoryAwareCacheProvider.get() as MemoryAwareCache
            return MemoryDebugger(context8, monitor, cache)
          }
          18 -> {
            val monitor2 = component.memoryMonitorProvider.get() as MemoryMonitor
            val dispatcher = DispatcherProvider.dispatcher()
            return MemoryAwareCache(monitor2, dispatcher)
          }
          19 -> {
            val settingsManager2 = component.provideSettingsManager()
            return ReminderManager(settingsManager2)
          }
          20 -> {
            val tappingApi2 = component.roomProvider.get() as TappingApi
            val userManager3 = component.userManagerProvider.get() as UserManager2
            val offlineRequestManager2 = component.offlineRequestManagerProvider.get() as OfflineRequestManager
            val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
            val brazeManager2 = component.sessionStore.get() as BrazeManager
            val database2 = component.downloadsDatabaseProvider.get() as DownloadsDatabase
            val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
            return SessionRepository(tappingApi2, userManager3, offlineRequestManager2, networkMonitor, brazeManager2, database2, downloadManagerImpl)
          }
          21 -> {
            val context9 = component.applicationModule.context
            val downloadsLock = DatabaseHolder.downloadsLock
            val obj4 = DatabaseHolder.downloadsDatabase
            if (obj4 == null) {
              synchronized(downloadsLock) {
                // The downloads database file is "sessions_db". Changing the name starts an empty
                // database, and rows already stored under the old name are no longer read.
                val b2 = Room.databaseBuilder(context9.applicationContext, DownloadsDatabase::class.java, "sessions_db")
                // A schema change without a migration wipes the stored download records instead of
                // crashing on open.
                b2.fallbackToDestructiveMigration(true)
                val obj6 = b2.build()
                DatabaseHolder.downloadsDatabase = obj6
                return obj6
              }
            }
            return obj4
          }
          22 -> {
            val context10 = component.applicationModule.context
            val database3 = component.downloadsDatabaseProvider.get() as DownloadsDatabase
            val userManager4 = component.userManagerProvider.get() as UserManager2
            val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
            val crashLogger = component.crashLoggerProvider.get() as CrashLogger
            val downloadManager = component.downloadManagerProvider.get() as DownloadManager
            // dispatcherProvider is cast to DownloadMetadataFetcher. Its result is the object
            // built in case 24.
            val downloadMetadataFetcher = component.dispatcherProvider.get() as DownloadMetadataFetcher
            val offlineRequestManager3 = component.offlineRequestManagerProvider.get() as OfflineRequestManager
            val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
            val gson2 = component.gsonProvider.get() as Gson
            val tappingApi3 = component.roomProvider.get() as TappingApi
            val scope4 = AppComponent.appScope()
            return DownloadManagerImpl(context10, database3, userManager4, amplitudeTracker, crashLogger, downloadManager, downloadMetadataFetcher, offlineRequestManager3, networkMonitor, gson2, tappingApi3, scope4)
          }
          23 -> {
            val context11 = component.applicationModule.context
            val systemService = ContextCompat.getSystemService(context11, DownloadManager::class.java) as DownloadManager
            // The NullPointerException from this check stops a missing system DownloadManager from
            // being returned as null.
            Preconditions.checkNotNullFromProvides(systemService)
            return systemService
          }
          24 -> {
            // DownloadMetadataFetcher gets its own OkHttpClient instead of a client from the
            // Retrofit instances. Per OkHttp, it therefore has its own connection pool and
            // dispatcher, and it has no AuthInterceptor.
            val okHttpBuilder3 = OkHttpClient.Builder()
            okHttpBuilder3.addInterceptor(HeadersInterceptor())
            okHttpBuilder3.addInterceptor(LoggingInterceptor(0))
            // Same 60 second connect and read limits as the API clients.
            okHttpBuilder3.connectTimeout(60, TimeUnit.SECONDS)
            okHttpBuilder3.readTimeout(60, TimeUnit.SECONDS)
            return DownloadMetadataFetcher(okHttpBuilder3.build())
          }
          25 -> {
            val tappingApi4 = component.roomProvider.get() as TappingApi
            val preferences2 = component.preferencesProvider.get() as SharedPreferences
            // GeneralInfoRepository reads from the "GeneralInfoPreferences" file that case 26
            // opens, reached through preferencesProvider.
            val preferencesHolder = GeneralInfoPreferences(preferences2)
            val scope5 = AppComponent.appScope()
            return GeneralInfoRepository(tappingApi4, preferencesHolder, scope5)
          }
          26 -> {
            val context12 = component.applicationModule.context
            // Mode 0 is Context.MODE_PRIVATE. The file name must stay the same, or previously
            // saved general info is no longer found.
            val sharedPreferences = context12.getSharedPreferences("GeneralInfoPreferences", 0)
            Preconditions.checkNotNullFromProvides(sharedPreferences)
            return sharedPreferences
          }
          27 -> {
            val analytics = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
            return FirebaseEventTracker(analytics)
          }
          28 -> {
            val context13 = component.applicationModule.context
            // FirebaseAnalytics.getInstance returns the process-wide instance, so repeated calls
            // here do not create separate trackers.
            val companion2 = FirebaseAnalytics.getInstance(context13)
            Preconditions.checkNotNullFromProvides(companion2)
            return companion2
          }
          29 -> {
            val revenueCatManager2 = component.provideAudioManager()
            val scope6 = AppComponent.appScope()
            return FreeTrialEligibleUseCase(revenueCatManager2, scope6)
          }
          30 -> {
            val repository = component.scopeFactory.get() as CardDeckRepositoryImpl
            return CardDeckUseCase(repository)
          }
          31 -> {
            val userManager5 = component.userManagerProvider.get() as UserManager2
            val api2 = component.roomProvider.get() as TappingApi
            return CardDeckRepositoryImpl(userManager5, api2)
          }
          32 -> {
            val tappingApi5 = component.roomProvider.get() as TappingApi
            val userManager6 = component.userManagerProvider.get() as UserManager2
            val downloadManagerImpl2 = component.scopeProvider.get() as DownloadManagerImpl
            val networkMonitor2 = component.networkClientProvider.get() as NetworkMonitor
            val scope7 = AppComponent.appScope()
            return CategoriesRepository(tappingApi5, userManager6, downloadManagerImpl2, networkMonitor2, scope7)
          }
          33 -> {
            val context14 = component.applicationModule.context
            val sessionManager = component.provideSessionManager()
            val emptyHolder = component.emptyHolderProvider.get() as EmptyHolder
            val userManager7 = component.userManagerProvider.get() as UserManager2
            val deeplinkData = component.deeplinkDataProvider.get() as DeeplinkData
            return UniversalDeeplinkHandler(context14, sessionManager, emptyHolder, userManager7, deeplinkData)
          }
          34 -> {
            // A new EmptyHolder is created on every call of this case. Sharing one between
            // UniversalDeeplinkHandler and others depends on how emptyHolderProvider is wrapped.
            val emptyHolder2 = EmptyHolder()
            return emptyHolder2
          }
          35 -> {
            // A new DeeplinkData is created on every call of this case, in the same way as
            // EmptyHolder above.
            val deeplinkData2 = DeeplinkData()
            return deeplinkData2
          }
          36 -> {
            val context15 = component.applicationModule.context
            val scope8 = AppComponent.appScope()
            return AgeSignalsManager(context15, scope8)
          }
          37 -> {
            val tappingApi6 = component.roomProvider.get() as TappingApi
            val settingsManager3 = component.provideSettingsManager()
            val dispatcher2 = DispatcherProvider.dispatcher()
            return AgeVerificationRepository(tappingApi6, settingsManager3, dispatcher2)
          }
          38 -> {
            val tappingApi7 = component.roomProvider.get() as TappingApi
            val userManager8 = component.userManagerProvider.get() as UserManager2
            val dispatcher3 = DispatcherProvider.dispatcher()
            return AttributionRepository(tappingApi7, userManager8, dispatcher3)
          }
          39 -> {
            val tappingApi8 = component.roomProvider.get() as TappingApi
            val userManager9 = component.userManagerProvider.get() as UserManager2
            return ChallengeManager(userManager9, tappingApi8)
          }
          40 -> {
            val repository2 = component.generalInfoRepositoryProvider.get() as GeneralInfoRepository
            val crashLogger4 = component.crashLoggerProvider.get() as CrashLogger
            val userManager10 = component.userManagerProvider.get() as UserManager2
            val amplitudeTracker2 = component.fileStore.get() as AmplitudeTracker
            val brazeManager3 = component.sessionStore.get() as BrazeManager
            val networkMonitor3 = component.networkClientProvider.get() as NetworkMonitor
            val scope9 = AppComponent.appScope()
            return AlgoliaSearchRepository(repository2, crashLogger4, userManager10, amplitudeTracker2, brazeManager3, networkMonitor3, scope9)
          }
          41 -> {
            val sessionManager2 = component.provideSessionManager()
            val userManager11 = component.userManagerProvider.get() as UserManager2
            val categoriesRepository = component.categoriesRepositoryProvider.get() as CategoriesRepository
            return DeeplinkManager(sessionManager2, userManager11, categoriesRepository)
          }
          42 -> {
            val context16 = component.applicationModule.context
            // The database is cached on TappingDatabase.instance, so only the first call builds
            // it. After that the same instance is returned.
            var instance2 = TappingDatabase.instance
            if (instance2 == null) {
              // The file name "tapping_db" identifies the stored data. Changing it opens a new,
              // empty database.
              val b3 = Room.databaseBuilder(context16, TappingDatabase::class.java, "tapping_db")
              // A schema version change without a migration drops and recreates all tables in
              // tapping_db.
              b3.fallbackToDestructiveMigration(true)
              val obj7 = b3.build()
              TappingDatabase.instance = obj7
              instance2 = obj7
            }
            return instance2
          }
          43 -> {
            val memoryAwareCache2 = component.memoryAwareCacheProvider.get() as MemoryAwareCache
            // CacheHolder wraps the cache from memoryAwareCacheProvider, the same binding
            // MemoryDebugger in case 17 inspects.
            return CacheHolder(memoryAwareCache2)
          }
          44 -> {
            val settingsItemsProvider2 = component.settingsItemsProvider.get() as SettingsItemsProvider
            return FeedbackRepository(settingsItemsProvider2)
          }
          45 -> {
            val settingsManager4 = component.provideSettingsManager()
            val reminderManager = component.reminderManagerProvider.get() as ReminderManager
            val dispatcher4 = DispatcherProvider.dispatcher()
            return ReminderRepository(settingsManager4, reminderManager, dispatcher4)
          }
          else -> throw AssertionError(caseId)
        }
    }
  }
}
