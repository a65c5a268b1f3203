/*
 * Shows one tapping session's details screen and lets the user play, download, favorite or share
 * it, or read its author's bio. The launching intent supplies either a serialized Session or a
 * positive session id, plus optional challenge data. The view model holds the state as flows, and
 * coroutines on the lifecycle scope copy each emission into the views. Clicks go back to the view
 * model or to dialogs. A local broadcast receiver, live only between onResume and onPause,
 * re-checks the download status while downloads report progress.
 */
package com.briroria.tappingsolution.screens.home.detailslists.sessions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.PopupSourceStore
import app.download.Downloaded
import app.intents.IntentUtils
import app.offlinedialog.OfflineMessageDialog
import app.story.SessionDetailsBinding
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.screens.media.AudioPlayerLauncher.startAudioPlayer
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SessionDetailsActivity : Hilt_SessionDetailsActivity() {

    /**
     * Scoped to the activity by the viewModels delegate, so its flows and the session it holds
     * survive configuration changes.
     */
    val viewModel: SessionDetailsViewModel by viewModels()

    /**
     * Each received progress broadcast only asks the view model to re-check the status, and the
     * collector on downloadState redraws the download icon.
     */
    val downloadProgressReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                viewModel.checkDownloadStatus()
            }
        }

    var isActive = true

    /**
     * Assigned in onCreate right after setContentView, before any callback reads it; onResume and
     * every update method depend on that order.
     */
    lateinit var binding: SessionDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflate layout
        val binding = SessionDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        with(AppUtils) { binding.toolbarWrapper.applySystemBarInsets() }
        with(AppUtils) { binding.tutorialButtonView.applyBottomInsets() }

        this.binding = binding

        // A serialized Session takes precedence over SESSION_ID when an intent carries both
        // extras.
        if (intent.hasExtra("SESSION_DATA")) {
            IntentUtils.getSerializableExtraCompat(intent, "SESSION_DATA", Session::class.java)?.let {
                viewModel.setSession(it)
            }
        } else if (intent.hasExtra("SESSION_ID")) {
            val sessionId = intent.getIntExtra("SESSION_ID", 0)
            // A missing id defaults to 0, so it lands here along with negative ids such as -5: a
            // toast, then finish, and the return skips all view setup below.
            if (sessionId <= 0) {
                AppUtils.showToastOnMainThread(
                    this,
                    getString(R.string.failed_to_load_session_details),
                )
                finish()
                return
            }
            viewModel.loadSessionById(sessionId)
        }

        // Compute Challenge Details from Incoming Intent Data
        viewModel.challengeChecked =
            (
                intent.getBooleanExtra("FROM_CHALLENGES", false) ||
                    (
                        viewModel.sessionState.value?.challengeDay?.isNotEmpty() == true &&
                            viewModel.sessionState.value?.challengeId != 0
                    )
            )

        if (intent.hasExtra("ALL_CHALLENGES")) {
            viewModel.challenge = IntentUtils.getSerializableExtraCompat(intent, "ALL_CHALLENGES", Challenge::class.java)
            if (viewModel.challenge != null) {
                // page comes from the challenge's user-challenge id and is later handed to the
                // audio player.
                viewModel.page = AppUtils.intOrZero(viewModel.challenge?.userChallenge?.id)
                if (viewModel.challengeChecked) {
                    // Passes the current session back to setSession after challenge and page are
                    // set, so that call runs with both in place.
                    viewModel.sessionState.value?.let { viewModel.setSession(it) }
                }
            }
        }

        // Gradient behind the header

        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(this, R.color.blondiBlueLight),
                ContextCompat.getColor(this, R.color.transparent),
            ),
        )
        // The gradient runs top to bottom from the light blue colour to transparent, and the 0.5
        // alpha halves it again.
        binding.gradientView.background = gradient
        binding.gradientView.alpha = 0.5f
        val toolbar = binding.collapsingToolbar
        toolbar.menu.clear()
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        viewModel.getGeneralInfo()

        // Loading overlay
        lifecycleScope.launch {
            // uiState carries a Boolean here: true shows the loading overlay, false removes it
            // from layout.
            viewModel.uiState.collect { isLoading ->
                binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.skipRatingState.collect {
                updateSkipRatingUi()
            }
        }

        lifecycleScope.launch {
            viewModel.playState.collect {
                updatePlayButton()
            }
        }

        // Description, duration and the header's challenge styling; the favorite star.
        lifecycleScope.launch { viewModel.sessionState.collect(SessionDetailsUiCollector(this@SessionDetailsActivity, 3)) }
        lifecycleScope.launch { viewModel.mediaMatchState.collect(SessionDetailsUiCollector(this@SessionDetailsActivity, 4)) }

        // Observe session data
        lifecycleScope.launch {
            // A separate collector from the one above on the same flow, so each session emission
            // sets title and author and refreshes both the play button and the skip-rating area. A
            // null session still triggers those refreshes.
            viewModel.sessionState.collect { session ->
                if (session != null) {
                    binding.itemTitle.text = session.sessionName
                    binding.authorNameTextView.text = session.sessionAuthor?.authorName
                }
                updatePlayButton()
                updateSkipRatingUi()
            }
        }

        lifecycleScope.launch {
            viewModel.mediaMatchState.collect {
                updatePlayButton()
            }
        }

        lifecycleScope.launch {
            viewModel.downloadState.collect { state ->
                binding.downloadButtonImageView.setImageResource(
                    if (state == Downloaded) {
                        R.drawable.rounded_x_button
                    } else {
                        R.drawable.ic_cloud_download
                    },
                )
            }
        }

        // Add or Remove Favorites
        binding.favoriteButtonView.setOnClickListener {
            viewModel.toggleFavorite()
        }

        // Download Button Click
        binding.downloadButtonView.setOnClickListener {
            viewModel.handleDownloadClick()
        }

        // Author Click
        binding.authorImageView.setOnClickListener {
            viewModel.onAuthorClick()
            // The same handler runs for the author image and the author description; a null
            // session passes a null author to the bio dialog.
            AppUtils.showAuthorBioDialog(this, viewModel.sessionState.value?.sessionAuthor, viewModel.amplitudeManager)
        }

        // Author Click
        binding.authorDescription.setOnClickListener {
            viewModel.onAuthorClick()
            AppUtils.showAuthorBioDialog(this, viewModel.sessionState.value?.sessionAuthor, viewModel.amplitudeManager)
        }

        // Tutorial Click
        binding.tutorialButtonView.setOnClickListener {
            viewModel.onTutorialClick()
        }

        // Handle Play Button Click
        binding.playButton.setOnClickListener {
            // All four play views call onPlayClick with true, so a locked session from any of them
            // opens the upgrade dialog and never the free-trial check.
            onPlayClick(true)
        }

        // Handle Play Button Click
        binding.playButtonBadge.setOnClickListener {
            onPlayClick(true)
        }

        // Handle Play Button Click
        binding.playButtonImageView.setOnClickListener {
            onPlayClick(true)
        }

        // Handle Play Button Click
        binding.playTextView.setOnClickListener {
            onPlayClick(true)
        }

        // Reset the skip rating preference
        binding.resetSkipRatingTextView.setOnClickListener {
            // The UI refreshes directly after the reset rather than waiting for a flow emission.
            viewModel.resetSkipRating()
            updateSkipRatingUi()
        }

        // Share Click
        binding.shareButtonView.setOnClickListener {
            viewModel.handleShareClick()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadProgressReceiver)
    }

    override fun onResume() {
        super.onResume()

        viewModel.fetchFavorites()
        updatePlayButton()
        updateSkipRatingUi()
        binding.skipRatingSwitch.isChecked = viewModel.isSessionDownloaded()

        // Runs on every resume, so the "opened" event is logged again each time the user comes
        // back to this screen.
        val session = viewModel.sessionState.value
        if (session != null) {
            // Determine category title (fallback to intent if empty)
            val categoryTitle =
                session.categoryTitle().takeIf { it.isNotEmpty() }
                    ?: intent.getStringExtra("CATEGORY_TITLE")

            viewModel.logMeditationOpened(categoryTitle)
        }

        // Checks once before registering, so the icon is current even if no progress broadcast
        // arrives.
        viewModel.checkDownloadStatus()

        val filter = IntentFilter("com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS")
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadProgressReceiver, filter)
    }

    /**
     *  Starts the session, or offers an upgrade when the session is locked.
     */
    fun onPlayClick(fromPlayButton: Boolean) {
        // Does nothing until a session is loaded.
        val session = viewModel.sessionState.value ?: return
        val isDownloaded = viewModel.downloadState.value == Downloaded
        if (viewModel.canPlaySession()) {
            // A playable session that isn't Downloaded shows the offline dialog instead of playing
            // while the free-trial eligibility flag is false.
            if (!viewModel.freeTrial.eligibility.value && !isDownloaded) {
                val dialog = OfflineMessageDialog()
                dialog.show(supportFragmentManager, null)
                return
            }
            // In the challenge flow this screen finishes before the player starts, so backing out
            // of the player skips it.
            if (viewModel.challengeChecked) {
                finish()
            }
            startAudioPlayer(
                this,
                null,
                session,
                viewModel.challengeChecked,
                viewModel.page,
                viewModel.challenge
            )
            return
        }
        viewModel.eventLogger.logEvent("Upgrade to listen Clicks", "Does Not Result in Purchase")
        if (fromPlayButton) {
            // The popup source is stored before the dialog opens; the dialog's callback refreshes
            // the play button once it closes.
            PopupSourceStore.popupSource = PopupSource.FROM_PLAY_BUTTON
            AppUtils.showUpgradeDialog(
                this,
                viewModel.upgradeLimit.value,
                { updatePlayButton() },
                "Upgrade To Play",
            )
            return
        }
        // Reached only when the session is locked and the click didn't come from a play button.
        checkFreeTrialEligibilityIfOnline()
    }

    /**
     * With the eligibility flag set, this asks the view model to re-check eligibility and redraws
     * the play button on success. Otherwise it only shows the restore-internet toast.
     */
    fun checkFreeTrialEligibilityIfOnline() {
        if (viewModel.freeTrial.eligibility.value) {
            viewModel.checkFreeTrialEligibility(
                onSuccess = { updatePlayButton() }
            )
        } else {
            AppUtils.showToastOnMainThread(
                this,
                getString(R.string.restore_internet),
            )
        }
    }

    /**
     * Updates the Skip Rating UI based on the current session's `sessionAllowRating` value.
     */
    fun updateSkipRatingUi() {
        val sessionAllowRating = viewModel.sessionState.value?.sessionAllowRating
        // A null value is not 0, so a missing session takes the rating branch. Only an explicit 0
        // shows the "no rating" text and hides both controls.
        if (sessionAllowRating != 0) {
            // With the global skip on, the per-session switch is hidden and only the reset link
            // shows. Otherwise the switch shows and the link is hidden.
            if (viewModel.skipRatingPreferences.isGlobalSkipEnabled()) {
                binding.skipRatingScopeTextView.text = getString(R.string.skip_rating_disabled_global_is_on)
                binding.resetSkipRatingTextView.visibility = View.VISIBLE
                binding.skipRatingSwitch.visibility = View.GONE
            } else {
                binding.skipRatingScopeTextView.text = getString(R.string.skip_rating_session_scope)
                binding.skipRatingSwitch.visibility = View.VISIBLE
                binding.resetSkipRatingTextView.visibility = View.GONE
            }
        } else {
            binding.skipRatingScopeTextView.text = getString(R.string.skip_rating_session_has_no_rating)
            binding.skipRatingSwitch.visibility = View.GONE
            binding.resetSkipRatingTextView.visibility = View.GONE
        }
        binding.skipRatingSwitch.isChecked = viewModel.isSessionDownloaded()
        // Each call replaces the previous listener, so only one listener is ever attached, and it
        // forwards the new checked state to the view model.
        binding.skipRatingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateSkipRating(isChecked)
        }
    }

    /**
     * Update the play button state based on the current session and user subscription status.
     */
    fun updatePlayButton() {
        // canPlaySession drives all three views: text, arrow visibility and badge. A challenge
        // session gets its own play icon, and a locked one gets the lock icon.
        binding.playTextView.setText(
            if (viewModel.canPlaySession()) R.string.play_now else R.string.upgrade_to_listen
        )
        binding.playButtonImageView.visibility =
            if (viewModel.canPlaySession()) View.VISIBLE else View.GONE
        binding.playButtonBadge.setImageResource(
            if (viewModel.canPlaySession()) {
                if (viewModel.isChallengeSession()) R.drawable.play_icon_challenges else R.drawable.ic_play_icon
            } else {
                R.drawable.ic_play_icon_locked
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes with finishAfterTransition, while the toolbar's navigation click
        // above calls plain finish.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /** The list position callers pass when they have none. */
        const val DEFAULT_INDEX = 0

        /** Opens the details of the session [mediaId] (fetched by id) from list position [position]. */
        @JvmStatic
        fun start(context: Context, mediaId: Int, position: Int) {
            // Only the id travels, so onCreate takes the SESSION_ID path and loads the session
            // through the view model.
            val intent = Intent(context, SessionDetailsActivity::class.java)
            intent.putExtra("SESSION_ID", mediaId)
            intent.putExtra("ITEM_POSITION", position)
            context.startActivity(intent)
        }

        /**
         * Forwards to start with the same arguments.
         */
        @JvmStatic
        fun startSessionDetails(context: Context, mediaId: Int, position: Int) = start(context, mediaId, position)
    }
}
