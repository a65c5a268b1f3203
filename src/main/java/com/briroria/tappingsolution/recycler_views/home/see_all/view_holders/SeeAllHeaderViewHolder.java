/*
 * Shows a section header with its title and an optional item count in brackets, and switches both
 * text colors for a highlighted section. The constructor saves the layout's colors so that
 * bindHeader can restore them.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;

public class SeeAllHeaderViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.headerTextView) TextView headerTextView;
    @BindView(R.id.countTextView) TextView countTexView;
    /**
     * These are the text colors as inflated from the layout, captured right after binding. The
     * restore branch of bindHeader depends on them.
     */
    private final ColorStateList headerColors;
    private final ColorStateList countColors;

    public SeeAllHeaderViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // This runs after ButterKnife.bind, because the text views are not assigned until then.
        headerColors = headerTextView.getTextColors();
        countColors = countTexView.getTextColors();
    }

    /**
     * The highlight colors apply only when highlighted outside night mode. Any other state gets the
     * layout's colors back, so a recycled highlighted holder shows normal colors.
     */
    public void bindHeader(boolean highlighted, String headerText, int count)
    {
        if (highlighted && !MyApp.isNightModeEnabled())
        {
            headerTextView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.sleep_support_dialog_title_color));
            countTexView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.unavailable_text));
        }
        else
        {
            headerTextView.setTextColor(headerColors);
            countTexView.setTextColor(countColors);
        }

        headerTextView.setText(headerText);

        // A count of 7 shows as "(7)". A count of zero or less leaves the count view's current
        // text unchanged.
        if(count > 0) countTexView.setText(String.format("(%d)", count));
    }

}
