package app.peltedor.ui;

import com.fentavio.peltedor.data.PeltedorLayerItem;

import callbacks.UserActionHandler;

/**
 * Receives a layer item's story action and exposes the user action handler.
 */
public interface UserActionListener {
    void onStoryAction(PeltedorLayerItem storyLayerItem, String pinId);

    UserActionHandler getOnUserActionClicked();
}
