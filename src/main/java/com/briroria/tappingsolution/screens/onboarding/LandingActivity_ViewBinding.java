/*
 * Wires a LandingActivity to its layout. Two clickable views get both a typed field on the
 * activity and a click listener that forwards to onLogInClicked or onSignUpClicked; the banner,
 * animation and image views are only looked up and stored. unbind reverses this by nulling every
 * field and detaching both listeners, and it may run only once per binding.
 */
package com.briroria.tappingsolution.screens.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

import pl.droidsonroids.gif.GifImageView;

public class LandingActivity_ViewBinding implements Unbinder {
    private LandingActivity target;

    /**
     * Raw view references are kept apart from the activity's typed fields, because unbind nulls
     * those fields before it removes the click listeners and still needs these views then.
     */
    private View signUpButtonView;

    private View logInButtonView;

    public LandingActivity_ViewBinding(final LandingActivity target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception ButterKnife throws when the id is absent
        // from the layout, naming both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.logInButton, "field 'logInButton' and method 'onLogInClicked'");
        // Casting is a separate step so that one lookup serves both the field and the listener; a
        // view of another type fails here rather than later, when it is used.
        target.logInButton = Utils.castView(view, R.id.logInButton, "field 'logInButton'", TextView.class);
        logInButtonView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // released, so a quick double tap calls onLogInClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.signUpButton, "field 'signUpButton' and method 'onSignUpClicked'");
        target.signUpButton = Utils.castView(view, R.id.signUpButton, "field 'signUpButton'", Button.class);
        signUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpClicked();
            }
        });
        target.stagingBuildBanner = Utils.findRequiredViewAsType(source, R.id.stagingBuildBanner, "field 'stagingBuildBanner'", TextView.class);
        target.gifImageView = Utils.findRequiredViewAsType(source, R.id.onboardingAnimationView, "field 'gifImageView'", GifImageView.class);
        target.onboardingImageView = Utils.findRequiredViewAsType(source, R.id.onboardingImageView, "field 'onboardingImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LandingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.logInButton = null;
        target.signUpButton = null;
        target.stagingBuildBanner = null;
        target.gifImageView = null;
        target.onboardingImageView = null;
        // The listeners are removed because each anonymous listener captures the activity; if left
        // attached, the views would keep it reachable.
        logInButtonView.setOnClickListener(null);
        logInButtonView = null;
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
    }
}
