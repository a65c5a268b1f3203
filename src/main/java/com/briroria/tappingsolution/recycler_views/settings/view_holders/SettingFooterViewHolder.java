/*
 * Holds the single text view of the settings-list footer. bindFooter copies the footer text of a
 * SettingItem into that view.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;

import models.SettingItem;

public class SettingFooterViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.ViewIds.footerTextView)
    TextView footerTextView;

    public SettingFooterViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The setting must not be null; its footer text replaces whatever text a recycled view was
     * showing.
     */
    public void bindFooter(SettingItem setting)
    {
        footerTextView.setText(setting.getFooterText());
    }
}
