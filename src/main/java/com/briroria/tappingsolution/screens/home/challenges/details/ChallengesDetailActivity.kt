/*
 * Shows one challenge's details: its image, join count, description, a session list and the user's
 * progress, and plays the challenge's first session as a preview. Data arrives first from intent
 * extras through getBundleExtras, then from the view model's challengeState, which replaces
 * challenge and sessions and repopulates the screen. The preview is started by
 * PlaybackService.initializeServiceForStart with serviceConnection, and stopPlayback stops and
 * unbinds it only while isPlaybackStopped is false. The continue button routes by the user
 * challenge state to a session screen, the join screen or an upgrade dialog. The favorite toggle
 * flips isFavorite at once and the view model's list error state flips it back.
 */
package com.briroria.tappingsolution.screens.home.challenges.details

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.briroria.tappingsolution.screens.home.challenges.details.ChallengeDetailsCallback
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.data.domain.UserChallengesState
import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.home.challenges.join.JoinChallengeActivity
import com.briroria.tappingsolution.screens.home.detailslists.sessions.SessionDetailsActivity
import com.briroria.tappingsolution.services.PlaybackService
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.DialogCallback
import com.briroria.tappingsolution.utils.applyStatusBarMargin
import com.briroria.tappingsolution.utils.applyStatusBarPadding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.story.ChallengesDetailBinding
import intents.getSerializableExtraCompat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import kotlinx.coroutines.launch
import app.challenges.detail.ChallengeActionListener
import app.challenges.detail.ChallengeDeleteListener
import app.analytics.ComingFromProvider
import app.analytics.PopupSourceStore

/**
 * Displays details of a specific challenge, including a list of associated sessions,
 * user progress, and action options (like join, continue, or edit).
 */
@AndroidEntryPoint
class ChallengesDetailActivity : Hilt_ChallengesDetailActivity(),
    View.OnClickListener,
    ChallengeActionListener,
    ChallengeDeleteListener,
    ChallengeDetailsCallback,
    SeekBar.OnSeekBarChangeListener,
    DialogCallback {

    lateinit var binding: ChallengesDetailBinding

    var challenge: Challenge? = null
    /**
     * Starts at DEFAULT_INDEX (0). The detail is fetched only when this is above zero, and
     * getBundleExtras and populateChallengeDetails overwrite it.
     */
    var challengeId: Int? = DEFAULT_INDEX
    /**
     * Set to true only when the NOTIFICATION_CHALLENGE_ID extra is present.
     */
    private var fromNotification = false
    private var sessionAdapter: ChallengeSessionsAdapter? = null

    private var isFavorite = false
    /**
     * The same instance is passed to initializeServiceForStart and to unbindService in
     * stopPlayback; Android requires the exact connection that was bound in order to unbind it.
     */
    private val serviceConnection = ServiceConnectionDispatcher(this, 0)
    /**
     * Every use goes through a safe call, so playback actions do nothing while this is null;
     * onDestroy clears it after stopPlayback.
     */
    var playbackService: PlaybackService? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch on the intro seek bar.
     */
    var isSeeking = false
    /**
     * Holds the last progress reported by the seek bar; onStopTrackingTouch uses it as a position
     * in seconds.
     */
    private var seekProgress = 0
    /**
     * Starts true, so stopPlayback does nothing until a preview start has succeeded; this keeps
     * unbindService from being called on a connection that was never bound.
     */
    private var isPlaybackStopped = true
    /**
     * Flipped by each tap on the intro play button and cleared when an upgrade dialog pauses
     * playback.
     */
    private var isIntroPlaying = false
    /**
     * Filled from the extras, then cleared and refilled on each successful fetch. Its first
     * element is the previewed session and gives the seek length.
     */
    val sessions = ArrayList<Session>()

    /**
     * Once the backend has removed the challenge: tracks the removal, stops playback and closes the screen.
     */
    override fun onChallengeRemoved() {
        val challengeTitle = challenge?.originalChallengeTitle ?: ""
        viewModel.trackChallengeRemoved(challengeTitle)
        // Playback is stopped before finish so the service is unbound while the activity is still
        // alive.
        stopPlayback()
        finish()
    }

    /**
     * Checks free trial eligibility.
     */
    override fun onDismissed() {
        // Passes an empty callback, so the check's result is not acted on here.
        viewModel.checkFreeTrialEligible {}
    }

    // region Lifecycle Methods

    private val viewModel: ChallengesDetailViewModel by viewModels()

    /**
     * Initializes view binding, sets up observers, and performs UI and data setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Recorded before anything else runs, so analytics attribute later events to this screen.
        ComingFromProvider.currentScreen = CurrentScreenEnum.CHALLENGE_DETAIL_SCREEN
        binding = ChallengesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.collapsingToolbarAppbarlayout.applyStatusBarPadding()
        binding.collapsingToolbar.applyStatusBarMargin()
        with(AppUtils) { binding.rvChallengesDetail.applySystemBarInsets() }

        // Must run before the id is read below, because the extras are what set challengeId.
        getBundleExtras()

        // Get challenge details
        val id = AppUtils.intOrZero(challengeId)
        // The id is stored in the view model so onResume can fetch the same challenge again.
        viewModel.retryCount = id
        viewModel.observeNetworkState()
        // The fetch needs both a network and a positive id. onResume repeats it on every resume,
        // including the first one right after onCreate.
        if (viewModel.networkManager.isNetworkAvailable() && id > 0) {
            viewModel.fetchChallengeDetail(id)
        }

        setupViewModelObservers()

        // Bound to this activity's lifecycle; system back goes through handleBackNavigation, which
        // just finishes.
        onBackPressedDispatcher.addCallback(owner = this) { handleBackNavigation() }
        viewModel.getGeneralInfoState()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so stopService and unbindService are called on a live
        // activity.
        stopPlayback()
        super.onDestroy()
                playbackService = null
    }

    // endregion Lifecycle Methods

    /**
     * Collects the view model's state flows and updates the UI.
     */
    private fun setupViewModelObservers() {
        // collect suspends until its flow ends, so each flow gets its own coroutine;
        // lifecycleScope cancels all three when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.challengeState.collect { state ->
                if (state is ChallengeDetailScreenState.SuccessState) {
                    // The fetched challenge (with its days) replaces the one from the extras.
                    challenge = state.challenge
                    // The list is cleared first so the sessions from the extras are not kept twice
                    // next to the fetched ones.
                    sessions.clear()
                    sessions.addAll(state.challenge.sessions.orEmpty())
                    // Repopulating builds a new adapter, tracks the screen view again and runs the
                    // preview start again.
                    populateChallengeDetails()
                    updateProgressView()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.listState.collect { listState ->
                if (listState is ListState.ErrorState) {
                    // onClick flipped isFavorite before the request, so an error flips it back and
                    // restores the icon.
                    toggleFavoriteState()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.listStateView.collect { listState ->
                if (listState is ListState.SuccessState<*>) {
                    // Rebinds the whole screen when the list view state reports success.
                    populateChallengeDetails()
                }
            }
        }
    }

    /**
     * Reads the challenge data, challenge ID and notification challenge ID from intent extras.
     */
    private fun getBundleExtras() {
        // Shows the passed challenge at once, before any fetch. Its id becomes challengeId unless
        // a later extra below replaces it.
        if (intent.hasExtra("CHALLENGE_DATA")) {
            val passedData = intent.getSerializableExtraCompat("CHALLENGE_DATA", Challenge::class.java)
            passedData?.let {
                sessions.addAll(it.sessions.orEmpty())
                challengeId = it.challengeId
            }
            challenge = passedData
            populateChallengeDetails()
        }

        // Checked after CHALLENGE_DATA, so an explicit id overrides the passed challenge's id.
        if (intent.hasExtra("CHALLENGE_ID")) {
            challengeId = intent.getIntExtra("CHALLENGE_ID", 0)
        }

        // Checked last, so a notification id wins over both earlier sources.
        if (intent.hasExtra("NOTIFICATION_CHALLENGE_ID")) {
            fromNotification = true
            challengeId = intent.getIntExtra("NOTIFICATION_CHALLENGE_ID", 0)
        }
    }

    // region UI Population

    /**
     * Binds challenge data to the UI components. Sets recycler view, challenge image, goals
     * and click listeners for interaction.
     */
    private fun populateChallengeDetails() {
        // Everything inside runs only when a challenge is known. The intro card part below still
        // runs with whatever sessions are loaded.
        challenge?.let { item ->
            intent.getSerializableExtraCompat("launch_source", ScreenViewSource::class.java)
                ?.let { source ->
                    viewModel.trackScreenView(item.originalChallengeTitle ?: "", source)
                }

            // Keeps challengeId in line with the challenge being shown.
            challengeId = AppUtils.intOrZero(item.challengeId)
            // Built anew on every call, so the subscription state is read again each time.
            sessionAdapter = ChallengeSessionsAdapter(
                this,
                item,
                this,
                this,
                viewModel.userManager.isSubscribed()
            )
            val llm = LinearLayoutManager(this)
            binding.rvChallengesDetail.apply {
                adapter = sessionAdapter
                layoutManager = llm
                isNestedScrollingEnabled = false
            }

            // Masks out the screen size bucket. Large and xlarge screens take the wide image,
            // falling back to imageUrl when the wide one is null or empty.
            val size = resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
            val isTableDevice =
                size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE
            val imageToLoad: String = if (isTableDevice) {
                item.challengeImageWide?.takeIf { it.isNotEmpty() } ?: item.imageUrl
            } else {
                val displayMetrics = resources.displayMetrics
                // Physical size in inches. For example, 1080 x 2340 pixels at 400 dpi gives 2.7 x
                // 5.85 inches and a diagonal of about 6.44, which is under 7, so imageUrl is used.
                val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
                val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
                val diagonalInches =
                    sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
                if (diagonalInches >= 7.0) {
                    item.challengeImageWide?.takeIf { it.isNotEmpty() } ?: item.imageUrl
                } else {
                    item.imageUrl
                }
            }

            // An empty URL skips the load and leaves the image view as it is.
            if (imageToLoad.length > 0) {
                AppUtils.loadImage(binding.categoryImageView, imageToLoad)
            }

            // The join count is shown only from 500 up. Locale.US grouping turns 12345 into
            // "12,345" for the string.
            val juiList = AppUtils.intOrZero(item.totalJoins)
            binding.apply {
                if (juiList >= 500) {
                    val ui = NumberFormat.getInstance(Locale.US).format(juiList)
                    txtNoJoined.text = getString(R.string.users_joined, ui)
                    txtNoJoined.visibility = View.VISIBLE
                } else {
                    txtNoJoined.visibility = View.GONE
                }
                txtDaysTapping.text = item.challengeGoal
                txtChallengeDesc.text = item.challengeDescription
                txtChallengeDescFull.text = item.challengeDescription

                txtReadMore.setOnClickListener(this@ChallengesDetailActivity)
                backImageView.setOnClickListener(this@ChallengesDetailActivity)
                llEdit.setOnClickListener(this@ChallengesDetailActivity)
                llContinue.setOnClickListener(this@ChallengesDetailActivity)
                favImageView.setOnClickListener(this@ChallengesDetailActivity)
            }
        }

        // Views of the intro card, which previews the first session.
        val introcall = binding.clIntro
        val joinText = introcall.txtJoinChallenge
        val imgPlayIntro = introcall.imgPlayIntro
        val progressConstraintLayout = introcall.progressConstraintLayout
        val progressView = introcall.progressView
        val txtOwner = introcall.txtNoJoined
        val imgPlay = introcall.iconPlay

        // Hidden by default and shown again only when a first session exists.
        joinText.visibility = View.GONE
        progressView.visibility = View.GONE
        progressConstraintLayout.visibility = View.GONE

        if (sessions.isNotEmpty()) {
            val item = sessions.first()
            item.let {
                introcall.apply {
                    AppUtils.loadCenterCropImage(challengeDetailImageView, item.image)
                    // Shows zero elapsed against the full length, for example "00:00 / 5:07" for a
                    // 307-second session.
                    txtDaysTapping.text = "00:00 / ".plus(
                        formatDuration(AppUtils.intOrZero(it.sessionLengthInSec))
                    )
                    txtAboutChallenge.text = item.sessionName

                    joinText.text = item.sessionType
                }
            }

                        // The first session is the one prepared for playback. On an exception the
                        // trace is printed and isPlaybackStopped stays true, so stopPlayback will
                        // not unbind.
                        try {
                PlaybackService.initializeServiceForStart(
                    this,
                    serviceConnection,
                    item,
                    true,
                    challengeId
                )
                isPlaybackStopped = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            progressConstraintLayout.visibility = View.VISIBLE
            joinText.visibility = View.VISIBLE
            progressView.visibility = View.VISIBLE
            introcall.apply {
                // The tick appears only when sessionCompleted is exactly 1.
                val isTickComplete = item.sessionCompleted
                imgTick.visibility = View.GONE
                if (isTickComplete == 1) {
                    imgTick.visibility = View.VISIBLE
                }
            }
        }
        // These run whether or not a session exists, so the play button and seek bar always have
        // listeners.
        txtOwner.visibility = View.GONE
        imgPlay.visibility = View.GONE
        imgPlayIntro.setImageResource(R.drawable.ic_play_green)
        imgPlayIntro.setOnClickListener(this)
        introcall.seekBar.setOnSeekBarChangeListener(this)
    }

    // endregion UI Population

    /**
     * Handles view clicks including read more toggle, edit options,
     * navigation to session or join screens, and play/pause and favorites toggles.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtReadMore -> {
                // The comparison ignores case and uses the link's current text as the state. It
                // swaps between the short and the full description view.
                if (binding.txtReadMore.text.toString()
                        .equals(getString(R.string.read_more), true)
                ) {
                    binding.txtReadMore.text = getString(R.string.read_less)
                    binding.txtChallengeDesc.visibility = View.GONE
                    binding.txtChallengeDescFull.visibility = View.VISIBLE
                } else {
                    binding.txtReadMore.text = getString(R.string.read_more)
                    binding.txtChallengeDesc.visibility = View.VISIBLE
                    binding.txtChallengeDescFull.visibility = View.GONE
                }
            }

            R.id.backImageView -> {
                // Goes through the dispatcher so the callback registered in onCreate handles it.
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.llEdit -> {
                // A null challenge counts as light mode and picks the light layout.
                val isDarkMode = challenge?.isDarkMode() ?: false
                val bottomSheetDialog = BottomSheetDialog(this)

                val layoutRes =
                    if (isDarkMode) R.layout.dialog_edit_joined_challenge_dark else R.layout.dialog_edit_joined_challenge
                // Inflated without a parent; the dialog becomes the container.
                bottomSheetDialog.setContentView(layoutInflater.inflate(layoutRes, null))

                bottomSheetDialog.findViewById<TextView>(R.id.txtCancel)?.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.findViewById<TextView>(R.id.txtEditReminders)?.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    // Each menu entry opens the join screen with a different GO_TO_PAGE: 1 for
                    // reminders, 2 for pledge, 3 for inviting friends. The continue path uses 0.
                    startActivity(Intent(this, JoinChallengeActivity::class.java).putExtra("CHALLENGES", challenge).putExtra("GO_TO_PAGE", 1))
                }
                bottomSheetDialog.findViewById<TextView>(R.id.txtEditPledge)?.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    startActivity(Intent(this, JoinChallengeActivity::class.java).putExtra("CHALLENGES", challenge).putExtra("GO_TO_PAGE", 2))
                }
                bottomSheetDialog.findViewById<TextView>(R.id.txtInviteFriends)
                    ?.setOnClickListener {
                        bottomSheetDialog.dismiss()
                        val intent = Intent(this, JoinChallengeActivity::class.java).putExtra("GO_TO_PAGE", 3)
                        intent.putExtra("CHALLENGES", challenge)
                        startActivity(intent)
                    }
                bottomSheetDialog.findViewById<TextView>(R.id.txtRemoveChallenge)
                    ?.setOnClickListener {
                        bottomSheetDialog.dismiss()
                        // Passes the user challenge id, which may be null, and closes this screen
                        // through onChallengeRemoved when the view model calls back.
                        viewModel.removeChallenge(challenge?.userChallenge?.id) { onChallengeRemoved() }
                    }
                bottomSheetDialog.show()
                // Looked up after show. Clearing the material sheet container's background lets
                // the inflated layout's own background show.
                val bottomSheetView =
                    bottomSheetDialog.findViewById<android.widget.FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheetView?.background = null
            }

            R.id.llContinue -> {
                // Returns quietly when there is no challenge or no user challenge, so the button
                // does nothing then.
                val item = challenge ?: return
                val userChallenge = item.userChallenge ?: return
                // A null state becomes an empty string, lowercased before mapping. A null result
                // of fromValue takes the join branch below.
                val challengeState = (userChallenge.challengeState ?: "").lowercase()
                when (val activityFlow = UserChallengesState.fromValue(challengeState)) {
                    UserChallengesState.StartNextSession,
                    UserChallengesState.Started,
                    -> {
                        // Only the Started state is gated. StartNextSession opens a session even
                        // for a non-subscriber on a paid challenge.
                        if (activityFlow == UserChallengesState.Started &&
                            !viewModel.userManager.isSubscribed() && !item.isChallengeFree()
                        ) {
                                                        // Paused rather than stopped, so the service stays
                                                        // bound behind the dialog.
                                                        playbackService?.let {
                                isIntroPlaying = false
                                it.pausePlayback()
                            }
                            AppUtils.showUpgradeChallengeDialog(
                                this,
                                viewModel.upgradeDialogValue.value.toInt(),
                                this,
                                "",
                            )
                            return
                        }
                        val sessionList = item.sessions.orEmpty()
                        // Playback stops before a session is chosen, so it stays stopped even when
                        // no session is found and nothing opens.
                        stopPlayback()
                        var session: Session? = null
                        var index = 0

                        // StartNextSession always opens index 1; getOrNull gives null when there
                        // are fewer than two sessions, and then nothing opens.
                        if (activityFlow == UserChallengesState.StartNextSession) {
                            index = 1
                            session = sessionList.getOrNull(index)
                        } else if (activityFlow == UserChallengesState.Started) {
                            // Takes the first uncompleted session that is not an intro. For
                            // example, with [intro, done, open] it picks index 2.
                            session = sessionList.firstOrNull {
                                it.sessionCompleted == 0 &&
                                    !it.isSessionTypeIntro()
                            }
                            if (session != null) {
                                index = sessionList.indexOf(session)
                            }
                        }
                        session?.let {
                            // This local value shadows the field of the same name.
                            val challengeId = AppUtils.intOrZero(item.challengeId)
                            val intent = Intent(this, SessionDetailsActivity::class.java)
                            intent.putExtra("SESSION_DATA", it)
                            intent.putExtra("ITEM_POSITION", index)
                            intent.putExtra("FROM_CHALLENGES", true)
                            intent.putExtra("CHALLENGE_ID", challengeId)
                            intent.putExtra("ALL_CHALLENGES", challenge)
                            startActivity(intent)
                        }
                    }

                    UserChallengesState.CheckPledge,
                    UserChallengesState.NeedsPledge,
                    null,
                    -> {
                        if (!viewModel.userManager.isSubscribed() && !item.isChallengeFree()) {
                            // The source is set only in this branch, before the dialog is shown.
                            PopupSourceStore.source = PopupSource.FROM_JOIN_CHALLENGE_BUTTON
                                                        playbackService?.let {
                                isIntroPlaying = false
                                it.pausePlayback()
                            }
                            AppUtils.showUpgradeChallengeDialog(
                                this,
                                viewModel.upgradeDialogValue.value.toInt(),
                                this,
                                "",
                            )
                            return
                        }
                        // navigate to join challenge
                        stopPlayback()
                        val intent = Intent(this, JoinChallengeActivity::class.java)
                        // Passes the field, which may hold an id from the extras rather than from
                        // the challenge.
                        intent.putExtra("CHAL_ID", challengeId)
                        intent.putExtra("CHALLENGES", challenge)
                        intent.putExtra("GO_TO_PAGE", 0)
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                        startActivity(intent, options.toBundle())
                    }
                }
            }

            R.id.favImageView -> {
                // The flag flips only for a positive id, but the icon and description are redrawn
                // either way.
                if (AppUtils.intOrZero(challengeId) > 0) {
                    isFavorite = !isFavorite
                }
                binding.favImageView
                    .setImageResource(if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_white)
                binding.favImageView.contentDescription =
                    if (isFavorite) getString(R.string.remove_from_favorites) else getString(
                        R.string.add_to_favorites
                    )

                challenge?.let {
                    // With no challenge id the request is skipped and onClick returns; the flipped
                    // flag and icon stay as they are.
                    val id = it.challengeId ?: return
                    // Sent after the icon change. An error from the view model is undone by
                    // toggleFavoriteState.
                    viewModel.toggleChallengeFavorite(id, isFavorite)
                    viewModel.trackChallengeFavorited(it.challengeTitle)
                }
            }

            R.id.imgPlayIntro -> {
                // The flag flips even when no service is connected; the toggle call is then
                // skipped.
                isIntroPlaying = !isIntroPlaying
                                playbackService?.togglePlayback()
            }
        }
    }

    /**
     * Flips the favorite state, updates its icon and re-enables the favorite button.
     */
    private fun toggleFavoriteState() {
        isFavorite = !isFavorite
        binding.favImageView
            .setImageResource(if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_white)
        // Flipping back also re-enables the button.
        binding.favImageView.isEnabled = true
    }

    /**
     * Handles navigation when the back button is pressed.
     */
    private fun handleBackNavigation() {
        finish()
    }

    // region SeekBar

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        seekProgress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (seekBar.id == R.id.seekBar) {
            isSeeking = true
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Acts only on the intro seek bar and only once a service is connected.
                if (seekBar.id == R.id.seekBar && playbackService != null) {
            isSeeking = false
            // Uses the first session's length, the one the preview plays.
            val sessionLength = AppUtils.intOrZero(sessions.firstOrNull()?.sessionLengthInSec)

            var newPosition = seekProgress
            // A release within the last 10 seconds seeks 10 seconds earlier. With a 300-second
            // session, releasing at 295 seeks to 285, while 290 or below seeks exactly there.
            if (newPosition > sessionLength - 10) {
                playbackService?.let {
                    newPosition -= 10
                    it.seekToSecond(newPosition)
                }
            } else {
                playbackService?.seekToSecond(newPosition)
            }
        }
    }

    // endregion SeekBar

    // region Utility Methods

    /**
     * Formats duration in seconds into a minutes:seconds string.
     */
    fun formatDuration(durationInSeconds: Int): String {
        // Minutes are not wrapped into hours. 125 gives "2:05" and 3725 gives "62:05".
        return String.format(
            Locale.getDefault(),
            "%d:%02d",
            TimeUnit.SECONDS.toMinutes(durationInSeconds.toLong()),
            durationInSeconds - TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(
                    durationInSeconds.toLong()
                )
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button takes the same path as system back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Get challenge details
        if (viewModel.networkManager.isNetworkAvailable()) {
            // Uses the id stored in onCreate; later changes to challengeId do not reach this
            // fetch.
            val id = viewModel.retryCount
            if (id > 0) {
                viewModel.fetchChallengeDetail(id)
            }
        }
    }

    // endregion Utility Methods

    companion object {
        /**
         * The starting value of challengeId.
         */
        const val DEFAULT_INDEX = 0

        /** Opens a challenge's details from a list (the Challenges tab): the challenge and where it was picked. */
        fun start(context: Context, challenge: Challenge, screenViewSource: ScreenViewSource) {
            // The extra keys match those read in getBundleExtras and populateChallengeDetails.
            context.startActivity(
                Intent(context, ChallengesDetailActivity::class.java)
                    .putExtra("CHALLENGE_DATA", challenge).putExtra("launch_source", screenViewSource),
            )
        }

        /** Opens the challenge [challengeId] (fetched by id) and where it was picked. */
        fun start(context: Context, challengeId: Int, screenViewSource: ScreenViewSource) =
            context.startActivity(Intent(context, ChallengesDetailActivity::class.java).putExtra("CHALLENGE_ID", challengeId).putExtra("launch_source", screenViewSource))
    }

    // region Media Playback Helpers

    /**
     * Stops playback and shows the upgrade dialog for downloads.
     */
    fun showDownloadUpgradeDialog() {
        // The preview is stopped before the popup source is set and the dialog is shown. The
        // dialog gets an empty callback.
        stopPlayback()
        PopupSourceStore.source = PopupSource.FROM_PLAY_BUTTON
        AppUtils.showUpgradeChallengeDialog(
            this,
            viewModel.upgradeDialogValue.value.toInt(),
            {
            },
            "Upgrade To Download"
        )
    }

    /**
     * Updates the progress bar and progress text based on completion status.
     */
    private fun updateProgressView() {
        val item = challenge ?: return
        val userChallenge = item.userChallenge ?: return
        // Equal counts mean finished, which includes both being null. Otherwise the guideline is
        // placed at the completed fraction, for example 3 of 7 gives about 0.43.
        val isAllComplete = userChallenge.completedSessions == userChallenge.totalSessions
        if (isAllComplete) {
            binding.progress100View.visibility = View.VISIBLE
        } else {
            binding.progress100View.visibility = View.GONE
            val layoutParams =
                binding.guideline.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.let {
                it.guidePercent =
                    (
                        AppUtils.intOrZero(userChallenge.completedSessions)
                            .toFloat() / AppUtils.intOrZero(userChallenge.totalSessions).toFloat()
                        )
            }
            // Assigning the params back is what makes the new guidePercent take effect.
            binding.guideline.layoutParams = layoutParams
        }
        // The raw counts are formatted into the "completed of total" text.
        val containerText = getString(
            R.string.challenges_completed_formatted,
            userChallenge.completedSessions,
            userChallenge.totalSessions
        )
        binding.progressTextView.text = containerText
    }

    /**
     * Stops any playback currently occurring through the [PlaybackService].
     */
    fun stopPlayback() {
        // Stop playback
        if (!isPlaybackStopped) {
                        // The intent carries the player's stop action. The same connection is then
                        // unbound, and the flag makes repeat calls, such as from
                        // onChallengeRemoved followed by onDestroy, do nothing.
                        val stopIntent = Intent(this, PlaybackService::class.java)
            stopIntent.action = "com.briroria.tappingsolution.screens.player.STOP_ACTION"
            stopService(stopIntent)
            unbindService(serviceConnection)
            isPlaybackStopped = true
        }
    }

    // endregion Media Playback Helpers
}
