/*
 * Inflates offline_message_dialog and holds its LinearLayout root and its two buttons, found by id
 * once at inflate time, so callers reach them as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.briroria.tappingsolution.R;

/**
 * The view binding of layout offline_message_dialog (what the view-binding generator writes): the
 * "go to downloads" and OK buttons.
 */
public final class OfflineMessageDialogBinding {
    private final LinearLayout rootView;

    public final Button offlineDialogGoToDownloadsButton;

    public final Button offlineDialogOkButton;

    private OfflineMessageDialogBinding(LinearLayout rootView, Button offlineDialogGoToDownloadsButton, Button offlineDialogOkButton) {
        this.rootView = rootView;
        this.offlineDialogGoToDownloadsButton = offlineDialogGoToDownloadsButton;
        this.offlineDialogOkButton = offlineDialogOkButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OfflineMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so the root gets layout params from parent. It
        // is added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.offline_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OfflineMessageDialogBinding((LinearLayout) root,
                root.findViewById(R.id.offline_dialog_go_to_downloads_button), root.findViewById(R.id.offline_dialog_ok_button));
    }
}
