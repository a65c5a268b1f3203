package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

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

    public SeeAllHeaderViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * Colors change only when highlighted outside night mode. Any other state leaves them as they
     * were.
     */
    public void bindHeader(boolean highlighted, String headerText, int count)
    {
        if (highlighted && !MyApp.isNightModeEnabled())
        {
            headerTextView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.sleep_support_dialog_title_color));
            countTexView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.unavailable_text));
        }

        headerTextView.setText(headerText);

        // A count of 5 shows "(5)"; zero or less leaves the count text untouched.
        if(count > 0) countTexView.setText(String.format("(%d)", count));
    }

}
