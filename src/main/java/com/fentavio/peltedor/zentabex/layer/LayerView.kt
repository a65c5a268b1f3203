package com.fentavio.peltedor.zentabex.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import callbacks.WishlistHandler
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.StoryGroupItem
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerState
import container.FooterBinding
import localization.LocalizedStrings
import app.peltedor.ui.AnimatedViewOwner
import app.peltedor.ui.StoryLayerView
import app.peltedor.ui.TimelineTracker
import ui.TypedLayerView
import java.util.concurrent.atomic.AtomicInteger

/**
 * Single responsibility: Layer collection and preparation
 * Handles layer UI creation, loading, and basic state management
 */
internal class LayerView(
    private val context: Context,
    private val config: STRConfig,
    private val localizationManager: LocalizedStrings
) : FrameLayout(context) {
    // Dependencies
    private val layerMetadataManager: TimelineTracker by lazy {
        TimelineTracker(this)
    }

    // Duration states
    private var pendingDuration: Int? = null
    private var layersAdded: Boolean = false
    internal var storyDuration: Int? = 7000

    // Loading states
    private var layerContainer: FooterBinding? = null
    private var metadataPending: Boolean = true
    private var layersVisible: Boolean = true
    private var pendingLayerCount: AtomicInteger = AtomicInteger(0)
    private var pendingMetadataCount: AtomicInteger = AtomicInteger(0)

    // Public state
    private lateinit var peltedorItem: PeltedorItem
    internal var peltedorGroupItem: StoryGroupItem? = null
    internal var currentState: LayerState = LayerState.Initiated

    // Callbacks
    internal var onUserReaction: UserReactionHandler? = null
    internal var onUserActionClicked: UserActionHandler? = null
    internal var onUserInteractionStarted: (() -> Unit)? = null
    internal var onUserInteractionEnded: (() -> Unit)? = null
    internal var onAllLayersAdded: ((Int?) -> Unit)? = null
    internal var onAllLayersLoaded: (() -> Unit)? = null
    internal var onLayerLoadFail: (() -> Unit)? = null
    internal var onBufferStart: (() -> Unit)? = null
    internal var onBufferEnd: (() -> Unit)? = null
    internal var onCompleted: (() -> Unit)? = null
    internal var onSessionTimeUpdated: ((Long) -> Unit)? = null
    internal var onNextClick: ((Boolean) -> Unit)? = null
    internal var onLayerLoadBegin: (() -> Unit)? = null
    internal var onProductsRequested: ((StoryGroupItem, PeltedorItem) -> Unit)? = null
    internal var onMetadataPartsReady: ((List<Pair<Int, Float>>) -> Unit)? = null
    internal var onWishlistUpdate: WishlistHandler? = null

    /**
     * Captures current view state into bitmap
     * @return Composite bitmap with layers
     */
    fun snapshot(): Bitmap {
        // Bitmap.createBitmap throws for a zero width or height, so this only works once the view
        // has been laid out.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // The view hierarchy is drawn first so that the layer output below lands on top of it.
        draw(canvas)

        // Let the layers draw onto the snapshot canvas
        layerContainer?.withItems(LayerCanvasDrawer(canvas))

        return bmp
    }

    /**
     * Resets all loaded layers and state
     */
    fun resetLayers() {
        layerMetadataManager.updateActiveLayers(0)
        layerContainer?.withViews { layers ->
            layers.values.forEach { (it as? StoryLayerView)?.resetLayers() }
        }
    }


    /**
     * Initiates layer loading process
     * @param peltedorItem Configuration for layers to load
     */
    fun startLoading(peltedorItem: PeltedorItem) {
        // Only Initiated starts a load; Loaded and LoadFailed replay their result to the caller,
        // and repeated calls while Buffering are ignored.
        when(currentState) {
            LayerState.Initiated -> {
                this.peltedorItem = peltedorItem
                layerContainer = FooterBinding(22, false).apply {
                    item = ArrayList()
                    view = LinkedHashMap()
                }
                currentState = LayerState.Buffering
                onLayerLoadBegin?.invoke()

                // Layer creation waits until just before the next draw, after layout has given
                // this view its size.
                doOnPreDraw { createLayers(peltedorItem) }
            }
            LayerState.LoadFailed -> onLayerLoadFail?.invoke()
            LayerState.Loaded -> onAllLayersAdded?.invoke(storyDuration)
            LayerState.Buffering -> {}
        }
    }

    /**
     * Registers a layer view for its layer item in the container
     * @param layer Layer item of the view
     * @param lv Corresponding view component
     */
    fun notifyLayerEvent(layer: PeltedorLayerItem, lv: StoryLayerView) {
        // The map looks views up by their item; the list keeps registration order, which sets the
        // order of the batch add below.
        layerContainer?.withViews { it[layer] = lv }
        layerContainer?.withItems { it.add(lv) }
    }

    /**
     * Adds layer view to hierarchy with visibility check
     * @param layerView Layer component to add
     */
    fun addLayerView(layerView: StoryLayerView) {
        // Prevent reattaching
        if (layerView.parent != null) return

        // The stacking order is set from the layer's index before attaching, so overlapping layers
        // are already ordered when added.
        layerView.z = layerMetadataManager.getItemIndex(layerView.peltedorLayerItem.layerId)
        // addView is posted to the main thread, so callers on other threads can still attach
        // views.
        android.os.Handler(android.os.Looper.getMainLooper()).post{
            addView(layerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Handles layer load completion
     * @param layerView Completed layer
     * @param duration Duration reported by the layer
     * @param outerLayer Which pending counter to decrease, null for both
     */
    internal fun onLayerLoadFinished(
        layerView: StoryLayerView,
        duration: Int? = null,
        outerLayer: Boolean? = null,
    ) {
        // Update duration if metadata is pending
        if (metadataPending && duration != null) {
            val duration = duration
            // The longest reported duration wins; reports of 5000 and 8000 leave 8000.
            pendingDuration?.let { pd ->
                pendingDuration = maxOf(duration, pd)
            } ?: run {
                pendingDuration = duration
            }
        }

        // true decrements only the metadata count, false only the layer count, and null decrements
        // both.
        when(outerLayer) {
            true -> { pendingMetadataCount.decrementAndGet() }
            false -> { pendingLayerCount.decrementAndGet() }
            null -> { pendingMetadataCount.decrementAndGet();  pendingLayerCount.decrementAndGet() }
        }

        // After the duration has been finalized, layers that finish later are attached directly,
        // one at a time.
        if (!metadataPending) {
            addLayerView(layerView)
            return
        }

        // Locked so that only one finishing layer adds the batch and sets layersAdded.
        synchronized(this) {
            // The batch is added once, when the layer count reaches zero.
            if (pendingLayerCount.get() == 0 && !layersAdded) {

                onAllLayersLoaded?.invoke()

                layerContainer?.withItems {
                    it.forEach(::addLayerView)
                }
                layersAdded = true
            }

            // Once all metadata is reported, finalize the story duration
            if (pendingMetadataCount.get() == 0 && layersAdded) {
                // Image stories drop any reported duration, so listeners receive a null duration.
                if (peltedorItem.type == StoryType.Image) {
                    pendingDuration = null
                }

                // If loading failed meanwhile, the state stays LoadFailed and metadataPending
                // stays true.
                if (currentState == LayerState.Buffering) {
                    currentState = LayerState.Loaded
                    storyDuration = pendingDuration
                    onAllLayersAdded?.invoke(storyDuration)
                    metadataPending = false
                }

            }

        }
    }

    /**
     * Updates layer timing intervals
     * @param contentStart Content start timestamp
     * @param contentEnd Content end timestamp
     */
    fun updateLayerTiming(contentStart: Long?, contentEnd: Long?) {
        layerMetadataManager.computeSegments(contentStart, contentEnd)
    }

    /**
     * Resets view to initial state
     */
    fun reset() {
        // State reset
        currentState = LayerState.Initiated
        // This matches the initial default, so a reset view reports the same duration as a new
        // one.
        storyDuration = 7000
        metadataPending = true
        layersAdded = false
        pendingDuration = null

        // Inner state reset
        layerContainer?.withItems(ResetLayersAction)
        // With the container gone, the next startLoading builds a fresh one.
        layerContainer = null
        layerMetadataManager.items = null
        layerMetadataManager.activeLayers.clear()

        // UI reset
        removeAllViews()
    }

    /**
     * Sets layer visibility state
     * @param isVisible New visibility status
     */
    internal fun setLayerVisibility(isVisible: Boolean) {
        // Persistent layers and AnimatedViewOwner views keep their current visibility.
        layerContainer?.withViews { layerMapping ->
            layerMapping.values.filter {
                (it as? TypedLayerView)?.peltedorLayer?.isPersistent != true && it !is AnimatedViewOwner
            }.forEach { view ->
                view.visibility = if (isVisible) View.VISIBLE else GONE
            }
        }
    }

}
