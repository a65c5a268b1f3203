/*
 * Keeps two ImageViews of a layout; the root ConstraintLayout is accepted but not stored. The
 * four-argument form keeps the first and third images and drops yourAvatarEmpty.
 */
package app.story;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StoryIconViews {
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    public StoryIconViews(ConstraintLayout root,
                          ImageView primaryImage,
                          ImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    public StoryIconViews(ConstraintLayout root,
                          ImageView yourAvatar,
                          ImageView yourAvatarEmpty,
                          ImageView yourAvatarAddIcon) {
        this.primaryImage = yourAvatar;
        this.secondaryImage = yourAvatarAddIcon;
    }

}
