/*
 * Reacts to assignments of StoryViewState's delegated properties and rebuilds the story's seek bar
 * area. Setting a non-null item clears and hides the holder's container. For a long video it then
 * inflates the seek bar layout, wraps its views in a c0_2 stored as holder.pager, and shows it.
 * Other story types leave the container hidden and empty.
 */
package app.peltedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.foundation.pager.c0_2
import androidx.compose.runtime.l2_2
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.data.PeltedorItem
import com.briroria.tappingsolution.R
import com.google.firebase.messaging.x_2
import kotlin.reflect.KProperty
import org.slf4j.helpers.i_2

internal class ObservableViewProperty<T>(val holder: StoryViewState, private val kind: Int) : l2_2<T?>(null) {
    // Kind 0 observes the story item, any other kind the story index
    override fun a(property: KProperty<*>, oldValue: T?, newValue: T?) {
        when (kind) {
            0 -> {
                val oldItem = oldValue as PeltedorItem?
                val item = newValue as PeltedorItem?
                item?.let {
                    // Clearing happens before the type check, so a previous seek bar is removed
                    // even when the new item gets none.
                    val root = holder.holder
                    root.visibility = View.GONE
                    root.removeAllViews()
                    // Only StoryType.LongVideo builds anything; for every other type pager is
                    // null, so holder.pager keeps its previous value.
                    val pager = when (item.j) {
                        StoryType.LongVideo -> {
                            // The layout is inflated with no parent and not attached; it is added
                            // to the container only at the end.
                            val view = LayoutInflater.from(root.context).inflate(R.layout.st_seek_bar, null, false)
                            val root = view as RelativeLayout
                            // If any of the three ids is absent from the inflated layout, this
                            // throws a NullPointerException naming that id's resource.
                            val playPauseView =
                                i_2.Q<ImageView>(view, R.id.st_play_pause) ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        view.resources.getResourceName(R.id.st_play_pause)
                                    }"
                                )
                            val seekBar = i_2.Q<SeekBar>(view, R.id.st_seek_bar) ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    view.resources.getResourceName(R.id.st_seek_bar)
                                }"
                            )
                            val seekTime = i_2.Q<TextView>(view, R.id.st_seek_bar_time) ?: throw NullPointerException(
                                "Missing required view with ID: ${
                                    view.resources.getResourceName(R.id.st_seek_bar_time)
                                }"
                            )
                            val configurator = x_2(9, root, playPauseView, seekBar, seekTime)
                            c0_2(holder, configurator)
                        }
                        else -> null
                    }
                    // The container becomes visible only after the new view has been added to it.
                    pager?.let {
                        holder.pager = pager
                        root.addView(pager.b as ViewGroup)
                        root.visibility = View.VISIBLE
                    }
                }
            }
            else ->  {
                val oldIdx = oldValue as Int?
                val idx = newValue as Int?
                holder.pager?.let {
                    holder.peltedorCurrentIndex
                }
            }
        }
    }
}
