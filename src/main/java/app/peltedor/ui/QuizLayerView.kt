/*
 * The view is built by bindLayerItem, which stores the quiz layer and fills the options list. The
 * buttons' click handlers then call answer, and reset clears what answer set. The answer field is
 * the only state shared between these steps. bindLayerItem must run before any tap, since answer
 * reads the lateinit quizLayer, and onUserReaction must be assigned by then as well.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.UserReactionHandler
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.fentavio.peltedor.data.PeltedorQuizLayer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import localization.LocalizedStrings

/**
 * The quiz layer: its title over one button per option. The first answer is reported (with the
 * option index and whether it was right as payload); the options then show the result: the right
 * one green, a wrong answer red.
 */
internal class QuizLayerView(
    context: Context,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    private lateinit var quizLayer: PeltedorQuizLayer
    /**
     * Buttons are added in quizOptions order, so position i here is option i, as answer relies on.
     */
    private val options = mutableListOf<Button>()
    /**
     * Holds -1 while unanswered, otherwise the tapped option index.
     */
    private var answer = -1

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        // A layer of another type leaves the view unbound and never calls onLayerLoad.
        val layer = peltedorLayerItem.layer as? PeltedorQuizLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        quizLayer = layer
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(layer.optionsBackgroundColor.color)
                cornerRadius = 24f
            }
        }
        column.addView(TextView(context).apply {
            text = layer.quizTitle
            gravity = Gravity.CENTER
            setTextColor(layer.titleColor.color)
        })
        layer.quizOptions.forEachIndexed { index, option ->
            val button = Button(context).apply {
                text = option
                isAllCaps = false
                // Buttons start with no background, which is the same look reset restores.
                background = null
                setTextColor(layer.titleColor.color)
                setOnClickListener { answer(index) }
            }
            options += button
            column.addView(button, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        onLayerLoad.invoke()
    }

    private fun answer(index: Int) {
        // Only the first tap counts until reset sets answer back to -1.
        if (answer >= 0) return
        answer = index
        val right = quizLayer.rightAnswerIndex
        // The payload's correct flag is true when the layer gives no rightAnswerIndex or the
        // tapped index equals it; for example, right 2 and tap 0 give correct false.
        onUserReaction.invoke(
            AnalyticsEvent.QuizAnswered, peltedorLayerItem, quizLayer.toStoryComponentAt(peltedorLayerItem, index),
            JsonObject(mapOf("selected_option" to JsonPrimitive(index), "correct" to JsonPrimitive(right == null || right == index))), null
        )
        // All buttons lock. The when checks the right index first, so a right tap shows green
        // only; with right 2 and tap 0, button 2 turns green and button 0 red.
        options.forEachIndexed { i, button ->
            button.isEnabled = false
            when {
                i == right -> button.setBackgroundColor(RIGHT)
                i == index -> button.setBackgroundColor(WRONG)
            }
        }
    }

    override fun reset() {
        answer = -1
        options.forEach {
            it.isEnabled = true
            it.background = null
        }
    }

    private companion object {
        val RIGHT = Color.parseColor("#51C41A")
        val WRONG = Color.parseColor("#FF4D50")
    }
}
