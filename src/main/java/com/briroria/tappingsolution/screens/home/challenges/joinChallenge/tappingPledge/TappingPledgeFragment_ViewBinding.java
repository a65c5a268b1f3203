/*
 * Finds six views of the pledge screen in source and stores them in a TappingPledgeFragment's
 * fields, with no listeners attached. A missing id or a view of the wrong class throws during
 * construction. unbind nulls the same six fields, and it may run only once.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge.tappingPledge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroria.tappingsolution.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TappingPledgeFragment_ViewBinding implements Unbinder {
  private TappingPledgeFragment target;

  public TappingPledgeFragment_ViewBinding(TappingPledgeFragment target, View source) {
    this.target = target;

    target.btnSaveContinue = Utils.findRequiredViewAsType(source, R.id.btnSaveContinue, "field 'btnSaveContinue'", Button.class);
    target.txtSkipNow = Utils.findRequiredViewAsType(source, R.id.txtSkipNow, "field 'txtSkipNow'", TextView.class);
    // The view is typed as EditText, so a layout with another view class under this id fails here
    // with a wrong-type error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.txtNameCommit = Utils.findRequiredViewAsType(source, R.id.txtNameCommit, "field 'txtNameCommit'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TappingPledgeFragment target = this.target;
    // Nulling target first means a repeated unbind throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveContinue = null;
    target.txtSkipNow = null;
    target.edtName = null;
    target.backImageView = null;
    target.txtNameCommit = null;
    target.txtTitle = null;
  }
}
