/*
 * Finds six views of the invite-friends screen in source and stores them in an
 * InvitefriendsFragment's fields. It sets up no click handling. Each typed lookup throws an
 * IllegalStateException that names the field if the id is missing or the view has another class.
 * unbind nulls the same six fields so the fragment no longer holds the view tree.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroria.tappingsolution.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvitefriendsFragment_ViewBinding implements Unbinder {
  private InvitefriendsFragment target;

  public InvitefriendsFragment_ViewBinding(InvitefriendsFragment target, View source) {
    this.target = target;

    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.txtSkipNow = Utils.findRequiredViewAsType(source, R.id.txtSkipNow, "field 'txtSkipNow'", TextView.class);
    target.llInviteFriends = Utils.findRequiredViewAsType(source, R.id.llInviteFriends, "field 'llInviteFriends'", LinearLayout.class);
    target.imgSession = Utils.findRequiredViewAsType(source, R.id.imgSession, "field 'imgSession'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitefriendsFragment target = this.target;
    // A second unbind call finds target already null and throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.txtSkipNow = null;
    target.llInviteFriends = null;
    target.imgSession = null;
    target.backImageView = null;
    target.txtTitle = null;
  }
}
