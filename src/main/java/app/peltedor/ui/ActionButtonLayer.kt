/*
 * Shows one story layer as a tappable, styled button inside a frame layer view. bindLayerItem must
 * run first: it stores the layer and item, styles the button's typeface, text, size and gravity,
 * sets this view's rotation and fires onLayerLoad. layoutLayer then adds the button once, sizes
 * and places this view from the safe frame, and builds the rounded, bordered background. A click
 * reports a reaction through onUserReaction before passing the layer's action URL to
 * onStoryAction.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.PeltedorActionButtonLayer as d0_2
import com.fentavio.peltedor.data.PeltedorLayerItem as r0_2
import com.fentavio.peltedor.storylypresenter.storylylayer.ButtonFactory
import com.briroria.tappingsolution.R
import dimensions.DimensionUtils
import drawables.DrawableLoader
import app.styling.typefaceStyle

internal class ActionButtonLayer(context: Context, config: PeltedorConfig) :
    StoryLayerView(context), UserActionListener {

    private val config: STRConfig = config
    override lateinit var onUserActionClicked: UserActionHandler
    internal lateinit var onUserReaction: UserReactionHandler
    private lateinit var peltedorLayer: d0_2
    /**
     * Indexed by the layer's horizontalGravity: 0 gives START, 1 CENTER and 2 END; any other value
     * throws IndexOutOfBoundsException during binding.
     */
    private val gravities: List<Int> = listOf(Gravity.START, Gravity.CENTER, Gravity.END)

    override fun onStoryAction(peltedorLayerItem: r0_2, action: String?) {
        super<UserActionListener>.onStoryAction(peltedorLayerItem, action)
    }

    /** The button was clicked: the reaction first, then its link goes to the app. */
    fun onButtonClicked() {
        onUserReaction(AnalyticsEvent.ButtonActionClicked, peltedorLayerItem, peltedorLayer.toStoryComponent(peltedorLayerItem), null, null)
        onStoryAction(peltedorLayerItem, peltedorLayer.actionUrl)
    }

    /**
     * Built by ButtonFactory on first use and cast to AppCompatButton; the cast throws if the
     * factory returns any other type.
     */
    private val actionButton: AppCompatButton by lazy { ButtonFactory(context, this@ActionButtonLayer).invoke() as AppCompatButton }

    fun bindLayerItem(peltedorLayerItem: r0_2) {
        // A layer of another type returns here silently, leaving nothing bound and onLayerLoad not
        // fired.
        val button = (peltedorLayerItem.layer as? d0_2) ?: return
        this.peltedorLayer = button
        this.peltedorLayerItem = peltedorLayerItem

        actionButton.typeface = config.story.interactiveTypeface
        actionButton.setTypeface(actionButton.typeface, typefaceStyle(button.isBold, button.isItalic))
        actionButton.setTextColor(button.textColor.color)
        // Pixel size grows linearly: the initial dimension plus one step dimension per
        // textSizeStep, so step 2 adds two steps.
        actionButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.st_button_action_initial_text_size) +
                    (context.resources.getDimension(R.dimen.st_button_action_text_size_step) * button.textSizeStep)
        )
        actionButton.text = button.text

        rotation = peltedorLayerItem.rotation

        actionButton.gravity = Gravity.CENTER_VERTICAL or (gravities[button.horizontalGravity])
        actionButton.ellipsize = TextUtils.TruncateAt.END
        actionButton.elevation = 0f
        onLayerLoad.invoke()
    }

    override fun layoutLayer(safeFrame: SafeFrame) {
        val containerWidth = safeFrame.width
        val containerHeight = safeFrame.height

        // layoutLayer can run repeatedly, so the button is added only while it has no parent.
        if (actionButton.parent == null) addView(
            actionButton, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // This unconstrained pass runs before the new layout params are set, and the corner radius
        // below uses its measuredHeight.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val calculatedWidth = DimensionUtils.scaledSize(peltedorLayerItem.width, 100.0f, containerWidth)
        val calculatedHeight = DimensionUtils.scaledSize(peltedorLayerItem.height, 100.0f, containerHeight)

        val params = FrameLayout.LayoutParams(
            calculatedWidth, calculatedHeight
        )
        // The button fills this view, while this view itself takes the computed size and position.
        actionButton.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        applyPosition(
            params,
            peltedorLayerItem.position.x,
            peltedorLayerItem.position.y,
            safeFrame.x,
            safeFrame.y
        )
        this.layoutParams = params

        // cornerRadius is a percentage of the measured height: 50 on a view 40 px tall gives a 20
        // px radius.
        val cornerRadius = peltedorLayer.cornerRadius / 100.0f * measuredHeight.toFloat()

        val buttonActionDrawable =
            DrawableLoader.getDrawable(context, R.drawable.st_button_action_bg) as GradientDrawable
        // Mutating keeps the color, stroke and radius changes from reaching other drawables loaded
        // from the same resource.
        buttonActionDrawable.mutate()
        buttonActionDrawable.setColor(peltedorLayer.backgroundColor.color)

        // Border width follows the same initial-plus-steps rule as the text size, in whole pixels.
        val borderThickness = context.resources.getDimensionPixelSize(
            R.dimen.st_button_action_border_initial_thickness
        ) + (context.resources.getDimensionPixelSize(R.dimen.st_button_action_border_thickness_step) * peltedorLayer.borderThicknessStep)

        buttonActionDrawable.setStroke(
            borderThickness, peltedorLayer.borderColor.color
        )
        buttonActionDrawable.cornerRadius = cornerRadius
        actionButton.background = buttonActionDrawable
        actionButton.setPadding(0, 0, 0, 0)
    }

    override fun release() {
        removeAllViews()
    }
}
