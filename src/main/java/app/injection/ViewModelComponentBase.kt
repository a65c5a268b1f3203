/*
 * Answers Hilt's view-model factory with a map from view-model class to provider. Each provider,
 * when called, builds a SwitchingProvider over the component's app component, its scope holder and
 * the component itself. The class's position in VIEW_MODELS is used as the slot, and the result is
 * cast to ViewModel. VIEW_MODELS alone supplies both the map keys and the slot numbers, and
 * hiltViewModelKeys exposes the same names as a key set. No assisted factories are offered.
 */
package app.injection

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * The view-model component (Hilt's ViewModelC) as HiltViewModelFactory reads it: each
 * @HiltViewModel class maps to the SwitchingProvider slot of ViewModelComponentImpl that builds
 * it. Keys are class names (Dagger's LazyClassKey), so no view model class is loaded until asked
 * for; a slot whose part is not in the build yet answers with SwitchingProvider's AssertionError.
 */
abstract class ViewModelComponentBase : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Builds a new map on every call. Each provider creates a fresh SwitchingProvider every time
     * get is called, and nothing in this class caches what that provider returns.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // Any subclass other than ViewModelComponentImpl makes this cast throw ClassCastException
        // before a map is built.
        val component = this as ViewModelComponentImpl
        // withIndex pairs each name with its list position, and that position is its slot:
        // "app.challenges.UserViewModel" sits at index 7, so it is built from slot 7. Inserting or
        // removing a name shifts every later slot, so the list order has to stay in step with
        // SwitchingProvider's numbering. associate keeps only the last entry for a repeated name,
        // so each name must appear once. The two SeriesViewModel entries differ in package and
        // stay separate.
        return LazyClassKeyMap.of(
            VIEW_MODELS.withIndex().associate { (slot, name) ->
                name to Provider {
                    // The slot's result is cast to ViewModel here, so a slot that returns any
                    // other type fails at this line with ClassCastException, not at the lookup.
                    SwitchingProvider<Any>(component.appComponent, component.scopeHolder, component, slot).get() as ViewModel
                }
            }
        )
    }

    /**
     * Returns an empty map on every call, so no class resolves to an assisted factory here.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Both the component map and hiltViewModelKeys read the same VIEW_MODELS list, so a name added
     * or removed here changes both at once. Every key in the key set maps to true.
     */
    companion object {
        /** The @HiltViewModel classes by their SwitchingProvider slot. */
        private val VIEW_MODELS = listOf(
            "com.briroria.tappingsolution.screens.agegate.AgeGateViewModel", // 0
            "app.notifications.AllowNotificationsViewModel", // 1
            "com.briroria.tappingsolution.screens.onboarding.attribution.AttributionViewModel", // 2
            "com.briroria.tappingsolution.screens.media.AudioPlayerViewModel", // 3
            "com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersViewModel", // 4
            "com.briroria.tappingsolution.screens.home.audiobooks.AudiobooksViewModel", // 5
            "com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel", // 6
            "app.challenges.UserViewModel", // 7
            "com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailViewModel", // 8
            "com.briroria.tappingsolution.screens.home.challenges.ChallengesViewModel", // 9
            "com.briroria.tappingsolution.screens.onboarding.chooseyourpath.ChooseYourPathViewModel", // 10
            "com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsViewModel", // 11
            "com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel", // 12
            "com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel", // 13
            "com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel", // 14
            "com.briroria.tappingsolution.managers.DeeplinkNavigator", // 15
            "com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListViewModel", // 16
            "com.briroria.tappingsolution.screens.settings.editprofile.EditProfileViewModel", // 17
            "com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupViewModel", // 18 (the DI's EmailSetupViewModelState)
            "com.briroria.tappingsolution.screens.feedback.FeedbackViewModel", // 19
            "com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialViewModel", // 20
            "com.briroria.tappingsolution.screens.health.GoogleHealthConnectViewModel", // 21
            "com.briroria.tappingsolution.screens.home.HomeViewModel", // 22
            "com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessViewModel", // 23
            "app.onboarding.landing.LandingViewModel", // 24
            "com.briroria.tappingsolution.screens.launch.LaunchViewModel", // 25
            "com.briroria.tappingsolution.screens.home.library.LibraryViewModel", // 26
            "com.briroria.tappingsolution.screens.miniplayer.MiniPlayerViewModel", // 27
            "com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialUpgradeViewModel", // 28
            "com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingPostFreeTrialUpgradeViewModel", // 29
            "com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.OnboardingSecondFreeTrialUpgradeViewModel", // 30
            "com.briroria.tappingsolution.screens.home.quicktaps.QuickTapsViewModel", // 31
            "com.briroria.tappingsolution.screens.search.SearchScreenViewModel", // 32
            "com.briroria.tappingsolution.screens.settings.interests.SelectInterestViewModel", // 33
            "com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel", // 34 (the DI's DashboardSeriesViewModel)
            "com.briroria.tappingsolution.screens.series.SeriesViewModel", // 35
            "com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsViewModel", // 36
            "com.briroria.tappingsolution.screens.media.SettingsPlayerViewModel", // 37
            "com.briroria.tappingsolution.screens.settings.SettingsViewModel", // 38
            "com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel", // 39
            "com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicViewModel", // 40
            "com.briroria.tappingsolution.screens.home.challenges.join.tappingpledge.TappingPledgeViewModel", // 41
            "com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioViewModel", // 42
            "com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeViewModel", // 43
            "com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeViewModel", // 44
            "com.briroria.tappingsolution.screens.tutorial.TutorialViewModel", // 45
            "com.briroria.tappingsolution.screens.media.VideoPlayerViewModel", // 46 (the DI's QuickTapViewModel)
            "com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeActivityViewModel", // 47 (the DI's GeneralInfoViewModel)
            "com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoPlayerViewModel", // 48 (the DI's VideoPlayerViewModel)
            "com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeViewModel", // 49
        )

        /** The key set HiltViewModelFactory checks before it asks the component. */
        @JvmStatic
        fun hiltViewModelKeys(): Map<Class<*>, Boolean> = LazyClassKeyMap.of(VIEW_MODELS.associateWith { true })
    }
}
