/*
 * Implements ButterKnife's Unbinder for SettingUpgradeViewHolder. The constructor looks up the
 * required upgrade button in the source view.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SettingUpgradeViewHolder_ViewBinding implements Unbinder
{
	public SettingUpgradeViewHolder_ViewBinding(SettingUpgradeViewHolder target, View source)
	{
		// Throws when the upgradeButton id is missing from the source view or the view found is
		// not a TextView.
		TextView upgradeButtonView = Utils.findRequiredViewAsType(source, R.id.upgradeButton, "field 'upgradeButton'", TextView.class);
		throw null;
	}

	@Override
	public void unbind()
	{
		throw new IllegalStateException("Bindings already cleared.");
	}
}
