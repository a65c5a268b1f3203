/*
 * Hosts the ad view carried by a bound ad container layer and forwards its lifecycle calls and
 * action clicks. bindLayerItem stores the container, routes the ad's action clicks into
 * onStoryAction, fires onLayerLoad, then reports the measured height through onAdReady 200 ms
 * later on the main thread. layoutLayer sizes and places this view and attaches the ad view;
 * release detaches everything, clears the click listener and resets the ad.
 */
package app.peltedor.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import callbacks.UserActionHandler
import com.fentavio.peltedor.ad.PeltedorAdView
import com.fentavio.peltedor.data.PeltedorAdContainer
import com.fentavio.peltedor.data.PeltedorLayerItem
import dimensions.DimensionUtils

internal class AdLayerView(context: Context) : StoryLayerView(context), UserActionListener {
    override lateinit var onUserActionClicked: UserActionHandler
    private var adView: PeltedorAdView? = null
    private lateinit var peltedorLayer: PeltedorAdContainer

    /**
     * Must be assigned before bindLayerItem, or the delayed callback throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onAdReady: (Int) -> Unit

    override fun onStoryAction(peltedorLayerItem: PeltedorLayerItem, action: String?) {
        super<UserActionListener>.onStoryAction(peltedorLayerItem, action)
    }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val container = (peltedorLayerItem.layer as? PeltedorAdContainer) ?: return
        this.peltedorLayer = container
        this.peltedorLayerItem = peltedorLayerItem

        adView = peltedorLayer.adView

        adView?.setOnActionClicked(
            { action -> onStoryAction(peltedorLayerItem, action) }
        )
        onLayerLoad.invoke()

        // Report readiness after a short delay on the main thread
        Handler(Looper.getMainLooper()).postDelayed({
            // measuredHeight is read when the callback runs, so it reflects whichever measure pass
            // happened within those 200 ms.
            onAdReady(measuredHeight)
        }, 200)
    }

    override fun release() {
        super.release()

        removeAllViews()
        // The listener is cleared before reset so the ad no longer routes clicks through this
        // layer.
        adView?.apply {
            this.setOnActionClicked(null)
            this.reset()
        }
        adView = null
    }

    override fun layoutLayer(safeFrame: SafeFrame) {
        // Without a bound ad view, layout does nothing.
        adView?.let { adView ->
            val containerWidth = safeFrame.width
            val containerHeight = safeFrame.height

            val calculatedWidth = DimensionUtils.scaledSize(peltedorLayerItem.width, 100.0f, containerWidth)
            val calculatedHeight = DimensionUtils.scaledSize(peltedorLayerItem.height, 100.0f, containerHeight)

            this.layoutParams = FrameLayout.LayoutParams(
                calculatedWidth,
                calculatedHeight
            ).apply {
                // Position values are used directly as start and top margins.
                marginStart = peltedorLayerItem.position.x
                topMargin = peltedorLayerItem.position.y
            }

            this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // Adds the ad view only when this view is not already its parent, so repeated layouts
            // don't add it twice.
            if (adView.parent !== this) addView(
                adView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    override fun resumeAd() {
        adView?.resume()
    }

    override fun pauseAd() {
        adView?.pause()
    }

    override fun resumeAdOnShow() {
        adView?.resume()
    }

    fun setLayers(layers: Map<String, View>) {
        adView?.setLayers(layers)
    }
}
