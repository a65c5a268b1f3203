/*
 * Hosts one StoryGroupView in a FrameLayout and rebinds it each time peltedorGroupItem is
 * assigned.
 */
package app.cover

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.styling.group.StoryGroupView
import com.fentavio.peltedor.data.PeltedorGroupItem
import com.fentavio.peltedor.storylylist.l_2
import kotlin.properties.Delegates

internal class StoryGroupItemView(
    context: Context,
    val config: PeltedorConfig,
    val setting: InstanceSetting
) : FrameLayout(context) {
    /**
     * Every assignment calls onBind, including a repeat of the same item or null. The initial null
     * does not, because the observer runs only on set.
     */
    var peltedorGroupItem: PeltedorGroupItem? by Delegates.observable<PeltedorGroupItem?>(null) { _, _, new ->
        configure(new)
    }

    internal var storyGroupView: StoryGroupView? = null

    init {
        // A factory from config comes first. Otherwise Circle settings get DefaultGroupViewFactory
        // with 1, and every other type gets it with 0.
        val storyGroupViewFacotry = config.group.groupViewFactory ?: when (setting.type) {
            l_2.Circle -> {
                DefaultGroupViewFactory(context, setting, 1)
            }
            else -> {
                DefaultGroupViewFactory(context, setting, 0)
            }
        }
        storyGroupView = storyGroupViewFacotry.createView()

        // The single child keeps its wrapped size inside this frame.
        addView(
            storyGroupView,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun configure(storyGroupItem: PeltedorGroupItem?) {
        storyGroupView?.onBind(storyGroupItem)
    }
}
