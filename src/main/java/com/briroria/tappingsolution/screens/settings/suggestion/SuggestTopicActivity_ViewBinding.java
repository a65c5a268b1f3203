/*
 * Binds a SuggestTopicActivity's views to its fields and click handlers by looking them up in a
 * root view, and undoes that binding in unbind. The constructor finds each required view by id,
 * casts it to the field's type, and attaches debounced click listeners that call the activity's
 * handler methods. Only the three clickable views are kept here, so that unbind can detach their
 * listeners. unbind must come after construction and can run only once.
 */
package com.briroria.tappingsolution.screens.settings.suggestion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SuggestTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SuggestTopicActivity target;

  /**
   * This view and the next two are held only so unbind can remove their click listeners.
   */
  private View sendNowView;

  private View backButtonView;

  private View commentAreaView;

  public SuggestTopicActivity_ViewBinding(final SuggestTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and uses this description to name
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.btn_send_now, "field 'sendNowButton' and method 'onSendNowClicked'");
    target.sendNowButton = Utils.castView(view, R.id.btn_send_now, "field 'sendNowButton'", Button.class);
    sendNowView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables, so a rapid double tap
    // calls onSendNowClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendNowClicked();
      }
    });
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'commentEditText'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_button_toolbar, "field 'toolbarBackButton' and method 'onBackButtonToolbarClicked'");
    target.toolbarBackButton = Utils.castView(view, R.id.back_button_toolbar, "field 'toolbarBackButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonToolbarClicked();
      }
    });
    target.toolbarSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_search, "field 'toolbarSearchButton'", ImageButton.class);
    target.toolbarSettingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'toolbarSettingsButton'", ImageButton.class);
    // This view has no field on the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.et_comment_view, "method 'onEditTextViewClicked'");
    commentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestTopicActivity target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendNowButton = null;
    target.commentEditText = null;
    target.toolbarTitle = null;
    target.toolbarBackButton = null;
    target.toolbarSearchButton = null;
    target.toolbarSettingsButton = null;

    // Removing the listeners drops their references to the activity held through these views.
    sendNowView.setOnClickListener(null);
    sendNowView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    commentAreaView.setOnClickListener(null);
    commentAreaView = null;
  }
}
