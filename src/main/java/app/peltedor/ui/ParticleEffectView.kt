package app.peltedor.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.peltedor.layout.CountdownTimer
import callbacks.UserReactionHandler
import com.briroria.tappingsolution.R
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorCountDownLayer
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.data.PeltedorLayerItem
import localization.LocalizedStrings
import particles.ParticleCanvas
import particles.ParticleSystemBuilder
import app.styling.typefaceStyle

/**
 * The count-down layer: its title over the days, hours and minutes left until the layer's end
 * (epoch ms), ticking each second, and while time is left a "remind me" button. A tap reports the
 * reminder with the layer's component, whose callback the app runs once it has set the reminder;
 * the layer then celebrates it (onReminderSet).
 */
internal class ParticleEffectView(
    context: Context,
    private val peltedorItem: PeltedorItem,
    peltedorGroupItemId: String,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    private lateinit var peltedorLayer: PeltedorCountDownLayer
    private var timer: CountdownTimer? = null

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val timeLeft = TextView(context).apply { gravity = Gravity.CENTER }
    private val reminder = Button(context).apply { isAllCaps = false }

    /** Where the confetti of a set reminder starts. */
    val anchorView: View get() = reminder

    /** The confetti, drawn over the whole story. */
    val canvas = ParticleCanvas(context)

    /** The note that the reminder is set, faded out after half of durationMs. */
    val fadeView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(android.graphics.Color.WHITE)
        setPadding(24, 12, 24, 12)
    }
    val durationMs = 3000L

    /** The last confetti burst. */
    var burst: ParticleSystemBuilder? = null

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        val layer = peltedorLayerItem.layer as? PeltedorCountDownLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem
        peltedorLayer = layer
        rotation = peltedorLayerItem.rotation
        val textColor = layer.getCountDownTextFontColor().color
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor((layer.backgroundColor ?: layer.defaultBackgroundColor).color)
                cornerRadius = 24f
                layer.countDownBorderColor?.let { setStroke(2, it.color) }
            }
        }
        if (layer.hasTitle) {
            title.text = layer.title
            title.setTextColor((layer.textColor ?: layer.getCountDownTextFontColor()).color)
            title.setTypeface(config.story.interactiveTypeface, typefaceStyle(layer.isBold, layer.isItalic))
            column.addView(title)
        }
        timeLeft.setTextColor(textColor)
        column.addView(timeLeft)
        showTimeLeft()
        if (layer.end > System.currentTimeMillis()) {
            reminder.text = localizedStrings.GetString(R.string.st_countdown_remind_me_text)
            reminder.setOnClickListener { onReminderClicked() }
            column.addView(reminder)
            timer = CountdownTimer(context, layer.end - System.currentTimeMillis(), 1000L).apply {
                onTick = { showTimeLeft() }
                onFinish = { showTimeLeft(); reminder.isEnabled = false }
                start()
            }
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onLayerLoad.invoke()
    }

    /** Days, hours and minutes left, "00d 00h 00m" once the end has passed. */
    private fun showTimeLeft() {
        val minutes = maxOf(0L, peltedorLayer.end - System.currentTimeMillis()) / 60_000L
        timeLeft.text = localizedStrings.GetString(R.string.st_countdown_time_left, minutes / (24 * 60), minutes / 60 % 24, minutes % 60)
    }

    private fun onReminderClicked() {
        reminder.isEnabled = false
        peltedorLayer.callback = { onReminderSet() }
        onUserReaction.invoke(
            AnalyticsEvent.CountDownReminderAdded, peltedorLayerItem,
            peltedorLayer.toStoryComponent(peltedorLayerItem), null, null
        )
    }

    /**
     * The app set the reminder: the button says so, a note (the layer's notification message) shows
     * for a while and confetti bursts from the button.
     */
    fun onReminderSet() {
        reminder.text = localizedStrings.GetString(R.string.st_countdown_reminder_set_text)
        fadeView.text = peltedorLayer.notificationMessage ?: reminder.text
        fadeView.background = GradientDrawable().apply {
            setColor((peltedorLayer.toastBackgroundColor ?: peltedorLayer.defaultBackgroundColor).color)
            cornerRadius = 16f
        }
        fadeView.alpha = 1f
        if (fadeView.parent == null) addView(fadeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        (rootView as? ViewGroup)?.takeIf { canvas.parent == null }?.addView(canvas, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        post(ParticleBurstRunnable(this, 0))
        postDelayed(ParticleBurstRunnable(this, 1), durationMs / 2)
    }

    override fun resume() {
        timer?.resume()
    }

    override fun pause() {
        timer?.pause()
    }

    override fun release() {
        timer?.cancel()
        (canvas.parent as? ViewGroup)?.removeView(canvas)
        super.release()
    }
}
