/*
 * Binds the subheader holder's container layout and text view from the item view, and nulls both
 * on unbind.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SeeAllSubheaderViewHolder_ViewBinding implements Unbinder
{
    private SeeAllSubheaderViewHolder target;

    public SeeAllSubheaderViewHolder_ViewBinding(SeeAllSubheaderViewHolder target, View source)
    {
        this.target = target;

        // Throws if the container is missing or is not a ConstraintLayout, the type the holder's
        // field requires.
        target.subheaderConstraintLayout = Utils.findRequiredViewAsType(source, R.id.subheaderConstraintLayout,
                "field 'subheaderConstraintLayout'", ConstraintLayout.class);
        // The two literals join into the same "field '...'" description that the other lookups
        // use.
        target.subheaderTextView = Utils.findRequiredViewAsType(source, R.id.subheaderTextView, "field " +
                "'subheaderTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SeeAllSubheaderViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subheaderConstraintLayout = null;
        target.subheaderTextView = null;
    }
}
