/*
 * Looks up the header holder's title and count text views in the item view, and nulls both on
 * unbind.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SeeAllHeaderViewHolder_ViewBinding implements Unbinder
{
    private SeeAllHeaderViewHolder target;

    public SeeAllHeaderViewHolder_ViewBinding(SeeAllHeaderViewHolder target, View source)
    {
        this.target = target;

        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'",
                TextView.class);
        // The view id is countTextView while the field is countTexView, and the message quotes the
        // field name.
        target.countTexView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTexView'",
                TextView.class);
    }

    @Override
    public void unbind()
    {
        SeeAllHeaderViewHolder target = this.target;
        // This guards against a second unbind, because target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTextView = null;
        target.countTexView = null;
    }
}
