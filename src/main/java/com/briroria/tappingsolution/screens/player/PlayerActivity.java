/*
 * Plays one session inside a player screen. It reads a Session, an optional audiobook and a
 * challenge context from the launching Intent, starts and binds PlaybackService, and turns the
 * service's callbacks into seek-bar, time-label, overlay-image and stress-rating updates. The
 * playback position in seconds drives most of it: each tick picks the background overlay, marks
 * that second as played, and checks whether a start or end intensity rating is due. Finishing,
 * rating, closing and going back all end in completeSession or sendSessionProgress, with shared
 * flags such as isRated, isSessionSaved and isCompleted deciding which one runs. A settings panel
 * fades in over the player to choose avatar, background, background music, volume and three
 * toggles, stored through PlayerSettings and FeatureFlags.
 */
package com.briroria.tappingsolution.screens.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.GeneralInfoData;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.session.SessionStressDelta;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity;
import com.briroria.tappingsolution.screens.home.challenges.challengeComplete.ChallengeCompleteActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeTrialActivity;
import com.briroria.tappingsolution.screens.webview.WebViewActivity;
import com.briroria.tappingsolution.services.PlaybackService;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.Balloon;
import com.squareup.picasso.Picasso;

import dr.Subscription;

import ef.Avatar;
import ef.BackgroundMusic;
import ef.PlayerBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import ji.ConnectivityUtils;
import ji.DialogUtils;
import ji.NetworkMonitor;
import ji.NetworkState;
import ji.OverlayAnimator;

import kf.GeneralInfoLoader;
import kf.PermissionUtils;
import kf.PlayerSettings;
import kf.PurchaseInfoProvider;
import kf.SessionDownloader;
import kf.SessionManager;

import lg.AvatarAdapter;
import lg.BackgroundAdapter;
import lg.BackgroundMusicAdapter;

import of.FavoriteApi;

import pg.OfflineDialog;

import qf.ResultCallback;

import sf.MusicSelectionListener;

import ye.Analytics;
import ye.Analytics2;
import ye.AnalyticsTracker;
import ye.AppPreferences;
import ye.ScreenName;
import ye.UpgradeSource;
import ye.UpgradeSourceTracker;

import yh.PlayerEventListener;

public class PlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, DialogUtils.StressRatingListener, WelcomeVideoCallbacks.PlayerView, DialogUtils.SessionCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MusicSelectionListener {
    /**
     * Challenge data taken from the ALL_CHALLENGES extra, possibly null. It is passed to the
     * rating and completion dialogs and to the downloader, and is marked optimistically when a
     * challenge session completes or is undone.
     */
    private AllChallenges challenges;
    @BindView(R.id.avatarConstraintLayout)
    ConstraintLayout avatarConstraintLayout;
    @BindView(R.id.avatar_mode_switch)
    MaterialSwitch avatarModeSwitch;
    /**
     * Built in showNoAvatarTooltip during setupPlayer. onMusicSettingClick and onPlayPauseClick
     * use it without a null check, so they depend on setupPlayer having run first.
     */
    private Balloon tooltip;
    /**
     * Non-null only when the activity was started with an audiobook extra. It turns on progress
     * restore in onMediaReady, the saved playback speed, audiobook progress reporting in onPause,
     * and saveSession instead of the completion dialog when playback ends.
     */
    private SubCategorySorted audiobook;
    @BindView(R.id.closeButton)
    ImageButton closeButton;
    @BindView(R.id.currentTime)
    TextView currentTimeTextView;
    /**
     * The session being played. setupPlayer swaps it for the saved offline copy when the device is
     * offline, and updateChallengeSession replaces it whenever FavoriteApi publishes a session
     * update.
     */
    private Session session;
    @BindView(R.id.downloadButton)
    ImageButton downloadButton;
    @BindView(R.id.downloadProgressBar)
    CircularProgressIndicator downloadProgressBar;
    @BindView(R.id.endMusicSwitch)
    MaterialSwitch endMusicSwitch;
    @BindView(R.id.favoriteButton)
    ImageButton favoriteButton;
    /**
     * Maps a playback second to a background image index, built from the session in setupPlayer.
     * onPositionChanged looks up every tick in it, so it must exist before the service starts
     * sending positions.
     */
    private LinkedHashMap<Integer, Integer> bgTimestamps;
    /**
     * Becomes true once the first rating arrives in onStressRated. That method uses it to tell a
     * start rating from an end rating, and checkStartRating stops prompting after it is set.
     */
    private boolean isRatingStarted;
    /**
     * Set by an end rating or, for introduction sessions, by the first position tick. Either way,
     * checkEndRating returns early afterwards.
     */
    private boolean isEndRatingDone;
    /**
     * Created in onCreate after setupPlayer, attached in onStart, and set to null in onDestroy.
     * Callbacks that reach it after onDestroy would find null.
     */
    private WelcomeVideoCallbacks presenter;
    /**
     * Assigned only in onServiceConnected. Several click and seek handlers call it directly, so
     * they rely on the binding having completed.
     */
    PlaybackService playbackService;
    /**
     * Subscribed in onStart to download updates and disposed in onStop, so the download button
     * refreshes only while the screen is started.
     */
    private Subscription stateSubscription;
    /**
     * Subscribed in setupPlayer to session updates and disposed in onDestroy.
     */
    private Subscription challengeSubscription;
    /**
     * The same entries as bgTimestamps, kept in insertion order as a list so the last background
     * switch can be read by index with size() - 1.
     */
    private ArrayList<Map.Entry<Integer, Integer>> bgTimestampEntries;
    @BindView(R.id.mainLayout)
    FrameLayout mainLayout;
    @BindView(R.id.imageView4)
    ImageView maxVolumeButton;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.musicSettingsButton)
    ImageButton musicSettingsButton;
    @BindView(R.id.musicSettingsView)
    View musicSettingsView;
    @BindView(R.id.imageView3)
    ImageView muteVolumeButton;
    @BindView(R.id.noOfAvatars)
    TextView noOfAvatars;
    @BindView(R.id.noOfBgMusic)
    TextView noOfBgMusic;
    @BindView(R.id.noOfImages)
    TextView noOfImages;
    @BindView(R.id.overlayImageView)
    ImageView overlayImageView;
    @BindView(R.id.playPauseButton)
    ImageButton playPauseButton;
    @BindView(R.id.playbackSpeedLinearLayout)
    LinearLayout playbackSpeedLinearLayout;
    @BindView(R.id.playbackSpeedTextView)
    TextView playbackSpeedTextView;
    @BindView(R.id.playerViewLayout)
    ConstraintLayout playerViewLayout;
    private AvatarAdapter avatarAdapter;
    private BackgroundAdapter backgroundAdapter;
    private BackgroundMusicAdapter bgMusicAdapter;
    @BindView(R.id.saveSettingButton)
    Button saveSettingButton;
    @BindView(R.id.seekBackwardButton)
    ImageButton seekBackwardButton;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.seekForwardButton)
    ImageButton seekForwardButton;
    @BindView(R.id.skipIntroButton)
    View skipIntroButton;
    @BindView(R.id.skipRatingSwitch)
    MaterialSwitch skipRatingSwitch;
    @BindView(R.id.speed100)
    TextView speed100;
    @BindView(R.id.speed125)
    TextView speed125;
    @BindView(R.id.speed75)
    TextView speed75;
    @BindView(R.id.speedLinearLayout)
    LinearLayout speedLinearLayout;
    @BindView(R.id.subTitleTextView)
    TextView subTitleTextView;
    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.totalTime)
    TextView totalTimeTextView;
    /**
     * One slot per whole second of media duration, null until onDurationReady. countPlayedSeconds
     * counts the true slots to get the seconds actually listened to.
     */
    private boolean[] playedSeconds;
    /**
     * Starts from the connectivity check made when the activity is constructed, then follows
     * NetworkMonitor through onNetworkStateChanged.
     */
    private boolean isConnected = ConnectivityUtils.isConnected();
    /**
     * True while the user drags the main seek bar. onPositionChanged ignores service ticks
     * meanwhile, so the thumb is not pulled back under the finger.
     */
    private boolean isSeeking = false;
    /**
     * Last user-chosen seek-bar position. It is applied in onStopTrackingTouch, not while
     * dragging.
     */
    private int seekPosition = 0;
    private ArrayList<PlayerBackground> backgroundList = new ArrayList<>();
    private ArrayList<Avatar> avatarList = new ArrayList<>();
    private ArrayList<BackgroundMusic> bgMusicList = new ArrayList<>();
    private boolean isSeries = false;
    private boolean isFavorite = false;
    /**
     * Set by stopPlaybackService. onDestroy then skips its own unbind and delayed stop, because
     * the service is already being stopped.
     */
    private boolean isServiceStopping = false;
    /**
     * Makes the audiobook progress restore in onMediaReady happen on the first media only.
     */
    private boolean isProgressSaved = false;
    /**
     * Previous second passed to markPlayedPosition, used to fill a single skipped second.
     */
    private int lastPosition = 0;
    /**
     * Set once progress has been sent or the session completed. It stops sendSessionProgress from
     * sending again and stops onBackPressed from completing the session a second time.
     */
    private boolean isSessionSaved = false;
    /**
     * The end-of-session rating, kept so that onPlaybackCompleted and onBackPressed can pass it to
     * completeSession.
     */
    private Integer endStress = null;
    /**
     * For rated sessions, set when the end rating is given. For sessions without ratings,
     * checkEndRating sets it once playback reaches the end threshold. onBackPressed and onPause
     * branch on it.
     */
    private boolean isRated = false;
    /**
     * Set only by completeSession. onPause counts the whole session toward audiobook progress when
     * either this or isRated is true.
     */
    private boolean isCompleted = false;
    /**
     * Working music volume on the 0..50 slider scale. onSaveSettingsClicked stores it, while
     * hideMusicSettings discards unsaved changes.
     */
    private int musicVolume = PlayerSettings.getInstance().getMusicVolume();
    SharedPreferences sharedPrefs = MyApp.getContext().getSharedPreferences("com.briroria.tappingsolution", 0);
    /**
     * Set when a save selects different background music, passed once to the next togglePlayPause,
     * then cleared.
     */
    private boolean isMusicSettingChanged = false;
    private boolean isRatingSkipped = false;
    /**
     * Cleared when a music selection arrives and restored when the settings panel closes.
     * playBackgroundMusic shows its offline message only while this is false.
     */
    private boolean isRatingEnabled = true;
    /**
     * Flipped on every play/pause click that reaches the service. It is not synced with
     * onStateChanged.
     */
    private boolean isPlaying = true;
    /**
     * Makes trackSessionExit run at most once between onCloseClick and onBackPressed.
     */
    private boolean isExiting = false;
    private boolean fromChallenges = false;
    private int fromPage = 0;
    private int challengeId = 0;
    /**
     * Guards onChallengeComplete so the service stop, finish and challenge-complete screen happen
     * only once.
     */
    private boolean isCompleteHandled = false;
    private boolean hasNoAvatar = false;
    private boolean isAvatarDisabled = false;
    private boolean isRepeatEnabled = false;
    private boolean isEndMusicEnabled = false;
    private int pendingSeek = 0;
    /**
     * True between onServiceConnected and the first unbind. The stop paths check it so that
     * unbindService is called only while bound.
     */
    boolean isServiceBound = false;
    /**
     * On connection it stores the service, attaches a new PlaybackListener with the current
     * session, and applies the saved music volume.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) iBinder;
            PlayerActivity.this.playbackService = binder.getService();
            PlayerActivity.this.isServiceBound = true;
            PlayerActivity.this.playbackService.attach(new PlaybackListener(), PlayerActivity.this.session);
            // The second argument, 50, matches the slider maximum set in setupPlayer, so volume is
            // always given on a 0..50 scale.
            PlayerActivity.this.playbackService.setMusicVolume(PlayerSettings.getInstance().getMusicVolume(), 50);
        }

        // Clears the bound flag so later stop paths skip unbindService.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            PlayerActivity.this.isServiceBound = false;
            PlayerActivity.this.playbackService.onDestroy();
        }
    };

    /**
     * Receives the service's playback events and applies them to this activity's views and rating
     * state. Each method reaches the outer fields through PlayerActivity.this.
     */
    public class PlaybackListener extends PlayerEventListener {

        /**
         * The argument is media duration in milliseconds, used only to size the played-seconds
         * array. The seek bar maximum and total label use the session's own length in seconds
         * instead.
         */
        @Override
        public void onDurationReady(int i) {
            PlayerActivity.this.seekBar.setEnabled(true);
            PlayerActivity.this.seekBar.setMax(PlayerActivity.this.session.sessionLengthInSec);
            PlayerActivity.this.totalTimeTextView.setText(PlayerActivity.this.formatTime(PlayerActivity.this.session.sessionLengthInSec));
            PlayerActivity.this.initPlayedArray(i);
        }

        /**
         * Starts playback of the prepared URI. For audiobooks, the first call may jump to saved
         * progress, and a saved audiobook speed is then applied.
         */
        @Override
        public void onMediaReady(Uri uri) {
            // When no rating will be shown, the start stress is tracked at once with a null value,
            // since no start rating dialog will provide one.
            if (!PlayerActivity.this.session.allowIntensityRatingToBeShown(PlayerActivity.this.isSeries, PlayerActivity.this.audiobook)) {
                AnalyticsTracker.getInstance().trackStartStress(PlayerActivity.this.getBaseContext(), PlayerActivity.this.session.sessionId.toString(), PlayerActivity.this.session.sessionName, null);
            }
            PlayerActivity.this.playbackService.playUri(uri);
            // Progress is restored only when the saved audiobook progress belongs to this
            // subcategory and to this exact session. isProgressSaved limits it to the first media.
            if (PlayerActivity.this.audiobook != null && !PlayerActivity.this.isProgressSaved) {
                PlayerActivity.this.isProgressSaved = true;
                if (PlayerActivity.this.audiobook.audiobookProgress != null && PlayerActivity.this.audiobook.audiobookProgress.subcategoryId.equals(PlayerActivity.this.audiobook.subcategoryId) && PlayerActivity.this.session.sessionId.equals(PlayerActivity.this.audiobook.audiobookProgress.sessionId)) {
                    PlayerActivity.this.playbackService.restoreProgress(PlayerActivity.this.audiobook.audiobookProgress.sessionProgress);
                }
            }
            // Runs after playUri so the saved speed applies to the media just started.
            PlayerActivity.this.applySavedSpeed();
        }

        /**
         * Clears window flag 128, the same flag onCreate adds.
         */
        private void clearKeepScreenOn() {
            PlayerActivity.this.getWindow().clearFlags(128);
        }

        /**
         * The argument is the current position in whole seconds. Overlays change only on exact
         * timestamp keys, so a second the service never reports also skips its background switch.
         */
        @Override
        @SuppressLint("NewApi")
        public void onPositionChanged(int i) {
            if (!PlayerActivity.this.isSeeking) {
                logEvent("onPositionChanged called.");
                int i2 = 0;
                // Example with keys 0, 120 and 300: at second 300 the image is shown with the
                // last-entry flag true, and at 301 or later the overlay animation is paused. The
                // list is non-empty whenever a key matched, so reading index size() - 1 here has
                // an element.
                if (PlayerActivity.this.bgTimestamps.containsKey(Integer.valueOf(i))) {
                    if (PlayerActivity.this.session.isOffline()) {
                        OverlayAnimator.showOverlayFromFile(PlayerActivity.this.overlayImageView, new File(PlayerActivity.this.session.getBgAtIndex(((Integer) PlayerActivity.this.bgTimestamps.get(Integer.valueOf(i))).intValue())), i == ((Integer) ((Map.Entry) PlayerActivity.this.bgTimestampEntries.get(PlayerActivity.this.bgTimestampEntries.size() - 1)).getKey()).intValue());
                    } else {
                        PlayerActivity playerActivity = PlayerActivity.this;
                        OverlayAnimator.showOverlayFromUrl(playerActivity.overlayImageView, playerActivity.session.getBgAtIndex((Integer) PlayerActivity.this.bgTimestamps.get(Integer.valueOf(i))), i == ((Integer) ((Map.Entry) PlayerActivity.this.bgTimestampEntries.get(PlayerActivity.this.bgTimestampEntries.size() - 1)).getKey()).intValue());
                    }
                } else if (PlayerActivity.this.bgTimestampEntries.size() > 0 && i > ((Integer) ((Map.Entry) PlayerActivity.this.bgTimestampEntries.get(PlayerActivity.this.bgTimestampEntries.size() - 1)).getKey()).intValue()) {
                    OverlayAnimator.pause();
                }
                String formatTime = PlayerActivity.this.formatTime(i);
                PlayerActivity playerActivity2 = PlayerActivity.this;
                // The skip-intro button stays visible (0) before the content start and becomes
                // invisible (4) from that second on. Example: with a content start of 45, it shows
                // at 44 and hides at 45.
                if (playerActivity2.session.sessionContentStartTimestamp.intValue() <= i) {
                    i2 = 4;
                }
                playerActivity2.skipIntroButton.setVisibility(i2);
                PlayerActivity.this.seekBar.setProgress(i);
                PlayerActivity.this.currentTimeTextView.setText(formatTime);
                // Both rating checks may pause the service and open a dialog. The current second
                // is marked as played after them, so a finish recorded here counts the seconds
                // marked before this tick.
                PlayerActivity.this.checkStartRating(i);
                PlayerActivity.this.checkEndRating(i);
                PlayerActivity.this.markPlayedPosition(i);
            }
        }

        /**
         * State 1 pauses the overlay animation and shows the play icon. State 0 resumes it and
         * shows the other icon. Any other state changes nothing.
         */
        @Override
        public void onStateChanged(int i) {
            logEvent("onStateChanged called. " + i);
            if (i == 1) {
                OverlayAnimator.pause();
                PlayerActivity.this.playPauseButton.setImageResource(R.drawable.player_controls_play);
            } else if (i == 0) {
                OverlayAnimator.resume();
                PlayerActivity.this.playPauseButton.setImageResource(2131231450);
            }
        }

        /**
         * Ends the session once the media finishes. The completion dialog, or the next audiobook
         * session, follows the completion bookkeeping.
         */
        @Override
        public void onPlaybackCompleted() {
            // The window flag is cleared only 10 seconds after completion, leaving the completion
            // UI on screen during that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearKeepScreenOn();
                }
            }, 10000L);
            logEvent("onPlaybackCompleted called.");
            // With the end-music toggle on, playback in the service is stopped as soon as the
            // session ends.
            if (PlayerActivity.this.playbackService != null && PlayerActivity.this.isEndMusicEnabled) {
                PlayerActivity.this.playbackService.stopPlayback();
            }
            // Sessions without ratings complete with a null intensity. Rated sessions complete
            // here only if the end rating was already given. A rated session whose end rating is
            // still missing is not completed on this path.
            if (!PlayerActivity.this.isFinishing()) {
                if (!PlayerActivity.this.session.allowIntensityRatingToBeShown(PlayerActivity.this.isSeries, PlayerActivity.this.audiobook)) {
                    PlayerActivity.this.completeSession(null);
                } else if (PlayerActivity.this.isRated) {
                    PlayerActivity playerActivity = PlayerActivity.this;
                    playerActivity.completeSession(playerActivity.endStress);
                }
                // Audiobooks move on through saveSession, which asks the presenter for the next
                // session. Other sessions show the completion dialog with the stress delta and
                // challenge data.
                if (PlayerActivity.this.audiobook != null) {
                    PlayerActivity.this.saveSession();
                } else {
                    DialogUtils.showSessionCompleteDialog(PlayerActivity.this, PlayerActivity.this.session.sessionStressDelta, PlayerActivity.this.session.categoryId, PlayerActivity.this.session.sessionId, PlayerActivity.this.challenges);
                }
            }
        }

        private void logEvent(String str) {
            Log.d("PlaybackListener", str);
        }
    }

    /**
     * Used as the error handler of the download-updates subscription in onStart. It records the
     * throwable in Crashlytics.
     */
    private static void reportError(Throwable th) throws Exception {
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    /**
     * Only relabels the switch. The value reaches FeatureFlags only when the settings are saved.
     */
    private void onEndMusicToggled(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.endMusicSwitch.setText(getText(R.string.on));
        } else {
            this.endMusicSwitch.setText(getText(R.string.off));
        }
    }

    /**
     * Relabel only, like the end-music switch. onSaveSettingsClicked stores the value.
     */
    private void onSkipRatingToggled(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.skipRatingSwitch.setText(getText(R.string.on));
        } else {
            this.skipRatingSwitch.setText(getText(R.string.off));
        }
    }

    /**
     * Relabel only. The avatar mode value is stored in onSaveSettingsClicked.
     */
    private void onAvatarModeToggled(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.avatarModeSwitch.setText(getText(R.string.on));
        } else {
            this.avatarModeSwitch.setText(getText(R.string.off));
        }
    }

    /**
     * Takes every session FavoriteApi publishes as the current session. In challenge mode it also
     * copies the user challenge id, but only when the session belongs to the loaded challenge.
     */
    private void updateChallengeSession(Session session) throws Exception {
        this.session = session;
        if (this.fromChallenges) {
            AllChallenges allChallenges = this.challenges;
            if (allChallenges != null && allChallenges.getUserChallenge() != null && this.challenges.getUserChallenge().getId() != null) {
                Session current = this.session;
                // Example: a challenge id of 7 on both the session and the challenge copies the
                // user challenge id. A session from challenge 8 keeps its own value.
                if (current != null && current.challengeId == this.challenges.getChallengeId().intValue()) {
                    this.session.userChallengeId = this.challenges.getUserChallenge().getId();
                }
            }
        }
    }

    private void onTooltipCloseClick(View view) {
        this.tooltip.A();
    }

    /**
     * Decides whether the avatar thumbnail and overlay show. An avatar resource of 0, from a
     * disabled avatar or from no selection, hides both.
     */
    private void updateThumbnail() {
        int a;
        if (!this.isAvatarDisabled) {
            a = Avatar.getImageRes(PlayerSettings.getInstance().getAvatar());
        } else {
            a = 0;
        }
        // With a valid avatar resource, both views are made visible and OverlayAnimator is told
        // the avatar is on screen, which affects later overlay calls.
        if (a != 0) {
            this.thumbnailImageView.setVisibility(0);
            this.overlayImageView.setVisibility(0);
            this.hasNoAvatar = false;
            OverlayAnimator.isAvatarVisible = true;
            Picasso.get().load(a).into(this.thumbnailImageView);
        } else if (this.session.noAvatar == 1) {
            this.hasNoAvatar = true;
            OverlayAnimator.isAvatarVisible = false;
            this.thumbnailImageView.setVisibility(8);
            this.overlayImageView.setVisibility(8);
        } else {
            OverlayAnimator.isAvatarVisible = false;
            this.thumbnailImageView.setVisibility(8);
            this.overlayImageView.setVisibility(8);
        }
    }

    /**
     * Sends how many seconds were played, at most once. completeSession also sets isSessionSaved,
     * so no progress is sent after a completion.
     */
    private void sendSessionProgress() {
        if (!this.isSessionSaved && this.session != null) {
            this.presenter.saveSessionProgress(this.session, countPlayedSeconds());
            this.isSessionSaved = true;
        }
    }

    /**
     * The observer is registered with this activity as owner. onNetworkStateChanged keeps
     * isConnected current for the offline checks.
     */
    private void observeAppState() {
        NetworkMonitor.networkState.observe(this, state -> onNetworkStateChanged(state));
    }

    /**
     * Music plays only while connected. The offline message appears only after a music change made
     * while the settings panel was open, when isRatingEnabled is false.
     */
    private void playBackgroundMusic(String str, boolean z) {
        if (this.isConnected) {
            this.playbackService.playBackgroundMusic(str);
        }
        if (!this.isRatingEnabled && !this.isConnected) {
            DialogUtils.showMessage(this, getString(R.string.device_should_be_connect_for_bg_music));
        }
    }

    /**
     * Called once from onCreate after views are bound. It sets up rating-skip analytics, the
     * settings lists and switches, offline fallback, labels, favourite state and subscriptions,
     * and finally starts and binds the playback service.
     */
    private void setupPlayer() {
        this.currentTimeTextView.setText("0:00");
        // Skip flags are looked up per item: by audiobook subcategory, by series title, or by
        // session id. Any exception is recorded and setup continues.
        try {
            Integer sessionAllowRating = this.session.sessionAllowRating;
            boolean z = sessionAllowRating != null && sessionAllowRating.intValue() == 1;
            boolean isRatingSkippedForItem;
            if (this.audiobook != null) {
                isRatingSkippedForItem = FeatureFlags.isRatingSkippedForAudiobook(this.audiobook.subcategoryId);
            } else if (this.isSeries) {
                isRatingSkippedForItem = FeatureFlags.isRatingSkippedForSeries(this.session.seriesTitle);
            } else {
                isRatingSkippedForItem = FeatureFlags.isRatingSkippedForSession(this.session.sessionId);
            }
            // Rating counts as skipped if the global skip flag or the item-specific flag is on.
            boolean z2 = FeatureFlags.isSkipRatingEnabled() || isRatingSkippedForItem;
            // A skip is reported only for sessions that allow rating. Series sessions are named
            // "series: session".
            if (z && z2) {
                String str = this.session.sessionName;
                if (this.isSeries) {
                    str = this.session.seriesTitle + ": " + this.session.sessionName;
                }
                Analytics2.getInstance().trackRatingSkipped(str);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Cleared so that onDestroy runs its own unbind and delayed stop unless a later stop path
        // sets it again.
        this.isServiceStopping = false;
        setupAvatarList();
        setupBackgroundList();
        setupBgMusicList();
        // The switches are checked before their listeners are attached, so restoring saved values
        // does not fire the toggle handlers. That is why the labels are set explicitly here.
        boolean t = FeatureFlags.isEndMusicEnabled();
        this.isEndMusicEnabled = t;
        this.endMusicSwitch.setChecked(t);
        this.skipRatingSwitch.setChecked(FeatureFlags.isSkipRatingEnabled());
        this.avatarModeSwitch.setChecked(FeatureFlags.isAvatarModeEnabled());
        if (this.isEndMusicEnabled) {
            this.endMusicSwitch.setText(getText(R.string.on));
        } else {
            this.endMusicSwitch.setText(getText(R.string.off));
        }
        if (FeatureFlags.isSkipRatingEnabled()) {
            this.skipRatingSwitch.setText(getText(R.string.on));
        } else {
            this.skipRatingSwitch.setText(getText(R.string.off));
        }
        if (FeatureFlags.isAvatarModeEnabled()) {
            this.avatarModeSwitch.setText(getText(R.string.on));
        } else {
            this.avatarModeSwitch.setText(getText(R.string.off));
        }
        // Each listener only relabels its switch. Nothing is saved until onSaveSettingsClicked.
        this.endMusicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z3) {
                PlayerActivity.this.onEndMusicToggled(compoundButton, z3);
            }
        });
        this.skipRatingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z3) {
                PlayerActivity.this.onSkipRatingToggled(compoundButton, z3);
            }
        });
        this.avatarModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z3) {
                PlayerActivity.this.onAvatarModeToggled(compoundButton, z3);
            }
        });
        // The background comes from shared preferences under BACKGROUND_SELECTED, falling back to
        // the default background's id.
        this.playerViewLayout.setBackgroundResource(PlayerBackground.getBackgroundRes(this.sharedPrefs.getInt("BACKGROUND_SELECTED", PlayerBackground.DEFAULT.id)));
        // Without a session, setup stops here, after the settings panel is ready and before
        // analytics, service start or any session UI.
        if (this.session == null) {
            return;
        }
        AnalyticsTracker.getInstance().trackPlayerOpened(this);
        AnalyticsTracker.getInstance().trackSessionStarted(this, this.session.sessionId.toString(), this.session.sessionName);
        AnalyticsTracker.getInstance().trackSessionPlayed(this, this.session.sessionId.toString(), this.session.sessionName);
        // Offline with a saved copy, the player switches to that copy. Offline without one, the
        // OfflineDialog is shown but setup still continues.
        boolean m0 = FavoriteApi.getInstance().hasOfflineSession(this.session.sessionId);
        if (!this.isConnected && m0) {
            this.session = FavoriteApi.getInstance().getOfflineSession(this.session.sessionId);
        }
        if (!this.isConnected && !m0) {
            new OfflineDialog().show(getSupportFragmentManager(), (String) null);
        }
        // The slider runs from 0 to 50, the same maximum passed to every setMusicVolume call.
        this.musicSeekBar.setMax(50);
        this.musicSeekBar.setProgress(PlayerSettings.getInstance().getMusicVolume());
        this.seekBar.setOnSeekBarChangeListener(this);
        this.musicSeekBar.setOnSeekBarChangeListener(this);
        // The seek bar stays disabled until onDurationReady has set its maximum.
        this.seekBar.setEnabled(false);
        if (this.session == null) {
            this.session = FavoriteApi.getInstance().getCurrentSession();
        } else {
            FavoriteApi.getInstance().setCurrentSession(this.session);
        }
        // A null stress delta makes completeSession report a null intensity. When rating is
        // allowed, the object is created here so onStressRated can fill in start and end values.
        if (!this.session.allowIntensityRatingToBeShown(this.isSeries, this.audiobook)) {
            this.session.sessionStressDelta = null;
        } else if (this.session.sessionStressDelta == null) {
            this.session.sessionStressDelta = new SessionStressDelta();
        }
        // updateThumbnail sets hasNoAvatar, which showNoAvatarTooltip reads right after, so this
        // order matters.
        updateThumbnail();
        showNoAvatarTooltip();
        // Background timestamps are prepared before the service is bound further down, because the
        // listener reads them on every position tick.
        this.bgTimestamps = this.session.getSessionBgTimestampsMap();
        this.bgTimestampEntries = new ArrayList<>(this.bgTimestamps.entrySet());
        // Series subtitles read, for example, "21 Day Gratitude Series" for 21 days and the title
        // "Gratitude".
        if (this.isSeries) {
            this.subTitleTextView.setText(this.session.seriesDays + " Day " + this.session.seriesTitle + " Series");
        } else {
            // Fallback order: subcategory title, then challenge title, then category title. A
            // title that is null, empty or "0" counts as missing.
            String str2 = this.session.subcategoryTitle;
            if (str2 != null && !str2.isEmpty() && !this.session.subcategoryTitle.equals("0")) {
                this.subTitleTextView.setText(this.session.subcategoryTitle);
            } else if (this.session.getChallengeTitle() != null && !this.session.getChallengeTitle().isEmpty() && !this.session.getChallengeTitle().equals("0")) {
                this.subTitleTextView.setText(this.session.getChallengeTitle());
            } else {
                this.subTitleTextView.setText(this.session.getCategoryTitle());
            }
        }
        this.titleTextView.setText(this.session.sessionName);
        // Shows the session's own length text until onDurationReady replaces it with formatTime of
        // the length in seconds.
        this.totalTimeTextView.setText(this.session.sessionLength);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Play");
        intentFilter.addAction("Pause");
        // Favourite state is worked out from FavoriteApi's cached list and reflected in the button
        // icon.
        this.isFavorite = isFavoriteSession();
        ImageButton imageButton = this.favoriteButton;
        boolean z3 = this.isFavorite;
        int i = R.drawable.ic_favorite_white;
        if (z3) {
            i = 2131231266;
        }
        imageButton.setImageResource(i);
        // Every later session update replaces this.session through updateChallengeSession.
        this.challengeSubscription = FavoriteApi.getInstance().getSessionUpdates().subscribe(updatedSession -> updateChallengeSession(updatedSession));
        // Session start is recorded before binding, so it is logged even if the service never
        // connects.
        AppPreferences.getInstance().trackSessionStart(this.session);
        // Comes last so that the session, timestamps and views are ready when onServiceConnected
        // attaches the listener.
        PlaybackService.startAndBind(this, false, this.session, this.serviceConnection);
    }

    /**
     * Unlike the other two lists, avatars are appended to the existing list. The counter label
     * shows the resulting size, for example "(6)".
     */
    private void setupAvatarList() {
        this.avatarList.addAll(Avatar.getAll());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listOfAvatars);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.avatarAdapter = new AvatarAdapter(this, this.avatarList, this.isAvatarDisabled);
        this.avatarAdapter.setHasStableIds(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemViewCacheSize(4);
        recyclerView.setAdapter(this.avatarAdapter);
        this.noOfAvatars.setText("(" + this.avatarList.size() + ")");
    }

    /**
     * The activity is passed as MusicSelectionListener, so a selection in this two-column grid
     * arrives in onMusicUrlChanged.
     */
    private void setupBgMusicList() {
        this.bgMusicList = BackgroundMusic.getAll();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listOfBgMusic);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.bgMusicAdapter = new BackgroundMusicAdapter(this, this.bgMusicList, this, this.isRepeatEnabled);
        this.bgMusicAdapter.setHasStableIds(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setAdapter(this.bgMusicAdapter);
        this.noOfBgMusic.setText("(" + this.bgMusicList.size() + ")");
    }

    /**
     * Replaces the background list and shows its count next to the heading.
     */
    private void setupBackgroundList() {
        this.backgroundList = PlayerBackground.getAll();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listOfBackgrounds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.backgroundAdapter = new BackgroundAdapter(this, this.backgroundList);
        this.backgroundAdapter.setHasStableIds(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setItemViewCacheSize(12);
        recyclerView.setAdapter(this.backgroundAdapter);
        this.noOfImages.setText("(" + this.backgroundList.size() + ")");
    }

    /**
     * The tooltip is always built, because the settings and play/pause clicks query it. It is
     * anchored and shown only when hasNoAvatar is true, centred on the music settings button.
     */
    private void showNoAvatarTooltip() {
        View inflate = getLayoutInflater().inflate(R.layout.tooltip_no_avatar, (ViewGroup) null);
        this.tooltip = new Balloon.Builder(this).i(false).m(inflate).f(-1).c(hp.a_2.BOTTOM).d(0.08f).b(-1).e(14).p(24).o(6).g(6.0f).h(true).j(4).a();
        ((ImageView) inflate.findViewById(R.id.toolTipCloseButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerActivity.this.onTooltipCloseClick(view);
            }
        });
        // The anchor offset is half the button width. It is read at setup time, so the value
        // depends on whether the button has been laid out yet.
        if (this.hasNoAvatar) {
            View anchor = this.musicSettingsButton;
            this.tooltip.f0(anchor, anchor.getWidth() / 2);
            this.tooltip.B(10000L);
        }
    }

    /**
     * Called on every position tick. Sessions with ratings wait for the end-rating dialog;
     * introductions complete on the first tick. Sessions without ratings count as finished once
     * playback passes a threshold.
     */
    private void checkEndRating(int i) {
        boolean allowIntensityRatingToBeShown = this.session.allowIntensityRatingToBeShown(this.isSeries, this.audiobook);
        boolean z = true;
        // Once an end rating is recorded, nothing more happens here for rated sessions.
        if (allowIntensityRatingToBeShown) {
            if (this.isEndRatingDone) {
                return;
            }
            Session current = this.session;
            // Introductions never show a rating dialog. They are completed on the first tick, and
            // isEndRatingDone stops this from repeating.
            if (current.isIntroduction) {
                this.isEndRatingDone = true;
                AnalyticsTracker.getInstance().trackSessionCompleted(this, this.session.sessionId.toString(), this.session.sessionName, null);
                HashMap hashMap = new HashMap();
                hashMap.put("session_name", this.session.sessionName);
                Analytics2.getInstance().trackSessionCompleted(this.session.sessionName, null);
                FeatureFlags.addCompletedSession(this.session.sessionId);
                // Offline challenge sessions store their completion through the downloader. Online
                // challenge sessions update the challenge optimistically and report through the
                // presenter.
                if (!this.isConnected && this.session.challengeId > 0) {
                    SessionDownloader downloader = SessionDownloader.Companion.getInstance();
                    Integer num = this.session.challengeId;
                    Integer num2 = this.session.sessionId;
                    Integer num3 = SessionManager.getInstance().getUser().userId;
                    Session session = this.session;
                    downloader.saveOfflineChallengeCompletion(num, num2, num3, session.isDayChallenge, session.totalDays, session.getOriginalChallengeTitle(), this.session.userChallengeId, this.session.dayNumber);
                } else if (this.fromChallenges) {
                    this.challenges.optimisticallyUpdateSessionCompletion(this.session.sessionId, true);
                    WelcomeVideoCallbacks welcomeVideoCallbacks = this.presenter;
                    Session session2 = this.session;
                    welcomeVideoCallbacks.completeChallengeSession(session2, session2.userChallengeId, this.session.challengeId);
                }
                // Introduction completion also marks the session completed through the presenter,
                // then returns before any rating logic.
                this.presenter.markSessionCompleted(this.session, this.isSeries);
                return;
            }
            // At or past the rating-end second, playback pauses and the rating dialog opens.
            // Because playback is paused, no further ticks reopen it until playback resumes.
            if (i >= current.sessionRatingEnd.intValue()) {
                this.playbackService.pause();
                if (this.isRepeatEnabled) {
                    this.playbackService.pauseMusic();
                }
                DialogUtils.showStressRatingDialog(this, this.session.categoryId, this.challenges);
            }
        } else if (!this.isRated) {
            Integer num4 = this.session.sessionRatingEnd;
            // Example: with sessionRatingEnd 540, the session counts as finished at second 540.
            // With no positive end value and a length of 600, it counts at second 590.
            if (num4 != null && num4.intValue() > 0) {
                if (i < this.session.sessionRatingEnd.intValue()) {
                    z = false;
                }
                this.isRated = z;
            } else {
                if (i < this.session.sessionLengthInSec.intValue() - 10) {
                    z = false;
                }
                this.isRated = z;
            }
            // When the threshold is first reached, the finish is recorded with the seconds played
            // so far, and user stats and progress are refreshed.
            if (this.isRated) {
                AppPreferences.getInstance().trackSessionFinish(this.session, countPlayedSeconds());
                SessionManager.getInstance().refreshUserStats();
                SessionManager.getInstance().refreshUserProgress();
            }
        }
    }

    /**
     * Only for sessions with ratings that are not introductions: once the position reaches
     * sessionRatingStart and no start rating exists yet, playback pauses and the rating dialog
     * opens.
     */
    private void checkStartRating(int i) {
        if (!this.session.allowIntensityRatingToBeShown(this.isSeries, this.audiobook) || this.isRatingStarted || this.session.isIntroduction || i < this.session.sessionRatingStart.intValue()) {
            return;
        }
        // Background music is also paused only when repeat is enabled. onStressRated applies the
        // same condition afterwards.
        this.playbackService.pause();
        if (this.isRepeatEnabled) {
            this.playbackService.pauseMusic();
        }
        DialogUtils.showStressRatingDialog(this, this.session.categoryId, this.challenges);
    }

    /**
     * Launches the player with the extras that onCreate reads. The boolean z marks a series
     * session, z2 marks challenge mode, and i and i2 become FROM_PAGE and CHALLENGE_ID.
     */
    public static void start(Context context, SubCategorySorted subCategorySorted, Session session, boolean z, boolean z2, int i, int i2, AllChallenges allChallenges) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.addFlags(603979776);
        intent.putExtra("IS_SERIES_SESSION_KEY", z);
        intent.putExtra("session", session);
        intent.putExtra("audiobook", subCategorySorted);
        intent.putExtra("FROM_CHALLENGES", z2);
        intent.putExtra("FROM_PAGE", i);
        intent.putExtra("CHALLENGE_ID", i2);
        intent.putExtra("ALL_CHALLENGES", allChallenges);
        context.startActivity(intent);
    }

    /**
     * Shows an indeterminate spinner before starting the download. The download-updates
     * subscription later switches the button back through updateDownloadButton.
     */
    private void startDownload() {
        showDownloadProgress(0);
        SessionDownloader.Companion.getInstance().downloadSession(this.session, this.challenges);
    }

    /**
     * Stops the service and unbinds now. Setting isServiceStopping first makes onDestroy skip its
     * own delayed stop.
     */
    private void stopPlaybackService() {
        this.isServiceStopping = true;
        stopService(PlaybackService.createIntent(this));
        if (this.isServiceBound) {
            this.isServiceBound = false;
            unbindService(this.serviceConnection);
        }
    }

    /**
     * Out-of-range positions are ignored and do not move lastPosition. Example: going from 10 to
     * 12 marks 11 and 12, while going from 10 to 13 leaves 11 and 12 unmarked.
     */
    private void markPlayedPosition(int i) {
        boolean[] zArr = this.playedSeconds;
        if (zArr != null && i >= 0 && i < zArr.length) {
            zArr[i] = true;
            int i2 = this.lastPosition;
            // A single skipped second between two updates still counts as played.
            if (i == i2 + 2 && i2 + 1 < zArr.length) {
                zArr[i2 + 1] = true;
            }
            this.lastPosition = i;
        }
    }

    /**
     * Audiobooks only. The stored speed is compared exactly with 1.25, 1.0 and 0.75; 0 means
     * nothing was saved, and any other value is ignored.
     */
    private void applySavedSpeed() {
        if (this.audiobook != null && FeatureFlags.getPlaybackSpeed() != 0.0f) {
            if (FeatureFlags.getPlaybackSpeed() == 1.25f) {
                setSpeed125();
            } else if (FeatureFlags.getPlaybackSpeed() == 1.0f) {
                setSpeed100();
            } else if (FeatureFlags.getPlaybackSpeed() == 0.75f) {
                setSpeed75();
            }
        }
    }

    /**
     * Scans the cached favourites linearly. Only entries that are sessions are compared, by
     * sessionId with equals.
     */
    private boolean isFavoriteSession() {
        if (FavoriteApi.getInstance().getFavorites() != null && FavoriteApi.getInstance().getFavorites().isNotEmpty()) {
            // The favourites' objects list is cast to a Meditation list. Non-session items and
            // null items are skipped by the checks below.
            for (Meditation meditation : (ArrayList<Meditation>) (ArrayList) FavoriteApi.getInstance().getFavorites().objects) {
                if (meditation != null && meditation.isSession() && ((Session) meditation).sessionId.equals(this.session.sessionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Closes the settings panel without saving. The slider and service volume go back to the
     * stored volume, discarding unsaved drags.
     */
    private void hideMusicSettings() {
        // Because onSaveSettingsClicked stores musicVolume before calling this, the just-saved
        // value is kept after a save.
        this.musicSeekBar.setProgress(PlayerSettings.getInstance().getMusicVolume());
        this.playbackService.setMusicVolume(PlayerSettings.getInstance().getMusicVolume(), 50);
        this.playerViewLayout.setVisibility(0);
        this.titleTextView.setText(this.session.sessionName);
        this.musicSettingsView.setVisibility(8);
        this.playerViewLayout.animate().alpha(1.0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
        // Re-enables the flag cleared by onMusicUrlChanged, so playBackgroundMusic stops showing
        // its offline message.
        this.isRatingEnabled = true;
    }

    /**
     * Records a finished session with the given intensity. It sets isSessionSaved and isCompleted,
     * which make onBackPressed and sendSessionProgress skip their own saves afterwards.
     */
    private void completeSession(Integer num) {
        Integer num2;
        // Sessions without a stress delta always report a null intensity, whatever value is passed
        // in.
        if (this.session.sessionStressDelta == null) {
            num = null;
        }
        // Seconds meditated are the played-second slots, not the media length. For example,
        // skipping half of a 600-second session gives about 300.
        this.session.secondsMeditated = countPlayedSeconds();
        AnalyticsTracker.getInstance().trackSessionCompleted(this, this.session.sessionId.toString(), this.session.sessionName, num);
        HashMap hashMap = new HashMap();
        hashMap.put("session_name", this.session.sessionName);
        hashMap.put("intensity", num);
        SessionStressDelta sessionStressDelta = this.session.sessionStressDelta;
        if (sessionStressDelta != null) {
            num2 = Integer.valueOf(sessionStressDelta.getStressDelta());
        } else {
            num2 = null;
        }
        AnalyticsTracker.getInstance().trackStressDelta(this, num2);
        SessionStressDelta sessionStressDelta2 = this.session.sessionStressDelta;
        Analytics2.getInstance().trackSessionCompleted(this.session.sessionName, sessionStressDelta2 != null ? Integer.valueOf(sessionStressDelta2.getStressDeltaAmplitude()) : null);
        FeatureFlags.addCompletedSession(this.session.sessionId);
        // Offline challenge completion is stored for later through the downloader.
        if (!this.isConnected && this.session.challengeId > 0) {
            SessionDownloader.Companion.getInstance().saveOfflineChallengeCompletion(this.session.challengeId, this.session.sessionId, SessionManager.getInstance().getUser().userId, this.session.isDayChallenge, this.session.totalDays, this.session.getOriginalChallengeTitle(), this.session.userChallengeId, this.session.dayNumber);
        }
        // The challenge is updated and reported only when the session has both a user challenge id
        // and a challenge id.
        if (this.fromChallenges) {
            Session session = this.session;
            Integer userChallengeId = session.userChallengeId;
            Integer sessionChallengeId = session.challengeId;
            if (userChallengeId != null && sessionChallengeId != null) {
                this.challenges.optimisticallyUpdateSessionCompletion(this.session.sessionId, true);
                this.presenter.completeChallengeSession(this.session, userChallengeId, sessionChallengeId);
            }
        }
        // The presenter is told about the completion whatever the challenge state.
        this.presenter.markSessionCompleted(this.session, this.isSeries);
        this.isSessionSaved = true;
        this.isCompleted = true;
    }

    /**
     * Three states: downloading shows only the spinner, downloaded shows the downloaded icon, and
     * anything else shows the download icon.
     */
    private void updateDownloadButton() {
        if (SessionDownloader.Companion.getInstance().isDownloading(this.session)) {
            this.downloadButton.setVisibility(8);
            this.downloadProgressBar.setVisibility(0);
        } else if (SessionDownloader.Companion.getInstance().isDownloaded(this.session)) {
            this.downloadButton.setVisibility(0);
            this.downloadProgressBar.setVisibility(8);
            this.downloadButton.setImageResource(R.drawable.downloaded_icon_white);
        } else {
            this.downloadButton.setVisibility(0);
            this.downloadProgressBar.setVisibility(8);
            this.downloadButton.setImageResource(R.drawable.download_icon_white);
        }
    }

    /**
     * Formats seconds as m:ss, with minutes unbounded. Example: 605 gives "10:05" and 3725 gives
     * "62:05".
     */
    private String formatTime(int i) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        return String.format(Locale.getDefault(), "%d:%02d", Long.valueOf(timeUnit.toMinutes(i)), Long.valueOf(i - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(i))));
    }

    /**
     * Returns 0 before onDurationReady, otherwise the number of seconds marked as played.
     */
    private int countPlayedSeconds() {
        int i = 0;
        if (this.playedSeconds != null) {
            int i2 = 0;
            while (true) {
                boolean[] zArr = this.playedSeconds;
                if (i >= zArr.length) {
                    break;
                }
                if (zArr[i]) {
                    i2++;
                }
                i++;
            }
            return i2;
        }
        return 0;
    }

    /**
     * Counts a finished meditation and stores the time of the user's first, second and third
     * meditations under per-user keys. After the third, only the counter and the last-meditation
     * name change.
     */
    private void recordMeditationCompletion() {
        AnalyticsTracker.getInstance().incrementMeditationCount(1);
        AnalyticsTracker.getInstance().trackLastMeditation(this.session.sessionName);
        new StringTokenizer(this.currentTimeTextView.getText().toString(), ":");
        SharedPreferences sharedPreferences = MyApp.getContext().getSharedPreferences("com.briroria.tappingsolution", 0);
        if (sharedPreferences != null) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            int i = SessionManager.getInstance().getUser().userId;
            // Keys are the user id followed by a suffix, for example "42FIRST_MEDITATION". commit
            // writes synchronously before the matching milestone is tracked.
            if (!sharedPreferences.contains(i + "FIRST_MEDITATION")) {
                edit.putLong(i + "FIRST_MEDITATION", currentTimeMillis);
                edit.commit();
                AnalyticsTracker.getInstance().trackFirstMeditation(this);
            } else if (!sharedPreferences.contains(i + "SECOND_MEDITATION")) {
                edit.putLong(i + "SECOND_MEDITATION", currentTimeMillis);
                edit.commit();
                AnalyticsTracker.getInstance().trackSecondMeditation(this);
            } else if (!sharedPreferences.contains(i + "THIRD_MEDITATION")) {
                edit.putLong(i + "THIRD_MEDITATION", currentTimeMillis);
                edit.commit();
                AnalyticsTracker.getInstance().trackThirdMeditation(this);
            }
        }
    }

    /**
     * Collapses the speed choices and restores the closed background of the speed button.
     */
    public void hidePlaybackSpeeds() {
        this.speedLinearLayout.setVisibility(8);
        this.playbackSpeedLinearLayout.setBackground(MyApp.getContext().getDrawable(R.drawable.rounded_rectangle_blue));
    }

    /**
     * Created only once. The duration in milliseconds is divided down to whole seconds, so 90500
     * ms gives 90 slots and the last partial second is never counted.
     */
    private void initPlayedArray(int i) {
        if (this.playedSeconds == null) {
            this.playedSeconds = new boolean[i / 1000];
            Arrays.fill(this.playedSeconds, false);
        }
    }

    /**
     * True only when the panel's visibility is 0.
     */
    private boolean isMusicSettingsVisible() {
        return this.musicSettingsView.getVisibility() == 0;
    }

    /**
     * Only Connected and Disconnected change the flag. Other states keep the previous value.
     */
    private void onNetworkStateChanged(NetworkState state) {
        if (state == NetworkState.Connected.INSTANCE) {
            this.isConnected = true;
        } else if (NetworkState.Disconnected.INSTANCE.equals(state)) {
            this.isConnected = false;
        }
    }

    /**
     * Runs from onDestroy's delayed task. onDestroy has already cleared isServiceBound there, so
     * normally only stopService takes effect.
     */
    private void stopAndUnbind() {
        stopService(PlaybackService.createIntent(this));
        if (this.isServiceBound) {
            this.isServiceBound = false;
            PlaybackService playbackService = this.playbackService;
            if (playbackService != null) {
                playbackService.stopPlayback();
            }
            unbindService(this.serviceConnection);
        }
    }

    /**
     * Users without a purchase, or with an invalid one, get the trial screen. Users with a valid
     * purchase get the upgrade screen. Both are tagged "from_session".
     */
    private void openUpgrade() {
        PurchaseInfoProvider provider = PurchaseInfoProvider.INSTANCE;
        if (provider.getPurchase() == null) {
            UpgradeTrialActivity.Companion.start(this, "from_session");
        } else if (!provider.isPurchaseValid(provider.getPurchase())) {
            UpgradeTrialActivity.Companion.start(this, "from_session");
        } else {
            UpgradeActivity.Companion.start(this, "from_session");
        }
    }

    /**
     * Resumes playback that onDownloadClick paused before showing the upgrade dialog.
     */
    private void onRetryClick(View view) {
        this.playbackService.resume();
    }

    /**
     * Deletes the downloaded session. Offline, the player is also closed.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        SessionDownloader.Companion.getInstance().deleteSession(this.session, this.challengeId);
        if (!this.isConnected) {
            finish();
        }
    }

    /**
     * Cancelling only closes the confirmation dialog.
     */
    private static void onDeleteCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * The received set is not inspected. The button state is re-read from the downloader.
     */
    private void onDownloadsChanged(HashSet hashSet) throws Exception {
        updateDownloadButton();
    }

    /**
     * Opens the support article and then starts loading the next session through saveSession.
     */
    @Override
    public void openSupportPage() {
        WebViewActivity.start(this, "https://support.app.example/hc/en-us/articles/360000554379");
        saveSession();
    }

    /**
     * Guarded by isCompleteHandled. The challenge-complete screen opens only while connected,
     * after the service is stopped and this activity is finishing.
     */
    @Override
    public void onChallengeComplete(AllChallenges allChallenges) {
        if (this.isCompleteHandled) {
            return;
        }
        this.isCompleteHandled = true;
        stopPlaybackService();
        finish();
        if (this.isConnected) {
            ChallengeCompleteActivity.start(this, allChallenges, this.session.getChallengeDay(), this.session.sessionTextImageUrl);
        }
    }

    /**
     * The spinner is always indeterminate. A positive percentage is stored as progress, but it has
     * no visible effect while the spinner stays indeterminate.
     */
    public void showDownloadProgress(int i) {
        this.downloadButton.setVisibility(8);
        this.downloadProgressBar.setVisibility(0);
        this.downloadProgressBar.setIndeterminate(true);
        if (i > 0) {
            this.downloadProgressBar.setProgress(i);
        }
    }

    /**
     * The first rating is the start stress and the second the end stress. Any later rating only
     * resumes playback.
     */
    @Override
    public void onStressRated(int i) {
        if (this.session.sessionStressDelta == null) {
            this.session.sessionStressDelta = new SessionStressDelta();
        }
        // A start rating also tracks start stress with the value given.
        if (!this.isRatingStarted) {
            this.session.sessionStressDelta.startStress = i;
            this.isRatingStarted = true;
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String sessionIdText = this.session.sessionId.toString();
            Session session = this.session;
            tracker.trackStartStress(this, sessionIdText, session.sessionName, session.sessionStressDelta.startStress);
        } else if (!this.isEndRatingDone) {
            this.session.sessionStressDelta.endStress = i;
            this.isEndRatingDone = true;
            this.isRated = true;
            this.endStress = Integer.valueOf(i);
            int countPlayedSeconds = countPlayedSeconds();
            AppPreferences.getInstance().trackSessionFinish(this.session, countPlayedSeconds);
            SessionManager.getInstance().refreshUserStats();
            SessionManager.getInstance().refreshUserProgress();
        }
        // Playback resumes after every rating, since both rating checks paused it before opening
        // the dialog.
        this.playbackService.resume();
        if (this.isRepeatEnabled) {
            this.playbackService.pauseMusic();
        }
    }

    /**
     * Fetches general info and opens its supportUrl in a VIEW intent. A failure shows the error's
     * localized message instead.
     */
    @Override
    public void openSupportUrl() {
        GeneralInfoLoader.getInstance().fetchGeneralInfo(false, new ResultCallback<GeneralInfoData>() {
            @Override
            public void onSuccess(GeneralInfoData generalInfoData) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(generalInfoData.supportUrl));
                PlayerActivity.this.startActivity(intent);
            }

            @Override
            public void onError(Error error) {
                DialogUtils.showMessage(PlayerActivity.this, error.getLocalizedMessage());
            }
        });
    }

    /**
     * Called when background music is picked in the settings list. An empty URL means no
     * selection: the session's own music is used, or else a bundled resource from this package.
     */
    @Override
    public void onMusicUrlChanged(String str) {
        if (this.isRatingEnabled) {
            this.isRatingEnabled = false;
        }
        // The fallback music is used only if the session has no non-empty music URL.
        if (str.isEmpty()) {
            if (this.session.sessionMusicUrl != null && !this.session.sessionMusicUrl.isEmpty()) {
                str = this.session.sessionMusicUrl;
            } else {
                str = "android.resource://" + MyApp.getContext().getPackageName() + "/2131951616";
            }
        }
        Session session = this.session;
        // When music is locked, the session's own URL always wins. A null session URL plays
        // nothing, and an empty one falls back to the selected or bundled URL.
        if (session.isBackgroundMusicLocked == 1) {
            String str2 = session.sessionMusicUrl;
            if (str2 != null) {
                if (!str2.isEmpty()) {
                    playBackgroundMusic(this.session.sessionMusicUrl, true);
                } else {
                    playBackgroundMusic(str, true);
                }
            }
        } else {
            playBackgroundMusic(str, true);
        }
    }

    /**
     * From the completion dialog. Challenge sessions finish through onChallengeComplete, loading
     * the challenge first if the presenter has none. Other sessions leave through onBackPressed.
     */
    @Override
    public void onSessionFinished() {
        recordMeditationCompletion();
        if (this.fromChallenges) {
            WelcomeVideoCallbacks welcomeVideoCallbacks = this.presenter;
            AllChallenges allChallenges = welcomeVideoCallbacks.loadedChallenge;
            if (allChallenges != null) {
                onChallengeComplete(allChallenges);
            } else {
                welcomeVideoCallbacks.loadChallenge(String.valueOf(this.session.challengeId), true);
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Moves to another audiobook session by restarting this activity. Stopping the service before
     * finish keeps onDestroy from scheduling its delayed stop on the new session's service.
     */
    @Override
    public void onAudiobookSession(SubCategorySorted subCategorySorted, Session session) {
        recordMeditationCompletion();
        // Also sets isServiceStopping, which onDestroy checks.
        stopPlaybackService();
        finish();
        start(this, subCategorySorted, session, false, this.fromChallenges, this.fromPage, this.challengeId, this.challenges);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Same sequence as onAudiobookSession, but the next session opens in AudiobookPlayerActivity.
     */
    @Override
    public void onAudiobookNext(SubCategorySorted subCategorySorted, Session session) {
        recordMeditationCompletion();
        stopPlaybackService();
        finish();
        AudiobookPlayerActivity.start(this, subCategorySorted, session, false);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reverts the optimistic completion mark for this session in the shared challenge data.
     */
    @Override
    public void onChallengeSessionUndone() {
        this.challenges.optimisticallyUpdateSessionCompletion(this.session.sessionId, false);
    }

    /**
     * Sets volume to the 50 maximum. Moving the slider by code can also fire onProgressChanged
     * with fromUser false, which repeats the volume call without changing musicVolume.
     */
    @OnClick({2131362488})
    public void maxVolume() {
        this.playbackService.setMusicVolume(50, 50);
        this.musicVolume = 50;
        this.musicSeekBar.setProgress(50);
    }

    /**
     * Sets volume to 0, mirroring maxVolume.
     */
    @OnClick({2131362487})
    public void muteVolume() {
        this.playbackService.setMusicVolume(0, 50);
        this.musicVolume = 0;
        this.musicSeekBar.setProgress(0);
    }

    /**
     * Opens feedback for the current session.
     */
    @Override
    public void onFeedbackRequested() {
        FeedbackActivity.start(this, this.session);
    }

    /**
     * If the settings panel is open, it closes and nothing else happens. Otherwise the session is
     * completed or its progress saved before playback stops.
     */
    @Override
    public void onBackPressed() {
        // Back only closes the panel here. Unsaved settings are discarded by hideMusicSettings.
        if (isMusicSettingsVisible()) {
            hideMusicSettings();
            return;
        }
        // A rated, unsaved session is completed with the end rating. Online, the activity then
        // finishes, possibly opening the challenge-complete screen first; offline, it continues to
        // the shared steps below.
        if (this.isRated) {
            if (!this.isSessionSaved) {
                completeSession(this.endStress);
                // Online exit stops playback and the service before finishing, so the shared steps
                // below are skipped.
                if (this.isConnected) {
                    PlaybackService playbackService = this.playbackService;
                    if (playbackService != null) {
                        playbackService.stopPlayback();
                    }
                    stopPlaybackService();
                    if (this.fromChallenges && this.challenges != null) {
                        ChallengeCompleteActivity.start(this, this.challenges, this.session.getChallengeDay(), this.session.sessionTextImageUrl);
                    }
                    finish();
                    return;
                }
            }
        } else {
            // An unrated session records its exit once and then sends progress. Both steps are
            // guarded against repeating.
            if (this.session != null && !this.isExiting) {
                this.isExiting = true;
                AppPreferences.getInstance().trackSessionExit(this.session, countPlayedSeconds());
            }
            sendSessionProgress();
        }
        // Challenge sessions stop the service when leaving. Other sessions only stop playback and
        // leave the service to onDestroy.
        if (this.fromChallenges) {
            stopPlaybackService();
        }
        // Stops playback before the default back handling finishes the activity.
        PlaybackService playbackService2 = this.playbackService;
        if (playbackService2 != null) {
            playbackService2.stopPlayback();
        }
        super.onBackPressed();
    }

    /**
     * Tracks the close click and exit for unrated sessions. Setting isExiting first stops
     * onBackPressed from tracking the exit again.
     */
    @OnClick({2131362068})
    public void onCloseClick() {
        if (this.session != null && !this.isExiting && !this.isRated) {
            Analytics2.getInstance().trackClick("Close session Clicks", this.session.sessionName);
            this.isExiting = true;
            AppPreferences.getInstance().trackSessionExit(this.session, countPlayedSeconds());
        }
        onBackPressed();
    }

    /**
     * Reads the Intent, fills in challenge details on the session, then runs setupPlayer. The
     * presenter is created after setupPlayer, so setupPlayer must not use it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Adds window flag 128; clearKeepScreenOn removes it 10 seconds after playback completes.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        // A static flag shared with OverlayAnimator. It is reset to true on each launch, and
        // updateThumbnail changes it during setup.
        OverlayAnimator.isAvatarVisible = true;
        if (getIntent().hasExtra("session")) {
            this.session = (Session) getIntent().getSerializableExtra("session");
        }
        if (getIntent().hasExtra("audiobook")) {
            this.audiobook = (SubCategorySorted) getIntent().getSerializableExtra("audiobook");
        }
        this.isSeries = getIntent().getBooleanExtra("IS_SERIES_SESSION_KEY", false);
        this.fromChallenges = getIntent().getBooleanExtra("FROM_CHALLENGES", false);
        this.fromPage = getIntent().getIntExtra("FROM_PAGE", 0);
        this.challengeId = getIntent().getIntExtra("CHALLENGE_ID", 0);
        this.challenges = (AllChallenges) getIntent().getSerializableExtra("ALL_CHALLENGES");
        // Only in challenge mode and with a user challenge: the session gets day-challenge status,
        // total days, the user challenge id and the day number.
        if (this.fromChallenges) {
            AllChallenges allChallenges = this.challenges;
            if (allChallenges != null && allChallenges.getUserChallenge() != null) {
                this.session.isDayChallenge = this.challenges.isDayChallenge();
                this.session.totalDays = this.challenges.getTotalDays();
                this.session.userChallengeId = this.challenges.getUserChallenge().getId();
                // Expects challengeDay in the form "Day 3" and takes the token after the first
                // space as the number, giving 3 in that example.
                this.session.dayNumber = Integer.valueOf(this.session.challengeDay.split(" ")[1]);
            }
        }
        // Network observation starts before setupPlayer, which reads isConnected for its offline
        // checks.
        observeAppState();
        setupPlayer();
        // The presenter is attached to the view later, in onStart.
        this.presenter = new WelcomeVideoCallbacks();
        this.presenter.setAudiobook(this.audiobook);
    }

    /**
     * If nothing has already stopped the service, it is unbound at once and stopped 3 s later.
     * Playback itself is stopped and released at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissRatingDialog();
        DialogUtils.dismissCompletionDialog();
        // Pending presenter requests are cancelled before it is detached and cleared.
        this.presenter.cancelRequests();
        this.presenter.detachView();
        this.presenter = null;
        // Session updates stop here, matching the subscription made in setupPlayer.
        Subscription subscription = this.challengeSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        // The unbind happens at once and stopService after 3 seconds through stopAndUnbind, which
        // reads outer fields after this point.
        if (!this.isServiceStopping) {
            if (this.isServiceBound) {
                this.isServiceBound = false;
                unbindService(this.serviceConnection);
            }
            // Uses a Handler created on the current thread with a fixed 3000 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayerActivity.this.stopAndUnbind();
                }
            }, 3000L);
        }
        // Playback is stopped and released whether or not the service is still bound.
        PlaybackService playbackService = this.playbackService;
        if (playbackService != null) {
            playbackService.stopPlayback();
            this.playbackService.release();
        }
    }

    /**
     * Premium users can delete a downloaded session or start a download. Everyone else gets the
     * upgrade dialog, with playback paused.
     */
    @OnClick({2131362293})
    public void onDownloadClick() {
        Analytics2.getInstance().trackClick("Download Session Clicks", this.session.sessionName);
        if (SessionManager.getInstance().isPremiumUser()) {
            if (SessionDownloader.Companion.getInstance().isDownloaded(this.session)) {
                DialogUtils.showConfirmDialog(this, getString(R.string.confirm_deletion), getString(R.string.delete_confirmation_question), getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PlayerActivity.this.onDeleteConfirmed(dialogInterface, i);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PlayerActivity.onDeleteCancelled(dialogInterface, i);
                    }
                });
            } else {
                // Storage permission is checked only on API levels 23 to 32. Other levels download
                // directly.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 23 && sdkInt < 33) {
                    if (PermissionUtils.hasStoragePermission()) {
                        startDownload();
                    } else {
                        PermissionUtils.requestStoragePermission(this);
                    }
                } else {
                    startDownload();
                }
            }
        } else {
            // Records the download button as the upgrade source before the dialog opens. Retry
            // resumes playback and upgrade goes to openUpgrade.
            UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_DOWNLOAD_BUTTON);
            this.playbackService.pause();
            DialogUtils.showUpgradeDialog(this, () -> openUpgrade(), view -> onRetryClick(view));
        }
    }

    /**
     * Returning false follows the MediaPlayer contract for errors that are not handled.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        return false;
    }

    /**
     * Toggles the favourite at once in the UI and in the flag, calling FavoriteApi with 0 and null
     * for the extra arguments. Removal and addition track different analytics events.
     */
    @OnClick({2131362399})
    public void onFavoriteClick() {
        if (this.isFavorite) {
            this.isFavorite = false;
            AnalyticsTracker.getInstance().trackFavoriteRemoved(this.session.sessionName);
            FavoriteApi.getInstance().removeFavorite(this.session.sessionId, 0, null);
            this.favoriteButton.setImageResource(R.drawable.ic_favorite_white);
            return;
        }
        this.isFavorite = true;
        Analytics2.getInstance().trackClick("Favorite session Clicks", this.session.sessionName);
        AnalyticsTracker.getInstance().trackFavoriteAdded(this.session.sessionName);
        FavoriteApi.getInstance().addFavorite(this.session.sessionId, 0, null);
        this.favoriteButton.setImageResource(2131231266);
    }

    /**
     * Fades the player out over 300 ms. Only after the fade do the lists reset their selections,
     * the slider reload the stored volume, and the panel appear.
     */
    @OnClick({2131362676})
    public void onMusicSettingClick() {
        // Checks the tooltip before analytics and the fade.
        if (this.tooltip.Y()) {
            this.tooltip.A();
        }
        Analytics2.getInstance().trackClick("Settings Clicks", this.session.sessionName);
        // The panel is prepared in onAnimationEnd, so it appears only after the player has faded
        // out.
        this.playerViewLayout.animate().alpha(0.0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                PlayerActivity.this.backgroundAdapter.resetSelection();
                PlayerActivity.this.avatarAdapter.resetSelection();
                PlayerActivity.this.bgMusicAdapter.resetSelection();
                PlayerActivity playerActivity = PlayerActivity.this;
                playerActivity.musicVolume = PlayerSettings.getInstance().getMusicVolume();
                PlayerActivity.this.musicSeekBar.setProgress(PlayerActivity.this.musicVolume);
                PlayerActivity.this.musicSettingsView.setVisibility(0);
                PlayerActivity.this.musicSettingsView.setAlpha(1.0f);
                PlayerActivity.this.playerViewLayout.setVisibility(8);
                PlayerActivity.this.titleTextView.setText(R.string.music_setting);
            }
        });
    }

    /**
     * For audiobooks, reports progress in the subcategory on each pause. Any exception, such as
     * missing progress fields, is recorded and does not propagate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.presenter.cancelRequests();
        try {
            // The whole session counts only if it was rated or completed. Otherwise it adds 0.
            if (this.audiobook != null) {
                int i = 0;
                // The session length is added only when isRated or isCompleted is set.
                if (this.isRated || this.isCompleted) {
                    i = this.session.sessionLengthInSec;
                }
                // If saved progress plus this session reaches the total and the book is not yet
                // complete, the full total is reported.
                if (this.audiobook.audiobookProgress.subcategoryProgress.intValue() + i >= this.audiobook.audiobookProgress.subcategoryTotalDuration.intValue() && !this.audiobook.audiobookProgress.isCompleted()) {
                    i = this.audiobook.audiobookProgress.subcategoryTotalDuration.intValue();
                } else {
                    // Example: a total of 3600 and timeLeftUntilEndOfBook of 1800 for a completed
                    // 600-second session gives 3600 - (1800 - 600) = 2400. Unfinished, it gives
                    // 1800.
                    i = this.audiobook.audiobookProgress.subcategoryTotalDuration.intValue() - (this.session.timeLeftUntilEndOfBook.intValue() - i);
                }
                this.presenter.updateAudiobookProgress(this.audiobook.subcategoryId, i, this.session.sessionId, 0, 0, 0, this.audiobook.subcategoryTitle);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Toggles playback in the service, passing the music-changed flag once so a new background
     * music choice takes effect, then clears it.
     */
    @OnClick({2131362775})
    public void onPlayPauseClick() {
        boolean z;
        if (this.tooltip.Y()) {
            this.tooltip.A();
        }
        PlaybackService playbackService = this.playbackService;
        if (playbackService != null) {
            playbackService.togglePlayPause(this.isMusicSettingChanged);
            if (this.isMusicSettingChanged) {
                this.isMusicSettingChanged = false;
            }
            // isPlaying flips only when the service exists.
            if (!this.isPlaying) {
                z = true;
            } else {
                z = false;
            }
            this.isPlaying = z;
        }
    }

    /**
     * No action is needed on prepare here; media readiness arrives through the service's
     * onMediaReady.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    /**
     * The music slider applies volume on every change, including programmatic ones, but stores
     * musicVolume only for user changes. The main seek bar only remembers user positions.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (seekBar.getId() == R.id.musicSeekBar) {
            Analytics2.getInstance().trackClick("Music Setting Clicks", this.session.sessionName);
            this.playbackService.setMusicVolume(i, 50);
            // Programmatic changes, such as hideMusicSettings restoring the value, do not
            // overwrite the working volume.
            if (z) {
                this.musicVolume = i;
            }
        } else if (seekBar.getId() == R.id.seekBar && z) {
            this.seekPosition = i;
        }
    }

    /**
     * Handles the result of the storage permission request from onDownloadClick.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 4321 is handled. A grant starts the download, and a denial shows a
        // message.
        if (i == 4321) {
            if (PermissionUtils.isPermissionGranted(iArr)) {
                startDownload();
            } else {
                DialogUtils.showMessage(this, "App needs write access to download this Session");
            }
        }
    }

    /**
     * Records the regular player screen view on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.trackScreen(ScreenName.REGULAR_PLAYER_SCREEN);
    }

    /**
     * Saves the settings panel choices. The music-changed check runs before the new music position
     * is stored, and hideMusicSettings runs last so it reads the saved volume.
     */
    @OnClick({2131362854})
    public void onSaveSettingsClicked() {
        this.avatarAdapter.applySelection();
        this.backgroundAdapter.applySelection();
        this.bgMusicAdapter.applySelection();
        FeatureFlags.setEndMusicEnabled(this.endMusicSwitch.isChecked());
        FeatureFlags.setAvatarModeEnabled(this.avatarModeSwitch.isChecked());
        FeatureFlags.setSkipRatingEnabled(this.skipRatingSwitch.isChecked());
        this.isEndMusicEnabled = this.endMusicSwitch.isChecked();
        PlayerSettings.getInstance().setAvatar(this.avatarAdapter.getSelectedPosition());
        PlayerSettings.getInstance().setBackground(this.backgroundAdapter.getSelectedPosition());
        // Compared against the previous stored music so the next play/pause can switch tracks.
        if (PlayerSettings.getInstance().getBackgroundMusic() != this.bgMusicAdapter.getSelectedPosition()) {
            this.isMusicSettingChanged = true;
        }
        PlayerSettings.getInstance().setBackgroundMusic(this.bgMusicAdapter.getSelectedPosition());
        PlayerSettings.getInstance().setMusicVolume(this.musicVolume);
        AppPreferences.getInstance().trackSettingsSaved(this.avatarAdapter.getSelectedName(), this.backgroundAdapter.getSelectedName(), this.bgMusicAdapter.getSelectedName(), FeatureFlags.isSkipRatingEnabled(), FeatureFlags.isEndMusicEnabled(), FeatureFlags.isAvatarModeEnabled(), "Session Audio Player");
        Analytics2.getInstance().trackClick("Save Setting Clicks", getString(PlayerBackground.getNameRes(this.backgroundAdapter.getSelectedPosition())));
        // The background is re-read from shared preferences with the same key and default as
        // setupPlayer.
        this.playerViewLayout.setBackgroundResource(PlayerBackground.getBackgroundRes(this.sharedPrefs.getInt("BACKGROUND_SELECTED", PlayerBackground.DEFAULT.id)));
        updateThumbnail();
        // Closing the panel afterwards restores the just-saved volume.
        hideMusicSettings();
    }

    /**
     * Skipped while the service is not bound.
     */
    @OnClick({2131362919})
    public void onSeekBackwardClick() {
        PlaybackService playbackService = this.playbackService;
        if (playbackService != null) {
            playbackService.seekBackward(this.isRepeatEnabled);
        }
    }

    /**
     * Same guard as seeking backward.
     */
    @OnClick({2131362921})
    public void onSeekForwardClick() {
        PlaybackService playbackService = this.playbackService;
        if (playbackService != null) {
            playbackService.seekForward(this.isRepeatEnabled);
        }
    }

    /**
     * Hides the button at once and seeks to the content start. The next ticks at or past that
     * second keep it invisible.
     */
    @OnClick({2131362987})
    public void onSkipIntroClick() {
        Analytics2.getInstance().trackClick("Skip Intro Clicks", this.session.sessionName);
        this.skipIntroButton.setVisibility(4);
        this.playbackService.seekTo(this.session.sessionContentStartTimestamp, this.isRepeatEnabled);
    }

    /**
     * Attaches the presenter each time the activity starts. The presenter must already exist from
     * onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.presenter.attachView(this);
        if (this.session != null) {
            Analytics2.getInstance().trackSessionOpened(this.session.sessionName);
        }
        // Download updates refresh the button, and errors go to reportError. onStop disposes this
        // subscription.
        this.stateSubscription = FavoriteApi.getInstance().getDownloadUpdates().subscribe(set -> onDownloadsChanged(set), error -> reportError(error));
    }

    /**
     * Stops position ticks from moving the thumb and saves the starting position in case the user
     * releases without moving.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBar) {
            this.isSeeking = true;
            this.seekPosition = seekBar.getProgress();
        }
    }

    /**
     * Disposes the download subscription made in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.stateSubscription.dispose();
    }

    /**
     * Applies the drag on release. Seeking into the last 10 seconds lands 10 seconds earlier while
     * a rating is still due, and the due rating check runs at once.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBar) {
            this.isSeeking = false;
            // Example with length 600 and a drag to 595: without a start rating, playback seeks to
            // 585 and checkStartRating gets MAX_VALUE. That shows the start dialog only for
            // sessions that allow rating.
            if (this.seekPosition > this.session.sessionLengthInSec.intValue() - 10) {
                if (!this.isRatingStarted) {
                    this.playbackService.seekTo(this.seekPosition - 10, this.isRepeatEnabled);
                    checkStartRating(Integer.MAX_VALUE);
                } else if (!this.isEndRatingDone) {
                    this.playbackService.seekTo(this.seekPosition - 10, this.isRepeatEnabled);
                    checkEndRating(Integer.MAX_VALUE);
                } else {
                    this.playbackService.seekTo(this.seekPosition, this.isRepeatEnabled);
                }
            } else {
                this.playbackService.seekTo(this.seekPosition, this.isRepeatEnabled);
            }
            // The overlay is hidden after any seek. The next exact timestamp tick shows it again.
            this.overlayImageView.setVisibility(8);
        }
    }

    /**
     * Opens the speed choices when they are hidden. The close path here only hides them;
     * hidePlaybackSpeeds also restores the button background.
     */
    @OnClick({2131362777})
    public void showPlaybackSpeeds() {
        if (this.speedLinearLayout.getVisibility() == 8) {
            this.playbackSpeedLinearLayout.setBackground(MyApp.getContext().getDrawable(R.drawable.rounded_rectangle_bottom_blue));
            this.speedLinearLayout.setVisibility(0);
            return;
        }
        this.speedLinearLayout.setVisibility(8);
    }

    /**
     * Asks the presenter to load the next session, with false as its flag.
     */
    @Override
    public void saveSession() {
        this.presenter.loadNextSession(this.session, false);
    }

    /**
     * Audiobooks also store the speed so that applySavedSpeed restores it for the next media.
     */
    @OnClick({2131363011})
    public void setSpeed75() {
        this.playbackSpeedTextView.setText("0.75x");
        this.playbackService.setPlaybackSpeed(0.75f, this.isRepeatEnabled);
        hidePlaybackSpeeds();
        // Only audiobooks store the chosen speed. Other sessions change speed for the current
        // playback only.
        if (this.audiobook != null) {
            FeatureFlags.setPlaybackSpeed(0.75f);
        }
    }

    @OnClick({2131362785})
    public void dismissPlaybackSpeeds() {
        hidePlaybackSpeeds();
    }

    /**
     * Same flow at normal speed. Stored for audiobooks only.
     */
    @OnClick({2131363009})
    public void setSpeed100() {
        this.playbackSpeedTextView.setText("1x");
        this.playbackService.setPlaybackSpeed(1.0f, this.isRepeatEnabled);
        hidePlaybackSpeeds();
        if (this.audiobook != null) {
            FeatureFlags.setPlaybackSpeed(1.0f);
        }
    }

    /**
     * Same flow at 1.25 times speed. Stored for audiobooks only.
     */
    @OnClick({2131363010})
    public void setSpeed125() {
        this.playbackSpeedTextView.setText("1.25x");
        this.playbackService.setPlaybackSpeed(1.25f, this.isRepeatEnabled);
        hidePlaybackSpeeds();
        if (this.audiobook != null) {
            FeatureFlags.setPlaybackSpeed(1.25f);
        }
    }

    /**
     * Leaves the settings panel without saving, through hideMusicSettings.
     */
    @OnClick({2131361939})
    public void back() {
        hideMusicSettings();
    }
}
