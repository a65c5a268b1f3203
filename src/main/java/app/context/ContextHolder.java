/*
 * Declares a holder through which an Android Context is stored and read back.
 */
package app.context;

import android.content.Context;

public interface ContextHolder {
  void setContext(Context context);
  Context getContext();
}
