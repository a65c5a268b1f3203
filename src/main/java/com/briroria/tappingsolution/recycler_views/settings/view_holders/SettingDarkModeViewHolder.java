/*
 * Shows the three theme-mode buttons (light, dark, system default) in the settings list as a
 * single-choice group. refreshButtons reads the saved mode from FeatureFlags, marks one button as
 * selected through its tag and tints it, and clears the other two. Each click handler repeats that
 * marking for its own button and reports the new mode string to the hosting screen through
 * WelcomeVideoCallbacks. The tags and both tints are shared state that refreshButtons must set
 * before any click is handled.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import callbacks.WelcomeVideoCallbacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.google.android.material.button.MaterialButton;

import config.FeatureFlags;

public class SettingDarkModeViewHolder extends RecyclerView.ViewHolder
{
	@BindView(R.ViewIds.lightModeButton)
	MaterialButton lightModeButton;

	@BindView(R.ViewIds.darkModeButton)
	MaterialButton darkModeButton;

	@BindView(R.ViewIds.systemDefaultButton)
	MaterialButton systemDefaultButton;

	/**
	 * Transparent background tint for the two buttons that are not selected; it stays null until
	 * refreshButtons runs.
	 */
	private ColorStateList unselectedTint;

	/**
	 * Background tint for the selected button; it stays null until refreshButtons runs and is used
	 * again by every click handler.
	 */
	private ColorStateList selectedTint;

	/**
	 * The application context, used only to resolve colour resources.
	 */
	private final Context context;

	public SettingDarkModeViewHolder(@NonNull View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
		context = MyApp.getAppContext();
	}

	/**
	 * Must run before any click handler, because the handlers compare each tag with false and
	 * apply these tints.
	 */
	public void refreshButtons()
	{
		// Each button's tag tells whether it is the selected mode
		lightModeButton.setTag(false);
		darkModeButton.setTag(false);
		systemDefaultButton.setTag(false);

		// The selected tint is colorPrimary under the light theme and white otherwise, so the
		// highlight keeps its contrast against either background.
		selectedTint = ColorStateList.valueOf(context.getResources().getColor(MyApp.isLightTheme() ? R.color.colorPrimary : R.color.white));
		unselectedTint = ColorStateList.valueOf(context.getResources().getColor(R.color.transparent));

		final String mode = FeatureFlags.getThemeMode();
		// A null mode would make this String switch throw NullPointerException.
		switch (mode)
		{
			case "Dark":
				darkModeButton.setTag(true);
				darkModeButton.setBackgroundTintList(selectedTint);
				lightModeButton.setBackgroundTintList(unselectedTint);
				systemDefaultButton.setBackgroundTintList(unselectedTint);
				break;
			case "System":
				systemDefaultButton.setTag(true);
				systemDefaultButton.setBackgroundTintList(selectedTint);
				lightModeButton.setBackgroundTintList(unselectedTint);
				darkModeButton.setBackgroundTintList(unselectedTint);
				break;
			// Any value other than "Dark" or "System", including an unexpected string, selects the
			// light button.
			default:           // Light
				lightModeButton.setTag(true);
				lightModeButton.setBackgroundTintList(selectedTint);
				darkModeButton.setBackgroundTintList(unselectedTint);
				systemDefaultButton.setBackgroundTintList(unselectedTint);
				break;
		}
	}

	@OnClick(R.ViewIds.lightModeButton)
	public void onLightModeClicked()
	{
		// Tapping the button that is already selected does nothing, so the host hears only about
		// real changes. The item view's context must implement WelcomeVideoCallbacks, or the cast
		// below throws ClassCastException.
		if (lightModeButton.getTag().equals(false))
		{
			lightModeButton.setTag(true);
			darkModeButton.setTag(false);
			systemDefaultButton.setTag(false);

			lightModeButton.setBackgroundTintList(selectedTint);
			darkModeButton.setBackgroundTintList(unselectedTint);
			systemDefaultButton.setBackgroundTintList(unselectedTint);

			((WelcomeVideoCallbacks) itemView.getContext()).onThemeModeSelected("Light");
		}
	}

	@OnClick(R.ViewIds.darkModeButton)
	public void onDarkModeClicked()
	{
		// Same single-choice update as the light handler, reporting "Dark".
		if (darkModeButton.getTag().equals(false))
		{
			darkModeButton.setTag(true);
			lightModeButton.setTag(false);
			systemDefaultButton.setTag(false);

			darkModeButton.setBackgroundTintList(selectedTint);
			lightModeButton.setBackgroundTintList(unselectedTint);
			systemDefaultButton.setBackgroundTintList(unselectedTint);

			((WelcomeVideoCallbacks) itemView.getContext()).onThemeModeSelected("Dark");
		}
	}

	@OnClick(R.ViewIds.systemDefaultButton)
	public void onSystemClicked()
	{
		// Same single-choice update as the light handler, reporting "System".
		if (systemDefaultButton.getTag().equals(false))
		{
			systemDefaultButton.setTag(true);
			darkModeButton.setTag(false);
			lightModeButton.setTag(false);

			systemDefaultButton.setBackgroundTintList(selectedTint);
			lightModeButton.setBackgroundTintList(unselectedTint);
			darkModeButton.setBackgroundTintList(unselectedTint);

			((WelcomeVideoCallbacks) itemView.getContext()).onThemeModeSelected("System");
		}
	}
}
