/*
 * Builds one full-size button from a swipe-action layer and connects its click to two host
 * callbacks. bindLayerItem must run before any click, because the click handler reads the lateinit
 * swipeLayer and both handlers. It signals onLayerLoad only after the button is added. A layer of
 * any other type leaves the view empty and never signals load.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorSwipeActionLayer
import localization.LocalizedStrings
import app.styling.typefaceStyle

/**
 * The story's call-to-action layer (the "swipe up" button): a click reports the swipe action and
 * hands its link on to the app.
 */
internal class ActionLayerView(
    context: Context,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    /**
     * Both handlers are set by the host before the button can be clicked; an unset one throws when
     * onActionClicked runs.
     */
    lateinit var onUserActionClicked: UserActionHandler
    lateinit var onUserReaction: UserReactionHandler
    private lateinit var swipeLayer: PeltedorSwipeActionLayer

    private val actionButton = AppCompatButton(context).apply {
        isAllCaps = false
        isSingleLine = true
        gravity = Gravity.CENTER
        setOnClickListener { onActionClicked() }
    }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorSwipeActionLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        swipeLayer = layer
        actionButton.text = layer.buttonText
        // The text is black when the layer gives no colour.
        actionButton.setTextColor(layer.textColor?.color ?: Color.BLACK)
        actionButton.setTypeface(null, typefaceStyle(layer.isBold, layer.isItalic))
        // The background is a white pill: a 100 px radius fully rounds the ends of a button up to
        // 200 px tall. A border is drawn only when the layer has a border colour.
        actionButton.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 100f
            layer.borderColor?.let { setStroke(2, it.color) }
        }
        addView(actionButton, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        onLayerLoad.invoke()
    }

    private fun onActionClicked() {
        // The reaction is reported first and the link handed on second; both carry the same layer
        // item.
        onUserReaction.invoke(AnalyticsEvent.SwipeActionClicked, peltedorLayerItem, swipeLayer.toStoryComponent(peltedorLayerItem), null, null)
        onUserActionClicked.invoke(peltedorLayerItem, swipeLayer.outlink, null)
    }
}
