package app.peltedor.ui

import com.fentavio.peltedor.data.PeltedorLayerItem

import callbacks.UserActionHandler

/**
 * Receives a layer item's story action and exposes the user action handler.
 */
internal interface UserActionListener {
    // The action goes to the layer's click handler with its link and no product signs.
    fun onStoryAction(storyLayerItem: PeltedorLayerItem, pinId: String?) = onUserActionClicked.invoke(storyLayerItem, pinId, null)

    val onUserActionClicked: UserActionHandler
}
