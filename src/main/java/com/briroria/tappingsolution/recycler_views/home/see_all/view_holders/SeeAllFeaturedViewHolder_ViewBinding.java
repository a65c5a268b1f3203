/*
 * Finds the featured holder's inner list and page indicator in its item view, checking that each
 * has the expected type. unbind nulls both fields.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.TSRecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SeeAllFeaturedViewHolder_ViewBinding implements Unbinder
{
    private SeeAllFeaturedViewHolder target;

    public SeeAllFeaturedViewHolder_ViewBinding(SeeAllFeaturedViewHolder target, View source)
    {
        this.target = target;

        // An AsType lookup throws if the view is missing or is not of the given class, and the
        // quoted field name goes into the message.
        target.sectionItemRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.sectionItemRecyclerView, "field 'sectionItemRecyclerView'", TSRecyclerView.class);
        target.recyclerViewIndicator = Utils.findRequiredViewAsType(source,
                R.id.recyclerViewIndicator, "field 'recyclerViewIndicator'",
                ScrollingPagerIndicator.class);
    }

    @Override
    public void unbind()
    {
        SeeAllFeaturedViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionItemRecyclerView = null;
        target.recyclerViewIndicator = null;
   }
}
