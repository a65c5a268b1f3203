package target;

import android.widget.ImageView;

/** The image view a loaded drawable is shown in; transitions swap its drawable. */
public class ViewTarget {
    public final ImageView imageView;

    public ViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}
