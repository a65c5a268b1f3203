/*
 * Shows one audiobook's detail screen: a header with cover, title, author and description, a
 * chapter list, play, favorite, share and download controls, and a per-audiobook skip-rating
 * switch. The SubCategorySorted comes in as an intent extra from one of the static launchers and
 * is bound into the header in onCreate. It is then replaced when the presenter, a
 * WelcomeVideoCallbacks built from it, calls onAudiobookLoaded or onOfflineAudiobookLoaded, which
 * rebuild the chapter adapter. The presenter is attached and asked to load on every onResume and
 * is detached in onPause. A download-set subscription, open from onStart to onStop, keeps the
 * download button current. Chapters play only when something is free or the user is subscribed,
 * and downloads need a subscription; otherwise an upgrade dialog routes to a trial screen or a
 * full upgrade screen.
 */
package com.briroria.tappingsolution.screens.home.audiobooks.table_of_contents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.screens.player.AudiobookPlayerActivity;
import com.briroria.tappingsolution.screens.player.PlayerActivity;
import com.briroria.tappingsolution.screens.settings.SettingsActivity;
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeTrialActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import reactive.Subscription;

import types.ScreenType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import adapters.SeeAllAdapter;

import items.ItemType;

import util.DialogUtils;
import util.ScreenUtils;
import util.ConnectivityUtils;
import util.FeatureFlags;
import util.ShareUtils;
import util.StringUtils;
import util.TextLayoutUtils;

import managers.SessionManager;
import managers.AudioDownloadManager;
import managers.PurchaseInfoProvider;
import managers.PermissionUtils;

import contracts.AudiobookDetailsView;

import analytics.Analytics;
import analytics.ScreenName;
import analytics.UpgradeSource;
import analytics.UpgradeSourceTracker;
import analytics.AnalyticsTracker;
import analytics.AppPreferences;
import analytics.EventLogger;

import data.PlaybackSettings;
import data.FavoriteApi;

/**
 * Acts as the AudiobookDetailsView that the presenter drives through the show, update and open
 * callbacks below.
 */
public class AudiobookTableOfContentsActivity extends AppCompatActivity implements AudiobookDetailsView, WelcomeVideoCallbacks.Listener {
    @BindView(R.id.audiobookChaptersRecyclerView)
    RecyclerView audiobookChaptersRecyclerView;
    @BindView(R.id.audiobookImageView)
    ImageView audiobookImageView;
    @BindView(R.id.audiobookTitleTextView)
    TextView audiobookTitleTextView;
    @BindView(R.id.authorImageView)
    ImageView authorImageView;
    @BindView(R.id.authorNameTextView)
    TextView authorNameTextView;
    @BindView(R.id.backButton)
    ImageButton backButton;
    /**
     * Parallel to chapterSessions: loadChapters adds one AUDIOBOOK_CHAPTER entry per session into
     * both lists together, so their indexes stay aligned for SeeAllAdapter.
     */
    private ArrayList<ItemType> chapterTypes;
    @BindView(R.id.chapterDescriptionTextView)
    TextView chapterDescriptionTextView;
    @BindView(R.id.durationTextView)
    TextView chapterDurationTextView;
    private ArrayList<Meditation> chapterSessions;
    @BindView(R.id.contentView)
    NestedScrollView contentView;
    @BindView(R.id.descriptionLabelTextView)
    TextView descriptionLabelTextView;
    @BindView(R.id.downloadButtonImageView)
    ImageView downloadButtonImageView;
    @BindView(R.id.downloadButtonTextView)
    TextView downloadButtonTextView;
    @BindView(R.id.downloadProgressBar)
    ProgressBar downloadProgressBar;
    @BindView(R.id.favoriteButtonImageView)
    ImageView favoriteButtonImageView;
    @BindView(R.id.guideline)
    Guideline guideline;
    /**
     * Mirrors the last value pushed through showFavoriteState and stays false until the presenter
     * reports one. onFavoriteClicked reads it to choose between removing and adding.
     */
    private boolean isFavorite;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.progress100View)
    View progress100View;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarConstraintLayout)
    ConstraintLayout progressBarConstraintLayout;
    @BindView(R.id.progressView)
    View progressView;
    @BindView(R.id.readMoreTextView)
    TextView readMoreTextView;
    @BindView(R.id.resetSkipRatingTextView)
    TextView resetSkipRatingTextView;
    @BindView(R.id.searchButton)
    ImageButton searchButton;
    @BindView(R.id.settingsButton)
    ImageButton settingsButton;
    @BindView(R.id.skipConstraintLayout)
    ConstraintLayout skipConstraintLayout;
    @BindView(R.id.skipRatingScopeTextView)
    TextView skipRatingScopeTextView;
    @BindView(R.id.skipRatingSwitch)
    SwitchCompat skipRatingSwitch;
    @BindView(R.id.skipRatingTextView)
    TextView skipRatingTextView;
    /**
     * The audiobook on display. The screen needs the audiobook_key extra, because bindHeader and
     * onResume dereference this without checks.
     */
    private SubCategorySorted subcategory;
    /**
     * Holds the download-set subscription, which is open only between onStart and onStop.
     */
    private Subscription subscription;
    @BindView(R.id.tvTitle)
    TextView tabTitleTextView;
    /**
     * Replaced with a new instance on every chapter reload, so showProgress always notifies the
     * adapter the RecyclerView currently holds.
     */
    private SeeAllAdapter chaptersAdapter;
    private WelcomeVideoCallbacks presenter;
    /**
     * The description starts collapsed. onReadMoreClicked flips this flag after switching the
     * view, so the flag always records the state now shown.
     */
    private boolean isDescriptionExpanded = false;

    /**
     * Saves the switch's new state under this audiobook's subcategoryId, so the choice is kept per
     * audiobook rather than globally.
     */
    private void setSkipRatingEnabled(CompoundButton compoundButton, boolean z) {
        FeatureFlags.setSkipRatingForSession(this.subcategory.subcategoryId, z);
    }

    @OnClick({R.id.authorNameTextView, R.id.authorImageView})
    public void onAuthorClicked(View view) {
        // The author shown in the dialog comes from audiobookProgress, the same object bindHeader
        // uses for the author name and image.
        DialogUtils.showAuthorDialog(this, this.subcategory.audiobookProgress.author);
    }

    @OnClick({R.id.backButton})
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @OnClick({R.id.playImageView})
    public void onPlayClicked(View view) {
        this.presenter.playAudiobook();
    }

    @OnClick({R.id.readMoreTextView})
    public void onReadMoreClicked(View view) {
        if (this.isDescriptionExpanded) {
            collapseDescription();
        } else {
            expandDescription();
        }
        this.isDescriptionExpanded = !this.isDescriptionExpanded;
    }

    @OnClick({R.id.favoriteButtonImageView})
    public void onFavoriteClicked(View view) {
        // The presenter performs the change and reports back through showFavoriteState, which
        // updates isFavorite and the star icon.
        if (this.isFavorite) {
            this.presenter.removeFavorite();
        } else {
            this.presenter.addFavorite();
        }
    }

    @OnClick({R.id.downloadButtonImageView})
    public void onDownloadClicked(View view) {
        // Online, the live session list is checked; offline, only the sessions stored for offline
        // use are checked.
        ArrayList<Session> sessions = ConnectivityUtils.isOnline() ? this.subcategory.getSessions() : this.subcategory.offlineSessions;
        if (this.subcategory != null) {
            // Only subscribers reach the delete or download branches. Anyone else falls through to
            // the upgrade dialog below.
            if (SessionManager.getInstance().isSubscribed()) {
                // Tapping a fully downloaded audiobook deletes it instead of downloading it again.
                if (AudioDownloadManager.Companion.getInstance().isDownloaded(sessions)) {
                    AudioDownloadManager.Companion.getInstance().deleteAudiobook(this.subcategory);
                    // When offline, the screen closes after the deletion; when online, it stays
                    // open.
                    if (!ConnectivityUtils.isOnline()) {
                        finish();
                        return;
                    }
                    return;
                // Runtime storage permission is only checked on API 23 to 32
                } else if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 33) {
                    startDownload();
                    return;
                } else if (PermissionUtils.hasStoragePermission()) {
                    startDownload();
                    return;
                } else {
                    // The download then continues in onRequestPermissionsResult once the user
                    // answers the prompt.
                    PermissionUtils.requestStoragePermission(this);
                    return;
                }
            }
            UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_DOWNLOAD_BUTTON);
            DialogUtils.showUpgradeDialog(this, new DialogUtils.Callback() {
                // Routing matches showUpgradeScreen. With no active purchase, or an active
                // purchase whose trial is unused, the trial screen opens. Only an active purchase
                // that has already used its trial opens the full upgrade screen.
                @Override
                public void onUpgradeClicked() {
                    PurchaseInfoProvider purchaseInfoProvider = PurchaseInfoProvider.INSTANCE;
                    if (purchaseInfoProvider.getActivePurchase() != null) {
                        if (!purchaseInfoProvider.hasUsedTrial(purchaseInfoProvider.getActivePurchase())) {
                            UpgradeTrialActivity.Companion.start(AudiobookTableOfContentsActivity.this, "from_audiobook");
                        } else {
                            UpgradeActivity.Companion.start(AudiobookTableOfContentsActivity.this, "from_audiobook");
                        }
                    } else {
                        UpgradeTrialActivity.Companion.start(AudiobookTableOfContentsActivity.this, "from_audiobook");
                    }
                }
            }, "Upgrade To Download Audiobook");
        }
    }

    @OnClick({R.id.settingsButton})
    public void onSettingsClicked(View view) {
        SettingsActivity.Companion.start(this);
    }

    @OnClick({R.id.shareImageButton})
    public void onShareClicked(View view) {
        // The share is recorded in the analytics tracker and the event log before the audiobook's
        // text page and image URLs are handed to ShareUtils.
        AnalyticsTracker.getInstance().setShared(Boolean.TRUE);
        AnalyticsTracker.getInstance().trackShare(MyApp.getContext());
        EventLogger.getInstance().logEvent("Share Audiobook Clicks", "");
        SubCategorySorted subCategorySorted = this.subcategory;
        ShareUtils.share(this, subCategorySorted.subcategoryTextPageUrl, subCategorySorted.subcategoryTextImageUrl, false);
    }

    @OnClick({R.id.resetSkipRatingTextView})
    public void onResetSkipRatingClicked(View view) {
        CustomizeTappingActivity.start(this);
    }

    @Override
    public void onChapterClicked(Session session) {
        // Any one of three conditions allows playback: a free audiobook, a subscription, or a free
        // chapter. For example, a non-subscriber who taps a free chapter of a paid audiobook hears
        // it, but tapping any other chapter shows the upgrade dialog.
        if (canPlaySession(session)) {
            this.presenter.playSession(session);
            return;
        }
        // The play button is recorded as the upgrade source, and an event is logged before the
        // dialog decides anything.
        UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_PLAY_BUTTON);
        EventLogger.getInstance().logEvent("Upgrade to listen Clicks", "Does Not Result in Purchase");
        DialogUtils.showUpgradeDialog(this, new DialogUtils.Callback() {
            @Override
            public void onUpgradeClicked() {
                AudiobookTableOfContentsActivity.this.showUpgradeScreen();
            }
        }, "Upgrade To Play Audiobook");
    }

    /**
     * Example: an active purchase whose trial is already used leads to UpgradeActivity. A null
     * active purchase, or one with an unused trial, leads to UpgradeTrialActivity.
     */
    private void showUpgradeScreen() {
        PurchaseInfoProvider purchaseInfoProvider = PurchaseInfoProvider.INSTANCE;
        if (purchaseInfoProvider.getActivePurchase() != null) {
            if (!purchaseInfoProvider.hasUsedTrial(purchaseInfoProvider.getActivePurchase())) {
                UpgradeTrialActivity.Companion.start(this, "from_audiobook");
                return;
            } else {
                UpgradeActivity.Companion.start(this, "from_audiobook");
                return;
            }
        }
        UpgradeTrialActivity.Companion.start(this, "from_audiobook");
    }

    @Override
    public void showError(String str) {
    }

    @Override
    public void showFavoriteState(boolean z) {
        // Called by the presenter after loading and after favorite changes; the icon swaps between
        // the filled and gradient stars.
        this.isFavorite = z;
        this.favoriteButtonImageView.setImageResource(z ? R.drawable.favorited_star : R.drawable.gradient_favorite_star);
    }

    @Override
    public void openPlayer(SubCategorySorted subCategorySorted, Session session, boolean z) {
        // The first play of each audiobook id logs the start event, tracks it, and saves the id
        // and title in preferences. The stored flag keeps later plays from logging it again.
        if (!FeatureFlags.hasStartedAudiobook(subCategorySorted.subcategoryId)) {
            FeatureFlags.setAudiobookStarted(subCategorySorted.subcategoryId);
            EventLogger.getInstance().logEvent("Started Audiobook", "" + subCategorySorted.subcategoryId);
            AnalyticsTracker.getInstance().trackAudiobookStarted(this, String.valueOf(subCategorySorted.subcategoryId));
            AppPreferences.getInstance().saveStartedAudiobook(subCategorySorted.subcategoryId.toString(), subCategorySorted.subcategoryTitle);
        }
        // Unlike openAudiobookPlayer, this opens the general PlayerActivity without a
        // shared-element transition.
        PlayerActivity.start(this, subCategorySorted, session, z, false, 0, 0, null);
    }

    @Override
    public void showLoading(boolean z) {
        // 0 and 8 are View.VISIBLE and View.GONE, the values used throughout this class.
        this.progressBar.setVisibility(z ? 0 : 8);
    }

    @Override
    public void showProgress(boolean z, String str, float f, boolean z2) {
        // z shows the progress bar, str is the duration text, f is the played fraction and z2
        // marks the audiobook as finished.
        if (z) {
            this.progressBarConstraintLayout.setVisibility(0);
            // A finished audiobook shows the finished text and the full bar, and leaves the
            // guideline where it was.
            if (z2) {
                this.chapterDurationTextView.setText(getString(R.string.audiobook_finished));
                this.progress100View.setVisibility(0);
            } else {
                this.chapterDurationTextView.setText(str);
                this.progress100View.setVisibility(8);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.guideline.getLayoutParams();
                // The guideline's guidePercent sets how far across its parent it sits. Fractions
                // below the configured minimum give 0, and fractions above the maximum are capped.
                // If the bounds were 0.05 and 0.95, then f=0.02 gives 0, f=0.5 gives 0.5 and
                // f=0.99 gives 0.95.
                if (f >= PlaybackSettings.getInstance().getMinimumProgress()) {
                    layoutParams.guidePercent = Math.min(f, PlaybackSettings.getInstance().getMaximumProgress());
                } else {
                    layoutParams.guidePercent = 0.0f;
                }
                this.guideline.setLayoutParams(layoutParams);
            }
        } else {
            this.progressBarConstraintLayout.setVisibility(8);
            // With no progress to show, the label falls back to the audiobook's total duration
            // from audiobookProgress.
            this.chapterDurationTextView.setText(StringUtils.formatDuration(this.subcategory.audiobookProgress.subcategoryTotalDuration.intValue(), false));
        }
        // Chapter rows are rebound after every progress update.
        this.chaptersAdapter.notifyDataSetChanged();
        // Half a second later, a pending-upgrade flag held in PlaybackSettings shows the
        // play-upgrade dialog once and is then cleared, so later progress updates do not show it
        // again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlaybackSettings.getInstance().isUpgradePending()) {
                    AudiobookTableOfContentsActivity.this.showPlayUpgradeDialog();
                    PlaybackSettings.getInstance().setUpgradePending(false);
                }
            }
        }, 500L);
    }

    @Override
    public void updatePlayButton(boolean z) {
        // When z is true, the icon depends on whether audio is playing at this moment; otherwise
        // one fixed drawable is used.
        if (z) {
            this.playImageView.setImageResource(MyApp.isAudioPlaying() ? 2131231433 : R.drawable.play_icon);
        } else {
            playImageView.setImageResource(2131231435);
        }
    }

    @Override
    public void onAudiobookLoaded(SubCategorySorted subCategorySorted) {
        // Both load callbacks replace the audiobook, rebuild the chapter list and refresh the
        // download button. The offline variant lists offlineSessions instead of getSessions().
        this.subcategory = subCategorySorted;
        loadChapters(false);
        updateDownloadButton();
    }

    @Override
    public void onOfflineAudiobookLoaded(SubCategorySorted subCategorySorted) {
        this.subcategory = subCategorySorted;
        loadChapters(true);
        updateDownloadButton();
    }

    @Override
    public void openAudiobookPlayer(SubCategorySorted subCategorySorted, Session session, boolean z) {
        if (!FeatureFlags.hasStartedAudiobook(subCategorySorted.subcategoryId)) {
            FeatureFlags.setAudiobookStarted(subCategorySorted.subcategoryId);
            EventLogger.getInstance().logEvent("Started Audiobook", "" + subCategorySorted.subcategoryId);
            AnalyticsTracker.getInstance().trackAudiobookStarted(this, String.valueOf(subCategorySorted.subcategoryId));
            AppPreferences.getInstance().saveStartedAudiobook(subCategorySorted.subcategoryId.toString(), subCategorySorted.subcategoryTitle);
        }
        AudiobookPlayerActivity.startWithTransition(this, subCategorySorted, session, z, this.audiobookImageView);
    }

    @Override
    public void showPlayUpgradeDialog() {
        UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_PLAY_BUTTON);
        DialogUtils.showUpgradeDialog(this, new DialogUtils.Callback() {
            @Override
            public void onUpgradeClicked() {
                PurchaseInfoProvider purchaseInfoProvider = PurchaseInfoProvider.INSTANCE;
                if (purchaseInfoProvider.getActivePurchase() != null) {
                    if (!purchaseInfoProvider.hasUsedTrial(purchaseInfoProvider.getActivePurchase())) {
                        UpgradeTrialActivity.Companion.start(AudiobookTableOfContentsActivity.this, "from_audiobook");
                    } else {
                        UpgradeActivity.Companion.start(AudiobookTableOfContentsActivity.this, "from_audiobook");
                    }
                } else {
                    UpgradeTrialActivity.Companion.start(AudiobookTableOfContentsActivity.this, "from_audiobook");
                }
            }
        }, "Upgrade To Play Audiobook");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audiobook_table_of_contents);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("audiobook_key")) {
            // Without the extra, subcategory stays null, and bindHeader on the next line
            // dereferences it.
            this.subcategory = (SubCategorySorted) getIntent().getSerializableExtra("audiobook_key");
        }
        bindHeader();
        // The presenter is built after the header is bound, from the same audiobook object. It is
        // not attached until onResume.
        this.presenter = new WelcomeVideoCallbacks(this.subcategory);
        // The shared header's settings and search buttons are hidden on this screen.
        this.settingsButton.setVisibility(8);
        this.searchButton.setVisibility(8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Detaching before super.onPause stops the presenter from pushing updates into a screen
        // that is leaving the foreground.
        this.presenter.detachView();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Analytics analytics = Analytics.INSTANCE;
        analytics.setScreen(ScreenName.AUDIOBOOK_DETAIL_SCREEN);
        Log.d("audiobookscreen", analytics.getCurrentScreen().getScreenName());
        // Flags are reloaded before the presenter loads and before the switch reads its
        // per-audiobook value, so changes made on other screens are picked up.
        FeatureFlags.reload();
        this.presenter.attachView(this);
        this.presenter.loadAudiobook();
        updateSkipRatingViews();
        // The listener is installed just above. If this changes the checked state, the listener
        // fires and stores the same value that was just read.
        this.skipRatingSwitch.setChecked(FeatureFlags.isSkipRatingForSession(this.subcategory.subcategoryId));
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * z picks offlineSessions over getSessions(). Both lists and the adapter are rebuilt from
     * scratch, so repeated loads never duplicate rows. An empty session list gives an empty
     * chapter list.
     */
    private void loadChapters(boolean z) {
        this.chapterTypes = new ArrayList<>();
        this.chapterSessions = new ArrayList<>();
        if (z) {
            Iterator<Session> it = this.subcategory.offlineSessions.iterator();
            while (it.hasNext()) {
                Session next = it.next();
                this.chapterTypes.add(ItemType.AUDIOBOOK_CHAPTER);
                this.chapterSessions.add(next);
            }
        } else {
            Iterator<Session> it2 = this.subcategory.getSessions().iterator();
            while (it2.hasNext()) {
                Session next2 = it2.next();
                this.chapterTypes.add(ItemType.AUDIOBOOK_CHAPTER);
                this.chapterSessions.add(next2);
            }
        }
        this.chaptersAdapter = new SeeAllAdapter(this, this, this.chapterTypes, this.chapterSessions, null, null, null, ScreenType.AUDIOBOOK, ItemType.AUDIOBOOK, null, this);
        this.audiobookChaptersRecyclerView.setAdapter(this.chaptersAdapter);
        this.audiobookChaptersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The skip-rating views are refreshed after every chapter reload, because global settings
        // may have changed since onCreate.
        updateSkipRatingViews();
    }

    /**
     * Every launch resets the audiobook's per-session skip-rating flag, so its switch starts off.
     * Shared elements are added only for non-null views. If building the transition throws, for
     * example when the context is not an Activity and the cast fails, the same intent is started
     * without animation.
     */
    public static void launchWithTransitions(Context context, View view, View view2, SubCategorySorted subCategorySorted) {
        Intent intent = new Intent(context, AudiobookTableOfContentsActivity.class);
        ArrayList arrayList = new ArrayList();
        if (view != null) {
            arrayList.add(Pair.create(view, context.getString(R.string.audiobok_image_transition)));
        }
        if (view2 != null) {
            arrayList.add(Pair.create(view2, context.getString(R.string.audiobok_title_transition)));
        }
        if (subCategorySorted != null) {
            FeatureFlags.setSkipRatingForSession(subCategorySorted.subcategoryId, false);
        }
        try {
            ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, (Pair[]) arrayList.toArray(new Pair[arrayList.size()]));
            intent.putExtra("audiobook_key", subCategorySorted);
            context.startActivity(intent, makeSceneTransitionAnimation.toBundle());
        } catch (Exception unused) {
            intent.putExtra("audiobook_key", subCategorySorted);
            context.startActivity(intent);
        }
    }

    public static void launchWithTransitionsAndFlags(Context context, View view, View view2, SubCategorySorted subCategorySorted, boolean z) {
        Intent intent = new Intent(context, AudiobookTableOfContentsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. In that case the
        // Activity cast below fails, and the catch branch launches the screen without a
        // transition.
        if (z) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ArrayList arrayList = new ArrayList();
        if (view != null) {
            arrayList.add(Pair.create(view, context.getString(R.string.audiobok_image_transition)));
        }
        if (view2 != null) {
            arrayList.add(Pair.create(view2, context.getString(R.string.audiobok_title_transition)));
        }
        if (subCategorySorted != null) {
            FeatureFlags.setSkipRatingForSession(subCategorySorted.subcategoryId, false);
        }
        try {
            ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, (Pair[]) arrayList.toArray(new Pair[arrayList.size()]));
            intent.putExtra("audiobook_key", subCategorySorted);
            context.startActivity(intent, makeSceneTransitionAnimation.toBundle());
        } catch (Exception unused) {
            intent.putExtra("audiobook_key", subCategorySorted);
            context.startActivity(intent);
        }
    }

    /**
     * Plain launch with no transition; it still resets the skip-rating flag like the other
     * launchers.
     */
    public static void launch(Context context, SubCategorySorted subCategorySorted) {
        Intent intent = new Intent(context, AudiobookTableOfContentsActivity.class);
        if (subCategorySorted != null) {
            FeatureFlags.setSkipRatingForSession(subCategorySorted.subcategoryId, false);
        }
        intent.putExtra("audiobook_key", subCategorySorted);
        context.startActivity(intent);
    }

    private void updateDownloadButton() {
        ArrayList<Session> sessions;
        // Uses the same online/offline session choice as onDownloadClicked, so the button reflects
        // the list that a tap would act on.
        if (ConnectivityUtils.isOnline()) {
            sessions = this.subcategory.getSessions();
        } else {
            sessions = this.subcategory.offlineSessions;
        }
        // The in-progress check comes first, so an audiobook that is still downloading shows the
        // downloading state even if the downloaded check would also pass.
        if (AudioDownloadManager.Companion.getInstance().isDownloading(sessions)) {
            this.downloadButtonImageView.setVisibility(8);
            this.downloadProgressBar.setVisibility(0);
            this.downloadButtonTextView.setText(R.string.downloading);
        } else if (AudioDownloadManager.Companion.getInstance().isDownloaded(sessions)) {
            this.downloadButtonImageView.setVisibility(0);
            this.downloadProgressBar.setVisibility(8);
            this.downloadButtonImageView.setImageResource(R.drawable.downloaded_icon);
            this.downloadButtonTextView.setText(R.string.downloaded);
        } else {
            this.downloadButtonImageView.setVisibility(0);
            this.downloadProgressBar.setVisibility(8);
            this.downloadButtonImageView.setImageResource(R.drawable.download_icon);
            this.downloadButtonTextView.setText(R.string.download);
        }
    }

    private void startDownload() {
        // The spinner appears immediately, before the manager reports anything. Afterwards, the
        // download-set subscription updates the button.
        showDownloadProgress(0);
        AudioDownloadManager.Companion.getInstance().downloadAudiobook(this.subcategory);
    }

    private boolean canPlaySession(Session session) {
        return this.subcategory.isFree() || SessionManager.getInstance().isSubscribed() || session.isFree();
    }

    /**
     * Fills the header from the intent's audiobook before any presenter load. The author fields
     * require audiobookProgress and its author to be non-null.
     */
    private void bindHeader() {
        this.backButton.setVisibility(0);
        TextView textView = this.tabTitleTextView;
        textView.setText("Audiobooks");
        this.audiobookTitleTextView.setText(this.subcategory.subcategoryTitle);
        Picasso.get().load(this.subcategory.subcategoryImage).e().a().into(this.audiobookImageView);
        ImageView imageView = this.authorImageView;
        Picasso.get().load(this.subcategory.audiobookProgress.author.authorImage).into(imageView);
        this.authorNameTextView.setText(this.subcategory.audiobookProgress.author.authorName);
        this.chapterDescriptionTextView.setText(this.subcategory.subcategoryDescription);
        String str = this.subcategory.subcategoryDescription;
        // A null or empty description hides both its label and the read-more link.
        if (str == null || str.isEmpty()) {
            this.descriptionLabelTextView.setVisibility(8);
            this.readMoreTextView.setVisibility(8);
            return;
        }
        this.descriptionLabelTextView.setVisibility(0);
        // "read more" is only offered when the description needs more than two lines
        if (TextLayoutUtils.getLineCount(null, this.subcategory.subcategoryDescription, (float) (ScreenUtils.getScreenWidth() * 0.79), ScreenUtils.spToPx(16.0f), Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/asap_regular.ttf")) > 2) {
            this.readMoreTextView.setVisibility(0);
        } else {
            this.readMoreTextView.setVisibility(8);
        }
    }

    private void updateSkipRatingViews() {
        // While global skip rating is on, the per-audiobook switch is hidden and a link to the
        // customize screen is shown instead.
        if (FeatureFlags.isGlobalSkipRatingOn()) {
            this.skipRatingScopeTextView.setText(getString(R.string.skip_rating_disabled_global_is_on));
            this.resetSkipRatingTextView.setVisibility(0);
            this.skipRatingSwitch.setVisibility(8);
        } else {
            this.skipRatingScopeTextView.setText(getString(R.string.skip_rating_session_scope));
            this.skipRatingSwitch.setVisibility(0);
            this.resetSkipRatingTextView.setVisibility(8);
        }
        // Reattached on every call; setOnCheckedChangeListener replaces the previous listener
        // instead of adding another one.
        this.skipRatingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                AudiobookTableOfContentsActivity.this.setSkipRatingEnabled(compoundButton, z);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Result of the storage permission request made before downloading
        if (i == 4321) {
            // A denial only shows a message; the download is not retried until the user taps
            // again.
            if (PermissionUtils.isGranted(iArr)) {
                startDownload();
            } else {
                DialogUtils.showMessage(this, "App needs write access to download this Session");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each change to the downloaded set re-evaluates the download button, and errors are
        // recorded to Crashlytics. onStop disposes this subscription, so callbacks never reach a
        // stopped screen.
        this.subscription = FavoriteApi.getInstance().observeDownloads().subscribe(set -> refreshDownloadState(set), error -> logError(error));
    }

    /**
     * The set's contents are not read. The button is recomputed from the download manager's own
     * state.
     */
    private void refreshDownloadState(HashSet hashSet) throws Exception {
        updateDownloadButton();
    }

    private static void logError(Throwable th) throws Exception {
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.subscription.dispose();
    }

    public void expandDescription() {
        // Integer.MAX_VALUE removes the line limit, and clearing the ellipsize shows the full
        // text.
        this.chapterDescriptionTextView.setMaxLines(Integer.MAX_VALUE);
        this.chapterDescriptionTextView.setEllipsize(null);
        this.readMoreTextView.setText("read less");
    }

    public void collapseDescription() {
        // The two-line limit matches the threshold bindHeader uses to decide whether read-more
        // appears.
        this.chapterDescriptionTextView.setMaxLines(2);
        this.chapterDescriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        this.readMoreTextView.setText("read more");
    }

    public void showDownloadProgress(int i) {
        this.downloadButtonImageView.setVisibility(8);
        this.downloadProgressBar.setVisibility(0);
        ProgressBar progressBar = this.downloadProgressBar;
        // The bar stays indeterminate. A positive i is stored as the progress value; startDownload
        // passes 0, so nothing is stored on the first call.
        progressBar.setIndeterminate(true);
        this.downloadButtonTextView.setText(R.string.downloading);
        if (i > 0) {
            this.downloadProgressBar.setProgress(i);
        }
    }
}
