/*
 * Finds the reminder screen's time text, alarm switch, image, save button, skip text and back
 * image in source and stores them in a TappingChallengeReminderFragment. A missing id or a view of
 * the wrong class makes the constructor throw. unbind clears the same six fields and may run only
 * once.
 */
package com.briroria.tappingsolution.screens.home.challenges.joinChallenge.ralnoLio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.briroria.tappingsolution.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TappingChallengeReminderFragment_ViewBinding implements Unbinder {
  private TappingChallengeReminderFragment target;

  public TappingChallengeReminderFragment_ViewBinding(TappingChallengeReminderFragment target,
      View source) {
    this.target = target;

    target.txtTimePicker = Utils.findRequiredViewAsType(source, R.id.txtTimePicker, "field 'txtTimePicker'", TextView.class);
    // The id is alarm_switch while the field is alarmSwitch. The quoted description names the
    // field, so a lookup error points to alarmSwitch. The view must be a SwitchCompat or the cast
    // fails here.
    target.alarmSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_switch, "field 'alarmSwitch'", SwitchCompat.class);
    target.imgTapping = Utils.findRequiredViewAsType(source, R.id.imgTapping, "field 'imgTapping'", ImageView.class);
    target.btnSaveContinue = Utils.findRequiredViewAsType(source, R.id.btnSaveContinue, "field 'btnSaveContinue'", Button.class);
    target.txtSkipNow = Utils.findRequiredViewAsType(source, R.id.txtSkipNow, "field 'txtSkipNow'", TextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TappingChallengeReminderFragment target = this.target;
    // Once target is null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimePicker = null;
    target.alarmSwitch = null;
    target.imgTapping = null;
    target.btnSaveContinue = null;
    target.txtSkipNow = null;
    target.backImageView = null;
  }
}
