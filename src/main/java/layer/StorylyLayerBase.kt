package layer

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.data.PeltedorLayer
import com.fentavio.peltedor.data.PeltedorLayerItem

/**
 * The base of the layers whose story component is made by one method: toStoryComponent hands on
 * to createComponent, which hands on to toComponent (a layer overrides either).
 */
internal abstract class StorylyLayerBase : PeltedorLayer() {
    open fun toComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent? = null

    open fun createComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent? = toComponent(peltedorLayerItem)

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent? = createComponent(peltedorLayerItem)
}
