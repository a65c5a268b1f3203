/*
 * Binds the four views of a challenge day item from the item's root view into
 * ChallengeSessionViewHolder's fields, and unbind nulls them again. There are no click listeners,
 * so unbind only releases the field references and rejects a second call.
 */
package com.briroria.tappingsolution.screens.home.challenges.challengeComplete;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briroria.tappingsolution.R;

public class ChallengeSessionViewHolder_ViewBinding implements Unbinder {
  private ChallengeSessionViewHolder target;

  public ChallengeSessionViewHolder_ViewBinding(ChallengeSessionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view has another class.
    target.dayNumberTextView = Utils.findRequiredViewAsType(source, R.id.dayNumberTextView, "field 'dayNumberTextView'", TextView.class);
    target.checkAnimationView = Utils.findRequiredViewAsType(source, R.id.checkAnimationView, "field 'checkAnimationView'", LottieAnimationView.class);
    target.timesChallengeCompletedFrameLayout = Utils.findRequiredViewAsType(source, R.id.timesChallengeCompletedFrameLayout, "field 'timesChallengeCompletedFrameLayout'", FrameLayout.class);
    target.timesChallengeCompletedTextView = Utils.findRequiredViewAsType(source, R.id.timesChallengeCompletedTextView, "field 'timesChallengeCompletedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeSessionViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNumberTextView = null;
    target.checkAnimationView = null;
    target.timesChallengeCompletedFrameLayout = null;
    target.timesChallengeCompletedTextView = null;
  }
}
