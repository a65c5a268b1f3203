/*
 * Drives an action-bar row in a RecyclerView. configure sets the title, picks which buttons show
 * from a type string, and stores the two navigation listeners. The click handlers route to one of
 * those listeners by that same type. ButterKnife fills the view fields in the constructor.
 * configure must run before any click, because the handlers read the type and listeners it stores.
 */
package com.briroria.tappingsolution.recycler_views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;

import navigation.NavigationListener;
import navigation.NavigationListener2;

public class ActionBarViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.ViewIds.tvTitle)
    TextView tvTitle;
    @BindView(R.ViewIds.backButton)
    ImageButton backImageButton;
    @BindView(R.ViewIds.settingsButton)
    ImageButton settingsImageButton;
    @BindView(R.ViewIds.searchButton)
    ImageButton searchImageButton;
    private NavigationListener navigator;
    private NavigationListener2 onboardingNavigator;
    private String type;

    Context context;

    public ActionBarViewHolder(@NonNull View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Settings and search are hidden first so every rebind starts from the same state. For
     * "series" the title turns white and only back shows; any other type hides back and shows
     * settings. type must be non-null, since equals is called on it.
     */
    public void configure(Context context, String title, String type, NavigationListener navigator, NavigationListener2 navigator2) {
        this.context = context;
        this.type = type;
        this.navigator = navigator;
        this.onboardingNavigator = navigator2;
        tvTitle.setText(title);
        settingsImageButton.setVisibility(View.GONE);
        searchImageButton.setVisibility(View.GONE);
        if (type.equals("series")) {
            tvTitle.setTextColor(Color.WHITE);
            backImageButton.setImageResource(R.drawable.ic_arrow_back);
            backImageButton.setVisibility(View.VISIBLE);
        } else {
            backImageButton.setVisibility(View.GONE);
            settingsImageButton.setImageResource(2131231009);
            settingsImageButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.ViewIds.backButton)
    public void back() {
        navigator.navigateUp();
    }

    /**
     * Routing is by exact, case-sensitive type: "series" opens series settings and "Onboarding"
     * uses the second listener. Any other value, such as "onboarding", falls through to navigateUp
     * on the first listener.
     */
    @OnClick(R.ViewIds.settingsButton)
    public void clickSettings() {
        if (type.equals("series"))
            navigator.openSeriesSettings();
        else {
            if (type.equals("Onboarding"))
                onboardingNavigator.openOnboardingSettings();
            else
                navigator.navigateUp();
        }
    }
}
