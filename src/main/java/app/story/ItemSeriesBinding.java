/*
 * Binds the video player layout's views to final fields. inflate creates the layout, and the
 * private constructor looks up each view under the root once. Callers reach the top view through
 * getRoot.
 */
package app.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.briroria.tappingsolution.R;

/**
 * The view binding of layout fragment_welcome_video_player (what the view-binding generator writes;
 * written from WelcomeVideoPlayerFragment and its controller): the player, its close button and
 * the finished overlay with up next, play now, cancel and watch again.
 */
public final class ItemSeriesBinding {
    private final ConstraintLayout rootView;
    public final PlayerView playerView;
    public final View controlsLayout;
    public final ImageView closeImageView;
    public final ConstraintLayout finishedVideoConstraintLayout;
    public final ConstraintLayout upNextConstraintLayout;
    public final TextView nextVideoTextView;
    public final TextView playingInTextView;
    public final TextView cancelTextView;
    public final ImageView playImageView;
    public final ConstraintLayout watchAgainConstraintLayout;

    private ItemSeriesBinding(ConstraintLayout root) {
        rootView = root;
        // requireViewById throws when an id is absent, so a layout missing any of these views
        // fails here. Each field's type must also match its view's class, or the assignment throws
        // ClassCastException.
        playerView = root.requireViewById(R.id.playerView);
        controlsLayout = root.requireViewById(R.id.controlsLayout);
        closeImageView = root.requireViewById(R.id.closeImageView);
        finishedVideoConstraintLayout = root.requireViewById(R.id.finishedVideoConstraintLayout);
        upNextConstraintLayout = root.requireViewById(R.id.upNextConstraintLayout);
        nextVideoTextView = root.requireViewById(R.id.nextVideoTextView);
        playingInTextView = root.requireViewById(R.id.playingInTextView);
        cancelTextView = root.requireViewById(R.id.cancelTextView);
        playImageView = root.requireViewById(R.id.playImageView);
        watchAgainConstraintLayout = root.requireViewById(R.id.watchAgainConstraintLayout);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the ConstraintLayout cast below relies on that. When a parent is given, it still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_welcome_video_player, parent, false);
        // Attaching is done by hand here instead, so passing attachToParent true requires a
        // non-null parent.
        if (attachToParent) parent.addView(root);
        return new ItemSeriesBinding((ConstraintLayout) root);
    }
}
