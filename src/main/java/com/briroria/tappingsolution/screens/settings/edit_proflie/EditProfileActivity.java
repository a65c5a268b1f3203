/*
 * Lets a signed-in user view and edit their email and full name, see which social logins and
 * whether password login exist, disconnect a social provider, request a password reset, and view
 * premium status. onCreate binds the views, reads the user from the AccountManager singleton, and
 * calls setupViews, which fills the fields and registers the activity as the text watcher for both
 * edit texts. Saving copies the current user, overwrites email and name, and passes the copy to
 * accountManager.updateUser, finishing on success. Each network action shows a progress dialog
 * that both callback branches hide.
 */
package com.briroria.tappingsolution.screens.settings.edit_proflie;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.core.models.auth.SocialProvider;
import common.app.core.managers.AccountManager;
import common.app.core.data.callbacks.DataCallback;
import common.app.core.utils.DialogUtils;
import common.app.core.utils.ValidationUtils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.user.User;
import com.briroria.tappingsolution.screens.settings.ManageAccountActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditProfileActivity extends AppCompatActivity implements TextWatcher {

    /**
     * Snapshot taken once in onCreate; updateSubscriptionViews and manage read it, while other
     * paths call accountManager.getUser() afresh.
     */
    User user;
    AccountManager accountManager;

    @BindView(R.id.emailEditText) EditText emailEditText;
    @BindView(R.id.nameEditText) EditText nameEditText;
    @BindView(R.id.facebookButton) View facebookButton;
    @BindView(R.id.googlePlusButton) View googlePlusButton;
    @BindView(R.id.resetPasswordButton) Button resetPasswordButton;
    @BindView(R.id.updateButton) Button updateButton;
    @BindView(R.id.errorNameString) TextView errorName;
    @BindView(R.id.errorEmailString) TextView errorEmail;
    @BindView(R.id.confirmEditAccount) ImageView nameEditAccountCheckMark;
    @BindView(R.id.confirmEditAccount1) ImageView emailEditAccountCheckMark;
    @BindView(R.id.nextImageView) ImageView nextImageView;
    @BindView(R.id.settingPremiumConstraintLayout) ConstraintLayout settingPremiumConstraintLayout;
    @BindView(R.id.subscriptionTypeLinearLayout) LinearLayout subscriptionTypeLinearLayout;
    @BindView(R.id.subscriptionTypeBodyTextView) TextView subscriptionTypeBodyTextView;
    @BindView(R.id.subscriptionTypeTrialLinearLayout) LinearLayout subscriptionTypeTrialLinearLayout;
    @BindView(R.id.subscriptionTypeTrialHeaderTextView) TextView subscriptionTypeTrialHeaderTextView;
    @BindView(R.id.subscriptionTypeTrialBodyTextView) TextView subscriptionTypeTrialBodyTextView;

    /**
     * Holds whichever dialog was built last; onForgotEmailConfirmed cancels the forgot-password
     * dialog through this field.
     */
    private AlertDialog alertDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must run before setupViews, which relies on the @BindView fields being filled.
        ButterKnife.bind(this);

        accountManager = AccountManager.getInstance();
        user = accountManager.getUser();

        setupViews();
    }

    /**
     * Opens email setup only when the account has no email on file; otherwise the tap does
     * nothing.
     */
    @OnClick(R.id.showSetupScreen) public void showSetupScreen() {
        if (accountManager.getUser().userEmail == null) {
            SetupEmailActivity.start(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes the watchers added in setupViews, since the activity registered itself on both
        // fields.
        emailEditText.removeTextChangedListener(this);
        nameEditText.removeTextChangedListener(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow is treated the same as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        L1().v(R.string.edit_profile);
        L1().s(true);
        L1().t(true);

        // Each social button is shown only while that provider is connected, and reset password
        // only when the account has password login.
        googlePlusButton.setVisibility(accountManager.isGoogleConnected() ? View.VISIBLE : View.GONE);
        facebookButton.setVisibility(accountManager.isFacebookConnected() ? View.VISIBLE : View.GONE);
        resetPasswordButton.setVisibility(accountManager.hasPasswordLogin() ? View.VISIBLE : View.GONE);

        // The text is set before the watchers are added, so filling in the stored values does not
        // fire onTextChanged and the check marks keep their layout default until the first edit.
        emailEditText.setText(accountManager.getUser().userEmail);
        nameEditText.setText(accountManager.getUser().userFullName);

        emailEditText.addTextChangedListener(this);
        nameEditText.addTextChangedListener(this);

        // Non-premium users never reach updateSubscriptionViews; the whole premium section is
        // hidden.
        if (accountManager.isPremium()) {
            settingPremiumConstraintLayout.setVisibility(View.VISIBLE);

            updateSubscriptionViews();
        } else {
            settingPremiumConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in a fixed order (monthly trial, yearly trial, lifetime, yearly, monthly,
     * then generic premium) and the first match wins. Only the two trial branches swap the regular
     * subscription layout for the trial layout and fill in the end date; the others just set the
     * body text.
     */
    private void updateSubscriptionViews() {
        if (user.isMonthlyTrialSubscribed()) {

            subscriptionTypeTrialHeaderTextView.setText(MyApp.getInstance()
                .getResources()
                .getString(R.string.subscription_type_monthly));

            subscriptionTypeLinearLayout.setVisibility(View.GONE);

            subscriptionTypeTrialBodyTextView.setText(
                String.format("Ends on %s", accountManager.getSubscriptionEndDate()));

            subscriptionTypeTrialLinearLayout.setVisibility(View.VISIBLE);
        } else if (user.isYearlyTrialSubscribed()) {
            subscriptionTypeTrialHeaderTextView.setText(MyApp.getInstance()
                .getResources()
                .getString(R.string.subscription_type_annual));

            subscriptionTypeLinearLayout.setVisibility(View.GONE);

            subscriptionTypeTrialBodyTextView.setText(
                String.format("Ends on %s", accountManager.getSubscriptionEndDate()));

            subscriptionTypeTrialLinearLayout.setVisibility(View.VISIBLE);
        } else if (user.isLifetimePremium()) {
            subscriptionTypeBodyTextView.setText(
                MyApp.getInstance().getResources().getString(R.string.lifetime_premium));
        } else if (user.isYearlySubscribed()) {
            subscriptionTypeBodyTextView.setText(
                MyApp.getInstance().getResources().getString(R.string.yearly_premium));
        } else if (user.isMonthlySubscribed()) {
            subscriptionTypeBodyTextView.setText(
                MyApp.getInstance().getResources().getString(R.string.monthly_premium));
        } else {
            subscriptionTypeBodyTextView.setText(
                MyApp.getInstance().getResources().getString(R.string.premium));
        }

        // Runs after the chain above, so for this source it replaces whatever body text was set
        // there and hides the arrow.
        if (user.userSubscriptionSource == 4) {
            nextImageView.setVisibility(View.GONE);
            subscriptionTypeBodyTextView.setText(
                MyApp.getInstance().getResources().getString(R.string.you_are_premium));
        }
    }

    @OnClick(R.id.settingPremiumConstraintLayout) public void manage() {
        // Only sources 0 and 4 fall through without action; any other value opens
        // ManageAccountActivity.
        switch (user.userSubscriptionSource) {
            case 0:
            case 4:
                // these subscription sources have nothing to manage
                break;
            default:
                ManageAccountActivity.start(this);
                break;
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // No-op
    }

    /**
     * The same watcher is registered on both edit texts, so a change in either field recomputes
     * both icons from the current contents.
     */
    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // valid : invalid check mark drawables
        nameEditAccountCheckMark.setImageResource(
            isNameFilled() ? 2131165652 : 2131165435);
        emailEditAccountCheckMark.setImageResource(
            isEmailValid() ? 2131165652 : 2131165435);
    }

    @Override public void afterTextChanged(Editable editable) {
        // No-op
    }

    /**
     * With no email on file the user must type one into a dialog; otherwise the reset goes to the
     * stored email without asking.
     */
    @OnClick(R.id.resetPasswordButton) public void resetPasswordButton() {
        if (accountManager.getUser().userEmail == null) {
            showForgotPasswordDialog();
        } else {
            sendPasswordReset(accountManager.getUser().userEmail);
        }
    }

    @OnClick(R.id.updateButton) public void updateCredentials() {
        // Both fields are compared to the stored user; when neither has changed the activity
        // finishes.
        if (emailEditText.getText()
            .toString()
            .equals(accountManager.getUser().userEmail)
            && nameEditText.getText()
            .toString()
            .equals(accountManager.getUser().userFullName)) {
            finish();
        }

        // The copy constructor carries over the rest of the user, so only email and name differ in
        // what is sent. On error a dialog shows the message and the screen stays open for another
        // try.
        if (isEmailValid() && isNameFilled()) {
            User updateUser = new User(accountManager.getUser());
            updateUser.userEmail = emailEditText.getText().toString();
            updateUser.userFullName = nameEditText.getText().toString();
            accountManager.updateUser(updateUser, new DataCallback<Boolean>() {
                @Override public void onError(Error error) {
                    DialogUtils.showErrorDialog(EditProfileActivity.this, error.getLocalizedMessage());
                }

                @Override public void onSuccess(Boolean o) {
                    finish();
                }
            });
        } else {
            // Invalid input only reveals the error labels; nothing is sent.
            updateErrorVisibility();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space reserved, so the form does not shift when
     * an error appears or clears.
     */
    private void updateErrorVisibility() {
        errorName.setVisibility(isNameFilled() ? View.INVISIBLE : View.VISIBLE);
        errorEmail.setVisibility(isEmailValid() ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean isEmailValid() {
        String email = emailEditText.getText().toString();
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Any non-empty text counts, so a single space passes.
     */
    private boolean isNameFilled() {
        return !nameEditText.getText().toString().isEmpty();
    }

    /**
     * Shared by the Facebook and Google disconnect paths. Success re-reads both connection flags,
     * so the disconnected provider's button disappears, then formats that provider's display name
     * into the message.
     */
    private DataCallback<SocialProvider> disconnectCallback = new DataCallback<SocialProvider>() {
        @Override public void onError(Error error) {
            DialogUtils.hideProgressDialog();
            DialogUtils.showErrorDialog(EditProfileActivity.this, error.getLocalizedMessage());
        }

        @Override public void onSuccess(SocialProvider socialProvider) {
            DialogUtils.hideProgressDialog();

            googlePlusButton.setVisibility(accountManager.isGoogleConnected() ? View.VISIBLE : View.GONE);
            facebookButton.setVisibility(accountManager.isFacebookConnected() ? View.VISIBLE : View.GONE);

            String successMessage =
                String.format(getString(R.string.diconnect_successful_message), socialProvider.getDisplayName());
            DialogUtils.showMessageDialog(EditProfileActivity.this, R.string.success, successMessage);
        }
    };

    @OnClick(R.id.facebookButton) public void disconnectFacebookClicked() {
        // The disconnect only goes ahead when password login exists; without it a dialog is shown
        // instead, whose OK leads to email setup.
        if (accountManager.hasPasswordLogin()) {
            DialogUtils.showProgressDialog(this, R.string.disconnecting);
            accountManager.disconnectSocialAccount(SocialProvider.FACEBOOK, disconnectCallback);
        } else {
            showDisconnectDialog(SocialProvider.FACEBOOK);
        }
    }

    @OnClick(R.id.googlePlusButton) public void disconnectGoogleClicked() {
        if (accountManager.hasPasswordLogin()) {
            DialogUtils.showProgressDialog(this, R.string.disconnecting);
            accountManager.disconnectSocialAccount(SocialProvider.GOOGLE, disconnectCallback);
        } else {
            showDisconnectDialog(SocialProvider.GOOGLE);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and clears the activities
     * above it, instead of stacking a second copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The provider's display name is formatted into the message text; openSetupEmail is the
     * listener passed alongside the OK string, and cancel gets none.
     */
    private void showDisconnectDialog(SocialProvider socialProvider) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.p(String.format(getString(R.string.add_email_before_disconnect_message),
            socialProvider.getDisplayName()));
        builder.d(false);
        builder.l(android.R.string.ok, this::openSetupEmail);
        builder.i(android.R.string.cancel, null);

        alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference;
     * its arguments are not needed.
     */
    private void openSetupEmail(DialogInterface dialog, int which) {
        SetupEmailActivity.start(this);
    }

    /**
     * The real click handler is set on android.R.id.button1 only after show(), because that button
     * is looked up from the shown dialog. Handling the click on the view itself keeps the dialog
     * open when the email is invalid, so the user can correct it.
     */
    private void showForgotPasswordDialog() {
        final View dialogInput = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final TextInputLayout inputLayout = dialogInput.findViewById(R.id.emailInputLayout);
        TextInputEditText loginEmail = dialogInput.findViewById(R.id.loginEmail);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.o(R.string.forgot_pswd);
        builder.g(R.string.enter_email);
        builder.q(dialogInput);
        builder.d(false);
        builder.l(android.R.string.ok, (DialogInterface.OnClickListener) null);
        alertDialog = builder.a();
        alertDialog.show();
        alertDialog.findViewById(android.R.id.button1).setOnClickListener(v ->
            onForgotEmailConfirmed(loginEmail, inputLayout, alertDialog, DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * An invalid email sets an error on the input layout and leaves the dialog up; a valid one
     * closes it before the reset request starts.
     */
    private void onForgotEmailConfirmed(final TextInputEditText loginEmail,
        final TextInputLayout inputLayout, DialogInterface dialog, int which) {
        String email = loginEmail.getText().toString();

        if (!ValidationUtils.isValidEmail(email)) {
            inputLayout.setError(getString(R.string.not_valid_email));
        } else {
            alertDialog.cancel();
            sendPasswordReset(email);
        }
    }

    /**
     * Both callback branches hide the progress dialog; on success the message returned in the
     * response is shown as-is.
     */
    private void sendPasswordReset(String email) {
        DialogUtils.showProgressDialog(this, R.string.sending_request);
        accountManager.resetPassword(email, new DataCallback<BaseResponse>() {
            @Override public void onError(Error error) {
                DialogUtils.hideProgressDialog();
                DialogUtils.showErrorDialog(EditProfileActivity.this, error.getLocalizedMessage());
            }

            @Override public void onSuccess(BaseResponse baseResponse) {
                DialogUtils.hideProgressDialog();
                DialogUtils.showMessageDialog(EditProfileActivity.this, R.string.success, baseResponse.message);
            }
        });
    }
}
