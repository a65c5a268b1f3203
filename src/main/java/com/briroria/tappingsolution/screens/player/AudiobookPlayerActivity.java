/*
 * Plays one audiobook chapter, a Session inside a SubCategorySorted audiobook, through a bound
 * PlaybackService and keeps the screen in step with it: the time labels, the seek bar, the
 * background images tied to second offsets, the favorite toggle and the playback speed. onCreate
 * reads both objects from intent extras and records session info, then setupPlayer binds and
 * starts the service. Once it connects, startPlayback receives a PlaybackListener whose callbacks
 * drive the UI and the shared state fields such as playbackCompleted and playedChapters. Progress
 * is saved through the WelcomeVideoCallbacks tracker on pause and destroy, and the speed choice is
 * stored in FeatureFlags and reapplied each time a source loads.
 */
package com.briroria.tappingsolution.screens.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.GeneralInfoData;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.screens.feedback.FeedbackActivity;
import com.briroria.tappingsolution.screens.webview.WebViewActivity;
import com.briroria.tappingsolution.services.PlaybackService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.Balloon;
import com.squareup.picasso.Picasso;

import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import helpers.ConnectivityUtils;
import helpers.DialogUtils;
import helpers.FeatureFlags;
import helpers.ImageLoader;
import helpers.StringUtils;

import managers.GeneralInfoLoader;
import managers.MusicSettings;
import managers.SessionManager;

import repository.FavoriteApi;

import analytics.Analytics;
import analytics.SessionAnalytics;
import analytics.AnalyticsTracker;
import analytics.AppPreferences;
import analytics.ScreenName;

import callbacks.ResultCallback;

import playback.PlayerCallbacks;

import tooltip.ArrowEdge;

/**
 * Serves as the listener for both seek bars, as the listener for the progress tracker's callbacks
 * and as the dialog callback, so one instance handles all three kinds of event.
 */
public class AudiobookPlayerActivity extends AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener,
        WelcomeVideoCallbacks.Listener,
        DialogUtils.Callback {

    /**
     * Set only in onServiceConnected. The click, speed and seek handlers call it directly.
     */
    PlaybackService playbackService;
    @BindView(R.id.downloadProgressBar)
    ProgressBar downloadProgressBar;
    @BindView(R.id.downloadButton)
    ImageButton downloadButton;
    @BindView(R.id.thumbnailImageView)
    ImageView thumbnailImageView;
    @BindView(R.id.overlayImageView)
    ImageView overlayImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.subTitleTextView)
    TextView subTitleTextView;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.seekBackwardButton)
    ImageButton seekBackwardButton;
    @BindView(R.id.playPauseButton)
    ImageButton playPauseButton;
    @BindView(R.id.seekForwardButton)
    ImageButton seekForwardButton;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.currentTime)
    TextView currentTimeTextView;
    @BindView(R.id.favoriteButton)
    ImageButton favoriteButton;
    @BindView(R.id.totalTime)
    TextView totalTimeTextView;
    @BindView(R.id.noOfAvatars)
    TextView noOfAvatars;
    @BindView(R.id.noOfImages)
    TextView noOfImages;
    @BindView(R.id.chapterTimeLineTextView)
    TextView chapterTimeLineTextView;
    @BindView(R.id.playerViewLayout)
    ConstraintLayout playerViewLayout;
    @BindView(R.id.avatarConstraintLayout)
    ConstraintLayout avatarConstraintLayout;
    @BindView(R.id.saveSettingButton)
    Button saveSettingButton;
    @BindView(R.id.musicSettingsButton)
    ImageButton musicSettingsButton;
    @BindView(R.id.musicSettingsView)
    View musicSettingsView;
    @BindView(R.id.closeButton)
    ImageButton closeButton;
    @BindView(R.id.playbackSpeedTextView)
    TextView playbackSpeedTextView;
    @BindView(R.id.playbackSpeedLinearLayout)
    LinearLayout playbackSpeedLinearLayout;
    @BindView(R.id.speedLinearLayout)
    LinearLayout speedLinearLayout;
    @BindView(R.id.speed75)
    TextView speed75;
    @BindView(R.id.speed100)
    TextView speed100;
    @BindView(R.id.speed125)
    TextView speed125;

    /**
     * True while the user drags the main seek bar. onPositionChanged skips its UI updates
     * meanwhile so the service does not pull the thumb back.
     */
    private boolean seeking = false;
    /**
     * Second chosen by the user's drag, sent to the service only when the touch ends.
     */
    private int seekProgress = 0;
    private boolean fromSeries = false;
    /**
     * Local mirror of the favorite state, set from the favorites list in setupPlayer and flipped
     * by each click.
     */
    private boolean favorite = false;

    private Session session;
    /**
     * Maps a second offset to a background index. The entries list keeps the map's iteration
     * order, so its last element is treated as the final background change.
     */
    private LinkedHashMap<Integer, Integer> bgTimestamps;
    private ArrayList<Map.Entry<Integer, Integer>> timestampEntries;

    private SubCategorySorted audiobook;
    private WelcomeVideoCallbacks progressTracker;
    private Subscription subscription;
    private Balloon settingsBalloon;
    /**
     * Last in-range second passed to markChapterPlayed, used to fill a single skipped second.
     */
    private int lastChapterIndex = 0;
    /**
     * One flag per second of the prepared duration. The count of true flags is saved as the number
     * of chapters played.
     */
    private boolean[] playedChapters;
    private boolean flagged = false;
    private Integer pendingSeek = null;
    /**
     * A latch: it becomes true on the completion callback or within 10 seconds of the end, and it
     * is never reset.
     */
    private boolean playbackCompleted = false;
    /**
     * Guards unbindPlayer so the service is stopped and unbound at most once per instance.
     */
    private boolean serviceUnbound = false;
    /**
     * Makes the resume-position seek in onSourceLoaded happen only for the first loaded source.
     */
    private boolean analyticsSent = false;
    /**
     * Makes logSessionStart report at most once.
     */
    private boolean sessionTracked = false;
    /**
     * Set in onPause when the activity is finishing, so that onDestroy does not save and log a
     * second time.
     */
    private boolean finishing = false;

    /**
     * Starts from the stored music volume and changes only when the user drags the music bar.
     */
    private int musicVolume = MusicSettings.getInstance().getVolume();

    SharedPreferences prefs = MyApp.getAppContext().getSharedPreferences("com.briroria.tappingsolution", Context.MODE_PRIVATE);

    /**
     * Tracks the connection state: true after onServiceConnected, false after
     * onServiceDisconnected.
     */
    boolean serviceBound = false;

    @OnClick(R.id.closeButton)
    public void onCloseClick() {
        // Analytics for close button click
        SessionAnalytics.getInstance().logEvent("Close session Clicks", session.sessionName);
        // Takes the same exit path as the system back button, which also unbinds the player.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on during playback. The completion callback clears this flag 10
        // seconds after playback ends.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_player_audiobook);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("session")) {
            session = (Session) getIntent().getSerializableExtra("session");
        }

        if (getIntent().hasExtra("audiobook")) {
            audiobook = (SubCategorySorted) getIntent().getSerializableExtra("audiobook");
        }

        // Elapsed time in the whole book is the total duration multiplied by percentCompleted and
        // truncated. For example, a total of 36000 and 0.25 give 9000, which is stored formatted.
        int timeElapsed = (int) (audiobook.audiobookProgress.subcategoryTotalDuration * audiobook.audiobookProgress.percentCompleted);
        AppPreferences appPreferences  = AppPreferences.getInstance();
        appPreferences.setSessionInfo(
            session.subcategoryTitle,
            session.sessionName,
            StringUtils.formatDuration(timeElapsed, false)
        );


        fromSeries = getIntent().getBooleanExtra("IS_SERIES_SESSION_KEY", false);

        // Must run after the extras are read, because setupPlayer uses the session and the
        // audiobook and then binds the service.
        setupPlayer();


        // The tracker is created and initialised with the audiobook here. Its listener is attached
        // in onStart, and it is released in onDestroy.
        progressTracker = new WelcomeVideoCallbacks();
        progressTracker.init(audiobook);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-attaches this activity as the tracker's listener on every start.
        progressTracker.attach(this);

        // Analytics for audiobook session view
        SessionAnalytics.getInstance().logSessionView(session.sessionName);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.instance.trackScreen(ScreenName.AUDIOBOOK_PLAYER_SCREEN);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is finishing, it logs the session start if playback completed and
        // saves progress with the real played-chapter count, then sets finishing so that onDestroy
        // skips this work. When it is only backgrounded, it saves the position with a chapter
        // count of 0.
        if (isFinishing()) {
            finishing = true;
            logSessionStart();
            saveProgress(countPlayedChapters(), playbackCompleted ? 1 : 0);
        } else {
            saveProgress(0, playbackCompleted ? 1 : 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Covers a destroy that was not preceded by a finishing pause, so progress is still saved
        // once with the chapter count.
        if (!finishing) {
            logSessionStart();
            saveProgress(countPlayedChapters(), playbackCompleted ? 1 : 0);
        }

        // Releases any audio and video that the dialog helpers hold.
        DialogUtils.releaseAudio();
        DialogUtils.releaseVideo();

        // The tracker reference is cleared after release. markSessionComplete dereferences it, so
        // it must not be called after this point.
        progressTracker.release();
        progressTracker = null;

        // Null when setupPlayer never reached the subscribe step.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Does nothing if back or a restart already unbound the player.
        unbindPlayer();
    }

    @Override
    public void onHelpClick() {
        // Opens the help article in the in-app web view and also marks the session complete
        // through the tracker.
        WebViewActivity.start(this, "https://support.app.example/hc/en-us/articles/360000554379");
        markSessionComplete();
    }

    @Override
    public void markSessionComplete() {
        // Hands the completion to the tracker with the flag set to true.
        progressTracker.markComplete(session, true);
    }

    @Override
    public void openSupportUrl() {
        // Fetches the general info, then opens its supportUrl with an ACTION_VIEW intent. A load
        // error is shown as a dialog with the error's localized message.
        GeneralInfoLoader.getInstance().load(false, new ResultCallback<GeneralInfoData>() {
            @Override
            public void onError(Error error) {
                DialogUtils.showError(AudiobookPlayerActivity.this, error.getLocalizedMessage());
            }

            @Override
            public void onSuccess(GeneralInfoData data) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(data.supportUrl));
                startActivity(i);
            }
        });
    }

    /**
     * No-op: challenge data is not used on this screen.
     */
    @Override
    public void onChallengesLoaded(AllChallenges challenges) {
    }

    /**
     * No-op: there is nothing to skip in audiobook playback.
     */
    @Override
    public void onSkip() {
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void restartAsAudiobook(SubCategorySorted audiobook, Session session) {
        // Stops and unbinds the current service before finishing, so the new instance binds a
        // fresh one. It restarts with fromSeries false and a fade instead of the default
        // transition.
        unbindPlayer();
        finish();
        AudiobookPlayerActivity.start(this, audiobook, session, false);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void openPlayer(SubCategorySorted audiobook, Session session) {
        // Same teardown as restartAsAudiobook, but it hands the audiobook and session to the
        // general PlayerActivity.
        unbindPlayer();
        finish();
        PlayerActivity.start(this, audiobook, session, false, false, 0, 0, null);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void openFeedback() {
        FeedbackActivity.start(this, session);
    }

    @Override
    public void onBackPressed() {
        // Unbinds after the default back handling. The serviceUnbound flag keeps the later call in
        // onDestroy harmless.
        super.onBackPressed();
        unbindPlayer();
    }

    /**
     * Receives the service's playback events and applies them to the views and to the activity's
     * state fields. A new instance is passed to startPlayback on each connection.
     */
    public class PlaybackListener extends PlayerCallbacks {
        @Override
        public void onPrepared(int duration) {
            // The bar becomes usable only once the service is prepared. Its maximum is the session
            // length in seconds, not the duration argument.
            seekBar.setEnabled(true);
            seekBar.setMax(session.sessionLengthInSec);

            String totalTime = formatTime(session.sessionLengthInSec);
            totalTimeTextView.setText(totalTime);

            // The duration is treated as milliseconds here. For example, 600000 sizes
            // playedChapters to 600 flags.
            initPlayedChapters(duration);
        }

        @Override
        public void onCompleted() {

            // Posted before the isFinishing check, so the screen-on flag is cleared 10 seconds
            // later even if the activity is closing.
            new Handler().postDelayed(() -> allowScreenOff(), 10000);
            logEvent("onPlaybackCompleted called.");

            if (isFinishing()) {
                return;
            }

            playbackCompleted = true;

            // For an audiobook, completion goes through the tracker. Otherwise a session-complete
            // dialog is shown with the stress delta, category and session ids.
            if (audiobook != null) {
                markSessionComplete();
            } else {
                DialogUtils.showSessionComplete(
                        AudiobookPlayerActivity.this,
                        session.sessionStressDelta,
                        session.categoryId,
                        session.sessionId,
                        null
                );
            }

        }

        @Override
        public void onStateChanged(int state) {
            logEvent("onStateChanged called.");
            // Only states 1 and 0 are handled, and any other value leaves the overlay and button
            // as they are. State 1 hides the overlay and shows the play icon, while state 0 shows
            // the overlay and sets the other icon.
            if (state == 1) {
                ImageLoader.hideOverlay();
                playPauseButton.setImageResource(R.drawable.player_controls_play);
            } else if (state == 0) {
                ImageLoader.showOverlay();
                playPauseButton.setImageResource(2131231450);
            }
        }

        @Override
        @SuppressLint("NewApi")
        public void onPositionChanged(int position) {
            // While the user is dragging, the background, time label, seek bar and chapter marks
            // are left alone. The remaining-time label below is still updated.
            if (!seeking) {
                logEvent("onPositionChanged called.");

                // Backgrounds change only when the position exactly equals a second in the map.
                // The third argument tells ImageLoader whether this is the last timestamp. Offline
                // sessions load the image from a local file path.
                if (bgTimestamps.containsKey(position)) {
                    if (session.isOffline()) {
                        ImageLoader.setOfflineBackground(overlayImageView,
                                new File(session.getBgAtIndex(bgTimestamps.get(position))),
                                position == timestampEntries.get(timestampEntries.size() - 1).getKey());

                    } else {
                        ImageLoader.setBackground(
                                overlayImageView,
                                session.getBgAtIndex(bgTimestamps.get(position)),
                                position == timestampEntries.get(timestampEntries.size() - 1).getKey());
                    }
                } else {
                    // Past the last timestamp with no match, the overlay is hidden. The size check
                    // prevents an index error when the session has no timestamps.
                    if (timestampEntries.size() > 0 && position > timestampEntries.get(timestampEntries.size() - 1).getKey()) {
                        ImageLoader.hideOverlay();
                    }
                }

                String currentTime = formatTime((int) position);
                seekBar.setProgress((int) position);
                currentTimeTextView.setText(currentTime);

                // The position in seconds doubles as the index into the per-second playedChapters
                // array.
                markChapterPlayed(position);
            }

            // The remaining time is counted over the whole book. For example, 5000 seconds left at
            // the chapter start and position 120 display as 4880 seconds remaining.
            if (session.timeLeftUntilEndOfBook != null) {
                chapterTimeLineTextView.setText(StringUtils.formatDuration(session.timeLeftUntilEndOfBook - position, false)
                        + " remaining");
            }

            // With a session length of 600, the latch closes at position 590 and stays closed.
            if (!playbackCompleted) {
                playbackCompleted = position >= session.sessionLengthInSec - 10;
            }
        }

        @Override
        public void onSourceLoaded(Uri uri) {
            // Analytics for plays
            AnalyticsTracker.getInstance().trackSessionPlay(AudiobookPlayerActivity.this, String.valueOf(session.sessionId));
            playbackService.setSource(uri);

            // The resume seek runs only once. A non-premium user whose saved progress equals the
            // full chapter length restarts at 0. Otherwise, saved progress belonging to this
            // audiobook and this session resumes at the saved second.
            if (audiobook != null && !analyticsSent) {
                analyticsSent = true;

                if (!SessionManager.getInstance().getUser().isPremium() &&
                        audiobook.audiobookProgress.sessionProgress.equals(session.sessionLengthInSec)) {
                    playbackService.seekTo(0);
                    updateProgressUi(0);
                } else if (audiobook.audiobookProgress != null && audiobook.audiobookProgress.subcategoryId.equals(audiobook.subcategoryId) && session.sessionId.equals(audiobook.audiobookProgress.sessionId)) {
                    playbackService.seekTo(audiobook.audiobookProgress.sessionProgress);
                    updateProgressUi(audiobook.audiobookProgress.sessionProgress);
                }
            }

            // Reapplies the stored speed on every source load, because the service may start at
            // its default speed.
            restoreSpeed();
        }

        private void allowScreenOff() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        private void logEvent(String message) {
            Log.d("PlaybackListener", message);
        }
    }

    @OnClick(R.id.playPauseButton)
    public void onPlayPauseClick() {
        // All three transport buttons forward to the bound service with false as the argument.
        playbackService.togglePlayPause(false);
    }

    @OnClick(R.id.seekForwardButton)
    public void onSeekForwardClick() {
        playbackService.seekForward(false);
    }

    @OnClick(R.id.seekBackwardButton)
    public void onSeekBackwardClick() {
        playbackService.seekBackward(false);
    }

    @OnClick(R.id.favoriteButton)
    public void onFavoriteClick() {
        // Toggles the local flag, calls the favorites API with the subcategory id, type 2 and no
        // callback, and swaps the icon. On tablets the unfavorited icon is tinted blue and the
        // tint is cleared when favorited, matching setupPlayer.
        if (favorite) {
            favorite = false;
            FavoriteApi.getInstance().removeFavorite(audiobook.subcategoryId, 2, null);
            favoriteButton.setImageResource(2131231267);
            if (MyApp.isTablet()) {
                favoriteButton.setColorFilter(getResources().getColor(R.color.audiobooks_media_controls_blue));
            }
        } else {
            favorite = true;
            FavoriteApi.getInstance().addFavorite(audiobook.subcategoryId, 2, null);
            favoriteButton.setImageResource(2131231266);
            if (MyApp.isTablet()) {
                favoriteButton.setColorFilter(null);
            }
        }
    }

    @OnClick(R.id.musicSettingsButton)
    public void onMusicSettingClick() {

        // Analytics for music setting button click
        SessionAnalytics.getInstance().logEvent("Settings Clicks", session.sessionName);

        // Logs the click, then passes the button and half its width to the settings balloon.
        settingsBalloon.f0(musicSettingsButton, musicSettingsButton.getWidth() / 2);
    }

    @OnClick(R.id.playbackSpeedLinearLayout)
    public void showPlaybackSpeeds() {
        // Toggles the speed list. Opening it also swaps the header background. hidePlaybackSpeeds
        // restores the rounded background.
        if (speedLinearLayout.getVisibility() == View.GONE) {
            playbackSpeedLinearLayout.setBackground(MyApp.getAppContext().getDrawable(R.drawable.rounded_rectangle_bottom_blue));
            speedLinearLayout.setVisibility(View.VISIBLE);
        } else {
            speedLinearLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(2131362785)
    public void dismissPlaybackSpeeds() {
        // Closes the list through hidePlaybackSpeeds so that the header background is restored as
        // well.
        hidePlaybackSpeeds();
    }

    @OnClick(R.id.speed75)
    public void setSpeed75() {
        // Each speed handler updates the label, sets the service speed and closes the list. It
        // stores the speed only when an audiobook is loaded, so restoreSpeed rewrites the same
        // value when it calls these handlers.
        playbackSpeedTextView.setText("0.75x");
        playbackService.setPlaybackSpeed(0.75f, false);
        hidePlaybackSpeeds();

        // save for later
        if (audiobook != null) {
            FeatureFlags.setSpeed(0.75f);
        }

    }

    @OnClick(R.id.speed100)
    public void setSpeed100() {
        playbackSpeedTextView.setText("1x");
        playbackService.setPlaybackSpeed(1.0f, false);
        hidePlaybackSpeeds();

        // save for later
        if (audiobook != null) {
            FeatureFlags.setSpeed(1.0f);
        }

    }

    @OnClick(R.id.speed125)
    public void setSpeed125() {
        playbackSpeedTextView.setText("1.25x");
        playbackService.setPlaybackSpeed(1.25f, false);
        hidePlaybackSpeeds();

        // save for later
        if (audiobook != null) {
            FeatureFlags.setSpeed(1.25f);
        }

    }

    /**
     * Collapses the speed list and puts back the fully rounded header background.
     */
    public void hidePlaybackSpeeds() {
        speedLinearLayout.setVisibility(View.GONE);
        playbackSpeedLinearLayout.setBackground(MyApp.getAppContext().getDrawable(R.drawable.rounded_rectangle_blue));
    }

    private void restoreSpeed() {
        // Exact float comparison works because the stored values come from the same three
        // literals. A stored 0 is skipped, and any other value leaves the speed unchanged.
        if (audiobook != null && FeatureFlags.getSpeed() != 0) {
            if (FeatureFlags.getSpeed() ==  1.25f) {
                setSpeed125();
            } else if (FeatureFlags.getSpeed() ==  1.0f) {
                setSpeed100();
            } else if (FeatureFlags.getSpeed() ==  0.75f) {
                setSpeed75();
            }
        }
    }

    /************** Seek Bar Tracking Start ****************/
    /**
     * Notification that the progress level has been changed. Clients can use the fromUser parameter
     * to distinguish user-initiated changes from those that occurred programmatically.
     *
     * @param seekBar  The SeekBar whose progress has changed
     * @param progress The current progress level. This will be in the range 0..max where max
     *                 was set by {@link SeekBar#setMax(int)}. (The default value for max is 100.)
     * @param fromUser True if the progress change was initiated by the user.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any change to the music bar sets the volume with a maximum of 50 and logs an analytics
        // event. Only user drags update musicVolume. The initial setProgress in setupPlayer does
        // not reach here because the listener is attached after it.
        if (seekBar.getId() == R.id.musicSeekBar) {
            // Analytics for background music change
            SessionAnalytics.getInstance().logEvent("Music Setting Clicks", session.sessionName);

            playbackService.setMusicVolume(progress, 50);
            if (fromUser) {
                musicVolume = progress;
            }
        } else if (seekBar.getId() == R.id.seekBar) {
            // For the main bar, only user drags update seekProgress and the time label. The
            // service is not told to seek until the touch ends.
            if (fromUser) {
                seekProgress = progress;
                String currentTime = formatTime(progress);
                currentTimeTextView.setText(currentTime);
            }
        }
    }

    /**
     * Notification that the user has started a touch gesture. Clients may want to use this
     * to disable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Seeds seekProgress with the current position, so a tap without movement seeks back to
        // the same spot.
        if (seekBar.getId() == R.id.seekBar) {
            seeking = true;
            seekProgress = seekBar.getProgress();
        }
    }

    /**
     * Notification that the user has finished a touch gesture. Clients may want to use this
     * to re-enable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBar) {
            // Ends the drag, seeks the service and hides the overlay. The overlay reappears when
            // the next position matches a timestamp.
            seeking = false;
            playbackService.seekTo(seekProgress);
            overlayImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Used as the click listener for the close icon inside the balloon layout.
     */
    private void dismissSettingsBalloon(View view) {
        settingsBalloon.A();
    }

    private void loadThumbnail() {
        // Loads the audiobook's image into the thumbnail.
        Picasso.get().load(audiobook.subcategoryImage).e().a().into(thumbnailImageView);
    }

    /**
     * Progress is the full chapter length once playback has completed, otherwise the seek bar
     * position in seconds. The book-level position is the total duration minus (time left in the
     * book minus progress). For example, 36000 − (5000 − 120) = 31120, and it is 0 when the time
     * left is unknown. Exceptions are reported instead of thrown because this runs from lifecycle
     * methods.
     */
    private void saveProgress(int numChaptersPlayed, int completed) {
        try {
            if (audiobook != null) {
                int progress = playbackCompleted ? session.sessionLengthInSec :  seekBar.getProgress();
                progressTracker.saveProgress(
                        audiobook.subcategoryId,
                        session.timeLeftUntilEndOfBook != null ?
                                audiobook.audiobookProgress.subcategoryTotalDuration - (session.timeLeftUntilEndOfBook - progress)
                                : 0,
                        session.sessionId,
                        progress,
                        numChaptersPlayed,
                        completed,
                        audiobook.subcategoryTitle
                );
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows a resume position straight away, before the first position tick arrives, and reports
     * any exception instead of throwing it.
     */
    private void updateProgressUi(int progress) {
        try {
            seekBar.setProgress(progress);

            if (session.timeLeftUntilEndOfBook != null) {
                chapterTimeLineTextView.setText(StringUtils.formatDuration(session.timeLeftUntilEndOfBook - progress, false)
                        + " remaining");
            }

            currentTimeTextView.setText(formatTime(progress));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupPlayer() {
        // Reset so that the unbindPlayer calls that end this binding can stop and unbind the new
        // service.
        serviceUnbound = false;

        setupSettingsBalloon();

        // When offline and a stored copy of this session exists, the stored copy replaces the
        // intent's session.
        if (!ConnectivityUtils.isConnected()
                && FavoriteApi.getInstance().hasSession(session.sessionId)) {
            session = FavoriteApi.getInstance().getSession(session.sessionId);
        }


        // The maximum of 50 matches the maximum passed to setMusicVolume.
        musicSeekBar.setMax(50);
        musicSeekBar.setProgress(MusicSettings.getInstance().getVolume());

        // Listeners are attached after the initial music setProgress, so that value does not
        // trigger a volume change or an analytics event.
        seekBar.setOnSeekBarChangeListener(this);
        musicSeekBar.setOnSeekBarChangeListener(this);

        // Stays disabled until onPrepared sets the real maximum.
        seekBar.setEnabled(false);

        // A missing session is replaced by a newly created one. Otherwise the session is stored so
        // it can be found offline later.
        if (session == null) {
            session = FavoriteApi.getInstance().createSession();
        } else {
            FavoriteApi.getInstance().storeSession(session);
        }

        loadThumbnail();

        // The second-to-background map and its entry list must exist before any position callback
        // arrives.
        bgTimestamps = session.getSessionBgTimestampsMap();
        timestampEntries = new ArrayList<>(bgTimestamps.entrySet());

        subTitleTextView.setText(session.subcategoryTitle);
        titleTextView.setText(session.sessionName);
        totalTimeTextView.setText(session.sessionLength);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Play");
        intentFilter.addAction("Pause");

        // On tablets, only the unfavorited icon gets the blue tint.
        favorite = isFavoriteAudiobook();
        favoriteButton.setImageResource(favorite
                ? 2131231266
                : 2131231267);

        if (MyApp.isTablet() && !favorite) {
            favoriteButton.setColorFilter(getResources().getColor(R.color.audiobooks_media_controls_blue));
        }

        // Replaces the session reference whenever the observable emits. The subscription is ended
        // in onDestroy.
        subscription = FavoriteApi.getInstance().getSessionObservable().subscribe(this::setSession);
        // Starts and binds the service. Playback begins in serviceConnection once the bind
        // completes.
        PlaybackService.bindAndStart(this, false, session, serviceConnection);
    }

    /**
     * Returns false when the favorites list is null or empty. Otherwise it scans the list through
     * an unchecked cast and matches audiobook entries by subcategory id.
     */
    private boolean isFavoriteAudiobook() {
        if (FavoriteApi.getInstance().getFavorites() != null && FavoriteApi.getInstance().getFavorites().isNotEmpty()) {
            for (Meditation m : (ArrayList<Meditation>) (ArrayList) FavoriteApi.getInstance().getFavorites().objects) {
                if (m != null && m.isAudiobook()) {
                    if (((SubCategorySorted) m).subcategoryId.equals(audiobook.subcategoryId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Formats whole seconds as minutes and zero-padded seconds with no hours field. For example,
     * 125 becomes "2:05" and 3725 becomes "62:05".
     */
    private String formatTime(int time) {
        return String.format(Locale.getDefault(), "%d:%02d",
                TimeUnit.SECONDS.toMinutes(time),
                time - TimeUnit.MINUTES.toSeconds((TimeUnit.SECONDS.toMinutes(time)))
        );
    }

    private void initPlayedChapters(int durationMs) {
        // Sized only on the first prepare, so a second onPrepared keeps the existing marks.
        // Integer division drops the partial second: 600500 ms gives 600 flags.
        if (null == playedChapters) {
            playedChapters = new boolean[durationMs / 1000];
            Arrays.fill(playedChapters, false);
        }
    }

    private void markChapterPlayed(int index) {
        if (playedChapters == null) {
            return;
        }

        // Out-of-range indices are ignored and do not move lastChapterIndex.
        if (index >= 0 && index < playedChapters.length) {
            playedChapters[index] = true;

            // Fills exactly one skipped second. For example, after 10 a tick at 12 marks both 11
            // and 12. Larger jumps, such as seeks, are not filled.
            if (index == lastChapterIndex + 2) {
                if (lastChapterIndex + 1 < playedChapters.length) {
                    playedChapters[lastChapterIndex + 1] = true;
                }
            }

            lastChapterIndex = index;
        }
    }

    /**
     * Counts the true flags, and returns 0 when playback was never prepared.
     */
    private int countPlayedChapters() {
        int count = 0;

        if (playedChapters != null) {
            for (boolean b : playedChapters) {
                if (b) {
                    count++;
                }
            }
        }

        return count;
    }

    private void logSessionStart() {
        // Reports only when playback completed, and only once per instance, to both analytics
        // trackers.
        if (!playbackCompleted || sessionTracked) {
            return;
        }

        sessionTracked = true;

        AnalyticsTracker.getInstance().trackSessionStart(this, String.valueOf(session.sessionId));
        SessionAnalytics.getInstance().logSessionStart(session.sessionId + "");
    }

    private void unbindPlayer() {
        try {
            // The flag is set before the calls, so a throw still prevents a retry. Stopping and
            // unbinding is the order used here. Exceptions, such as unbinding a connection that
            // was never registered, are reported rather than thrown.
            if (!serviceUnbound) {
                serviceUnbound = true;
                stopService(PlaybackService.createIntent(this));
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * On connect, takes the service from the local binder, starts playback with a new listener and
     * the current session, then applies the stored music volume with a maximum of 50.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) iBinder;
            playbackService = binder.getService();
            serviceBound = true;
            playbackService.startPlayback(new PlaybackListener(), session);
            playbackService.setMusicVolume(MusicSettings.getInstance().getVolume(), 50);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared. The playbackService reference is kept.
            serviceBound = false;
        }
    };

    private void setupSettingsBalloon() {
        // Inflates the balloon content without a parent, builds the balloon around it, then fills
        // the HTML text and wires the close icon.
        View view = getLayoutInflater().inflate(R.layout.view_settings_disabled_audiobook, null);

        settingsBalloon = new Balloon.Builder(this)
                .m(view)
                .f(-1)
                .c(ArrowEdge.BOTTOM)
                .d(0.08f)
                .b(-1)
                .e(14)
                .p(24)
                .o(6)
                .q(0.85f)
                .h(true)
                .l(Integer.MIN_VALUE)
                .j(4)
                .a();

        TextView settingsDisabledTextView = view.findViewById(R.id.customizeTappingDisabledTextView);
        settingsDisabledTextView.setText(StringUtils.toHtml(getString(R.string.customize_tapping_disabled)));

        ((ImageButton) view.findViewById(R.id.closeImageView)).setOnClickListener(this::dismissSettingsBalloon);
    }

    /**
     * Puts the session, the audiobook and the series flag into the extras that onCreate reads.
     * CLEAR_TOP with SINGLE_TOP removes any activities above an existing instance in the task.
     */
    public static void start(
            Context context,
            SubCategorySorted audiobook,
            Session session,
            boolean fromSeries) {

        Intent intent = new Intent(context, AudiobookPlayerActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("IS_SERIES_SESSION_KEY", fromSeries);
        intent.putExtra("session", session);
        intent.putExtra("audiobook", audiobook);

        // Send the user to the screen
        context.startActivity(intent);
    }

    /**
     * Same extras as start, plus a shared-element transition on the given view. The context must
     * be an Activity because of the cast.
     */
    public static void startWithTransition(Context context, SubCategorySorted audiobook, Session session, boolean fromSeries, View sharedView) {
        Intent intent = new Intent(context, AudiobookPlayerActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("IS_SERIES_SESSION_KEY", fromSeries);
        intent.putExtra("session", session);
        intent.putExtra("audiobook", audiobook);

        // Handle the transition animation
        Activity activity = (Activity) context;
        Pair<View, String> pair = Pair.create(
                sharedView,
                context.getString(R.string.audiobok_image_transition)
        );

        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, pair);

        // Send the user to the screen
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Target of the session observable subscription. It swaps only the reference: bgTimestamps,
     * the entry list and the labels built in setupPlayer stay as they were.
     */
    private void setSession(Session session) throws Exception {
        this.session = session;
    }
}
