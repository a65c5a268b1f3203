/*
 * Runs one of two visibility actions on a CircularProgressView, chosen by the mode fixed at
 * construction: mode 0 shows the view, and any other mode refreshes the current drawable's state,
 * then hides the view when no drawable is visible.
 */
package app.progress;

import android.os.SystemClock;
import android.view.View;

public final class ProgressRunnable implements Runnable {
  @Override
  public final void run() {
    switch (mode) {
      case 0:
        // setVisibility sits outside the if, so mode 0 makes the view visible whatever startTime
        // holds.
        if (progressBar.startTime > 0) SystemClock.uptimeMillis(); progressBar.setVisibility(View.VISIBLE);
        break;
      default:
        ((ProgressDrawable) progressBar.getCurrentDrawable()).updateState(false, false, true);
        // Hides only when each of the progress and indeterminate drawables is either absent or not
        // visible.
        if ((progressBar.getProgressDrawable() == null || !progressBar.getProgressDrawable().isVisible()) && (progressBar.getIndeterminateDrawable() == null || !progressBar.getIndeterminateDrawable().isVisible()))
          progressBar.setVisibility(View.INVISIBLE);
    }
  }

  public final CircularProgressView progressBar;

  public final int mode;

  public ProgressRunnable(CircularProgressView progressBar, int mode) {
    this.mode = mode;
    this.progressBar = progressBar;
  }
}
