/*
 * Binds LoginActivity's eight annotated view fields by id and wires the login, sign-up and
 * forgot-password views to their click methods through debouncing listeners. Each clickable view
 * is found once, cast into its field and also kept in a private field. unbind nulls the activity's
 * fields first, then uses those private references to detach the listeners. A binding can be
 * released only once, and a missing id or wrong view type fails in the constructor.
 */
package com.briroria.tappingsolution.screens.onboarding.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's logInButton field is
     * already null.
     */
    private View logInButtonView;

    private View signUpButtonView;

    private View forgotPasswordView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The id loginButton feeds the field named logInButton; the description text appears in
        // the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'logInButton' and method 'onLoginClicked'");
        target.logInButton = Utils.castView(view, R.id.loginButton, "field 'logInButton'", Button.class);
        logInButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.signUpButton, "field 'signUpButton' and method 'onSignUpClicked'");
        // signUpButton is cast to TextView here, matching its declaration in the activity, even
        // though it is clickable.
        target.signUpButton = Utils.castView(view, R.id.signUpButton, "field 'signUpButton'", TextView.class);
        signUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword' and method 'onForgotPasswordClicked'");
        target.forgotPassword = Utils.castView(view, R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
        forgotPasswordView = view;
        // Each listener captures the final target, so it keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });
        // These five views only need fields, so lookup and type check happen in one call.
        target.loginPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.loginPasswordInputLayout, "field 'loginPasswordInputLayout'", TextInputLayout.class);
        target.loginEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.loginEmailInputLayout, "field 'loginEmailInputLayout'", TextInputLayout.class);
        target.loginEmail = Utils.findRequiredViewAsType(source, R.id.loginEmail, "field 'loginEmail'", TextInputEditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword, "field 'loginPassword'", TextInputEditText.class);
        target.loginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'loginView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled before the fields, so a second unbind fails at the check above instead
        // of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.logInButton = null;
        target.signUpButton = null;
        target.forgotPassword = null;
        target.loginPasswordInputLayout = null;
        target.loginEmailInputLayout = null;
        target.loginEmail = null;
        target.loginPassword = null;
        target.loginView = null;
        // Listeners are cleared last, through the saved views, since the activity's fields no
        // longer point at them.
        logInButtonView.setOnClickListener(null);
        logInButtonView = null;
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
