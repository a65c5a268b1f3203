/*
 * Shows either the sessions of one meditation series or, when no series is passed, the onboarding
 * tutorial videos as a list over a background image. The launch helpers pack a SeriesSorted, a
 * source label and a title into the intent. onCreate reads them back, binds the views and calls
 * updateBackground, which then calls showContent. showContent builds the series adapter directly,
 * or reaches the onboarding adapter through loadOnboardingVideos, which may first fetch general
 * info. Each resume records series start and completion, or onboarding completion, in
 * FeatureFlags, and a completion opens the finished-tutorial screen. Between onStart and onStop,
 * every favorite-change emission cancels the adapter's tasks.
 */
package com.briroria.tappingsolution.screens.multi_meditation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.GeneralInfoData;
import com.briroria.tappingsolution.models.meditations.series.Series;
import com.briroria.tappingsolution.models.meditations.series.SeriesSorted;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.onboarding.Video;
import com.briroria.tappingsolution.screens.home.HomeActivity;
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity;
import com.briroria.tappingsolution.screens.onboarding.tutorial.video.WelcomeVideoActivity;
import com.briroria.tappingsolution.screens.player.PlayerActivity;
import com.briroria.tappingsolution.screens.settings.SettingsActivity;
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeTrialActivity;
import com.squareup.picasso.Picasso;

import adapters.MeditationListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import utils.DialogUtils;
import utils.FeatureFlags;

import managers.GeneralInfoLoader;
import managers.NavigationState;
import managers.PermissionUtils;
import managers.PurchaseInfoProvider;
import managers.SessionManager;

import listeners.ActivityActionListener;
import listeners.NavigationListener;
import listeners.MeditationListListener;

import analytics.Analytics;
import analytics.EventLogger;
import analytics.AnalyticsTracker;
import analytics.AppPreferences;
import analytics.ScreenName;

import reactive.Subscription;
import resources.ResourceKey;
import api.FavoriteApi;
import callbacks.ResultCallback;

/**
 * The activity is passed several times as the listener arguments of MeditationListAdapter, so list
 * actions such as play, settings, upgrade and video taps call back into the overrides below.
 */
public class MultiMeditationActivity extends AppCompatActivity implements MeditationListListener, NavigationListener, ActivityActionListener {

    /**
     * These bound views are null until ButterKnife.bind runs in onCreate, so anything that touches
     * them must run after that call.
     */
    @BindView(R.id.backgroundImageView) ImageView backgroundImageView;
    @BindView(R.id.skrimView) View skrimView;
    @BindView(R.id.meditationsRecyclerView) RecyclerView meditationRecyclerView;
    /**
     * This is replaced each time a list is shown and stays null until showSeriesList or
     * showOnboardingList runs, which is why the callers check for null.
     */
    MeditationListAdapter adapter;

    /**
     * This stays null when the intent had no "series" extra, and that null puts the whole screen
     * in onboarding mode through hasNoSeries.
     */
    private Series series;
    private SessionManager userSession;
    /**
     * This is filled only by showOnboardingList, and until then onboarding tracking finds no
     * videos and does nothing.
     */
    private ArrayList<Video> onboardingVideos;

    private boolean fromOnboarding;
    /**
     * This holds the source label from the intent. onCreate compares it with "Settings" and
     * "Onboarding", and it is also forwarded to the adapter, the tutorial screens and the
     * onboarding events.
     */
    private String comingFrom;
    private String title;
    /**
     * This only holds a live subscription between onStart and onStop.
     */
    private Subscription subscription;
    /**
     * When this is true, onResume tracks onboarding progress even if a series is shown.
     */
    private boolean fromSettings;

    /**
     * Logs series-started at most once per series id, and only while none of its sessions is
     * completed. For example, with 0 of 5 sessions done and no stored flag, the flag is set and
     * the event is logged. A later call then finds the flag and returns, and once 1 of 5 is done
     * it returns at the count check.
     */
    private void trackSessionStarted(Session session) {
        int completedSessionsCount = 0;

        // Cycle series sessions to find completed session count
        if (series.sessions != null) {
            // If sessions is null, the loop is skipped and the count stays at zero.
            for (Session listSession : series.sessions) {
                if (listSession.isCompleted()) completedSessionsCount++;
            }
        }

        // Only track while no session of the series has been completed yet
        if (completedSessionsCount > 0) {
            return;
        } else {
            // Make sure we don't keep sending
            if (FeatureFlags.isSeriesStartLogged(series.seriesId)) {
                // We sent before, return
                return;
            } else {
                // Save series id as tracked
                FeatureFlags.setSeriesStartLogged(series.seriesId);
            }
        }

        AppPreferences.getInstance().logSeriesStarted(series, session);
    }

    /**
     * The emitted set's contents are ignored; each emission just stops the current adapter's
     * tasks.
     */
    private void onSetChanged(HashSet set) throws Exception {
        cancelAdapterTasks();
    }

    /**
     * The navigation log runs only for the dashboard source together with the welcome header
     * title, compared case-insensitively, and it then clears the stored last source. comingFrom
     * must be non-null here and in onCreate. A null series leaves out the "series" extra, which
     * makes the new screen show the onboarding list.
     */
    public static void launch(Context context, SeriesSorted series, String comingFrom, String title) {
        if(comingFrom.equalsIgnoreCase(context.getString(R.string.dashboard_title)) && title.equalsIgnoreCase(context.getString(R.string.welcome_header))){
            String prev = NavigationState.getInstance().lastSource;
            AppPreferences.getInstance().logNavigation(context.getString(R.string.welcome_header), prev);
            NavigationState.getInstance().lastSource = "";
        }

        Intent intent = new Intent(context, MultiMeditationActivity.class);

        if (series != null) {
            if (series.seriesTitle != null && !series.seriesTitle.isEmpty()) {
                FeatureFlags.setSeriesTitleFlag(series.seriesTitle, false);
            }
            intent.putExtra("series", series);
        }
        intent.putExtra("comingFrom", comingFrom);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * This works the same as launch, except that newTask adds FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when the context is not an activity.
     */
    public static void launchInNewTask(Context context, SeriesSorted series, String comingFrom, String title, boolean newTask) {
        if(comingFrom.equalsIgnoreCase(context.getString(R.string.dashboard_title)) && title.equalsIgnoreCase(context.getString(R.string.welcome_header))){
            String prev = NavigationState.getInstance().lastSource;
            AppPreferences.getInstance().logNavigation(context.getString(R.string.welcome_header), prev);
            NavigationState.getInstance().lastSource = "";
        }

        Intent intent = new Intent(context, MultiMeditationActivity.class);

        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (series != null) {
            if (series.seriesTitle != null && !series.seriesTitle.isEmpty()) {
                FeatureFlags.setSeriesTitleFlag(series.seriesTitle, false);
            }
            intent.putExtra("series", series);
        }
        intent.putExtra("comingFrom", comingFrom);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onPlaySession(Session session) {
        // Start tracking is skipped once the series is flagged completed. This callback assumes a
        // series is shown.
        if (!FeatureFlags.isSeriesCompleted(series.seriesId)) {
            trackSessionStarted(session);
        }
        PlayerActivity.start(this, null, session, true, false, 0, 0, null);
    }

    public void cancelAdapterTasks() {
        if (adapter != null) {
            adapter.cancelTasks();
        }
    }

    public void openFinishedTutorial() {
        FinishedTutorialActivity.start(this, series, comingFrom);
    }

    /**
     * A null series means onboarding mode, and most branches in this class switch on this check.
     */
    public boolean hasNoSeries() {
        boolean hasNoSeries = series == null;
        return hasNoSeries;
    }

    @Override
    public void onClose() {
        finish();
    }

    public void showSeriesList() {
        // Each call creates a new adapter in "series" mode and replaces any earlier one.
        adapter = new MeditationListAdapter(this, series, "series", this, this, this);
        meditationRecyclerView.setAdapter(adapter);
    }

    /**
     * Fetches general info only when the cached copy or its video list is missing or empty. The
     * list is shown after success, and after error when general info is available.
     */
    public void loadOnboardingVideos() {
        if (GeneralInfoLoader.getGeneralInfo() == null || GeneralInfoLoader.getGeneralInfo().onboardingVideos == null || GeneralInfoLoader.getGeneralInfo().onboardingVideos.isEmpty()) {
            GeneralInfoLoader.getInstance().fetchGeneralInfo(false, new ResultCallback<GeneralInfoData>() {
                @Override
                public void onSuccess(GeneralInfoData data) {
                    showOnboardingList();
                }

                @Override
                public void onError(Error e) {
                    // If an error comes and there is no cached info, no adapter is set and the
                    // list stays empty.
                    if (GeneralInfoLoader.getGeneralInfo() != null) {
                        showOnboardingList();
                    }
                }
            });
        } else {
            showOnboardingList();
        }
    }

    /**
     * This assumes an adapter exists; onResume checks for null before calling it.
     */
    public void resumeAdapter() {
        adapter.resume();
    }

    /**
     * In onboarding mode the image and scrim are hidden; otherwise Picasso loads the series image.
     * Either way it ends in showContent, so each call rebuilds the adapter.
     */
    public void updateBackground() {
        if (hasNoSeries()) {
            backgroundImageView.setVisibility(View.GONE);
            skrimView.setVisibility(View.GONE);
        } else {
            backgroundImageView.setVisibility(View.VISIBLE);
            if (series != null) {
		Picasso.get().load(series.getImageUrl()).into(backgroundImageView);
            }
            skrimView.setVisibility(View.VISIBLE);
        }
        showContent();
    }

    public void showContent() {
        if (hasNoSeries()) {
            loadOnboardingVideos();
        } else {
            showSeriesList();
        }
    }

    public void showOnboardingList() {
        // This assumes general info is non-null, which loadOnboardingVideos checks before it gets
        // here.
        onboardingVideos = GeneralInfoLoader.getGeneralInfo().onboardingVideos;
        adapter = new MeditationListAdapter(this, onboardingVideos, comingFrom, this, this);
        meditationRecyclerView.setAdapter(adapter);
        // Tracking runs here as well because a resume that happens before an asynchronous fetch
        // finishes sees no videos and skips the completion check.
        trackOnboardingProgress();
    }

    @Override
    public void onSessionDetails() {
        // This reopens this screen without a series, so the new instance shows the onboarding list
        // with "Session Details" as its source.
        launch(this, null, "Session Details", MyApp.getInstance().getResources().getString(ResourceKey.ONE.getResId()));
    }

    @Override
    public void onSeriesFlagChanged(boolean isReturning) {
        // The isReturning value is stored under the series title, and it is ignored when there is
        // no series or the title is empty.
        if (series != null && series.seriesTitle != null && !series.seriesTitle.isEmpty()) {
            FeatureFlags.setSeriesTitleFlag(series.seriesTitle, isReturning);
        }
    }

    @Override
    public void onSettingsClicked() {
        SettingsActivity.Companion.start(this);
    }

    @Override
    public void onCustomizeClicked() {
        CustomizeTappingActivity.start(this);
    }

    @Override
    public void onWelcomeVideoClicked(int position) {
        WelcomeVideoActivity.start(this, comingFrom, position);
    }

    @Override
    public void onBackPressed() {
        // Without a series, going back is only possible when allowed
        if (FeatureFlags.isBackAllowed() || !hasNoSeries()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_meditations);

        // Restore the series
        title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("series")) {
            // The intent carries the sorted form, and the screen works on the Series made by
            // toSeries.
            SeriesSorted sortedSeries = (SeriesSorted) getIntent().getSerializableExtra("series");
            series = sortedSeries.toSeries();
        }
        comingFrom = getIntent().getStringExtra("comingFrom");
        // This expects the comingFrom extra to be present, because equals is called on it.
        fromSettings = comingFrom.equals("Settings");
        fromOnboarding = comingFrom.equals("Onboarding");

        userSession = SessionManager.getInstance();
        // Binding must come after setContentView so the ids resolve, and before updateBackground,
        // which uses the views.
        ButterKnife.bind(this);

        updateBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4321) {
            // If any permission is denied, a message is shown; other request codes only reach
            // super.
            if (!PermissionUtils.allGranted(grantResults)) {
                // Show message to user
                DialogUtils.showMessage(this, "App needs write access to download this Session");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (title != null) {
            title.equalsIgnoreCase(getString(R.string.welcome_header));
        }
        // Track series detail screen view
        Analytics.INSTANCE.trackScreen(ScreenName.SERIES_DETAIL_SCREEN);
        // The adapter can still be null on the first resume if the onboarding list is waiting for
        // a fetch.
        if (adapter != null) {
            resumeAdapter();
        }

        // Series progress is tracked only when a series is shown and the source is not Settings;
        // every other case tracks onboarding.
        if (!hasNoSeries() && !fromSettings) {
            trackSeriesProgress();
        } else {
            trackOnboardingProgress();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new subscription is made on every start and disposed in onStop.
        subscription = FavoriteApi.getInstance().favoriteChanges().subscribe(this::onSetChanged);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the subscription made in onStart, which always runs before onStop, so
        // the field is set here.
        subscription.dispose();
    }

    @Override
    public void onGoHome() {
        HomeActivity.start(this);
        // Finishing removes this screen from the back stack after going home.
        finish();
    }

    @Override
    public void onUpgradeClicked() {
        PurchaseInfoProvider purchaseInfoProvider = PurchaseInfoProvider.INSTANCE;
        // The full upgrade screen opens only when purchase info exists and its trial is used;
        // every other case opens the trial screen.
        if (purchaseInfoProvider.getPurchaseInfo() != null) {
            boolean trialEnded = purchaseInfoProvider.isTrialUsed(purchaseInfoProvider.getPurchaseInfo());
            if (trialEnded) {
                UpgradeActivity.Companion.start(this, "from_session");
            } else {
                UpgradeTrialActivity.Companion.start(this, "from_session");
            }
        } else {
            UpgradeTrialActivity.Companion.start(this, "from_session");
        }
    }

    /**
     * This requires a non-null series. With 3 sessions, exactly 1 completed marks the series as
     * started and logs it once. All 3 completed marks it completed, logs it and opens the finished
     * tutorial, and after that the first check skips everything. In a one-session series, one
     * completed session triggers both branches in the same call.
     */
    public void trackSeriesProgress() {
        if (!FeatureFlags.isSeriesCompleted(series.seriesId)) {
            int completedSessionCount = 0;

            // Cycle series sessions to find completed session count
            if (series.sessions != null) {
                for (Session session : series.sessions) {
                    if (session.isCompleted()) {
                        completedSessionCount = completedSessionCount + 1;
                    }
                }
            }

            if (completedSessionCount == 1) {
                if (!FeatureFlags.isSeriesStarted(series.seriesId)) {
                    // Save series id as tracked
                    FeatureFlags.setSeriesStarted(series.seriesId);

                    EventLogger.getInstance().logSeriesEvent("Started Series", series.seriesTitle);

                    AnalyticsTracker.getInstance().trackSeriesStarted(this, series.seriesTitle);
                }
            }

            if (completedSessionCount == series.sessions.size()) {
                // Save series id as completed
                FeatureFlags.setSeriesCompleted(series.seriesId);

                EventLogger.getInstance().logSeriesEvent("Completed Series", series.seriesTitle);

                AnalyticsTracker.getInstance().trackSeriesCompleted(this, series.seriesTitle);
                AppPreferences.getInstance().logSeriesCompleted(series);
                openFinishedTutorial();
            }
        }
    }

    public void trackOnboardingProgress() {
        if (!FeatureFlags.isOnboardingCompleted()) {
            // Count of completed tutorial videos
            int completedCount = 0;

            if (onboardingVideos != null && !onboardingVideos.isEmpty()) {
                for (Video video : onboardingVideos) {
                    if (FeatureFlags.isVideoCompleted(video.getId())) {
                        completedCount++;
                    }
                }

                // Completion is reached when completed videos equal the list size minus one, so 6
                // videos need 5 completed.
                int totalTutorialVideos = this.onboardingVideos.size() - 1;

                if (completedCount == totalTutorialVideos) {

                    // Analytics
                    EventLogger.getInstance().logOnboardingEvent("Completed Onboarding", comingFrom);

                    AnalyticsTracker.getInstance().trackOnboardingCompleted(this, comingFrom);
                    Map<String, String> analyticsProperties = new HashMap<>();
                    analyticsProperties.put("Completed Onboarding", comingFrom);

                    // Update pref value
                    FeatureFlags.setOnboardingCompleted();

                    openFinishedTutorial();
                }
            }
        }
    }
}
