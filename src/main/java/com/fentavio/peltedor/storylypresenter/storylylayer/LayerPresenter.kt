/*
 * Hosts a story's layer views in a FrameLayout and tracks their loading from the first bind of an
 * item until all of its layers are shown. handleItemState starts a load and moves currentState
 * from Initiated to Buffering. Each finished layer then calls handleLayerLoaded, which counts down
 * pendingLayers and pendingPreloads, posts all layers in one batch, and moves to Loaded with the
 * longest reported duration. Layers that finish after buffering are posted one at a time. Results
 * go out through the nullable callback fields, and reset returns to Initiated for the next item.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorSwipeActionLayer
import com.briroria.tappingsolution.R
import callbacks.UserActionHandler
import callbacks.WishlistHandler
import kotlinx.serialization.json.JsonObject
import app.peltedor.ui.AnimatedViewOwner
import app.peltedor.ui.SafeFrame
import app.peltedor.ui.StoryLayerView
import app.peltedor.ui.TimelineTracker
import localization.LocalizedStrings
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class LayerPresenter(
    private val context: Context,
    internal val config: PeltedorConfig,
    internal val localizedStrings: LocalizedStrings
) : FrameLayout(context) {

    /**
     * Built on first access by LayerMetadataInitializer with this presenter. It supplies each
     * layer's z order, the active layer list and the timeline segments.
     */
    internal val layerMetadataManager: TimelineTracker by lazy(LayerMetadataInitializer(this))

    /**
     * Receives every reaction that the forwarders pass on. While it is null, reactions are
     * dropped.
     */
    internal var onUserReaction: ((AnalyticsEvent, PeltedorLayerItem?, StoryComponent?, JsonObject?, ((JsonObject) -> Unit)?) -> Unit)? = null
    internal var onUserActionClicked: UserActionHandler? = null
    internal var onWishlistUpdate: WishlistHandler? = null

    internal var onSessionTimeUpdated: ((storySessionTime: Long) -> Unit)? = null
    internal var onAllLayersLoaded: (() -> Unit)? = null
    /**
     * Called with storyDuration once all layers are placed, and again on each later
     * handleItemState while the state is Loaded.
     */
    internal var onAllLayersAdded: ((storyGroupDuration: Int?) -> Unit)? = null
    internal var onLayerLoadFail: (() -> Unit)? = null
    internal var onLayerLoadBegin: (() -> Unit)? = null
    internal var onBufferStart: (() -> Unit)? = null
    internal var onBufferEnd: (() -> Unit)? = null
    internal var onCompleted: (() -> Unit)? = null
    internal var onNextClick: ((isAutoForward: Boolean) -> Unit)? = null
    internal var onMetadataPartsReady: ((List<Pair<Int, Float>>) -> Unit)? = null
    internal var onProductsRequested: ((StoryGroupItem, PeltedorItem) -> Unit)? = null
    internal var onUserInteractionStarted: (() -> Unit)? = null
    internal var onUserInteractionEnded: (() -> Unit)? = null
    internal var onUserTapPoint: ((Float, Float) -> Unit)? = null

    internal lateinit var peltedorItem: PeltedorItem
    internal var layerContainer: LayerContainer? = null
    internal var peltedorGroupItem: StoryGroupItem? = null
    /** The group item by the name the binder reads it. */
    internal val storyGroupItem: StoryGroupItem? get() = peltedorGroupItem

    /**
     * Goes from Initiated to Buffering in handleItemState, from Buffering to Loaded in
     * handleLayerLoaded, and back to Initiated in reset.
     */
    internal var currentState: LayerLoadState = LayerLoadState.Initiated
    /**
     * This is the default that reset restores. It is replaced by maxDuration when buffering ends.
     */
    internal var storyDuration: Int? = 7000
    /**
     * Holds the longest duration reported while buffering. It stays null until some layer reports
     * a duration.
     */
    private var maxDuration: Int? = null

    /**
     * Set when pendingLayers reaches zero, so the batch post runs only once per item.
     */
    private var layersLoaded = false
    /**
     * Both counters start at zero and are only decremented here. A phase ends only when a counter
     * reads exactly zero, so for two layers it has to be raised to 2 before their loads arrive.
     */
    internal var pendingLayers = AtomicInteger(INITIAL_VALUE)
    internal var pendingPreloads = AtomicInteger(INITIAL_VALUE)

    /**
     * While true, loaded layers are held back and posted in one batch. Afterwards, each loaded
     * layer is posted at once.
     */
    internal var isBuffering = true

    /** Where the layers are placed; set before the layers of a story are bound. */
    internal var safeFrame = SafeFrame(0f, 0f, 0f, 0f)

    /**
     * Draws the presenter and then each layer, through LayerCanvasDrawer, onto one bitmap of the
     * view's current size. createBitmap throws if the width or height is zero, so the view must
     * already be laid out.
     */
    fun captureBitmap(): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply {
                this@LayerPresenter.draw(this)
                layerContainer?.runOnLayers(LayerCanvasDrawer(this))
            }
        }

    fun resetActiveLayers() {
        layerMetadataManager.updateActiveLayers(0)
        layerContainer?.runOnLayerEvents(LayerResetAction)
    }

    /**
     * Only the Initiated state starts a load. Repeat calls while buffering do nothing, and calls
     * after loading just report the result again.
     */
    fun handleItemState(peltedorItem: PeltedorItem) {
        when (currentState) {
            LayerLoadState.Initiated -> {
                this.peltedorItem = peltedorItem
                // A fresh container with empty lists replaces any container left from an earlier
                // item.
                this.layerContainer = LayerContainer().run {
                    layers = mutableListOf()
                    layerMap = mutableMapOf()
                    this
                }
                currentState = LayerLoadState.Buffering
                onLayerLoadBegin?.invoke()
                // Layer setup waits for the next pre-draw, when the view has its size.
                doOnPreDraw(LayerPreDrawAction(this, peltedorItem))
            }

            LayerLoadState.Buffering -> {
                // Layers are still loading
            }

            LayerLoadState.Loaded -> {
                onAllLayersAdded?.invoke(storyDuration)
            }

            LayerLoadState.LoadFailed -> {
                onLayerLoadFail?.invoke()
            }
        }
    }

    /**
     * Binds the layer's events, then runs LayerPostAction for it over the container's layers. Both
     * steps are skipped when there is no container, which is the case before handleItemState and
     * after reset.
     */
    fun bindLayerEvent(layerItem: PeltedorLayerItem, layer: StoryLayerView) {
        this.layerContainer?.runOnLayerEvents(LayerBindAction(layerItem, layer))
        this.layerContainer?.runOnLayers(LayerPostAction(layer))
    }

    /** Registers a layer's view (the name the binder calls bindLayerEvent by). */
    fun addLayerView(layerItem: PeltedorLayerItem, layer: StoryLayerView) = bindLayerEvent(layerItem, layer)

    /** A layer's view is ready (the names its load handlers call handleLayerLoaded by). */
    fun load(layer: StoryLayerView) = handleLayerLoaded(layer)

    fun onLayerLoaded(layer: StoryLayerView, isPreload: Boolean? = null) = handleLayerLoaded(layer, isPreload = isPreload)
    fun postLayer(layer: StoryLayerView) {
        // z is set from the layer's metadata index before posting. On the main thread, layout with
        // safeFrame has to come before addView and the entrance animation.
        layer.z = layerMetadataManager.getItemIndex(layer.peltedorLayerItem.layerId)
        Handler(Looper.getMainLooper()).post {
            layer.layoutLayer(safeFrame)
            this@LayerPresenter.addView(layer)
            layer.animateIn()
        }
    }

    /**
     * Durations count only while buffering. isPreload true lowers pendingPreloads, false lowers
     * pendingLayers, and null lowers both. For example, layers reporting 5000 and 8000 give a
     * maxDuration of 8000.
     */
    fun handleLayerLoaded(layer: StoryLayerView, layerDuration: Int? = null, isPreload: Boolean? = null) {
        if (isBuffering) {
            if (layerDuration != null) {
                if (maxDuration == null) {
                    maxDuration = layerDuration
                } else {
                    maxDuration = maxOf(layerDuration, maxDuration!!)
                }
            }
        }
        if (isPreload == true) {
            pendingPreloads.decrementAndGet()
        } else if (isPreload == false) {
            pendingLayers.decrementAndGet()
        } else if (isPreload == null) {
            pendingPreloads.decrementAndGet()
            pendingLayers.decrementAndGet()
        }
        // After buffering, each load is shown at once and the batch logic is skipped.
        if (!isBuffering) {
            postLayer(layer)
            return
        }
        // The lock keeps two loads that finish together from both running the batch post or the
        // state change.
        synchronized(this) {
            // First phase: every layer has loaded, so all layers in the container are posted at
            // once.
            if (pendingLayers.get() == 0 && !layersLoaded) {
                onAllLayersLoaded?.invoke()
                layerContainer?.runOnLayers(LayerBatchHandler(this))
                layersLoaded = true
            }
            // This second phase needs the first. If preloads finish before the layers, the move to
            // Loaded waits for the last layer.
            if (pendingPreloads.get() == 0 && layersLoaded && currentState == LayerLoadState.Buffering) {
                currentState = LayerLoadState.Loaded
                storyDuration = maxDuration
                onAllLayersAdded?.invoke(storyDuration)
                isBuffering = false
            }
        }
    }

    fun updateLayerTimes(totalDuration: Long?, index: Long?) {
        // A null total skips the update, and a null index counts as 0.
        layerMetadataManager.computeSegments(index ?: 0L, totalDuration ?: return)
    }

    internal fun getCurrentSwipeActionLayerItem(): PeltedorLayerItem? {
        // Returns the first active layer whose layer is a swipe action, or null if there is none.
        return layerMetadataManager.activeLayers.find { it.layer is PeltedorSwipeActionLayer }
    }

    fun getTransparentLayersBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply {
            drawColor(Color.TRANSPARENT) // Clear with transparency
        }

        // Only text layers are drawn. Each is shifted to its x and y so it lands where it sits on
        // screen, and save and restore keep the shifts from adding up.
        val textViews = children.filter(LayerViewFilter)
        textViews.forEach { view ->
            canvas.save()
            canvas.translate(view.x, view.y)
            view.draw(canvas)
            canvas.restore()
        }

        return bitmap
    }

    fun getVideoFile(): File? {
        // Takes the first child that owns an animation, and returns null if there is none.
        val animatedView = children.filterIsInstance<AnimatedViewOwner>().firstOrNull()
        return animatedView?.videoFile
    }

    /**
     * Returns the fields to their initial values, clears every layer and the metadata, and removes
     * all child views, so that handleItemState can start again.
     */
    fun reset() {
        currentState = LayerLoadState.Initiated
        storyDuration = 7000
        isBuffering = true
        layersLoaded = false
        maxDuration = null

        layerContainer?.runOnLayers(LayerClearAction)
        layerContainer = null

        layerMetadataManager.run {
            items = null
            activeLayers.clear()
        }

        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only when the is_tablet resource is true does detaching reset the presenter. Otherwise
        // the layers are kept across a detach.
        if (resources.getBoolean(R.bool.is_tablet)) {
            reset()
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
