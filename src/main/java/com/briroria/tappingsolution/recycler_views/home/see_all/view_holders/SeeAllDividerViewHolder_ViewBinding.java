/*
 * Looks up the divider holder's single view in its item view, and clears that field again on
 * unbind.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SeeAllDividerViewHolder_ViewBinding implements Unbinder
{
    private SeeAllDividerViewHolder target;

    public SeeAllDividerViewHolder_ViewBinding(SeeAllDividerViewHolder target, View source)
    {
        this.target = target;

        // This is a required lookup: if the layout has no view with this id, ButterKnife throws
        // with the quoted field name in its message.
        target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    }

    @Override
    public void unbind()
    {
        SeeAllDividerViewHolder target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dividerView = null;
    }
}
