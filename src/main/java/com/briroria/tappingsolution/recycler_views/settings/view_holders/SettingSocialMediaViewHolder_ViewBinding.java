/*
 * Implements ButterKnife's Unbinder for SettingSocialMediaViewHolder. The constructor looks up the
 * required profile photo view in the source view.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SettingSocialMediaViewHolder_ViewBinding implements Unbinder
{
	public SettingSocialMediaViewHolder_ViewBinding(SettingSocialMediaViewHolder target, View source)
	{
		// Throws when the profilePhoto id is missing from the source view or the view found is not
		// an ImageView.
		ImageView profilePhotoImageView = Utils.findRequiredViewAsType(source, R.id.profilePhoto, "field 'profilePhoto'", ImageView.class);
		throw null;
	}

	@Override
	public void unbind()
	{
		throw new IllegalStateException("Bindings already cleared.");
	}
}
