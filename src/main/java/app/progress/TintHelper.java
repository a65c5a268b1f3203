/*
 * Handles drawable callbacks for one view, with the mode fixed at construction choosing both the
 * action and the type the view is cast to. Modes 0 and 1 expect a CircularProgressView, and other
 * modes expect a jm.TintableView.
 */
package app.progress;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TintHelper {
  public TintHelper(View view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  /**
   * Mode 0 leaves indeterminate mode and posts a task with the view's delay and tint list, mode 1
   * restores pendingVisibility unless dismissed, and other modes apply a non-null tint list.
   */
  public final void onDrawableChanged(Drawable d) {
    switch (mode) {
      case 0: {
        CircularProgressView progressView = (CircularProgressView) view;
        progressView.setIndeterminate(false);
        progressView.postTask(progressView.delay, progressView.tintList);
        break;
      }
      case 1: {
        CircularProgressView progressView = (CircularProgressView) view;
        if (!progressView.isDismissed) progressView.setVisibility(progressView.pendingVisibility);
        break;
      }
      default: {
        ColorStateList tintList = ((jm.TintableView) view).tintList;
        if (tintList != null) d.setTintList(tintList);
      }
    }
  }

  public void applyTintState(Drawable d) {
    switch (mode) {
      case 2:
        jm.TintableView tintView = (jm.TintableView) view;
        ColorStateList tintList = tintView.tintList;
        // Picks the colour for the current drawable state, falling back to the list's default
        // colour.
        if (tintList != null) d.setTint(tintList.getColorForState(tintView.drawableState, tintList.getDefaultColor()));
        break;
      default:
    }
  }

  /**
   * Has no effect in any mode.
   */
  public final void applyDrawable(Drawable d) {
  }

  public i9.CallbackWrapper tintInfo;

  public final int mode;

  public final View view;
}
