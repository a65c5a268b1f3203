/*
 * Records completion per request type and token under keys such as "FEED|abc" for type name FEED
 * and token abc, and a null value writes nothing. When reading, a missing or non-Long entry counts
 * as not completed.
 */
package app.prefs

import android.content.Context
import com.fentavio.peltedor.data.managers.processing.f_2
import org.slf4j.helpers.i_2

class LoadCompletedStore(context: Context) : PrefsStore(context, "stryly-load-completed-event") {
    fun markCompleted(
        value: Long?,
        requestType: f_2,
        token: String
    ) {
        write(value, "${requestType.name}|$token")
    }

    fun isCompleted(
        requestType: f_2,
        token: String
    ): Boolean {
        (read("${requestType.name}|$token") as? Long)?.let {
            return i_2.n(it)
        } ?: run {
            return false
        }
    }
}
