/*
 * Builds one of fifty view models or managers on demand, chosen by the integer switchId fixed when
 * the provider is created. get() runs a single when on that id. Each branch gathers its
 * constructor arguments from the AppComponent passed as component, the SingletonComponent passed
 * as module, and the ViewModelComponentImpl passed as activityComponent together with its
 * appComponent. It casts each provider result to the type it needs and builds a few small use
 * cases inline before calling the constructor. Nothing is cached here, so every get() call runs
 * its branch again and returns a new object; ids 0 through 49 each have a branch and any other id
 * throws AssertionError.
 */
package app.injection

import android.content.SharedPreferences
import androidx.room.u_2
import reminder.GetReminderTimeUseCase as ConnectionHolder
import scheduling.SaveReminderTimeUseCase as RepositoryDispatcher
import reminder.SetReminderEnabledUseCase as ExpirableCache
import app.analytics.AmplitudeTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import settheme.SetThemeModeUseCase as MultiHandler
import app.challenges.UserViewModel
import app.credentials.GoogleCredentialRequester
import scheduling.ScheduleReminderUseCase as CompletionListener
import scheduling.IsReminderEnabledUseCase as ElementDispatcher
import alarms.CancelReminderUseCase as FactoryWrapper
import app.dispatchers.DispatcherProvider
import nightmode.IsNightModeUseCase as FooterBinding
import app.intents.SettingsIntents
import app.logging.CrashLogger
import app.notifications.AllowNotificationsViewModel
import app.onboarding.landing.LandingViewModel
import gettheme.GetThemeModeUseCase as UserPreferenceAccessor
import app.provider.Provider2
import music.GetSessionMusicUrlUseCase as PayloadHandler
import rating.RateDialogTracker
import com.briroria.tappingsolution.data.repository.RalnoLioRepositoryImpl as ReminderRepository
import com.briroria.tappingsolution.managers.DeeplinkData
import com.briroria.tappingsolution.managers.DeeplinkManager
import com.briroria.tappingsolution.managers.DeeplinkNavigator
import com.briroria.tappingsolution.managers.SettingsItemsProvider
import com.briroria.tappingsolution.managers.UniversalDeeplinkHandler
import com.briroria.tappingsolution.managers.UserManager2
import com.briroria.tappingsolution.managers.algoliasearch.AlgoliaSearchRepository
import com.briroria.tappingsolution.managers.challenges.ChallengeManager
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl
import com.briroria.tappingsolution.network.NetworkMonitor
import com.briroria.tappingsolution.network.TappingApi
import com.briroria.tappingsolution.repositories.AttributionRepository
import com.briroria.tappingsolution.repositories.CardDeckRepositoryImpl
import com.briroria.tappingsolution.repositories.CategoriesRepository
import com.briroria.tappingsolution.repositories.FeedbackRepositoryImpl as FeedbackRepository
import com.briroria.tappingsolution.repositories.GeneralInfoRepository
import com.briroria.tappingsolution.repositories.QuickTapsRepository
import com.briroria.tappingsolution.repositories.CancellationReasonsRepository as RepositoryDependencies
import com.briroria.tappingsolution.repositories.SessionRepository
import com.briroria.tappingsolution.screens.agegate.AgeGateViewModel
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.feedback.FeedbackViewModel
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectManager
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectViewModel
import com.briroria.tappingsolution.screens.home.HomeViewModel
import com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksViewModel
import com.briroria.tappingsolution.screens.home.challenges.ChallengesViewModel
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailViewModel
import com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessViewModel
import com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge.TappingPledgeViewModel
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersViewModel
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel as DashboardSeriesViewModel
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsViewModel
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListViewModel
import com.briroria.tappingsolution.screens.home.library.LibraryViewModel
import com.briroria.tappingsolution.screens.home.quicktaps.QuickTapsViewModel
import com.briroria.tappingsolution.screens.launch.LaunchViewModel
import com.briroria.tappingsolution.screens.media.AudioPlayerViewModel
import com.briroria.tappingsolution.screens.media.VideoPlayerViewModel as QuickTapViewModel
import com.briroria.tappingsolution.screens.media.SettingsPlayerViewModel
import com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionViewModel
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.ChooseYourPathViewModel
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeActivityViewModel as GeneralInfoViewModel
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.VideoPlayerViewModel
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel
import com.briroria.tappingsolution.screens.series.SeriesViewModel
import com.briroria.tappingsolution.screens.settings.SettingsViewModel
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileViewModel
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupViewModel as EmailSetupViewModelState
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestViewModel
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicViewModel
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioViewModel
import com.briroria.tappingsolution.screens.tutorial.TutorialViewModel
import com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeViewModel
import com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeViewModel
import com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingPostFreeTrialUpgradeViewModel
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeViewModel
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeViewModel
import com.briroria.tappingsolution.usecases.FetchOnboardingFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchPostFreeTrialOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchPromoBannersUseCase
import com.briroria.tappingsolution.usecases.FetchQuickTapLibraryUseCase
import com.briroria.tappingsolution.usecases.FetchSecondOfferOfferingsUseCase
import com.briroria.tappingsolution.usecases.FetchSeriesUseCase
import com.briroria.tappingsolution.usecases.FetchTriggeredFreeTrialOfferingUseCase
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase
import com.briroria.tappingsolution.usecases.LogoutUseCase
import com.briroria.tappingsolution.usecases.googlehealth.IsHealthConnectedUseCase
import com.briroria.tappingsolution.usecases.googlehealth.RecordMindfulnessSessionUseCase
import com.briroria.tappingsolution.utils.CardShareUtils
import com.facebook.login.LoginManager
import com.google.firebase.messaging.x_2

/**
 * Provider that builds the view model or manager selected by [switchId].
 */
class SwitchingProvider<T>(
    val component: AppComponent,
    val module: SingletonComponent,
    val activityComponent: ViewModelComponentImpl,
    val switchId: Int,
) : Provider2 {

    /**
     * Returns Any, so the caller has to cast the result to the type its id stands for. Nothing in
     * this class ties an id to a type except the branch body, so a caller that passes the wrong id
     * gets an object of another class and fails only at its own cast. Each call repeats every
     * provider lookup and every inline construction of the chosen branch; whether those
     * collaborators are shared between calls depends on the providers read, not on this method.
     */
    override fun get(): Any {
        // The four properties are copied into locals of the same names, and the branches read
        // these locals. A branch that declares a local with one of these names, as id 39 does with
        // activityComponent, hides the copy only from that point to the end of that branch.
        val module = this.module
        val activityComponent = this.activityComponent
        val component = this.component
        val switchId = this.switchId
        // The ids are dense from 0 to 49 with no gaps. A new object gets the next free id as a new
        // branch here, and any id outside the range falls through to the AssertionError carrying
        // the rejected id.
        return when (switchId) {
            // Id 0 builds AgeGateViewModel from the application context, two use cases obtained
            // from activityComponent, and the tracker from fileStore; positional order must match
            // the constructor.
            0 -> {
                // The context comes from component.applicationModule, the same path ids 1, 19, 27
                // and 42 use; ids 4, 11 and 38 reach it through activityComponent.appComponent
                // instead.
                val context = component.applicationModule.context
                // provideAgeSignalsUseCase is called only here and in id 25 (LaunchViewModel),
                // each time from activityComponent.
                val checkAgeComplianceUseCase =
                    activityComponent.provideAgeSignalsUseCase()
                // Every AmplitudeTracker in this method comes from component.fileStore; the as
                // cast throws ClassCastException when the view model is built if that provider
                // yields another type.
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                AgeGateViewModel(
                    context,
                    checkAgeComplianceUseCase,
                    amplitudeTracker,
                    fetchGeneralInfoDataUseCase
                )
            }

            // Id 1 needs only the application context plus the two analytics objects,
            // AmplitudeTracker from fileStore and BrazeManager from sessionStore.
            1 -> {
                val context = component.applicationModule.context
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                // Every BrazeManager in this method is read from component.sessionStore, even
                // where the local is named analyticsBridge (id 11) or brazeTracker (id 44).
                val brazeManager = component.sessionStore.get() as BrazeManager
                AllowNotificationsViewModel(context, amplitudeTracker, brazeManager)
            }

            // Id 2 builds AttributionViewModel; attributionRepositoryProvider is read here and in
            // ids 29 and 30.
            2 -> {
                val attributionRepository =
                    component.attributionRepositoryProvider.get() as AttributionRepository
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                // provideDispatcher is called on the AppComponent companion object, not on the
                // component instance, so it does not depend on which component this provider
                // holds; ids 17, 20, 29 and 44 make the same call.
                val coroutineScope = AppComponent.Companion.provideDispatcher()
                AttributionViewModel(
                    attributionRepository,
                    amplitudeTracker,
                    brazeManager,
                    coroutineScope
                )
            }

            // Id 3 builds AudioPlayerViewModel with eighteen positional arguments, the most of any
            // branch, so the argument list must follow the constructor's parameter order exactly;
            // the local names do not matter to Kotlin, only the positions.
            3 -> {
                val brazeManager = component.sessionStore.get() as BrazeManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                // provideStorage fills the appsFlyerTracker position here and in ids 11, 15 and
                // 46.
                val appsFlyerTracker = component.provideStorage()
                // DownloadManagerImpl is always read from scopeProvider; ids 4, 12, 13, 22 and 36
                // use the same lookup.
                val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
                val userManager = component.userManagerProvider.get() as UserManager2
                // component.repositoryProvider is cast to SessionRepository throughout;
                // module.repositoryProvider and scopeHolder.repositoryProvider share the field
                // name but are cast to QuickTapsRepository.
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                // provideMeditationManager is used by ids 3, 4, 5 and 13; id 4 names the result
                // audiobookManager.
                val meditationManager = activityComponent.provideMeditationManager()
                val challengeManager = component.challengeManagerProvider.get() as ChallengeManager
                // SharedPreferences comes from sharedPreferencesProvider here and in ids 37 and
                // 46.
                val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
                // This settings manager is fetched through activityComponent.appComponent only to
                // be given to the RateDialogTracker; the constructor's own settings argument is a
                // second lookup made on component below.
                val userPreferenceManager = activityComponent.appComponent.provideSettingsManager()
                // RateDialogTracker is built with its no-argument constructor and gets its
                // userPreferenceManager by property assignment on the next line, before the
                // tracker is passed on, so the view model never receives it without that
                // reference.
                val settingsManager = RateDialogTracker()
                settingsManager.userPreferenceManager = userPreferenceManager
                // A new u_2 is constructed on every call, with the argument 2, and goes in as the
                // eleventh constructor argument.
                val audiobookListeningTimeTracker = u_2(
                    2
                )
                // NetworkMonitor is read from networkClientProvider in every branch that needs
                // one.
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                // Here the Health Connect manager comes through activityComponent.appComponent and
                // is wrapped in a new RecordMindfulnessSessionUseCase; id 46 builds the same
                // wrapper the same way, while ids 21 and 38 read the manager straight from
                // component.
                val googleHealthConnectManager =
                    activityComponent.appComponent.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager
                val recordMindfulnessSessionUseCase =
                    RecordMindfulnessSessionUseCase(googleHealthConnectManager)
                // Second settings manager lookup, this time on component; it is the one the view
                // model receives directly.
                val userPreferenceManager2 = component.provideSettingsManager()
                // PayloadHandler is the import alias of music.GetSessionMusicUrlUseCase. It is
                // built from the SettingsItemsProvider of activityComponent.appComponent, not from
                // component.settingsItemsProvider, which ids 8, 23, 38 and 40 use.
                val payloadHandler =
                    PayloadHandler((activityComponent.appComponent.settingsItemsProvider.get() as SettingsItemsProvider))
                val algoliaSearchRepository =
                    component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                // FreeTrialEligibleUseCase is read from the same provider in every branch that
                // takes one; it is never built inline.
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                // generalInfoRepositoryProvider is read only here and in id 20.
                val generalInfoRepository =
                    component.generalInfoRepositoryProvider.get() as GeneralInfoRepository
                AudioPlayerViewModel(
                    brazeManager,
                    amplitudeTracker,
                    appsFlyerTracker,
                    downloadManagerImpl,
                    userManager,
                    sessionRepository,
                    meditationManager,
                    challengeManager,
                    preferences,
                    settingsManager,
                    audiobookListeningTimeTracker,
                    networkMonitor,
                    recordMindfulnessSessionUseCase,
                    userPreferenceManager2,
                    payloadHandler,
                    algoliaSearchRepository,
                    freeTrialEligibleUseCase,
                    generalInfoRepository
                )
            }

            // Id 4 builds AudiobookChaptersViewModel with twelve positional arguments; the context
            // and the night-mode use case are both reached through activityComponent.appComponent.
            4 -> {
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                // provideGeneralInfoUseCase is called separately in each branch that needs it;
                // nothing here hands one result to two view models.
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                // categoriesRepositoryProvider is read only here and in id 16.
                val categoriesRepository =
                    component.categoriesRepositoryProvider.get() as CategoriesRepository
                val userManager = component.userManagerProvider.get() as UserManager2
                val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
                val audiobookManager =
                    activityComponent.provideMeditationManager()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                // provideSettingsManager on component fills the settingsManager position; the
                // night-mode use case below gets its own lookup through
                // activityComponent.appComponent.
                val settingsManager = component.provideSettingsManager()
                val context =
                    activityComponent.appComponent.applicationModule.context
                // FooterBinding is the alias of nightmode.IsNightModeUseCase and
                // UserPreferenceAccessor the alias of gettheme.GetThemeModeUseCase. The night-mode
                // use case is built around a new theme-mode use case that reads the settings
                // manager of activityComponent.appComponent; id 38 builds the same nesting.
                val footerBinding =
                    FooterBinding(context, UserPreferenceAccessor(activityComponent.appComponent.provideSettingsManager()))
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                AudiobookChaptersViewModel(
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    categoriesRepository,
                    userManager,
                    downloadManagerImpl,
                    audiobookManager,
                    amplitudeTracker,
                    brazeManager,
                    firebaseEventTracker,
                    settingsManager,
                    footerBinding,
                    networkMonitor
                )
            }

            // Id 5 builds AudiobooksViewModel; deeplinkManagerProvider, read here, is also used by
            // ids 6, 9, 14, 15, 20, 22, 31 and 38.
            5 -> {
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                // Same provideMeditationManager call that id 4 stores as audiobookManager.
                val meditationManager = activityComponent.provideMeditationManager()
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val userManager = component.userManagerProvider.get() as UserManager2
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                AudiobooksViewModel(
                    freeTrialEligibleUseCase,
                    meditationManager,
                    fetchGeneralInfoDataUseCase,
                    amplitudeTracker,
                    deeplinkManager,
                    userManager,
                    networkMonitor
                )
            }

            // Id 6 builds CardDeckViewModel; its repository comes from scopeFactory, which no
            // other branch reads.
            6 -> {
                // The cast to CardDeckRepositoryImpl names the implementation class, so whatever
                // scopeFactory returns must be that class, not only some repository interface.
                val cardDeckRepositoryImpl =
                    component.scopeFactory.get() as CardDeckRepositoryImpl
                val userManager = component.userManagerProvider.get() as UserManager2
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                CardDeckViewModel(
                    cardDeckRepositoryImpl,
                    userManager,
                    freeTrialEligibleUseCase,
                    deeplinkManager,
                    amplitudeTracker,
                    brazeManager,
                    fetchGeneralInfoDataUseCase
                )
            }

            // Id 7 builds UserViewModel from the UserManager2 alone.
            7 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                UserViewModel(userManager)
            }

            // Id 8 builds ChallengesDetailViewModel from eight collaborators, all read from
            // component except the general-info use case from activityComponent.
            8 -> {
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                // challengeManagerProvider is read here and in ids 3, 9 and 13.
                val challengeManager = component.challengeManagerProvider.get() as ChallengeManager
                // component.settingsItemsProvider, unlike id 3, which goes through
                // activityComponent.appComponent for the same type.
                val settingsItemsProvider =
                    component.settingsItemsProvider.get() as SettingsItemsProvider
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                ChallengesDetailViewModel(
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    amplitudeTracker,
                    challengeManager,
                    settingsItemsProvider,
                    userManager,
                    sessionRepository,
                    networkMonitor
                )
            }

            // Id 9 builds ChallengesViewModel; every one of its eight arguments is read from
            // component, with no use case built inline.
            9 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val challengeManager = component.challengeManagerProvider.get() as ChallengeManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                ChallengesViewModel(
                    userManager,
                    sessionRepository,
                    amplitudeTracker,
                    brazeManager,
                    challengeManager,
                    freeTrialEligibleUseCase,
                    deeplinkManager,
                    networkMonitor
                )
            }

            // Id 10 builds ChooseYourPathViewModel from the tracker and the general-info use case.
            10 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                ChooseYourPathViewModel(amplitudeTracker, fetchGeneralInfoDataUseCase)
            }

            // Id 11 builds CredentialsViewModel. It mixes component lookups with two objects
            // created in the branch itself, the login manager and the credential requester, and
            // has a side effect before construction.
            11 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                // component.provideAudioManager() fills the revenueCatManager position; ids 22, 38
                // and 39 call it on component, while ids 28, 29, 30, 43 and 44 call it on
                // activityComponent.appComponent.
                val revenueCatManager = component.provideAudioManager()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                val appsFlyerTracker = component.provideStorage()
                val analyticsBridge = component.sessionStore.get() as BrazeManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                // LoginManager.getInstance() returns the Facebook SDK's shared login manager. It
                // goes first to SettingsIntents.bindLoginManager and then into the view model, so
                // both hold the same instance, and the bind runs again each time this id is built.
                val loginManagerImpl = LoginManager.getInstance()
                SettingsIntents.bindLoginManager(loginManagerImpl)
                val context =
                    activityComponent.appComponent.applicationModule.context
                // A new GoogleCredentialRequester is made for every view model, from the
                // application context reached through activityComponent.appComponent.
                val googleCredentialRequester = GoogleCredentialRequester(
                    context
                )
                CredentialsViewModel(
                    userManager,
                    revenueCatManager,
                    amplitudeTracker,
                    firebaseEventTracker,
                    appsFlyerTracker,
                    analyticsBridge,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    loginManagerImpl,
                    googleCredentialRequester
                )
            }

            // Id 12 builds DailyInspirationViewModel with nine positional arguments.
            12 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                // provideRepository on activityComponent supplies the daily inspiration repository
                // here and in ids 14 and 27.
                val dailyInspirationRepository =
                    activityComponent.provideRepository()
                val downloadManager = component.scopeProvider.get() as DownloadManagerImpl
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                // The settings manager fills the last position, userPreferenceManager.
                val userPreferenceManager = component.provideSettingsManager()
                DailyInspirationViewModel(
                    amplitudeTracker,
                    brazeManager,
                    dailyInspirationRepository,
                    downloadManager,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    networkMonitor,
                    sessionRepository,
                    userPreferenceManager
                )
            }

            // Id 13 builds DashboardDetailsListViewModel with twelve arguments; it is one of only
            // two branches (with id 46) that read anything from module.
            13 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val challengeManager = component.challengeManagerProvider.get() as ChallengeManager
                val meditationManager = activityComponent.provideMeditationManager()
                // provideUserRepository on activityComponent is used here and in ids 34 and 35.
                val userRepository = activityComponent.provideUserRepository()
                val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                // QuickTapsRepository comes from module, the SingletonComponent, as in id 46; ids
                // 16 and 31 read the same type from activityComponent.scopeHolder instead.
                val quickTapsRepository = module.repositoryProvider.get() as QuickTapsRepository
                val brazeManager = component.sessionStore.get() as BrazeManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                DashboardDetailsListViewModel(
                    userManager,
                    sessionRepository,
                    challengeManager,
                    meditationManager,
                    userRepository,
                    downloadManagerImpl,
                    amplitudeTracker,
                    quickTapsRepository,
                    brazeManager,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    networkMonitor
                )
            }

            // Id 14 builds DashboardViewModel. Its first argument is assembled from two lookups on
            // activityComponent.appComponent, and a second, separate UserManager2 lookup on
            // component feeds a later position.
            14 -> {
                val activityComponent2 = activityComponent.appComponent
                // roomProvider is cast to TappingApi here and in id 39; ids 29 and 44 read
                // TappingApi from tappingApiProvider.
                val tappingApi = activityComponent2.roomProvider.get() as TappingApi
                val userManager = activityComponent2.userManagerProvider.get() as UserManager2
                // The new x_2 takes the UserManager2 and the TappingApi just fetched and becomes
                // the view model's first constructor argument.
                val pushTokenSync = x_2(userManager, tappingApi)
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val dailyInspirationRepository =
                    activityComponent.provideRepository()
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val userPreferenceManager = component.provideSettingsManager()
                val brazeManager = component.sessionStore.get() as BrazeManager
                // This UserManager2 is read from component, not activityComponent.appComponent,
                // and is the one the view model receives directly.
                val userManager2 = component.userManagerProvider.get() as UserManager2
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                DashboardViewModel(
                    pushTokenSync,
                    sessionRepository,
                    dailyInspirationRepository,
                    freeTrialEligibleUseCase,
                    amplitudeTracker,
                    fetchGeneralInfoDataUseCase,
                    userPreferenceManager,
                    brazeManager,
                    userManager2,
                    deeplinkManager,
                    networkMonitor
                )
            }

            // Id 15 builds a DeeplinkNavigator, not a view model, from six collaborators, all read
            // from component.
            15 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                // provideSessionManager fills the position named deeplinkRouter; no other branch
                // calls it.
                val deeplinkRouter = component.provideSessionManager()
                val appsFlyerTracker = component.provideStorage()
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val settingsManager = component.provideSettingsManager()
                // AmplitudeTracker is named analyticsTracker here; it is the same fileStore lookup
                // as in every other branch.
                val analyticsTracker = component.fileStore.get() as AmplitudeTracker
                DeeplinkNavigator(
                    userManager,
                    deeplinkRouter,
                    appsFlyerTracker,
                    deeplinkManager,
                    settingsManager,
                    analyticsTracker
                )
            }

            // Id 16 builds DetailsListViewModel; its last argument is a
            // FetchQuickTapLibraryUseCase constructed inside the argument list.
            16 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val categoriesRepository =
                    component.categoriesRepositoryProvider.get() as CategoriesRepository
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                // scopeHolder on activityComponent provides the QuickTapsRepository for the inline
                // library use case; id 31 does the same.
                val scopeHolder =
                    activityComponent.scopeHolder
                DetailsListViewModel(
                    userManager,
                    sessionRepository,
                    categoriesRepository,
                    amplitudeTracker,
                    brazeManager,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    FetchQuickTapLibraryUseCase((scopeHolder.repositoryProvider.get() as QuickTapsRepository))
                )
            }

            // Id 17 builds EditProfileViewModel from the UserManager2 and the companion dispatcher
            // value.
            17 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val coroutineScope = AppComponent.Companion.provideDispatcher()
                EditProfileViewModel(userManager, coroutineScope)
            }

            // Id 18: EmailSetupViewModelState is the import alias of
            // emailsetup.EmailSetupViewModel, built from the UserManager2 alone.
            18 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                EmailSetupViewModelState(userManager)
            }

            // Id 19 builds FeedbackViewModel; FeedbackRepository is the alias of
            // FeedbackRepositoryImpl.
            19 -> {
                // The repository is read from analyticsProvider, which no other branch uses; the
                // cast names the implementation class.
                val feedbackRepository =
                    component.analyticsProvider.get() as FeedbackRepository
                val context = component.applicationModule.context
                val brazeManager = component.sessionStore.get() as BrazeManager
                FeedbackViewModel(feedbackRepository, context, brazeManager)
            }

            // Id 20 builds FinishedTutorialViewModel from four collaborators, the last one the
            // companion dispatcher value.
            20 -> {
                val generalInfoRepository =
                    component.generalInfoRepositoryProvider.get() as GeneralInfoRepository
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val brazeManager = component.sessionStore.get() as BrazeManager
                val coroutineScope = AppComponent.Companion.provideDispatcher()
                FinishedTutorialViewModel(
                    generalInfoRepository,
                    deeplinkManager,
                    brazeManager,
                    coroutineScope
                )
            }

            // Id 21 builds GoogleHealthConnectViewModel; the manager is read from component
            // directly and passed unwrapped, unlike ids 3, 38 and 46, which wrap it in a use case.
            21 -> {
                val googleHealthConnectManager =
                    component.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                GoogleHealthConnectViewModel(googleHealthConnectManager, amplitudeTracker)
            }

            // Id 22 builds HomeViewModel with nine positional arguments.
            22 -> {
                val brazeManager = component.sessionStore.get() as BrazeManager
                val revenueCatManager = component.provideAudioManager()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val settingsManager = component.provideSettingsManager()
                val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                // universalDeeplinkHandlerProvider and the deeplinkDataProvider below are read
                // only in this branch.
                val universalDeeplinkHandler =
                    component.universalDeeplinkHandlerProvider.get() as UniversalDeeplinkHandler
                val deeplinkData = component.deeplinkDataProvider.get() as DeeplinkData
                val userManager = component.userManagerProvider.get() as UserManager2
                HomeViewModel(
                    brazeManager,
                    revenueCatManager,
                    amplitudeTracker,
                    settingsManager,
                    downloadManagerImpl,
                    deeplinkManager,
                    universalDeeplinkHandler,
                    deeplinkData,
                    userManager
                )
            }

            // Id 23 builds JoinSuccessViewModel from the two analytics objects and the
            // SettingsItemsProvider.
            23 -> {
                val brazeManager = component.sessionStore.get() as BrazeManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val settingsItemsProvider =
                    component.settingsItemsProvider.get() as SettingsItemsProvider
                JoinSuccessViewModel(brazeManager, amplitudeTracker, settingsItemsProvider)
            }

            // Id 24 builds LandingViewModel from two trackers; firebaseEventTrackerProvider is the
            // source of every FirebaseEventTracker here.
            24 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                LandingViewModel(amplitudeTracker, firebaseEventTracker)
            }

            // Id 25 builds LaunchViewModel; like id 0 it takes the age-signals use case from
            // activityComponent.
            25 -> {
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val userManager = component.userManagerProvider.get() as UserManager2
                val checkAgeComplianceUseCase =
                    activityComponent.provideAgeSignalsUseCase()
                LaunchViewModel(fetchGeneralInfoDataUseCase, userManager, checkAgeComplianceUseCase)
            }

            // Id 26 builds LibraryViewModel with seven positional arguments, all read from
            // component.
            26 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val brazeManager = component.sessionStore.get() as BrazeManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val userPreferenceManager = component.provideSettingsManager()
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                LibraryViewModel(
                    userManager,
                    sessionRepository,
                    brazeManager,
                    freeTrialEligibleUseCase,
                    amplitudeTracker,
                    userPreferenceManager,
                    networkMonitor
                )
            }

            // Id 27 builds MiniPlayerViewModel with nine arguments, the application context first.
            27 -> {
                val context = component.applicationModule.context
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val userPreferenceManager = component.provideSettingsManager()
                val dailyInspirationRepository =
                    activityComponent.provideRepository()
                // DispatcherProvider.ioDispatcher() is called only here; the other branches that
                // pass a dispatcher-like value use AppComponent.Companion.provideDispatcher().
                val dispatcherProvider = DispatcherProvider.ioDispatcher()
                MiniPlayerViewModel(
                    context,
                    amplitudeTracker,
                    brazeManager,
                    networkMonitor,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    userPreferenceManager,
                    dailyInspirationRepository,
                    dispatcherProvider
                )
            }

            // Id 28 builds OnboardingFreeTrialUpgradeViewModel; the offerings use case is built
            // inline around the value from activityComponent.appComponent.provideAudioManager().
            28 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val revenueCatManager = activityComponent.appComponent.provideAudioManager()
                val fetchOnboardingFreeTrialOfferingsUseCase =
                    FetchOnboardingFreeTrialOfferingsUseCase(revenueCatManager)
                // provideSyncUseCase supplies purchasePackageUseCase and provideRefreshUseCase
                // supplies restorePackageUseCase in ids 28, 29, 30, 43 and 44.
                val purchasePackageUseCase =
                    activityComponent.provideSyncUseCase()
                val restorePackageUseCase =
                    activityComponent.provideRefreshUseCase()
                val algoliaSearchRepository =
                    component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                val userManager = component.userManagerProvider.get() as UserManager2
                // Here purchase comes before restore in the argument list, as in ids 29 and 44;
                // ids 30 and 43 pass restore first, each following its own constructor.
                OnboardingFreeTrialUpgradeViewModel(
                    amplitudeTracker,
                    freeTrialEligibleUseCase,
                    fetchOnboardingFreeTrialOfferingsUseCase,
                    purchasePackageUseCase,
                    restorePackageUseCase,
                    algoliaSearchRepository,
                    fetchGeneralInfoDataUseCase,
                    firebaseEventTracker,
                    userManager
                )
            }

            // Id 29 builds OnboardingPostFreeTrialUpgradeViewModel with ten arguments, two of them
            // use cases built in this branch.
            29 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val purchasePackageUseCase =
                    activityComponent.provideSyncUseCase()
                // activityComponent2 is a plain alias for activityComponent.appComponent, used for
                // the audio manager and the TappingApi lookups.
                val activityComponent2 =
                    activityComponent.appComponent
                val restorePackageUseCase =
                    activityComponent.provideRefreshUseCase()
                val revenueCatManager = activityComponent2.provideAudioManager()
                // FetchPostFreeTrialOfferingsUseCase wraps the audio manager from appComponent; id
                // 44 builds it the same way.
                val fetchPostFreeTrialOfferingsUseCase =
                    FetchPostFreeTrialOfferingsUseCase(revenueCatManager)
                val tappingApi = activityComponent2.tappingApiProvider.get() as TappingApi
                // The promo banners use case is built from the TappingApi of tappingApiProvider, a
                // new CardShareUtils and the companion dispatcher value; id 44 builds the same
                // three-argument use case.
                val promoBannersUseCase =
                    FetchPromoBannersUseCase(
                        tappingApi,
                        CardShareUtils(),
                        AppComponent.Companion.provideDispatcher()
                    )
                val algoliaSearchRepository =
                    component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                val attributionRepository =
                    component.attributionRepositoryProvider.get() as AttributionRepository
                OnboardingPostFreeTrialUpgradeViewModel(
                    amplitudeTracker,
                    freeTrialEligibleUseCase,
                    purchasePackageUseCase,
                    restorePackageUseCase,
                    fetchPostFreeTrialOfferingsUseCase,
                    promoBannersUseCase,
                    algoliaSearchRepository,
                    fetchGeneralInfoDataUseCase,
                    firebaseEventTracker,
                    attributionRepository
                )
            }

            // Id 30 builds OnboardingSecondFreeTrialUpgradeViewModel from two offerings use cases,
            // each wrapping its own provideAudioManager() lookup on
            // activityComponent.appComponent.
            30 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val revenueCatManager = activityComponent.appComponent.provideAudioManager()
                val fetchOnboardingFreeTrialOfferingsUseCase =
                    FetchOnboardingFreeTrialOfferingsUseCase(revenueCatManager)
                // Second, separate provideAudioManager() call; the two use cases are built from
                // two lookups, not from one shared local.
                val revenueCatManager2 = activityComponent.appComponent.provideAudioManager()
                val fetchSecondOfferOfferingsUseCase =
                    FetchSecondOfferOfferingsUseCase(revenueCatManager2)
                val restorePackageUseCase =
                    activityComponent.provideRefreshUseCase()
                val purchasePackageUseCase =
                    activityComponent.provideSyncUseCase()
                val algoliaSearchRepository =
                    component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val attributionRepository =
                    component.attributionRepositoryProvider.get() as AttributionRepository
                OnboardingSecondFreeTrialUpgradeViewModel(
                    amplitudeTracker,
                    freeTrialEligibleUseCase,
                    fetchOnboardingFreeTrialOfferingsUseCase,
                    fetchSecondOfferOfferingsUseCase,
                    restorePackageUseCase,
                    purchasePackageUseCase,
                    algoliaSearchRepository,
                    fetchGeneralInfoDataUseCase,
                    attributionRepository
                )
            }

            // Id 31 builds QuickTapsViewModel; like id 16 it builds FetchQuickTapLibraryUseCase
            // inline from activityComponent.scopeHolder.
            31 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val brazeManager = component.sessionStore.get() as BrazeManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val scopeHolder =
                    activityComponent.scopeHolder
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                QuickTapsViewModel(
                    userManager,
                    brazeManager,
                    amplitudeTracker,
                    deeplinkManager,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    FetchQuickTapLibraryUseCase((scopeHolder.repositoryProvider.get() as QuickTapsRepository)),
                    networkMonitor
                )
            }

            // Id 32 builds SearchScreenViewModel; algoliaSearchRepositoryProvider, read here, is
            // also used by ids 3, 28, 29, 30, 43, 44 and 46.
            32 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val algoliaSearchRepository =
                    component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                // crashLoggerProvider is read only in this branch.
                val crashLogger = component.crashLoggerProvider.get() as CrashLogger
                SearchScreenViewModel(
                    userManager,
                    sessionRepository,
                    algoliaSearchRepository,
                    amplitudeTracker,
                    brazeManager,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    crashLogger
                )
            }

            // Id 33 builds SelectInterestViewModel; it is the only branch that calls
            // component.getUserManager() instead of reading userManagerProvider.
            33 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                // The view model reads the interests through the older UserManager (its getInterests/pickInterests).
                val userManager = component.getUserManager()
                SelectInterestViewModel(amplitudeTracker, userManager)
            }

            // Id 34: DashboardSeriesViewModel is the alias of
            // detailslists.dashboard.SeriesViewModel, a different class from the
            // screens.series.SeriesViewModel that id 35 builds.
            34 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val userRepository = activityComponent.provideUserRepository()
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val userPreferenceManager = component.provideSettingsManager()
                DashboardSeriesViewModel(
                    userManager,
                    userRepository,
                    sessionRepository,
                    amplitudeTracker,
                    brazeManager,
                    userPreferenceManager
                )
            }

            // Id 35 builds screens.series.SeriesViewModel with eight positional arguments.
            35 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val userPreferenceManager = component.provideSettingsManager()
                val userRepository = activityComponent.provideUserRepository()
                // FetchSeriesUseCase is created fresh around the user repository from
                // activityComponent.
                val fetchSeriesUseCase = FetchSeriesUseCase(userRepository)
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                SeriesViewModel(
                    userManager,
                    userPreferenceManager,
                    fetchSeriesUseCase,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    amplitudeTracker,
                    brazeManager,
                    sessionRepository
                )
            }

            // Id 36 builds SessionDetailsViewModel with ten positional arguments.
            36 -> {
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                val downloadManagerImpl = component.scopeProvider.get() as DownloadManagerImpl
                val userManager = component.userManagerProvider.get() as UserManager2
                val userPreferenceManager = component.provideSettingsManager()
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                val brazeManager = component.sessionStore.get() as BrazeManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                SessionDetailsViewModel(
                    sessionRepository,
                    downloadManagerImpl,
                    userManager,
                    userPreferenceManager,
                    freeTrialEligibleUseCase,
                    fetchGeneralInfoDataUseCase,
                    brazeManager,
                    amplitudeTracker,
                    firebaseEventTracker,
                    networkMonitor
                )
            }

            // Id 37 builds SettingsPlayerViewModel with SharedPreferences as its first argument.
            37 -> {
                val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
                val firebaseEventTracker =
                    component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val userManager = component.userManagerProvider.get() as UserManager2
                val freeTrialEligibleUseCase =
                    component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                SettingsPlayerViewModel(
                    preferences,
                    firebaseEventTracker,
                    amplitudeTracker,
                    userManager,
                    freeTrialEligibleUseCase,
                    networkMonitor,
                    fetchGeneralInfoDataUseCase
                )
            }

            // Id 38 builds SettingsViewModel with fifteen positional arguments on one line; the
            // three theme and night-mode use cases are created in this branch.
            38 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val settingsItemsProvider = component.settingsItemsProvider.get() as SettingsItemsProvider
                val freeTrialEligibleUseCase = component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                // LogoutUseCase is read from contextProvider, which no other branch uses.
                val logoutUseCase = component.contextProvider.get() as LogoutUseCase
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                val activityComponent2 = activityComponent.appComponent
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                // IsHealthConnectedUseCase is created fresh around the Health Connect manager read
                // from component.
                val isHealthConnectedUseCase = IsHealthConnectedUseCase(component.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager)
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val firebaseEventTracker = component.firebaseEventTrackerProvider.get() as FirebaseEventTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val revenueCatManager = component.provideAudioManager()
                // MultiHandler is the alias of settheme.SetThemeModeUseCase. It and the two
                // GetThemeModeUseCase objects below each make their own provideSettingsManager()
                // call on activityComponent2.
                val multiHandler = MultiHandler(activityComponent2.provideSettingsManager())
                // accessor and the GetThemeModeUseCase nested inside footerBinding are two
                // distinct objects; the view model gets both.
                val accessor = UserPreferenceAccessor(activityComponent2.provideSettingsManager())

                val context = activityComponent2.applicationModule.context
                val footerBinding = FooterBinding(context, UserPreferenceAccessor(activityComponent2.provideSettingsManager()))
                val deeplinkManager = component.deeplinkManagerProvider.get() as DeeplinkManager
                SettingsViewModel(userManager, settingsItemsProvider, freeTrialEligibleUseCase, logoutUseCase, fetchGeneralInfoDataUseCase, networkMonitor, isHealthConnectedUseCase, amplitudeTracker, firebaseEventTracker, brazeManager, revenueCatManager, multiHandler, accessor, footerBinding, deeplinkManager)
            }

            // Id 39 builds SubscriptionViewModel from five arguments, one of them a repository
            // built inline.
            39 -> {
                // This call is made on the method-level activityComponent, before the local of the
                // same name below hides it.
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                val revenueCatManager = component.provideAudioManager()
                // From here to the end of the branch, activityComponent means
                // activityComponent.appComponent; a provide call moved below this line would run
                // on appComponent instead.
                val activityComponent = activityComponent.appComponent
                // RepositoryDependencies is the alias of CancellationReasonsRepository, built from
                // the roomProvider TappingApi and a UserManager2, both read through the shadowing
                // local, so from appComponent.
                val repositoryDependencies = RepositoryDependencies((activityComponent.roomProvider.get() as TappingApi), (activityComponent.userManagerProvider.get() as UserManager2))
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                SubscriptionViewModel(fetchGeneralInfoDataUseCase, revenueCatManager, repositoryDependencies, amplitudeTracker, brazeManager)
            }

            // Id 40 builds SuggestTopicViewModel from the SettingsItemsProvider alone.
            40 -> {
                val settingsItemsProvider = component.settingsItemsProvider.get() as SettingsItemsProvider
                SuggestTopicViewModel(settingsItemsProvider)
            }

            // Id 41 builds TappingPledgeViewModel from the UserManager2 and the tracker.
            41 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                TappingPledgeViewModel(userManager, amplitudeTracker)
            }

            // Id 42 builds RalnoLioViewModel from six use cases, each wrapping a
            // ReminderRepository, the alias of RalnoLioRepositoryImpl. ConnectionHolder aliases
            // GetReminderTimeUseCase, RepositoryDispatcher SaveReminderTimeUseCase, ExpirableCache
            // SetReminderEnabledUseCase, CompletionListener ScheduleReminderUseCase,
            // FactoryWrapper CancelReminderUseCase and ElementDispatcher IsReminderEnabledUseCase.
            42 -> {
                // The settingsProvider local serves only the first use case; the next four read
                // component.settingsProvider directly, which is the same property.
                val settingsProvider = component.settingsProvider
                // applicationModule is held once, and its context feeds the schedule and cancel
                // use cases and the view model's last argument.
                val applicationModule = component.applicationModule
                // Every collaborator in this branch gets ReminderRepository through its own
                // settingsProvider.get() call.
                val connectionHolder = ConnectionHolder(settingsProvider.get() as ReminderRepository)

                val dispatcherRepository = RepositoryDispatcher(component.settingsProvider.get() as ReminderRepository)

                val cacheRepository = ExpirableCache(component.settingsProvider.get() as ReminderRepository)

                // Of the six use cases, only the schedule and cancel ones take the application
                // context besides the repository.
                val completionListener = CompletionListener(component.settingsProvider.get() as ReminderRepository, applicationModule.context)
                val factoryWrapper = FactoryWrapper(component.settingsProvider.get() as ReminderRepository, applicationModule.context)
                // The enabled-check use case reaches settingsProvider through
                // activityComponent.appComponent, not through component.
                val elementDispatcher = ElementDispatcher(activityComponent.appComponent.settingsProvider.get() as ReminderRepository)
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val brazeManager = component.sessionStore.get() as BrazeManager
                val context = applicationModule.context
                RalnoLioViewModel(connectionHolder, dispatcherRepository, cacheRepository, completionListener, factoryWrapper, elementDispatcher, amplitudeTracker, brazeManager, context)
            }

            // Id 43 builds TriggeredFreeTrialUpgradeViewModel with seven arguments, restore before
            // purchase.
            43 -> {
                val analyticsTracker = component.fileStore.get() as AmplitudeTracker
                val freeTrialEligibleUseCase = component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val revenueCatManager = activityComponent.appComponent.provideAudioManager()
                // FetchTriggeredFreeTrialOfferingUseCase wraps the audio manager from
                // activityComponent.appComponent; no other branch builds it.
                val fetchTriggeredFreeTrialOfferingUseCase = FetchTriggeredFreeTrialOfferingUseCase(revenueCatManager)
                val restorePackageUseCase = activityComponent.provideRefreshUseCase()
                val purchasePackageUseCase = activityComponent.provideSyncUseCase()
                val algoliaSearchRepository = component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                TriggeredFreeTrialUpgradeViewModel(analyticsTracker, freeTrialEligibleUseCase, fetchTriggeredFreeTrialOfferingUseCase, restorePackageUseCase, purchasePackageUseCase, algoliaSearchRepository, fetchGeneralInfoDataUseCase)
            }

            // Id 44 builds TriggeredPostFreeTrialUpgradeViewModel. It uses the same
            // post-free-trial and promo banner use cases as id 29, adds BrazeManager and
            // UserManager2, and leaves out FirebaseEventTracker and AttributionRepository.
            44 -> {
                val analyticsTracker = component.fileStore.get() as AmplitudeTracker
                val brazeTracker = component.sessionStore.get() as BrazeManager
                val freeTrialEligibleUseCase = component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val purchasePackageUseCase = activityComponent.provideSyncUseCase()
                val activityComponent2 = activityComponent.appComponent
                val restorePackageUseCase = activityComponent.provideRefreshUseCase()
                val revenueCatManager = activityComponent2.provideAudioManager()
                val fetchPostFreeTrialOfferingsUseCase = FetchPostFreeTrialOfferingsUseCase(revenueCatManager)
                val tappingApi = activityComponent2.tappingApiProvider.get() as TappingApi
                val cardShareUtils = CardShareUtils()
                val dispatchers = AppComponent.Companion.provideDispatcher()
                // Same three-part promo banners construction as id 29, here with each part first
                // held in its own local.
                val promoBannerUseCase = FetchPromoBannersUseCase(tappingApi, cardShareUtils, dispatchers)
                val algoliaSearchRepository = component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                val userManager = component.userManagerProvider.get() as UserManager2
                TriggeredPostFreeTrialUpgradeViewModel(analyticsTracker, brazeTracker, freeTrialEligibleUseCase, purchasePackageUseCase, restorePackageUseCase, fetchPostFreeTrialOfferingsUseCase, promoBannerUseCase, algoliaSearchRepository, fetchGeneralInfoDataUseCase, userManager)
            }

            // Id 45 builds TutorialViewModel from four collaborators, the settings manager last.
            45 -> {
                val userManager = component.userManagerProvider.get() as UserManager2
                val freeTrialEligibleUseCase = component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                val userPreferenceManager = component.provideSettingsManager()
                TutorialViewModel(userManager, freeTrialEligibleUseCase, fetchGeneralInfoDataUseCase, userPreferenceManager)
            }

            // Id 46: QuickTapViewModel is the alias of media.VideoPlayerViewModel, a different
            // class from the onboarding VideoPlayerViewModel that id 48 builds.
            46 -> {
                val brazeManager = component.sessionStore.get() as BrazeManager
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val userManager = component.userManagerProvider.get() as UserManager2
                val sessionRepository = component.repositoryProvider.get() as SessionRepository
                // As in id 13, the QuickTapsRepository comes from module, the SingletonComponent.
                val quickTapsRepository = module.repositoryProvider.get() as QuickTapsRepository
                val appsFlyerTracker = component.provideStorage()
                val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
                val activityComponent2 = activityComponent.appComponent
                // The Health Connect manager comes through activityComponent.appComponent and is
                // wrapped in a new RecordMindfulnessSessionUseCase, as in id 3.
                val googleHealthConnectManager = activityComponent2.googleHealthConnectManagerProvider.get() as GoogleHealthConnectManager
                val recordMindfulnessSessionUseCase = RecordMindfulnessSessionUseCase(googleHealthConnectManager)
                val algoliaSearchRepository = component.algoliaSearchRepositoryProvider.get() as AlgoliaSearchRepository
                val freeTrialEligibleUseCase = component.freeTrialEligibleUseCaseProvider.get() as FreeTrialEligibleUseCase
                val fetchGeneralInfoDataUseCase = activityComponent.provideGeneralInfoUseCase()
                QuickTapViewModel(brazeManager, amplitudeTracker, userManager, sessionRepository, quickTapsRepository, appsFlyerTracker, preferences, recordMindfulnessSessionUseCase, algoliaSearchRepository, freeTrialEligibleUseCase, fetchGeneralInfoDataUseCase)
            }

            // Id 47: GeneralInfoViewModel is the alias of video.WelcomeActivityViewModel, built
            // from two lookups made inside the argument list.
            47 -> {
                GeneralInfoViewModel((activityComponent.provideGeneralInfoUseCase()), component.provideSettingsManager())
            }

            // Id 48 builds the onboarding tutorial VideoPlayerViewModel from the settings manager,
            // tracker and network monitor.
            48 -> {
                val userPreferenceManager = component.provideSettingsManager()
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val networkMonitor = component.networkClientProvider.get() as NetworkMonitor
                VideoPlayerViewModel(userPreferenceManager, amplitudeTracker, networkMonitor)
            }

            // Id 49 builds WelcomeViewModel from the tracker and the general-info use case, the
            // same pair of arguments id 10 takes.
            49 -> {
                val amplitudeTracker = component.fileStore.get() as AmplitudeTracker
                val fetchGeneralInfoDataUseCase =
                    activityComponent.provideGeneralInfoUseCase()
                WelcomeViewModel(amplitudeTracker, fetchGeneralInfoDataUseCase)
            }

            else -> throw AssertionError(switchId)
        }
    }
}
