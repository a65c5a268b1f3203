/*
 * Connects SeriesViewHolder's view fields and click handlers to a card layout, and undoes that on
 * unbind. The constructor looks up each id in the source view: required views throw when missing,
 * and optional ones are left null. The two constraint layouts get debounced listeners that call
 * the holder's onClick. unbind clears every field and listener and can run only once, because
 * target is set to null to mark it as done.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.series;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SeriesViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holds the holder until unbind, and is null afterwards.
     */
    private SeriesViewHolder target;

    /**
     * The clickable layouts are kept here so that unbind can detach their listeners.
     */
    private View seriesClickView;

    private View itemLayoutClickView;

    public SeriesViewHolder_ViewBinding(final SeriesViewHolder target, View source)
    {
        this.target = target;

        View view;
        // Either layout may be missing, and a listener is attached only when the view is found.
        view = source.findViewById(R.id.seriesConstraintLayout);
        target.seriesConstraintLayout = Utils.castView(view, R.id.seriesConstraintLayout, "field 'seriesConstraintLayout'", ConstraintLayout.class);
        if (view != null) {
            seriesClickView = view;
            // ButterKnife's debouncing listener drops repeat taps that come in quick succession
            // and forwards the rest to the holder.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.itemConstraintLayout);
        target.itemConstraintLayout = Utils.castView(view, R.id.itemConstraintLayout, "field 'itemConstraintLayout'", ConstraintLayout.class);
        if (view != null) {
            itemLayoutClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // itemTitle, itemImage and gradientView are required, and a layout without them throws
        // here. The remaining views may be absent and stay null, which is why the holder
        // null-checks them.
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
        target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
        target.emptyTextView = Utils.findOptionalViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
        target.progressConstraintLayout = Utils.findOptionalViewAsType(source, R.id.progressConstraintLayout, "field 'progressConstraintLayout'", ConstraintLayout.class);
        target.guideline = Utils.findOptionalViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
        // progressView and progress100View use plain lookups, so they are also null when absent.
        target.progressView = source.findViewById(R.id.progressView);
        target.progress100View = source.findViewById(R.id.progress100View);
        target.progressTextView = Utils.findOptionalViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
        target.favoriteButton = Utils.findOptionalViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", ImageButton.class);
        target.newBadge = Utils.findOptionalViewAsType(source, R.id.newBadge, "field 'newBadge'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        // A local copy lets the fields be cleared after this.target is nulled. A second call finds
        // null and throws.
        SeriesViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.seriesConstraintLayout = null;
        target.itemConstraintLayout = null;
        target.itemTitle = null;
        target.itemImage = null;
        target.gradientView = null;
        target.emptyTextView = null;
        target.progressConstraintLayout = null;
        target.guideline = null;
        target.progressView = null;
        target.progress100View = null;
        target.progressTextView = null;
        target.favoriteButton = null;
        target.newBadge = null;

        // Detaching the listeners stops the views from calling into a holder that is no longer
        // bound.
        if (seriesClickView != null)
        {
            seriesClickView.setOnClickListener(null);
            seriesClickView = null;
        }
        if (itemLayoutClickView != null)
        {
            itemLayoutClickView.setOnClickListener(null);
            itemLayoutClickView = null;
        }
    }
}
