/*
 * Draws a story's poll layer as a column: an optional question above a rounded row of two equally
 * wide option buttons. bindLayerItem must run first, because it sets pollLayer, which vote,
 * showShares and reset all read; it ends by signalling onLayerLoad. A tap goes to vote, which
 * records the index, reports it and may show vote shares. reset clears the answer so the next tap
 * counts again.
 */
package ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.peltedor.ui.StoryLayerView
import callbacks.UserReactionHandler
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorPollLayer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import localization.LocalizedStrings
import app.styling.typefaceStyle

/**
 * The poll layer: its question over two options. The first answer is reported (with the option
 * index as payload) and the options then show the vote shares, counting the new vote.
 */
internal class PollLayerView(
    context: Context,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    /**
     * Must be set before the first tap, or vote throws on reading it.
     */
    lateinit var onUserReaction: UserReactionHandler
    private lateinit var pollLayer: PeltedorPollLayer
    /**
     * The index of the chosen option, with -1 meaning no vote yet, 0 the left option and 1 the
     * right.
     */
    private var answer = -1

    private val question = TextView(context).apply { gravity = Gravity.CENTER }
    private val options = listOf(Button(context), Button(context))

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        // Layers of any other type return here and leave the view unchanged.
        val layer = peltedorLayerItem.layer as? PeltedorPollLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        pollLayer = layer
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (layer.hasTitle) {
            question.text = layer.pollText
            question.setTextColor((layer.pollTextColor ?: layer.titleColor).color)
            question.setTypeface(null, typefaceStyle(layer.isBold, layer.isItalic))
            column.addView(question, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            background = GradientDrawable().apply {
                // Falls back to the layer's secondary colour, and the 2px border is drawn only
                // when a border colour is given.
                setColor((layer.optionsButtonColor ?: layer.resolvedSecondaryColor()).color)
                cornerRadius = 24f
                layer.pollBorderColor?.let { setStroke(2, it.color) }
            }
        }
        listOf(layer.leftOptionText to layer.leftOptionTextColor, layer.rightOptionText to layer.rightOptionTextColor)
            .forEachIndexed { index, (text, color) ->
                options[index].apply {
                    this.text = text
                    isAllCaps = false
                    // Clears the button's own background so the row's rounded fill shows through.
                    background = null
                    setTextColor((color ?: layer.titleColor).color)
                    setOnClickListener { vote(index) }
                }
                // Zero width with weight 1 splits the row evenly between the two buttons.
                row.addView(options[index], LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        column.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        onLayerLoad.invoke()
    }

    private fun vote(index: Int) {
        // Ignores every tap after the first until reset.
        if (answer >= 0) return
        answer = index
        onUserReaction.invoke(
            AnalyticsEvent.PollAnswered, peltedorLayerItem, pollLayer.toStoryComponentAt(peltedorLayerItem, index),
            JsonObject(mapOf("selected_option" to JsonPrimitive(index))), null
        )
        if (pollLayer.percentVisible) showShares()
    }

    /** Each option's share of the votes, the new vote included; the two add up to 100. */
    private fun showShares() {
        val left = pollLayer.leftOptionVoteCount + if (answer == 0) 1 else 0
        val right = pollLayer.rightOptionVoteCount + if (answer == 1) 1 else 0
        // With 3 left votes, 1 right vote and the new vote on the left: 4 * 100 / 5 gives 80%, and
        // the right gets 20%. The added vote keeps the divisor above zero.
        val leftShare = Math.round(left * 100f / (left + right))
        options[0].text = "${pollLayer.leftOptionText} $leftShare%"
        options[1].text = "${pollLayer.rightOptionText} ${100 - leftShare}%"
        options.forEach { it.isEnabled = false }
    }

    /**
     * Needs pollLayer, so it can only follow a bindLayerItem call that matched a poll layer.
     */
    override fun reset() {
        answer = -1
        options[0].text = pollLayer.leftOptionText
        options[1].text = pollLayer.rightOptionText
        options.forEach { it.isEnabled = true }
    }
}
