/*
 * Renders a story layer's call-to-action as a button anchored above the reels footer.
 * bindLayerItem must run first: it stores the LayerPresenter and applies text, typeface, colour
 * and alignment. applyLayout then adds the button, sizes and centres this view within the width
 * left beside any sidebar, and builds a rounded background from the layer's colours and border
 * thickness. resetLayer removes the button, and applyLayout adds it again.
 */
package app.peltedor.zentabex

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import compat.CredentialRequestParser
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.LayerPresenter
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.briroria.tappingsolution.R
import app.peltedor.ui.SafeFrame
import app.peltedor.ui.StoryLayerView
import app.peltedor.ui.UserActionListener
import callbacks.UserActionHandler
import callbacks.UserReactionHandler
import math.Rounding

internal class ReelsActionButtonView(context: Context, private val peltedorConfig: STRConfig) :
	StoryLayerView(context),
	UserActionListener {

	/**
	 * Lazy, so the button is only created on first use.
	 */
	private val actionButton by lazy {
		AppCompatButton(context)
	}

	/**
	 * Indexed by peltedorLayer.textAlignment: 0 is start, 1 is centre, 2 is end. Any other value
	 * throws IndexOutOfBoundsException.
	 */
	private val gravities = listOf(
		Gravity.START,
		Gravity.CENTER, Gravity.END
	)

	private lateinit var peltedorLayer: LayerPresenter
	override lateinit var onUserActionClicked: UserActionHandler
	internal lateinit var onUserReaction: UserReactionHandler

	override fun onStoryAction(peltedorLayerItem: PeltedorLayerItem?, action: String?) {
		com.bumptech.glide.e_2.i(this, peltedorLayerItem, action, null)
	}

	override fun applyLayout(safeFrame: SafeFrame) {
		val width = safeFrame.width()
		val height = safeFrame.height()
		addView(actionButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
		// Measures with unspecified specs, so measuredHeight is available for the corner radius
		// below.
		measure(0, 0)

		// The sidebar width is taken off only for a PeltedorZentaBexConfig that reports a sidebar.
		val sidebarWidth = if ((peltedorConfig as? PeltedorZentaBexConfig)?.hasSidebar() == true) {
			resources.getDimensionPixelSize(R.dimen.reels_sidebar_view_width)
		} else {
			0
		}
		// The shorter footer height is used only when the title is explicitly hidden; any other
		// config gets the full height.
		val footerHeight = if ((peltedorConfig as? PeltedorZentaBexConfig)?.story?.isTitleVisible == false) {
			resources.getDimensionPixelSize(R.dimen.reels_footer_view_height_without_title)
		} else {
			resources.getDimensionPixelSize(R.dimen.reels_footer_view_height)
		}

		// Example: width 1080 with a 120 sidebar gives 960 * 0.9 = 864, and height 1920 gives
		// 115.2 before rounding.
		val buttonWidth = Rounding.roundToInt((width - sidebarWidth) * 0.9)
		val buttonHeight = Rounding.roundToInt(height * 0.06)
		layoutParams =
			FrameLayout.LayoutParams(buttonWidth, buttonHeight).apply {
				val remainingWidth = width - sidebarWidth
				bottomMargin = footerHeight
				// Centres the button in the remaining width: (960 - 864) / 2 = 48.
				marginStart = ((remainingWidth - buttonWidth) / 2).toInt()
				gravity = Gravity.BOTTOM
			}
		actionButton.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		// Uses the height measured by measure(0, 0), not buttonHeight.
		val actionButtonCornerRadius = (measuredHeight * BUTTON_CORNER_RADIUS_PERC)

		val shape =
			CredentialRequestParser.getDrawable(
				context,
				R.drawable.st_button_action_bg
			)

		(shape as GradientDrawable).let {
			// mutate() gives this drawable its own state, so the colour and stroke set below don't
			// reach other drawables loaded from the same resource.
			it.mutate()

			it.setColor(peltedorLayer.backgroundColor.color)
			// Border width is the initial thickness plus one step per unit of borderThickness;
			// thickness 2 adds two steps.
			val borderWidth =
				context.resources.getDimensionPixelSize(R.dimen.st_button_action_border_initial_thickness) +
					(context.resources.getDimensionPixelSize(R.dimen.st_button_action_border_thickness_step) * peltedorLayer.borderThickness)
			it.setStroke(borderWidth, peltedorLayer.borderColor.color)
			it.cornerRadius = actionButtonCornerRadius

			actionButton.background = it
			actionButton.setPadding(0, 0, 0, 0)
		}
	}

	override fun resetLayer() {
		// Removing the button lets the next applyLayout add it without a duplicate parent.
		removeAllViews()
	}

	fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
		// Returns without binding when the layer isn't a LayerPresenter; peltedorLayer then stays
		// uninitialised and applyLayout would throw.
		peltedorLayer = peltedorLayerItem.layer as? LayerPresenter ?: return
		this.peltedorLayerItem = peltedorLayerItem
		actionButton.apply {
			typeface = peltedorConfig.story.interactiveTypeface
			com.bumptech.glide.f_2.d(this, peltedorLayer.textStyleFlag, peltedorLayer.textStyleOption)
			setTextColor(peltedorLayer.textColor.color)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.reels_action_initial_text_size))
			text = peltedorLayer.text
		}
		rotation = peltedorLayerItem.rotation
		// Horizontal alignment comes from the layer, and the text is always centred vertically.
		actionButton.gravity = gravities[peltedorLayer.textAlignment] or Gravity.CENTER_VERTICAL
		actionButton.ellipsize = TextUtils.TruncateAt.END
		actionButton.elevation = 0f
		// Signals that the layer is bound and ready to be laid out.
		onLayerLoad.invoke()
	}

	companion object {
		/**
		 * Corner radius as a fraction of the measured height.
		 */
		private const val BUTTON_CORNER_RADIUS_PERC = 0.28f
	}
}
