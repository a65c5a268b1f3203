/*
 * Binds the quote holder's icon, description and read-more views, and routes clicks on the
 * read-more view to the holder's read method. unbind clears the three fields and removes the click
 * listener.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SeeAllQuoteViewHolder_ViewBinding implements Unbinder
{
    private SeeAllQuoteViewHolder target;

    /**
     * This is kept so unbind can detach the listener from the same view it was set on.
     */
    private View clickableView;

    public SeeAllQuoteViewHolder_ViewBinding(SeeAllQuoteViewHolder target, View source)
    {
        this.target = target;

        target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.categoryImage,
                "field 'categoryImageView'", ImageView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description,
                "field 'descriptionTextView'", TextView.class);
        // One lookup serves both the field and the click binding, so the message names both.
        View view = Utils.findRequiredView(source, R.id.readMoreTextView, "field 'readMoreTextView' and method 'read'");
        // castView throws if the view that was found is not a TextView.
        target.readMoreTextView = Utils.castView(view, R.id.readMoreTextView, "field 'readMoreTextView'", TextView.class);
        clickableView = view;
        // ButterKnife's debouncing listener drops taps that arrive before the previous one has
        // been handled. A fast double tap therefore does not toggle the card twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.read();
            }
        });
    }

    @Override
    public void unbind()
    {
        SeeAllQuoteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryImageView = null;
        target.descriptionTextView = null;
        target.readMoreTextView = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the holder after unbind.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
