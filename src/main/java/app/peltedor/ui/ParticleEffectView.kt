package app.peltedor.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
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

/**
 * The count-down layer: its title over the days, hours and minutes left until the layer's end
 * (epoch ms), ticking each second, and while time is left a "remind me" button. A tap reports the
 * reminder with the layer's component, whose callback the app runs once it has set the reminder;
 * the button then shows that the reminder is set.
 */
internal class ParticleEffectView(
    context: Context,
    private val peltedorItem: PeltedorItem,
    private val peltedorGroupItemId: String,
    private val config: PeltedorConfig,
    private val localizedStrings: LocalizedStrings
) : StoryLayerView(context) {

    lateinit var onUserReaction: UserReactionHandler
    private lateinit var peltedorLayer: PeltedorCountDownLayer
    private var timer: CountdownTimer? = null

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val timeLeft = TextView(context).apply { gravity = Gravity.CENTER }
    private val reminder = Button(context).apply { isAllCaps = false }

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
            title.setTypeface(config.story.interactiveTypeface, (if (layer.isBold) Typeface.BOLD else 0) or (if (layer.isItalic) Typeface.ITALIC else 0))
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

    /** The app set the reminder: the button says so. */
    fun onReminderSet() {
        reminder.text = peltedorLayer.notificationMessage ?: localizedStrings.GetString(R.string.st_countdown_reminder_set_text)
    }

    override fun resume() {
        timer?.resume()
    }

    override fun pause() {
        timer?.pause()
    }

    override fun release() {
        timer?.cancel()
        super.release()
    }
}
