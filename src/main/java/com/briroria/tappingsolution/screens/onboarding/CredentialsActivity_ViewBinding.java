/*
 * Connects a CredentialsActivity to the views of its screen and later disconnects them. The
 * constructor looks up each view by id under a root view, stores it in a field of the activity,
 * and attaches a click listener to eleven of them that forwards to a matching handler on the
 * activity. unbind reverses this: it nulls every activity field, removes each listener and drops
 * its own references. The binding is single use, so after unbind it cannot be bound again, and a
 * second unbind throws.
 */
package com.briroria.tappingsolution.screens.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A one-shot binder: the constructor does all the binding and unbind undoes it, with a null target
 * marking the bindings as already cleared.
 */
public class CredentialsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it first as its guard against being
   * called twice.
   */
  private CredentialsActivity target;

  /**
   * Each of these View fields keeps a clickable view so unbind can remove its listener after the
   * matching activity field has already been set to null.
   */
  private View signUpEmailButtonView;

  private View forgotPasswordTextViewView;

  private View loginButtonView;

  private View dontHaveAnAccountTextViewView;

  private View signUpButtonView;

  private View alreadyHaveAnAccountTextViewView;

  private View signUpFacebookButtonView;

  private View signUpGoogleButtonView;

  private View loginFacebookButtonView;

  private View loginGoogleButtonView;

  private View tacTextViewView;

  /**
   * Lookups run in the order written, each searching under source. A missing or wrongly typed view
   * throws, which stops the constructor part way with the earlier activity fields already assigned
   * and the later ones untouched.
   */
  public CredentialsActivity_ViewBinding(CredentialsActivity target, View source) {
    this.target = target;

    // Reused scratch variable for every view that also needs a click listener, holding the raw
    // View before it is cast.
    View view;
    // The quoted description appears in the exception raised when the id is absent or the view is
    // not of the given class, so it names the field that failed.
    target.mainCredentialsLayout = Utils.findRequiredViewAsType(source, R.ViewIds.mainCredentialsLayout, "field 'mainCredentialsLayout'", ConstraintLayout.class);
    target.createAccountTextView = Utils.findRequiredViewAsType(source, R.ViewIds.createAccountTextView, "field 'createAccountTextView'", TextView.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.ViewIds.loginTextView, "field 'loginTextView'", TextView.class);
    // The field name and the resource id differ here (subTitleTextView against
    // createAccountSubtitleTextView), so renaming one does not rename the other.
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.ViewIds.createAccountSubtitleTextView, "field 'subTitleTextView'", TextView.class);
    // Clickable views are found first as a plain View and then cast, so the uncast view can be
    // stored for unbind and given a listener; the description names both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.ViewIds.signUpEmailButton, "field 'signUpEmailButton' and method 'onSignUpEmailClicked'");
    target.signUpEmailButton = Utils.castView(view, R.ViewIds.signUpEmailButton, "field 'signUpEmailButton'", Button.class);
    signUpEmailButtonView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onSignUpEmailClicked once. The anonymous class captures target, so
    // the view keeps the activity reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpEmailClicked(v);
      }
    });
    target.loginCredentialsInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.loginCredentialsInputLayout, "field 'loginCredentialsInputLayout'", LinearLayout.class);
    target.loginEmailInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.loginEmailInputLayout, "field 'loginEmailInputLayout'", TextInputLayout.class);
    target.loginEmailEditText = Utils.findRequiredViewAsType(source, R.ViewIds.loginEmailEditText, "field 'loginEmailEditText'", EditText.class);
    target.loginPasswordInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.loginPasswordInputLayout, "field 'loginPasswordInputLayout'", TextInputLayout.class);
    target.loginPasswordEditText = Utils.findRequiredViewAsType(source, R.ViewIds.loginPasswordEditText, "field 'loginPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.forgotPasswordTextView, "field 'forgotPasswordTextView' and method 'onForgotPasswordClicked'");
    target.forgotPasswordTextView = Utils.castView(view, R.ViewIds.forgotPasswordTextView, "field 'forgotPasswordTextView'", TextView.class);
    forgotPasswordTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onForgotPasswordClicked takes no argument, so the clicked
        // view v is not passed on.
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.loginButton, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.ViewIds.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.dontHaveAnAccountTextView, "field 'dontHaveAnAccountTextView' and method 'onDontHaveAnAccountClicked'");
    target.dontHaveAnAccountTextView = Utils.castView(view, R.ViewIds.dontHaveAnAccountTextView, "field 'dontHaveAnAccountTextView'", TextView.class);
    dontHaveAnAccountTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDontHaveAnAccountClicked(v);
      }
    });
    // The sign-up name, email and password inputs are bound in the same way as the login inputs
    // above, each as a TextInputLayout wrapping an EditText.
    target.signUpCredentialsInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.signUpCredentialsInputLayout, "field 'signUpCredentialsInputLayout'", LinearLayout.class);
    target.signUpNameInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.signUpNameInputLayout, "field 'signUpNameInputLayout'", TextInputLayout.class);
    target.signUpNameEditText = Utils.findRequiredViewAsType(source, R.ViewIds.signUpNameEditText, "field 'signUpNameEditText'", EditText.class);
    target.signUpEmailInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.signUpEmailInputLayout, "field 'signUpEmailInputLayout'", TextInputLayout.class);
    target.signUpEmailEditText = Utils.findRequiredViewAsType(source, R.ViewIds.signUpEmailEditText, "field 'signUpEmailEditText'", EditText.class);
    target.signUpPasswordInputLayout = Utils.findRequiredViewAsType(source, R.ViewIds.signUpPasswordInputLayout, "field 'signUpPasswordInputLayout'", TextInputLayout.class);
    target.signUpPasswordEditText = Utils.findRequiredViewAsType(source, R.ViewIds.signUpPasswordEditText, "field 'signUpPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.signUpButton, "field 'signUpButton' and method 'onSignUpClicked'");
    target.signUpButton = Utils.castView(view, R.ViewIds.signUpButton, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.alreadyHaveAnAccountTextView, "field 'alreadyHaveAnAccountTextView' and method 'onAlreadyHaveAnAccountClicked'");
    target.alreadyHaveAnAccountTextView = Utils.castView(view, R.ViewIds.alreadyHaveAnAccountTextView, "field 'alreadyHaveAnAccountTextView'", TextView.class);
    alreadyHaveAnAccountTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlreadyHaveAnAccountClicked(v);
      }
    });
    target.signUpNameErrorTextView = Utils.findRequiredViewAsType(source, R.ViewIds.signUpNameErrorTextView, "field 'signUpNameErrorTextView'", TextView.class);
    // The field is spelled signupEmailErrorTextView with a lower-case u while the id is
    // signUpEmailErrorTextView; renaming the field in the activity means changing this line and
    // its match in unbind.
    target.signupEmailErrorTextView = Utils.findRequiredViewAsType(source, R.ViewIds.signUpEmailErrorTextView, "field 'signupEmailErrorTextView'", TextView.class);
    target.signUpPasswordErrorTextView = Utils.findRequiredViewAsType(source, R.ViewIds.signUpPasswordErrorTextView, "field 'signUpPasswordErrorTextView'", TextView.class);
    target.orLayout = Utils.findRequiredViewAsType(source, R.ViewIds.orLayout, "field 'orLayout'", ConstraintLayout.class);
    target.thirdPartySignUpLayout = Utils.findRequiredViewAsType(source, R.ViewIds.thirdPartySignUpLayout, "field 'thirdPartySignUpLayout'", LinearLayout.class);
    // The third-party buttons come in two pairs, Facebook and Google for sign-up and the same two
    // for login, and each pair has its own handlers on the activity.
    view = Utils.findRequiredView(source, R.ViewIds.signUpFacebookButton, "field 'signUpFacebookButton' and method 'onSignUpWithFacebookClicked'");
    target.signUpFacebookButton = Utils.castView(view, R.ViewIds.signUpFacebookButton, "field 'signUpFacebookButton'", Button.class);
    signUpFacebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpWithFacebookClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.signUpGoogleButton, "field 'signUpGoogleButton' and method 'onSignUpWithGoogleClicked'");
    target.signUpGoogleButton = Utils.castView(view, R.ViewIds.signUpGoogleButton, "field 'signUpGoogleButton'", Button.class);
    signUpGoogleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpWithGoogleClicked(v);
      }
    });
    // The field thirdPartyLogInLayout and the id thirdPartyLoginLayout differ in the case of one
    // letter; both spellings must stay as they are unless changed in step.
    target.thirdPartyLogInLayout = Utils.findRequiredViewAsType(source, R.ViewIds.thirdPartyLoginLayout, "field 'thirdPartyLogInLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.loginFacebookButton, "field 'loginFacebookButton' and method 'onLoginWithFacebookClicked'");
    target.loginFacebookButton = Utils.castView(view, R.ViewIds.loginFacebookButton, "field 'loginFacebookButton'", Button.class);
    loginFacebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginWithFacebookClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.loginGoogleButton, "field 'loginGoogleButton' and method 'onLoginWithGoogleClicked'");
    target.loginGoogleButton = Utils.castView(view, R.ViewIds.loginGoogleButton, "field 'loginGoogleButton'", Button.class);
    loginGoogleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginWithGoogleClicked(v);
      }
    });
    // The terms text view is clickable too and routes its clicks to onTACClicked.
    view = Utils.findRequiredView(source, R.ViewIds.tacTextView, "field 'tacTextView' and method 'onTACClicked'");
    target.tacTextView = Utils.castView(view, R.ViewIds.tacTextView, "field 'tacTextView'", TextView.class);
    tacTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTACClicked(v);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.ViewIds.passwordLayout, "field 'passwordLayout'", ConstraintLayout.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.ViewIds.statusImageView, "field 'statusImageView'", ImageView.class);
  }

  /**
   * Only valid once. The first call clears all bindings; any later call finds target null and
   * throws IllegalStateException before touching anything.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the local is still used to
    // null the activity's view fields.
    CredentialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means a second call fails at the guard, even
    // if this call throws part way.
    this.target = null;

    // Nulling each field releases the view hierarchy from the activity; code in the activity that
    // touches these fields after unbind will hit a NullPointerException.
    target.mainCredentialsLayout = null;
    target.createAccountTextView = null;
    target.loginTextView = null;
    target.subTitleTextView = null;
    target.signUpEmailButton = null;
    target.loginCredentialsInputLayout = null;
    target.loginEmailInputLayout = null;
    target.loginEmailEditText = null;
    target.loginPasswordInputLayout = null;
    target.loginPasswordEditText = null;
    target.forgotPasswordTextView = null;
    target.loginButton = null;
    target.dontHaveAnAccountTextView = null;
    target.signUpCredentialsInputLayout = null;
    target.signUpNameInputLayout = null;
    target.signUpNameEditText = null;
    target.signUpEmailInputLayout = null;
    target.signUpEmailEditText = null;
    target.signUpPasswordInputLayout = null;
    target.signUpPasswordEditText = null;
    target.signUpButton = null;
    target.alreadyHaveAnAccountTextView = null;
    target.signUpNameErrorTextView = null;
    target.signupEmailErrorTextView = null;
    target.signUpPasswordErrorTextView = null;
    target.orLayout = null;
    target.thirdPartySignUpLayout = null;
    target.signUpFacebookButton = null;
    target.signUpGoogleButton = null;
    target.thirdPartyLogInLayout = null;
    target.loginFacebookButton = null;
    target.loginGoogleButton = null;
    target.tacTextView = null;
    target.passwordLayout = null;
    target.statusImageView = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, and nulling the stored View drops this binder's own hold on it. Each
    // listener is removed through the stored View because the activity fields are already null by
    // this point.
    signUpEmailButtonView.setOnClickListener(null);
    signUpEmailButtonView = null;
    forgotPasswordTextViewView.setOnClickListener(null);
    forgotPasswordTextViewView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    dontHaveAnAccountTextViewView.setOnClickListener(null);
    dontHaveAnAccountTextViewView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    alreadyHaveAnAccountTextViewView.setOnClickListener(null);
    alreadyHaveAnAccountTextViewView = null;
    signUpFacebookButtonView.setOnClickListener(null);
    signUpFacebookButtonView = null;
    signUpGoogleButtonView.setOnClickListener(null);
    signUpGoogleButtonView = null;
    loginFacebookButtonView.setOnClickListener(null);
    loginFacebookButtonView = null;
    loginGoogleButtonView.setOnClickListener(null);
    loginGoogleButtonView = null;
    tacTextViewView.setOnClickListener(null);
    tacTextViewView = null;
  }
}
