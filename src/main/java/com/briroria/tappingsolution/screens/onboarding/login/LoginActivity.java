/*
 * Runs the email-and-password sign-in screen as the passive view of LoginPresenter. Input changes,
 * login taps, forgot-password requests and back presses are all forwarded to the presenter, which
 * calls back through the LoginView methods to toggle the button, flag errors, show or dismiss
 * progress, and navigate. setupViews also places ThirdPartyLoginFragment in the loginView
 * container and turns the password field's end icon into a show/hide toggle. The presenter is
 * attached in onCreate before setupViews and detached in onDestroy, together with the text
 * watchers.
 */
package com.briroria.tappingsolution.screens.onboarding.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.common.util.DialogUtils;
import app.core.common.util.ValidationUtils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.screens.home.HomeActivity;
import com.briroria.tappingsolution.screens.onboarding.signup.SignUpActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The activity acts as its own TextWatcher for both input fields and as the listener for the
 * third-party login fragment.
 */
public class LoginActivity extends androidx.appcompat.app.AppCompatActivity implements LoginPresenter.LoginView, TextWatcher, ThirdPartyLoginFragment.ThirdPartyLoginListener {
    private LoginPresenter presenter;
    @BindView(R.id.loginPasswordInputLayout)
    TextInputLayout loginPasswordInputLayout;
    @BindView(R.id.loginEmailInputLayout)
    TextInputLayout loginEmailInputLayout;
    @BindView(R.id.loginButton)
    Button logInButton;
    @BindView(R.id.signUpButton)
    TextView signUpButton;
    @BindView(R.id.forgotPassword)
    TextView forgotPassword;
    @BindView(R.id.loginEmail)
    TextInputEditText loginEmail;
    @BindView(R.id.loginPassword)
    TextInputEditText loginPassword;
    @BindView(R.id.loginView)
    FrameLayout loginView;

    private void setupViews() {
        ThirdPartyLoginFragment thirdPartyLoginFragment = new ThirdPartyLoginFragment();
        // replace swaps out whatever fragment already sits in loginView, so only this one occupies
        // the container.
        getFragmentManager().beginTransaction()
                .replace(R.id.loginView, thirdPartyLoginFragment)
                .commit();

        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().c("After the ThirdParty Login");

        // enable text watch
        loginEmail.addTextChangedListener(this);
        loginPassword.addTextChangedListener(this);

        // style text
        signUpButton.setText(ValidationUtils.styleText(R.string.dont_have_account, 23, getString(R.string.dont_have_account).length())) ;

        int length = getString(R.string.forgot_password).length();
        forgotPassword.setText(ValidationUtils.styleText(R.string.forgot_password, 0, length));

        // Makes the trailing icon act as a password toggle: a press on it flips between masked and
        // plain text and swaps the icon to match.
        loginPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        loginPassword.requestFocus();
                        // A press counts as on the icon when its raw X is at or beyond the field's
                        // right edge minus the icon's width. For example, with getRight at 900 and
                        // a 60-wide icon, any X from 840 up toggles. Index 2 of
                        // getCompoundDrawables is the right-hand drawable.
                        if (event.getRawX() >= (loginPassword.getRight() - loginPassword.getCompoundDrawables()[2].getBounds().width())) {
                            // If the text is currently masked, removing the transformation shows
                            // plain text and the hide icon appears; otherwise masking is restored
                            // along with the show icon.
                            if(loginPassword.getTransformationMethod() instanceof  PasswordTransformationMethod){
                                loginPassword.setTransformationMethod(null);
                                loginPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_password_hide_passowrd), null);
                            } else {
                                loginPassword.setTransformationMethod(new PasswordTransformationMethod());
                                loginPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_password_show), null);
                            }

                            // Returning true consumes the press, so the field does not also handle
                            // it as a normal touch.
                            return true;
                        }
                    }
                }
                catch (Exception ex) {
                }
                // Presses elsewhere in the field, other actions, and any exception thrown above
                // (such as when there is no right-hand drawable) all end here with false, so
                // normal editing still happens.
                return false;
            }
        });

    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing login screen in the task, finishing anything
     * above it, rather than stacking a new one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    @Override
    public void clearPasswordError() {
        loginPasswordInputLayout.setError(null);
    }
    @Override
    public void disableLoginButton() {
        logInButton.setEnabled(false);
    }
    @Override
    public void dismissLoadingDialog() {
        DialogUtils.dismiss();
    }
    @Override
    public void showErrorDialog(String message) {
        DialogUtils.showError(this, message);
    }
    /**
     * Builds a dialog around an inflated layout that holds a recovery email field; the reset is
     * requested only from the click listener attached below.
     */
    @Override
    public void showForgotPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);

        final EditText recoverEmailView = dialogView.findViewById(R.id.recoverEmail);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.q(dialogView);
        builder.o(R.string.forgot_password);
        builder.i(android.R.string.cancel, null);
        builder.l(R.string.signInSubmit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The email is read at click time and passed on without trimming or checks in this
                // method.
                String email = recoverEmailView.getText().toString();
                presenter.sendPasswordReset(email);
            }
        });
        builder.r();
    }
    /**
     * Calls super directly because this class's own onBackPressed forwards to the presenter; going
     * through it would hand the request back instead of leaving the screen.
     */
    @Override
    public void closeScreen() {
        super.onBackPressed();
    }
    @Override
    public void showPasswordError() {
        loginPasswordInputLayout.setError(getString(R.string.password_must_be));
    }
    @Override
    public void hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Back is routed to the presenter, which can close the screen through closeScreen.
     */
    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The presenter must be attached before setupViews, because the text watchers added there
        // let edits reach presenter.onCredentialsChanged.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        setupViews();
    }
    @Override
    protected void onDestroy() {
        // Removing the watchers pairs with the adds in setupViews, so the fields stop calling back
        // into this activity.
        presenter.detachView();
        loginEmail.removeTextChangedListener(this);
        loginPassword.removeTextChangedListener(this);
        super.onDestroy();
    }

    @OnClick(R.id.forgotPassword)
    void onForgotPasswordClicked() {
        presenter.forgotPassword();
    }
    /**
     * Both fields are read at tap time, and all validation is left to the presenter.
     */
    @OnClick(R.id.loginButton)
    void onLoginClicked() {
        String email = loginEmail.getText().toString();
        String password = loginPassword.getText().toString();
        presenter.login(email, password);
    }
    /**
     * Finishing after starting sign-up replaces this screen instead of leaving it beneath in the
     * back stack.
     */
    @OnClick(R.id.signUpButton)
    void onSignUpClicked() {
        SignUpActivity.start(this);
        finish();
    }
    /**
     * Fires on every edit in either field. Both current values are re-read instead of using s, so
     * the presenter always gets the complete pair.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String email = loginEmail.getText().toString();
        String password = loginPassword.getText().toString();
        presenter.onCredentialsChanged(email, password);
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void showResettingPassword() {
        DialogUtils.showProgress(this, R.string.resetting_password);
    }

    @Override
    public void showPasswordResetSuccess() {
        DialogUtils.showMessage(this, R.string.notice, R.string.signInResetSuccess);
    }

    @Override
    public void enableLoginButton() {
        logInButton.setEnabled(true);
    }

    @Override
    public void showSigningIn() {
        DialogUtils.showProgress(this, R.string.signing_in);
    }

    @Override
    public void showEmailError() {
        loginEmailInputLayout.setError(getString(R.string.not_valid_email));
    }

    @Override
    public void dismissProgressDialog() {
        DialogUtils.dismiss();
    }

    @Override
    public void navigateToHome() {
        // Finishing removes the login screen, so back from home does not return here.
        HomeActivity.start(this);
        finish();
    }

    @Override
    public void showSignInError() {
        loginPasswordInputLayout.setError(getString(R.string.signInError));
    }
    @Override
    public void proceedWithFacebook() {

    }
    @Override
    public void proceedWithGoogle() {

    }
}
