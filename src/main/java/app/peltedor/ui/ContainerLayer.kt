/*
 * Renders the promo code in a box whose fallback colours depend on the layer's theme. The box
 * sizes its text and corners from the laid-out height. A tap copies the code, replaces the box
 * text with a localized confirmation and reports the copy. reset puts the code back, so the
 * confirmation lasts until the story is reset. bindLayerItem must run first, because later calls
 * read the lateinit peltedorLayer.
 */
package app.peltedor.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import callbacks.UserReactionHandler
import com.briroria.tappingsolution.R
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.ColorWrapper
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PromoCodeLayer
import localization.LocalizedStrings
import app.styling.typefaceStyle

/**
 * The promo code layer: the code in a bordered box. A tap copies the code to the clipboard, says
 * so in the box and reports the copy with the code.
 */
internal class ContainerLayer(
    context: Context,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    internal lateinit var peltedorLayer: PromoCodeLayer

    private val codeView = TextView(context).apply {
        gravity = Gravity.CENTER
        maxLines = 1
    }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PromoCodeLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        peltedorLayer = layer
        // Only the exact string "Dark" selects the dark fallbacks; any other theme value uses the
        // light ones.
        val dark = layer.theme == "Dark"
        codeView.text = layer.promoCode
        // An explicit text colour wins; otherwise the text is -1 (all bits set, opaque white) on
        // the dark theme or the grey constant on the light theme.
        codeView.setTextColor((layer.textColor ?: ColorWrapper(if (dark) -1 else 0xFF262626.toInt())).color)
        codeView.setTypeface(config.story.interactiveTypeface, typefaceStyle(layer.isBold, layer.isItalic))
        codeView.background = GradientDrawable().apply {
            setColor((layer.backgroundColor ?: ColorWrapper(if (dark) 0xFF141414.toInt() else -1)).color)
            setStroke(2, layer.borderColorOrDefault.color)
        }
        codeView.setOnClickListener { onPromoCodeClicked() }
        rotation = peltedorLayerItem.rotation
        addView(codeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onLayerLoad.invoke()
    }

    override fun layoutLayer(safeFrame: SafeFrame) {
        super.layoutLayer(safeFrame)
        // The height is a percentage of the safe frame. For example, a 2000 px frame with a layer
        // height of 5 gives 2000 * 5 / 100 = 100 px, so the text is 50 px and the corners 25 px.
        val height = safeFrame.height * peltedorLayerItem.height / 100
        // The code takes half of the box's height, the corners a quarter of it.
        codeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 2)
        (codeView.background as GradientDrawable).cornerRadius = height / 4
    }

    /** Copies the code, shows that it is copied, then reports the copy. */
    private fun onPromoCodeClicked() {
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        // If there is no clipboard service the copy is skipped, but the confirmation and the
        // report still happen.
        clipboard?.setPrimaryClip(ClipData.newPlainText("promoCode", peltedorLayer.promoCode))
        onPromoCodeCopied()
        onUserReaction.invoke(
            AnalyticsEvent.PromoCodeCopied, peltedorLayerItem,
            peltedorLayer.toStoryComponentAt(peltedorLayerItem, Int.MIN_VALUE), null, null
        )
    }

    /**
     * This only changes the shown text; it neither copies nor reports.
     */
    fun onPromoCodeCopied() {
        codeView.text = localizedStrings.GetString(R.string.st_promo_code_copied_text)
    }

    override fun reset() {
        codeView.text = peltedorLayer.promoCode
    }
}
