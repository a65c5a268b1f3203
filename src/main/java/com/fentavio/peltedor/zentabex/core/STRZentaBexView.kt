/*
 * Hosts a bar of story groups and opens them in a full-screen feed dialog over the host activity,
 * forwarding events to host listeners. Data arrives through reelsDataManager into loadData and
 * updateData, which fill the bar and merge new groups into a dialog that is already showing. Open
 * requests are posted to the main thread and held in waitingOpenRequest until an id and cached
 * group data exist, then resolved to a group and story index and handed to showPreview.
 * showPreview builds the ReelsDialog once and shows it through a PeltedorDialogFragment or as a
 * plain dialog. The flags isPeltedorPlaying and isInterrupted, plus the saved orientation, tie
 * open, pause, resume and dismissal together.
 */
package com.fentavio.peltedor.zentabex.core

import admanager.AdViewManager
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.FragmentActivity
import com.fentavio.peltedor.R
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryGroup
import com.fentavio.peltedor.StoryGroupListOrientation
import com.fentavio.peltedor.ad.PeltedorAdViewProvider
import com.fentavio.peltedor.analytics.AnalyticsEventType
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.data.PeltedorListData
import com.fentavio.peltedor.data.managers.network.DataSource
import com.fentavio.peltedor.data.managers.processing.DataCacheKey
import com.fentavio.peltedor.data.managers.processing.RequestType
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.storylypresenter.PeltedorDialogFragment
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import com.fentavio.peltedor.zentabex.VFPlayMode
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexListener
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexProductListener
import datamanager.ReelsDataManager
import emoji.EmojiConfig
import extensions.ContextInitializer
import extensions.getActivity
import feedstate.OpenRequest
import feedstate.VerticalFeedSavedState
import fonts.EmojiFontSource
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import localization.LocalizationManager
import logging.StorylyLogger
import org.slf4j.helpers.i_2
import preferences.LoadCompletedEventSharedPreferences
import preferences.OnScreenEventSharedPreferences
import preferences.SeenStateSharedPreferencesManager
import reelsdialog.ReelsDialog
import app.peltedor.reels.ReelsListRecyclerView
import app.peltedor.reels.ReelsListSettings
import sizing.SizeResolver
import sizing.ViewSize
import tracking.ReelsTracker
import tracking.VisibilityChecker

@Keep
abstract class STRZentaBexView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds at most one open request that arrived before an id or cached data existed. A newer
     * early request replaces an older one, and loadData replays it once data is posted.
     */
    private var waitingOpenRequest: OpenRequest? = null
    /**
     * Host callbacks for show, dismiss, load and interaction events; while this is null those
     * events are dropped.
     */
    var peltedorZentaBexListener: PeltedorZentaBexListener? = null
    /**
     * Receives cart and wishlist events; without it, cart requests from the dialog are never
     * answered.
     */
    var peltedorZentaBexProductListener: PeltedorZentaBexProductListener? = null
    /**
     * adViewManager reads this through a lambda on each use, so a provider set after construction
     * still takes effect.
     */
    var peltedorZentaBexAdViewProvider: PeltedorAdViewProvider? = null

    /**
     * Every assignment runs setupView, even with an equal value, which rebuilds the bar. The
     * default has an empty id, so open only queues requests until a real init is set.
     */
    var peltedorZentaBexInit: PeltedorZentaBexInit by Delegates.observable(PeltedorZentaBexInit("")) { _, _, _ ->
        setupView()
    }

    /**
     * Created on first use; onPeltedorDismissed writes seen states here when the dismissal was not
     * an interruption.
     */
    private val seenStateSharedPreferencesManager by lazy {
        SeenStateSharedPreferencesManager(context)
    }

    /**
     * Stores the last on-screen time per peltedorId for trackOnScreenEvent.
     */
    private val onScreenEventSharedPreferences by lazy {
        OnScreenEventSharedPreferences(context)
    }

    /**
     * Remembers which trigger and id pairs have already reported a load-completed event.
     */
    private val loadCompletedEventSharedPreferences by lazy {
        LoadCompletedEventSharedPreferences(context)
    }

    /**
     * The impression callback does nothing. The provider lambda re-reads the listener field on
     * each call rather than capturing its value at creation.
     */
    private val adViewManager by lazy {
        AdViewManager(
            onAdImpression = {},
            peltedorAdViewProvider = { peltedorZentaBexAdViewProvider }
        )
    }
    /**
     * Public and lazy, so the first access from any caller creates it with this view passed in.
     */
    val reelsDataManager by lazy {
        ReelsDataManager(context, this)
    }
    /**
     * Shares the handler and runnable that onAttachedToWindow and onDetachedFromWindow schedule
     * and cancel.
     */
    val visibilityChecker by lazy {
        VisibilityChecker(context, this)
    }
    val reelsTracker by lazy {
        ReelsTracker(context, this)
    }
    val localizationManager: LocalizationManager by lazy {
        LocalizationManager(context)
    }

    /**
     * Built by setupDialog on the first showPreview and reused after that. pauseStory keeps it so
     * resumeStory can show it again; only a dismissal without interruption sets it back to null.
     */
    internal var reelsDialog: ReelsDialog? = null
    /**
     * Set only when the activity is a FragmentActivity; otherwise the dialog is shown directly.
     */
    private var reelsDialogFragment: PeltedorDialogFragment? = null
    /**
     * Written only inside this class. getReelsListRecyclerView fills it on demand and setupView
     * clears it to force a rebuild.
     */
    var _reelsListRecyclerView: ReelsListRecyclerView? by Delegates.observable(null) { _, _, _ -> }
        private set
    /**
     * Set only when a group is tapped outside portrait. onSaveInstanceState turns it into a group
     * id so the group reopens after the rotation.
     */
    private var previousSelectedPeltedorGroupIndex: Int? = null
    /**
     * While this is null, no bar can be built: getReelsListRecyclerView returns null and setupView
     * stops early.
     */
    internal var settings: ReelsListSettings? = null
    /**
     * The activity orientation that was in force before portrait was forced; null means there is
     * nothing to restore.
     */
    private var previousRequestedOrientation: Int? = null
    /**
     * Weak so this view does not keep a finished activity alive; setupView refreshes it from the
     * context.
     */
    var activity: WeakReference<Activity>? = null
    /**
     * Each size change the resolver reports rebuilds the bar through setupView.
     */
    private val sizeResolver by lazy {
        SizeResolver().apply {
            onSizeChanged = {
                setupView()
            }
        }
    }
    /**
     * True from pauseStory until resumeStory or the next showPreview. While it is true, a
     * dismissal keeps the dialog, its ads and its cart hook.
     */
    private var isInterrupted = false
    /**
     * True from a successful show until onPeltedorDismissed; open refuses a second feed while it
     * is set.
     */
    private var isPeltedorPlaying = false
    private var deepLinkPayload: Uri? = null

    init {
        ContextInitializer.init(context)
        // Turns off splitting touches across children, so one gesture goes to a single child.
        isMotionEventSplittingEnabled = false
        // Captured here and again in setupView, because dialogs and orientation changes need an
        // Activity rather than any Context.
        activity = WeakReference(context.getActivity())
        setupEmojiCompat()
    }

    @JvmOverloads
    fun open(
        groupId: String,
        storyId: String? = null,
        play: VFPlayMode = VFPlayMode.Default
    ): Boolean {
        // The result is always true because the real open runs later on the main thread. Failures
        // reach the host only through zentaBexShowFailed.
        Handler(Looper.getMainLooper()).post {
            this.open(
                groupId,
                storyId,
                play,
                false
            )
        }
        return true
    }

    /**
     * Checks run in a fixed order: missing id or data queues the request, then empty data, a feed
     * already playing, an unknown group and an unusable story each fail through onStoryShowFailed.
     * On success it clears the queued request and starts showPreview.
     */
    private fun open(
        storyGroupId: String,
        storyId: String?,
        playMode: VFPlayMode,
        ignoreInteractiveDialogClose: Boolean
    ): Boolean {
        // A null cache entry means data has not loaded yet; the cast is unchecked, so the entry
        // must hold PeltedorGroupItem values.
        @Suppress("UNCHECKED_CAST")
        val groupList = reelsDataManager.dataCache.get(DataCacheKey.GroupItems) as List<PeltedorGroupItem>?
        if (peltedorZentaBexInit.peltedorId.isBlank() || groupList == null) {
            // Opened again once the data is loaded
            this.waitingOpenRequest = OpenRequest(storyGroupId, storyId, playMode, ignoreInteractiveDialogClose)
            // Returns true although nothing is shown yet; a later queued request replaces this
            // one.
            return true
        }
        if (groupList.isEmpty()) {
            this.onStoryShowFailed("Vertical feed cannot be played due to empty data")
            return false
        }
        // This check comes after the empty-data check, so empty data is reported first even while
        // a feed is playing.
        if (this.isPeltedorPlaying) {
            this.onStoryShowFailed("Vertical feed is already showing")
            return false
        }

        // With duplicate group ids, the first match wins, and its position in the full list
        // becomes the dialog index.
        val groupWithIndex = groupList.withIndex()
            .firstOrNull { it.value.groupId == storyGroupId }

        if (groupWithIndex == null) {
            this.onStoryShowFailed("Vertical feed cannot be played due to invalid/inactive vertical feed group")
            return false
        }
        val (indexOfGroup, selectedPeltedorGroupItem) = groupWithIndex

        // Indexes count only visible stories, so an index here can differ from the story's
        // position in the full stories list.
        val storyWithIndex = selectedPeltedorGroupItem.stories.filter { it.visible }.withIndex()
            .firstOrNull { it.value.storyId == storyId }
            ?: run {
                // An explicit storyId that is not found fails, and Feed mode always needs a
                // matching storyId. Otherwise the first visible story whose active flag is false
                // is chosen, or else the first visible story. Example: visible [A active, B
                // inactive, C] with a null storyId selects B at index 1.
                if (storyId != null || playMode == VFPlayMode.Feed) {
                    this.onStoryShowFailed(
                        "Vertical feed cannot be played due to invalid/inactive vertical feed item"
                    )
                    return false
                } else {
                    selectedPeltedorGroupItem.stories.filter { it.visible }.withIndex()
                        .firstOrNull { !it.value.active } ?: selectedPeltedorGroupItem.stories.filter { it.visible }.withIndex()
                        .firstOrNull() ?: run {
                            this.onStoryShowFailed(
                                "Vertical feed cannot be played due to invalid/inactive vertical feed item"
                            )
                            return false
                        }
                }
            }
        val (indexOfStory, selectedPeltedorItem) = storyWithIndex
        // Default plays the whole list from the chosen group, and Group plays only that group.
        // Feed replaces the stories of this group item object with the one chosen story. Any other
        // mode plays the full list from index 0 without setting currentIndex.
        when (playMode) {
            VFPlayMode.Default -> {
                selectedPeltedorGroupItem.currentIndex = indexOfStory
                this.waitingOpenRequest = null
                this.showPreview(indexOfGroup, groupList, playMode)
            }
            VFPlayMode.Group -> {
                selectedPeltedorGroupItem.currentIndex = indexOfStory
                this.waitingOpenRequest = null
                this.showPreview(0, listOf(selectedPeltedorGroupItem), playMode)
            }
            VFPlayMode.Feed -> {
                selectedPeltedorGroupItem.stories = arrayListOf(selectedPeltedorItem)
                selectedPeltedorGroupItem.currentIndex = 0
                this.waitingOpenRequest = null
                this.showPreview(0, listOf(selectedPeltedorGroupItem), playMode)
            }
            else -> {
                this.waitingOpenRequest = null
                this.showPreview(0, groupList, playMode)
            }
        }
        return true
    }

    /**
     * Reads the query parameters g, s and play; a missing play value is looked up as "default".
     * Returns false only when g is absent. The posted call goes through the public open, which
     * posts again, so the dialog opens two main-loop turns later.
     */
    fun open(payload: Uri): Boolean {
        val urlQuerySanitizer = UrlQuerySanitizer(payload.toString())
        val storyGroupId = urlQuerySanitizer.getValue("g")
        if (storyGroupId != null) {
            val storyId = urlQuerySanitizer.getValue("s")
            val play = urlQuerySanitizer.getValue("play")
            val playMode = VFPlayMode.getFromValue(play ?: "default")
            deepLinkPayload = payload
            Handler(Looper.getMainLooper()).post {
                this.open(
                    storyGroupId,
                    storyId,
                    playMode
                )
            }
            return true
        }
        return false
    }

    /**
     * Failure callbacks are wrapped. The orientation revert is posted to this view's handler and
     * is skipped while a feed is playing. The caller's failure callback runs right away, so it
     * runs before that revert.
     */
    private fun fetchData(
        processingTrigger: RequestType,
        onSuccess: (() -> Unit)?,
        onFailureCallback: (() -> Unit)?
    ) {
        reelsDataManager.requestData(
            processingTrigger = processingTrigger,
            onSuccessCallback = onSuccess,
            onFailureCallback = {
                post {
                    if (!isPeltedorPlaying) revertOrientation()
                }
                onFailureCallback?.invoke()
            }
        )
    }

    /**
     * Builds the bar once and caches it, returning null while settings is null. Tapping a group
     * always forces portrait first. The feed opens at once only if the device is already portrait
     * and nothing is playing; otherwise the index is remembered, and the group reopens after
     * rotation through saved state.
     */
    fun getReelsListRecyclerView(): ReelsListRecyclerView? {
        val reelsListBarSettings = settings ?: return null
        return _reelsListRecyclerView ?: run {
            ReelsListRecyclerView(
                context,
                peltedorZentaBexInit.config,
                reelsListBarSettings,
                reelsTracker,
                localizationManager
            ).also {
                it.onPeltedorGroupSelected = { _, index ->
                    updateOrientation(index)

                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (!isPeltedorPlaying) {
                            previousSelectedPeltedorGroupIndex = null
                            showPreview(index)
                        }
                    }
                }

                it.onVisibilityCheck = {
                    visibilityChecker.isVisible
                }

                it.onBarViewed = {
                    this.reelsDataManager.onBarViewed()
                }

                // Cached here so later calls, including the callbacks above, reuse this same view
                // until setupView clears it.
                _reelsListRecyclerView = it
            }
        }
    }

    /**
     * Tracking runs first on the calling thread, then the listener notice and the replay of any
     * queued open are posted to the main thread. A product refresh follows only for a PeltedorData
     * trigger with items present; when that refresh fails, the bar is redrawn with the current
     * items.
     */
    internal fun loadData(
        groupItems: List<PeltedorGroupItem>,
        processingTrigger: RequestType,
        requestDetail: DataSource,
        requestTimeMillis: Long
    ) {
        trackOnScreenEvent()

        trackLoadCompletedEvent(
            requestDetail = requestDetail,
            requestTimeMillis = requestTimeMillis,
            requestTrigger = processingTrigger
        )

        // Converted before posting, so the posted block reports a list fixed at this moment.
        val storyGroupList = groupItems.map { it.toStoryGroup() }
        Handler(Looper.getMainLooper()).post {
            peltedorZentaBexListener?.zentaBexLoaded(
                this,
                storyGroupList.map { i_2.h(it) },
                requestDetail.toPeltedorDataSource()
            )

            // Show story if there is a cached waiting request
            waitingOpenRequest?.let {
                // Cleared before the call, so open can queue the request again if it is still not
                // ready.
                waitingOpenRequest = null
                open(it.groupId, it.storyId, it.playMode, it.ignoreInteractiveDialogClose)
            }
        }

        // Refresh product data after the story data is loaded
        if (reelsDataManager.peltedorGroupItems().isNotEmpty() && processingTrigger == RequestType.PeltedorData) {
            fetchData(
                processingTrigger = RequestType.ProductFallbackUpdate,
                onSuccess = null,
                onFailureCallback = {
                    val productGroupItems = reelsDataManager.peltedorGroupItems()
                    Handler(Looper.getMainLooper()).post {
                        getReelsListRecyclerView()?.updateStoryListItems(productGroupItems)
                    }
                }
            )
        }
    }

    /**
     *  On story show failed
     */
    private fun onStoryShowFailed(errorMessage: String) {
        // Without a listener, failures are silent.
        val zentaBexListener = peltedorZentaBexListener ?: return
        zentaBexListener.zentaBexShowFailed(this, errorMessage)
    }

    /**
     *  On Peltedor Dismissed
     */
    private fun onPeltedorDismissed() {
        getReelsListRecyclerView()?.resume()
        if (!this.isInterrupted) {
            // The dialog's current items are written before the SeenStateUpdate request is made;
            // with no dialog, nothing is marked.
            seenStateSharedPreferencesManager.markSeenStates(reelsDialog?.currentGroupItems() ?: listOf())

            reelsDataManager.requestData(
                processingTrigger = RequestType.SeenStateUpdate,
                onSuccessCallback = null,
                onFailureCallback = null
            )

            adViewManager.adViews.forEach {
                it.destroy()
            }
            // Emptying the list after destroying each ad keeps a later dismissal from destroying
            // the same views again.
            adViewManager.adViews.clear()
        }
        reelsDialogFragment?.dismissAllFragments()
        reelsDialogFragment = null
        revertOrientation()
        // Cleared before zentaBexDismissed, so a host that calls open from that callback is not
        // refused as already showing.
        this.isPeltedorPlaying = false
        peltedorZentaBexListener?.let {
            it.zentaBexDismissed(this)
        }
        if (!this.isInterrupted) {
            // Kept across an interruption so resumeStory can show the same dialog; the cart hook
            // is dropped together with it.
            reelsDialog = null
            reelsDataManager.productManager.cartState.get().onCartUpdated = null
        }
    }

    internal fun onZentaBexEvent(
        peltedorEvent: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {
        // Returns before any conversion when no listener is set.
        val peltedorZentaBexListener = this.peltedorZentaBexListener ?: return
        peltedorZentaBexListener.zentaBexEvent(
            this,
            i_2.g(peltedorEvent),
            storyGroup?.let { i_2.h(it) },
            story?.let { i_2.i(it) },
            storyComponent?.let { i_2.l(it) }
        )
    }

    internal fun onZentaBexProductEvent(
        peltedorEvent: PeltedorEvent,
        updateCart: ((STRCart?) -> Unit)?,
        updateCartEventResult: ((STRCartEventResult) -> Unit)?,
        cart: STRCart?,
        cartItem: STRCartItem?
    ) {
        // Routing is by enum position, so reordering or inserting PeltedorEvent entries changes
        // which events take the cart path. Without a product listener, neither the host nor the
        // wrapped callback is ever invoked.
        when (peltedorEvent.ordinal) {
            // Cart update events, answered through the cart callbacks
            40, 41, 42 -> {
                // Before the host's updated cart reaches the dialog's callback, it is pushed into
                // reelsDataManager. A null cart skips that step but is still passed on.
                val updateCartCallback: (STRCart?) -> Unit = { updatedCart ->
                    updatedCart?.run {
                        this@STRZentaBexView.updateCart(this)
                    }

                    updateCart?.invoke(updatedCart)
                }
                // This return exits the whole function, so without a product listener the wrapped
                // callback is never handed out.
                val zentaBexProductListener = this.peltedorZentaBexProductListener ?: return
                zentaBexProductListener.zentaBexUpdateCartEvent(
                    this,
                    i_2.g(peltedorEvent),
                    cart,
                    cartItem,
                    updateCartCallback,
                    updateCartEventResult
                )
            }
            else -> {
                peltedorZentaBexProductListener?.zentaBexEvent(
                    this@STRZentaBexView,
                    i_2.g(peltedorEvent)
                )
            }
        }
    }

    /**
     * Applies the saved orientation once and then clears it, so a second call does nothing. The
     * value is also cleared when the activity is gone.
     */
    private fun revertOrientation() {
        previousRequestedOrientation?.let {
            activity?.get()?.requestedOrientation = it
        }
        previousRequestedOrientation = null
    }

    /**
     * Prefers the activity as the dialog context and falls back to this view's context. Dialog
     * callbacks forward to the host listeners and reelsDataManager. The dialog's cart starts from
     * the current cart state and follows it through onCartUpdated until a dismissal without
     * interruption clears that hook.
     */
    private fun setupDialog() {
        val ctx = this.activity?.get() ?: context

        this.reelsDialog = ReelsDialog(
            context = ctx,
            reelsTracker = reelsTracker,
            reelsConfig = peltedorZentaBexInit.config,
            localizationManager = localizationManager,
            onStoryDataSeen = { reelsGroupItem ->
                adViewManager.onGroupItemSeen(reelsGroupItem)
            },
            onStoryOpenRequested = { story ->
                val outcome = peltedorZentaBexListener
                outcome?.zentaBexActionClicked(this@STRZentaBexView, i_2.i(story))
            },
            onUserMediaInteracted = { storyGroup, story, storyComponent ->
                peltedorZentaBexListener?.zentaBexUserInteracted(
                    this@STRZentaBexView,
                    i_2.h(storyGroup),
                    i_2.i(story),
                    i_2.l(storyComponent)
                )
                reelsDataManager.onUserInteraction(storyComponent, this.reelsDialog?.currentGroupItems())
            },
            isProductExists = reelsDataManager::updateStoryCondition,
            updateCartItemIntent = reelsDataManager::updateStoryProducts,
            updateWishlistItemIntent = { peltedorEvent, productItem, updateCartCallback, updateCartEventResult ->
                val cartUpdateCallback: (STRCart?) -> Unit = { updatedCart ->
                    updatedCart?.run {
                        this@STRZentaBexView.updateCart(this)
                    }

                    updateCartCallback?.invoke(updatedCart)
                }

                peltedorZentaBexProductListener?.zentaBexUpdateWishlistEvent(
                    this@STRZentaBexView,
                    productItem,
                    i_2.g(peltedorEvent),
                    cartUpdateCallback,
                    updateCartEventResult
                )
            }
        ).apply {
            // Only one onCartUpdated hook exists, so a later setupDialog replaces the hook set for
            // an earlier dialog.
            this.cart = reelsDataManager.productManager.cartState.get().cart

            reelsDataManager.productManager.cartState.get().onCartUpdated = { updatedCart ->
                this.cart = updatedCart
            }
        }
    }

    private fun setupEmojiCompat() {
        // EmojiCompat.get throws IllegalStateException when it has not been initialised, so init
        // runs only then. A configuration that another part of the process already installed is
        // left as it is.
        try {
            EmojiCompat.get().loadState
        } catch (e: java.lang.IllegalStateException) {
            val fontRequest = EmojiFontSource()

            EmojiCompat.init(
                EmojiConfig(context, fontRequest).also {
                    // Enable EmojiCompat's Replace All mode.
                    it.setReplaceAll(true)

                    // Register initialisation listeners.
                    it.registerInitCallback(object : EmojiCompat.InitCallback() {})
                }
            )
        }
    }

    /**
     * Copies the old bar's items, removes it and builds a new one from current settings. The new
     * bar gets the copied items, four null placeholders if the old bar had no non-null items, or
     * an empty list if there was no old bar. If settings is null, the old bar is removed and
     * nothing takes its place.
     */
    fun setupView() {
        val existingReelsRecyclerView = getReelsListRecyclerView()
        var existingAdapterData: List<PeltedorGroupItem?>? = null
        if (existingReelsRecyclerView != null) {
            // Each non-null item is copied with copy(), and null placeholders are dropped.
            val copiedGroupItems = existingReelsRecyclerView.peltedorGroupItems.mapNotNull { it?.copy() }
            // Placeholder items are shown while there is no data
            existingAdapterData = if (copiedGroupItems.isEmpty()) (0 until 4).map { null } else copiedGroupItems
            removeView(existingReelsRecyclerView)
        }
        _reelsListRecyclerView = null

        val createdReelsRecyclerView = getReelsListRecyclerView() ?: return
        val mReelsListSettings = settings ?: return


        val reelsListBarSettings = mReelsListSettings.barSettings
        val groupListOrientation = reelsListBarSettings.orientation

        // If the new bar has no FrameLayout LayoutParams at this point, the margins are skipped.
        val reelsRecyclerViewLayoutParams = createdReelsRecyclerView.layoutParams as? LayoutParams
        // Set up margins
        reelsRecyclerViewLayoutParams?.let {
            // Horizontal bars take top and bottom margins and vertical bars take start and end
            // margins; the other two margins are left untouched.
            if (groupListOrientation == StoryGroupListOrientation.Horizontal) {
                it.topMargin = reelsListBarSettings.topMargin
                it.bottomMargin = reelsListBarSettings.bottomMargin
            } else {
                it.marginStart = reelsListBarSettings.startMargin
                it.marginEnd = reelsListBarSettings.endMargin
            }
        }
        // These are this view's own params from its parent. They are changed in place and assigned
        // back, which requests a new layout.
        val reelsView = layoutParams
        var sizeAdjusted = false
        // An explicit size is applied only on the axes the resolver marks as auto. Example: a size
        // of 300 by 120 with only auto height sets the height to 120 and leaves the width alone.
        mReelsListSettings.sizeSettings?.let { positionSize ->
            positionSize.size?.let {
                if (sizeResolver.isAutoHeight) {
                    reelsView?.height = it.height.toInt()
                }
                if (sizeResolver.isAutoWidth) {
                    reelsView?.width = it.width.toInt()
                }
                sizeAdjusted = true
            }
        }
        // Without an explicit size, a horizontal bar wraps its height and a vertical bar wraps its
        // width, again only on auto axes.
        if (!sizeAdjusted) {
            if (groupListOrientation == StoryGroupListOrientation.Horizontal) {
                if (sizeResolver.isAutoHeight) {
                    reelsView?.height = LayoutParams.WRAP_CONTENT
                }
            }
            if (groupListOrientation == StoryGroupListOrientation.Vertical) {
                if (sizeResolver.isAutoWidth) {
                    reelsView?.width = LayoutParams.WRAP_CONTENT
                }
            }
        }

        reelsView?.let {
            layoutParams = it
        }

        createdReelsRecyclerView.let {
            addView(it)

            // This view's own description is preferred, with a string resource as the fallback. A
            // description set through setPeltedorContentDescription is therefore not carried into
            // a rebuilt bar.
            it.contentDescription = contentDescription ?: resources.getString(R.string.st_desc_story_bar_default)
            activity = WeakReference(context.getActivity())
            it.setPeltedorAdapterData(existingAdapterData ?: emptyList())
        }
    }

    /**
     * Pauses the bar, clears the interrupted flag, rejects index -1 and creates the dialog if
     * needed. A fresh open prepares the list from reelList or the bar's items; a resume reuses the
     * dialog's current items. After the ads are inserted and the activity is checked, the dialog
     * is shown, and items are set only once it has started.
     */
    private fun showPreview(
        index: Int,
        reelList: List<PeltedorGroupItem>? = null,
        openReason: VFPlayMode? = null,
        extraAnimation: Int? = null,
        isResuming: Boolean = false
    ) {
        getReelsListRecyclerView()?.pause()
        isInterrupted = false
        if (index == -1) {
            StorylyLogger.error("Invalid index to show story.")
            Thread.dumpStack()
            return
        }
        if (reelsDialog == null) {
            setupDialog()
        }
        val list = if (!isResuming) {
            // With no list given and no bar built, an empty list is prepared.
            val availableItems = reelList ?: getReelsListRecyclerView()?.peltedorGroupItems?.filterNotNull() ?: listOf()
            reelsDataManager.prepareGroupItems(index, availableItems)
        } else {
            reelsDialog?.currentGroupItems() ?: getReelsListRecyclerView()?.peltedorGroupItems?.filterNotNull() ?: listOf()
        }
        // Ads are placed into the list relative to the chosen index; a null adData is passed
        // through unchanged.
        adViewManager.insertAds(reelsDataManager.peltedorData.get()?.adData, list, index)
        // A caller-supplied animation replaces the default window style for this show only; the
        // next show without one sets the default again.
        if (extraAnimation != null) {
            reelsDialog?.window?.setWindowAnimations(extraAnimation)
        } else {
            reelsDialog?.window?.setWindowAnimations(R.style.PeltedorDialogWindowAnimation)
        }
        val activityRef = activity?.get()
        // These returns leave isPeltedorPlaying false, so a later open is not rejected as already
        // showing.
        if (activityRef == null) {
            StorylyLogger.warn("WeakReference does not hold an Activity")
            return
        }
        if (activityRef.isDestroyed || activityRef.isFinishing) {
            StorylyLogger.error("Activity states are isDestroyed:${activityRef.isDestroyed} isFinishing:${activityRef.isFinishing}")
            revertOrientation()
            return
        }
        // Set before showing, so an open arriving in the meantime is refused.
        this.isPeltedorPlaying = true
        if (activityRef is FragmentActivity) {
            reelsDialogFragment = PeltedorDialogFragment().apply {
                // The fragment holds the dialog and its root view only weakly and does not keep
                // them alive.
                this.internalPeltedorDialog = WeakReference(reelsDialog)
                this.internalRootView = WeakReference(reelsDialog?.binding?.a as FrameLayout?)
                this.onFragmentStart = {
                    peltedorZentaBexListener?.let {
                        it.zentaBexShown(this@STRZentaBexView)
                    }
                    this@STRZentaBexView.reelsDialog?.setGroupItems(list.toMutableList())

                    this@STRZentaBexView.reelsDialog?.playMode = openReason
                    this@STRZentaBexView.reelsDialog?.apply {
                        reelsView.run {
                            this.selectedPeltedorGroupIndex = index
                            // The start is delayed by 150 ms after the index is set, instead of
                            // running in the same frame as the start callback.
                            Handler(Looper.getMainLooper()).postDelayed({
                                this.startSelectedPeltedorGroup()
                            }, 150)
                        }
                    }
                    this.onFragmentStart = null
                }
                this.onFragmentDismiss = {
                    onPeltedorDismissed()
                }
                // Shown with a new transaction from the activity's support FragmentManager under a
                // fixed tag.
                show(activityRef.supportFragmentManager.beginTransaction(), "PeltedorDialogFragment")
            }
        } else {
            // On the plain dialog path, each listener removes itself after running. That way a
            // dialog reused after pauseStory gets fresh listeners from the next showPreview.
            reelsDialog?.let {
                it.setOnShowListener {
                    peltedorZentaBexListener?.zentaBexShown(this)
                    reelsDialog?.setGroupItems(list.toMutableList())
                    reelsDialog?.apply {
                        playMode = openReason
                        reelsView.run {
                            this.selectedPeltedorGroupIndex = index
                            Handler(Looper.getMainLooper()).postDelayed({
                                this.startSelectedPeltedorGroup()
                            }, 150)
                        }
                    }
                    reelsDialog?.setOnShowListener(null)
                }
                it.setOnDismissListener {
                    onPeltedorDismissed()
                    reelsDialog?.setOnDismissListener(null)
                }
                it.show()
            }
        }
    }

    /**
     * Sent once per trigger and peltedorId. p_d is elapsed time, e.g. a request at 1000 ms
     * finishing at 1350 ms gives 350.
     */
    private fun trackLoadCompletedEvent(requestDetail: DataSource, requestTimeMillis: Long, requestTrigger: RequestType) {
        // The pair is marked before the event is sent, so each trigger and id pair is attempted
        // only once even if sending fails.
        val isCompleted = loadCompletedEventSharedPreferences.isCompleted(
            requestTrigger = requestTrigger,
            peltedorId = peltedorZentaBexInit.peltedorId
        )
        if (isCompleted) {
            return
        }

        loadCompletedEventSharedPreferences.markCompleted(
            requestTimeMillis = requestTimeMillis,
            requestTrigger = requestTrigger,
            peltedorId = peltedorZentaBexInit.peltedorId
        )

        val payload = buildJsonObject {
            put("d_s", requestDetail.serializedName)
            put("r_t", requestTrigger.name)
            put("p_d", System.currentTimeMillis() - requestTimeMillis)
        }

        reelsTracker.sendEvent(
            event = AnalyticsEventType.LoadCompleted,
            payload = payload
        )
    }

    /**
     * A missing stored time counts as not yet tracked; otherwise i_2.n decides from the stored
     * time. When tracking is due, the current time is stored before the OnScreen event is sent.
     */
    private fun trackOnScreenEvent() {
        val lastOnScreenTime = onScreenEventSharedPreferences.read(
            token = peltedorZentaBexInit.peltedorId
        )
        val isOnScreenEventTracked = if (lastOnScreenTime == null) false else i_2.n(lastOnScreenTime)

        if (isOnScreenEventTracked) {
            return
        } else {
            onScreenEventSharedPreferences.write(
                token = peltedorZentaBexInit.peltedorId,
                entity = System.currentTimeMillis()
            )

            reelsTracker.sendEvent(
                event = AnalyticsEventType.OnScreen,
                payload = null
            )
        }
    }

    internal fun updateData(
        peltedorData: PeltedorListData?,
        processingTrigger: RequestType
    ) {
        // A null or empty result becomes four null placeholders in the bar.
        val groupItems: List<PeltedorGroupItem?> = peltedorData?.groupItems ?: emptyList()

        // Placeholder items are shown while there is no data
        val orderedStoryGroupItems: List<PeltedorGroupItem?> = if (groupItems.isEmpty()) {
            (0 until 4).map { null }
        } else {
            groupItems
        }

        // The style is set before the adapter data, so the bar draws the new items with the new
        // style.
        Handler(Looper.getMainLooper()).post {
            peltedorZentaBexInit.config.peltedorStyle = peltedorData?.peltedorStyle
            getReelsListRecyclerView()?.run {
                this.setPeltedorAdapterData(orderedStoryGroupItems)
            }

            val dialog = reelsDialog
            if (dialog != null && dialog.isShowing) {
                val playMode = dialog.playMode ?: VFPlayMode.Default
                // Only a ConditionalDataUpdate arriving while the dialog shows a Default-mode feed
                // changes the playing list; other triggers update only the bar.
                if (processingTrigger == RequestType.ConditionalDataUpdate && playMode == VFPlayMode.Default) {
                    // Insert newly arrived groups into the playing list, pinned groups keep their positions
                    val availableGroupItems = orderedStoryGroupItems.filterNotNull()
                    val currentGroupIds = dialog.currentGroupItems().map { it.groupId }
                    // Groups are only added here; groups missing from the new data stay in the
                    // playing list.
                    val newGroupItems = availableGroupItems.filter { !currentGroupIds.contains(it.groupId) }
                    val currentGroupItems = dialog.currentGroupItems().map { it }.toMutableList()
                    val pinnedGroupItems = ArrayList<Pair<Int, PeltedorGroupItem>>()
                    currentGroupItems.forEachIndexed { index, groupItem ->
                        if (groupItem.pinned) {
                            pinnedGroupItems.add(Pair(index, groupItem))
                        }
                    }
                    // Pinned groups are taken out, new groups are inserted at their preferredIndex
                    // or appended, and pinned groups go back to their old positions. Example:
                    // current [A, P pinned, B], new C at 0 and D with none gives [C, A, B], then
                    // [C, A, B, D], then [C, P, A, B, D].
                    val mergedGroupItems = currentGroupItems.filter { !it.pinned }.toMutableList()
                    newGroupItems.forEach { groupItem ->
                        val preferredIndex = groupItem.preferredIndex
                        if (preferredIndex == null || preferredIndex >= mergedGroupItems.size) {
                            mergedGroupItems.add(groupItem)
                        } else {
                            mergedGroupItems.add(preferredIndex, groupItem)
                        }
                    }
                    pinnedGroupItems.forEach { (index, groupItem) ->
                        if (index >= mergedGroupItems.size) {
                            mergedGroupItems.add(groupItem)
                        } else {
                            mergedGroupItems.add(index, groupItem)
                        }
                    }
                    dialog.setGroupItems(mergedGroupItems)
                }
            }
        }
    }

    /**
     * Keeps the first saved orientation until revertOrientation runs, so repeated taps do not
     * overwrite it with portrait. Outside portrait the tapped index is also remembered for the
     * saved state.
     */
    private fun updateOrientation(index: Int) {
        previousRequestedOrientation = previousRequestedOrientation ?: activity?.get()?.requestedOrientation

        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            previousSelectedPeltedorGroupIndex = index
        }

        activity?.get()?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Unlike pauseStory, this leaves isInterrupted false and asks the dialog not to disable auto
     * resume, so dismissal fully tears the feed down.
     */
    fun closeStory(extraAnimation: Int? = null) {
        reelsDialog?.closeDialog(
            extraAnimation = extraAnimation,
            disableAutoResume = false
        )
    }

    /**
     * Does nothing unless the activity is a FragmentActivity.
     */
    fun dismissAllExternalFragment() {
        val activityRef = activity?.get()
        if (activityRef is FragmentActivity)
            reelsDialogFragment?.dismissAllFragments()
    }

    /**
     * Works only while a feed is playing and a view is shown. It removes the view from where
     * showExternalActionView added it and clears the dialog's reference.
     */
    fun dismissExternalActionView() {
        if (isPeltedorPlaying) {
            reelsDialog?.run {
                externalActionView?.let { actionView ->
                    (binding.c as FrameLayout).removeView(actionView)
                    removeExternalActionView()
                    externalActionView = null
                }
            }
        }
    }

    /**
     * Dismisses only the most recent fragment, and only for a FragmentActivity.
     */
    fun dismissExternalFragment() {
        val activityRef = activity?.get()
        if (activityRef is FragmentActivity)
            reelsDialogFragment?.dismissLatestFragment()
    }

    /**
     * Products are grouped by productGroupId, keeping input order, and applied only after the
     * ProductDataUpdate request succeeds. Example: p1 in g1, p2 in g2, p3 in g1 gives g1 to [p1,
     * p3] and g2 to [p2]. On failure the products are not applied.
     */
    fun hydrateProducts(products: List<STRProductItem>) {
        this.fetchData(
            processingTrigger = RequestType.ProductDataUpdate,
            onSuccess = {
                val groupProductMap: MutableMap<String, MutableList<STRProductItem>> =
                    mutableMapOf()

                products.forEach { productItem ->
                    productItem.productGroupId.let { groupId ->
                        val productList =
                            groupProductMap.getOrPut(groupId) { mutableListOf() }
                        productList.add(productItem)
                    }
                }

                reelsDataManager.updateProducts(groupProductMap)
            },
            onFailureCallback = null
        )
    }

    /**
     * Adds each item directly to the wishlist without making any data request.
     */
    fun hydrateWishlist(products: List<STRProductItem>) {
        val mLocalData = reelsDataManager
        products.forEach {
            mLocalData.productManager.addToWishlist(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps repeated attaches from scheduling the check twice; it runs 2000 ms
        // after attach.
        visibilityChecker.run {
            this.handler.removeCallbacks(this.visibilityRunnable)
            this.handler.postDelayed(this.visibilityRunnable, 2000L)
        }
    }

    /**
     * The bar is released before the superclass detaches, and the pending visibility check is
     * cancelled so it cannot run on a detached view.
     */
    override fun onDetachedFromWindow() {
        _reelsListRecyclerView?.release()

        super.onDetachedFromWindow()

        visibilityChecker.run {
            this.handler.removeCallbacks(this.visibilityRunnable)
            if (this.isVisible) {
                this.isVisible = false
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is VerticalFeedSavedState) {
            super.onRestoreInstanceState(state.superState)

            // Integer.MIN_VALUE marks that no orientation was saved, and it restores as null.
            previousRequestedOrientation = state.requestedOrientation.takeIf {
                it != Integer.MIN_VALUE
            }

            state.selectedGroupId?.let {
                // Skipped while interrupted or when the saved id is empty. This calls the private
                // open directly, so it queues if data has not loaded yet.
                if (!isInterrupted && it != "")
                    open(it, null, VFPlayMode.Default, false)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // selectedGroupId stays empty unless a group was tapped outside portrait and its index
        // still exists in the bar.
        return VerticalFeedSavedState(super.onSaveInstanceState()).apply {
            this.requestedOrientation = -1
            this.selectedGroupId = ""
            previousSelectedPeltedorGroupIndex?.let { index ->
                this.selectedGroupId =
                    (getReelsListRecyclerView()?.peltedorGroupItems?.getOrNull(index))?.groupId ?: ""
            }

            // A null orientation is stored as Integer.MIN_VALUE, which onRestoreInstanceState
            // reads back as none.
            this.requestedOrientation = previousRequestedOrientation ?: Int.MIN_VALUE
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Recomputes size from the new width and height; the resolver's onSizeChanged callback can
        // then rebuild the bar.
        resolveSize()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // While a feed plays, window focus changes skip the seen-state request and are not
        // reported to the visibility checker. Bar pause and resume below still happen either way.
        if (!isPeltedorPlaying) {
            reelsDataManager.requestData(
                processingTrigger = RequestType.SeenStateUpdate,
                onSuccessCallback = null,
                onFailureCallback = null
            )

            visibilityChecker.setWindowFocus(hasWindowFocus)
        }
        if (hasWindowFocus) {
            _reelsListRecyclerView?.resume()
        } else {
            _reelsListRecyclerView?.pause()
        }
    }

    fun pauseStory(extraAnimation: Int? = null) {
        // Set before closing, so onPeltedorDismissed keeps the dialog, its ads and its cart hook
        // for resumeStory.
        isInterrupted = true
        reelsDialog?.closeDialog(
            extraAnimation = extraAnimation,
            disableAutoResume = true
        )
    }

    fun refresh() {
        this.fetchData(
            processingTrigger = RequestType.PeltedorData,
            onSuccess = null,
            onFailureCallback = null
        )
    }

    fun resumeStory(extraAnimation: Int? = null) {
        // Acts only after pauseStory. If no dialog exists, the flag is still cleared and nothing
        // is shown.
        if (this.isInterrupted) {
            this.isInterrupted = false
            reelsDialog?.let { dialog ->
                Handler(Looper.getMainLooper()).post {
                    // Checked inside the post, so a feed opened in the meantime is not shown
                    // twice. The dialog's selected group becomes the index, and isResuming reuses
                    // its current items.
                    if (this.isPeltedorPlaying.not()) {
                        dialog.reelsView.selectedPeltedorGroupIndex?.run {
                            this@STRZentaBexView.showPreview(
                                index = this,
                                isResuming = true,
                                extraAnimation = extraAnimation
                            )
                        }
                    }
                }
                return
            }
        }
    }

    fun setPeltedorContentDescription(contentDescription: String) {
        (getReelsListRecyclerView() ?: return).let {
            it.contentDescription = contentDescription
        }
    }

    fun showExternalActionView(externalActionView: View) {
        // Works only while a feed is playing and no external view is shown. It pauses the current
        // story, notifies the selected group's action manager and adds the view at full size.
        if (this.isPeltedorPlaying) {
            reelsDialog?.run {
                if (this.externalActionView == null) {
                    this.externalActionView = externalActionView
                    reelsView.pauseCurrentStory()
                    reelsView.run {
                        getGroupView(selectedPeltedorGroupIndex)?.actionManager?.onActionViewShown()
                    }

                    (binding.c as FrameLayout).addView(
                        externalActionView,
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                }
            }
        }
    }

    fun updateCart(cart: STRCart) {
        // Applies the cart through reelsDataManager; the dialog and product callbacks above route
        // host carts through this method.
        reelsDataManager.updateCart(cart = cart)
    }

    fun resolveSize() {
        // Uses the current measured width and height together with the init's config and style.
        sizeResolver.resolve(
            config = peltedorZentaBexInit.config,
            style = peltedorZentaBexInit.config.peltedorStyle,
            screenSize = ViewSize(width, height),
            true
        )
    }
}
