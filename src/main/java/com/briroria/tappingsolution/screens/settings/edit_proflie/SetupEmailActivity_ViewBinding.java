/*
 * Connects SetupEmailActivity's six view fields to the views of an inflated layout, and clears
 * them later. The constructor looks up each id in source and assigns the view to the matching
 * field. unbind nulls the fields again and throws if it is called a second time.
 */
package com.briroria.tappingsolution.screens.settings.edit_proflie;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SetupEmailActivity_ViewBinding implements Unbinder {
  private SetupEmailActivity target;

  public SetupEmailActivity_ViewBinding(SetupEmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout mismatch surfaces at bind time.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.errorPasswordString, "field 'passwordError'", TextView.class);
    target.errorEmail = Utils.findRequiredViewAsType(source, R.id.errorEmailString, "field 'errorEmail'", TextView.class);
    target.passwordCheckmark = Utils.findRequiredViewAsType(source, R.id.confirmEditAccount1, "field 'passwordCheckmark'", ImageView.class);
    target.emailCheckmark = Utils.findRequiredViewAsType(source, R.id.confirmEditAccount, "field 'emailCheckmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetupEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.passwordError = null;
    target.errorEmail = null;
    target.passwordCheckmark = null;
    target.emailCheckmark = null;
  }
}
