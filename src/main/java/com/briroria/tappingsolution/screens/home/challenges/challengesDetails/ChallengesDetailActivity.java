/*
 * Shows one challenge's detail screen. The challenge arrives either as a serialized object or as
 * an id from the launching intent, and the id is handed to a presenter that refetches the
 * challenge on every resume; onChallengeLoaded then redraws the header, session list, join or
 * continue button and progress bar. The first session works as an intro clip: setupPlayIntro
 * starts and binds PlaybackService, the connection prepares that session, and the inner listener
 * drives the seek bar, time label and play button. Every path that leaves for another screen calls
 * stopPlayback first, and joinState, derived from the user challenge's state text, decides what
 * the continue button does.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengesDetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.AllChallenges;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.screens.home.HomeActivity;
import com.briroria.tappingsolution.screens.home.challenges.joinChallenge.JoinChallengeActivity;
import com.briroria.tappingsolution.screens.home.details.SessionDetailsActivity;
import com.briroria.tappingsolution.screens.player.PlayerActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeActivity;
import com.briroria.tappingsolution.screens.upgrade.UpgradeTrialActivity;
import com.briroria.tappingsolution.services.PlaybackService;
import com.briroria.tappingsolution.views.TSRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import utils.BackPressHandler;
import utils.DialogUtils;
import utils.FeatureFlags;
import utils.InsetUtils;
import utils.PlaybackStateTracker;
import utils.ScreenUtils;

import managers.ChallengeProgressManager;
import managers.PlayerPreferences;
import managers.PurchaseInfoProvider;
import managers.SessionManager;

import callbacks.ChallengeDetailNavigator;
import callbacks.ChallengeDetailSource;

import adapters.ChallengeDetailPayload;
import adapters.ChallengeSessionsAdapter;
import adapters.SessionClickListener;

import tracking.AppPreferences;
import tracking.Analytics;
import tracking.ScreenName;
import tracking.UpgradeSource;
import tracking.UpgradeSourceTracker;

import listeners.ChallengeActionListener;

import playback.PlaybackListener;

import resources.DrawableLoader;

import sharing.ShareManager;

/**
 * Implements the presenter view, the adapter's click and payload interfaces, the dialog listeners
 * and the seek bar listener, so that all of those callers report straight back into this one
 * activity.
 */
public class ChallengesDetailActivity extends AppCompatActivity implements View.OnClickListener, ChallengeDetailPresenter.View, ChallengeDetailNavigator, ChallengeDetailSource, SessionClickListener, ChallengeActionListener, ChallengeDetailPayload, SeekBar.OnSeekBarChangeListener, DialogUtils.UpgradeListener {

    @BindView(R.id.categoryImageView)
    ImageView categoryImageView;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtChallengeDesc)
    TextView txtChallengeDesc;
    @BindView(R.id.txtChallengeDescFull)
    TextView txtChallengeDescFull;
    @BindView(R.id.txtReadMore)
    TextView txtReadMore;
    @BindView(R.id.rvChallengesDetail)
    TSRecyclerView rvChallengesDetail;
    @BindView(R.id.llPlayIntro)
    LinearLayout llPlayIntro;
    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.txtNoJoined)
    TextView txtNoJoined;
    @BindView(R.id.favImageView)
    ImageView favImageView;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.llContinue)
    LinearLayout llContinue;
    @BindView(R.id.txtContinueChallenge)
    TextView txtContinueChallenge;
    @BindView(R.id.collapsing_toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtDaysTapping)
    TextView txtDaysTapping;
    @BindView(R.id.txtJoinChallenge)
    TextView txtJoinChallenge;
    @BindView(R.id.collapsing_toolbar_appbarlayout)
    AppBarLayout collapsingToolbarAppbarlayout;
    @BindView(R.id.imgTick)
    ImageView imgTick;
    @BindView(R.id.imgPlayIntro)
    ImageButton imgPlayIntro;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    /**
     * True while the user drags the seek bar; onPositionChanged skips its updates then, so
     * playback ticks do not move the thumb under the finger.
     */
    private boolean isSeeking = false;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.progressView)
    View progressView;
    @BindView(R.id.progress100View)
    View progress100View;
    @BindView(R.id.dividerView)
    View dividerView;
    @BindView(R.id.progressConstraintLayout)
    ConstraintLayout progressConstraintLayout;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.topImageFrameLayout)
    FrameLayout topImageFrameLayout;
    @BindView(R.id.detailsConstraintLayout)
    ConstraintLayout detailsConstraintLayout;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.progressTextView)
    TextView progressTextView;
    @BindView(R.id.challengeDetailImageView)
    ImageView challengeDetailImageView;
    @BindView(R.id.txtAboutChallenge)
    TextView aboutChallengeText;
    @BindView(R.id.chapterDurationTextView)
    TextView chapterDurationTextView;
    @BindView(R.id.txtGoal)
    TextView goalText;

    /**
     * Stays null until onServiceConnected sees a non-empty session list, which is why every caller
     * checks it before use.
     */
    private PlaybackService playbackService;
    private boolean isFavorite = false;
    /**
     * Starts true so that stopPlayback does nothing before setupPlayIntro binds the service;
     * calling unbindService on a connection that was never bound throws IllegalArgumentException.
     */
    private boolean isPlaybackStopped = true;
    private boolean wasPlaybackStopped = false;
    /**
     * The state the user last asked for, flipped on each play tap before togglePlayback;
     * onPlayStateChanged compares the service's reported state against it.
     */
    private boolean isPlaying = false;

    /**
     * When set, a back press opens HomeActivity before this screen finishes.
     */
    private boolean openedFromNotification = false;
    /**
     * Kept as text, but SessionDetailsActivity launches parse it with Integer.parseInt, so by then
     * it must hold a numeric id.
     */
    private String challengeId = "";
    /**
     * Index 0 is the intro clip played on this screen, and the day sessions start at index 1,
     * which is where openNextSession begins its scan.
     */
    private ArrayList<com.briroria.tappingsolution.models.meditations.session.Session> sessions = new ArrayList<>();
    // 1 = join, 2 = start, 3 = continue, 4 = join again
    private int joinState = 0;

    /**
     * Created and attached in onCreate, used in onResume and the click handlers, and detached in
     * onDestroy.
     */
    private ChallengeDetailPresenter presenter;

    /**
     * The last progress reported by the seek bar; its max is the session length in seconds, so
     * this value is in seconds as well.
     */
    private int playbackPosition = 0;
    private AllChallenges challenge;
    private ChallengeSessionsAdapter adapter;

    private final ServiceConnection playbackConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The service is only prepared when the challenge has sessions; otherwise
            // playbackService stays null and taps on play do nothing.
            if (challenge != null && challenge.sessions != null && challenge.sessions.size() > 0) {
                PlaybackService.PlaybackBinder binder = (PlaybackService.PlaybackBinder) service;
                playbackService = binder.getService();
                playbackService.prepare(new ChallengePlaybackListener(), challenge.sessions.get(0));
                playbackService.applyPlayerSetting(PlayerPreferences.getInstance().getSetting(), 50);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * Maps the service's playback events onto the intro controls, reading the activity's sessions,
     * challenge and isPlaying fields.
     */
    public class ChallengePlaybackListener extends PlaybackListener {
        @Override
        @SuppressLint("NewApi")
        public void onPositionChanged(int currentPosition) {
            // Updates are dropped while the user is dragging, otherwise the thumb would jump back
            // to the playing position.
            if (!isSeeking) {
                String formattedTime = formatTime(currentPosition);
                seekBar.setProgress(currentPosition);
                if (sessions != null && sessions.size() > 0) {
                    // The label reads the elapsed time, then a slash, then the session's own
                    // length string exactly as stored.
                    txtTime.setText(formattedTime + " / " + sessions.get(0).sessionLength);
                }
            }

        }

        @Override
        public void onSourceChanged(Uri source) {
            // Plays whatever source the service reports, so a change of source restarts playback
            // on the new URI.
            playbackService.playUri(source);
        }

        @Override
        public void onPlayStateChanged(int state) {
            // State 1 while isPlaying is false records a pause and sets the idle icon; state 0
            // while isPlaying is true records a start and sets the other icon; state 1 while
            // isPlaying is still true toggles again so the service follows the user's last tap.
            if (state == 1 && !isPlaying) {
                PlaybackStateTracker.onPlaybackPaused();
                imgPlayIntro.setImageResource(2131231429);

            } else if (state == 0 && isPlaying) {
                PlaybackStateTracker.onPlaybackStarted();
                imgPlayIntro.setImageResource(2131231428);

            } else if (state == 1 && isPlaying) {
                playbackService.togglePlayback();
            }
        }

        @Override
        public void onDurationChanged(int duration) {
            // The reported duration is ignored: the max comes from sessionLengthInSec, which keeps
            // the seek bar in seconds to match formatTime and onStopTrackingTouch.
            seekBar.setEnabled(true);
            if (sessions != null && sessions.size() > 0) {
                seekBar.setMax(sessions.get(0).sessionLengthInSec);
                // The left side shows the formatted full length, for example 300 seconds gives
                // "5:00".
                String formattedTime = formatTime(sessions.get(0).sessionLengthInSec);
                txtTime.setText(formattedTime + " / " + sessions.get(0).sessionLength);
            }

        }

        @Override
        public void onPlaybackCompleted() {
            // The check skips icon and completion work once the activity is finishing, for example
            // after a back press has stopped the service.
            if (!isFinishing()) {
                imgPlayIntro.setImageResource(2131231429);
                // Completion is only reported for a joined user, because it needs the user
                // challenge id.
                if (sessions != null && sessions.size() > 0 && challenge.getUserChallenge() != null) {
                    presenter.completeSession(challenge.sessions.get(0), challenge.getUserChallenge().getId());
                }
            }
        }
    }

    /**
     * Splits seconds into minutes and padded remaining seconds: 125 gives 2 minutes and 125 - 120
     * = 5 seconds, so "2:05".
     */
    private String formatTime(int currentPosition) {
        return String.format(Locale.getDefault(), "%d:%02d",
                TimeUnit.SECONDS.toMinutes(currentPosition),
                ((currentPosition) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(currentPosition))));
    }

    /**
     * Binds views, logs the screen, reads whichever launch extras are present and attaches the
     * presenter, which then loads the challenge by challengeId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges_detail);
        ButterKnife.bind(this);

        Analytics.INSTANCE.logScreen(ScreenName.CHALLENGE_DETAIL_SCREEN);

        // With CHALLENGE_DATA the screen fills in at once; with only an id, challenge stays null
        // until onChallengeLoaded supplies it.
        if (getIntent().hasExtra("CHALLENGE_DATA")) {
            challenge = ((AllChallenges) (getIntent().getExtras().getSerializable("CHALLENGE_DATA")));
            sessions = challenge.sessions;
            challengeId = "" + challenge.getChallengeId();
            populateViews();
        }
        // These checks run in order, so a later extra overrides the challengeId set by an earlier
        // one.
        if (getIntent().hasExtra("CHALLENGE_ID")) {
            // startById puts the id in as an Integer, so it is cast back and turned into text
            // here.
            challengeId = String.valueOf(((Integer) (getIntent().getExtras().getSerializable("CHALLENGE_ID"))));
        }
        if (getIntent().hasExtra("NOTIFICATION_CHALLENGE_ID")) {
            openedFromNotification = true;
            // Notification launches carry the id already as a String.
            challengeId = (String) getIntent().getExtras().getSerializable("NOTIFICATION_CHALLENGE_ID");
        }

        presenter = new ChallengeDetailPresenter(this);
        presenter.attach(this, challengeId);
        // Pads the app bar by the top inset so the collapsing header starts below the status bar.
        InsetUtils.applyTopInset(collapsingToolbarAppbarlayout, null, ScreenUtils.getTopInset(this));
    }

    /**
     * Runs from onCreate and again from each accepted onChallengeLoaded, so every run builds a new
     * adapter and calls setupPlayIntro again.
     */
    private void populateViews() {
        challengeId = "" + challenge.getChallengeId();
        // The activity is passed as three separate listeners for sessions, challenge actions and
        // payload.
        adapter = new ChallengeSessionsAdapter(this, challenge, this, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvChallengesDetail.setAdapter(adapter);
        rvChallengesDetail.setLayoutManager(linearLayoutManager);
        rvChallengesDetail.setNestedScrollingEnabled(false);

        // An empty image string skips both the image load and the shared transition name.
        if (!challenge.getChallengeImage().isEmpty()) {
            if (getIntent().hasExtra("IMAGE_TRANSITION_NAME")) {
                // Takes the launching view's transition name so the shared-element animation from
                // startWithTransition lines up.
                categoryImageView.setTransitionName(getIntent().getExtras().getString("IMAGE_TRANSITION_NAME"));
            }
            Picasso.get().load(challenge.getChallengeImage()).e().b().into(categoryImageView);
        }
        // Formats with US grouping: 1234 becomes "1,234 joined". Counts below 500 hide the label.
        String noJoined = NumberFormat.getInstance(Locale.US).format(challenge.getTotalJoins());
        if (challenge.getTotalJoins() >= 500) {
            txtNoJoined.setText(noJoined + " joined");
            txtNoJoined.setVisibility(View.VISIBLE);
        } else {
            txtNoJoined.setVisibility(View.GONE);
        }
        txtDaysTapping.setText(challenge.getChallengeGoal());
        txtChallengeDesc.setText(challenge.getChallengeDescription());
        txtChallengeDescFull.setText(challenge.getChallengeDescription());

        // Click listeners are registered here rather than in onCreate, so launches by id only get
        // them once the challenge has loaded.
        txtReadMore.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llContinue.setOnClickListener(this);
        favImageView.setOnClickListener(this);

        setupPlayIntro();

    }

    /**
     * Scans from index 1 for the first session with sessionCompleted 0. If days 1 and 2 are done
     * and day 3 is not, next is 3; if every day is done, it falls back to day 1.
     */
    private void openNextSession() {
        boolean viewed = false;
        int next = 1;
        // The loop bound uses challenge.sessions while the body reads sessions; both fields are
        // assigned the same list in onCreate and onChallengeLoaded.
        for (int i = 1; i < challenge.sessions.size(); i++) {
            if (sessions.get(i).sessionCompleted == 0) {
                next = i;
                viewed = true;
                break;
            }
        }
        if (!viewed) {
            next = 1;
        }
        SessionDetailsActivity.startWithChallenges(this, challenge.sessions.get(next), next, true, Integer.parseInt(challengeId), challenge);
    }

    /**
     * Hides the edit button and progress first, then shows controls according to the user
     * challenge's state text, matched case-insensitively. "Start the Challenge" gives 2 with edit,
     * "Join the Challenge again" gives 4 with progress, "Continue the challenge" gives 3 with edit
     * and progress, and any other text, or no user challenge, gives 1.
     */
    private void updateJoinButtonState() {
        llEdit.setVisibility(View.GONE);
        progressConstraintLayout.setVisibility(View.GONE);
        if (challenge.getUserChallenge() != null) {
            if (challenge.getUserChallenge().getChallengeState() != null && challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Start the Challenge")) {
                txtJoinChallenge.setVisibility(View.GONE);
                txtContinueChallenge.setVisibility(View.VISIBLE);
                txtContinueChallenge.setText(getString(R.string.start_challenge));
                llEdit.setVisibility(View.VISIBLE);
                joinState = 2;
            } else if (challenge.getUserChallenge().getChallengeState() != null && challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Join the Challenge again")) {
                txtJoinChallenge.setVisibility(View.VISIBLE);
                txtContinueChallenge.setVisibility(View.GONE);
                txtJoinChallenge.setText(getString(R.string.join_again_challenge));
                progressConstraintLayout.setVisibility(View.VISIBLE);
                // updateProgress dereferences the user challenge, which this branch already knows
                // is non-null.
                updateProgress();
                joinState = 4;
            } else if (challenge.getUserChallenge().getChallengeState() != null && challenge.getUserChallenge().getChallengeState().equalsIgnoreCase("Continue the challenge")) {
                txtJoinChallenge.setVisibility(View.GONE);
                txtContinueChallenge.setVisibility(View.VISIBLE);
                txtContinueChallenge.setText(getString(R.string.continue_challenge));
                llEdit.setVisibility(View.VISIBLE);
                progressConstraintLayout.setVisibility(View.VISIBLE);
                updateProgress();
                joinState = 3;
            } else {
                txtJoinChallenge.setVisibility(View.VISIBLE);
                txtContinueChallenge.setVisibility(View.GONE);
                txtJoinChallenge.setText(getString(R.string.join_the_challenge));
                joinState = 1;
            }

        } else {
            txtJoinChallenge.setVisibility(View.VISIBLE);
            txtContinueChallenge.setVisibility(View.GONE);
            txtJoinChallenge.setText(getString(R.string.join_the_challenge));
            joinState = 1;
        }
    }

    /**
     * The intro views stay hidden unless there is at least one session; session 0 supplies the
     * image, title, description and time label, and it is the clip bound in the service.
     */
    private void setupPlayIntro() {
        txtTitle.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        llPlayIntro.setVisibility(View.GONE);
        if (sessions != null && sessions.size() > 0) {
            Picasso.get().load(sessions.get(0).sessionImage).e().a().into(challengeDetailImageView);
            txtTime.setText("0:00 / " + sessions.get(0).sessionLength);
            txtDesc.setText(sessions.get(0).sessionName);
            txtTitle.setText(sessions.get(0).sessionType);
            // A failure to start the service is only printed; the intro views still appear, and
            // playbackService stays null so taps do nothing.
            try {
                PlaybackService.startAndBind(this, false, sessions.get(0), challengeId, playbackConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            llPlayIntro.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // Marks the service as running so that stopPlayback will stop and unbind it later.
            isPlaybackStopped = false;
            // The tick shows when the intro session is already completed; showCompletedTick can
            // also turn it on later.
            if (sessions.get(0).sessionCompleted == 1) {
                imgTick.setVisibility(View.VISIBLE);
            } else {
                imgTick.setVisibility(View.GONE);
            }
        }
        chapterDurationTextView.setVisibility(View.GONE);
        playImageView.setVisibility(View.GONE);
        // Resets the play button icon and wires the button and seek bar each time this runs.
        imgPlayIntro.setImageResource(2131231429);
        imgPlayIntro.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Compares completed against total with equals: when they match, the full bar is shown;
     * otherwise the guideline moves to the completed fraction.
     */
    private void updateProgress() {
        if (challenge.getUserChallenge().getCompletedSessions().equals(challenge.getUserChallenge().getTotalSessions())) {
            progress100View.setVisibility(View.VISIBLE);
        } else {
            progress100View.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            // The float cast avoids integer division, which would give 0: 3 of 7 done gives a
            // guide at about 0.4286.
            param.guidePercent = (float) challenge.getUserChallenge().getCompletedSessions().intValue() / challenge.getUserChallenge().getTotalSessions().intValue();
            guideline.setLayoutParams(param);
        }

        // Produces text like "3/7 completed".
        progressTextView.setText(String.format("%d/%d completed", challenge.getUserChallenge().getCompletedSessions(), challenge.getUserChallenge().getTotalSessions()));
    }

    /**
     * Only recolors when the challenge is dark; nothing resets the colors when it is not.
     */
    private void applyDarkMode() {
        int white = getResources().getColor(R.color.silver);
        if (challenge.isDarkMode()) {

            txtNoJoined.setTextColor(white);
            goalText.setTextColor(white);
            txtDaysTapping.setTextColor(white);
            aboutChallengeText.setTextColor(white);
            txtTime.setTextColor(white);
            txtDesc.setTextColor(white);
            txtChallengeDesc.setTextColor(white);
            txtChallengeDescFull.setTextColor(white);

            topImageFrameLayout.setBackground(DrawableLoader.getDrawable(this, R.drawable.dark_mode_gradient));
            detailsConstraintLayout.setBackground(DrawableLoader.getDrawable(this, R.drawable.dark_mode_gradient));
            dividerView.setBackgroundColor(getResources().getColor(R.color.bluePrimaryDark));
        }
    }

    /**
     * The dialog reports its choices back through this activity's ChallengeActionListener methods.
     */
    private void openEditChallenge(boolean darkMode) {
        DialogUtils.showEditChallengeDialog(this, this, darkMode);
    }

    /**
     * Passes the whole challenge as a serializable extra, so the screen can fill in before the
     * presenter responds.
     */
    public static void start(Context context, AllChallenges challenge) {
        Intent intent = new Intent(context, ChallengesDetailActivity.class);
        intent.putExtra("CHALLENGE_DATA", challenge);
        context.startActivity(intent);
    }

    /**
     * Uses the view's transition name, or "itemImage" if it has none; context is cast to Activity
     * because the scene transition needs one.
     */
    public static void startWithTransition(Context context, AllChallenges challenge, View view) {
        String transitionName;
        if (ViewCompat.getTransitionName(view) != null) {
            transitionName = ViewCompat.getTransitionName(view);
        } else {
            transitionName = "itemImage";
        }
        Intent intent = new Intent(context, ChallengesDetailActivity.class);
        intent.putExtra("CHALLENGE_DATA", challenge);
        intent.putExtra("IMAGE_TRANSITION_NAME", transitionName);
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, transitionName).toBundle());
    }

    /**
     * The NEW_TASK flag lets this be called from a context that is not an activity.
     */
    public static void startById(Context context, Integer challengeId) {
        Intent intent = new Intent(context, ChallengesDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CHALLENGE_ID", challengeId);
        context.startActivity(intent);
    }

    /**
     * Routes every click registered in populateViews and setupPlayIntro.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                onBackPressed();
                break;
            case R.id.favImageView:
                // Favorite changes go through the presenter using the challenge's own id; the
                // result comes back through onFavoriteChanged.
                if (isFavorite) {
                    if (!challengeId.equalsIgnoreCase("")) {
                        presenter.removeFavorite(String.valueOf(challenge.getChallengeId()));
                    }
                } else {
                    if (!challengeId.equalsIgnoreCase("")) {
                        presenter.addFavorite(String.valueOf(challenge.getChallengeId()));
                    }
                }
                break;
            case R.id.llEdit:
                openEditChallenge(challenge.isDarkMode());
                break;
            case R.id.llContinue:
                handleContinueClick();
                break;
            case R.id.txtReadMore:
                // Uses the current label text as the toggle state, swapping the short and full
                // descriptions.
                if (txtReadMore.getText().toString().equalsIgnoreCase(getString(R.string.read_more))) {
                    txtReadMore.setText(getString(R.string.read_less));
                    txtChallengeDesc.setVisibility(View.GONE);
                    txtChallengeDescFull.setVisibility(View.VISIBLE);
                } else {
                    txtReadMore.setText(getString(R.string.read_more));
                    txtChallengeDesc.setVisibility(View.VISIBLE);
                    txtChallengeDescFull.setVisibility(View.GONE);
                }
                break;
            case R.id.imgPlayIntro:
                if (playbackService != null) {
                    // Flipped before the toggle so that onPlayStateChanged sees the state the user
                    // asked for.
                    isPlaying = !isPlaying;
                    playbackService.togglePlayback();
                }
                break;
        }
    }

    /**
     * Acts on joinState from updateJoinButtonState. States 1 and 4 join when the user is
     * subscribed, the challenge is free or the free-access flag is on; otherwise they record the
     * upgrade source, pause the intro and show the upgrade dialog. State 3 checks only
     * subscription and the free flag before opening the next session.
     */
    private void handleContinueClick() {
        switch (joinState) {
            case 1:
                if (SessionManager.getInstance().isSubscribed() || challenge.isChallengeFree() || FeatureFlags.isFreeAccessEnabled()) {
                    stopPlayback();
                    JoinChallengeActivity.start(this, challengeId, challenge, 0);
                } else {
                    UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_JOIN_CHALLENGE_BUTTON);
                    if (playbackService != null) {
                        isPlaying = false;
                        playbackService.pause();
                    }
                    DialogUtils.showUpgradeDialog(this, this, "");
                }
                break;
            case 2:
                stopPlayback();
                // Opens the session at index 1, the first day after the intro.
                SessionDetailsActivity.startWithChallenges(this, challenge.sessions.get(1), 1, true, Integer.parseInt(challengeId), challenge);
                break;
            case 3:
                if (!SessionManager.getInstance().isSubscribed() && !challenge.isChallengeFree()) {
                    if (playbackService != null) {
                        isPlaying = false;
                        playbackService.pause();
                    }
                    DialogUtils.showUpgradeDialog(this, this, "");
                } else {
                    stopPlayback();
                    openNextSession();
                }

                break;
            case 4:
                if (SessionManager.getInstance().isSubscribed() || challenge.isChallengeFree() || FeatureFlags.isFreeAccessEnabled()) {
                    stopPlayback();
                    JoinChallengeActivity.start(this, challengeId, challenge, 0);
                } else {
                    UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_JOIN_CHALLENGE_BUTTON);
                    if (playbackService != null) {
                        isPlaying = false;
                        playbackService.pause();
                    }
                    DialogUtils.showUpgradeDialog(this, this, "");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from join, session or upgrade screens refreshes
        // the join state and progress.
        presenter.fetchChallenge(challengeId);
    }

    /**
     * Shows the trial screen unless a purchase exists and its trial has already been used.
     */
    private void openUpgradeScreen() {
        PurchaseInfoProvider purchaseInfo = PurchaseInfoProvider.INSTANCE;
        if (purchaseInfo.getPurchase() != null) {
            if (!purchaseInfo.isTrialUsed(purchaseInfo.getPurchase())) {
                UpgradeTrialActivity.Companion.start(this, "from_challenges");
            } else {
                UpgradeActivity.Companion.start(this, "from_challenges");
            }
        } else {
            UpgradeTrialActivity.Companion.start(this, "from_challenges");
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, and the presenter is detached last.
        stopPlayback();
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region Callbacks
    @Override
    public void onChallengeLoaded(AllChallenges challenge) {
        // With CHALLENGE_DATA, only a result with the same non-null id is accepted; launched by
        // id, any result is accepted.
        if (!getIntent().hasExtra("CHALLENGE_DATA") || (challenge.getChallengeId() != null && challenge.getChallengeId().equals(this.challenge.getChallengeId()))) {
            this.challenge = challenge;
            this.sessions = challenge.sessions;
            applyDarkMode();
            adapter = new ChallengeSessionsAdapter(this, this.challenge, this, this, this);
            rvChallengesDetail.setAdapter(adapter);
            // Only a favorite value of exactly 1 counts as favorited; null counts as not.
            isFavorite = this.challenge.getFavorite() != null && this.challenge.getFavorite() == 1;
            favImageView.setImageResource(isFavorite ? 2131231266 : R.drawable.ic_favorite_white);
            updateJoinButtonState();
            // Runs after updateJoinButtonState and replaces the adapter set just above with a new
            // one.
            if (this.challenge != null && this.challenge.getChallengeImage() != null) {
                populateViews();
            }
            syncChallengeProgress();
        }
    }

    /**
     * Runs only for a joined user; getInstance may return null, and then nothing is synced.
     */
    private void syncChallengeProgress() {
        if (challenge.getUserChallenge() != null) {
            ChallengeProgressManager syncer = ChallengeProgressManager.Companion.getInstance();
            if (syncer != null) {
                syncer.syncSessions(challengeId, challenge.getUserChallenge().getId(), sessions);
            }
        }
    }

    /**
     * Stops the intro before opening the chosen session's details with its index and the parsed
     * challenge id.
     */
    @Override
    public void onSessionSelected(int selectedIndex, com.briroria.tappingsolution.models.meditations.session.Session session, boolean ignored) {
        stopPlayback();
        SessionDetailsActivity.startWithChallenges(this, session, selectedIndex, true, Integer.parseInt(challengeId), challenge);
    }

    @Override
    public void onSessionPlayRequested(int selectedIndex, com.briroria.tappingsolution.models.meditations.session.Session session, boolean ignored) {
        stopPlayback();
        // Reads the user challenge id, so this path relies on the user having joined.
        PlayerActivity.start(this, null, session, false, true, 1, challenge.getUserChallenge().getId(), challenge);
    }

    @Override
    public void onShareRequested(String content, int index) {
        ShareManager.getInstance().share(content, this, index);
    }

    /**
     * Applies the presenter's result and re-enables the button; the view may be null if binding
     * has not happened.
     */
    @Override
    public void onFavoriteChanged(Boolean isFav) {
        isFavorite = isFav;
        if (favImageView != null) {
            favImageView.setImageResource(isFav ? 2131231266 : R.drawable.ic_favorite_white);
            favImageView.setEnabled(true);
        }
    }

    /**
     * Re-enables the button even when no favorite change is reported.
     */
    @Override
    public void onFavoriteRequestDone() {
        if (favImageView != null) {
            favImageView.setEnabled(true);
        }
    }

    @Override
    public void onPlayerReady(int index, boolean selected, int playMode) {
    }

    @Override
    public void showCompletedTick() {
        imgTick.setVisibility(View.VISIBLE);
    }

    /**
     * Each join entry point passes its own last argument to JoinChallengeActivity.start: 0, 1, 2
     * or 3.
     */
    @Override
    public void onJoinRetryRequested() {
        stopPlayback();
        JoinChallengeActivity.start(this, challengeId, challenge, 1);
    }

    @Override
    public void onJoinTrialRequested() {
        stopPlayback();
        JoinChallengeActivity.start(this, challengeId, challenge, 3);
    }

    @Override
    public void onInviteRequested() {
        // The options dialog gets the user challenge id, so this too relies on a joined challenge.
        DialogUtils.showChallengeOptionsDialog(this, this, String.valueOf(challenge.getUserChallenge().getId()), 0);
    }
    // endregion

    private void stopPlayback() {
        // Stops and unbinds only while isPlaybackStopped is false, so repeated calls from back,
        // destroy and the navigation paths do nothing after the first.
        if (playbackConnection != null && !isPlaybackStopped) {
            Intent service = PlaybackService.createIntent(this);
            stopService(service);
            unbindService(playbackConnection);
            isPlaybackStopped = true;
            wasPlaybackStopped = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Playback stops before navigation; notification launches reopen HomeActivity so back does
        // not leave the app.
        stopPlayback();
        if (openedFromNotification) {
            HomeActivity.start(this);
        }
        finishAfterTransition();
        new BackPressHandler().handle();
    }

    @Override
    public void onJoinChallengeRequested(String cid) {
        stopPlayback();
        JoinChallengeActivity.start(this, cid, challenge, 0);
    }

    @Override
    public void onUpgradeToDownloadRequested() {
        stopPlayback();
        UpgradeSourceTracker.INSTANCE.setSource(UpgradeSource.FROM_PLAY_BUTTON);
        // Unlike the other upgrade dialogs, this one gets a lambda that goes straight to
        // openUpgradeScreen.
        DialogUtils.showUpgradeDialog(this, () -> openUpgradeScreen(), "Upgrade To Download");
    }

    @Override
    public void onJoinFromPlay() {
        stopPlayback();
        JoinChallengeActivity.start(this, challengeId, challenge, 2);
    }

    @Override
    public void onUpgradeRequested() {
        openUpgradeScreen();
    }

    @Override
    public void onLeaveChallenge(int challengeId, String ignored) {
        // Saves the original title before finishing, for whichever screen reads it next.
        AppPreferences.getInstance().saveChallengeTitle(challenge.getOriginalChallengeTitle());
        stopPlayback();
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Records every progress change; the seek itself only happens when the drag ends.
        playbackPosition = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Checks the id so that only this screen's seek bar sets the dragging flag.
        if (seekBar.getId() == R.id.seekBar) {
            isSeeking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBar && playbackService != null) {
            isSeeking = false;

            // A drop inside the last 10 seconds seeks 10 seconds earlier: with length 300, a drop
            // at 295 is above 290, so playback goes to 285. A drop at exactly 290 seeks to 290.
            if (playbackPosition > sessions.get(0).sessionLengthInSec - 10) {
                playbackService.seekTo((playbackPosition - 10), false);
            } else {
                playbackService.seekTo(playbackPosition, false);
            }
        }
    }
}
