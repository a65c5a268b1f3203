/*
 * Wires a CustomizeTappingActivity to its inflated view tree. The constructor looks up each
 * required view by id, assigns the typed fields on the target, and attaches debounced click
 * listeners that call the activity's handler methods. The three clickable views are also kept in
 * this object's own fields so unbind can detach their listeners later. unbind is valid once per
 * binding: it nulls the target's view fields and the listener references, and a second call
 * throws.
 */
package com.briroria.tappingsolution.screens.settings.customize;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class CustomizeTappingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private CustomizeTappingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field may
   * already be null by then.
   */
  private View viewMusicOnButton;

  private View viewSaveSettingButton;

  private View viewBackImageView;

  public CustomizeTappingActivity_ViewBinding(final CustomizeTappingActivity target, View source) {
    this.target = target;

    View view;
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    // The description names both the field and the method because this one view is used for both,
    // and it appears in the failure message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.musicOnButton, "field 'musicOnButton' and method 'changeMusicSetting'");
    target.musicOnButton = Utils.castView(view, R.id.musicOnButton, "field 'musicOnButton'", Button.class);
    viewMusicOnButton = view;
    // Debounced listener, so rapid repeat taps are dropped rather than calling changeMusicSetting
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMusicSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveSettingButton, "field 'saveSettingButton' and method 'onSaveSettingsClicked'");
    target.saveSettingButton = Utils.castView(view, R.id.saveSettingButton, "field 'saveSettingButton'", Button.class);
    viewSaveSettingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveSettingsClicked();
      }
    });
    target.noOfAvatars = Utils.findRequiredViewAsType(source, R.id.noOfAvatars, "field 'noOfAvatars'", TextView.class);
    target.noOfImages = Utils.findRequiredViewAsType(source, R.id.noOfImages, "field 'noOfImages'", TextView.class);
    target.noOfBgMusic = Utils.findRequiredViewAsType(source, R.id.noOfBgMusic, "field 'noOfBgMusic'", TextView.class);
    target.skipRatingSwitch = Utils.findRequiredViewAsType(source, R.id.skipRatingSwitch, "field 'skipRatingSwitch'", SwitchCompat.class);
    // The back image only drives a method and has no field on the activity, so viewBackImageView
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'back'");
    viewBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeTappingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.musicSeekBar = null;
    target.musicOnButton = null;
    target.saveSettingButton = null;
    target.noOfAvatars = null;
    target.noOfImages = null;
    target.noOfBgMusic = null;
    target.skipRatingSwitch = null;

    viewMusicOnButton.setOnClickListener(null);
    viewMusicOnButton = null;
    viewSaveSettingButton.setOnClickListener(null);
    viewSaveSettingButton = null;
    viewBackImageView.setOnClickListener(null);
    viewBackImageView = null;
  }
}
