/*
 * Declares a settings-list view holder that is also a click listener. Its click handler has an
 * empty body.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SettingUpgradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
	}

	protected SettingUpgradeViewHolder()
	{
		super(null);
	}
}
