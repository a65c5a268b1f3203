/*
 * Shows a subheader row's text. For a highlighted section outside night mode, it also gives the
 * row a gradient background and a highlight text color.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;

public class SeeAllSubheaderViewHolder extends RecyclerView.ViewHolder
{

    /**
     * This is the row's container, and its background is what the highlight replaces.
     */
    @BindView(R.id.subheaderConstraintLayout) ConstraintLayout subheaderConstraintLayout;
    @BindView(R.id.subheaderTextView) TextView subheaderTextView;

    public SeeAllSubheaderViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bindSubheader(boolean highlighted, String subheaderText)
    {
        // Both changes apply together and only in this case. Otherwise the row keeps whatever
        // background and text color it already has.
        if (highlighted && !MyApp.isNightModeEnabled())
        {
            subheaderConstraintLayout.setBackgroundResource(R.drawable.gradient_sleep_subheader);

            subheaderTextView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.sleep_support_dialog_title_color));
        }

        subheaderTextView.setText(subheaderText);
    }

}
