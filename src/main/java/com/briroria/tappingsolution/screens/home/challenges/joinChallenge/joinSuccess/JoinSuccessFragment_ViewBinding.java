/*
 * Butter Knife binding for JoinSuccessFragment: the constructor looks up each bound view in the
 * inflated layout and assigns it to the fragment's field, and unbind sets those fields back to
 * null. The same target is kept between the two calls, so unbind can run only once.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge.joinSuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class JoinSuccessFragment_ViewBinding implements Unbinder {
  private JoinSuccessFragment target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or the view has the wrong
   * type, so every listed id must exist in activity_challenge_success.
   */
  public JoinSuccessFragment_ViewBinding(JoinSuccessFragment target, View source) {
    this.target = target;

    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    target.imgPlayIntro = Utils.findRequiredViewAsType(source, R.id.imgPlayIntro, "field 'imgPlayIntro'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'closeImageView'", ImageView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinSuccessFragment target = this.target;
    // A second unbind throws, because target is set to null below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.txtTime = null;
    target.imgAuthor = null;
    target.imgPlayIntro = null;
    target.seekBar = null;
    target.imgSignature = null;
    target.backImageView = null;
    target.closeImageView = null;
    target.txtAuthorName = null;
    target.txtTitle = null;
  }
}
