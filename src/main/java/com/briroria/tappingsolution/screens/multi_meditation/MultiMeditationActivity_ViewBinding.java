/*
 * Fills the activity's three view fields from the inflated layout, and clears them again on
 * unbind. The constructor looks up each id in the source view and assigns the result to the
 * target. A missing required view fails with the given field description. unbind nulls the same
 * fields and can succeed only once.
 */
package com.briroria.tappingsolution.screens.multi_meditation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MultiMeditationActivity_ViewBinding implements Unbinder {
    private MultiMeditationActivity target;

    public MultiMeditationActivity_ViewBinding(MultiMeditationActivity target, View source) {
        this.target = target;

        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
        target.skrimView = Utils.findRequiredView(source, R.id.skrimView, "field 'skrimView'");
        target.meditationRecyclerView = Utils.findRequiredViewAsType(source, R.id.meditationsRecyclerView, "field 'meditationRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiMeditationActivity target = this.target;
        // The first unbind clears the target, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundImageView = null;
        target.skrimView = null;
        target.meditationRecyclerView = null;
    }
}
