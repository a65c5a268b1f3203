package app.reels

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.holder.Owner
import app.story.ReelsStoryGroupViewItemBinding
import app.peltedor.layout.copyToClipboard
import app.peltedor.layout.getScreenRect
import app.peltedor.zentabex.StoryGroupRecyclerView
import app.touch.LoadingViewBinding
import callbacks.UserActionHandler
import callbacks.WishlistHandler
import cartbadge.StorylyCartView
import cartsheet.CartView
import cartsheet.EmptyCartDialog
import center.StorylyCenterView
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.storylypresenter.product.productdetail.ProductDetailSheet
import com.fentavio.peltedor.storylypresenter.share.ShareType
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.core.ViewState
import com.fentavio.peltedor.zentabex.group.LayerLoadState
import com.fentavio.peltedor.zentabex.layer.MapValueTimeSetter
import com.fentavio.peltedor.zentabex.layer.ViewsDestroyer
import com.fentavio.peltedor.zentabex.layer.ViewsReleaser
import com.fentavio.peltedor.zentabex.layer.ViewsStarter
import com.briroria.tappingsolution.R
import reels.ReelsFooterView
import imagesharing.ImageUtils
import io.getOrNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import localization.LocalizedStrings
import sharing.ShareIntent
import tracking.StorylyTracker
import kotlin.properties.Delegates

/**
 * Shows one story group in a reels layout by wrapping a StoryGroupRecyclerView with a header,
 * sidebar, footer, cart badge, center view, play icon and duration overlay. Playback is gated by
 * currentState: showCurrentStory runs only in Idle, startStory moves to Started, pauseStory moves
 * Started to Paused, resume moves Paused back to Started, and resetState returns to Idle. The host
 * must assign the lateinit callbacks before the matching event can fire.
 */
@SuppressLint("ViewConstructor")
internal class ReelsStoryGroupView(
    context: Context,
    private val peltedorTracker: StorylyTracker,
    private val config: PeltedorZentaBexConfig,
    private val localizationManager: LocalizedStrings
) : RelativeLayout(context) {

    // The first start call only arms the view; the story starts on the next one.
    var impressionArmed: Boolean = false

    internal var peltedorGroupItems: List<PeltedorGroupItem>? = null
    internal var tempPeltedorGroupItem: PeltedorGroupItem? = null

    /**
     * Each assignment refreshes the cart badge with the new item count. A null cart passes a null
     * count, while the badge's visibility is decided from the current story and config, not from
     * the cart.
     */
    internal var cart: STRCart? = null
        set(value) {
            field = value
            setCartView(value?.items?.size)
        }

    /**
     * Reading any of these before the host assigns it throws UninitializedPropertyAccessException.
     * onClosed is fired by the header close button, onDismissed by dismiss,
     * onPeltedorActionClicked by handleActionUrl, onStoryConditionCheck by insertPendingGroups and
     * onBottomSheetDrag by the product sheet.
     */
    internal lateinit var onBottomSheetDrag: () -> Unit
    internal lateinit var onClosed: () -> Unit
    internal lateinit var onPeltedorActionClicked: (Story) -> Unit
    internal lateinit var onDismissed: () -> Unit
    internal lateinit var onStoryLayerInteraction: UserActionHandler
    internal lateinit var onStoryConditionCheck: (PeltedorItem) -> Boolean
    /**
     * Optional hooks: when one is null, the event is simply not forwarded.
     */
    internal var onPeltedorGroupStart: ((PeltedorGroupItem) -> Unit)? = null
    internal var onProductsRequested: ((PeltedorGroupItem, PeltedorItem) -> Unit)? = null
    internal var onWishlistUpdate: WishlistHandler? = null

    /**
     * Inflated without a parent; init then adds its root as this layout's only direct child.
     */
    private val binding = ReelsStoryGroupViewItemBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts Idle, so the first showCurrentStory call passes its guard.
     */
    internal var currentState: LayerLoadState = LayerLoadState.Idle

    /**
     * Each key is the index in the group's stories where the item will be inserted. LinkedHashMap
     * keeps insertion order, and insertPendingGroups walks the entries in that order.
     */
    val pendingGroupItems = LinkedHashMap<Int, PeltedorItem>()

    /**
     * Each new group rebuilds the recycler's pages through setupGroupItem; the current index is
     * not touched here.
     */
    internal var peltedorGroupItem: PeltedorGroupItem? by Delegates.observable(null) { _, _, newValue ->
        reelsLayerContainerView.setupGroupItem(newValue)
    }
    /**
     * Setting the index re-derives peltedorItem from the group's stories. A null or out-of-range
     * index gives a null item.
     */
    private var peltedorCurrentIndex: Int? by Delegates.observable(null) { _, _, newValue ->
        peltedorItem = peltedorGroupItem?.stories?.getOrNull(newValue)
    }
    /**
     * The badge's visibility depends on the current story's hasProducts, so every story change
     * re-runs setCartView with the cart's present item count.
     */
    private var peltedorItem: PeltedorItem? by Delegates.observable(null) { _, _, _ ->
        setCartView(cart?.items?.size)
    }

    /**
     * Created on first use. bindGroupViews hands it the current story, and disableScroll dismisses
     * its actions.
     */
    internal val actionManager: Owner by lazy { Owner(this) }

    /**
     * Share clicks go to handleShareUrl with the chosen ShareType, and close clicks go straight to
     * the host's onClosed.
     */
    private val peltedorHeaderView: ReelsHeaderController by lazy {
        ReelsHeaderController(binding.stHeaderViewHolder, config, localizationManager).also {
            it.onShareClicked = { shareType -> handleShareUrl(shareType) }
            it.onCloseClicked = { onClosed() }
        }
    }
    private val reelsSidebarView: ReelsSidebarView by lazy {
        ReelsSidebarView(context, binding.reelsSidebarViewHolder, config)
    }
    /**
     * Seeking start calls hideContent, which pauses a Started story; that puts the view in Paused,
     * so onSeekTo's state guard lets the seek through. Seeking end calls showContent, which
     * resumes.
     */
    private val reelsFooterView: ReelsFooterView by lazy {
        ReelsFooterView(binding.stFooterViewHolder, config, localizationManager).also {
            it.onSeekStarted = { hideContent() }
            it.onSeekEnded = { showContent() }
            it.onSeekTo = { timeMS -> onSeekTo(timeMS) }
            it.onReplay = { replayStory() }
        }
    }
    private val peltedorCartView: StorylyCartView by lazy {
        StorylyCartView(binding.stCartViewHolder)
    }
    private val peltedorCenterView: StorylyCenterView by lazy {
        StorylyCenterView(binding.stCenterViewHolder, config)
    }
    private val reelsGroupPlayIconView: ReelsPlayHolder by lazy {
        ReelsPlayHolder(binding.reelsVideoPlayViewHolder)
    }
    private val reelsGroupVideoDurationView: DurationOverlay by lazy {
        DurationOverlay(binding.reelsVideoDurationViewHolder, localizationManager)
    }
    /**
     * Built during init, when it is added to the layer holder, so every callback below is wired
     * before any story is shown. Item and index changes come back into the two observable
     * properties, which refresh the badge and re-derive peltedorItem.
     */
    private val reelsLayerContainerView: StoryGroupRecyclerView by lazy {
        StoryGroupRecyclerView(context).also {
            it.onPeltedorItemChanged = { item -> peltedorItem = item }
            it.onPeltedorIndexChanged = { index -> peltedorCurrentIndex = index }
            it.onPlaybackTimeUpdated = { currentTime, duration -> updatePlaybackTime(currentTime, duration) }
            it.onStoryCompleted = { completeStory() }
            it.onLastPlayTimeChanged = { time -> saveLastPlayTime(time) }
            it.onDurationLoaded = { duration -> updateDurationText(duration) }
            it.onActionClicked = { layerItem, url, products -> handleActionUrl(layerItem, url, products) }
            it.onProductSheetRequested = { layerItem, products -> showProductSheet(layerItem, products) }
            it.onCartCountChanged = { count -> setCartView(count) }
            it.onPlayPauseClicked = { togglePlayPause() }
            it.onTapped = { toggleFooterVisibility() }
            it.onControlsVisibilityChanged = { visible -> setControlsVisible(visible) }
        }
    }
    /**
     * Holds only the delayed Impression posts, so resetState can cancel a pending impression by
     * removing all of its callbacks.
     */
    private val impressionHandler: Handler by lazy { Handler() }

    private val loadingView: LoadingViewBinding

    init {
        addView(binding.root)
        // The recycler fills the layer holder. showCurrentStory later resizes that holder to the
        // screen width.
        binding.stPeltedorLayerView.addView(
            reelsLayerContainerView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Shares the same tracker with the recycler, so its events go to the same sink as this
        // view's.
        reelsLayerContainerView.peltedorTracker = peltedorTracker

        // Only this container is excluded from accessibility. Its children keep their own
        // settings.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        contentDescription = ""
        loadingView = LoadingViewBinding(binding.stLoadingLayout, context)

        // Tracks the click with the current cart, then opens the cart with no layer item. Checkout
        // from that cart is therefore tracked without a layer.
        binding.stCartViewHolder.setOnClickListener {
            peltedorTracker.track(
                AnalyticsEvent.CartViewClicked,
                peltedorGroupItem,
                peltedorItem,
                cart = cart
            )
            openCart(null)
        }
    }

    /**
     * A tap on the layer flips the whole footer root, based on the footer's own itemState.
     */
    private fun toggleFooterVisibility() {
        val footer = reelsFooterView
        if (footer.itemState == ViewState.SHOW) {
            footer.fadeOut(footer.binding.root)
        } else {
            footer.fadeIn(footer.binding.root)
        }
    }

    private fun completeStory() {
        // Completion is counted only while Started. A story that ends while Paused or Idle is
        // neither tracked nor completed on its layer.
        if (currentState == LayerLoadState.Started) {
            peltedorTracker.track(AnalyticsEvent.Complete, peltedorGroupItem, peltedorItem)
            reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.complete()
        }
    }

    /**
     * Mirrors hideContent: the duration overlay shows only while the chrome is hidden, and the
     * play icon is hidden both ways. The final resume() acts only if the state is Paused.
     */
    private fun showContent() {
        reelsGroupVideoDurationView.animateVisibility(false)
        reelsGroupPlayIconView.hide()
        reelsFooterView.fadeIn(reelsFooterView.binding.footerContent)
        peltedorHeaderView.setVisible(true)
        reelsSidebarView.setVisible(true)
        reelsLayerContainerView.setLayerVisibility(true)
        resume()
    }

    /**
     * pauseStory at the end acts only when the state is Started, so hiding the chrome in Idle
     * changes nothing about playback.
     */
    private fun hideContent() {
        reelsGroupVideoDurationView.animateVisibility(true)
        reelsGroupPlayIconView.hide()
        reelsFooterView.fadeOut(reelsFooterView.binding.footerContent)
        peltedorHeaderView.setVisible(false)
        reelsSidebarView.setVisible(false)
        reelsLayerContainerView.setLayerVisibility(false)
        pauseStory()
    }

    /**
     * Rewinds both the progress bar and the player to 0 and tracks Complete. currentState is not
     * changed, so a paused story stays paused.
     */
    private fun replayStory() {
        val footer = reelsFooterView
        val duration = peltedorItem?.duration
        if (footer.isProgressEnabled()) {
            footer.progressView.setSliding(duration, 0L)
        }
        reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
            it.player?.dispatch(MapValueTimeSetter(0L))
        }
        peltedorTracker.track(AnalyticsEvent.Complete, peltedorGroupItem, peltedorItem)
    }

    private fun onSeekTo(timeMS: Long) {
        // Seeked is tracked before the state guard below, so it is sent even when the seek is then
        // dropped. With no seconds recorded yet, current_time is sent as 0.
        val currentTime = peltedorItem?.seconds ?: 0L
        peltedorTracker.track(
            AnalyticsEvent.Seeked,
            peltedorGroupItem,
            peltedorItem,
            payload = buildJsonObject {
                put("current_time", currentTime)
                put("target_time", timeMS)
            }
        )

        // Only a Paused or Started story has a running player to move. In Idle the seek is ignored
        // after tracking.
        if (currentState != LayerLoadState.Paused && currentState != LayerLoadState.Started) return
        reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
            it.player?.dispatch(MapValueTimeSetter(timeMS))
        }
        // The bar restarts from the target time, using the progress view's own item duration. For
        // example, a target of 30000 ms on a 60000 ms story puts the bar halfway.
        val progressView = reelsFooterView.progressView
        progressView.resetSlidingTimer()
        progressView.setSliding(progressView.peltedorItem?.duration, timeMS)
    }

    /**
     * Stores the time on the shared item, so later seek tracking and the bar setup in startStory
     * and replayStory read the latest position and duration.
     */
    private fun updatePlaybackTime(currentTime: Long, duration: Long) {
        peltedorItem?.seconds = currentTime
        peltedorItem?.duration = duration
        reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)
            ?.setPlaybackTime(currentTime, duration)
    }

    /**
     * The URL and the first product are written into the story's media before the host is called,
     * so the Story handed out carries them. Ad groups are tracked but never reach
     * onPeltedorActionClicked.
     */
    private fun handleActionUrl(item: PeltedorLayerItem?, url: String, products: List<STRProductItem>?) {
        peltedorItem?.media()?.actionUrl = url
        products?.firstOrNull()?.let { product ->
            peltedorItem?.media()?.products = listOf(product)
        }

        if (peltedorGroupItem?.type != StoryGroupType.Ad) {
            peltedorItem?.let { story ->
                onPeltedorActionClicked(story.story())
            }
        }

        peltedorTracker.track(
            AnalyticsEvent.ActionClicked,
            peltedorGroupItem,
            peltedorItem,
            peltedorLayerItem = item,
            payload = buildJsonObject {
                put("click_url", url)
                // Only the first product goes into the payload, written with its toString form.
                products?.firstOrNull()?.let { product ->
                    putJsonArray("products") {
                        add(JsonPrimitive(product.toString()))
                    }
                }
            }
        )
    }

    private fun handleShareUrl(shareType: ShareType) {
        // Any missing piece (index, story or group) ends the call quietly, before anything is
        // shared or tracked.
        val intValue = peltedorCurrentIndex ?: return
        val story = peltedorGroupItem?.stories?.get(intValue) ?: return
        val groupItem = peltedorGroupItem ?: return
        val storyId = story.id

        // Both placeholders are replaced by plain text. For example, a template
        // "x/{story_group_id}/{story_id}" with group id g1 and story id s7 becomes "x/g1/s7".
        val shareUrl = config.share.url
            .replace("{story_id}", storyId)
            .replace("{story_group_id}", groupItem.id)

        val viewContext = context
        // Intents are started from this view's context.
        val shareIntent = ShareIntent({ intent -> viewContext.startActivity(intent) }, shareUrl)
        when (shareType) {
            ShareType.Link -> {
                shareIntent.shareLink(storyId)
            }

            ShareType.Screenshot -> {
                // The snapshot of the current layer is passed as is; no layer means a null bitmap
                // is handed to ImageUtils.
                val bitmap = reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.snapshot()
                ImageUtils({ intent -> viewContext.startActivity(intent) }, bitmap)
                    .shareImage(storyId, config.share.isAppLogoVisible)
            }

            ShareType.CopyLink -> {
                copyToClipboard(viewContext, "shareUrl", shareUrl)
            }

            ShareType.FacebookStories -> {
                // This share type does nothing when no app ID is configured, but it is still
                // tracked below.
                config.share.facebookAppID?.let { facebookAppId ->
                    val bitmap = reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.snapshot()
                    ImageUtils({ intent -> viewContext.startActivity(intent) }, bitmap)
                        .shareToFacebookStories(facebookAppId, config.share.isAppLogoVisible)
                }
            }

            ShareType.Instagram -> {
                // These four types target an app by its package name through ShareIntent.shareTo.
                shareIntent.shareTo("com.instagram.android")
            }

            ShareType.WhatsApp -> {
                shareIntent.shareTo("com.whatsapp")
            }

            ShareType.Twitter -> {
                shareIntent.shareTo("com.twitter.android")
            }

            ShareType.Facebook -> {
                shareIntent.shareTo("com.facebook.katana")
            }

            else -> {
            }
        }

        // Tracked for every share type that gets past the early returns, including the types that
        // do nothing.
        peltedorTracker.track(AnalyticsEvent.LinkShared, peltedorGroupItem, story)
    }

    private fun saveLastPlayTime(time: Long?) {
        // A null time leaves the stored lastPlayTime as it was.
        if (time != null) {
            peltedorItem?.lastPlayTime = time
        }
    }

    private fun setControlsVisible(visible: Boolean) {
        // The play icon is hidden whichever way the controls go. Footer, header and sidebar all
        // follow the flag.
        reelsGroupPlayIconView.hide()
        val footer = reelsFooterView
        if (visible) {
            footer.fadeIn(footer.binding.root)
        } else {
            footer.fadeOut(footer.binding.root)
        }
        peltedorHeaderView.setVisible(visible)
        reelsSidebarView.setVisible(visible)
    }

    private fun updateDurationText(duration: Long?) {
        // The text is updated only while the footer is hidden, which is when showContent and
        // hideContent have the duration overlay showing.
        if (reelsFooterView.itemState == ViewState.HIDE) {
            val durationView = reelsGroupVideoDurationView
            val localization = durationView.localizationManager
            val timeText = if (duration == null) {
                localization.getString(R.string.st_default_long_video_time_text)
            } else {
                val secondsPerMinute = 60f
                // Worked example: 125000 ms is 125 s, so seconds is 125 % 60 = 5 and minutes is
                // 125 / 60 = 2, which renders as "2:05". A null duration uses the default text
                // instead.
                val seconds = (duration / 1000.0f % secondsPerMinute).toInt()
                val minutes = (duration / 1000.0f / secondsPerMinute).toInt()
                "$minutes:" + if (seconds < 10) "0$seconds" else seconds.toString()
            }
            durationView.binding.durationText.text =
                localization.getFormattedString(R.string.st_long_video_time_text, timeText)
        }
    }

    private fun setCartView(integer: Int?) {
        // Posted to the view's queue, so visibility is decided from peltedorItem as it is when the
        // post runs, not when it was queued. The badge shows only when the item's hasProducts is
        // true and the cart is enabled, and the count is set even when the badge is hidden.
        post {
            peltedorCartView.view.visibility =
                if (peltedorItem?.hasProducts != true || !config.product.isCartEnabled) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            peltedorCartView.count = integer
        }
    }

    /**
     * Only video and long-video stories toggle. The type is read from the group's selectedStory,
     * not peltedorItem. currentState is left unchanged, so pause/resume guards still see the old
     * state.
     */
    private fun togglePlayPause() {
        // Nothing is playing yet in Idle, so the toggle is ignored.
        if (currentState == LayerLoadState.Idle) return
        when (peltedorGroupItem?.selectedStory?.type) {
            StoryType.Video,
            StoryType.LongVideo -> {
                // For video stories: Toggle play state
                reelsGroupPlayIconView.let {
                    if (it.state == ViewState.SHOW) {
                        it.fadeOut(it.view)
                    } else {
                        it.fadeIn(it.view)
                    }
                }
                // The progress timer and the layer each flip from their own flag, not from a
                // shared value.
                reelsFooterView.progressView.let {
                    if (it.isPlaying) {
                        it.isPlaying = false
                        it.timer?.pause()
                    } else {
                        it.isPlaying = true
                        it.timer?.resume()
                    }
                }

                // loadingEnabled true means playing. Turning it off dispatches ViewsReleaser, as
                // pauseStory does, and turning it on dispatches ViewsDestroyer, as resume does.
                // With no layer at the index the result is null, and nothing is tracked.
                val isPlaying = reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
                    if (it.loadingEnabled) {
                        it.loadingEnabled = false
                        it.player?.dispatch(ViewsReleaser)
                    } else {
                        it.loadingEnabled = true
                        it.player?.dispatch(ViewsDestroyer)
                    }
                    it.loadingEnabled
                }
                when (isPlaying) {
                    true -> {
                        peltedorTracker.track(AnalyticsEvent.Resumed, peltedorGroupItem, peltedorItem)
                    }

                    false -> {
                        peltedorTracker.track(AnalyticsEvent.Paused, peltedorGroupItem, peltedorItem)
                    }

                    else -> {
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Pauses the story, stops the bar timer and resets the layer at this view's index. The state
     * stays Paused if it was Started, or unchanged otherwise; it does not return to Idle.
     */
    fun stopCurrentStory() {
        pauseStory()
        reelsFooterView.progressView.resetSlidingTimer()
        reelsLayerContainerView.getLayerAt(peltedorCurrentIndex)?.reset()
    }

    fun resetState() {
        // Dropping all pending callbacks cancels an Impression that was posted but has not yet
        // fired for the story being left.
        impressionHandler.removeCallbacksAndMessages(null)
        binding.root.setBackgroundResource(0)
        // Back to Idle, so the next showCurrentStory call passes its guard.
        currentState = LayerLoadState.Idle

        reelsFooterView.progressView.resetSlidingTimer()
        peltedorCartView.reset()
        reelsGroupVideoDurationView.animateVisibility(false)
        reelsGroupPlayIconView.hide()

        // The layer at the recycler's index is released first, then the layer at this view's index
        // is reset.
        reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
            it.loadingEnabled = false
            it.player?.dispatch(ViewsReleaser)
        }
        reelsLayerContainerView.getLayerAt(peltedorCurrentIndex)?.reset()
    }

    fun resume() {
        // Only a paused story can resume. From Idle or Started this does nothing, so it is safe to
        // call after showContent in any state.
        if (currentState != LayerLoadState.Paused) return
        currentState = LayerLoadState.Started

        peltedorTracker.track(AnalyticsEvent.Resumed, peltedorGroupItem, peltedorItem)
        reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
            it.loadingEnabled = true
            it.player?.dispatch(ViewsDestroyer)
        }
        reelsFooterView.progressView.let {
            it.isPlaying = true
            it.timer?.resume()
        }
        reelsGroupPlayIconView.hide()
    }

    fun startStory() {
        // Viewed is tracked at once. Impression follows after 2000 ms for Video stories and 1000
        // ms for any other type, unless resetState cancels it first.
        if (currentState != LayerLoadState.Started) {
            if (!impressionArmed) {
                impressionArmed = true
                return
            }
            currentState = LayerLoadState.Started

            peltedorTracker.track(AnalyticsEvent.Viewed, peltedorGroupItem, peltedorItem)

            impressionHandler.postDelayed({
                peltedorTracker.track(
                    AnalyticsEvent.Impression,
                    peltedorGroupItem,
                    peltedorItem,
                    payload = buildJsonObject {
                        // The product list is built when the delayed post runs, from whatever
                        // peltedorItem is then. Every non-null product's productMap values are
                        // flattened into one list, and the key is omitted when that list is empty.
                        val products = peltedorItem
                            ?.media()
                            ?.layers
                            ?.mapNotNull { it?.product }
                            ?.map { it.productMap.values }
                            ?.flatten()
                            ?.flatten()
                        if (!products.isNullOrEmpty()) {
                            putJsonArray("products") {
                                products.forEach { add(JsonPrimitive(it.toString())) }
                            }
                        }
                    }
                )
            }, if (peltedorItem?.type == StoryType.Video) 2000L else 1000L)

            // Marks the item impressed, except in Live groups, where the flag is set to false.
            peltedorItem?.impressed = peltedorGroupItem?.type != StoryGroupType.Live
            peltedorGroupItem?.let { onPeltedorGroupStart?.invoke(it) }

            val footer = reelsFooterView
            val duration = peltedorItem?.duration
            // The bar starts at 0 over the item's duration, and the player is started with
            // ViewsStarter instead of the ViewsDestroyer used when resuming.
            if (footer.isProgressEnabled()) {
                footer.progressView.setSliding(duration, 0L)
            }
            reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
                it.loadingEnabled = true
                it.player?.dispatch(ViewsStarter)
            }
        }
    }

    fun restartGroup() {
        // The recycler's index returns to 0 now, but its reset is posted to the main looper, so it
        // runs after the current work. Clearing impressionArmed means the next start needs two
        // startStory calls again.
        reelsLayerContainerView.currentIndex = 0
        Handler(Looper.getMainLooper()).post { reelsLayerContainerView.reset() }
        impressionArmed = false
        resetState()
    }

    fun bindGroupViews() { // Update views with story data
        // In the shown code, showCurrentStory calls this only for long-video stories.
        reelsFooterView.peltedorItem = peltedorItem
        peltedorCenterView.peltedorItem = peltedorItem
        reelsSidebarView.peltedorGroupItem = peltedorGroupItem
        actionManager.peltedorItem = peltedorItem
    }

    /**
     * Stops horizontal paging and dismisses the Owner's open actions.
     */
    fun disableScroll() {
        reelsLayerContainerView.setHorizontalScrollActive(false)
        actionManager.dismissActions()
    }

    fun openCart(selectedStoryLayer: PeltedorLayerItem?) {
        // Pauses first. Every dismiss path calls showContent only if the state is still Paused, so
        // the story resumes unless something else changed its state.
        pauseStory()
        val story = peltedorGroupItem?.stories?.getOrNull(peltedorCurrentIndex)
        // The default product group is the first non-null product among the current story's
        // layers.
        val peltedorDefaultProductGroup = story?.media()?.layers
            ?.mapNotNull { it?.product }
            ?.firstOrNull()

        if (!cart?.items.isNullOrEmpty()) {
            // cart is a var, so it is read again here and the call returns if it has become null.
            val currentCart = cart ?: return
            CartView(context, config, currentCart, peltedorDefaultProductGroup, dismiss = {
                if (currentState == LayerLoadState.Paused) {
                    showContent()
                }
            }).also {
                // Going through the cart setter refreshes the badge count. Checkout goes through
                // handleActionUrl, so the host receives the action and ActionClicked is tracked.
                it.onUpdateCart = { updatedCart ->
                    cart = updatedCart
                }
                it.onGoToCheckout = { checkoutUrl ->
                    handleActionUrl(selectedStoryLayer, checkoutUrl, null)
                }
                addView(
                    it,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                // Layout is requested after the overlay is attached, so it measures at full size
                // inside this view.
                it.post { it.requestLayout() }
            }
            return
        }

        // With an empty cart and no product on any layer, nothing opens and the story stays
        // paused.
        if (peltedorDefaultProductGroup != null) {
            EmptyCartDialog(
                context,
                config,
                peltedorDefaultProductGroup.productUrl,
                {
                    if (currentState == LayerLoadState.Paused) {
                        showContent()
                    }
                },
                localizationManager
            ).show()
        }
    }

    fun showProductSheet(r: PeltedorLayerItem, products: List<STRProductItem>?) {
        // A layer without a product ends the call before anything is tracked or paused.
        val productLayerItem = r.product ?: return
        peltedorTracker.track(
            AnalyticsEvent.ProductSheetOpened,
            peltedorGroupItem,
            peltedorItem,
            peltedorLayerItem = r,
            payload = buildJsonObject {
                putJsonArray("products") {
                    // A null list still writes an empty products array.
                    products?.forEach { add(JsonPrimitive(it.toString())) }
                }
            },
            cart = cart
        )

        pauseStory()
        ProductDetailSheet(
            context = context,
            products = products ?: emptyList(),
            config = config,
            dismiss = {
                if (currentState == LayerLoadState.Paused) {
                    showContent()
                }
            },
            productLayerItem = productLayerItem,
            localizationManager = localizationManager
        ).also {
            it.onBottomSheetDrag = {
                onBottomSheetDrag()
            }
            // The host is asked to supply products only when both the group and the current story
            // are set.
            it.onProductSelected = { _ ->
                val groupItem = peltedorGroupItem
                val item = peltedorItem
                if (groupItem != null && item != null) {
                    onProductsRequested?.invoke(groupItem, item)
                }
            }
            // Buy-now goes through handleActionUrl with the chosen products, so its first product
            // is written into the story's media. A successful buy-now replaces the cart through
            // the setter.
            it.onBuyNowClick = { url, selectedProducts ->
                handleActionUrl(r, url, selectedProducts)
            }
            it.onBuyNowSuccess = { updatedCart ->
                cart = updatedCart
            }
            it.onWishlistUpdate = { wishlistItem ->
                onWishlistUpdate?.invoke(wishlistItem)
            }

            addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            it.post { it.requestLayout() }
        }
    }

    /**
     * Every pending entry that leaves the map is added to the stories at its key index, in the map's insertion order.
     * Earlier inserts shift later positions, and a key larger than the list size at that moment
     * throws. The sort by position afterwards fixes the final order whatever the insert order was.
     */
    fun insertPendingGroups() {
        // newItemCount is the number of entries removed below. For example, 3 pending with 2
        // inserted gives 3 - 1 = 2 new progress bars.
        val size = pendingGroupItems.size

        val iterator = pendingGroupItems.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val item = entry.value
            // Only entries not yet visible and accepted by the host are inserted. Any others stay
            // in the map for a later call.
            if (!item.visible && onStoryConditionCheck(item)) {
                peltedorGroupItem?.stories?.add(entry.key, item)
                iterator.remove()
            }
        }
        peltedorGroupItem?.stories?.sortBy { it.position }

        val newItemCount = size - pendingGroupItems.size
        if (newItemCount > 0) {
            // The recycler's pages are rebuilt at once, while the progress bars and the index
            // follow in the delayed post.
            reelsLayerContainerView.setupGroupItem(peltedorGroupItem)
            // Runs 100 ms later. The current item may have moved after the inserts, so its index
            // is found again. That also re-derives peltedorItem through the observable.
            Handler().postDelayed({
                reelsFooterView.progressBarGroup.addProgressBars(newItemCount)
                peltedorCurrentIndex = peltedorGroupItem?.stories?.indexOf(peltedorItem)
            }, 100L)
        }
    }

    fun showCurrentStory() {
        // Runs only from Idle, so a caller must reset the state first, as advanceStory does.
        if (currentState != LayerLoadState.Idle) return

        val story = peltedorItem ?: return
        // A story whose media did not parse is tracked as ParseFailed with the group id (empty if
        // null), the story id and its error. The view then skips to the next story after 400 ms on
        // the main thread.
        if (story.media() == null) {
            peltedorTracker.track(
                AnalyticsEvent.ParseFailed,
                peltedorGroupItem,
                story,
                payload = buildJsonObject {
                    put(
                        "error",
                        "StoryLazyParseFailed-sg:" + (peltedorGroupItem?.id ?: "") + "-s:" + story.id + "-error:" + story.error
                    )
                }
            )
            Handler(Looper.getMainLooper()).postDelayed({ advanceStory() }, 400L)
            return
        }

        if (story.type == StoryType.LongVideo) {
            bindGroupViews()
        }

        // The layer holder is sized to the screen's width, centred horizontally, at full height.
        val layoutParams = RelativeLayout.LayoutParams(
            getScreenRect().width(), ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        binding.stPeltedorLayerView.layoutParams = layoutParams

        reelsLayerContainerView.showStory(story)
    }

    fun advanceStory() { // Switch stories
        // Moves on only while another story remains. With 5 stories, index 3 gives 4, which is not
        // 5, so the view moves to 4; index 4 gives 5, so it stays. resetState runs before the
        // index changes, so it acts on the outgoing story's layer.
        if (reelsLayerContainerView.peltedorCurrentIndex?.let { it + 1 } != peltedorGroupItem?.stories?.size) {
            resetState()
            reelsLayerContainerView.peltedorCurrentIndex =
                reelsLayerContainerView.peltedorCurrentIndex?.let { it + 1 }
            peltedorCurrentIndex = reelsLayerContainerView.peltedorCurrentIndex
            showCurrentStory()
        }
    }

    fun dismiss() {
        // back_button_pressed is always sent as true, then the host's onDismissed runs.
        peltedorTracker.track(
            AnalyticsEvent.Dismissed,
            peltedorGroupItem,
            peltedorItem,
            payload = buildJsonObject {
                put("back_button_pressed", true)
            }
        )
        onDismissed()
    }

    fun pauseStory() {
        // Only a Started story can pause. Paused and Idle return at once, so repeated calls track
        // Paused only once.
        if (currentState != LayerLoadState.Started) return
        currentState = LayerLoadState.Paused

        reelsLayerContainerView.getLayerAt(reelsLayerContainerView.peltedorCurrentIndex)?.let {
            it.loadingEnabled = false
            it.player?.dispatch(ViewsReleaser)
        }
        reelsFooterView.progressView.let {
            it.isPlaying = false
            it.timer?.pause()
        }

        peltedorTracker.track(AnalyticsEvent.Paused, peltedorGroupItem, peltedorItem)
    }
}
