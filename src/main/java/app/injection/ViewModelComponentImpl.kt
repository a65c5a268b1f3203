/*
 * Builds view-model-level objects on top of an AppComponent. Fifty SwitchingProvider fields,
 * indices 0 to 49, each receive the app component, the SingletonComponent holder and this
 * component, while the provide methods construct repositories, managers and use cases directly,
 * pulling dependencies from AppComponent's provider fields and casting each untyped result. Every
 * provide method calls a constructor, so each call returns a new object. The roomProvider and
 * userManagerProvider reads here resolve only if the AppComponent passed in has finished
 * construction, since its init blocks are what set those DelegateFactory delegates.
 */
package app.injection

import app.prefs2.PreferencesHolder as ConnectionHolder
import app.prefs2.PreferencesHolder as ExpirableCache
import app.dispatchers.DispatcherProvider
import app.prefs2.PreferencesHolder
import app.provision.ProvisionChecks
import com.briroria.tappingsolution.database.TappingDatabase
import com.briroria.tappingsolution.managers.OfflineRequestManager
import com.briroria.tappingsolution.managers.UserManager
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.agesignals.AgeSignalsManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.managers.meditations.AudiobookManager
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.repositories.AgeVerificationRepository
import com.briroria.tappingsolution.repositories.DailyInspirationRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.SeriesRepository
import com.briroria.tappingsolution.usecases.FetchGeneralInfoDataUseCase
import com.briroria.tappingsolution.usecases.PurchasePackageUseCase
import com.briroria.tappingsolution.usecases.RestorePackageUseCase
import com.briroria.tappingsolution.usecases.agesignals.CheckAgeComplianceUseCase

/**
 * Holds the AppComponent whose providers and provide methods supply dependencies, and a
 * SingletonComponent that is handed on to every SwitchingProvider.
 */
class ViewModelComponentImpl(
    val appComponent: AppComponent,
    val scopeHolder: SingletonComponent
) : ViewModelComponentBase() {

    /**
     * The fifty providers differ only in their final index; all are created in the constructor and
     * share the same appComponent, scopeHolder and this component.
     */
    val switchProvider0 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 0)
    val switchProvider1 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 1)
    val switchProvider2 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 2)
    val switchProvider3 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 3)
    val switchProvider4 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 4)
    val switchProvider5 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 5)
    val switchProvider6 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 6)
    val switchProvider7 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 7)
    val switchProvider8 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 8)
    val switchProvider9 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 9)
    val switchProvider10 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 10)
    val switchProvider11 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 11)
    val switchProvider12 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 12)
    val switchProvider13 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 13)
    val switchProvider14 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 14)
    val switchProvider15 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 15)
    val switchProvider16 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 16)
    val switchProvider17 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 17)
    val switchProvider18 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 18)
    val switchProvider19 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 19)
    val switchProvider20 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 20)
    val switchProvider21 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 21)
    val switchProvider22 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 22)
    val switchProvider23 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 23)
    val switchProvider24 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 24)
    val switchProvider25 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 25)
    val switchProvider26 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 26)
    val switchProvider27 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 27)
    val switchProvider28 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 28)
    val switchProvider29 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 29)
    val switchProvider30 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 30)
    val switchProvider31 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 31)
    val switchProvider32 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 32)
    val switchProvider33 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 33)
    val switchProvider34 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 34)
    val switchProvider35 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 35)
    val switchProvider36 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 36)
    val switchProvider37 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 37)
    val switchProvider38 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 38)
    val switchProvider39 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 39)
    val switchProvider40 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 40)
    val switchProvider41 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 41)
    val switchProvider42 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 42)
    val switchProvider43 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 43)
    val switchProvider44 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 44)
    val switchProvider45 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 45)
    val switchProvider46 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 46)
    val switchProvider47 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 47)
    val switchProvider48 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 48)
    val switchProvider49 = SwitchingProvider<Any>(appComponent, scopeHolder, this, 49)

    /**
     * Calls tappingDatabaseProvider.get() twice, once per DAO, so both DAOs come from whatever
     * TappingDatabase that provider returns; each DAO is passed to ProvisionChecks.checkProvided
     * before the repository is built, and the API comes from roomProvider cast to TappingApi.
     */
    fun provideRepository(): DailyInspirationRepository {
        val dailyInspirationDao =
            (appComponent.tappingDatabaseProvider.get() as TappingDatabase).inspirationDao()
        ProvisionChecks.checkProvided(dailyInspirationDao)
        val api = appComponent.roomProvider.get() as TappingApi
        val dailyInspirationDescriptionDao =
            (appComponent.tappingDatabaseProvider.get() as TappingDatabase).inspirationDescriptionDao()
        ProvisionChecks.checkProvided(dailyInspirationDescriptionDao)
        return DailyInspirationRepository(
            localDataSource = dailyInspirationDao,
            authenticatedService = api,
            localDataSourceDescription = dailyInspirationDescriptionDao,
            offlineManager = appComponent.offlineRequestManagerProvider.get() as OfflineRequestManager,
            networkManager = appComponent.networkClientProvider.get() as NetworkMonitor,
            userManager = appComponent.userManagerProvider.get() as UserManager2,
        )
    }

    /**
     * Passes the raw I/O dispatcher, unlike the purchase, restore and audiobook builders, which
     * take the AppCoroutineScope from AppComponent.provideDispatcher().
     */
    fun provideAgeSignalsUseCase(): CheckAgeComplianceUseCase {
        return CheckAgeComplianceUseCase(
            context = appComponent.applicationModule.context,
            ageSignalsManager = appComponent.ageSignalsManagerProvider.get() as AgeSignalsManager,
            ageVerificationRepository = appComponent.ageVerificationRepositoryProvider.get() as AgeVerificationRepository,
            dispatcher = DispatcherProvider.ioDispatcher()
        )
    }

    /**
     * Goes through appComponent.provideAudioManager(), which builds a new RevenueCatManager, so
     * this use case and the one from provideRefreshUseCase never share a manager instance.
     */
    fun provideSyncUseCase(): PurchasePackageUseCase =
        PurchasePackageUseCase(
            iAPManager = appComponent.provideAudioManager(),
            coroutineScope = AppComponent.provideDispatcher(),
        )

    /**
     * Takes both dependencies from the two DelegateFactory providers, so it relies on both
     * AppComponent init blocks having run.
     */
    fun provideUserRepository(): SeriesRepository =
        SeriesRepository(
            userManager = appComponent.userManagerProvider.get() as UserManager2,
            apiClient = appComponent.roomProvider.get() as TappingApi,
        )

    /**
     * Depends only on the repository returned by generalInfoRepositoryProvider.
     */
    fun provideGeneralInfoUseCase(): FetchGeneralInfoDataUseCase =
        FetchGeneralInfoDataUseCase(
            generalInfoRepository = appComponent.generalInfoRepositoryProvider.get() as GeneralInfoRepository,
        )

    /**
     * Mixes provider-held and per-call dependencies: downloadManagerProvider2 is wrapped in
     * DoubleCheck, so every AudiobookManager gets the same DownloadManagerImpl, while the scope
     * comes from provideDispatcher on each call.
     */
    fun provideMeditationManager(): AudiobookManager = AudiobookManager(
        service = appComponent.roomProvider.get() as TappingApi,
        offlineManager = appComponent.offlineRequestManagerProvider.get() as OfflineRequestManager,
        networkManager = appComponent.networkClientProvider.get() as NetworkMonitor,
        repositoryScope = AppComponent.provideDispatcher(),
        downloadManager = appComponent.downloadManagerProvider2.get() as DownloadManagerImpl,
        userManager = appComponent.userManagerProvider.get() as UserManager2,
        checkAudiobookUpgradePromptUseCase = PreferencesHolder(appComponent.provideUpgradePreferences(), 1),
        triggerAudiobookUpgradePromptUseCase = ConnectionHolder(appComponent.provideUpgradePreferences(), 2),
        clearAudiobookUpgradePromptUseCase = ExpirableCache(appComponent.provideUpgradePreferences(), 3),
    )


    /**
     * Same construction as provideSyncUseCase but for a RestorePackageUseCase, again with its own
     * new RevenueCatManager.
     */
    fun provideRefreshUseCase(): RestorePackageUseCase =
        RestorePackageUseCase(
            iAPManager = appComponent.provideAudioManager(),
            coroutineScope = AppComponent.provideDispatcher(),
        )
}
