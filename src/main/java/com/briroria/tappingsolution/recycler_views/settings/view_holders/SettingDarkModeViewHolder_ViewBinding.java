/*
 * Connects SettingDarkModeViewHolder to its layout. It finds each of the three buttons in the
 * source view, stores it in the holder's matching field, and attaches a DebouncingOnClickListener
 * that forwards clicks to the holder's handler for that button. unbind undoes all of this and can
 * run only once.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.button.MaterialButton;

public class SettingDarkModeViewHolder_ViewBinding implements Unbinder
{
	private SettingDarkModeViewHolder target;

	/**
	 * Each button view is kept here so unbind can remove its click listener after the holder's
	 * fields are cleared.
	 */
	private View lightModeView;

	private View darkModeView;

	private View systemDefaultView;

	public SettingDarkModeViewHolder_ViewBinding(SettingDarkModeViewHolder target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws an IllegalStateException that includes this description when the
		// id is missing from the layout.
		view = Utils.findRequiredView(source, R.ViewIds.lightModeButton, "field 'lightModeButton' and method 'onLightModeClicked'");
		// castView throws when the view found is not a MaterialButton.
		target.lightModeButton = Utils.castView(view, R.ViewIds.lightModeButton, "field 'lightModeButton'", MaterialButton.class);
		lightModeView = view;
		// The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
		// onLightModeClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onLightModeClicked();
			}
		});
		view = Utils.findRequiredView(source, R.ViewIds.darkModeButton, "field 'darkModeButton' and method 'onDarkModeClicked'");
		target.darkModeButton = Utils.castView(view, R.ViewIds.darkModeButton, "field 'darkModeButton'", MaterialButton.class);
		darkModeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onDarkModeClicked();
			}
		});
		view = Utils.findRequiredView(source, R.ViewIds.systemDefaultButton, "field 'systemDefaultButton' and method 'onSystemClicked'");
		target.systemDefaultButton = Utils.castView(view, R.ViewIds.systemDefaultButton, "field 'systemDefaultButton'",
				MaterialButton.class);
		systemDefaultView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onSystemClicked();
			}
		});
	}

	@Override
	public void unbind()
	{
		SettingDarkModeViewHolder target = this.target;
		// The target is set to null on the first call, so a second unbind throws here.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.lightModeButton = null;
		target.darkModeButton = null;
		target.systemDefaultButton = null;

		// Removing the listeners stops the views from holding on to the holder through the
		// anonymous listeners.
		lightModeView.setOnClickListener(null);
		lightModeView = null;
		darkModeView.setOnClickListener(null);
		darkModeView = null;
		systemDefaultView.setOnClickListener(null);
		systemDefaultView = null;
	}
}
