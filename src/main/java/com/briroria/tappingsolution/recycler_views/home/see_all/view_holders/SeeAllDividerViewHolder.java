/*
 * Holds one divider row of the see-all list, and can tint its line with a highlight color once
 * ButterKnife has bound the view in the constructor.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;

public class SeeAllDividerViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.dividerView) View dividerView;

    public SeeAllDividerViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void setHighlighted(boolean highlighted)
    {
        // The tint applies only outside night mode. In night mode, or when not highlighted, the
        // background is left as it already is.
        if (highlighted && !MyApp.isNightModeEnabled())
        {
            dividerView.setBackgroundColor(MyApp.getInstance().getResources().getColor(R.color.sleep_support_dialog_title_color));
        }
    }
}
