/*
 * Shows the details of one meditation session passed in the launch intent, and lets the user play,
 * favorite, download or share it, or toggle its skip-rating setting. One of the static launchers
 * builds the intent with SESSION_DATA, ITEM_POSITION, FROM_CHALLENGES and CHALLENGE_ID, plus
 * ALL_CHALLENGES or CATEGORY_TITLE for some launchers, and clears the session's skip-rating flag
 * first. onCreate reads these extras, works out whether this is a challenge session and fills the
 * views, applying challenge styling last. onResume recomputes the favorite, play or upgrade and
 * skip-rating state each time the screen returns. A network observer sets isPremiumUser, which
 * gates downloads, offline playback and the upgrade screen, while two subscriptions keep the
 * download button and the session field in step with FavoriteApi.
 */
package com.briroria.tappingsolution.screens.home.details;

import af.ProgressColors;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity;
import com.briroria.tappingsolution.screens.player.PlayerActivity;
import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeTrialActivity;
import com.squareup.picasso.Picasso;

import dr.Subscription;

import gf.ResourceKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import ji.ConnectionStatus;
import ji.DialogUtils;
import ji.FeatureFlags;
import ji.NetworkMonitor;
import ji.ShareUtils;
import ji.StringUtils;

import kf.DownloadManager;
import kf.PermissionUtils;
import kf.PurchaseInfoProvider;
import kf.SessionManager;
import kf.SyncManager;

import of.FavoriteApi;

import pg.OfflineDialog;

import ye.Analytics2;
import ye.AnalyticsTracker;
import ye.AppPreferences;
import ye.ScreenName;
import ye.ScreenTracker;
import ye.UpgradeSource;
import ye.UpgradeSourceTracker;

public class SessionDetailsActivity extends AppCompatActivity {


    @BindView(R.id.collapsing_toolbar)
    Toolbar toolbar;
    @BindView(R.id.downloadButtonImageView)
    ImageView downloadButtonImageView;
    @BindView(R.id.downloadProgressBar)
    ProgressBar downloadProgressBar;
    @BindView(R.id.itemTitle)
    TextView itemTitle;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.gradientView)
    View gradientView;
    @BindView(R.id.categoryImageView)
    ImageView categoryImageView;
    @BindView(R.id.authorImageView)
    ImageView authorImageView;
    @BindView(R.id.authorNameTextView)
    TextView authorNameTextView;
    @BindView(R.id.tutorialTitleTextView)
    TextView tutorialTitleTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.tutorialTextView)
    TextView tutorialTextView;
    @BindView(R.id.playButton)
    RelativeLayout playButton;
    @BindView(R.id.playButtonImageView)
    ImageView playButtonImageView;
    @BindView(R.id.playButtonBadge)
    ImageView playButtonBadge;
    @BindView(R.id.playTextView)
    TextView playOrUpgradeButton;
    @BindView(R.id.detailsCoordinatorLayout)
    CoordinatorLayout detailsCoordinatorLayout;
    @BindView(R.id.txt_day_title)
    TextView txtTitle;

    @BindView(R.id.favoriteButtonView)
    View favoriteButtonView;
    @BindView(R.id.favoriteButtonImageView)
    ImageView favoriteButtonImageView;
    @BindView(R.id.favoriteTextView)
    TextView favoriteTextView;
    @BindView(R.id.downloadButtonView)
    View downloadButtonView;
    @BindView(R.id.downloadButtonTextView)
    TextView downloadButtonTextView;
    @BindView(R.id.shareButtonImageView)
    ImageView shareButtonImageView;
    @BindView(R.id.shareButtonTextView)
    TextView shareButtonTextView;
    @BindView(R.id.favoriteDownloadDivider)
    View favoriteDownloadDivider;
    @BindView(R.id.downloadShareDivider)
    View downloadShareDivider;
    @BindView(R.id.buttonsDivider)
    View buttonsDivider;
    @BindView(R.id.skipConstraintLayout)
    ConstraintLayout skipConstraintLayout;
    @BindView(R.id.skipRatingSwitch)
    SwitchCompat skipRatingSwitch;
    @BindView(R.id.skipRatingImageView)
    ImageView skipRatingImageView;
    @BindView(R.id.skipRatingTextView)
    TextView skipRatingTextView;
    @BindView(R.id.skipRatingScopeTextView)
    TextView skipRatingScopeTextView;
    @BindView(R.id.resetSkipRatingTextView)
    TextView resetSkipRatingTextView;

    /**
     * Set from SESSION_DATA in onCreate and replaced by setSession whenever FavoriteApi pushes a
     * session update; nearly every handler reads it.
     */
    private Session session;
    private SyncManager syncManager = SyncManager.getInstance();
    /**
     * Download-state subscription, created in onStart and disposed in onStop, so the download
     * button only reacts while the screen is visible.
     */
    private Subscription setSubscription;
    /**
     * Read from the ITEM_POSITION extra; it picks the gradient color.
     */
    private int itemPosition;
    /**
     * Session-update subscription, opened in applyThemeColors and disposed in onDestroy.
     */
    private Subscription sessionSubscription;
    boolean isFavorite = false;
    /**
     * True only when the network monitor's latest status is Connected; download, offline playback,
     * delete and upgrade checks all read it.
     */
    private boolean isPremiumUser;
    boolean isChallenge = false;
    /**
     * Passed to PlayerActivity; it stays 0 unless applyChallengeStyling sets it to 2.
     */
    private int playerMode = 0;
    /**
     * Taken from the user challenge inside ALL_CHALLENGES, otherwise 0; passed to the player and
     * to deleteDownload.
     */
    private int challengeId = 0;
    /**
     * Starts as an empty instance and is replaced only when the ALL_CHALLENGES extra is present.
     */
    private AllChallenges allChallenges = new AllChallenges();

    /**
     * Installed as the toolbar navigation listener; it routes to onBackPressed, which finishes
     * after the transition.
     */
    private View.OnClickListener backClickListener = view -> onBackClicked(view);


    /**
     * Puts the skip-rating row into one of three states. A null sessionAllowRating counts as
     * rated, and only an explicit 0 means the session has no rating; when the global flag is on,
     * the per-session switch is hidden and the reset link is shown instead.
     */
    private void updateSkipRatingViews() {
        if (session.sessionAllowRating != null && session.sessionAllowRating == 0) { // Session has no rating
            skipRatingScopeTextView.setText(getString(R.string.skip_rating_session_has_no_rating));
            skipRatingSwitch.setVisibility(View.GONE);
        } else { // Session is normally rated
            if (FeatureFlags.isGlobalSkipRatingEnabled()) { // Global setting is enabled. Show global message and reset button.
                skipRatingScopeTextView.setText(getString(R.string.skip_rating_disabled_global_is_on));
                resetSkipRatingTextView.setVisibility(View.VISIBLE);
                skipRatingSwitch.setVisibility(View.GONE);
            } else { // Global setting is disabled. Show session scope message and toggle
                skipRatingScopeTextView.setText(getString(R.string.skip_rating_session_scope));
                skipRatingSwitch.setVisibility(View.VISIBLE);
                resetSkipRatingTextView.setVisibility(View.GONE);
            }
        }

        // The listener is attached again on every call (from onCreate and each onResume); setting
        // a listener replaces the previous one, so none pile up.
        skipRatingSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onSkipRatingChanged(buttonView, isChecked));
    }

    private void onSkipRatingChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is stored per session id; every launcher resets this value to false
        // before opening the screen.
        FeatureFlags.setSessionSkipRating(session.sessionId, isChecked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Scans the list FavoriteApi holds for a session item whose sessionId equals this one; a
     * missing or empty list gives false, and null or non-session entries are skipped.
     */
    private boolean isSessionFavorited() {
        if (FavoriteApi.getInstance().getFavorites() == null || !FavoriteApi.getInstance().getFavorites().isNotEmpty()) {
            return false;
        } else {
            // The double cast only lets the loop treat the objects list as Meditation items;
            // isSession is checked before each Session cast.
            for (Meditation currentItem : (ArrayList<Meditation>) (ArrayList) FavoriteApi.getInstance().getFavorites().objects) {
                if (currentItem != null && currentItem.isSession() && ((Session) currentItem)
                        .sessionId
                        .equals(session.sessionId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Chooses among three states in priority order: an active download shows the progress bar, a
     * finished one shows the downloaded icon, and anything else shows the plain download icon.
     * Challenge sessions get the challenge variant of the icon.
     */
    private void updateDownloadButton() {
        if (DownloadManager.Companion.getInstance().isDownloading(session)) {
            downloadButtonImageView.setVisibility(View.GONE);
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadButtonTextView.setText(R.string.downloading);
        } else if (DownloadManager.Companion.getInstance().isDownloaded(session)) {
            downloadButtonImageView.setVisibility(View.VISIBLE);
            downloadProgressBar.setVisibility(View.GONE);
            downloadButtonImageView.setImageResource(R.drawable.downloaded_icon);
            downloadButtonTextView.setText(R.string.downloaded);

            // This is the challenge test used throughout: the intent or day-based flag, the
            // session's own challengeSession flag, or a positive challengeId.
            if (isChallenge || session.challengeSession || session.challengeId > 0) {
                downloadButtonImageView.setImageResource(R.drawable.downloaded_icon_challenges);
            }
        } else {
            downloadButtonImageView.setVisibility(View.VISIBLE);
            downloadProgressBar.setVisibility(View.GONE);
            downloadButtonImageView.setImageResource(R.drawable.download_icon);
            downloadButtonTextView.setText(R.string.download);

            if (isChallenge || session.challengeSession || session.challengeId > 0) {
                downloadButtonImageView.setImageResource(R.drawable.download_icon_challenges);
            }
        }
    }

    /**
     * Both view ids open the author dialog for the session's author.
     */
    @OnClick({2131361912, 2131361911})
    public void onAuthorClicked() {
        DialogUtils.showAuthorDialog(this, session.sessionAuthor);
    }

    @Override
    public void onBackPressed() {
        // Finishing after the transition lets the shared-element animation from
        // startWithTransition run back.
        finishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_details);
        // Binds the annotated view fields, so every view access below depends on this having run.
        ButterKnife.bind(this);

        // Get the session from the intent
        if (getIntent().hasExtra("SESSION_DATA"))
            session = (Session) getIntent().getExtras()
                    .getSerializable("SESSION_DATA");

        // Unboxed directly from the extras; every launcher in this class puts FROM_CHALLENGES.
        boolean isFromTapping16 = (Boolean) getIntent().getExtras().getSerializable("FROM_CHALLENGES");

        // A session counts as a challenge when it was launched from challenges, or when it carries
        // a non-empty challengeDay together with a non-zero challengeId.
        isChallenge = isFromTapping16
                || (session.challengeDay != null && !session.challengeDay.isEmpty() && session.challengeId != 0);

        if (getIntent().hasExtra("ALL_CHALLENGES")) {
            allChallenges = (AllChallenges) getIntent().getExtras().getSerializable("ALL_CHALLENGES");

            // challengeId is set only in this branch, from the user challenge inside
            // ALL_CHALLENGES.
            challengeId = allChallenges.getUserChallenge().getId();

            if (isChallenge) { // If challenge, update Session Model for analytics
                session.isDayChallenge = allChallenges.isDayChallenge();
                session.totalDays = allChallenges.getTotalDays();
                session.userChallengeId = allChallenges.getUserChallenge().getId();

                // challengeDay is split on spaces and its second word becomes dayNumber: "Day 5"
                // splits into ["Day", "5"], so dayNumber is 5. A single word leaves dayNumber
                // unchanged.
                String[] dayTitle = session.challengeDay != null ? session.challengeDay.split(" ") : new String[0];

                if (dayTitle.length > 1) session.dayNumber = Integer.valueOf(dayTitle[1]);
            }
        }

        // Registers onSubscriptionChanged with the network monitor; isPremiumUser stays false
        // until the first status arrives.
        NetworkMonitor.Companion.observe(this, this::onSubscriptionChanged);

        // applyThemeColors also fills the views, loads images, tracks analytics and subscribes to
        // session updates, so it must run after the session and challenge fields above are set.
        applyThemeColors();
    }

    private void onSubscriptionChanged(ConnectionStatus subscriptionCheck) {
        // Any status other than the Connected singleton, including a later disconnect, sets the
        // flag back to false.
        isPremiumUser = subscriptionCheck == ConnectionStatus.Connected.INSTANCE;
    }

    /**
     * Besides recoloring dark sessions, this builds the whole screen: toolbar, images, texts,
     * favorite state, session subscription, analytics, the skip-rating row and, last, challenge
     * styling, which overrides several icons set earlier.
     */
    private void applyThemeColors() {
        // The dark palette is applied only when the session or its challenge is dark (challenge
        // flag equal to 1) and the app is not already in night mode.
        if (session.isDarkMode() || (allChallenges != null && allChallenges.getChallengeIsDarkMode() == 1)) {
            if (!MyApp.isNightMode()) {
                detailsCoordinatorLayout.setBackgroundResource(R.drawable.gradient_night);
                favoriteTextView.setTextColor(getResources().getColor(R.color.sleep_support_dialog_title_color));
                downloadButtonTextView.setTextColor(getResources().getColor(R.color.sleep_support_dialog_title_color));
                shareButtonTextView.setTextColor(getResources().getColor(R.color.sleep_support_dialog_title_color));
                durationTextView.setTextColor(getResources().getColor(R.color.sleep_support_dialog_title_color));
                descriptionTextView.setTextColor(getResources().getColor(R.color.sleep_support_dialog_title_color));
                tutorialTitleTextView.setTextColor(getResources().getColor(R.color.tapping_blue));
                tutorialTextView.setTextColor(getResources().getColor(R.color.white));
                skipConstraintLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                skipRatingTextView.setTextColor(getResources().getColor(R.color.white));
                skipRatingScopeTextView.setTextColor(getResources().getColor(R.color.light_gray));
                favoriteDownloadDivider.setBackgroundColor(getResources().getColor(R.color.sleep_support_dialog_title_color_opacity_50));
                downloadShareDivider.setBackgroundColor(getResources().getColor(R.color.sleep_support_dialog_title_color_opacity_50));
                buttonsDivider.setBackgroundColor(getResources().getColor(R.color.sleep_support_dialog_title_color_opacity_50));
            }
        }

        // The menu is cleared so the toolbar shows only the back arrow wired to backClickListener.
        toolbar.getMenu().clear();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back, null));
        toolbar.setNavigationOnClickListener(backClickListener);


        // Each creation of the screen records one session view.
        AnalyticsTracker.getInstance().trackSessionViewed(this, session.sessionId.toString(), session.sessionName);

        // ITEM_POSITION is unboxed directly; every launcher here puts it.
        itemPosition = (Integer) getIntent().getExtras().getSerializable("ITEM_POSITION");

        // Tells the favorites service which session this screen shows.
        FavoriteApi.getInstance().setCurrentSession(session);

        // Offline sessions load the category and author images from local file paths; online
        // sessions load them from the session's image fields through Picasso.
        if (session.isOffline()) {
            Picasso.get().load(new File(session.offlineSessionImage)).into(categoryImageView);

            Picasso.get()
                    .load(new File(session.sessionAuthor.offlineAuthorImage))
                    .into(authorImageView);
        } else {
            Picasso.get()
                    .load(session.sessionImage)
                    .into(categoryImageView);
            Picasso.get()
                    .load(session.sessionAuthor.authorImage)
                    .into(authorImageView);
        }

        // After the title, the subtitle takes the first of the subcategory, challenge and category
        // titles that is non-null, non-empty and not the string "0". For example, a subcategory of
        // "0" and a challenge title of " Calm " shows "Calm" after trimming.
        itemTitle.setText(session.sessionName);

        // Prefer the subcategory title, then the challenge title, then the category title.
        if (session.subcategoryTitle != null && !session.subcategoryTitle.isEmpty() && !session.subcategoryTitle.equals("0"))
            subTitle.setText(session.subcategoryTitle.trim());
        else if (session.getChallengeTitle() != null && !session.getChallengeTitle().isEmpty() && !session.getChallengeTitle().equals("0"))
            subTitle.setText(session.getChallengeTitle().trim());
        else
            subTitle.setText(session.getCategoryTitle().trim());

        // The gradient color depends on the list position the screen was opened from, and its
        // alpha comes from ProgressColors.
        gradientView.setBackgroundColor(MyApp.getAppContext()
                .getResources()
                .getColor(ProgressColors.getColorForPosition(itemPosition)));
        gradientView.setAlpha(ProgressColors.gradientAlpha);

        authorNameTextView.setText(session.sessionAuthor.authorName);
        descriptionTextView.setText(
            session.sessionDescription);
        // The duration string is a format resource filled with sessionLength.
        durationTextView.setText(String.format(getString(R.string.session_duration_text), session.sessionLength));

        // The link spans the last four characters of the string: for a 20-character string the
        // span runs from 16 to 20.
        SpannableString spannableString = StringUtils.createTutorialLink(R.string.review_how_to_tap_here, getString(R.string.review_how_to_tap_here)
                .length() - 4, getString(R.string.review_how_to_tap_here)
                .length());
        tutorialTextView.setText(spannableString);

        // A sync is requested before favorites are read; isSessionFavorited uses whatever list
        // FavoriteApi holds at this point.
        syncManager.sync();
        isFavorite = isSessionFavorited();

        favoriteButtonImageView.setImageResource(isFavorite ? R.drawable.favorited_star : R.drawable.gradient_favorite_star);

        // Progress values given to showDownloadProgress are read against a maximum of 100.
        downloadProgressBar.setMax(100);

        // Later session updates replace the session field through setSession until onDestroy
        // disposes the subscription.
        sessionSubscription = FavoriteApi.getInstance().getSessionUpdates().subscribe(this::setSession);

        // Category analytics are sent only when both the category title and the category id are
        // present.
        if (session.categoryTitle != null && session.categoryId !=null) {
            AnalyticsTracker.getInstance().trackCategory(session.categoryTitle);
            AnalyticsTracker.getInstance().trackCategoryViewed(this, session.categoryId.toString(), session.categoryTitle);
        }

        // Runs here and again in onResume, so the row is already set before the first resume.
        updateSkipRatingViews();

        // Challenge styling runs last so that its icons replace the ones set above.
        if (isChallenge || session.challengeSession || session.challengeId > 0) {
            applyChallengeStyling();
        }
    }

    // Apply the correct icons images and colors for Tapping 16 Challenges
    private void applyChallengeStyling() {
        // Keeps the filled star when the session is favorited; otherwise the challenge outline
        // replaces the gradient star.
        favoriteButtonImageView.setImageResource(isFavorite ? R.drawable.favorited_star : R.drawable.favorite_icon_challenges);
        downloadButtonImageView.setImageResource(R.drawable.download_icon_challenges);
        shareButtonImageView.setImageResource(R.drawable.share_icon_challenges);
        authorNameTextView.setTextColor(getResources().getColor(R.color.unlock_txt));
        skipRatingImageView.setImageResource(2131231460);

        playButton.setBackground(getResources().getDrawable(R.drawable.bg_challenges_btn));
        tutorialTitleTextView.setTextColor(getResources().getColor(R.color.unlock_txt));

        // Uses the same last-four-characters span as the plain tutorial link, but in the challenge
        // style.
        SpannableString spannableString = StringUtils.createChallengeTutorialLink(R.string.review_how_to_tap_here, getString(R.string.review_how_to_tap_here)
                .length() - 4, getString(R.string.review_how_to_tap_here)
                .length());
        tutorialTextView.setText(spannableString);

        // The day label is shown only for sessions with a challengeDay; otherwise txtTitle keeps
        // its layout visibility.
        if (session.challengeDay != null && !session.challengeDay.isEmpty()) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(session.challengeDay);
        }

        itemTitle.setText(session.sessionName);

        // Mode 2 is passed to PlayerActivity for every session styled as a challenge.
        playerMode = 2;
    }

    /**
     * Only the field is replaced; views already filled keep their values, while handlers and
     * onResume read the new session.
     */
    private void setSession(Session session) throws Exception {
        this.session = session;
    }

    /**
     * Without a connection the offline dialog is shown. With a connection but no premium access,
     * an upgrade dialog appears. With access, a downloaded session asks for deletion and any other
     * session starts downloading, after a storage permission check on API 23 to 32.
     */
    @OnClick(R.id.downloadButtonView)
    public void onDownloadClicked() {
        // Without a connection, show the offline dialog.
        if (!isPremiumUser) {
            new OfflineDialog().show(getSupportFragmentManager(), null);
        } else {
            // Send an event for analytics.
            Analytics2.getInstance()
                    .logEvent("Download Session Clicks", session.sessionName);

            // check if the user has Premium access.  If so, allow the download.  If not, prompt
            // the user to upgrade for access.
            if (SessionManager.getInstance()
                    .hasPremiumAccess()) {
                // If the session is downloaded, show the deletion confirmation dialog.
                if (DownloadManager.Companion.getInstance().isDownloaded(session)) {
                    DialogUtils.showConfirmationDialog(this,
                            getString(R.string.confirm_deletion),
                            getString(R.string.delete_confirmation_question),
                            getString(R.string.delete),
                            this::onDeleteConfirmed,
                            getString(R.string.cancel),
                            SessionDetailsActivity::onDeleteCancelled);
                } else {
                    // Storage permission is only checked on API 23 to 32.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 33) { // API 23+
                        if (PermissionUtils.hasStoragePermission()) {
                            startDownload();
                        } else {
                            // When the permission is missing, the download continues in
                            // onRequestPermissionsResult once the user grants it.
                            PermissionUtils.requestStoragePermission(this);
                        }
                    } else {
                        startDownload();
                    }
                }
            } else {
                // Records the download button as the upgrade source before showing the upgrade
                // dialog.
                UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_DOWNLOAD_BUTTON);
                DialogUtils.showUpgradeDialog(this, this::onUpgradeForDownload, "Upgrade To Download");
            }
        }
    }

    /**
     * Deletes using the challengeId taken from ALL_CHALLENGES, or 0. If the last network status
     * was not Connected, the screen then closes.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int i1) {
        DownloadManager.Companion.getInstance()
                .deleteDownload(session, challengeId);

        if (!isPremiumUser) {
            finish();
        }
    }

    private static void onDeleteCancelled(DialogInterface dialogInterface,
            int i1) {
        // Cancel the dialog and do nothing.
        dialogInterface.cancel();
    }

    /**
     * The progress bar is shown before the download call so the button reacts at once; later state
     * arrives through onDownloadStateChanged.
     */
    private void startDownload() {
        // Show the download progress and start loading the session.
        showDownloadProgress(0);

        DownloadManager.Companion.getInstance()
                .download(session, allChallenges);
    }

    private void onUpgradeForDownload() {
        openUpgradeScreen();
    }

    /**
     * Flips isFavorite, sends the analytics event and the add or remove request with 0 and null as
     * the extra arguments, and swaps the star right away without waiting for the favorites
     * service.
     */
    @OnClick(R.id.favoriteButtonImageView)
    public void onFavoriteClicked() {
        // When the user clicks on the favorite button, we first check to see if they have
        // previously favorited the session.
        if (isFavorite) {
            // This session is already favorited.  Click to unfavorite.
            isFavorite = false;
            AnalyticsTracker.getInstance().trackUnfavorite(session.sessionName);

            FavoriteApi.getInstance().removeFavorite(session.sessionId, 0, null);

            favoriteButtonImageView.setImageResource(R.drawable.gradient_favorite_star);

            // Unfavoriting a challenge session shows the challenge outline instead of the gradient
            // star.
            if (isChallenge || session.challengeSession || session.challengeId > 0) {
                favoriteButtonImageView.setImageResource(R.drawable.favorite_icon_challenges);
            }
        } else {
            // This session was not favorited, so favorite the session.
            isFavorite = true;
            AnalyticsTracker.getInstance().trackFavorite(session.sessionName);

            FavoriteApi.getInstance().addFavorite(session.sessionId, 0, null);

            favoriteButtonImageView.setImageResource(R.drawable.favorited_star);
        }
    }

    /**
     * Marks sharing in the tracker, logs two events, saves this session as the shared one, then
     * opens the share flow with the session's text page and image URLs.
     */
    @OnClick(2131362952)
    public void onShareClicked() {
        // Track share analytics that a session is being shared along with its categories.
        AnalyticsTracker.getInstance().setSharing(true);
        AnalyticsTracker.getInstance().trackShare(MyApp.getAppContext());
        Analytics2.getInstance().logEvent("Share Session Clicks", session.sessionName);

        AppPreferences.getInstance().saveSharedSession(session);
        ShareUtils.shareSession(this, session.sessionTextPageUrl, session.sessionTextImageUrl, false);
    }

    // Prevent the user from using the play button if they don't
    // have an active subscription.
    @OnClick({2131362770, 2131362776})
    public void onPlayButtonCLicked() {
        // This lookup matters only when there is no connection; with one, playback starts
        // regardless.
        boolean isAvailableOffline = FavoriteApi.getInstance().isAvailableOffline(session.sessionId);

        // Nothing happens when the session has no background timestamp map.
        if (session.getSessionBgTimestampsMap() != null) {
            if (canPlay()) {
                // Without a connection the session must be available offline.
                if (!isPremiumUser && !isAvailableOffline) {
                    new OfflineDialog().show(getSupportFragmentManager(), null);
                } else {
                    // For challenge sessions this screen finishes before the player starts, so
                    // going back from the player does not return here.
                    if (isChallenge) this.finish();
                    PlayerActivity.start(this,
                            null,
                            session,
                            false,
                            isChallenge,
                            playerMode,
                            challengeId,
                            allChallenges);
                }
            } else {
                // Unlike the badge handler, this path opens the upgrade screen directly, with no
                // dialog and no upgrade source.
                Analytics2.getInstance().logEvent("Upgrade to listen Clicks", "Does Not Result in Purchase");
                openUpgradeScreen();
            }
        }
    }

    /**
     * Same checks as onPlayButtonCLicked, but without access it records the play button as the
     * upgrade source and asks through a dialog first.
     */
    @OnClick(R.id.playButtonBadge)
    public void onPlayButtonBadgeCLicked() {
        boolean isAvailableOffline = FavoriteApi.getInstance().isAvailableOffline(session.sessionId);

        if (session.getSessionBgTimestampsMap() != null) {
            if (canPlay()) {
                // Without a connection the session must be available offline.
                if (!isPremiumUser && !isAvailableOffline) {
                    new OfflineDialog().show(getSupportFragmentManager(), null);
                } else {
                    if (isChallenge) this.finish();
                    PlayerActivity.start(this,
                            null,
                            session,
                            false,
                            isChallenge,
                            playerMode,
                            challengeId,
                            allChallenges);
                }
            } else {
                UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_PLAY_BUTTON);
                Analytics2.getInstance().logEvent("Upgrade to listen Clicks", "Does Not Result in Purchase");
                DialogUtils.showUpgradeDialog(this, this::onUpgradeForPlay, "Upgrade To Play");
            }
        }
    }

    private void onUpgradeForPlay() {
        openUpgradeScreen();
    }

    // Method used to check if the user has access to play a session.
    private boolean canPlay() {
        // A free session is always playable; otherwise premium access from SessionManager decides.
        return session.isFree() || SessionManager.getInstance()
                .hasPremiumAccess();
    }


    @OnClick(2131363232)
    public void onShowTutorialClicked() {
        // Logs the tutorial click, then opens the multi-meditation screen with null as the second
        // argument, the screen name as the source, and a title string looked up from
        // ResourceKey.ONE.
        Analytics2.getInstance().logEvent("Review how to tap Clicks", session.sessionName);
        MultiMeditationActivity.launch(this,
                null,
                "Session Details",
                MyApp.getAppContext()
                        .getResources()
                        .getString(ResourceKey.ONE.getStringRes()));
    }

    @OnClick(2131362836)
    public void onResetSkipRatingClicked(View view) {
        // onResume redraws the skip-rating row when the user comes back from this screen.
        CustomizeTappingActivity.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each download-state event redraws the button through onDownloadStateChanged.
        setSubscription = FavoriteApi.getInstance().getDownloadUpdates().subscribe(this::onDownloadStateChanged);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Paired with onStart, so the button takes no download updates while the screen is
        // stopped.
        setSubscription.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the session-update subscription opened in applyThemeColors.
        if (sessionSubscription != null) {
            sessionSubscription.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's "back" arrow.
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                finishAfterTransition();
                return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Counted as a screen view on every resume, not only on creation.
        ScreenTracker.INSTANCE.trackScreen(ScreenName.MEDITATION_DETAIL_SCREEN);

        // Favorites are re-read on each resume so that changes made on other screens show up here.
        isFavorite = isSessionFavorited();
        favoriteButtonImageView.setImageResource(isFavorite ? R.drawable.favorited_star : R.drawable.gradient_favorite_star);

        // Challenge sessions use the challenge outline when not favorited, overriding the line
        // above.
        if (isChallenge || session.challengeSession || session.challengeId > 0) {
            favoriteButtonImageView.setImageResource(isFavorite ? R.drawable.favorited_star : R.drawable.favorite_icon_challenges);
        }

        // Access is checked again on each resume, so returning from the upgrade screen shows the
        // matching button.
        if (canPlay()) {
            showPlayButton();
        } else {
            showUpgradePlayButton();
        }

        updateSkipRatingViews();
        // Because the listener is already attached, a change made here also calls
        // onSkipRatingChanged, which stores the same value again.
        skipRatingSwitch.setChecked(FeatureFlags.isSessionSkipRatingEnabled(session.sessionId));

        // Saves the session as recently viewed. When the session has no category title, the
        // CATEGORY_TITLE extra from startWithCategory is used instead.
        if (getIntent().hasExtra("SESSION_DATA")) {
            if ((session.categoryTitle == null || session.categoryTitle.isEmpty()) && getIntent().hasExtra("CATEGORY_TITLE")) {
                String titleCategory = getIntent().getExtras()
                        .getSerializable("CATEGORY_TITLE")
                        .toString();
                AppPreferences.getInstance().saveViewedSession(session, titleCategory);
            } else {
                AppPreferences.getInstance().saveViewedSession(session, session.categoryTitle);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 4321 is handled. When every permission is granted, the download
        // started in onDownloadClicked resumes.
        if (requestCode == 4321) {
            if (PermissionUtils.areAllGranted(grantResults)) {
                startDownload();
            } else {
                DialogUtils.showMessageDialog(this, "App needs write access to download this Session");
            }
        }
    }

    /**
     * With a connection, a user who has no active purchase, or whose trial is unused, gets the
     * trial upgrade screen, and one whose trial is used gets the regular upgrade screen. Without a
     * connection only a toast is shown.
     */
    private void openUpgradeScreen() {
        if (isPremiumUser) {
            PurchaseInfoProvider provider = PurchaseInfoProvider.INSTANCE;

            if (provider.getActivePurchase() != null) {
                if (!provider.hasUsedTrial(provider.getActivePurchase())) {
                    UpgradeTrialActivity.Companion.start(this, "from_session");
                } else {
                    UpgradeActivity.Companion.start(this, "from_session");
                }
            } else {
                UpgradeTrialActivity.Companion.start(this, "from_session");
            }
        } else {
            Toast.makeText(this, getString(R.string.restore_internet), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The received set is not read; the button is redrawn from DownloadManager's current state.
     */
    private void onDownloadStateChanged(HashSet<?> nums) throws Exception {
        updateDownloadButton();
    }

    /**
     * The badge follows the session's dark mode first, then the app's night mode; challenge
     * sessions always end with the challenge icon, which is set last.
     */
    private void showPlayButton() {
        playOrUpgradeButton.setText(R.string.play);
        playButtonImageView.setVisibility(View.VISIBLE);

        if (session.isDarkMode()) {
            playButtonBadge.setImageResource(R.drawable.play_icon_night);
        } else {
            playButtonBadge.setImageResource(MyApp.isNightMode() ? R.drawable.play_icon_night : R.drawable.play_icon);
        }

        if (isChallenge || session.challengeSession || session.challengeId > 0) {
            playButtonBadge.setImageResource(R.drawable.play_icon_challenges);
        }
    }

    /**
     * Hides the play icon and switches the label to the upgrade text.
     */
    private void showUpgradePlayButton() {
        playOrUpgradeButton.setText(R.string.upgrade_to_listen);
        playButtonImageView.setVisibility(View.GONE);
        playButtonBadge.setImageResource(2131231435);
    }


    /**
     * Launch the Session Details screen with the provided Session and position and create a transition
     *
     * @param favoritePosition The item position passed on to the screen
     * @param itemTitle        This is the itemTitle view
     * @param itemImage        This is the image view
     * @param blurView         This is the view with the gradient
     */
    public static void startWithTransition(Context context,
            Session session,
            int favoritePosition,
            View itemTitle,
            View itemImage,
            View blurView) {
        // Each launcher clears the session's skip-rating flag first, so the switch starts off on
        // every visit.
        if (session != null && session.sessionId != null) {
            FeatureFlags.setSessionSkipRating(session.sessionId, false);
        }

        Intent intent = new Intent(context, SessionDetailsActivity.class);

        // The session is serialized into the intent, and onCreate reads it back.
        intent.putExtra("SESSION_DATA", session);
        intent.putExtra("ITEM_POSITION", favoritePosition);

        // Launches that are not challenges always send false and 0.
        intent.putExtra("FROM_CHALLENGES", false);
        intent.putExtra("CHALLENGE_ID", 0);

        // Create the shared element transition animation
        Pair<View, String> p11 = Pair.create(itemTitle,
                "itemTitle");
        Pair<View, String> p21 = Pair.create(itemImage,
                "itemImage");
        Pair<View, String> p31 = Pair.create(blurView,
                "gradientView");
        // The cast means this launcher needs an Activity context to build the scene transition.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                p11,
                p21,
                p31);

        // Start the new activity
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Starts the session details activity from a category
     */
    public static void startWithCategory(Context context,
            Session session,
            String categoryTitle,
            int itemPosition) {
        if (session != null && session.sessionId != null) {
            FeatureFlags.setSessionSkipRating(session.sessionId, false);
        }

        Intent intent = new Intent(context, SessionDetailsActivity.class);

        intent.putExtra("SESSION_DATA", session);
        intent.putExtra("ITEM_POSITION", itemPosition);
        intent.putExtra("FROM_CHALLENGES", false);
        intent.putExtra("CHALLENGE_ID", 0);
        // onResume uses CATEGORY_TITLE when the session lacks its own category title.
        intent.putExtra("CATEGORY_TITLE", categoryTitle);

        // Start the new activity
        context.startActivity(intent);
    }

    /**
     * Launch the Session Details screen with the provided Session and position
     */
    public static void start(Context context, Session session, int itemPosition) {
        if (session != null && session.sessionId != null) {
            FeatureFlags.setSessionSkipRating(session.sessionId, false);
        }

        Intent intent = new Intent(context, SessionDetailsActivity.class);

        intent.putExtra("SESSION_DATA", session);
        intent.putExtra("ITEM_POSITION", itemPosition);
        intent.putExtra("FROM_CHALLENGES", false);
        intent.putExtra("CHALLENGE_ID", 0);

        // Start the new activity
        context.startActivity(intent);
    }

    /**
     * Launch the Session Details screen with the provided Session and position
     * This method can add the new task flag to the intent.
     *
     * @param requiresFlag Whether to start the activity in a new task
     */
    public static void startWithFlags(Context context,
            Session session,
            int itemPosition,
            boolean requiresFlag) {
        if (session != null && session.sessionId != null) {
            FeatureFlags.setSessionSkipRating(session.sessionId, false);
        }

        Intent intent = new Intent(context, SessionDetailsActivity.class);

        // The new-task flag is needed when the context is not an Activity.
        if (requiresFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("SESSION_DATA", session);
        intent.putExtra("ITEM_POSITION", itemPosition);
        intent.putExtra("FROM_CHALLENGES", false);
        intent.putExtra("CHALLENGE_ID", 0);

        // Start the new activity
        context.startActivity(intent);
    }

    /**
     * Launch the Session Details screen with the provided Session, position, from challenges and challenge Id
     */
    public static void startWithChallenges(Context context,
            Session session,
            int itemPosition,
            boolean fromChallenges,
            int challengeId,
            AllChallenges allChallenges) {
        if (session != null && session.sessionId != null) {
            FeatureFlags.setSessionSkipRating(session.sessionId, false);
        }

        Intent intent = new Intent(context, SessionDetailsActivity.class);

        intent.putExtra("SESSION_DATA", session);
        intent.putExtra("ITEM_POSITION", itemPosition);
        // Only this launcher can send true for FROM_CHALLENGES and supply ALL_CHALLENGES, which
        // onCreate needs to set challengeId and the challenge analytics fields.
        intent.putExtra("FROM_CHALLENGES", fromChallenges);
        intent.putExtra("CHALLENGE_ID", challengeId);
        intent.putExtra("ALL_CHALLENGES", allChallenges);

        // Start the new activity
        context.startActivity(intent);
    }

    public void showDownloadProgress(int progress) {
        // Hide the download button and show the progress bar.
        downloadButtonImageView.setVisibility(View.GONE);
        downloadProgressBar.setVisibility(View.VISIBLE);
        // The bar is always set to indeterminate; a positive progress is also stored, while 0
        // leaves the stored progress unchanged.
        downloadProgressBar.setIndeterminate(true);
        downloadButtonTextView.setText(R.string.downloading);

        // Update the progress with the actual progress of the download.
        if (progress > 0) {
            downloadProgressBar.setProgress(progress);
        }
    }
}
