/*
 * Builds a card with the layer's prompt, a text field and a send button. A typing flag pairs each
 * onUserInteractionStarted with exactly one onUserInteractionEnded: focus on the field starts
 * typing, and sending or reset ends it. A comment leaves only through onUserReaction. After that
 * the field and button stay disabled until reset enables them again, so one comment is sent per
 * showing.
 */
package app.peltedor.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.UserReactionHandler
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorCommentLayer
import com.fentavio.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The comment layer: its prompt over a field and a send button. Typing counts as a user
 * interaction (the story waits meanwhile), with the story's image dimmed behind the field. A
 * blank comment is not sent; a sent one is reported with its text and the field is then closed.
 */
internal class CommentLayerView(
    context: Context,
    private val config: PeltedorConfig
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    lateinit var onUserInteractionStarted: () -> Unit
    lateinit var onUserInteractionEnded: () -> Unit
    /**
     * This supplies the picture shown dimmed behind the field; when it returns null, typing still
     * starts, only without the backdrop.
     */
    lateinit var onExtractBackgroundBitmap: () -> Bitmap?
    private lateinit var commentLayer: PeltedorCommentLayer
    /**
     * This guards against doubled callbacks: focus can arrive again while typing, and endTyping is
     * reached from both sendComment and reset.
     */
    private var typing = false

    private val backdrop = ImageView(context).apply { alpha = 0.3f; visibility = GONE }
    internal val field = EditText(context).apply {
        maxLines = 3
        imeOptions = EditorInfo.IME_ACTION_SEND
    }
    internal val send = Button(context).apply { isAllCaps = false; text = "➤" }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorCommentLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        commentLayer = layer
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(layer.backgroundColor.color)
                cornerRadius = 24f
            }
        }
        column.addView(TextView(context).apply {
            text = layer.text
            gravity = Gravity.CENTER
            setTextColor(layer.textColor.color)
        })
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        field.hint = layer.placeholder
        field.setTextColor(layer.textColor.color)
        // The hint uses the text colour with its alpha masked by 0x99: an opaque text colour
        // (alpha 0xFF) gives a hint alpha of 0x99, and the RGB is kept.
        field.setHintTextColor(layer.textColor.color and 0x99FFFFFF.toInt())
        field.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) startTyping() }
        // The listener returns true only for the send action, which consumes it; other editor
        // actions fall through to the default handling.
        field.setOnEditorActionListener { _, action, _ -> (action == EditorInfo.IME_ACTION_SEND).also { if (it) sendComment() } }
        send.setOnClickListener { sendComment() }
        row.addView(field, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(send, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        column.addView(row)
        // The backdrop is added before the card, so it is drawn underneath it.
        addView(backdrop, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        onLayerLoad.invoke()
    }

    private fun startTyping() {
        if (typing) return
        typing = true
        onExtractBackgroundBitmap.invoke()?.let {
            backdrop.setImageBitmap(it)
            backdrop.visibility = VISIBLE
        }
        onUserInteractionStarted.invoke()
    }

    private fun endTyping() {
        if (!typing) return
        typing = false
        backdrop.visibility = GONE
        // Clearing focus lets the next focus gain start typing again.
        field.clearFocus()
        onUserInteractionEnded.invoke()
    }

    private fun sendComment() {
        val comment = field.text.toString().trim()
        // A comment of only whitespace trims to empty and is dropped: nothing is reported and
        // typing continues.
        if (comment.isEmpty()) return
        onUserReaction.invoke(
            AnalyticsEvent.CommentSent, peltedorLayerItem, commentLayer.toStoryComponentWithResponse(peltedorLayerItem, comment),
            JsonObject(mapOf("comment" to JsonPrimitive(comment))), null
        )
        field.text.clear()
        // The field and button stay disabled until reset.
        field.isEnabled = false
        send.isEnabled = false
        endTyping()
    }

    override fun reset() {
        endTyping()
        field.text.clear()
        field.isEnabled = true
        send.isEnabled = true
    }
}
