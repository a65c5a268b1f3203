/*
 * Shows an audiobook's table of contents: a header with title, cover, author and description, a
 * listening progress bar, a chapter list and a skip-rating switch. onCreate reads the audiobook
 * from the intent as a serialized object, or, when only an id was passed, shows the spinner and
 * asks the view model to load it, passing callback objects built with this activity. The view
 * model and the injected presenter both hold the current audiobook, and bindAudiobook and
 * showChapters push it to them. The presenter keeps a reference to the activity only between
 * onResume and onPause, and a local broadcast receiver is registered over the same span. Clicks
 * and the paywall go through small listener and callback classes built with this activity and an
 * integer kind.
 */
package com.briroria.tappingsolution.screens.home.chapters

import app.chapters.AudiobookChaptersAdapter as ChaptersAdapter
import app.analytics.ComingFromProvider
import app.analytics.PopupSourceStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.analytics.CurrentScreenEnum
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.application.MyApp
import com.briroria.tappingsolution.enums.session.SeeAllEnum
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAudiobookTableOfContentsBinding
import extensions.getSerializableCompat
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Activity for displaying chapters within an audiobook.
 * Allows users to select a chapter to play or download, favorite the audiobook,
 * and view related information like authors and descriptions.
 */
@AndroidEntryPoint
class AudiobookChaptersActivity : Hilt_AudiobookChaptersActivity() {
    /**
     * Created lazily by viewModels() and scoped to this activity, so it outlives configuration
     * changes while the views are rebuilt.
     */
    val viewModel: AudiobookChaptersViewModel by viewModels()
    var isReady = false

    /**
     * Hilt injects this during super.onCreate, so it cannot be used before that call.
     */
    @Inject
    lateinit var presenter: AudiobookChaptersPresenter

    @JvmField
    var audiobook: TappingSubCategory? = null
    /**
     * Mirrors audiobook.isFavorite == 1; a missing audiobook counts as not favorite.
     */
    var isFavorite: Boolean = false
    var ratingEnabled = true

    /**
     * Assigned in onCreate; touching it from any method before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAudiobookTableOfContentsBinding
    private val downloadProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            /* held out (the presenter's processUpdateIntent exists nowhere)
            val audiobookWithUpdatedStatus = presenter.processUpdateIntent(intent)
            showChapters(audiobookWithUpdatedStatus)
            */
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The binding must be inflated and set as content before any of the view helpers below,
        // which all read from it.
        binding = ActivityAudiobookTableOfContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With edge-to-edge on, content extends under the system bars, so the action bar and the
        // list are handed to the inset helpers.
        AppUtils.applySystemBarInsets(binding.tsActionBar.root)
        AppUtils.applyBottomInsets(binding.audiobookChaptersRecyclerView)

        // Dark status bar icons unless night mode is on
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }

        if (intent.hasExtra(AUDIOBOOK_KEY)) {
            // A serialized audiobook takes priority; the id branch below runs only when this extra
            // is missing or reads back as null.
            audiobook = intent.getSerializableCompat(AUDIOBOOK_KEY, TappingSubCategory::class.java)
        }

        // bindHeader runs before the id-based load finishes, so in that case the header fields
        // that depend on the audiobook stay unset here.
        bindHeader()
        audiobook?.let {
            bindAudiobook(it)
        }

        if (audiobook == null && intent.hasExtra(AUDIOBOOK_ID_KEY)) {
            // The 0 default is only a fallback, since hasExtra already confirmed the key is
            // present.
            val audiobookId = intent.getIntExtra(AUDIOBOOK_ID_KEY, 0)
            // The spinner stays visible until something calls setLoading(false).
            setLoading(true)
            viewModel.loadAudiobookById(
                audiobookId,
                AudiobookChaptersCallback(this, 1),
                LoadFailureCallback(this),
            )
        }
        // The same favorite check as in showChapters; with no audiobook yet, the button starts
        // unselected.
        val favorite = audiobook?.isFavorite == 1
        isFavorite = favorite
        // onCreate already runs on the main thread, so runOnUiThread runs this block at once.
        runOnUiThread {
            binding.favoriteButtonImageView.isSelected = favorite
        }
        binding.tsActionBar.moreButton.visibility = GONE
        binding.tsActionBar.closeButton.visibility = GONE

        binding.apply {
            tsActionBar.backButton.setOnClickListener { finish() }
            /* held out (the presenter's onMoreClicked and onResetSkipRatingClicked exist nowhere; its other clicks are AudiobookChaptersClickListener's)
            tsActionBar.moreButton.setOnClickListener { presenter.onMoreClicked() }
            */
            authorImageView.setOnClickListener { openAuthorProfile() }
            authorDescription.setOnClickListener { openAuthorProfile() }
            // Each button gets its own listener instance, told apart only by the integer kind
            // passed with the activity.
            playImageView.setOnClickListener(AudiobookChaptersClickListener(this@AudiobookChaptersActivity, 2))
            readMoreTextView.setOnClickListener(AudiobookChaptersClickListener(this@AudiobookChaptersActivity, 3))
            downloadButtonView.setOnClickListener(AudiobookChaptersClickListener(this@AudiobookChaptersActivity, 0))
            favoriteButtonView.setOnClickListener(AudiobookChaptersClickListener(this@AudiobookChaptersActivity, 1))
            shareButtonView.setOnClickListener(AudiobookChaptersClickListener(this@AudiobookChaptersActivity, 4))
            // The reset link opens Customize, where the global skip switch is (the listener's kind 5).
            resetSkipRatingTextView.setOnClickListener(AudiobookChaptersClickListener(this@AudiobookChaptersActivity, 5))
        }

        /* held out (AudiobookChaptersViewModel.getGeneralInfoState and the presenter's onGeneralInfoChanged exist nowhere)
        viewModel.getGeneralInfoState()
        // The collector is cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            viewModel.generalInfoState.collect { generalInfo ->
                presenter.onGeneralInfoChanged(generalInfo)
            }
        }
        */
    }

    override fun onResume() {
        super.onResume()
        ComingFromProvider.currentScreen = CurrentScreenEnum.AUDIOBOOK_TABLE_OF_CONTENTS_SCREEN
        // The presenter may call back into the activity only while it is resumed; onPause clears
        // this before pausing.
        presenter.activity = this
        presenter.syncAudiobookProgress()

        if (viewModel.audiobookManager.areAudiobookChaptersVisible) {
            // Runs showChapters with the current audiobook on the main looper after 500 ms, and
            // only if the manager's flag says chapters are visible.
            Handler(Looper.getMainLooper()).postDelayed({
                showChapters(audiobook)
            }, 500)
        }
        // This attaches the checked listener before isChecked is assigned below, so the assignment
        // fires the listener whenever it changes the switch state.
        updateSkipRatingUi()
        // The chain yields null when audiobook or its subcategory id is missing, and that null is
        // what booleanOrFalse receives.
        binding.skipRatingSwitch.isChecked = AppUtils.booleanOrFalse(
            audiobook?.subcategoryId?.toInt()?.let {
                viewModel.userPreferenceManager.isAudiobookTappingSkipped(it)
            }
        )
        // Registered here and unregistered in onPause, so the receiver only gets download-progress
        // broadcasts while the screen is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            downloadProgressReceiver,
            IntentFilter("com.briroria.tappingsolution.ACTION_DOWNLOAD_PROGRESS"),
        )
    }

    override fun onPause() {
        // Cleared before super.onPause so no presenter callback reaches an activity that is
        // pausing.
        presenter.activity = null
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadProgressReceiver)
    }

    /**
     * Selects the audiobook in the view model and gives it to the presenter; it does not redraw
     * any views.
     */
    fun bindAudiobook(audiobook: TappingSubCategory) {
        viewModel.selectSubCategory(audiobook)
        presenter.audiobook = audiobook
        audiobook.subcategoryId?.toInt()?.let {
            // Each bind sets the skip flag for this subcategory id to false in the view model.
            viewModel.setSkipAudiobookTapping(it, false)
        }
    }

    fun showChapters(audiobook: TappingSubCategory?) {
        // Overwrites the stored audiobook even with null, and the lists below are then built from
        // this field.
        this.audiobook = audiobook
        viewModel.selectSubCategory(audiobook)
        val favorite = audiobook?.isFavorite == 1
        isFavorite = favorite
        runOnUiThread {
            binding.favoriteButtonImageView.isSelected = favorite
        }

        // Two parallel lists, one AUDIOBOOK_CHAPTER entry per session, so both always have the
        // same length; a null audiobook or null sessions gives two empty lists.
        val chaptersSeeAllEnumList = mutableListOf<SeeAllEnum>()
        val chapters = mutableListOf<Session>()

        this.audiobook?.sessions.orEmpty().forEach { session ->
            chaptersSeeAllEnumList.add(SeeAllEnum.AUDIOBOOK_CHAPTER)
            chapters.add(session)
        }

        val onLockedChapterClick = { showUpgradeDialog() }
        // A new adapter is built on every call, and the night-mode and premium values are read
        // once here, so later changes appear only after the next showChapters.
        val chaptersAdapter = ChaptersAdapter(
            ArrayList(chaptersSeeAllEnumList),
            ArrayList(chapters),
            viewModel.isNightModeUseCase(),
            viewModel.userManager.isPremiumUser(),
            AudiobookChaptersCallback(this, 3),
        )
        // Progress is only assigned when present, so the adapter's default stays in place
        // otherwise.
        this.audiobook?.audiobookProgress?.let { chaptersAdapter.audiobookProgress = it }

        // Vertical and not reversed, so chapters appear top to bottom in session order.
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false,
        )
        binding.audiobookChaptersRecyclerView.apply {
            adapter = chaptersAdapter
            this.layoutManager = layoutManager
        }
        updateSkipRatingUi()
    }

    /**
     * Shows the listening progress bar with the given duration text and progress,
     * or hides it and shows the total duration of the audiobook.
     */
    fun showProgress(isVisible: Boolean, durationText: String, progress: Float, isFinished: Boolean) {
        if (isVisible) {
            binding.progressBarConstraintLayout.visibility = VISIBLE
            // A finished audiobook shows the finished text and the full bar, and returns before
            // the guideline is moved.
            if (isFinished) {
                binding.durationTextView.text = getString(R.string.audiobook_finished)
                binding.progress100View.visibility = VISIBLE
                return
            }
            binding.durationTextView.text = durationText
            binding.progress100View.visibility = GONE
            val layoutParams = binding.guideline.layoutParams as ConstraintLayout.LayoutParams
            // Progress below 0.03 draws an empty bar and values above 0.965 are capped: 0.02 gives
            // 0, 0.5 gives 0.5 and 0.99 gives 0.965.
            layoutParams.guidePercent = if (progress >= 0.03f) minOf(progress, 0.965f) else 0f
            binding.guideline.layoutParams = layoutParams
            return
        }
        binding.progressBarConstraintLayout.visibility = GONE
        // When hidden, the text shows the total duration, with a null total taken as 0; without
        // audiobookProgress the text is left as it was.
        audiobook?.audiobookProgress?.let {
            binding.durationTextView.text = with(AppUtils) { (it.subcategoryTotalDuration ?: 0).formatDuration(false) }
        }
    }

    /**
     * Fills the action bar and the header with the audiobook's title, image, author and description.
     */
    fun bindHeader() {
        binding.tsActionBar.apply {
            backButton.visibility = View.VISIBLE
            titleTextView.setText(R.string.audiobooks_title)
        }

        audiobook?.let {
            binding.audiobookTitleTextView.text = it.subCategoryTitle
            AppUtils.loadCenterCropImage(binding.audiobookImageView, it.subCategoryImage)

            it.audiobookProgress?.author?.let { author ->
                AppUtils.loadImage(
                    binding.authorImageView,
                    author.authorImage,
                )
                binding.authorNameTextView.text = author.authorName
            }
        }

        // The description text is only set when it is non-null; a null or empty description counts
        // as empty.
        val isDescriptionEmpty = audiobook?.subCategoryDescription?.apply {
            binding.chapterDescriptionTextView.text = this
        }?.isEmpty() ?: true

        val shouldShowMore = if (!isDescriptionEmpty) {
            val fullDescription = audiobook?.subCategoryDescription.orEmpty()

            // For example, a 1080 px screen gives 853.2 px of assumed text width, measured at 16sp
            // converted to whole pixels.
            val contentWidthPx = AppUtils.getScreenWidth()
            val shiftedWidthPx = (contentWidthPx * 0.79).toFloat()
            val textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                MyApp.context.resources.displayMetrics,
            ).toInt().toFloat()

            // Read more is shown only when the description wraps to more than two lines at that
            // width and size.
            AppUtils.getLineCount(
                fullText = fullDescription,
                widthPx = shiftedWidthPx,
                textSizePx = textSizePx,
                typeface = binding.chapterDescriptionTextView.typeface,
            ) > 2
        } else {
            false
        }

        binding.descriptionLabelTextView.visibility = if (isDescriptionEmpty) GONE else VISIBLE
        binding.readMoreTextView.visibility = if (shouldShowMore) VISIBLE else GONE
    }

    // Show or hide loading indicator based on loading state
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) VISIBLE else GONE
    }

    /**
     * Shows the biography of the current audiobook's author in a dialog.
     */
    fun openAuthorProfile() {
                    // Does nothing when there is no audiobook, progress or author.
                    audiobook
                        ?.audiobookProgress
                        ?.author
                        ?.let { authorInfo ->
                            AppUtils.showAuthorBioDialog(
                                context = this,
                                author = authorInfo,
                                amplitudeTracker = viewModel.amplitudeAnalyticsManager,
                            )
                        }
                }

    /**
     * Static constants for the [AudiobookChaptersActivity] class.
     */
    companion object {
        /**
         * Carries a serialized TappingSubCategory, which is read with getSerializableCompat in
         * onCreate.
         */
        const val AUDIOBOOK_KEY = "audiobook_key"
        /**
         * Carries only an int id; start uses this key, so activities opened that way always take
         * the loading branch in onCreate.
         */
        const val AUDIOBOOK_ID_KEY = "audiobook_id_key"

        /** The class's static value that compiled callers read before they use the activity. */
        const val INIT_FLAG = 0

        /** Opens the chapters of audiobook [audiobookId]; [onError] runs when it can't be opened. */
        fun start(context: Context, audiobookId: Int, onError: () -> Unit) {
            // runCatching catches anything startActivity throws and runs onError instead of
            // letting it propagate.
            runCatching { context.startActivity(Intent(context, AudiobookChaptersActivity::class.java).putExtra(AUDIOBOOK_ID_KEY, audiobookId)) }
                .onFailure { onError() }
        }
    }

    fun updateSkipRatingUi() {
        // With the global skip switch on, the per-audiobook switch is hidden and the reset link is
        // shown in its place, with matching scope text.
        val globalOn = viewModel.userPreferenceManager.isSessionSkipGlobalSwitchOn()
        binding.resetSkipRatingTextView.visibility = if (globalOn) VISIBLE else GONE
        binding.skipRatingSwitch.visibility = if (globalOn) GONE else VISIBLE
        binding.skipRatingScopeTextView.setText(
            if (globalOn) R.string.skip_rating_disabled_global_is_on else R.string.skip_rating_session_scope
        )
        // Attaching a new listener on every call replaces the previous one, so only one is active
        // at a time.
        binding.skipRatingSwitch.setOnCheckedChangeListener(AudiobookChaptersCheckedListener(this))
    }

    fun showUpgradeDialog() {
        // The popup source is stored before the dialog opens.
        PopupSourceStore.popupSource = PopupSource.FROM_PLAY_BUTTON
        AppUtils.showUpgradeDialog(
            this,
            (viewModel.appSessionsPlus.value as Number).toInt(),
            // The paywall: AudiobookChaptersCallback2's third kind (eligibility, then the free-trial or upgrade screen).
            AudiobookChaptersCallback2(this, 2),
            "Upgrade To Play Audiobook"
        )
    }


    /** Plays the chapter in the audio player, with its audiobook for the next chapters and progress. */
    fun onChapterClicked(audiobook: TappingSubCategory, session: Session) {
        com.briroria.tappingsolution.screens.media.AudioPlayerLauncher.startAudioPlayer(this, audiobook, session, false, 0, null)
    }

    /** Plays a tapping session of the audiobook in the audio player. */
    fun onSessionClicked(audiobook: TappingSubCategory, session: Session) {
        // Makes the same launch call, with the same arguments, as onChapterClicked.
        com.briroria.tappingsolution.screens.media.AudioPlayerLauncher.startAudioPlayer(this, audiobook, session, false, 0, null)
    }
}
