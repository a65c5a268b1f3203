/*
 * Ties one activity to the app's dependency graph by holding the app component, the retained
 * component and the activity. It also implements Hilt's activity entry points together with each
 * listed screen interface, so this one object can be cast to whichever interface an activity's
 * injection asks for. Fragments get a RepositoryProvider builder over the same app component. View
 * models reach the graph through the internal factory factory, which pairs the Hilt view-model
 * keys with a builder that makes a new ViewModelComponentImpl on each build.
 */
package app.injection

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import com.briroria.tappingsolution.screens.agegate.AgeGateListener
import com.briroria.tappingsolution.screens.carddecks.CardDeckMarker
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionsMarker
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredMarker
import com.briroria.tappingsolution.screens.home.HomeCallbacks
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DetailsListMarker
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationMarker
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsMarker
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingListMarker
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionMarker
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.ChooseYourPathMarker
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity_GeneratedInjector
import com.briroria.tappingsolution.screens.search.SearchCallbacks
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingMarker
import com.briroria.tappingsolution.screens.series.SeriesComponent
import dagger.hilt.android.ViewModelLifecycle
import notifications.AllowNotificationsMarker
import onboarding.CredentialsMarker
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioListener
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailContract

/**
 * The activity component (Hilt's ActivityC): one per activity instance. ActivityInjector casts it
 * to each activity's marker interface, and reads the app component from it. Its view-model
 * factory builds a ViewModelComponentImpl per view model.
 */
open class ActivityComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: SingletonComponent,
    @JvmField val activity: Activity,
) : dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    AgeGateListener,
    HomeCallbacks,
    AttributionMarker,
    AllowNotificationsMarker,
    ChooseYourPathMarker,
    com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeMarker,
    com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoCallback,
    com.briroria.tappingsolution.screens.onboarding.tutorial.TutorialMarker,
    com.briroria.tappingsolution.screens.tutorial.TutorialListener,
    CardDeckMarker,
    SessionDetailsMarker,
    TappingListMarker,
    SubscriptionsMarker,
    TriggeredFreeTrialUpgradeActivity_GeneratedInjector,
    TriggeredMarker,
    com.briroria.tappingsolution.screens.upgrade.onboardingfreetrial.OnboardingFreeTrialMarker,
    com.briroria.tappingsolution.screens.upgrade.onboardingsecondfreetrial.SecondTrialMarker,
    com.briroria.tappingsolution.screens.upgrade.posttrial.onboarding.OnboardingMarker,
    CredentialsMarker,
    RalnoLioListener,
    CustomizeTappingMarker,
    SearchCallbacks,
    DetailsListMarker,
    DailyInspirationMarker,
    ChallengesDetailContract,
    SeriesComponent,
    com.briroria.tappingsolution.screens.media.AudioPlayerComponent,
    com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersContract,
    com.briroria.tappingsolution.screens.settings.SettingsComponent2,
    com.briroria.tappingsolution.screens.settings.interests.SelectInterestMarker,
    com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicContract,
    com.briroria.tappingsolution.managers.ManagerMarker,
    com.briroria.tappingsolution.screens.media.VideoPlaybackListener,
    com.briroria.tappingsolution.screens.settings.editprofile.EditProfileMarker,
    com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupMarker,
    com.briroria.tappingsolution.screens.feedback.FeedbackEvents,
    com.briroria.tappingsolution.screens.health.HealthConnectMarker,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    /** Builds a Hilt fragment's component (RepositoryProvider) over this activity's app component. */
    override fun fragmentComponentBuilder(): dagger.hilt.android.internal.builders.FragmentComponentBuilder =
        RepositoryProvider.Builder(appComponent)

    // Built anew on each call from the same key map that getViewModelKeys returns and from
    // getViewModelComponentBuilder, so both paths agree on which view-model classes Hilt creates.
    // This is the entry point Hilt's DefaultViewModelFactories reads.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponentBase.hiltViewModelKeys(),
            viewModelComponentBuilder,
        )

    /** What hiltViewModel() in Compose asks the activity for (HiltViewModelFactory's entry point). */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponentBase.hiltViewModelKeys()

    // Each call returns a new builder that holds no state of its own, so any number of view models
    // can be built from one activity without sharing a partly set-up builder.
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
            object : ViewModelComponentBuilder {
                // Returns the same builder so that a chained savedStateHandle, viewModelLifecycle
                // and build still reaches build. The handle itself is neither kept nor passed on.
                override fun savedStateHandle(handle: SavedStateHandle) = this

                // Like savedStateHandle, returns this so the chain continues, without storing the
                // lifecycle.
                override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

                // Each build makes a fresh ViewModelComponentImpl from the two components this
                // activity component was given. Each view model therefore gets its own component
                // over the same app and retained components.
                override fun build() = ViewModelComponentImpl(appComponent, retainedComponent)
            }
}
