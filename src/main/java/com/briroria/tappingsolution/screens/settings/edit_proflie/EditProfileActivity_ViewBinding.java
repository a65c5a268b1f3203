/*
 * Wires an EditProfileActivity to its inflated layout. The constructor assigns 17 view fields on
 * the target and attaches debounced click listeners to six views, each forwarding to one activity
 * method. Those six views are also stored here so unbind can remove their listeners. unbind nulls
 * the target's fields and the stored views, and is valid only once per binding.
 */
package com.briroria.tappingsolution.screens.settings.edit_proflie;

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

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings were already cleared.
   */
  private EditProfileActivity target;

  private View viewFacebookButton;

  private View viewGooglePlusButton;

  private View viewResetPasswordButton;

  private View viewUpdateButton;

  private View viewSettingPremiumConstraintLayout;

  /**
   * The setup-screen view drives only a method and has no activity field, so this is its only
   * reference.
   */
  private View viewShowSetupScreen;

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    // findRequiredView fails with this description if the id is missing from the layout, which
    // names both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.facebookButton, "field 'facebookButton' and method 'disconnectFacebookClicked'");
    // The field is declared as a plain View, so no cast is needed here, unlike the Button fields
    // below.
    target.facebookButton = view;
    viewFacebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disconnectFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlusButton, "field 'googlePlusButton' and method 'disconnectGoogleClicked'");
    target.googlePlusButton = view;
    viewGooglePlusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disconnectGoogleClicked();
      }
    });
    // The field and the handler share the name resetPasswordButton; the description string tells
    // the two roles apart.
    view = Utils.findRequiredView(source, R.id.resetPasswordButton, "field 'resetPasswordButton' and method 'resetPasswordButton'");
    target.resetPasswordButton = Utils.castView(view, R.id.resetPasswordButton, "field 'resetPasswordButton'", Button.class);
    viewResetPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPasswordButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "field 'updateButton' and method 'updateCredentials'");
    target.updateButton = Utils.castView(view, R.id.updateButton, "field 'updateButton'", Button.class);
    viewUpdateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCredentials();
      }
    });
    target.errorName = Utils.findRequiredViewAsType(source, R.id.errorNameString, "field 'errorName'", TextView.class);
    target.errorEmail = Utils.findRequiredViewAsType(source, R.id.errorEmailString, "field 'errorEmail'", TextView.class);
    // The id confirmEditAccount feeds the name check mark and confirmEditAccount1 the email check
    // mark; swapping them would make each icon reflect the other field's validity.
    target.nameEditAccountCheckMark = Utils.findRequiredViewAsType(source, R.id.confirmEditAccount, "field 'nameEditAccountCheckMark'", ImageView.class);
    target.emailEditAccountCheckMark = Utils.findRequiredViewAsType(source, R.id.confirmEditAccount1, "field 'emailEditAccountCheckMark'", ImageView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.nextImageView, "field 'nextImageView'", ImageView.class);
    // The premium section layout is both a field and the tap target for manage, so it is cast and
    // stored twice.
    view = Utils.findRequiredView(source, R.id.settingPremiumConstraintLayout, "field 'settingPremiumConstraintLayout' and method 'manage'");
    target.settingPremiumConstraintLayout = Utils.castView(view, R.id.settingPremiumConstraintLayout, "field 'settingPremiumConstraintLayout'", ConstraintLayout.class);
    viewSettingPremiumConstraintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manage();
      }
    });
    target.subscriptionTypeLinearLayout = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeLinearLayout, "field 'subscriptionTypeLinearLayout'", LinearLayout.class);
    target.subscriptionTypeBodyTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeBodyTextView, "field 'subscriptionTypeBodyTextView'", TextView.class);
    target.subscriptionTypeTrialLinearLayout = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTrialLinearLayout, "field 'subscriptionTypeTrialLinearLayout'", LinearLayout.class);
    target.subscriptionTypeTrialHeaderTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTrialHeaderTextView, "field 'subscriptionTypeTrialHeaderTextView'", TextView.class);
    target.subscriptionTypeTrialBodyTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeTrialBodyTextView, "field 'subscriptionTypeTrialBodyTextView'", TextView.class);
    // Tapping this view calls showSetupScreen, which acts only when the user has no email.
    view = Utils.findRequiredView(source, R.id.showSetupScreen, "method 'showSetupScreen'");
    viewShowSetupScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSetupScreen();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; the activity must not touch these views
    // after unbind.
    target.emailEditText = null;
    target.nameEditText = null;
    target.facebookButton = null;
    target.googlePlusButton = null;
    target.resetPasswordButton = null;
    target.updateButton = null;
    target.errorName = null;
    target.errorEmail = null;
    target.nameEditAccountCheckMark = null;
    target.emailEditAccountCheckMark = null;
    target.nextImageView = null;
    target.settingPremiumConstraintLayout = null;
    target.subscriptionTypeLinearLayout = null;
    target.subscriptionTypeBodyTextView = null;
    target.subscriptionTypeTrialLinearLayout = null;
    target.subscriptionTypeTrialHeaderTextView = null;
    target.subscriptionTypeTrialBodyTextView = null;

    // Each stored view's listener is removed before the reference is dropped, so no listener keeps
    // the activity reachable from the view tree.
    viewFacebookButton.setOnClickListener(null);
    viewFacebookButton = null;
    viewGooglePlusButton.setOnClickListener(null);
    viewGooglePlusButton = null;
    viewResetPasswordButton.setOnClickListener(null);
    viewResetPasswordButton = null;
    viewUpdateButton.setOnClickListener(null);
    viewUpdateButton = null;
    viewSettingPremiumConstraintLayout.setOnClickListener(null);
    viewSettingPremiumConstraintLayout = null;
    viewShowSetupScreen.setOnClickListener(null);
    viewShowSetupScreen = null;
  }
}
