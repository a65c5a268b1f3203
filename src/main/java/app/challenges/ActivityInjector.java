/*
 * Performs one-time field injection for thirty activity types from a single listener class. The
 * branch is chosen by the integer kind given at construction, and the stored owner is cast to that
 * branch's activity type. Each branch checks the activity's own injected flag, sets it, and then
 * asks the activity for its generated component. Four branches assign fields from the application
 * component's providers: two set an analytics tracker, one builds a deep-link handler and router,
 * and one builds an audiobook chapters presenter. The rest only cast the component to a screen
 * interface. The listener keeps no mutable state itself, because the once-only guard lives on each
 * activity.
 */
package app.challenges;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.adapters.ConnectionHolder;
import app.adapters.ExpirableCache;
import app.analytics.AmplitudeTracker;
import app.analytics.BrazeManager;
import app.analytics.FirebaseEventTracker;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.prefs2.PreferencesHolder;

import challenges.invite.JoinChallengeMarker;

import com.briroria.tappingsolution.managers.DeeplinkActivity;
import com.briroria.tappingsolution.managers.DeeplinkRouter;
import com.briroria.tappingsolution.managers.ManagerMarker;
import com.briroria.tappingsolution.managers.OfflineRequestManager;
import com.briroria.tappingsolution.managers.UniversalDeeplinkHandler;
import com.briroria.tappingsolution.managers.UserManager2;
import com.briroria.tappingsolution.managers.downloads.DownloadManagerImpl;
import com.briroria.tappingsolution.managers.meditations.AudiobookManager;
import com.briroria.tappingsolution.network.NetworkMonitor;
import com.briroria.tappingsolution.network.TappingApi;
import com.briroria.tappingsolution.repositories.CategoriesRepository;
import com.briroria.tappingsolution.repositories.GeneralInfoRepository;
import com.briroria.tappingsolution.repositories.SessionRepository;
import com.briroria.tappingsolution.screens.agegate.AgeGateActivity;
import com.briroria.tappingsolution.screens.agegate.AgeGateListener;
import com.briroria.tappingsolution.screens.carddecks.CardDeckActivity;
import com.briroria.tappingsolution.screens.carddecks.CardDeckMarker;
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity;
import com.briroria.tappingsolution.screens.feedback.FeedbackEvents;
import com.briroria.tappingsolution.screens.health.GoogleHealthConnectActivity;
import com.briroria.tappingsolution.screens.health.HealthConnectMarker;
import com.briroria.tappingsolution.screens.home.HomeActivity;
import com.briroria.tappingsolution.screens.home.HomeCallbacks;
import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity;
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailActivity;
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengesDetailContract;
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity;
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersActivity;
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersContract;
import com.briroria.tappingsolution.screens.home.chapters.AudiobookChaptersPresenter;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationActivity;
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationMarker;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListActivity;
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DetailsListMarker;
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity;
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsMarker;
import com.briroria.tappingsolution.screens.home.detailslists.tapping.DetailsListActivity;
import com.briroria.tappingsolution.screens.home.detailslists.tapping.TappingListMarker;
import com.briroria.tappingsolution.screens.media.AudioPlayerActivity;
import com.briroria.tappingsolution.screens.media.AudioPlayerComponent;
import com.briroria.tappingsolution.screens.media.VideoPlaybackListener;
import com.briroria.tappingsolution.screens.media.VideoPlayerActivity;
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionActivity;
import com.briroria.tappingsolution.screens.onboarding.attribution.AttributionMarker;
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.ChooseYourPathActivity;
import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.ChooseYourPathMarker;
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity;
import com.briroria.tappingsolution.screens.onboarding.tutorial.TutorialMarker;
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity;
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeMarker;
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoActivity;
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoCallback;
import com.briroria.tappingsolution.screens.search.SearchCallbacks;
import com.briroria.tappingsolution.screens.search.SearchScreenActivity;
import com.briroria.tappingsolution.screens.settings.SettingsActivity;
import com.briroria.tappingsolution.screens.settings.SettingsActivityBase;
import com.briroria.tappingsolution.screens.settings.SettingsComponent2;
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity;
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingMarker;
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileActivity;
import com.briroria.tappingsolution.screens.settings.editprofile.EditProfileMarker;
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupActivity;
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupMarker;
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestActivity;
import com.briroria.tappingsolution.screens.settings.interests.SelectInterestMarker;
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity;
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionsMarker;
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicActivity;
import com.briroria.tappingsolution.screens.settings.suggestion.SuggestTopicContract;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioActivity;
import com.briroria.tappingsolution.screens.settings.ralnolio.RalnoLioListener;
import com.briroria.tappingsolution.usecases.CardDeckUseCase;
import com.briroria.tappingsolution.usecases.FreeTrialEligibleUseCase;

import f.l_2;

// Runs the dependency injection of each activity once its context becomes available.
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable: 0 through 28 each map to one activity type, and
     * every other value falls to the default branch.
     */
    public final int kind;
    /**
     * The activity to inject, typed as l_2 here; each branch casts it, so a kind that does not
     * match the real activity class throws ClassCastException when the context arrives.
     */
    public final l_2 owner;

    /**
     * Stores both values without checking them; a wrong pairing of owner and kind only shows up
     * later, at the cast inside onContextAvailable.
     */
    public ActivityInjector(l_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * No branch reads the context argument; every dependency comes from the owner's
     * generatedComponent() instead.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Each case ends in its own return, so no branch falls through into the next one.
        switch (this.kind) {
            // Kinds 0 and 1 assign only an analytics tracker, taken from the application component
            // that is reached through the activity component.
            case 0: {
                // The owner is cast before the flag is checked, so a mismatched kind fails on
                // every call, not just the first.
                ChallengeCompleteActivity activity = (ChallengeCompleteActivity)this.owner;
                // The flag limits the branch to one run per activity object even if the listener
                // fires again; it is set before any provider is asked, so if a provider throws, a
                // later call will not retry.
                if (!activity.injected) {
                    activity.injected = true;
                    // The component is cast to a marker interface and then to ActivityComponent;
                    // if either cast fails, ClassCastException is thrown before the field is
                    // assigned.
                    activity.amplitudeTracker = (AmplitudeTracker) ((ActivityComponent) (ChallengeCompleteMarker) activity.generatedComponent()).appComponent.amplitudeTrackerProvider.get();
                }
                return;
            }
            case 1: {
                JoinChallengeActivity activity = (JoinChallengeActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    // Same pattern as kind 0, with the join-challenge marker as the intermediate
                    // cast.
                    activity.amplitudeTracker = (AmplitudeTracker) ((ActivityComponent) (JoinChallengeMarker) activity.generatedComponent()).appComponent.amplitudeTrackerProvider.get();
                }
                return;
            }
            // Kind 2 gives the deep-link activity two collaborators: a handler constructed here
            // and a router taken from a provider.
            case 2: {
                DeeplinkActivity activity = (DeeplinkActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    // The generated component must be an ActivityComponent that also satisfies the
                    // manager marker interface, or the double cast throws.
                    ActivityComponent component = (ActivityComponent) (ManagerMarker) activity.generatedComponent();
                    AppComponent app = component.appComponent;
                    // The handler receives the application context, eight provider results, the
                    // component's user settings and the IO dispatcher, in the positional order its
                    // constructor expects; a new handler object is built on each deep-link
                    // activity's first injection.
                    activity.deeplinkHandler = new UniversalDeeplinkHandler(app.contextModule.applicationContext,
                            (SessionRepository) app.sessionRepositoryProvider.get(),
                            (CategoriesRepository) app.categoriesRepositoryProvider.get(),
                            (BrazeManager) app.brazeManagerProvider.get(),
                            (FirebaseEventTracker) app.firebaseEventTrackerProvider.get(),
                            (UserManager2) app.userManagerProvider.get(),
                            (FreeTrialEligibleUseCase) app.freeTrialEligibleUseCaseProvider.get(), app.userSettings(),
                            (CardDeckUseCase) app.cardDeckUseCaseProvider.get(),
                            (GeneralInfoRepository) app.generalInfoRepositoryProvider.get(), AppComponent.ioDispatcher());
                    // The router is fetched from a provider rather than constructed, so whether
                    // activities share one router depends on how that provider is set up.
                    activity.deeplinkRouter = (DeeplinkRouter) app.deeplinkRouterProvider.get();
                }
                return;
            }
            // Kinds 3 to 8, 10 to 28 and the default branch assign no fields; they only cast the
            // generated component to a screen-specific interface.
            case 3: {
                AgeGateActivity activity = (AgeGateActivity)this.owner;
                if (!activity.injected) {
                    // The cast checks that the component implements the interface, and getClass()
                    // throws NullPointerException if generatedComponent() returned null; nothing
                    // else happens here.
                    activity.injected = true;
                    ((AgeGateListener) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 4: {
                // As in every branch, a ClassCastException here means the listener was created
                // with a kind meant for another activity.
                CardDeckActivity activity = (CardDeckActivity)this.owner;
                if (!activity.injected) {
                    // Once true, the flag also stops the component lookup and cast from being
                    // repeated on later callbacks.
                    activity.injected = true;
                    ((CardDeckMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 5: {
                FeedbackActivity activity = (FeedbackActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((FeedbackEvents) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 6: {
                GoogleHealthConnectActivity activity = (GoogleHealthConnectActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((HealthConnectMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 7: {
                // HomeActivity receives no fields from this branch; only the component cast and
                // null check run.
                HomeActivity activity = (HomeActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((HomeCallbacks) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 8: {
                ChallengesDetailActivity activity = (ChallengesDetailActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ChallengesDetailContract) activity.generatedComponent()).getClass();
                }
                return;
            }
            // Kind 9 is the largest branch: it builds an audiobook chapters presenter and, inline,
            // the audiobook manager the presenter needs.
            case 9: {
                AudiobookChaptersActivity activity = (AudiobookChaptersActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    // The activity component is reached through the chapters contract interface,
                    // and the application component then supplies every dependency below.
                    ActivityComponent component = (ActivityComponent) (AudiobookChaptersContract) activity.generatedComponent();
                    AppComponent app = component.appComponent;
                    AudiobookChaptersPresenter presenter;
                    // The presenter takes the session and general-info repositories, the user
                    // manager, a new audiobook manager, user settings and the IO dispatcher; the
                    // manager takes the API, offline request manager, network monitor, dispatcher,
                    // download manager, a second user-manager lookup and three new holders. Each
                    // holder is built from its own database() call.
                    presenter = new AudiobookChaptersPresenter((SessionRepository) app.sessionRepositoryProvider.get(),
                            (GeneralInfoRepository) app.generalInfoRepositoryProvider.get(), (UserManager2) app.userManagerProvider.get(),
                            new AudiobookManager((TappingApi) app.tappingApiProvider.get(),
                                    (OfflineRequestManager) app.offlineRequestManagerProvider.get(),
                                    (NetworkMonitor) app.networkMonitorProvider.get(), AppComponent.ioDispatcher(),
                                    (DownloadManagerImpl) app.downloadManagerProvider.get(),
                                    (UserManager2) app.userManagerProvider.get(), new PreferencesHolder(app.database(), 1),
                                    new ConnectionHolder(app.database()), new ExpirableCache(app.database())),
                            app.userSettings(), AppComponent.ioDispatcher());
                    // The field is assigned only after every constructor has returned, so if one
                    // throws, the presenter stays unset while injected is already true.
                    activity.presenter = presenter;
                }
                return;
            }
            case 10: {
                DailyInspirationActivity activity = (DailyInspirationActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((DailyInspirationMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 11: {
                DashboardDetailsListActivity activity = (DashboardDetailsListActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((DetailsListMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 12: {
                SessionDetailsActivity activity = (SessionDetailsActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SessionDetailsMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 13: {
                DetailsListActivity activity = (DetailsListActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((TappingListMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 14: {
                // The audio player screen, like the video player below, gets only the interface
                // cast.
                AudioPlayerActivity activity = (AudioPlayerActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((AudioPlayerComponent) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 15: {
                VideoPlayerActivity activity = (VideoPlayerActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((VideoPlaybackListener) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 16: {
                AttributionActivity activity = (AttributionActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((AttributionMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 17: {
                ChooseYourPathActivity activity = (ChooseYourPathActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ChooseYourPathMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 18: {
                FinishedTutorialActivity activity = (FinishedTutorialActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((TutorialMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 19: {
                WelcomeActivity activity = (WelcomeActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((WelcomeMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 20: {
                WelcomeVideoActivity activity = (WelcomeVideoActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((WelcomeVideoCallback) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 21: {
                SearchScreenActivity activity = (SearchScreenActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SearchCallbacks) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 22: {
                // The owner must be a SettingsActivity, yet the local is typed as
                // SettingsActivityBase, so injected and generatedComponent() here are the
                // base-class members.
                SettingsActivityBase activity = (SettingsActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SettingsComponent2) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 23: {
                CustomizeTappingActivity activity = (CustomizeTappingActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((CustomizeTappingMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 24: {
                EditProfileActivity activity = (EditProfileActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((EditProfileMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 25: {
                EmailSetupActivity activity = (EmailSetupActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((EmailSetupMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 26: {
                SelectInterestActivity activity = (SelectInterestActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SelectInterestMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 27: {
                ManageSubscriptionsActivity activity = (ManageSubscriptionsActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SubscriptionsMarker) activity.generatedComponent()).getClass();
                }
                return;
            }
            case 28: {
                // Kind 28 is the last explicit case; any higher value, or any negative one, goes
                // to the default branch.
                SuggestTopicActivity activity = (SuggestTopicActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SuggestTopicContract) activity.generatedComponent()).getClass();
                }
                return;
            }
            // Reached by any kind not matched above, so a kind outside 0 to 28 is always handled
            // as this activity type.
            default: {
                // Requires owner to be a RalnoLioActivity. Like the settings branch, it
                // reads injected and generatedComponent through SettingsActivityBase.
                SettingsActivityBase activity = (RalnoLioActivity)this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((RalnoLioListener) activity.generatedComponent()).getClass();
                }
                return;
            }
        }
    }
}
