/*
 * Open base for layer kinds; each conversion hook returns null unless a subclass overrides it.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.Serializable

@Serializable
internal open class PeltedorLayer {
    /**
     * PeltedorItem.toStory drops this null, so a plain layer yields no component.
     */
    open fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent? { return null }
    open fun toStoryComponentWithResponse(
        peltedorLayerItem: PeltedorLayerItem,
        userResponse: String
    ): StoryComponent? { return null }

    open fun toStoryComponentAt(
        peltedorLayerItem: PeltedorLayerItem,
        index: Int
    ): StoryComponent? { return null }

}
