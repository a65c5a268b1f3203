/*
 * Fills the five view fields of SectionViewHolder from an inflated item view and clears them
 * again. Each lookup finds the view by id and casts it to the field's type, and the quoted field
 * name appears in the error if that fails. unbind nulls every field and then refuses a second
 * call.
 */
package com.briroria.tappingsolution.recycler_views.home.view_holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.views.TSRecyclerView;

public class SectionViewHolder_ViewBinding implements Unbinder
{
    private SectionViewHolder holder;

    /**
     * Every view is required, so a layout without one of these ids fails here and never gives a
     * half-bound holder.
     */
    public SectionViewHolder_ViewBinding(SectionViewHolder holder, View view)
    {
        this.holder = holder;
        holder.sectionTitle = Utils.findRequiredViewAsType(view, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
        holder.sectionItemRecyclerView = Utils.findRequiredViewAsType(view, R.id.sectionItemRecyclerView, "field 'sectionItemRecyclerView'", TSRecyclerView.class);
        holder.seeAllButton = Utils.findRequiredViewAsType(view, R.id.seeAllButton, "field 'seeAllButton'", Button.class);
        holder.headerImageView = Utils.findRequiredViewAsType(view, R.id.headerImageView, "field 'headerImageView'", ImageView.class);
        holder.emptyTextView = Utils.findRequiredViewAsType(view, R.id.emptyListText, "field 'emptyTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SectionViewHolder target = this.holder;
        // The holder reference is cleared before the fields, so a repeated unbind throws rather
        // than doing the work twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        target.sectionTitle = null;
        target.sectionItemRecyclerView = null;
        target.seeAllButton = null;
        target.headerImageView = null;
        target.emptyTextView = null;
    }
}
