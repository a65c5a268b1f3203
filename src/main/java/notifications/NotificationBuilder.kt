package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder under the shrinker's names (written from PlaybackService): the fields
 * it sets stand for the builder's (mVisibility, mContentTitle, mNotification…): [notification] holds
 * the small icon and the flag bits setFlag sets; build hands all of it to the real builder.
 */
class NotificationBuilder(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)
    @JvmField var visibility = NotificationCompat.VISIBILITY_PRIVATE
    @JvmField var contentTitle: CharSequence? = null
    @JvmField var contentText: CharSequence? = null
    @JvmField val notification = Notification()
    @JvmField var color = NotificationCompat.COLOR_DEFAULT
    @JvmField var contentIntent: PendingIntent? = null

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun build(): Notification = builder.setVisibility(visibility).setContentTitle(contentTitle)
        .setContentText(contentText).setColor(color).setContentIntent(contentIntent).setSmallIcon(notification.icon)
        .build().also { it.flags = it.flags or notification.flags }

    companion object {
        /** The builder's limit on a text's length (5,120 characters). */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5 * 1024) text.subSequence(0, 5 * 1024) else text
    }
}
